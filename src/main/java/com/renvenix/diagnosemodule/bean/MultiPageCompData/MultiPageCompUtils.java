package com.renvenix.diagnosemodule.bean.MultiPageCompData;

/**
 * State of the multi-page display of a diagnosis session: the script result the page's web view
 * returned last.
 */
public class MultiPageCompUtils {
    private static MultiPageCompUtils instance;
    private String htmlJsRet;

    public static synchronized MultiPageCompUtils getInstance() {
        if (instance == null) {
            instance = new MultiPageCompUtils();
        }
        return instance;
    }

    public void setHtmlJsRet(String htmlJsRet) {
        this.htmlJsRet = htmlJsRet;
    }

    /** Forgets the session's multi-page state when the session ends. */
    public void clear() {
        htmlJsRet = null;
    }
}
