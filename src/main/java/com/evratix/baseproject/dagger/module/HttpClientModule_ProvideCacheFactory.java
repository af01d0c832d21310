package com.evratix.baseproject.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import okhttp3.Cache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpClientModule_ProvideCacheFactory implements Factory<Cache> {
    private final HttpClientModule module;
    private final Provider<File> cacheFileProvider;

    public HttpClientModule_ProvideCacheFactory(HttpClientModule module, Provider<File> cacheFileProvider) {
        this.module = module;
        this.cacheFileProvider = cacheFileProvider;
    }

    @Override
    public Cache get() {
        return provideCache(module, cacheFileProvider.get());
    }

    public static HttpClientModule_ProvideCacheFactory create(HttpClientModule module, Provider<File> cacheFileProvider) {
        return new HttpClientModule_ProvideCacheFactory(module, cacheFileProvider);
    }

    public static Cache provideCache(HttpClientModule instance, File cacheFile) {
        return Preconditions.checkNotNullFromProvides(instance.provideCache(cacheFile));
    }
}
