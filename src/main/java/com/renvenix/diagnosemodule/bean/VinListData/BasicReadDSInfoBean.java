package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.ArrayList;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * One data-stream submenu of a system: id, name, its enter commands and its items.
 */
public class BasicReadDSInfoBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String menuId;
    private String menuName;
    private ArrayList<BasicVinListCmdBean> arrIniCmd;
    private ArrayList<BasicVinListDSBean> arrDsData;

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public ArrayList<BasicVinListCmdBean> getArrIniCmd() {
        return arrIniCmd;
    }

    public ArrayList<BasicVinListDSBean> getArrDsData() {
        return arrDsData;
    }
}
