/*
 * Extends BasicDataStreamBean with a non-null sub-item list that callers fill through the returned
 * reference.
 */
package com.renvenix.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicDataStreamWithSubItemBean extends BasicDataStreamBean {

	// 潜在子项
	private ArrayList<BasicDataStreamBean> arrSubItemDataStream = new ArrayList<BasicDataStreamBean>();

	
	public ArrayList<BasicDataStreamBean> getArrSubItemDataStream() {
		return arrSubItemDataStream;
	}

}
