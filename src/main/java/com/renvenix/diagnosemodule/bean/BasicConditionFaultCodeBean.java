/*
 * Extends BasicFaultCodeBean with two lists, arrCondition strings and arrDTC fault-code beans,
 * plus a currConditionSn index that starts at 0 and is the only field with a setter.
 */
package com.renvenix.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicConditionFaultCodeBean extends BasicFaultCodeBean {
	
	public ArrayList<String> getArrCondition() {
		return arrCondition;
	}

	/**
	 * Returns the field itself, not a copy, so callers fill arrDTC in place.
	 */
	public ArrayList<BasicFaultCodeBean> getArrDTC() {
		return arrDTC;
	}

	public int getCurrConditionSn() {
		return currConditionSn;
	}

	public void setCurrConditionSn(int currConditionSn) {
		this.currConditionSn = currConditionSn;
	}

	private ArrayList<String> arrCondition = new ArrayList<String>();
	private ArrayList<BasicFaultCodeBean> arrDTC = new ArrayList<BasicFaultCodeBean>();
	//当前的故障码状态序号
	int currConditionSn = 0;

}
