package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * Whether a device has bought the software for a car: the message, what the offer says and for how many days.
 */
public class IfBuyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private String content;
    private int days;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getRemote_code() {
        return remote_code;
    }

    public void setRemote_code(String remote_code) {
        this.remote_code = remote_code;
    }

    @Override
    public String toString() {
        return "IfBuyBean{" + "code=" + code + ", " + "message=" + message + ", " + "content=" + content + ", " + "days=" + days + ", " + "remote_code=" + remote_code + "}";
    }
}
