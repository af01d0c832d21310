package com.evratix.common.comment;

/**
 * The T100 firmware upgrade file: its download address.
 */
public class TpmsSoftInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
