package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity GroupDynamicCommentListBean: one row of table GROUP_DYNAMIC_COMMENT_LIST_BEAN (columns from the fields its callers read and write).
 */
public class GroupDynamicCommentListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public GroupDynamicCommentListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
