/*
 * Stand-in for the QQ login SDK's check of the QQ HD app (the UMeng/QQ SDK is not served): true when
 * the HD app is installed in version 5.9.5 or later.
 */
package qqauth;

import android.app.Activity;
import android.content.pm.PackageInfo;

import qqutil.PackageUtil;

public class QqInstallChecker {
    public static boolean isInstalled(Activity activity) {
        PackageInfo info = PackageUtil.getPackageInfo("com.tencent.minihd.qq", activity);
        return info != null && PackageUtil.compareVersion(info.versionName, "5.9.5") >= 0;
    }
}
