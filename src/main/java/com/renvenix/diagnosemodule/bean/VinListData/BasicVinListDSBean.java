package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.ArrayList;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * One data-stream item of a submenu: algorithm id, id, name, unit, value and its commands.
 */
public class BasicVinListDSBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String arithID;
    private String dsID;
    private String dsName;
    private String dsUnit;
    private String dsValue;
    private ArrayList<String> arrCMD;

    public String getArithID() {
        return arithID;
    }

    public String getDsID() {
        return dsID;
    }

    public String getDsName() {
        return dsName;
    }

    public String getDsUnit() {
        return dsUnit;
    }

    public String getDsValue() {
        return dsValue;
    }

    public ArrayList<String> getArrCMD() {
        return arrCMD;
    }
}
