package com.evratix.thinksnsplus.data.beans.qa;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity QASearchHistoryBean: one row of table QASEARCH_HISTORY_BEAN (columns from the fields its callers read and write).
 */
public class QASearchHistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String content;
    private long create_time;
    private int type;

    public QASearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
