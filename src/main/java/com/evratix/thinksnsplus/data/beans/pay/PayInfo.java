package com.evratix.thinksnsplus.data.beans.pay;

/**
 * The answer to a pay request: the order number and the token (or page address) that
 * continues the payment.
 */
public class PayInfo {
    private String order_no;
    private String payToken;

    public String getOrder_no() {
        return order_no;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }
}
