package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The diagnosis API's answer to an order check: its message, when the bought time runs out, and the remote-diagnosis code.
 */
public class MessageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private String expire_time;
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

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getRemote_code() {
        return remote_code;
    }

    public void setRemote_code(String remote_code) {
        this.remote_code = remote_code;
    }

    @Override
    public String toString() {
        return "MessageResponse{" + "code=" + code + ", " + "message=" + message + ", " + "expire_time=" + expire_time + ", " + "remote_code=" + remote_code + "}";
    }
}
