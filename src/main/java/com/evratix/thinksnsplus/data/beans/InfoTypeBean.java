package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The news categories split for the channel page (information.infochannel): those the user
 * subscribes to (my_cates) and the others (more_cates).
 */
public class InfoTypeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<InfoTypeCatesBean> my_cates = new ArrayList<>();
    private List<InfoTypeCatesBean> more_cates = new ArrayList<>();

    public List<InfoTypeCatesBean> getMy_cates() {
        return my_cates;
    }

    public void setMy_cates(List<InfoTypeCatesBean> my_cates) {
        this.my_cates = my_cates;
    }

    public List<InfoTypeCatesBean> getMore_cates() {
        return more_cates;
    }

    public void setMore_cates(List<InfoTypeCatesBean> more_cates) {
        this.more_cates = more_cates;
    }
}
