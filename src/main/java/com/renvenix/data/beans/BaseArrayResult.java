package com.renvenix.data.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of the community API's list answers: code, message and the array in data.
 */
public class BaseArrayResult<T> implements Serializable {
    private Integer code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;

    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
