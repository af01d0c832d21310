/*
 * Stand-in for Banner 1.4's loader.ImageLoader (com.youth.banner:banner 1.4, not fetchable here;
 * the served 2.x has another API): makes and fills the ImageView of each banner page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView, int position);

    public abstract void displayImage(Context context, String path, ImageView imageView);
}
