package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity MusicCommentListBean: one row of table MUSIC_COMMENT_LIST_BEAN (columns from the fields its callers read and write).
 */
public class MusicCommentListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public MusicCommentListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
