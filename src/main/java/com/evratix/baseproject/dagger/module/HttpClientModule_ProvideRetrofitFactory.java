package com.evratix.baseproject.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.e_2;
import dagger.internal.v_2;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit from the client and base URL providers. Every get() calls provideRetrofit again,
 * so each call can yield a new Retrofit unless the component scopes this factory.
 */
@e_2
@v_2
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
        // The client is resolved before the URL. If the client provider is unscoped, each call
        // also builds a new OkHttpClient.
        return Preconditions.f(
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
        return Preconditions.f(instance.provideRetrofit(client, httpUrl));
    }
}
