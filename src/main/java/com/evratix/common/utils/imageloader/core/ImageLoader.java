package com.evratix.common.utils.imageloader.core;

import android.content.Context;

import com.evratix.common.utils.imageloader.loadstrategy.ImageLoaderStrategy;

/**
 * The app's image loader (AppComponent.imageLoader()): hands each request to its strategy.
 */
public class ImageLoader {
    private final ImageLoaderStrategy mStrategy;

    public ImageLoader(ImageLoaderStrategy strategy) {
        mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        mStrategy.loadImage(context, config);
    }
}
