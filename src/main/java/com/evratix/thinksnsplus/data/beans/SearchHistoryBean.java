package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity SearchHistoryBean: one row of table SEARCH_HISTORY_BEAN (columns from the fields its callers read and write).
 */
public class SearchHistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public SearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
