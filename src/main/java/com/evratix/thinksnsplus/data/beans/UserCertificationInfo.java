package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity UserCertificationInfo: one row of table USER_CERTIFICATION_INFO (columns from the fields its callers read and write).
 */
public class UserCertificationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private long user_id;

    public UserCertificationInfo() {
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

}
