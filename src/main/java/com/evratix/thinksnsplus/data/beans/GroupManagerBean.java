package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity GroupManagerBean: one row of table GROUP_MANAGER_BEAN (columns from the fields its callers read and write).
 */
public class GroupManagerBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public GroupManagerBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
