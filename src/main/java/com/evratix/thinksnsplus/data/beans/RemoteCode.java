package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A remote-diagnosis code the server made for a device and car.
 */
public class RemoteCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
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

    public String getRemote_code() {
        return remote_code;
    }

    public void setRemote_code(String remote_code) {
        this.remote_code = remote_code;
    }

    @Override
    public String toString() {
        return "RemoteCode{" + "code=" + code + ", " + "message=" + message + ", " + "remote_code=" + remote_code + "}";
    }
}
