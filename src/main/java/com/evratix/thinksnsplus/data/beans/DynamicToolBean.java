package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity DynamicToolBean: one row of table DYNAMIC_TOOL_BEAN (columns from the fields its callers read and write).
 */
public class DynamicToolBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public DynamicToolBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
