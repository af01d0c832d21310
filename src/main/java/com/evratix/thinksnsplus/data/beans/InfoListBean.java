package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity InfoListBean: one row of table INFO_LIST_BEAN (columns from the fields its callers read and write).
 */
public class InfoListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private List<InfoListDataBean> list;
    private String info_type;

    public InfoListBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<InfoListDataBean> getList() {
        return list;
    }

    public void setList(List<InfoListDataBean> list) {
        this.list = list;
    }

    public String getInfo_type() {
        return info_type;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

}
