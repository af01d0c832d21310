package com.evratix.thinksnsplus.base;

import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.utils.FastClickUtil;
import com.renvenix.config.db.ConfigDbManager;

import java.io.IOException;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/** What the tests share: the stand-in server for every host, and resetting statics that outlive a test. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in server and makes the shared Retrofit on it again with a client that sends every
     * host the app names (the user service too) to the stand-in; answers that client.
     */
    public static OkHttpClient standInForEveryHost() throws IOException {
        HttpUrl standIn = HttpUrl.get(StandInServer.start());
        HttpClientModule module = new HttpClientModule();
        OkHttpClient client = module.provideClient(null, module.provideIntercept()).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().scheme("http").host(standIn.host()).port(standIn.port()).build())
                        .build()))
                .build();
        module.provideRetrofit(client, standIn);
        return client;
    }

    /**
     * Builds the app graph again with a client that sends every host the app names to the stand-in (API clients
     * made at start keep their client: fixed hosts such as the VIN lookup need this); answers the graph it replaced.
     */
    public static Object appGraphOnStandIn(android.app.Application app) throws Exception {
        HttpUrl standIn = HttpUrl.get(StandInServer.start());
        HttpClientModule toStandIn = new HttpClientModule() {
            @Override
            public OkHttpClient provideClient(okhttp3.Cache cache, okhttp3.Interceptor intercept) {
                return super.provideClient(cache, intercept).newBuilder().addInterceptor(chain -> chain.proceed(
                        chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http")
                                .host(standIn.host()).port(standIn.port()).build()).build())).build();
            }
        };
        Object before = restoreAppGraph(DaggerAppComponent.builder()
                .appModule(new com.evratix.baseproject.dagger.module.AppModule(app))
                .httpClientModule(toStandIn)
                .imageModule(new com.evratix.baseproject.dagger.module.ImageModule(new com.evratix.baseproject.impl.imageloader.glide.GlideImageLoaderStrategy()))
                .build());
        return before;
    }

    /** Puts that app graph in place (the Application's own, after appGraphOnStandIn); answers the one replaced. */
    public static Object restoreAppGraph(Object graph) throws Exception {
        Field field = AppApplication.AppComponentHolder.class.getDeclaredField("appComponent");
        field.setAccessible(true);
        Object before = field.get(null);
        field.set(null, graph);
        return before;
    }

    /** POSTs the form (name, value, ...) to the URL, as a client of the stand-in would; answers the body. */
    public static String post(String url, String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** The app's and ButterKnife's double-tap guards keep their last tap in statics: let the next tap through. */
    public static void resetTapGuards() {
        set(FastClickUtil.class, "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The config store is one per process: drop the one an earlier test opened on its own files. */
    public static void dropConfigStore() {
        set(ConfigDbManager.class, "instance", null);
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
