package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity AnswerDraftBean: one row of table ANSWER_DRAFT_BEAN (columns from the fields its callers read and write).
 */
public class AnswerDraftBean extends BaseDraftBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String subject;
    private String created_at;
    private String title;

    public AnswerDraftBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
