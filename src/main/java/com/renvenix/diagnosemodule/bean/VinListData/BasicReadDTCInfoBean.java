package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.ArrayList;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * One fault-code read of a system: algorithm id, menu id and name, data type and its commands.
 */
public class BasicReadDTCInfoBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String arithID;
    private String menuID;
    private String menuName;
    private String dataType;
    private ArrayList<String> arrCmd;

    public String getArithID() {
        return arithID;
    }

    public String getMenuID() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getDataType() {
        return dataType;
    }

    public ArrayList<String> getArrCmd() {
        return arrCmd;
    }
}
