package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A flow chart page of the diagnosis program: its buttons and the points (steps) of the flow.
 */
public class BasicFlowChartBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<BasicFlowChartData> arrBtn = new ArrayList<>();
    private ArrayList<BasicFlowChartData> arrFlowPoint = new ArrayList<>();

    public ArrayList<BasicFlowChartData> getArrBtn() {
        return arrBtn;
    }

    public void setArrBtn(ArrayList<BasicFlowChartData> arrBtn) {
        this.arrBtn = arrBtn;
    }

    public ArrayList<BasicFlowChartData> getArrFlowPoint() {
        return arrFlowPoint;
    }

    public void setArrFlowPoint(ArrayList<BasicFlowChartData> arrFlowPoint) {
        this.arrFlowPoint = arrFlowPoint;
    }
}
