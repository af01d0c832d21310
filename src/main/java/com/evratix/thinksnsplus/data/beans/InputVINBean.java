package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity InputVINBean: one row of table INPUT_VINBEAN (columns from the fields its callers read and write).
 */
public class InputVINBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public InputVINBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
