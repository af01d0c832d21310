package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity TopicListBean: one row of table TOPIC_LIST_BEAN (columns from the fields its callers read and write).
 */
public class TopicListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public TopicListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
