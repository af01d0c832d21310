package com.evratix.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the user service's newer endpoints: a code (0 means success), a message and the
 * data.
 */
public class BaseResultV2<T> {
    private int code;
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
