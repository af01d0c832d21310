package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity InfoDraftBean: one row of table INFO_DRAFT_BEAN (columns from the fields its callers read and write).
 */
public class InfoDraftBean extends BaseDraftBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String create_at;
    private InfoPublishBean infoPublishBean;

    public InfoDraftBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public InfoPublishBean getInfoPublishBean() {
        return infoPublishBean;
    }

    public void setInfoPublishBean(InfoPublishBean infoPublishBean) {
        this.infoPublishBean = infoPublishBean;
    }

}
