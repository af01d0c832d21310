/*
 * Base class for modules that make HTTP calls with OkHttp, offering two ways to receive results.
 * sendGet and postFormCallback deliver through GetCallback and PostCallback into the abstract
 * onResult, tagged with the caller's requestCode. postForm, postJson and postFcaLogin instead
 * report to a ResponseCallback as onEvent(code, text). Every request is enqueued asynchronously,
 * and every result is posted to mainHandler, so listeners and onResult run on the Looper of the
 * thread that built the module. postFcaLogin is a two-step login: a POST without automatic
 * redirects, then a GET to the returned Location carrying the first session cookie.
 */
package com.renvenix.diagnose.module.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.renvenix.config.db.ConfigDbManager;
import com.renvenix.diagnose.module.FCAModel.ResponseCallback;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.utils.MLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseHttpModule {

    public Context context;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the module must
     * be created on a thread that has one; every callback in this class and in the Get and Post
     * callbacks is posted here.
     */
    public Handler mainHandler = new Handler();
    public String baseUrl;
    /**
     * createClient applies this as both the connect and the read timeout. It is read on each call,
     * so changing it only affects later requests; the write timeout and the no-redirect client
     * keep OkHttp defaults.
     */
    public int timeoutSeconds = 16;//超时单位秒

    /**
     * Used by FcaLoginCallback to cut a Set-Cookie header down to its name=value pair.
     */
    public static final String SEPARATOR = ";";

    public BaseHttpModule(Context context) {
        this.context = context;
    }

    /**
     * Returns defValue when the stored value is null or empty, or when the lookup throws.
     */
    public String  getConfigOrDefault(String key, String defValue) {
        try {
            String value = ConfigDbManager.getInstance(context).getValue(key);
            if (TextUtils.isEmpty(value)) {
                MLog.d("haizhi", key + "没有配置下发 采用默认值:" + defValue);
                return defValue;
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }
    
    /**
     * Builds a new client on every call, so no dispatcher or connection state is shared between
     * requests through it; redirects are followed as in OkHttp's default.
     */
    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(timeoutSeconds,
                TimeUnit.SECONDS).readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * postFcaLogin uses this client so that the login's 302 reaches FcaLoginCallback instead of
     * being followed. It starts from a default client, so timeoutSeconds does not apply here.
     */
    public final OkHttpClient createNoRedirectClient() {
        //设为不自动跟踪重定向
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
        return client;
    }

    /**
     * The result reaches onResult(successful, response, requestCode) through GetCallback;
     * requestCode is passed back unchanged, which lets onResult tell concurrent requests apart.
     */
    public void sendGet(final String url, final int requestCode) {
        Request request = new Request.Builder().url(url).get().build();
        createClient().newCall(request).enqueue(new GetCallback(this, requestCode));
    }

    /**
     * headerMap must be non-null and hold no null values: requireNonNull throws
     * NullPointerException on the calling thread before anything is sent.
     */
    public void postForm(final String url, final Map<String,String> headerMap, final FormBody body, final ResponseCallback listener) {

        Headers.Builder builder = new Headers.Builder();

        for ( String key : headerMap.keySet()) {
            String value = headerMap.get(key);
            builder.add(key, Objects.requireNonNull(value));
        }
        Headers headers = builder.build();

        Request request = new Request.Builder().url(url).headers( headers).post(body).build();
        // The HTTP status is not checked, so a 4xx or 5xx reply still gives onEvent(0, body). Only
        // an I/O failure gives onEvent(-1, exception text).
        createClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MLog.d("haizhi", "onFailure:" + e.toString());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEvent(-1, e.toString());
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and closes it on OkHttp's thread; only the
                // finished String is handed to mainHandler, so no network reading happens on the
                // handler's thread.
                final String json = response.body().string();
                MLog.d("haizhi", "onResponse json:" + json);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEvent(0, json);
                    }
                });
            }
        });
    }

    /**
     * Unlike postForm, it sends no extra headers and reports through PostCallback to onResult,
     * which receives the body even for non-2xx replies.
     */
    public void postFormCallback(final String url, final FormBody body, final int requestCode) {
        Request request = new Request.Builder().url(url).post(body).build();

        createClient().newCall(request).enqueue(new PostCallback(this, requestCode));
    }

    /**
     * Follows the same header rules as postForm. The JSON string is sent as-is with type
     * application/json; charset=utf-8, and any HTTP status yields onEvent(0, response body).
     */
    public void postJson(final String url, final Map<String, String> headerMap, final String json, final ResponseCallback listener) {
        Headers.Builder builder = new Headers.Builder();
        for (String key: headerMap.keySet()) {
            String value = headerMap.get(key);
            builder.add(key, Objects.requireNonNull(value));
        }
        Headers headers = builder.build();
        MLog.d("haizhi", "send json:" + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build();
        createClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MLog.d("haizhi", "--------onFailure--------------:" + e.toString());
                mainHandler.post(new Runnable() {
                    @Override public void run() {
                        listener.onEvent(-1, e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String resJson = response.body().string();
                MLog.d("haizhi", "onResponse json:" + resJson);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEvent(0, resJson);
                    }
                });
            }
        });
    }

    /**
     * Results reach the listener in three ways. onEvent(0, location) means the login POST and the
     * follow-up GET both answered 302, and location is the second redirect's target. onEvent(-1,
     * "") means either step answered with any other status. onEvent(-1, exception text) means
     * either step failed with an I/O error.
     */
    public void postFcaLogin(String url, FormBody body, final ResponseCallback listener) {
        MLog.d("haizhi", "fca_login_url:" + url);
        Request request = new Request.Builder().url(url).post(body).build();

        createNoRedirectClient().newCall(request).enqueue(new FcaLoginCallback(listener));
    }

    /**
     * Declared as an inner, non-static class so it can use the enclosing module's mainHandler and
     * createClient; one listener serves both steps of the login.
     */
    public class FcaLoginCallback implements okhttp3.Callback {

        public final ResponseCallback listener;

        public FcaLoginCallback(ResponseCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    listener.onEvent(-1, e.toString());
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            int code = response.code();
            MLog.d("haizhi", "onResponse code:" + code + " message:" + response.message());
            // Only the status code and headers are used, so the body is closed at once to release
            // the connection; the headers stay readable from the Response after closing.
            response.close();
            //302表示需要重定向
            if (302 == code) {
                // Stays empty when no Set-Cookie header arrives, and the follow-up request then
                // carries an empty Cookie header.
                String cookie = "";
                List<String> cookies = response.headers("Set-Cookie");
                if (cookies != null && cookies.size() > 0) {
                    String set_cookie = cookies.get(0);
                    // Keeps only the part before the first ';' of the first Set-Cookie header,
                    // e.g. "sid=abc; Path=/" becomes "sid=abc", or the whole header when it has no
                    // ';'. Any further Set-Cookie headers are ignored.
                    int end = set_cookie.indexOf(SEPARATOR);
                    cookie = end >= 0 ? set_cookie.substring(0, end) : set_cookie;
                }
                // This client did not follow the redirect, so it is followed here by hand with the
                // extracted cookie attached.
                String location = response.headers().get("Location");
                MLog.d("haizhi", "----location:" + location);
                // Request.Builder defaults to GET, so the second step is a GET whose only added
                // header is Cookie. It runs on createClient, which follows redirects and uses
                // timeoutSeconds.
                final Request request2 = new Request.Builder()
                        .url(location)
                        .addHeader("Cookie", cookie)
                        .build();
                createClient().newCall(request2).
                        enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onEvent(-1,
                                                e.toString());
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response2) throws IOException {
                                int code = response2.code();
                                MLog.d("haizhi", "onResponse code:" + code + " message:"
                                        + response2.message());
                                response2.close();
                                // Only a second 302 counts as a successful login, and its Location
                                // becomes the result; any other status, including 200, is reported
                                // as onEvent(-1, "").
                                if (code == 302) {
                                    String cookie2 = "";
                                    List<String> cookies = response2.headers("Set-Cookie");
                                    //解决cookie
                                    if (cookies != null && cookies.size() > 0) {
                                        String set_cookie = cookies.get(0);
                                        int end2 = set_cookie.indexOf(SEPARATOR);
                                        cookie2 = end2 >= 0 ? set_cookie.substring(0, end2) : set_cookie;
                                    }
                                    final String location = response2.headers().get("Location");
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onEvent(0, location);
                                        }
                                    });
                                } else {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onEvent(-1, "");
                                        }
                                    });
                                }
                            }
                        });
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEvent(-1, "");
                    }
                });
            }
        }
    }

    /**
     * Called on mainHandler's thread, and only for sendGet and postFormCallback. successful is
     * true only for a 2xx status. response holds the body, or the IOException text, or an empty
     * string for a failed GET; a failed POST passes the server's body instead.
     */
    public abstract void onResult(boolean successful, String response, int requestCode);

    /**
     * Keeps only the list from the most recent saveFromResponse, replacing earlier cookies
     * wholesale, and returns it for every URL regardless of host or path. Before the first save,
     * each call returns a new empty list.
     */
    public class MemoryCookieJar implements CookieJar {
        public List<Cookie> cookies;

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            this.cookies = cookies;
        }

        @Override public List<Cookie> loadForRequest(HttpUrl url) {
            if (cookies != null) {
                return cookies;
            }
            return new ArrayList<>();
        }
    }
}
