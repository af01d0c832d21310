package com.evratix.baseproject.dagger.module;

import com.evratix.common.utils.imageloader.core.ImageLoader;
import com.evratix.common.utils.imageloader.loadstrategy.ImageLoaderStrategy;

import javax.inject.Singleton;

import l10.g_2;
import l10.h_2;

/**
 * Holds the strategy passed at construction; both providers share that one instance.
 */
@g_2
public class ImageModule {
    private ImageLoaderStrategy mImageLoaderStrategy;

    public ImageModule(ImageLoaderStrategy imageLoaderStrategy) {
        mImageLoaderStrategy = imageLoaderStrategy;
    }

    @h_2
    @Singleton
    public ImageLoader provideImageLoader() {
        // Each call makes a new ImageLoader around it.
        return new ImageLoader(mImageLoaderStrategy);
    }

    @h_2
    @Singleton
    public ImageLoaderStrategy provideImageLoaderStrategy() {
        return mImageLoaderStrategy;
    }
}
