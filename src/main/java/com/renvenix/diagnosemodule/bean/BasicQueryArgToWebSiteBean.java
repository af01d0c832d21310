package com.renvenix.diagnosemodule.bean;

import java.util.ArrayList;

/**
 * A query the diagnosis software sends to a web site, as its list of title and value pairs.
 */
public class BasicQueryArgToWebSiteBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private ArrayList<BasicQueryWebSiteBean> queryWebSiteBean = new ArrayList<>();

    public ArrayList<BasicQueryWebSiteBean> getQueryWebSiteBean() {
        return queryWebSiteBean;
    }

    public void setQueryWebSiteBean(ArrayList<BasicQueryWebSiteBean> queryWebSiteBean) {
        this.queryWebSiteBean = queryWebSiteBean;
    }
}
