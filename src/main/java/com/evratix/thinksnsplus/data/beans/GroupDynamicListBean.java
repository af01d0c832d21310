package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity GroupDynamicListBean: one row of table GROUP_DYNAMIC_LIST_BEAN (columns from the fields its callers read and write).
 */
public class GroupDynamicListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public GroupDynamicListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
