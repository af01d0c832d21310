package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity FollowFansBean: one row of table FOLLOW_FANS_BEAN (columns from the fields its callers read and write).
 */
public class FollowFansBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public FollowFansBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
