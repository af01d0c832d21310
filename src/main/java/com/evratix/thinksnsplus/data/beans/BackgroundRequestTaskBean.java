package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity BackgroundRequestTaskBean: one row of table BACKGROUND_REQUEST_TASK_BEAN (columns from the fields its callers read and write).
 */
public class BackgroundRequestTaskBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private long user_id;
    private String methodType;

    public BackgroundRequestTaskBean() {
    }

    public BackgroundRequestTaskBean(String methodType) {
        this.methodType = methodType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

}
