package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity RankIndexBean: one row of table RANK_INDEX_BEAN (columns from the fields its callers read and write).
 */
public class RankIndexBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public RankIndexBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
