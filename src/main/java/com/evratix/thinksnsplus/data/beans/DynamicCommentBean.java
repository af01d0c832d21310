package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity DynamicCommentBean: one row of table DYNAMIC_COMMENT_BEAN (columns from the fields its callers read and write).
 */
public class DynamicCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public DynamicCommentBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
