package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity DynamicDigListBean: one row of table DYNAMIC_DIG_LIST_BEAN (columns from the fields its callers read and write).
 */
public class DynamicDigListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public DynamicDigListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
