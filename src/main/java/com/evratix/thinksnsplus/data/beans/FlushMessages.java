package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity FlushMessages: one row of table FLUSH_MESSAGES (columns from the fields its callers read and write).
 */
public class FlushMessages implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public FlushMessages() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
