package com.evratix.baseproject.dagger.module;

import android.app.Application;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.rxerrorhandler.RxErrorHandler;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import rxcache.RxCacheStore;

/**
 * Builds the network stack that every API client shares: one OkHttpClient and one Retrofit on
 * ApiConfig.APP_DOMAIN. The Retrofit made for the app graph is also kept statically, so code outside
 * the graph reaches the same instance through {@link #getRetrofit()}.
 */
@Module
public class HttpClientModule {
    private static final int TIME_OUT_SECONDS = 20;
    private static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private static Retrofit sRetrofit;

    /**
     * The shared Retrofit: the one the app graph made, or else one made here on the same settings.
     */
    public static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            HttpClientModule module = new HttpClientModule();
            module.provideRetrofit(module.provideClient(null, module.provideIntercept()), module.provideBaseUrl());
        }
        return sRetrofit;
    }

    @Singleton
    @Provides
    public File provideCacheFile(Application application) {
        return new File(application.getCacheDir(), "http-cache");
    }

    @Singleton
    @Provides
    public Cache provideCache(File cacheFile) {
        return new Cache(cacheFile, HTTP_CACHE_SIZE);
    }

    /**
     * Asks every server for JSON answers and, while a user is logged in, sends the user's
     * Authorization value (AppApplication.getAuthToken). The fixed hosts of the user service, the address
     * book, the OBD900 cloud, the system service, vehicle data and the shop's regions go to their settings (ApiConfig.USER_SERVICE_HOST,
     * ADDRESS_SERVICE_HOST, OBD_CLOUD_HOST, SYSTEM_SERVICE_HOST, VEHICLE_DATA_HOST, SHOP_HOST) when one is set.
     */
    @Singleton
    @Provides
    public Interceptor provideIntercept() {
        return chain -> {
            HttpUrl url = chain.request().url();
            String setting = "user.service.example".equals(url.host()) || "user.vendor.example".equals(url.host())
                    || "user.vendor-api.example".equals(url.host()) ? ApiConfig.USER_SERVICE_HOST
                    : "user.carservice.example".equals(url.host()) ? ApiConfig.ADDRESS_SERVICE_HOST
                    : "linkus.api.carvendor.example".equals(url.host()) || "cloud.carportal-cn.example".equals(url.host()) ? ApiConfig.OBD_CLOUD_HOST
                    : url.host().startsWith("systemus.") ? ApiConfig.SYSTEM_SERVICE_HOST
                    : "service.example".equals(url.host()) || "app.api.service.example".equals(url.host())
                    || "apicloud.carportal-cn.example".equals(url.host()) ? ApiConfig.VEHICLE_DATA_HOST
                    : "api.vendor-app.example".equals(url.host()) || "order.carvendor.example".equals(url.host())
                    || "order.vendor.example".equals(url.host()) ? ApiConfig.SHOP_HOST : null;
            if (setting != null) {
                HttpUrl host = HttpUrl.get(setting);
                url = url.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
            }
            okhttp3.Request.Builder request = chain.request().newBuilder().url(url).header("Accept", "application/json");
            String auth = com.evratix.thinksnsplus.base.AppApplication.getAuthToken();
            return chain.proceed((auth.isEmpty() ? request : request.header("Authorization", auth)).build());
        };
    }

    @Singleton
    @Provides
    public OkHttpClient provideClient(Cache cache, Interceptor intercept) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(intercept);
        if (cache != null) {
            builder.cache(cache);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public HttpUrl provideBaseUrl() {
        return HttpUrl.get(ApiConfig.APP_DOMAIN);
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl) {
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

    @Singleton
    @Provides
    public RxCacheStore provideRxCache(File cacheDir) {
        return new RxCacheStore(new File(cacheDir.getParentFile(), "rx-cache"));
    }

    @Singleton
    @Provides
    public RxErrorHandler proRxErrorHandler(Application application) {
        return new RxErrorHandler(application);
    }
}
