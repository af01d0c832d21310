/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.0.4, not fetchable here), on the served OkHttp:
 * a GET request.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest(Map<String, String> extraHeaders) {
        return builderWithHeaders(extraHeaders).url(buildUrl()).get().build();
    }
}
