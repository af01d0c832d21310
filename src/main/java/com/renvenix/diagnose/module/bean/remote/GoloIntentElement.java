/*
 * Collects string constants used as intent extra keys and action names. Each action constant's
 * value is the same text as its own name.
 */
package com.renvenix.diagnose.module.bean.remote;

public class GoloIntentElement {

	/**
	 * The constructor does nothing, and every member is static, so an instance carries no state.
	 */
	public GoloIntentElement() {

	}

	/**
	 * These two are extra keys whose values are short lowercase words, unlike the action
	 * constants.
	 */
	public static final String KEY_REPORT_URL = "url";
	public static final String KEY_APPRAISE_ID = "id";
	/**
	 * 视频播放
	 */
	public static final String ACTION_VIDEO_PLAY = "ACTION_VIDEO_PLAY";
	/**
	 * 本地文件
	 */
	public static final String ACTION_LOCALFILE = "ACTION_LOCALFILE";
	public static final String ACTION_SELECT_SOFT = "ACTION_SELECT_SOFT";
	/**
	 * WEB远程故障树可用车系文件
	 */
	public static final String ACTION_SELECT_WEB_REMOTE_SOFT="ACTION_SELECT_WEB_REMOTE_SOFT";
	/**
	 * 故障提交
	 */
	public static final String ACTION_REPORT = "ACTION_REPORT";
	/**
	 * 远程文件
	 */
	public static final String ACTION_REPORTFILE = "ACTION_REPORTFILE";
	/**
	 * 评价
	 */
	public static final String ACTION_APPRAISE = "ACTION_APPRAISE";
	
	/**
	 * 关闭远程专用的
	 */
	public static final String ACTION_CLOSE_SOFT = "ACTION_CLOSE_SOFT";
}
