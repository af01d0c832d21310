package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The engine's central-gateway topology page: title, help, the gateway ECU in the middle, the
 * ECUs of each line with the line colours, and the page's buttons.
 */
public class BasicCentralGateWayNetWorkLayoutBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String help;
    private BasicEcuNetWorkLayoutBean centralGateWayeEcu;
    private ArrayList<Integer> arLayoutLineColor;
    private ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> arrEcuData;
    private ArrayList<BasicButtonBean> arBtn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public BasicEcuNetWorkLayoutBean getCentralGateWayeEcu() {
        return centralGateWayeEcu;
    }

    public void setCentralGateWayeEcu(BasicEcuNetWorkLayoutBean centralGateWayeEcu) {
        this.centralGateWayeEcu = centralGateWayeEcu;
    }

    public ArrayList<Integer> getArLayoutLineColor() {
        return arLayoutLineColor;
    }

    public void setArLayoutLineColor(ArrayList<Integer> arLayoutLineColor) {
        this.arLayoutLineColor = arLayoutLineColor;
    }

    public ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> getArrEcuData() {
        return arrEcuData;
    }

    public void setArrEcuData(ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> arrEcuData) {
        this.arrEcuData = arrEcuData;
    }

    public ArrayList<BasicButtonBean> getArBtn() {
        return arBtn;
    }

    public void setArBtn(ArrayList<BasicButtonBean> arBtn) {
        this.arBtn = arBtn;
    }
}
