package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity RealAdvertListBean: one row of table REAL_ADVERT_LIST_BEAN (columns from the fields its callers read and write).
 */
public class RealAdvertListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public RealAdvertListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
