package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity CircleInfo: one row of table CIRCLE_INFO (columns from the fields its callers read and write).
 */
public class CircleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public CircleInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
