package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity InfoRecommendBean: one row of table INFO_RECOMMEND_BEAN (columns from the fields its callers read and write).
 */
public class InfoRecommendBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public InfoRecommendBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
