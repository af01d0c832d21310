/*
 * Dagger module that keeps one ImageLoaderStrategy given at construction and exposes it, plus an
 * ImageLoader built around it, as Singleton bindings.
 */
package com.evratix.baseproject.dagger.module;

import com.evratix.common.utils.imageloader.core.ImageLoader;
import com.evratix.common.utils.imageloader.loadstrategy.ImageLoaderStrategy;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageModule {
    /**
     * Set once in the constructor; both provider methods read it.
     */
    private ImageLoaderStrategy mImageLoaderStrategy;

    public ImageModule(ImageLoaderStrategy imageLoaderStrategy) {
        mImageLoaderStrategy = imageLoaderStrategy;
    }

    @Provides
    @Singleton
    public ImageLoader provideImageLoader() {
        // Builds a new loader per call; sharing one relies on the Singleton scope.
        return new ImageLoader(mImageLoaderStrategy);
    }

    @Provides
    @Singleton
    public ImageLoaderStrategy provideImageLoaderStrategy() {
        return mImageLoaderStrategy;
    }
}
