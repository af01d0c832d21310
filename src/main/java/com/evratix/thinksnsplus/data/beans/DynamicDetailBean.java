package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity DynamicDetailBean: one row of table DYNAMIC_DETAIL_BEAN (columns from the fields its callers read and write).
 */
public class DynamicDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public DynamicDetailBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
