/*
 * Model holding a count and a list of SampleDSInfo entries.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseModel;

import java.util.ArrayList;

/**
 * 描述：车系数据模型
 */

public class SampleDSData extends BaseModel {

	/**
	 * Set on its own, apart from list, so it need not equal list.size().
	 */
	private int count;

	private ArrayList<SampleDSInfo> list;

	public int getCount() {
		return count;
	}

	public ArrayList<SampleDSInfo> getList() {
		return list;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setList(ArrayList<SampleDSInfo> list) {
		this.list = list;
	}

}
