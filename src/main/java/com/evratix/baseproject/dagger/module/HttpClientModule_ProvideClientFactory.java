/*
 * Builds the OkHttpClient for injection by passing a Cache and an Interceptor, each fetched from
 * its own provider, to HttpClientModule.provideClient. Every get() fetches both dependencies
 * afresh and calls the module again, so single-instance behaviour depends on the component's
 * Singleton scoping. The static provideClient makes the same null-checked call with values the
 * caller already holds.
 */
package com.evratix.baseproject.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HttpClientModule_ProvideClientFactory implements Factory<OkHttpClient> {
    private final HttpClientModule module;

    private final Provider<Cache> cacheProvider;

    private final Provider<Interceptor> interceptProvider;

    private HttpClientModule_ProvideClientFactory(
            HttpClientModule module,
            Provider<Cache> cacheProvider,
            Provider<Interceptor> interceptProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.interceptProvider = interceptProvider;
    }

    @Override
    public OkHttpClient get() {
        // Both providers are read before the module method runs, so a failure building the cache
        // or interceptor surfaces from this call, and a null client throws instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(
                module.provideClient(cacheProvider.get(), interceptProvider.get()));
    }

    public static HttpClientModule_ProvideClientFactory create(
            HttpClientModule module,
            Provider<Cache> cacheProvider,
            Provider<Interceptor> interceptProvider) {
        return new HttpClientModule_ProvideClientFactory(module, cacheProvider, interceptProvider);
    }

    /** Proxies {@link HttpClientModule#provideClient(Cache, Interceptor)}. */
    public static OkHttpClient provideClient(
            HttpClientModule instance, Cache cache, Interceptor intercept) {
        return Preconditions.checkNotNullFromProvides(instance.provideClient(cache, intercept));
    }
}
