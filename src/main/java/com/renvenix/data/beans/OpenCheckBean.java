/*
 * Carries a single integer flag, is_open, which reads 0 until set.
 */
package com.renvenix.data.beans;

public class OpenCheckBean {
    private int is_open;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
