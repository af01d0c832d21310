package com.renvenix.diagnosemodule.bean.SDefDSData;

import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;

import java.util.ArrayList;

/**
 * One class of a user-defined data stream selection: the class name and the items of that class
 * to pick from.
 */
public class BasicSelectDSWithClsBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String clsName;
    private ArrayList<BasicSelectMenuBean> arrayListSelect = new ArrayList<>();

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public ArrayList<BasicSelectMenuBean> getArrayListSelect() {
        return arrayListSelect;
    }

    public void setArrayListSelect(ArrayList<BasicSelectMenuBean> arrayListSelect) {
        this.arrayListSelect = arrayListSelect;
    }
}
