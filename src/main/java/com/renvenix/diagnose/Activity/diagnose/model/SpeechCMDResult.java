/*
 * Serializable result of a speech command, holding a command ID, text content and an integer
 * result code, with constants for handling outcomes and AI status codes. The content setter strips
 * a leading bracketed prefix before it stores the text.
 */
package com.renvenix.diagnose.Activity.diagnose.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SpeechCMDResult implements Serializable {

    private int cmdID;
    private String content;
    private int result;

    public static final int DEAL_SUCCESS = 0;
    public static final int DEAL_SUCCESS_FIX = 1;
    public static final int DEAL_SUCCESS_FIX_SHOW = 2;
    public static final int DEAL_ERROR = -1;

    /**
     * AI识别成功
     */
    public static final int STAUTS_SUCCESS = 160;
    /**
     * AI不支持该sn
     */
    public static final int STAUTS_AI_NOT_SUPPORT_SN = 161;
    /**
     * AI需要再次获取匹配到的sn
     */
    public static final int STAUTS_AI_NEED_SELECT_SN = 162;
    /**
     * AI需要登录
     */
    public static final int STAUTS_NEED_LOGIN = 163;
    /**
     * AI需要下载自动搜索
     */
    public static final int STAUTS_AI_DOWNLOAD_AUTOSEARCH = 164;
    /**
     * AI 车型是否应用
     */
    public static final int STAUTS_IS_DIAGFLAG = 165;

    public int getCmdID() {
        return cmdID;
    }

    public String getContent() {
        return content;
    }

    public int getResult() {
        return result;
    }

    public void setCmdID(int cmdID) {
        this.cmdID = cmdID;
    }

    public void setContent(String content) {
        // Drops everything up to and including the first ']', but only when that ']' is not the
        // last character: "[12]open door" becomes "open door", while "abc]", an empty string or
        // null is stored unchanged.
        if (!TextUtils.isEmpty(content) && content.contains("]") && content.indexOf("]") < content.length() - 1) {
            content = content.substring(content.indexOf("]") + 1);
        }
        this.content = content;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
