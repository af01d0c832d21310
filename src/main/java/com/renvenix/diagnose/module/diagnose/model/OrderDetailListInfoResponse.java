/*
 * Response model holding a list of OrderDetailDTO entries on top of BaseResponse; the list is null
 * until set.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.List;

/**
 * 支付界面获取订单详细信息接口
 */
public class OrderDetailListInfoResponse extends BaseResponse {

	private List<OrderDetailDTO> orderList;

	public List<OrderDetailDTO> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderDetailDTO> orderList) {
		this.orderList = orderList;
	}
}
