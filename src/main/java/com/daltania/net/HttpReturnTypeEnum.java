/*
 * Enumerates the return-type strings HttpResponse accepts and resolves a string to its constant.
 * Lookup compares the value case-insensitively with each canonical string, then also accepts
 * "byte_arr" and "byteArr" as spellings of "byte[]". Blank or unknown strings return the caller's
 * default, which is null in the one-argument overload; HttpResponse rejects that null with an
 * exception.
 */
package com.daltania.net;

import app.util3.StringUtil;

public enum HttpReturnTypeEnum {
	VOID("void"),
	TEXT("text"),
	BYTE_ARR("byte[]"),
	BASE64_BASIC("base64Basic"),
	BASE64_MIME("base64Mime"),
	BASE64_URL("base64Url"),
	INPUT_STREAM("inputStream"), FILE("file"),
	;

	public static HttpReturnTypeEnum toHttpReturnTypeEnum(String returnType) {
		return toHttpReturnTypeEnum(returnType, null);
	}

	private final String httpReturnType;

	private HttpReturnTypeEnum(String returnType) {
		this.httpReturnType = returnType;
	}

	public String getHttpReturnType() {
		return httpReturnType;
	}

	public static HttpReturnTypeEnum toHttpReturnTypeEnum(String returnType, HttpReturnTypeEnum defaultHttpReturnTypeEnum) {
		String value = StringUtil.trimToEmpty(returnType);

		if ("".equals(value)) {
			// continue
		} else {
			HttpReturnTypeEnum[] httpReturnTypeEnums = HttpReturnTypeEnum.values();

			for (HttpReturnTypeEnum httpReturnTypeEnum : httpReturnTypeEnums) {
				if (httpReturnTypeEnum.getHttpReturnType().equalsIgnoreCase(value)) {
					return httpReturnTypeEnum;
				}
			}

			// alternative spellings of "byte[]"
			if ("byte_arr".equalsIgnoreCase(value) || "byteArr".equalsIgnoreCase(value)) {
				return BYTE_ARR;
			}

			return defaultHttpReturnTypeEnum;
		}

		return defaultHttpReturnTypeEnum;
	}

}
