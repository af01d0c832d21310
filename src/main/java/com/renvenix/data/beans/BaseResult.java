package com.renvenix.data.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope the shop/diagnosis API answers with: a code (0 means success), a message and the data.
 */
public class BaseResult<T> implements Serializable {
    private Integer code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;

    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code != null && code == 0;
    }

    @Override
    public String toString() {
        return "BaseResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
