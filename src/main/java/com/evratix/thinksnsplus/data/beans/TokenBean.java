package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A device token from the diagnosis API: its code, message, the token and the session code (cc).
 */
public class TokenBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private String data;
    private String cc;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    @Override
    public String toString() {
        return "TokenBean{" + "code=" + code + ", " + "message=" + message + ", " + "data=" + data + "}";
    }
}
