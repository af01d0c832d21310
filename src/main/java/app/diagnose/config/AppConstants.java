package app.diagnose.config;

/**
 * Shared diagnosis settings.
 */
public class AppConstants {
    /** The diagnosis data folder, with a trailing separator. */
    public static String diagnoseDataDir = StoragePaths.getDataRoot();

    /** The data-stream groups of the black box record being played back or uploaded. */
    public static java.util.List<java.util.List<com.renvenix.diagnose.module.bean.diagnose.DsBean>> dsBeanListList;

    /**
     * Start time (device timestamp) of the black box record being read; 0 until its first data
     * packet sets it.
     */
    public static long diagnoseTimeMillis;

    /** The notice_type of the last push message. */
    public static String messageNoticeValue;

    /** The black box record read last (its header and data text), handed to the upload screens. */
    public static String cachedValue;

    /** Configuration and preference key: whether the printer settings entry is shown. */
    public static final String isShowPrinterSet = "is_show_printer_set";

    /** Configuration and preference key: whether dialog contents can be printed. */
    public static final String dialogContentPrint = "dialog_content_print";
    /** Trial licence: set when the device is registered, so the trial time is not counted. */
    public static boolean isFlagA;

    /** Trial licence: set while a trial diagnosis is being timed. */
    public static boolean isFlagB;

    /** Set while the remote diagnosis mask is shown. */
    public static boolean isFlagC;

    /** Set once the full-scan report of the session was sent. */
    public static boolean isFlagD;

    /** The full-scan report bundle kept for sending when the diagnosis ends. */
    public static android.os.Bundle bundleCache;

    /** The data-stream menu last shown, kept so the same menu keeps its order. */
    public static java.util.ArrayList<com.renvenix.diagnosemodule.bean.BasicSelectMenuBean> basicSelectMenuList;

    /**
     * The code of the last select menu built, -1 while none was; a menu choice sets -2, so the
     * next menu of another code refreshes the cached data-stream menu.
     */
    public static int codeMinusOne = -1;
}
