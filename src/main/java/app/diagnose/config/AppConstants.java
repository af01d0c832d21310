package app.diagnose.config;

/**
 * Shared diagnosis settings.
 */
public class AppConstants {
    /** The diagnosis data folder, with a trailing separator. */
    public static String diagnoseDataDir = StoragePaths.getDataRoot();

    /** Configuration and preference key: whether the printer settings entry is shown. */
    public static final String isShowPrinterSet = "is_show_printer_set";

    /** Configuration and preference key: whether dialog contents can be printed. */
    public static final String dialogContentPrint = "dialog_content_print";
}
