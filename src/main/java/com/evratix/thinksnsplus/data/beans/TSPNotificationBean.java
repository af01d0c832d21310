package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity TSPNotificationBean: one row of table TSPNOTIFICATION_BEAN (columns from the fields its callers read and write).
 */
public class TSPNotificationBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public TSPNotificationBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
