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

    /**
     * The two app ids of the tool-dealer edition (the default one and the MaxFlex one), as
     * stored under "MATCO_APPID" at start; with either, the dealer's reset commands are allowed.
     */
    public static final String MATCO_APP_ID = "matco";
    public static final String MATCO_ALT_APP_ID = "matco_maxflex";

    /** The dealer edition's tyre-pressure reset, the command named without the T. */
    public static final String MATCO_SPECIAL_COMMAND = "RESETPMS";
}
