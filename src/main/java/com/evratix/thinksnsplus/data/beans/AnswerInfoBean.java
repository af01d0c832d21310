package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity AnswerInfoBean: one row of table ANSWER_INFO_BEAN (columns from the fields its callers read and write).
 */
public class AnswerInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public AnswerInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
