package com.renvenix.diagnose.module.cloud.socket;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * The relay server's answer for a terminal: code (1 found), the session key, and in msg the
 * relay's "host:port".
 */
public class RemoteAddressResponse extends BaseModel {
    private int code;
    private String key;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getMsg() {
        return msg;
    }
}
