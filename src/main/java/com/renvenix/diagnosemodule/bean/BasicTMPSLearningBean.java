package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The TPMS sensor learning page the engine asks for: its title, tabs, buttons and tires, the tab and
 * tire chosen first (-1: none) and the texts shown above the tires and as the learning steps.
 */
public class BasicTMPSLearningBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title = "";
    private ArrayList<BasicButtonBean> TMPSTab = new ArrayList<>();
    private ArrayList<BasicButtonBean> TMPSBtn = new ArrayList<>();
    private ArrayList<BasicTMPSItemBean> TMPSItem = new ArrayList<>();
    private int defultTab;
    private int defultPos = -1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<BasicButtonBean> getTMPSTab() {
        return TMPSTab;
    }

    public void setTMPSTab(ArrayList<BasicButtonBean> tabs) {
        this.TMPSTab = tabs;
    }

    public ArrayList<BasicButtonBean> getTMPSBtn() {
        return TMPSBtn;
    }

    public void setTMPSBtn(ArrayList<BasicButtonBean> buttons) {
        this.TMPSBtn = buttons;
    }

    public ArrayList<BasicTMPSItemBean> getTMPSItem() {
        return TMPSItem;
    }

    public void setTMPSItem(ArrayList<BasicTMPSItemBean> items) {
        this.TMPSItem = items;
    }

    public int getDefultTab() {
        return defultTab;
    }

    public void setDefultTab(int defultTab) {
        this.defultTab = defultTab;
    }

    public int getDefultPos() {
        return defultPos;
    }

    public void setDefultPos(int defultPos) {
        this.defultPos = defultPos;
    }

    private String strTopShow = "";
    private String strBottomShow = "";

    public String getStrTopShow() {
        return strTopShow;
    }

    public void setStrTopShow(String strTopShow) {
        this.strTopShow = strTopShow;
    }

    public String getStrBottomShow() {
        return strBottomShow;
    }

    public void setStrBottomShow(String strBottomShow) {
        this.strBottomShow = strBottomShow;
    }
}
