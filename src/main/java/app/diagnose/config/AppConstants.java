package app.diagnose.config;

/**
 * Shared diagnosis settings.
 */
public class AppConstants {
    /** The diagnosis data folder, with a trailing separator. */
    public static String diagnoseDataDir = StoragePaths.getDataRoot();
}
