/*
 * Lists HTTP request methods and resolves a method name to its constant. The name is trimmed and
 * compared case-insensitively, so " post" yields POST. Null, blank or unlisted names such as
 * "CONNECT" return the default, which is null in the one-argument overload.
 */
package com.daltania.net;

public enum HttpMethodEnum {

	GET("GET"),
	POST("POST"),
	HEAD("HEAD"),
	PUT("PUT"),
	DELETE("DELETE"),
	OPTIONS("OPTIONS"),
	TRACE("TRACE"), //HTTP method TRACE causes the origin server to loop back a received request message to the client
	PATCH("PATCH"),
	;

	public static HttpMethodEnum toHttpMethodEnum(String name) {
		return toHttpMethodEnum(name, null);
	}

	/**
	 * For every constant the stored string equals the constant's identifier, so getName and name()
	 * return equal strings.
	 */
	private final String name;

	private HttpMethodEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static HttpMethodEnum toHttpMethodEnum(String name, HttpMethodEnum defaultHttpMethodEnum) {
		String value;
		if (name == null) {
			value = "";
		} else {
			value = name.trim();
		}

		if ("".equals(value)) {
			// continue
		} else {
			HttpMethodEnum[] httpMethodEnums = HttpMethodEnum.values();
			for (HttpMethodEnum httpMethodEnum : httpMethodEnums) {
				if (httpMethodEnum.getName().equalsIgnoreCase(value)) {
					return httpMethodEnum;
				}
			}
		}

		return defaultHttpMethodEnum;
	}
}
