/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.0.4, not fetchable here), on the served OkHttp:
 * the outcome of a request handed to a callback: the converted body or the error.
 */
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable throwable;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable throwable, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.throwable = throwable;
        response.rawResponse = rawResponse;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
