package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity InfoTypeCatesBean: one row of table INFO_TYPE_CATES_BEAN (columns from the fields its callers read and write).
 */
public class InfoTypeCatesBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /** The category's name as the server gives it (shown by the channel page; no table column). */
    private String name;

    public InfoTypeCatesBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
