/*
 * Static helpers for device and environment checks, asset and file I/O, colour formatting and
 * opening web pages in an installed browser. The browser launchers each list the installed
 * packages and pick a target by a fixed order of package names. openUri also uses
 * countBrowserApps, so a generic view intent is sent only when some activity can take it. The
 * confirmation dialog helper saves the user's checkbox choice to preferences before calling
 * openUri.
 */
package app.diagnose.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.widget.dialog.BaseDialog2;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import app.reflect.LogHelper;
import app.report2.ToastUtils2;
import prefs.PreferenceHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

public class SystemUtils {

    /**
     * Counts the activities that can view an http URI from a browsable link, which in practice are
     * the installed browsers. A null query result counts as zero, so callers can test count <= 0
     * before launching a generic view intent.
     */
    public static int countBrowserApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setDataAndType(Uri.parse("http://"), null);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        return list == null ? 0 : list.size();
    }

    /**
     * Passes the file name to AppBootstrap.findCodeMappings and returns whatever that call
     * returns.
     */
    public static List<String> loadStringList( String fileName) {
        return AppBootstrap.findCodeMappings(fileName);
    }

    /**
     * Reads the first sheet of an Excel workbook from the app assets and turns each row into a
     * CodeMapping, with the key from column KEY_COLUMN and the value from column 1. Any failure,
     * such as a missing asset, a bad workbook or a short row, is logged. The rows read so far are
     * then returned, so callers get an empty or partial list rather than an exception.
     */
    public static ArrayList<CodeMapping> readExcelRows(Context context, String fileName){
        ArrayList<CodeMapping> mapList = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        Workbook workbook = null;
        try {
            inputStream = assetManager.open(fileName);
            workbook = Workbook.getWorkbook(inputStream);
            Sheet sheet = workbook.getSheet(0);
            int numberOfSheet = workbook.getNumberOfSheets();
            int rowCount = sheet.getRows();
            int columnCount = sheet.getColumns();
            // Every row becomes an entry, including any header row; row 0 is not skipped.
            for (int i = 0; i < rowCount; i++) {
                CodeMapping codeMapping = new CodeMapping();
                codeMapping.setKey(sheet.getCell(KEY_COLUMN, i).getContents());
                codeMapping.setValue(sheet.getCell(1, i).getContents());
                mapList.add(codeMapping);
            }
        } catch (Exception e) {
            MLog.e("SystemUtils", e.toString());
        } finally {
            if (workbook != null) {
                workbook.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return mapList;
    }

    /**
     * Column index for the key; readExcelRows reads the value from column 1, which is written
     * there directly.
     */
    private static final int KEY_COLUMN = 0;

    /**
     * 游标指定列中不存在该字符串时返回 true
     */
    public static boolean notContainsValue(Cursor cursor, int index, String value) {
        // Scans from the first row with an exact, case-sensitive equals on the given column and
        // stops at the first match, so an empty cursor yields true. The cursor is left on the
        // matching row or past the last row, so callers must reposition it before reusing it.
        boolean flag = true;
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(index).equals(value)) {
                    flag = false;
                    break;
                }
            } while (cursor.moveToNext());
        }
        return flag;
    }

    /**
     * Builds a lowercase #rrggbb string and drops alpha. Example: 0xFF0A0BC8 gives red "a", padded
     * to "0a", then green "0b" and blue "c8", so the result is "#0a0bc8".
     */
    public static String colorToHex(int color) {
        StringBuffer stringBuffer = new StringBuffer();
        String red = Integer.toHexString(Color.red(color));
        String green = Integer.toHexString(Color.green(color));
        String blue = Integer.toHexString(Color.blue(color));
        // Integer.toHexString writes no leading zero, so each single-digit component is padded to
        // keep it two characters wide.
        if (red.length() == 1) {
            red = "0" + red;
        }
        if (green.length() == 1) {
            green = "0" + green;
        }
        if (blue.length() == 1) {
            blue = "0" + blue;
        }
        return stringBuffer.append('#').append(red).append(green).append(blue).toString();
    }

    /** A customised (branded) edition, which uses its own remote service address. */
    public static boolean isBrandedEdition() {
        return com.renvenix.diagnose.utils.AppBootstrap.isCustomFlag();
    }

    public static boolean isLaunchVimDevice() {
        // Exact model match, ignoring case; a model that only contains this text does not match.
        return Build.MODEL.equalsIgnoreCase("LAUNCH VIM");
    }

    /**
     * True when Build.MODEL equals any of the three listed names, ignoring case.
     */
    public static boolean isEv17Device() {
        return Build.MODEL.equalsIgnoreCase("EV17") || Build.MODEL.equalsIgnoreCase("X431_HTT") || Build.MODEL.equalsIgnoreCase("e-VIN");
    }

    /**
     * Checks only the active network. A missing connectivity service or no active network gives
     * false, and a network that is still connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo network = connMgr.getActiveNetworkInfo();
            if (network != null) {
                return network.isConnectedOrConnecting();
            }
        }
        return false;
    }

    public static boolean isX431PadDevice() {
        // Case-insensitive exact match against the eight listed model names; substrings do not
        // match.
        return Build.MODEL.equalsIgnoreCase("X-431 PAD V CN") || Build.MODEL.equalsIgnoreCase("X-431 PAD V EN") || Build.MODEL.equalsIgnoreCase("X-431 THROTTLE") || Build.MODEL.equalsIgnoreCase("Maximus 3.0") || Build.MODEL.equalsIgnoreCase("PAD V CN") || Build.MODEL.equalsIgnoreCase("PAD V EN") || Build.MODEL.equalsIgnoreCase("THROTTLE") || Build.MODEL.equalsIgnoreCase("Maximus 3.0 HD");
    }

    public static boolean isMid6901Device() {
        // Case-sensitive substring test on the full build fingerprint, so any build whose
        // fingerprint contains the marker matches.
        return Build.FINGERPRINT.contains("mid6901_ga");
    }

    public static boolean isKnownTablet() {
        // The manufacturer must equal one of two upper-case names exactly. Model substrings are
        // then paired with markers taken from Build.DISPLAY, which is stored in the variable
        // fingerPrint despite its name.
        String brand = Build.MANUFACTURER;
        if (brand.equals("LENOVO") || brand.equals("QUALCOMM")) {
            String model = Build.MODEL;
            String fingerPrint = Build.DISPLAY;
            if (model.contains("X30") && (fingerPrint.contains("_YZ") || fingerPrint.contains("_HFT") || fingerPrint.contains("_JLC") || fingerPrint.contains("_UK") || fingerPrint.contains("_SCP"))) {
                return true;
            } else {
                if (model.contains("A8-50") && fingerPrint.contains("_YZ")) {
                    return true;
                } else {
                    if (model.contains("TB3-850M") && fingerPrint.contains("_YZ") || fingerPrint.contains("_SCP")) {
                        return true;
                    } else {
                        if (model.contains("TB3-850F") && (fingerPrint.contains("_YZ") || fingerPrint.contains("_HFT") || fingerPrint.contains("_PAL") || fingerPrint.contains("_SCP"))) {
                            return true;
                        } else {
                            if (model.contains("TB3-730F") && fingerPrint.contains("_YZ")) {
                                return true;
                            } else {
                                if (model.contains("TB-8504F") && fingerPrint.contains("_YZ") || fingerPrint.contains("_SCP")) {
                                    return true;
                                } else {
                                    if (model.contains("TB-X304") && (fingerPrint.contains("_YZ") || fingerPrint.contains("PICC") || fingerPrint.contains("_SCP"))) {
                                        return true;
                                    } else {
                                        // From here on the model substring alone decides; the
                                        // display string is no longer checked.
                                        if (model.contains("TB-X704N")) {
                                            return true;
                                        } else {
                                            if (model.contains("X304N")) {
                                                return true;
                                            } else {
                                                if (model.contains("X304F")) {
                                                    return true;
                                                } else {
                                                    if (model.contains("X704N ")) {
                                                        return true;
                                                    } else {
                                                        if (model.contains("8504F")) {
                                                            return true;
                                                        } else {
                                                            return false;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Devices from any other manufacturer are never treated as known tablets.
            return false;
        }
    }

    /**
     * Shows a confirmation dialog where only button index 1 acts. It saves the checkbox state
     * under a preference key as "1" or "0", then opens the fixed site through openUri.
     */
    public static void showIdentifixDialog(final Context context) {
        BaseDialog2 dialog2 = new BaseDialog2(context, R.string.tab_menu_Identifix, R.string.identifix_dialog_tips) {
            @Override
            public void onResult(int which, boolean ischeck) {
                if (which == 1) {
                    if (ischeck) {
                        PreferenceHelper.getInstance(context).putString("show_identifix_tips", "1");
                    } else {
                        PreferenceHelper.getInstance(context).putString("show_identifix_tips", "0");
                    }
                    // The preference is written before the launch, so it is saved even when no
                    // browser is found.
                    openUri(context, Uri.parse("https://www.identifix.com"));
                }
            }
        };
        dialog2.setAlphaOnClickListener(R.string.btn_confirm, true, null);
        dialog2.setDialogType(3);
        dialog2.show();
    }

    /**
     * Opens a browser's main activity with no URL, preferring the system browser package over the
     * other candidate. If neither is installed, a toast is shown and nothing is launched.
     */
    public static void openBrowser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Package names are collected once, so each choice below is a plain list lookup.
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        List<String> installedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            installedList.add(packageInfo.packageName);
        }
        Intent intent = new Intent();
        if (installedList.contains("com.android.browser")) {
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        } else if (installedList.contains("com.android.chrome")) {
            intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
        } else {
            ToastUtils2.showToast(context, R.string.identifix_no_browser);
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Opens the fixed site URL in an explicit browser activity, checking the two packages in the
     * reverse order of openBrowser. With neither installed, a toast is shown instead of a launch.
     */
    public static void openIdentifixSite(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        List<String> installedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            installedList.add(packageInfo.packageName);
        }
        Uri uri = Uri.parse("https://www.identifix.com");
        Intent intent = new Intent();
        // This branch sets only data and an explicit component, and no action.
        if (installedList.contains("com.android.chrome")) {
            intent.setData(uri);
            intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
        } else if (installedList.contains("com.android.browser")) {
            intent.setData(uri);
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        } else {
            ToastUtils2.showToast(context, R.string.identifix_no_browser);
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Opens uri through a chain of fallbacks: the first preferred package by explicit component,
     * then the system browser if it is enabled, then a generic view intent. The generic intent is
     * sent only when countBrowserApps found at least one handler; otherwise a toast explains why
     * nothing opened.
     */
    public static void openUri(Context context, Uri uri) {
        int count = countBrowserApps(context);
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        List<String> installedList = new ArrayList<>();
        PackageInfo systemBrowser = null;
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            installedList.add(packageInfo.packageName);
            // Keeps the system browser's PackageInfo so its enabled flag can be checked below; it
            // is non-null whenever that package name is in the list.
            if (packageInfo.packageName.equals("com.android.browser")) {
                systemBrowser = list.get(i);
            }
        }
        Intent intent = new Intent();
        if (installedList.contains("com.android.chrome")) {
            intent.setData(uri);
            intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
        } else if (installedList.contains("com.android.browser")) {
            // A disabled package stays installed but cannot be launched by component, so it is
            // skipped and the code falls back to an implicit intent.
            if (systemBrowser.applicationInfo.enabled) {
                intent.setData(uri);
                intent.setAction("android.intent.action.VIEW");
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            } else {
                // With no browsable handler left the launch would find no activity, so the user is
                // told that the system browser is disabled instead.
                if (count <= 0) {
                    ToastUtils2.showToast(context, R.string.system_browser_disabled);
                    return;
                }
                intent.setData(uri);
                intent.setAction("android.intent.action.VIEW");
                // Without a component, the platform resolves the view intent to any browser, or
                // shows a chooser when several qualify.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
            }
        } else {
            if (count <= 0) {
                ToastUtils2.showToast(context, R.string.identifix_no_browser);
                return;
            }
            intent.setData(uri);
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the same package order as openUri, but takes a string URL, ignores the enabled flag and
     * falls back to scanning package names.
     */
    public static void openUrl(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        List<String> installedList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            installedList.add(packageInfo.packageName);
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        if (installedList.contains("com.android.chrome")) {
            intent.setData(uri);
            intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.Main");
        } else if (installedList.contains("com.android.browser")) {
            intent.setData(uri);
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        } else {
            // 没有 Chrome 和系统浏览器时，查找包名中含 browser 的应用
            for (int i = 0; i < installedList.size(); i++) {
                // Only the name is tested here; the intent stays implicit, so the platform chooses
                // the handler, which need not be the package that matched.
                if (installedList.get(i).contains("browser")) {
                    intent.setData(uri);
                    intent.setAction("android.intent.action.VIEW");
                    break;
                }
                // Reaching the last package without a match shows the toast. For example, with
                // three packages and none containing "browser", the method returns at i == 2.
                if (i == installedList.size() - 1) {
                    ToastUtils2.showToast(context, R.string.identifix_no_browser);
                    return;
                }
            }
        }
        // Launch errors, such as no matching activity, are caught and only printed, so callers
        // never see them.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends message as UTF-8 text to the file at path and creates the file if it is absent; the
     * parent directory is not created. Errors are printed and logged but never thrown, so callers
     * cannot tell whether the write succeeded.
     */
    public static void writeFile(String path, String message) {
        Writer writer = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the FileOutputStream with append set to true keeps the earlier content, so
            // each call adds to the end.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
            writer.append(message);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().error("writeFile() e:" + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
