package com.renvenix.diagnosemodule.bean.MultiPageCompData;

import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.util.ArrayList;

/**
 * A test plan component of the multi-page screen: a table (column titles, their widths in percent
 * of the table, one row of cells per item), each item with the systems and fault codes it found
 * and the buttons offered for it; and the item last chosen.
 */
public class BasicTestPlanBean extends BasicBean {
    private final ArrayList<String> arrTitle = new ArrayList<>();
    private final ArrayList<Integer> arrTitleScale = new ArrayList<>();
    private final ArrayList<ArrayList<String>> arrItem = new ArrayList<>();
    private final ArrayList<ArrayList<BasicSystemStatusBean>> arrItemSys = new ArrayList<>();
    private final ArrayList<ArrayList<BasicButtonBean>> arrItemBtn = new ArrayList<>();
    private int currentTestPlanSelectItem;

    public ArrayList<String> getArrTitle() {
        return arrTitle;
    }

    public ArrayList<Integer> getArrTitleScale() {
        return arrTitleScale;
    }

    public ArrayList<ArrayList<String>> getArrItem() {
        return arrItem;
    }

    public ArrayList<ArrayList<BasicSystemStatusBean>> getArrItemSys() {
        return arrItemSys;
    }

    public ArrayList<ArrayList<BasicButtonBean>> getArrItemBtn() {
        return arrItemBtn;
    }

    public int getCurrentTestPlanSelectItem() {
        return currentTestPlanSelectItem;
    }

    public void setCurrentTestPlanSelectItem(int currentTestPlanSelectItem) {
        this.currentTestPlanSelectItem = currentTestPlanSelectItem;
    }
}
