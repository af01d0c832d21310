package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity DigRankBean: one row of table DIG_RANK_BEAN (columns from the fields its callers read and write).
 */
public class DigRankBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public DigRankBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
