package app.diagnose.config;

import android.content.Context;
import android.text.TextUtils;

import com.evratix.common.config.ApplicationConfig;

import java.io.File;

/**
 * Where the diagnosis files live. Everything sits under one root in the app's external files
 * folder: per serial number the vehicle software ("&lt;root&gt;/&lt;serial&gt;/"), and beside it
 * downloads, logs, feedback, reports and firmware. Methods that take "create" make the folder.
 */
public class StoragePaths {
    public static final String ROOT_NAME = "EvtaVo";
    /** Install path of the package being diagnosed, set by the software list. */
    public static String packagePath = "";

    private static String rootDir;

    /** The instance form, for callers that hold a helper: the same folders as the static methods. */
    public StoragePaths(Context context) {
    }

    /** One installed version of a package: &lt;vehicles&gt;/&lt;package&gt;/&lt;version&gt;. */
    public String getSoftPackagePath(Context context, String serialNo, String softPackageId, String version) {
        return getDiagnosePath(serialNo, false) + File.separator + softPackageId + File.separator + version;
    }

    public String getCarVersionPath(Context context, String serialNo, String softPackageId, String version) {
        return getSoftPackagePath(context, serialNo, softPackageId, version);
    }

    public String getDiagPath(Context context, String serialNo, String softPackageId, String version) {
        return getSoftPackagePath(context, serialNo, softPackageId, version);
    }

    /** The diagnosis library of a version: the version folder itself. */
    public String getLibPath(Context context, String serialNo, String softPackageId, String version) {
        return getSoftPackagePath(context, serialNo, softPackageId, version);
    }

    /** The function parameters of a version (FunPara.so and the like): &lt;version&gt;/FunPara. */
    public String getFunParaDir(Context context, String serialNo, String softPackageId, String version) {
        return getSoftPackagePath(context, serialNo, softPackageId, version) + File.separator + "FunPara";
    }

    /** The root folder, without a trailing separator. */
    public static synchronized String getRootDir() {
        if (rootDir == null) {
            Context context = ApplicationConfig.context;
            File base = null;
            if (context != null) {
                base = context.getExternalFilesDir(null);
                if (base == null) base = context.getFilesDir();
            }
            rootDir = new File(base == null ? new File(System.getProperty("java.io.tmpdir")) : base, ROOT_NAME).getAbsolutePath();
            new File(rootDir).mkdirs();
        }
        return rootDir;
    }

    public static String getRootPath() { return getRootDir(); }
    public static String getBasePath() { return getRootDir(); }
    public static String getDefaultPath() { return getRootDir(); }
    public static String getPath() { return getRootDir(); }
    public static String getDataRoot() { return getRootDir() + File.separator; }
    /** The folder the vehicle software paths (serial/Diagnostic/Vehicles/...) are relative to. */
    public static String getDiagnosePath() { return getRootDir(); }

    /** dir/name, made if missing. */
    public static String getDirPath(String dir, String name) {
        File f = new File(dir, name);
        f.mkdirs();
        return f.getAbsolutePath();
    }

    /** dir/name/ (made if missing), with the trailing separator its callers append file names to. */
    public static String joinPath(String dir, String name) { return getDirPath(dir, name) + File.separator; }
    public static String getSubPath(String dir, String name) { return getDirPath(dir, name); }

    private static String dir(String name) {
        return getDirPath(getRootDir(), name);
    }

    /** &lt;root&gt;/&lt;serialNo&gt;/ with a trailing separator; made when create is true. */
    public static String getPath(String serialNo, boolean create) {
        File f = new File(getRootDir(), TextUtils.isEmpty(serialNo) ? "default" : serialNo);
        if (create) f.mkdirs();
        return f.getAbsolutePath() + File.separator;
    }

    public static String getSnDirectory(String serialNo, boolean create) { return getPath(serialNo, create); }
    public static String getSerialDir(String serialNo, boolean create) { return getPath(serialNo, create); }
    /** What a firmware or calibration package unpacks into: the serial's folder (firmware lands in its Diagnostic/Configure/Download). */
    public static String getSoftRootPath(String serialNo, boolean create) { return getPath(serialNo, create); }
    public static String getSerialNumberDir(String serialNo) { return getPath(serialNo, true); }

    /** The vehicle software of serialNo: &lt;root&gt;/&lt;serial&gt;/Diagnostic/Vehicles. */
    public static String getDiagnosePath(String serialNo, boolean create) {
        File f = new File(getPath(serialNo, create), "Diagnostic" + File.separator + "Vehicles");
        if (create) f.mkdirs();
        return f.getAbsolutePath();
    }

    public static String getSoftDir(String serialNo, boolean create) { return getDiagnosePath(serialNo, create); }
    public static String getSoftPath(String serialNo, boolean create) { return getDiagnosePath(serialNo, create); }
    public static String getPackageInstallPath(String serialNo, boolean create) { return getDiagnosePath(serialNo, create); }
    public static String getSoftBasePath(String serialNo, boolean create) { return getDiagnosePath(serialNo, create); }

    public static String getLicenseDir(String serialNo) {
        File f = new File(getPath(serialNo, true), "License");
        f.mkdirs();
        return f.getAbsolutePath();
    }

    public static String getDiagnosticPath() { return dir("Diagnostic"); }
    public static String getCurrentPath() { return dir("Diagnostic"); }
    public static String getConfigDir(Context context) { return dir("Configure"); }
    public static String getDataPath() { return dir("data"); }
    public static String getDownloadDir() { return dir("download"); }
    public static String getDownloadFolder() { return dir("download"); }
    public static String getDownloadPath() { return dir("download"); }
    public static String getFeedbackDir() { return dir("feedback"); }
    public static String getFeedbackTempDir() { return dir("feedback_temp"); }
    public static String getOfflineFeedbackDir() { return dir("feedback_offline"); }
    public static String getImagesPath() { return dir("images"); }
    public static String getLocalReportPath() { return dir("report"); }
    public static String getLogDir() { return dir("log"); }
    public static String getLogPath() { return dir("log"); }
    public static String getDiagnoseLogPath() { return dir("diagnose_log"); }
    public static String getSpecialDiagnoseLogDir() { return dir("diagnose_log_special"); }
    public static String getSpecificLogsPath() { return dir("specific_logs"); }
    public static String getRecordReadDir() { return dir("record"); }
    public static String getRecordWriteDir() { return dir("record"); }
    public static String getTempFilePath() { return dir("temp"); }
    public static String firmwareDir() { return dir("firmware"); }
    public static String getBinVersionPath() { return dir("firmware") + File.separator + "binversion.ini"; }
    public static String getDiagFilePath(Context context) { return dir("Diagnostic"); }

    /** Name of the device saved at the last Bluetooth pairing. */
    public static String getSavedName() {
        Context context = ApplicationConfig.context;
        return context == null ? "" : prefs.PreferenceHelper.getInstance(context).getString("bluetooth_name", "");
    }

    /** path as it is when absolute, else under the root. */
    public static String resolve(String path) {
        if (TextUtils.isEmpty(path)) return getRootDir();
        return new File(path).isAbsolute() ? path : new File(getRootDir(), path).getAbsolutePath();
    }

    /** libPath joined onto base unless it is absolute. */
    public static String resolvePath(String base, String libPath) {
        if (TextUtils.isEmpty(libPath)) return base;
        return new File(libPath).isAbsolute() && libPath.startsWith(base) ? libPath : new File(base, libPath).getAbsolutePath();
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** A file or folder at path (relative paths under the root) exists. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(resolve(path)).exists();
    }

    public static boolean fileExists(String path) { return exists(path); }

    /** The file at path (relative paths under the root) holds marker. */
    public static boolean containsMarker(String path, String marker) {
        if (!exists(path)) return false;
        File f = new File(resolve(path));
        if (f.isDirectory()) return new File(f, marker).exists();
        String text = FileUtils2.readFileText(f.getAbsolutePath());
        return text != null && text.contains(marker);
    }

    /** The library folder (relative paths under the root) carries flag in its "d" file. */
    public static boolean readFlag(String libPath, String flag) {
        return containsMarker(resolve(libPath) + File.separator + "d", flag);
    }

    public static boolean hasDiagLibrary(String libPath, String flag) {
        return readFlag(libPath, flag);
    }

    /**
     * The VIN list of a version, relative to the root (callers put getRootPath() in front):
     * /&lt;serial&gt;/Diagnostic/Vehicles/VINLIST/&lt;version&gt;/.
     */
    public String getVinListPath(Context context, String serialNo, String vin, String version) {
        return File.separator + serialNo + File.separator + "Diagnostic" + File.separator + "Vehicles"
                + File.separator + "VINLIST" + File.separator + version + File.separator;
    }
}
