/*
 * Names three modes for HTTP header names and resolves a setting string to one of them. The input
 * is trimmed and matched case-insensitively against "Common", "LowerCase" and "original". Null,
 * blank or unknown settings yield the supplied default, which is null in the one-argument
 * overload.
 */
package com.daltania.net;

public enum HttpHeaderNameTypeEnum {
	COMMON("Common"), LOWER_CASE("LowerCase"), ORIGINAL("original"),
	;

	public static HttpHeaderNameTypeEnum toHttpHeaderNameTypeEnum(String headerNameType) {
		return toHttpHeaderNameTypeEnum(headerNameType, null);
	}

	private final String headerNameType;

	private HttpHeaderNameTypeEnum(String headerNameType) {
		this.headerNameType = headerNameType;
	}

	public String getHeaderNameType() {
		return headerNameType;
	}

	public static HttpHeaderNameTypeEnum toHttpHeaderNameTypeEnum(String headerNameType,
			HttpHeaderNameTypeEnum defaultHttpHeaderNameTypeEnum) {
		String value;

		// Null becomes "" so that null and whitespace-only input share the blank path, while "
		// lowercase " trims and resolves to LOWER_CASE.
		if (headerNameType == null) {
			value = "";
		} else {
			value = headerNameType.trim();
		}

		if ("".equals(value)) {
			// continue
		} else {
			HttpHeaderNameTypeEnum[] httpHeaderNameTypeEnums = HttpHeaderNameTypeEnum.values();

			for (HttpHeaderNameTypeEnum httpHeaderNameTypeEnum : httpHeaderNameTypeEnums) {
				if (httpHeaderNameTypeEnum.getHeaderNameType().equalsIgnoreCase(value)) {
					return httpHeaderNameTypeEnum;
				}
			}

			return defaultHttpHeaderNameTypeEnum;
		}

		return defaultHttpHeaderNameTypeEnum;
	}
}
