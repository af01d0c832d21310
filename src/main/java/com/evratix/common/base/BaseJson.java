package com.evratix.common.base;

/**
 * The envelope of the community API and of its caches: a code, whether the call succeeded
 * (status), a message and the data.
 */
public class BaseJson<T> {
    private int code;
    private boolean status;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
