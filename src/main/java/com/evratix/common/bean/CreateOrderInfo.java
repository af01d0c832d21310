/*
 * Carries the fields of an order request: goods type, prices kept as strings, payment type, device
 * serial and a list of goods entries. Channel and channel type start at 3 and 1 unless a setter
 * changes them. String getters give an empty string for null, while the goods list getter returns
 * the list as stored, which may be null.
 */
package com.evratix.common.bean;

import java.util.List;

public class CreateOrderInfo {

    private int good_type;
    private String original_price;
    /**
     * Preset so that an order built without calling setChannel still carries 3; setChannel_type
     * overrides the preset 1 in the same way.
     */
    private int channel = 3;
    private int channel_type=1;
    private String pay_price;
    private int pay_type;
    private String device_sn;
    private List<OrderGoodsInfo> order_goods;

    public int getChannel() {
        return channel;
    }

    public int getChannel_type() {
        return channel_type;
    }

    public String getDevice_sn() {
        return device_sn == null ? "" : device_sn;
    }

    public int getGood_type() {
        return good_type;
    }

    public List<OrderGoodsInfo> getOrder_goods() {
        return order_goods;
    }

    public String getOriginal_price() {
        return original_price == null ? "" : original_price;
    }

    public String getPay_price() {
        return pay_price == null ? "" : pay_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setGood_type(int good_type) {
        this.good_type = good_type;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getOrder_goods.
     */
    public void setOrder_goods(List<OrderGoodsInfo> order_goods) {
        this.order_goods = order_goods;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

}
