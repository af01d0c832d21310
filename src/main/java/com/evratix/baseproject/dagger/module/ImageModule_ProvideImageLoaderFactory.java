/*
 * Supplies ImageLoader instances for injection by calling ImageModule.provideImageLoader, which
 * wraps the module's stored strategy in a new loader on each call. The factory holds only the
 * module, and get() and the static helper make the same null-checked call.
 */
package com.evratix.baseproject.dagger.module;

import com.evratix.common.utils.imageloader.core.ImageLoader;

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
public final class ImageModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
    private final ImageModule module;

    private ImageModule_ProvideImageLoaderFactory(ImageModule module) {
        this.module = module;
    }

    @Override
    public ImageLoader get() {
        // Without the component's scoping, repeated get() calls would yield distinct loaders
        // sharing one strategy.
        return Preconditions.checkNotNullFromProvides(
                module.provideImageLoader());
    }

    public static ImageModule_ProvideImageLoaderFactory create(ImageModule module) {
        return new ImageModule_ProvideImageLoaderFactory(module);
    }

    /** Proxies {@link ImageModule#provideImageLoader()}. */
    public static ImageLoader provideImageLoader(ImageModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideImageLoader());
    }
}
