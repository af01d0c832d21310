package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The diagnosis API's answer to a sale order: its code and message, whether it renews, and the pay token.
 */
public class MessageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private String msg;
    private int is_renew;
    private String payToken;
    private String remote_code;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIs_renew() {
        return is_renew;
    }

    public void setIs_renew(int is_renew) {
        this.is_renew = is_renew;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getRemote_code() {
        return remote_code;
    }

    public void setRemote_code(String remote_code) {
        this.remote_code = remote_code;
    }

    @Override
    public String toString() {
        return "MessageBean{" + "code=" + code + ", " + "message=" + message + ", " + "msg=" + msg + ", " + "is_renew=" + is_renew + ", " + "payToken=" + payToken + ", " + "remote_code=" + remote_code + "}";
    }
}
