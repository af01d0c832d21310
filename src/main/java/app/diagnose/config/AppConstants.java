package app.diagnose.config;

/**
 * Shared diagnosis settings.
 */
public class AppConstants {
    /** The diagnosis data folder, with a trailing separator. */
    public static String diagnoseDataDir = StoragePaths.getDataRoot();

    /**
     * Start time (device timestamp) of the black box record being read; 0 until its first data
     * packet sets it.
     */
    public static long diagnoseTimeMillis;

    /** The black box record read last (its header and data text), handed to the upload screens. */
    public static String cachedValue;

    /** Configuration and preference key: whether the printer settings entry is shown. */
    public static final String isShowPrinterSet = "is_show_printer_set";

    /** Configuration and preference key: whether dialog contents can be printed. */
    public static final String dialogContentPrint = "dialog_content_print";
}
