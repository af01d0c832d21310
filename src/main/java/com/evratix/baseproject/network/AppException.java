package com.evratix.baseproject.network;

/**
 * A failed request as the view models show it: a state code (the HTTP status, or one of
 * ExceptionHandle's codes) and a message for the user.
 */
public class AppException extends Exception {
    private final int stateCode;
    private final String errorMsg;

    public AppException(int stateCode, String errorMsg, Throwable cause) {
        super(errorMsg, cause);
        this.stateCode = stateCode;
        this.errorMsg = errorMsg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The detail for the log: the cause behind the message; "" when there is none. */
    public String getErrorLog() {
        return getCause() == null ? "" : String.valueOf(getCause());
    }
}
