/*
 * Holds the reply to an order creation: goods type, order number and payment link as strings, plus
 * an integer status. Each string getter turns null into an empty string, so callers can read these
 * fields without null checks.
 */
package com.evratix.common.bean;

public class CreateOrderResult {

    private String good_type;
    private String order_no;
    private String pay_url;
    private int status;

    public String getGood_type() {
        return good_type == null ? "" : good_type;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public String getPay_url() {
        return pay_url == null ? "" : pay_url;
    }

    public int getStatus() {
        return status;
    }

    public void setGood_type(String good_type) {
        this.good_type = good_type;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
