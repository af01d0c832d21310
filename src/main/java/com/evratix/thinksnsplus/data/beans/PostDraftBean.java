package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity PostDraftBean: one row of table POST_DRAFT_BEAN (columns from the fields its callers read and write).
 */
public class PostDraftBean extends BaseDraftBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String create_at;
    private String title;

    public PostDraftBean() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
