package com.renvenix.data.beans;

import com.evtavo.baselib.bean.BaseResult;

/**
 * A concrete subclass keeps OrderInfo as BaseResult's type argument in its generic superclass,
 * where reflection can read it.
 */
public class OrderInfo1 extends BaseResult<OrderInfo> {
}
