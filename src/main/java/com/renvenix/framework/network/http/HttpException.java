package com.renvenix.framework.network.http;

/**
 * Thrown by the HTTP actions when a request can't be made or its answer can't be read.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
