package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity GroupDynamicLikeListBean: one row of table GROUP_DYNAMIC_LIKE_LIST_BEAN (columns from the fields its callers read and write).
 */
public class GroupDynamicLikeListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public GroupDynamicLikeListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
