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
}
