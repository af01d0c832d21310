/*
 * Holds the result of an HTTP exchange: status code, a validated return-type string, content
 * length and encoding, response headers, the returned value and a connection object.
 * getContentType does a case-insensitive lookup through HttpHeaders, and
 * getFlatResponseHeaderValue tries the exact, lower-case and upper-case spellings of a name.
 * getFlatResponseHeaders joins each header's values with commas under lower-cased keys.
 * Return-type strings pass through HttpReturnTypeEnum, so only its canonical spellings are stored.
 * The header map given to setResponseHeaders is kept by reference and handed out only as an
 * unmodifiable view or an empty map.
 */
package com.daltania.net;

import app.http.HttpHeaders;
import app.logging.LogFactory;
import app.logging.Logger;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpResponse implements Serializable {

	public static Logger logger = LogFactory.getLog(HttpResponse.class);

	private static final long serialVersionUID = 1L;

	private int httpStatusCode;

	/**
	 * @see HttpReturnTypeEnum
	 */
	private String returnType;

	private long contentLengthLong;

	private String contentEncoding;

	private Map<String, List<String>> responseHeaders;

	private Object returnValue;

	private Object httpConnection;

	public HttpResponse() {
		// A response that is never populated therefore reads as status 500 with length -1
		// (unknown). Its returnType stays null, unlike the two other constructors, which always
		// set a recognised type.
		this.httpStatusCode = 500;
		this.contentLengthLong = -1L;
	}

	public String getContentEncoding() {
		return contentEncoding;
	}

	public long getContentLengthLong() {
		return contentLengthLong;
	}

	/**
	 *  示例 Content-Type := type "/" subtype *[";" parameter]
	 *       示例 text/html; charset=ISO-8859-4
	 */
	public String getContentType() {
		List<String> headerValueList = HttpHeaders.getValueIgnoreCase(responseHeaders, "Content-Type");
		// A null list maps to -1, so one size check covers both a missing header and an empty
		// value list.
		int headerValueSize = headerValueList == null ? -1 : headerValueList.size();
		if (headerValueSize > 0) {
			// When Content-Type occurs several times the last value wins, e.g. ["text/plain",
			// "text/html; charset=ISO-8859-4"] returns the second.
			return headerValueList.get(headerValueSize - 1);
		}
		return null;
	}

	public String getFlatResponseHeaderValue(String headerName) {
		if (responseHeaders == null) {
			return null;
		}
		// A null name is looked up as the literal key "null" instead of failing in the case
		// conversions below.
		if (headerName == null) {
			headerName = "null";
		}
		List<String> list = null;
		// Only these three spellings are tried, so a key stored as "Content-type" is not found by
		// "content-type". Locale.US keeps the case conversion independent of the default locale.
		if (responseHeaders.containsKey(headerName)) {
			list = responseHeaders.get(headerName);
		} else if (responseHeaders.containsKey(headerName.toLowerCase(Locale.US))) {
			list = responseHeaders.get(headerName.toLowerCase(Locale.US));
		} else if (responseHeaders.containsKey(headerName.toUpperCase(Locale.US))) {
			list = responseHeaders.get(headerName.toUpperCase(Locale.US));
		}
		if (list == null) {
			return null;
		}
		// An empty list gives "" rather than null, which lets callers tell a present header with
		// no values from an absent one.
		if (list.isEmpty()) {
			return "";
		}
		StringBuilder headerValue = new StringBuilder();
		for (String v : list) {
			// Each value is prefixed with a comma and the leading comma is removed afterwards,
			// e.g. ["a", "b"] builds ",a,b" and then returns "a,b".
			headerValue.append(',');
			headerValue.append(v);
		}
		if (headerValue.length() >= 1) {
			headerValue.delete(0, 1);
		}
		return headerValue.toString();
	}

	public Map<String, String> getFlatResponseHeaders() {
		if (responseHeaders == null || responseHeaders.isEmpty()) {
			return Collections.emptyMap();
		}
		Map<String, String> headers = new HashMap<String, String>();
		for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
			StringBuilder headerValue = new StringBuilder();
			// Entries whose value list is null are left out of the result, while empty lists
			// produce "".
			if (entry.getValue() != null) {
				for (String v : entry.getValue()) {
					headerValue.append(',');
					headerValue.append(v);
				}
				if (headerValue.length() >= 1) {
					headerValue.delete(0, 1);
				}
				// Keys are lower-cased, so keys differing only in case, such as "Set-Cookie" and
				// "set-cookie", collide and whichever is iterated last overwrites the other.
				String headerName = entry.getKey() == null ? "null" : entry.getKey().toLowerCase(Locale.US);
				if (logger.isTraceEnabled()) {
					logger.debug("headerName=" + headerName + " headerValue=" + headerValue);
				}
				headers.put(headerName, headerValue.toString());
			}
		}
		return Collections.unmodifiableMap(headers);
	}

	public Object getHttpConnection() {
		return httpConnection;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public Map<String, List<String>> getResponseHeaders() {
		// This is a read-only view, not a copy: later changes to the map passed to
		// setResponseHeaders show through it.
		if (responseHeaders == null || responseHeaders.isEmpty()) {
			return Collections.emptyMap();
		}
		return Collections.unmodifiableMap(responseHeaders);
	}

	/**
	 * @return the return type as given by {@link HttpReturnTypeEnum#getHttpReturnType()}
	 */
	public String getReturnType() {
		return returnType;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public void setContentEncoding(String contentEncoding) {
		this.contentEncoding = contentEncoding;
	}

	public void setContentLengthLong(long contentLengthLong) {
		this.contentLengthLong = contentLengthLong;
	}

	public void setHttpConnection(Object httpConnection) {
		this.httpConnection = httpConnection;
	}

	public void setHttpStatusCode(int httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}

	public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
		this.responseHeaders = responseHeaders;
	}

	public void setReturnType(String returnType) {
		// Only strings HttpReturnTypeEnum recognises are accepted, and its canonical spelling is
		// stored, so "BYTEARR" is saved as "byte[]". Blank or unknown input throws
		// IllegalArgumentException and leaves the old value in place.
		HttpReturnTypeEnum httpReturnTypeEnum = HttpReturnTypeEnum.toHttpReturnTypeEnum(returnType);
		if (httpReturnTypeEnum == null) {
			throw new IllegalArgumentException("returnType=" + returnType + " httpReturnTypeEnum=" +httpReturnTypeEnum);
		}
		this.returnType = httpReturnTypeEnum.getHttpReturnType();
	}

	public void setReturnValue(Object returnValue) {
		this.returnValue = returnValue;
	}

	@Override
	public String toString() {
		// httpConnection is left out of this text, while returnValue and the header map are
		// rendered through their own toString.
		StringBuilder builder = new StringBuilder(1000);
		builder.append("HttpResponse [httpStatusCode=");
		builder.append(httpStatusCode);
		builder.append(", returnType=");
		builder.append(returnType);
		builder.append(", contentLengthLong=");
		builder.append(contentLengthLong);
		builder.append(", contentEncoding=");
		builder.append(contentEncoding);
		builder.append(", returnValue=");
		builder.append(returnValue);
		builder.append(", responseHeaders=");
		builder.append(responseHeaders);
		builder.append("]");
		return builder.toString();
	}

	public HttpResponse(int httpStatusCode) {
		// Defaults the return type to the canonical "text" spelling.
		this(httpStatusCode, HttpReturnTypeEnum.TEXT.getHttpReturnType());
	}

	public HttpResponse(int httpStatusCode, String returnType) {
		// Validates returnType the same way setReturnType does, so an unknown type makes
		// construction throw IllegalArgumentException.
		this.contentLengthLong = -1L;
		this.httpStatusCode = httpStatusCode;
		HttpReturnTypeEnum httpReturnTypeEnum = HttpReturnTypeEnum.toHttpReturnTypeEnum(returnType);
		if (httpReturnTypeEnum == null) {
			throw new IllegalArgumentException("returnType=" + returnType + " httpReturnTypeEnum=" +httpReturnTypeEnum);
		}
		this.returnType = httpReturnTypeEnum.getHttpReturnType();
	}
}
