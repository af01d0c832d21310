package com.renvenix.diagnosemodule.bean.SDefDSData;

import com.renvenix.diagnosemodule.bean.BasicBean;

import java.util.ArrayList;

/**
 * The items of a user-defined data stream.
 */
public class BasicDefDataStreamInfoBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private ArrayList<BasicDefDataStreamBean> arrDs = new ArrayList<>();

    public ArrayList<BasicDefDataStreamBean> getArrDs() {
        return arrDs;
    }

    public void setArrDs(ArrayList<BasicDefDataStreamBean> arrDs) {
        this.arrDs = arrDs;
    }
}
