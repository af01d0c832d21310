package com.renvenix.data.beans;

/**
 * One way to pay on the cashier desk: its pay type, the title shown, whether it is the chosen one,
 * and its icon (0 for none).
 */
public class OptionPaymentItemBean {
    public int type;
    public String title;
    public boolean checked;
    public int icon;

    public OptionPaymentItemBean(int type, String title, boolean checked, int icon) {
        this.type = type;
        this.title = title;
        this.checked = checked;
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }
}
