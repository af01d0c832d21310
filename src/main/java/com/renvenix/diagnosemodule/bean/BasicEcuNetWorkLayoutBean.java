package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One ECU box of the engine's network topology page: its title, background and text colours, and
 * the colours of the status dots drawn beside it, its help text, and the line (retOpType) and
 * position on that line that a tap on it reports back to the engine.
 */
public class BasicEcuNetWorkLayoutBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private int bgColor;
    private int textColor;
    private ArrayList<Integer> arSubColor;
    private String help;
    private int retOpType;
    private int pos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public ArrayList<Integer> getArSubColor() {
        return arSubColor;
    }

    public void setArSubColor(ArrayList<Integer> arSubColor) {
        this.arSubColor = arSubColor;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public int getRetOpType() {
        return retOpType;
    }

    public void setRetOpType(int retOpType) {
        this.retOpType = retOpType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
