package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity GroupInfoBean: one row of table GROUP_INFO_BEAN (columns from the fields its callers read and write).
 */
public class GroupInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public GroupInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
