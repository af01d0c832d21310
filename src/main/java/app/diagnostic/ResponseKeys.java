/*
 * Names the response map keys for result code, message, data and detail.
 */
package app.diagnostic;

public class ResponseKeys {
	/**
	 * 响应结果码的Key
	 */
	public static final String KEY_CODE = "code";
	/**
	 * 响应结果信息的Key
	 */
	public static final String KEY_MESSAGE = "message";
	/**
	 * 响应结果的Key
	 */
	public static final String KEY_DATA = "data";
	/**
	 * 响应详细信息的Key
	 */
	public static final String KEY_DETAIL = "detail";
}
