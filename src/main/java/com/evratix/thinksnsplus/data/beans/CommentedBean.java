package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity CommentedBean: one row of table COMMENTED_BEAN (columns from the fields its callers read and write).
 */
public class CommentedBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public CommentedBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
