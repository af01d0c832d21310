package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity InfoDigListBean: one row of table INFO_DIG_LIST_BEAN (columns from the fields its callers read and write).
 */
public class InfoDigListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public InfoDigListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
