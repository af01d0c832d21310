package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The diagnosis API's answer to storing or deleting a report.
 */
public class ReportResultBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private String data;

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

    @Override
    public String toString() {
        return "ReportResultBean{" + "code=" + code + ", " + "message=" + message + ", " + "data=" + data + "}";
    }
}
