/*
 * Supplies banner images through Glide. The position-aware overload treats path as a URL string,
 * while the other reads a local file into bytes and loads those. Both show the default advert
 * image while loading and a default shape if loading fails.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.us.thinkdiag.plus.R;
import com.youth.banner.loader.ImageLoader;
import com.evratix.common.utils.ConvertUtils;

public class BannerImageLoaderUtil extends ImageLoader {
    private static final long serialVersionUID = 4346287432534848693L;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView, int position) {
        // Glide 加载图片简单用法
        String imageUrl = (String) path;

        Glide.with(context).asBitmap()
                .load(imageUrl)
                .placeholder(com.evratix.common.R.mipmap.adv_img_default)
                .error(R.drawable.shape_default_image)
                .into(imageView);
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        byte[] bytes = ConvertUtils.file2Bytes(path);
        // An unreadable file leaves the view untouched.
        if (bytes == null) return;
        Glide.with(context).asBitmap()
                .load(bytes)
                .placeholder(com.evratix.common.R.mipmap.adv_img_default)
                .error(R.drawable.shape_default_image)
                .into(imageView);
    }
}
