package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * How many notices the signed-in user has not read (ApiConfig.GET_NOTICE_UNREAD); the home screen
 * shows its message dot when there are any.
 */
public class UnReadBean implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
