package app.config5;

/**
 * 应用程序常量
 */
public final class AppConstants {
    /** 调试模式 */
    public static final boolean DEBUG_MODE = false;

    /**
     * As a compile-time constant, its value is inlined into callers at build.
     */
    public static final String  BUILD_TYPE = "release";

    public static final String DIAG_TYPE = "diag";
    public static final String SOCKET_PACKAGE = "com.renvenix.socket";

    /** The app ids a Matco build stores under MATCO_APPID (the default one and the maxflex one). */
    public static final String MATCO_APP_ID = common.MatcoKeys.defaultAppId;
    public static final String MATCO_ALT_APP_ID = common.MatcoKeys.maxflexAppId;

    /** The Matco reset command besides the RESET* ones AppUtils lists. */
    public static final String MATCO_SPECIAL_COMMAND = "RESETSPECIAL";
}
