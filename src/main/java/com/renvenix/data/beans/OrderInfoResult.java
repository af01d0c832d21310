/*
 * Binds the generic BaseResult wrapper to an OrderInfo payload under a concrete type.
 */
package com.renvenix.data.beans;

import com.renvenix.data.beans.BaseResult;

public class OrderInfoResult extends BaseResult<OrderInfo> {
}
