package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity ChatGroupBean: one row of table CHAT_GROUP_BEAN (columns from the fields its callers read and write).
 */
public class ChatGroupBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public ChatGroupBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
