package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity JpushMessageBean: one row of table JPUSH_MESSAGE_BEAN (columns from the fields its callers read and write).
 */
public class JpushMessageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public JpushMessageBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
