package com.evratix.baseproject.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import rxcache.RxCacheStore;

import java.io.File;

/**
 * Supplies the RxCacheStore value built from the cache directory. Each get() resolves the directory and
 * calls provideRxCache again, so reuse relies on the component's scoping, not on this class.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HttpClientModule_ProvideRxCacheFactory implements Factory<RxCacheStore> {
    private final HttpClientModule module;

    private final Provider<File> cacheDirProvider;

    private HttpClientModule_ProvideRxCacheFactory(
            HttpClientModule module, Provider<File> cacheDirProvider) {
        this.module = module;
        this.cacheDirProvider = cacheDirProvider;
    }

    @Override
    public RxCacheStore get() {
        return Preconditions.checkNotNullFromProvides(
                module.provideRxCache(cacheDirProvider.get()));
    }

    public static HttpClientModule_ProvideRxCacheFactory create(
            HttpClientModule module, Provider<File> cacheDirProvider) {
        return new HttpClientModule_ProvideRxCacheFactory(module, cacheDirProvider);
    }

    /** Proxies {@link HttpClientModule#provideRxCache(File)}. */
    public static RxCacheStore provideRxCache(HttpClientModule instance, File cacheDir) {
        // Lets callers pass a directory directly, without the provider.
        return Preconditions.checkNotNullFromProvides(instance.provideRxCache(cacheDir));
    }
}
