package com.evratix.common.bean;

/**
 * Answer of the FRM coding request: code 0 is success, and data then carries the coding result
 * that goes back to the diagnosis engine.
 */
public class CodingFRMResultBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
