/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.0.4, not fetchable here), on the served OkHttp:
 * a POST request; its body is given with upRequestBody, else the parameters are form-encoded.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public okhttp3.Request generateRequest(Map<String, String> extraHeaders) {
        RequestBody body = requestBody;
        if (body == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        }
        okhttp3.HttpUrl url = requestBody == null ? okhttp3.HttpUrl.get(this.url) : buildUrl();
        return builderWithHeaders(extraHeaders).url(url).post(body).build();
    }
}
