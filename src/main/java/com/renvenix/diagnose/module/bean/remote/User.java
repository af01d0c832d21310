package com.renvenix.diagnose.module.bean.remote;

import java.io.Serializable;

/**
 * The signed-in user as the remote diagnosis sends it to the relay: name and mobile number.
 */
public class User implements Serializable {
    private String user_name;
    private String mobile;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
