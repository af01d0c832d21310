package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity SystemConversationBean: one row of table SYSTEM_CONVERSATION_BEAN (columns from the fields its callers read and write).
 */
public class SystemConversationBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public SystemConversationBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
