package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity AnswerDigListBean: one row of table ANSWER_DIG_LIST_BEAN (columns from the fields its callers read and write).
 */
public class AnswerDigListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public AnswerDigListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
