/*
 * Builds an authorization session from an app id, made of a TokenStore and an AuthDispatcher
 * constructed with that same store, which getTokenStore returns. create checks that the host
 * package declares both auth activities and returns null instead of a helper when either is
 * missing. authorize forwards to authorizeInternal, which clears AuthState.inProgress and then
 * hands the request to the dispatcher, returning its result code.
 */
package qqauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AuthHelper {
	public TokenStore tokenStore;
	public AuthDispatcher dispatcher;

	public AuthHelper(String appId) {
		tokenStore = new TokenStore(appId);
		dispatcher = new AuthDispatcher(tokenStore);
	}

	public static AuthHelper create(String appId, Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			ComponentName authComponentName = new ComponentName(context.getPackageName(), 
					"com.umeng.qq.tencent.AuthActivity");
			// getActivityInfo throws NameNotFoundException when the component is not declared for
			// this package, so create returns null.
			packageManager.getActivityInfo(authComponentName, 0);
			ComponentName assistComponentName = new ComponentName(context.getPackageName(), 
					"com.umeng.qq.tencent.AssistActivity");
			packageManager.getActivityInfo(assistComponentName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		return new AuthHelper(appId);
	}

	public int authorize(Activity activity, String permissions, AuthListener listener) {

		return authorizeInternal(activity, permissions, listener, "");
	}

	public final int authorizeInternal(Activity activity, String permissions, AuthListener listener, String tag) {
		String appName = activity.getApplicationContext().getPackageName();
		List<ApplicationInfo> installedApplications = activity.getPackageManager().getInstalledApplications(
				PackageManager.GET_META_DATA);
		// scans the installed applications for this app; the result is not used
		for (ApplicationInfo in : installedApplications) {
			if (appName.equals(in.packageName)) {
				break;
			}
		}
		// The flag is reset before dispatch, so every authorize call starts with it false.
		AuthState.inProgress = false;
		
		return dispatcher.dispatch(activity, permissions, listener, false);
	}

	public TokenStore getTokenStore() {
		return this.tokenStore;
	}
}
