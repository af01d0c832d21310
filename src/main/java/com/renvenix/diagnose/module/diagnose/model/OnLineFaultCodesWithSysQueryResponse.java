/*
 * Response model holding a list of OnLineFaultCodeQueryResponse entries on top of BaseResponse.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.bean.diagnose.OnLineFaultCodeQueryResponse;
import com.renvenix.diagnose.module.base.BaseResponse;

import java.util.ArrayList;

/**
 *诊断软件生成诊断报告在线查询制定
 */
public class OnLineFaultCodesWithSysQueryResponse extends BaseResponse {

	/**
	 * Null until set; the setter keeps the caller's list reference rather than a copy.
	 */
	private ArrayList<OnLineFaultCodeQueryResponse> dtcs;

	public ArrayList<OnLineFaultCodeQueryResponse> getDtcs() {
		return dtcs;
	}

	public void setDtcs(ArrayList<OnLineFaultCodeQueryResponse> dtcs) {
		this.dtcs = dtcs;
	}
}
