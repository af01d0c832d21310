package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity QAPublishBean: one row of table QAPUBLISH_BEAN (columns from the fields its callers read and write).
 */
public class QAPublishBean extends BaseDraftBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String created_at;
    private String subject;

    public QAPublishBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

}
