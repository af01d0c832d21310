/*
 * Stand-in for the QQ login SDK's version check of the QQ app (the UMeng/QQ SDK is not served):
 * single sign-on needs QQ 4.1 or later.
 */
package qqauth;

import android.app.Activity;
import android.content.pm.PackageInfo;

import qqutil.PackageUtil;

public class QqVersionChecker {
    public static boolean isSupported(Activity activity) {
        PackageInfo info = PackageUtil.getPackageInfo("com.tencent.mobileqq", activity);
        return info != null && PackageUtil.compareVersion(info.versionName, "4.1") >= 0;
    }
}
