package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity ChannelInfoBean: one row of table CHANNEL_INFO_BEAN (columns from the fields its callers read and write).
 */
public class ChannelInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public ChannelInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
