package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity ChannelSubscripBean: one row of table CHANNEL_SUBSCRIP_BEAN (columns from the fields its callers read and write).
 */
public class ChannelSubscripBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public ChannelSubscripBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
