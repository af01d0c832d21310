package com.renvenix.x431pro.module.mine.model;

import com.renvenix.diagnose.module.base.BaseResponse;

/** Answer of the user service's getUserInfoBySerialNo: the account (cc and user name) a serial number belongs to. */
public class UserInfoResultResponse extends BaseResponse {
    private String cc;
    private String userName;

    public String getCc() {
        return cc;
    }

    public String getUserName() {
        return userName;
    }
}
