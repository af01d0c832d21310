/*
 * Holds a list of OrderInfo entries in data together with four counters: current_page, last_page,
 * per_page and total. All are stored and returned exactly as given, and nothing here checks that
 * the counters agree with each other or with the size of the list.
 */
package com.renvenix.data.beans;

import java.util.List;

public class OrderListInfo {


    private int current_page;
    private List<OrderInfo> data;
    private int last_page;
    private int per_page;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public List<OrderInfo> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<OrderInfo> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
