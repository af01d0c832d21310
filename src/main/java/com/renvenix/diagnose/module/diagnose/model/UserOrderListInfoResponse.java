/*
 * Response type that adds a list of UserOrderDTO orders to BaseResponse's fields; orderList stays
 * null until it is set.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.List;

public class UserOrderListInfoResponse extends BaseResponse {

    private List<UserOrderDTO> orderList;

    public UserOrderListInfoResponse() {
    }

    public List<UserOrderDTO> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<UserOrderDTO> orderList) {
        this.orderList = orderList;
    }
}
