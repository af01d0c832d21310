package com.evratix.thinksnsplus.data.beans;

/**
 * The answer to a safe-pay order: the new order number.
 */
public class SafePayBean {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
