package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity QuestionCommentBean: one row of table QUESTION_COMMENT_BEAN (columns from the fields its callers read and write).
 */
public class QuestionCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public QuestionCommentBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
