package com.evratix.baseproject.impl.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evratix.common.utils.imageloader.core.ImageConfig;
import com.evratix.common.utils.imageloader.loadstrategy.ImageLoaderStrategy;

import android.graphics.drawable.Drawable;

/**
 * Loads images with Glide: the config's url into its view, with its placeholder, error picture
 * and (for a GlideImageConfig) transformation.
 */
public class GlideImageLoaderStrategy implements ImageLoaderStrategy<ImageConfig> {

    @Override
    public void loadImage(Context context, ImageConfig config) {
        RequestBuilder<Drawable> request = Glide.with(context).load(config.getUrl());
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            request = request.error(config.getErrorPic());
        }
        if (config instanceof GlideImageConfig && ((GlideImageConfig) config).getTransformation() != null) {
            request = request.transform(((GlideImageConfig) config).getTransformation());
        }
        request.into(config.getImageView());
    }
}
