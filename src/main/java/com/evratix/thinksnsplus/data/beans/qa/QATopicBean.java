package com.evratix.thinksnsplus.data.beans.qa;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity QATopicBean: one row of table QATOPIC_BEAN (columns from the fields its callers read and write).
 */
public class QATopicBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;

    public QATopicBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
