package com.evratix.baseproject.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns what a request threw into an AppException with a code and a message.
 */
public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1006;

    public static AppException handleException(Throwable e) {
        if (e instanceof AppException) {
            return (AppException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new AppException(httpException.code(), httpException.message(), e);
        }
        if (e instanceof JsonParseException) {
            return new AppException(PARSE_ERROR, "Data parse error", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new AppException(TIMEOUT_ERROR, "Network timeout", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new AppException(NETWORK_ERROR, "Network connection error", e);
        }
        return new AppException(UNKNOWN, e == null ? "Unknown error" : String.valueOf(e.getMessage()), e);
    }
}
