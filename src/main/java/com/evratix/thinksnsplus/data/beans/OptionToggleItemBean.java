package com.evratix.thinksnsplus.data.beans;

/**
 * One choice of the register option lists (user type, sex): its value, title, icon (0 for none)
 * and whether it is the chosen one.
 */
public class OptionToggleItemBean {
    private final int value;
    private final String title;
    private boolean checked;
    private final int icon;

    public OptionToggleItemBean(int value, String title, boolean checked, int icon) {
        this.value = value;
        this.title = title;
        this.checked = checked;
        this.icon = icon;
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
