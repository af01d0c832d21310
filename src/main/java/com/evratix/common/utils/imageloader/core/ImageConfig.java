package com.evratix.common.utils.imageloader.core;

import android.widget.ImageView;

/**
 * What to load and where: the image's url, the view that shows it, and the pictures shown while
 * it loads and when it fails (0 for none).
 */
public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorPic;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }
}
