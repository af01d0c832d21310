/*
 * Static helpers for an Android diagnostic app that start companion apps through explicit
 * component intents, validate and normalize strings, parse a brace-delimited auto-search reply,
 * and save or load Serializable objects in app-private files. The launchers first check with
 * isPackageInstalled and, for the plate scanner, compare the installed version name against
 * minPlateVersion through getPackageVersionName and compareVersion. The rapid-click guard keeps
 * its last time and mode in public static fields shared by every caller. isValidFileName builds on
 * isInvalidXmlChar, and isDigitsOrDecimal builds on isNumericFormat.
 */
package app.util2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvenix.common.tools.model.AutoSearchSoftInfo;
import com.renvenix.common.tools.model.CarzooInfo;
import com.renvenix.common.tools.model.ResultFromAutoSearch;
import com.evratix.common.utils.MLog;

import app.config5.AppConstants;
import prefs.PreferenceHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds no instance state; the only mutable state is the two static rapid-click fields, which
 * checkRapidClick updates under the class lock.
 */
public class AppUtils {
    /**
     * Each activity constant below is its package plus ".activity.CaptureActivity";
     * startScannerActivity chooses one package and activity pair by its type argument.
     */
    public static final String vinScannerPackage = "com.renvenix.x431pro.scanner.vin";
    public static final String vinScannerActivity = vinScannerPackage + ".activity.CaptureActivity";
    public static final String scannerPackage = "com.renvenix.x431pro.scanner";
    public static final String scannerActivity = scannerPackage + ".activity.CaptureActivity";
    public static final String minPlateVersion = "1.00.010";//要求车牌扫描的最低版本

    //智联扫描模块扫驾驶证号码
    public static final String toolsPackage = "com.renvenix.x431pro.scanner.tools";
    public static final String toolsActivity = toolsPackage + ".activity.CaptureActivity";

    /**
     * 重复点击的最小时间差阈值
     */
    private final static long MIN_INTERVAL_MILLIS = 1500;
    /**
     * 上一次重复点击控制记录计时器的时刻
     */
    public static long lastToggleTime = 0;
    /**
     * 上一次重复点击控制的记录计数器
     */
    public static int lastToggleMode = 0;
    /**
     * 打开车无忧Wallet App 定位的界面
     */

    public static void openWalletLogin(Context context)
    {
        // Any failure, such as the target app not being installed, is caught and printed, so
        // callers get no signal that nothing opened.
        try{
            Intent intent = new Intent();
            // Needed because the Context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.zenmeno.wallet", "com.zenmeno.wallet.ui.activity.common.LoginAndRegisterActivity"));
            // The receiving login screen reads this int extra; the value 1 is passed as is.
            intent.putExtra("startup_type", 1);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 主版本号.次版本号.修订版本号
     *
     * @param currentVersion 设备上的版本
     * @param targetVersion  期望升级到的版本
     * @return 负数：低于期望版本；0：相同版本；正数：高于期望版本
     * @throws Exception 参数为null时
     */
    public static int compareVersion(String currentVersion, String targetVersion) throws Exception {
        // Null is the only input rejected up front; empty or malformed strings go through the
        // split and compare below.
        if (currentVersion == null || targetVersion == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArray1 = currentVersion.split("\\.");//注意此处为正则匹配，不能用"."；
        String[] versionArray2 = targetVersion.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArray1.length, versionArray2.length);//取最小长度值
        int diff = 0;
        // Each dot-separated segment is compared first by length and then lexically, so digit
        // strings of equal length order numerically. Example: "1.00.010" against "1.00.9" gives
        // segment lengths 3 and 1, so diff is 2 and current is higher. "1.2" against "1.2.1"
        // matches on both shared segments, leaving diff 0 and falling through to the segment-count
        // difference of -1.
        while (idx < minLength
                && (diff = versionArray1[idx].length() - versionArray2[idx].length()) == 0 //先比较长度
                && (diff = versionArray1[idx].compareTo(versionArray2[idx])) == 0) {//再比较字符
            ++idx;
        }
        //如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
        diff = (diff != 0) ? diff : versionArray1.length - versionArray2.length;
        return diff;
    }

    /**
     * 获取应用名称
     *
     * @param context
     */
    public static String getAppLabel(Context context) {
        try {
            // Reads the label resource id from this app's own package info and resolves it through
            // the current resources, so the result follows the device locale.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException.
        return "";
    }

    /**
     * 功能：用于品牌数据统一化，例如有的是TJTOYOTA，有的是TOYOTA，在这里统一过滤名称
     * 例如：强制将TJTOYOTA转换为TOYOTA
     *
     * @param system
     * @return
     */
    public static String normalizeBrand(String system) {
        // The map is rebuilt on every call. Lookup is exact and case-sensitive, so a lowercase key
        // does not match. Each name maps to its target in one step; no chaining is applied.
        Map<String, String> mapping = new HashMap<>();
        mapping.put("MAYBACH", "BENZ");
        mapping.put("MINI", "BMW");
        mapping.put("HCBMW", "BMW");
        mapping.put("ROLLSROYCE", "BMW");
        mapping.put("BENTLEY", "VW");
        mapping.put("BUGATTI", "VW");
        mapping.put("LAMBORGHINI", "VW");
        mapping.put("FUKANG", "CITROEN");

        mapping.put("DFPEUGEOT", "PEUGEOT");

        mapping.put("ABARTH", "FIAT");
        mapping.put("LANCIA", "FIAT");
        mapping.put("ROMEO", "FIAT");
        mapping.put("NJFIAT", "FIAT");

        mapping.put("GMSA", "OPEL");
        mapping.put("VAUXHALL", "OPEL");

        mapping.put("DACIA", "RENAULT");

        mapping.put("CHANGANFORD", "USAFORD");
        mapping.put("LINCOLN", "USAFORD");
        mapping.put("EUROFORD", "USAFORD");
        mapping.put("BUICK", "GM");
        mapping.put("CADILLAC", "GM");
        mapping.put("CHEVROLET", "GM");

        mapping.put("DODGE", "CHRYSLER");
        mapping.put("JEEP", "CHRYSLER");

        mapping.put("CHCHEVROLET","SGM");     //雪佛兰=>上海通用
        mapping.put("CHBUICK","SGM");
        mapping.put("CHCADILLAC","SGM");

        mapping.put("YQMAZDA", "MAZDA");

        mapping.put("LEXUS", "TOYOTA");
        mapping.put("TJTOYOTA", "TOYOTA");

        mapping.put("INFINITI", "NISSAN");
        mapping.put("DFNISSAN", "NISSAN");

        mapping.put("ACURA", "HONDA");
        mapping.put("DFHONDA", "HONDA");
        mapping.put("GZHONDA", "HONDA");
        mapping.put("TLISUZU", "JPISUZU");
        mapping.put("JAGUAR", "LANDROVER");
        mapping.put("JIANGHUAI", "JACTY");
        mapping.put("CHSUZUKI", "CHANGHE");
        mapping.put("GQMITSUBISHI","MITSUBISHI");
        // Names not in the map, null included, come back unchanged, because HashMap allows a null
        // key to be looked up.
        if (mapping.containsKey(system)) {
            return mapping.get(system);
        } else {
            return system;
        }
    }

    /**
     * 获取某个已安装App版本名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return App版本名
     */
    public static String getPackageVersionName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Returns "0" both when the package is missing and when no info comes back;
            // startScannerActivity passes that "0" into compareVersion, where it ranks below
            // "1.00.010".
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
            return "0";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 将不带,号的字符拼接成带,号的字符串
     *
     * @param strsList
     */
    public static String joinWithComma(List<String> strsList) {
        String str = "";
        // A null or empty list gives "", which cannot be told apart from a list holding one empty
        // string.
        if (strsList == null || strsList.size() == 0) {
            return str;
        }
        // The separator goes after every element but the last, so ["a", "b", "c"] becomes "a,b,c".
        // Null elements come out as the text "null".
        for (int i = 0; i < strsList.size(); i++) {
            if (i == strsList.size() - 1) {
                str = str + strsList.get(i);
            } else {
                str = str + strsList.get(i) + ",";
            }
        }
        return str;
    }

    /**
     * 解析返回的自动搜索结果
     */
    public static ResultFromAutoSearch parseAutoSearchResult(String result) {
        // Reads labelled fields from one string, consuming it from the left. Each value runs from
        // the end of its label to the first "}" in what remains, and the string is then cut after
        // that "}", so fields must arrive in order: VIN, then SupNum, then per entry SoftId, Mode
        // and Year. Example: "{VIN:X1}{SupNum:1}{SoftId:S}{Mode:M}{Year:Y}" gives VIN "X1" and one
        // entry with soft id "S", model "M" and year "Y".
        ResultFromAutoSearch resultFromAutoSearch = new ResultFromAutoSearch();
        AutoSearchSoftInfo autoSearchSoftInfo;
        ArrayList<AutoSearchSoftInfo> autoSearchSoftInfoArrayList = new ArrayList<AutoSearchSoftInfo>();

        String vinTemp = "VIN:", supNumTemp = "SupNum:", modeTemp = "Mode:", yearTemp = "Year:", softIdTemp = "SoftId:";
        String softId = "";
        int softNum = 0;
        // Without a VIN label the string is not trimmed here, so the following fields are searched
        // from its start.
        if (result.contains(vinTemp)) {
            resultFromAutoSearch.setVin(result.substring(result.indexOf(vinTemp) + vinTemp.length(), result.indexOf("}")));
            result = result.substring(result.indexOf("}") + 1);
        } else {
            resultFromAutoSearch.setVin("");
        }

        if (result.contains(supNumTemp)) {
            // The count sets how many entries are built. A non-numeric count throws
            // NumberFormatException to the caller, and a missing label leaves it at 0.
            softNum = Integer.valueOf(result.substring(result.indexOf(supNumTemp) + supNumTemp.length(), result.indexOf("}")));
            result = result.substring(result.indexOf("}") + 1);
        }

        // Sized from the count, so softIdArray has exactly one slot per entry built by the loop.
        String[] softIdArray = new String[softNum];
        if (softNum > 0) {
            for (int i = 0; i < softNum; i++) {
                autoSearchSoftInfo = new AutoSearchSoftInfo();

                // An entry whose SoftId label is missing keeps whatever soft id the new object
                // starts with, and that value is still joined and stored below.
                if (result.contains(softIdTemp)) {
                    autoSearchSoftInfo.setSoftID(result.substring(result.indexOf(softIdTemp) + softIdTemp.length(), result.indexOf("}")));
                    result = result.substring(result.indexOf("}") + 1);
                }

                // The same comma-joining rule as joinWithComma: a separator after every id but the
                // last.
                if (i == softNum - 1) {
                    softId += autoSearchSoftInfo.getSoftID();
                } else {
                    softId += autoSearchSoftInfo.getSoftID() + ",";
                }

                softIdArray[i] = autoSearchSoftInfo.getSoftID();

                // Mode and Year are optional per entry, but when present they must come before the
                // next entry's fields, because only the first "}" is used.
                if (result.contains(modeTemp)) {
                    autoSearchSoftInfo.setModel(result.substring(result.indexOf(modeTemp) + modeTemp.length(), result.indexOf("}")));
                    result = result.substring(result.indexOf("}") + 1);
                }

                if (result.contains(yearTemp)) {
                    autoSearchSoftInfo.setYear(result.substring(result.indexOf(yearTemp) + yearTemp.length(), result.indexOf("}")));
                    result = result.substring(result.indexOf("}") + 1);
                }

                autoSearchSoftInfoArrayList.add(autoSearchSoftInfo);
            }
            // When the count is 0, the joined ids and the id array are never set and keep whatever
            // defaults the result object has; the entry list is still set, empty.
            resultFromAutoSearch.setSoftIds(softId);
            resultFromAutoSearch.setSoftArray(softIdArray);
        }
        resultFromAutoSearch.setAutoSearchSoftInfoArrayList(autoSearchSoftInfoArrayList);
        return resultFromAutoSearch;
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // A view with no window token makes the hide request do nothing; a null view returns early
        // above.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 验证数值是否合法
     *
     * @param args
     * @return
     */
    public static boolean isNumericFormat(String args) {
        // Accepts one optional leading sign followed by any mix of digits and dots, so "", "+",
        // "-3.5" and "1.2.3" all match. A null argument throws from matcher.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(args).matches();
    }

    /**
     * 判断字符是否为文件名中不允许的字符
     */
    public static boolean isInvalidXmlChar(char i) {
        // Returns true for control characters below 0x20 other than tab, LF and CR, for chars
        // from 0xD800 to 0xDFFF, and for 0xFFFE and 0xFFFF. This covers surrogate halves, so any
        // character outside the BMP is rejected, while CJK text passes. A char never exceeds
        // 0xFFFF, so the last clause cannot match.
        return (i != 0x9 && i != 0xA && i != 0xD && (i < 0x20 || i > 0xD7FF)
                && (i < 0xE000 || i > 0xFFFD))
                || (i >= 0x10000 && i <= 0x10FFFF);
    }

    /**
     * 检查文本是否为空
     *  为null、""、"null"三种情况认为是空。
     * @param text
     * @return
     */
    public static boolean isBlankOrNullText(String text){
        // The trim only takes part in the "null" test, so "  NULL " counts as blank, while "   "
        // does not, because it trims to "" rather than "null".
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text.trim());
    }

    /**
     * 判断是否为快速点击
     *
     * @return true:是;false:否
     */
    public static boolean isRapidClick() {
        // Uses mode 0 and a 1500 ms window, so it shares state with any checkRapidClick call that
        // also passes mode 0.
        return checkRapidClick(MIN_INTERVAL_MILLIS, 0);
    }

    /**
     * 快速点击检查
     *
     * @param restrict_time 时间间隔限制
     * @param mode          间隔时间差计数器
     * @return 是否为快速点击
     */
    public static synchronized boolean checkRapidClick(long restrict_time, int mode) {
        // Synchronized because lastToggleTime and lastToggleMode are static and shared across all
        // callers and threads.
        long currentTime = System.currentTimeMillis();
        // A change of mode resets the window and never counts as rapid, so alternating between two
        // modes always returns false.
        if (lastToggleMode != mode) {//若上一次的模式与这一次的模式不同，不需要比较两次点击的时间间隔的控制
            lastToggleTime = currentTime;
            lastToggleMode = mode;
            return false;
        } else if (Math.abs(currentTime - lastToggleTime) < restrict_time) {//两次点击的时间间隔 < 阈值，为连续点击
            return true;
        } else {
            // Only an accepted click moves the reference time forward.
            lastToggleTime = currentTime;
            return false;
        }
    }

    /**
     * 判断字符串是否为数字或者浮点类型
     *
     * @param value
     * @return
     */
    public static boolean isDigitsOrDecimal(String value) {
        // Null and "" are rejected here, before isNumericFormat, which would otherwise accept "".
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // Fast path for plain digit strings; anything else, signed or dotted, is checked by the
        // regex.
        if (TextUtils.isDigitsOnly(value)) {
            return true;
        }

        if (isNumericFormat(value)) {
            return true;
        }
        return false;

    }

    public static boolean isLandscape(Context context){
        // Missing resources or configuration count as not landscape, rather than throwing.
        if(context.getResources() == null || context.getResources().getConfiguration() == null)
            return false;

        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断是否为马头回零指令
     *
     * @param cmd         指令
     * @param mContext    上下文
     * @return
     */
    public static boolean isMatcoResetCommand(String cmd, Context mContext) {

        // True only when the stored "MATCO_APPID" preference equals one of the two app id
        // constants and cmd is one of the listed reset commands. The preference is read twice, and
        // both comparisons are exact and case-sensitive.
        return (AppConstants.MATCO_APP_ID.equals(PreferenceHelper.getInstance(mContext).get("MATCO_APPID")) || AppConstants.MATCO_ALT_APP_ID.equals(PreferenceHelper.getInstance(mContext).get("MATCO_APPID"))) && (
        		AppConstants.MATCO_SPECIAL_COMMAND.equals(cmd) || "RESETSAS".equals(cmd) || "RESETBRAKE".equals(cmd) || "RESETBLEED".equals(cmd) ||
                        "RESETOIL".equals(cmd) || "RESETDPF".equals(cmd) || "RESETBMS".equals(cmd) || "RESETTPMS".equals(cmd) ||
                        "RESETIMMO".equals(cmd) || "RESETETS".equals(cmd));
    }

    /**
     * 判断某个App是否已经安装
     * @param packageName 包名
     * @return true：已安装；false：未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        //获取已安装的应用程序的信息，参数flags：信息的附加标志集
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        boolean existed = false;
        // Walks every installed package and matches names case-insensitively, returning on the
        // first hit. Callers in this class call it before each launch.
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
                existed = true;
                break;
            }
        }
        return existed;
    }

    public static boolean isSameElements(List list1, List list2) {
        if (list1 == null || list2 == null) {
            return false;
        }
        if (list1.size() != list2.size()) {
            return false;
        } else {
            // Compares sizes and mutual containment, so order is ignored and duplicate counts are
            // not checked: [a, a, b] and [a, b, b] count as the same.
            return list1.containsAll(list2) && list2.containsAll(list1);
        }
    }

    // 判断是否为柴油系统
    public static boolean isDieselSystemCode(String command) {
        String[] dieselCmdArr = {"EOBD2", "RESETAFS", "RESETBLEED", "ECUAID",
                "RESETBMS", "RESETBOX", "RESETBRAKE", "RESETDPF", "RESETEGR",
                "RESETETS", "RESETGEAR", "RESETIMMO", "RESETINJEC", "RESETODO",
                "RESETOIL", "RESETSAS", "RESETSUN", "RESETSU", "RESTETPMS",
                "ECUAID", "RESETTPMS",
                "YUNNEI", "YUCHAI", "WP_DIESEL", "WEICHAIZY", "HD_LAIDONG",
                "HD_CHANGCHAI", "CHANGCHAIZY", "HD_QUANCHAITY", "HD_QUANCHAI",
                "HD_YANGCHAI", "DACHAI", "HD_XICHAI", "HD_SCR", "HD_ABS",
                "DIESEL", "HD_CHAOCHAI", "CHAOCHAIZY", "SIEMENS_DIESEL",
                "HD_MACHINERY", "SHANGCHAI", "DENSO_DIESEL", "DELPHI",
                "HD_BOSCH", "HD_ECU", "HD_DOOSAN", "HD_OBD", "CUMMINS",
                "HD_BENDIX_ABS", "HD_WABCO_ABS", "HD_ALLISON", "HD_DETROIT",
                "HD_EATON", "HD_CATERPILLAR", "HD_MAXXFORCE", "HD_PACCAR",
                "HD_HALDEX_ABS"};
        boolean isDiesel = false;
        // The match is exact and case-sensitive against the array, and null input returns false.
        for (int j = 0; j < dieselCmdArr.length; j++) {
            if (dieselCmdArr[j].equals(command)) {
                isDiesel = true;
                break;
            }
        }
        return isDiesel;
    }

    /**
     * 功能：检查文件名是否合法
     *
     * @param fileName 文件名
     */
    public static boolean isValidFileName(String fileName) {
        // Strips every U+FEFF byte-order-mark character before the checks, so a name made only of
        // those marks and whitespace counts as empty. A null name throws here.
        fileName = fileName.replace("\uFEFF", "");
        if (TextUtils.isEmpty(fileName.trim())) {
            return false;
        }

        // Any one of these reserved characters anywhere in the name rejects it; for example
        // "a:b.txt" fails on ":".
        String filterStr[] = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|", "%"};
        for (String ch : filterStr) {
            if (fileName.indexOf(ch) != -1) {
                return false;
            }
        }

        // Checks each char on its own, so a character stored as a surrogate pair is rejected
        // through its halves.
        for (int i = 0; i < fileName.length(); i++) {
            if (isInvalidXmlChar(fileName.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * uvc 拍照 usb摄像头
     */
    public static boolean openUvcCamera(Activity context, int resultCode) {


        // The "type" extra is the string "1", not an int, and the launch result comes back to the
        // caller's onActivityResult under resultCode.
        ComponentName component = new ComponentName(
                "com.renvenix.uvccamera",
                "com.renvenix.uvccamera.UvcCameraActivity");
        try {
            Intent intent = new Intent();
            intent.putExtra("type", "1");
            intent.setComponent(component);
            context.startActivityForResult(intent, resultCode);
            // True means only that startActivityForResult did not throw; the camera result arrives
            // later.
            return true;

        } catch (Exception e) {
            MLog.i("uvcdev", "openUvcCamera err:" + e.toString());
            e.printStackTrace();
        }
        return false;

    }

    public static Serializable loadSerializable(Context context, String filename) {
        Serializable ret = null;
        FileInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            // Reads from the app-private files directory by name.
            inputStream = context.openFileInput(filename);
            objectInputStream = new ObjectInputStream(inputStream);
            // readObject fails with ClassNotFoundException or InvalidClassException when the
            // stored class no longer matches, and that falls into the generic catch, which returns
            // null.
            ret = (Serializable) objectInputStream.readObject();
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        } catch (FileNotFoundException notFound) {
            // A missing file is treated as nothing saved yet: it returns null without printing a
            // trace.
            ret = null;
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            // Any other Exception, such as a corrupt or truncated stream, is printed and also
            // gives null, so callers see the same result as for a missing file.
            e.printStackTrace();
            ret = null;
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable t) {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            // Errors are not swallowed; both streams are closed first and the Throwable is
            // rethrown.
            throw t;
        }
        return ret;
    }

    public static boolean saveSerializable(Context context, Serializable ser, String filename) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // MODE_PRIVATE keeps the file to this app and overwrites any existing file.
            fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // flush pushes buffered object data to the file before close, so true is only returned
            // after the write reached the stream.
            objectOutputStream.writeObject(ser);
            objectOutputStream.flush();
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            // Both streams are closed before success is reported; failures in close are ignored
            // and do not change the result.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            // A failed write, including one from a non-Serializable field inside ser, reports
            // false; with MODE_PRIVATE the old file may already be overwritten or partly written.
            return false;
        } catch (Throwable t) {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            // Non-Exception Throwables close both streams and then propagate.
            throw t;
        }
    }

    /**
     * 调用扫描驾驶证号的 App
     */
    public static boolean scanDrivingLicense(Activity activity, int resultCode) {
        // The installed-package scan runs once for this log line and again for the check below.
        MLog.d("scandev", "scanDrivingLicense enter,isExist=" + isPackageInstalled(activity, toolsPackage));//是否已安装
        boolean result = false;
        // When the tools package is not installed, nothing is launched and the method returns
        // false.
        if (isPackageInstalled(activity, toolsPackage)) {
            ComponentName component = new ComponentName(toolsPackage,
                    toolsActivity);
            try {
                Intent intent = new Intent();
                intent.setComponent(component);
                activity.startActivityForResult(intent, resultCode);
                // Set only after startActivityForResult returns without throwing.
                result = true;
            } catch (Exception e) {
                MLog.d("scandev", e.getMessage(), e);
            }
        }

        MLog.d("scandev", "scanDrivingLicense exit,result=" + result);

        return result;
    }

    /**
     * 调用车牌号扫描
     *
     * @param mContenxt
     * @param plateNum
     * @return
     */
    public static boolean startScannerActivity(Activity mContenxt, int plateNum, int type) {
        ComponentName component;
        String scanner;
        String activity;
        // Type 0 selects the VIN scanner and type 2 the tools scanner; every other value, 1
        // included, selects the plate scanner.
        if (type == 0) {//扫车架号
            scanner = vinScannerPackage;
            activity = vinScannerActivity;
        } else if (type == 2) {
            scanner = toolsPackage;
            activity = toolsActivity;
        } else {
            scanner = scannerPackage;
            activity = scannerActivity;
        }
        //判断包是否安装
        if (!isPackageInstalled(mContenxt, scanner)) {
            return false;
        }

        // Only type 1 is version-checked. Example: an installed "1.00.009" against "1.00.010"
        // differs in the last segment with diff -1, so it returns false. If the version check
        // throws, the exception is printed and the launch goes ahead.
        if (type == 1) {//扫车牌判断包版本
            String version = getPackageVersionName(mContenxt, scanner);
            try {
                if (compareVersion(version, minPlateVersion) < 0) {//比较小于目标版本，则返回
                    MLog.i("uvcdev", "车牌版本号太低 需要重新安装:" + version + " need version:" + minPlateVersion);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //符合条件根据结果返回
        component = new ComponentName(scanner, activity);
        try {
            Intent intent = new Intent();
            intent.setComponent(component);
            // plateNum is the request code the scanner's result comes back under, not a plate
            // value.
            mContenxt.startActivityForResult(intent, plateNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true once the package and version checks pass, whether or not
        // startActivityForResult threw above.
        return true;
    }

    /**显示键盘
     * @param view
     */
    public static void showKeyboard(View view){
        if(view == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show even though the user did not explicitly
        // request it.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
    /**
     * 启动车管家
     */
    public static boolean launchCarzooApp(Activity activity, CarzooInfo carzooInfo, int resultCode) {
        // Returns false without launching when the target package is missing.
        if (!isPackageInstalled(activity, "com.icarzoo")) {
            return false;
        }
        try {
            ComponentName component = new ComponentName("com.icarzoo", "com.icarzoo.pad.ui.MainActivity");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // SINGLE_TOP with CLEAR_TOP brings back an existing main activity in that task,
            // delivered through onNewIntent, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundleObject = new Bundle();
            // Passes the caller's package and its diagnose activity name so the target app can
            // start that activity in return, along with the user and session fields read from
            // carzooInfo.
            bundleObject.putString("X431_PACKAGE", carzooInfo.getPackageName());
            bundleObject.putString("X431_ACTIVITY", "com.renvenix.x431pro.activity.diagnose.DiagnoseActivity");
            bundleObject.putString("user_id", carzooInfo.getUser_id());
            bundleObject.putString("user_name", carzooInfo.getUser_name());
            bundleObject.putString("user_phone", carzooInfo.getUser_phone());
            bundleObject.putString("token", carzooInfo.getToken());
            bundleObject.putString("is_car", carzooInfo.getIs_car());
            bundleObject.putString("version", carzooInfo.getVersion());
            bundleObject.putInt("theme", carzooInfo.getTheme());
            intent.putExtras(bundleObject);
            intent.setComponent(component);
            // The result comes back under resultCode; the method returns true after the package
            // check whether or not this launch threw.
            activity.startActivityForResult(intent, resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // Diagnostic-log feedback: the id a car's software package is downloaded and
    // version-checked under, which is the soft package id itself.
    public static String getDownloadSoftId(String softPackageId) {
        return softPackageId;
    }
}
