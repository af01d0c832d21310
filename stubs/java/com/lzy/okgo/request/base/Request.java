/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.0.4, not fetchable here), on the served OkHttp:
 * an HTTP request being built (url, headers, query parameters, retries), run at once (execute())
 * or in the background with a Callback (execute(callback)).
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;
    protected Object tag;
    protected int retryCount;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, boolean value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) params.putAll(map);
        return (R) this;
    }

    protected HttpUrl buildUrl() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** The OkHttp request this one stands for, with extra headers (e.g. a Range) added. */
    public abstract okhttp3.Request generateRequest(Map<String, String> extraHeaders);

    protected okhttp3.Request.Builder builderWithHeaders(Map<String, String> extraHeaders) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        if (extraHeaders != null) {
            for (Map.Entry<String, String> e : extraHeaders.entrySet()) builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) builder.tag(tag);
        return builder;
    }

    public Call getRawCall(Map<String, String> extraHeaders) {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(extraHeaders));
    }

    /** Runs now on this thread; tries again up to retryCount times on an I/O failure. */
    public okhttp3.Response execute() throws IOException {
        IOException last = null;
        for (int i = 0; i <= retryCount; i++) {
            try {
                return getRawCall(null).execute();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    /** Runs in the background; the callback's steps run on the main thread. */
    public void execute(final Callback<T> callback) {
        HttpUtils.runOnUiThread(() -> callback.onStart(this));
        OkGo.getInstance().getExecutor().execute(() -> {
            okhttp3.Response raw = null;
            Response<T> result;
            try {
                raw = execute();
                if (!raw.isSuccessful()) {
                    result = Response.error(new IOException("HTTP " + raw.code()), raw);
                } else {
                    result = Response.success(callback.convertResponse(raw), raw);
                }
            } catch (Throwable t) {
                result = Response.error(t, raw);
            } finally {
                if (raw != null) raw.close();
            }
            final Response<T> response = result;
            HttpUtils.runOnUiThread(() -> {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            });
        });
    }
}
