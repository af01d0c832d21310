/*
 * Distinguishes text and file items of an HTTP form by resolving a string to a constant. The
 * string is compared case-insensitively with "text" or "file". Blank or unrecognised names return
 * the supplied default, which is null in the one-argument overload.
 */
package com.daltania.net;

import app.util3.StringUtil;

public enum HttpFormItemTypeEnum {

	TEXT("text"), FILE("file"),
	;

	public static HttpFormItemTypeEnum toHttpReturnTypeEnum(String formItemType) {
		return toHttpReturnTypeEnum(formItemType, null);
	}

	private final String httpFormItemType;

	private HttpFormItemTypeEnum(String httpFormItemType) {
		this.httpFormItemType = httpFormItemType;
	}

	public String getHttpFormItemType() {
		return httpFormItemType;
	}

	public static HttpFormItemTypeEnum toHttpReturnTypeEnum(String formItemType,
			HttpFormItemTypeEnum defaultHttpFormItemTypeEnum) {
		String value = StringUtil.trimToEmpty(formItemType);

		if ("".equals(value)) {
			// continue
		} else {
			HttpFormItemTypeEnum[] httpFormItemTypeEnums = HttpFormItemTypeEnum.values();

			for (HttpFormItemTypeEnum httpFormItemTypeEnum : httpFormItemTypeEnums) {
				if (httpFormItemTypeEnum.getHttpFormItemType().equalsIgnoreCase(value)) {
					return httpFormItemTypeEnum;
				}
			}
			// An unmatched non-blank value returns the default here, and a blank one reaches the
			// final return with the same default, so both paths agree.
			return defaultHttpFormItemTypeEnum;
		}

		return defaultHttpFormItemTypeEnum;
	}

}
