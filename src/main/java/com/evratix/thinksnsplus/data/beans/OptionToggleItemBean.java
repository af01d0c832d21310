package com.evratix.thinksnsplus.data.beans;

/**
 * One choice of a single-choice option list (user type, sex): its value, title, whether it is
 * the chosen one and its icon (0 for none).
 */
public class OptionToggleItemBean {
    private int type;
    private String title;
    private boolean checked;
    private int icon;

    public OptionToggleItemBean(int type, String title, boolean checked, int icon) {
        this.type = type;
        this.title = title;
        this.checked = checked;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIcon() {
        return icon;
    }
}
