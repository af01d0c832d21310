package com.daltania.enums;

/** Sort order of the form items HttpUtil.toRequestBody writes. */
public enum OrderByEnum {
	ASC,
	DESC
}
