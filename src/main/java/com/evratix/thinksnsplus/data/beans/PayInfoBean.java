/*
 * Holds a payment order's creation time, good type, numeric id, order number and pay URL.
 */
package com.evratix.thinksnsplus.data.beans;

public class PayInfoBean {

    /**
     * created_at : 1531902163
     * good_type :
     * order_id : 82
     * order_no : 201807181609200015361001629
     * pay_url :
     */

    private Long created_at;
    private String good_type;
    private Integer order_id;
    private String order_no;
    private String pay_url;

    /**
     * The Long and Integer fields are returned as stored and can be null, unlike the String
     * getters, which give "" for null; unboxing this or getOrder_id into a long or int throws
     * NullPointerException when unset.
     */
    public Long getCreated_at() {
        return created_at;
    }

    public String getGood_type() {
        return good_type == null ? "" : good_type;
    }

    public Integer getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public String getPay_url() {
        return pay_url == null ? "" : pay_url;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    /**
     * Null becomes "", so a String field set to null reads back empty.
     */
    public void setGood_type(String good_type) {
        this.good_type = good_type == null ? "" : good_type;
    }

    public void setOrder_id(Integer order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no == null ? "" : order_no;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url == null ? "" : pay_url;
    }
}
