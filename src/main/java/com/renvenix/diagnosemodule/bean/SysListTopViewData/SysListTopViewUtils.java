package com.renvenix.diagnosemodule.bean.SysListTopViewData;

import com.renvenix.diagnosemodule.DiagnoseBusiness;

/**
 * Answers the diagnosis engine's queries of the system list head (site and bundle queries) when
 * the app cannot run them.
 */
public class SysListTopViewUtils {
    /** The query needs a logged-in user and none is. */
    public static final int QUERY_WITH_JSON_ERROR_NO_LOGIN = 2;

    private static SysListTopViewUtils instance;

    public static synchronized SysListTopViewUtils getInstance() {
        if (instance == null) {
            instance = new SysListTopViewUtils();
        }
        return instance;
    }

    /**
     * Tells the engine that its query of that request code failed with the error, and the data, if
     * any, after it.
     */
    public void retDiagWhenFailure(int requestCode, int error, String data) {
        DiagnoseBusiness.getInstance(null).setDataFromUI2So(requestCode, error + (data == null ? "" : data));
    }
}
