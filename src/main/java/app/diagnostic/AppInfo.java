package app.diagnostic;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * The application the diagnostic-online component runs in: its context, id, version and the
 * folder its log files go to.
 */
public class AppInfo {

    public static volatile Context context;

    public static Class<?> webViewActivityClass;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** The context given to init, else the running Application. */
    public static Context getGlobalApplicationContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception e) {
                // no running application
            }
        }
        return context;
    }

    public static String getApplicationId() {
        return getGlobalApplicationContext().getPackageName();
    }

    public static String getApplicationVersionName() {
        try {
            Context ctx = getGlobalApplicationContext();
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** logs/ in the app's external files folder, or null when there is none. */
    public static File getLogsDir() {
        File base = getGlobalApplicationContext().getExternalFilesDir(null);
        return base == null ? null : new File(base, "logs");
    }

    public static Class<?> getWebViewActivityClass() {
        return webViewActivityClass;
    }

    /** The application's label. */
    public static String getAppName() {
        Context ctx = getGlobalApplicationContext();
        return String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
    }

    /** The name of the process this runs in. */
    public static String getProcessName() {
        int pid = android.os.Process.myPid();
        android.app.ActivityManager am = (android.app.ActivityManager) getGlobalApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return getApplicationId();
    }
}
