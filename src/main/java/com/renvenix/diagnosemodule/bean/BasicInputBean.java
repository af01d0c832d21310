package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of the engine's multi-input page: its title, input type ("0" a text field, else a
 * dropdown over choiceData), the prefix text shown in it, and whether the user may change it.
 */
public class BasicInputBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String inputType;
    private String prefix;
    private boolean canEdit;
    private ArrayList<String> choiceData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public ArrayList<String> getChoiceData() {
        return choiceData;
    }

    public void setChoiceData(ArrayList<String> choiceData) {
        this.choiceData = choiceData;
    }
}
