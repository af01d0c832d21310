/*
 * Generic Gson envelope for server responses, holding the payload, code, status, id and message.
 */
package com.evratix.common.base;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseJsonV2<T> {
    /**
     * Gson fills data from "data" or from any of the listed alternate keys.
     */
    @SerializedName(value = "data", alternate = {"answer","question","comment","count","post","group","protocol"})
    private T data;

    protected int code;

    /**
     * Status is read from either "status" or "need_review".
     */
    @SerializedName(value = "status", alternate = "need_review")
    protected boolean status;
    /**
     * The value -1 remains when the response has no id, since Gson keeps field initialisers when
     * the class has a no-argument constructor.
     */
    protected int id = -1;

    private Object message;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public int getId() {
        return id;
    }


    /**
     * A list message is returned as is; a single string is wrapped into a one-element list, and a
     * missing message yields a list holding null.
     */
    public List<String> getMessage() {
        if (message instanceof List) {
            return (List<String>) message;
        } else {
            List<String> messageStr = new ArrayList<>();
            messageStr.add((String) message);
            return messageStr;
        }
    }

    public boolean getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
