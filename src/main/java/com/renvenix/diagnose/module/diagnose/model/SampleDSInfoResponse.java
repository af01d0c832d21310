/*
 * Response envelope from BaseResponse whose payload is one SampleDSData in data, null until set.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

public class SampleDSInfoResponse extends BaseResponse {
	private SampleDSData data;

	public SampleDSData getData() {
		return data;
	}

	public void setData(SampleDSData data) {
		this.data = data;
	}
}
