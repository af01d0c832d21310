package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity DigedBean: one row of table DIGED_BEAN (columns from the fields its callers read and write).
 */
public class DigedBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public DigedBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
