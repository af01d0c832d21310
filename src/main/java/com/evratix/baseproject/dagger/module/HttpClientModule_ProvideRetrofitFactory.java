/*
 * Builds the Retrofit instance for injection from an OkHttpClient and a base HttpUrl, both drawn
 * from providers, by calling HttpClientModule.provideRetrofit. It consumes the same OkHttpClient
 * type that the client factory produces, so constructing one Retrofit first triggers resolving
 * that client. Keeping a single instance is left to the component's scope.
 */
package com.evratix.baseproject.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HttpClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final HttpClientModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<HttpUrl> httpUrlProvider;

    private HttpClientModule_ProvideRetrofitFactory(
            HttpClientModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<HttpUrl> httpUrlProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.httpUrlProvider = httpUrlProvider;
    }

    @Override
    public Retrofit get() {
        // The client is resolved before the URL on every get(), and the result is null-checked so
        // this factory never hands out a null Retrofit.
        return Preconditions.checkNotNullFromProvides(
                module.provideRetrofit(clientProvider.get(), httpUrlProvider.get()));
    }

    public static HttpClientModule_ProvideRetrofitFactory create(
            HttpClientModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<HttpUrl> httpUrlProvider) {
        return new HttpClientModule_ProvideRetrofitFactory(module, clientProvider, httpUrlProvider);
    }

    /** Proxies {@link HttpClientModule#provideRetrofit(OkHttpClient, HttpUrl)}. */
    public static Retrofit provideRetrofit(
            HttpClientModule instance, OkHttpClient client, HttpUrl httpUrl) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, httpUrl));
    }
}
