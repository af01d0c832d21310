/*
 * Response type that adds one UserOrderDTO and a list of OrderDetail entries to BaseResponse's
 * fields.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.List;

public class UserOrderResponse extends BaseResponse {

    private UserOrderDTO userOrderDTO;
    /**
     * Like userOrderDTO, this field stays null until its setter runs.
     */
    private List<OrderDetail> orderDetailList;

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public UserOrderDTO getUserOrderDTO() {
        return userOrderDTO;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setUserOrderDTO(UserOrderDTO userOrderDTO) {
        this.userOrderDTO = userOrderDTO;
    }
}
