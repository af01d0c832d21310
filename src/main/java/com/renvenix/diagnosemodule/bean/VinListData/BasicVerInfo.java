package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.ArrayList;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * One version item of a system: algorithm, id, name, type, current value and its commands.
 */
public class BasicVerInfo extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String arithInfo;
    private String id;
    private String name;
    private String verInfotype;
    private String currentValue;
    private ArrayList<String> arrCmd;

    public String getArithInfo() {
        return arithInfo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVerInfotype() {
        return verInfotype;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public ArrayList<String> getArrCmd() {
        return arrCmd;
    }
}
