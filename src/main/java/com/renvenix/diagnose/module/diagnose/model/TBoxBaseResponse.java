package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * Answer of the T-Box account upload: status "0" is success, otherwise errorCode tells why and msg
 * carries the server's own text.
 */
public class TBoxBaseResponse extends BaseModel {
    private String status;
    private String errorCode;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
