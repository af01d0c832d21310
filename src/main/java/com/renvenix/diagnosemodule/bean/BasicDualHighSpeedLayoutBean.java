package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The engine's dual high-speed bus topology page: title, help, each line's title, colour and
 * ECUs, the ECUs shared by both lines, and the page's buttons.
 */
public class BasicDualHighSpeedLayoutBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String help;
    private ArrayList<String> arLayoutLineTitle;
    private ArrayList<Integer> arLayoutLineColor;
    private ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> arLayoutLineECUs;
    private ArrayList<BasicEcuNetWorkLayoutBean> arPublicECUs;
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

    public ArrayList<String> getArLayoutLineTitle() {
        return arLayoutLineTitle;
    }

    public void setArLayoutLineTitle(ArrayList<String> arLayoutLineTitle) {
        this.arLayoutLineTitle = arLayoutLineTitle;
    }

    public ArrayList<Integer> getArLayoutLineColor() {
        return arLayoutLineColor;
    }

    public void setArLayoutLineColor(ArrayList<Integer> arLayoutLineColor) {
        this.arLayoutLineColor = arLayoutLineColor;
    }

    public ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> getArLayoutLineECUs() {
        return arLayoutLineECUs;
    }

    public void setArLayoutLineECUs(ArrayList<ArrayList<BasicEcuNetWorkLayoutBean>> arLayoutLineECUs) {
        this.arLayoutLineECUs = arLayoutLineECUs;
    }

    public ArrayList<BasicEcuNetWorkLayoutBean> getArPublicECUs() {
        return arPublicECUs;
    }

    public void setArPublicECUs(ArrayList<BasicEcuNetWorkLayoutBean> arPublicECUs) {
        this.arPublicECUs = arPublicECUs;
    }

    public ArrayList<BasicButtonBean> getArBtn() {
        return arBtn;
    }

    public void setArBtn(ArrayList<BasicButtonBean> arBtn) {
        this.arBtn = arBtn;
    }
}
