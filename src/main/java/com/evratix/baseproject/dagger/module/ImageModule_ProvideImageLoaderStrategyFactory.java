/*
 * Supplies the ImageLoaderStrategy binding by returning the strategy object the ImageModule was
 * constructed with. Both get() and the static provideImageLoaderStrategy forward to the module and
 * null-check the result.
 */
package com.evratix.baseproject.dagger.module;

import com.evratix.common.utils.imageloader.loadstrategy.ImageLoaderStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ImageModule_ProvideImageLoaderStrategyFactory
        implements Factory<ImageLoaderStrategy> {
    private final ImageModule module;

    private ImageModule_ProvideImageLoaderStrategyFactory(ImageModule module) {
        this.module = module;
    }

    @Override
    public ImageLoaderStrategy get() {
        // If the ImageModule was built with a null strategy, this throws at injection time rather
        // than passing null on to the image loader or other consumers.
        return Preconditions.checkNotNullFromProvides(
                module.provideImageLoaderStrategy());
    }

    public static ImageModule_ProvideImageLoaderStrategyFactory create(ImageModule module) {
        return new ImageModule_ProvideImageLoaderStrategyFactory(module);
    }

    /** Proxies {@link ImageModule#provideImageLoaderStrategy()}. */
    public static ImageLoaderStrategy provideImageLoaderStrategy(ImageModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageLoaderStrategy());
    }
}
