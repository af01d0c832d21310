package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity CircleTypeBean: one row of table CIRCLE_TYPE_BEAN (columns from the fields its callers read and write).
 */
public class CircleTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public CircleTypeBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
