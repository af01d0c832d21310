package com.renvenix.diagnosemodule.bean;

import java.util.ArrayList;

/**
 * One field of the engine's key-window input page: its title, style flags (numeric, VIN check,
 * single line, masked, IP, dropdown, squares, ...), the most characters it takes (ctrLength), the
 * group size of its separators (splitLength), its extra allowed characters (dislodge) and the
 * choices offered (arrStrChoice).
 */
public class BasicInputDataBean extends BasicBean {
    private static final long serialVersionUID = 1L;

    private String title = "";
    private int style;
    private int ctrLength;
    private int splitLength;
    private String dislodge = "";
    private ArrayList<String> arrStrChoice = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getCtrLength() {
        return ctrLength;
    }

    public void setCtrLength(int ctrLength) {
        this.ctrLength = ctrLength;
    }

    public int getSplitLength() {
        return splitLength;
    }

    public void setSplitLength(int splitLength) {
        this.splitLength = splitLength;
    }

    public String getDislodge() {
        return dislodge;
    }

    public void setDislodge(String dislodge) {
        this.dislodge = dislodge;
    }

    public ArrayList<String> getArrStrChoice() {
        return arrStrChoice;
    }

    public void setArrStrChoice(ArrayList<String> arrStrChoice) {
        this.arrStrChoice = arrStrChoice;
    }
}
