/*
 * Resolves MIME type strings used for HTTP form encodings and content types to enum constants. The
 * input is trimmed and compared case-insensitively against each constant's MIME string. Null,
 * blank or unmatched input gives the caller's default, which is null in the one-argument overload.
 */
package com.daltania.net;

public enum HttpFormEnctypeEnum {

	APPLICATION("application/x-www-form-urlencoded"), MULTIPART("multipart/form-data"),
	BINARY("application/octet-stream"), JSON("application/json"),
	XML("text/xml"), HTML("text/html"), PLAIN("text/plain"),
	PDF("application/pdf"), DOWNLOAD("application/x-download")
	;

	public static HttpFormEnctypeEnum toHttpFormEnctypeEnum(String mime) {
		return toHttpFormEnctypeEnum(mime, null);
	}

	private final String mime;

	private HttpFormEnctypeEnum(String mime) {
		this.mime = mime;
	}

	public String getMime() {
		return mime;
	}

	public static HttpFormEnctypeEnum toHttpFormEnctypeEnum(String mime, HttpFormEnctypeEnum defaultValue) {
		String mimeValue;
		if (mime == null) {
			mimeValue = "";
		} else {
			mimeValue = mime.trim();
		}

		if ("".equals(mimeValue)) {
			//continue
		} else {
			HttpFormEnctypeEnum[] formEnctypeEnums = HttpFormEnctypeEnum.values();

			for (HttpFormEnctypeEnum httpFormEnctypeEnum : formEnctypeEnums) {
				// The whole string must match, so a value carrying parameters such as
				// "application/json; charset=UTF-8" finds no constant.
				if (httpFormEnctypeEnum.getMime().equalsIgnoreCase(mimeValue)) {
					return httpFormEnctypeEnum;
				}
			}
		}

		return defaultValue;
	}
}
