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

    /** POSTs the form (name, value, ...) to the URL, as a client of the stand-in would; answers the body. */
    public static String post(String url, String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** The app's, ButterKnife's and the gallery's double-tap guards keep their last tap in statics: let the next tap through. */
    public static void resetTapGuards() {
        set(FastClickUtil.class, "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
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
