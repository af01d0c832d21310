package com.evratix.thinksnsplus.comment;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity CommonMetadataBean: one row of table COMMON_METADATA_BEAN (columns from the fields its callers read and write).
 */
public class CommonMetadataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public CommonMetadataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
