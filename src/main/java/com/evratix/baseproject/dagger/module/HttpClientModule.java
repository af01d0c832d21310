package com.evratix.baseproject.dagger.module;

import android.app.Application;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network stack of the app's API: an OkHttp client with a disk cache and request logging, and
 * the Retrofit on ApiConfig.APP_DOMAIN that the API clients are made from. getRetrofit gives code
 * outside the Dagger graph the same Retrofit.
 */
@Module
public class HttpClientModule {
    private static final int TIME_OUT = 30;
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private static Retrofit sRetrofit;

    public HttpClientModule() {
    }

    @Singleton
    @Provides
    File provideCacheFile(Application application) {
        return new File(application.getCacheDir(), "http_cache");
    }

    @Singleton
    @Provides
    Cache provideCache(File cacheFile) {
        return new Cache(cacheFile, HTTP_CACHE_SIZE);
    }

    @Singleton
    @Provides
    Interceptor provideIntercept() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> MLog.d("HttpClient", message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(Cache cache, Interceptor intercept) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(intercept)
                .build();
    }

    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        return HttpUrl.parse(ApiConfig.APP_DOMAIN);
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        synchronized (HttpClientModule.class) {
            sRetrofit = retrofit;
        }
        return retrofit;
    }

    /**
     * @return the Retrofit of the app's API: the one the Dagger graph built, or, before that, one
     * built the same way
     */
    public static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            HttpClientModule module = new HttpClientModule();
            File cacheDir = new File(ApplicationConfig.context.getCacheDir(), "http_cache");
            module.provideRetrofit(module.provideClient(module.provideCache(cacheDir), module.provideIntercept()), module.provideBaseUrl());
        }
        return sRetrofit;
    }
}
