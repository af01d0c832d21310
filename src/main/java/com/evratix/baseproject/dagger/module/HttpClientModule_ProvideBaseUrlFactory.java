package com.evratix.baseproject.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.HttpUrl;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpClientModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
    private final HttpClientModule module;

    public HttpClientModule_ProvideBaseUrlFactory(HttpClientModule module) {
        this.module = module;
    }

    @Override
    public HttpUrl get() {
        return provideBaseUrl(module);
    }

    public static HttpClientModule_ProvideBaseUrlFactory create(HttpClientModule module) {
        return new HttpClientModule_ProvideBaseUrlFactory(module);
    }

    public static HttpUrl provideBaseUrl(HttpClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
    }
}
