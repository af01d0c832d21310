/*
 * Static entry point for login: getInstance keeps one manager for the current app id, and each
 * manager wraps an AuthHelper session whose TokenStore holds the token and open id. login goes
 * through the session's dispatcher, while loginWithSso and loginWithWeb build separate handlers on
 * the same TokenStore. Activity results go to the static AuthRouter singleton, independent of any
 * manager.
 */
package qqauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import qqutil.PackageUtil;

public class QQAuthManager{
	public static QQAuthManager instance;
	public AuthHelper session;
	private String appId;
	
	public QQAuthManager(String appId, Context context) {
		this.appId = appId;
		// session is null when AuthHelper.create finds an auth activity missing, which is why
		// getInstance checks it before logout.
		session = AuthHelper.create(appId, context);
	}
	
	/**
	 * Synchronized so concurrent callers share one instance. If the stored app id differs from
	 * appId, old tokens are cleared before a new manager replaces it.
	 */
	public static synchronized QQAuthManager getInstance(String appId, Context context) {
		if(instance == null) {
			instance = new QQAuthManager(appId, context);
		} else if(!appId.equals(instance.appId)){
			if (instance.session != null) {
				instance.logout();
			}
			instance = new QQAuthManager(appId, context);
		}
		return instance;
	}
	
	public static void handleResult(Intent data, AuthListener listener) {
		AuthRouter.getInstance().handleResult(data, listener);
	}

	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, 
			AuthListener listener) {
		return AuthRouter.getInstance().handleActivityResult(requestCode, resultCode, data, listener);
	}
	
	public String getOpenId() {
		return session.getTokenStore().getOpenId();
	}
	
	public TokenStore getTokenStore() {
		return session.getTokenStore();
	}
	
	public boolean isQqInstalled(Activity activity) {
		// The first candidate package counts only when QqInstallChecker also passes, and the third
		// counts only if QqVersionChecker accepts it, so a device with just the third package at
		// an unsupported version returns false.
		if (QqInstallChecker.isInstalled(activity)
				&&  PackageUtil.getPackageInfo("com.tencent.minihd.qq", activity) != null) {
			return true;
		}
		if (PackageUtil.getPackageInfo("com.tencent.tim", activity) != null) {
			return true;
		}
		if (PackageUtil.getPackageInfo("com.tencent.mobileqq", activity) != null) {
			return QqVersionChecker.isSupported(activity);
		}
		return false;
	}
	
	public int login(Activity activity, String scope, AuthListener listener) {
		return session.authorize(activity, scope, listener);
	}
	
	public void logout() {
		// Logging out stores a null token with expiry "0" and a null open id.
		session.getTokenStore().setAccessToken(null, "0");
		session.getTokenStore().setOpenId(null);
	}
	
	public void release() {
		// Clearing the static field makes the next getInstance call build a fresh manager.
		instance = null;
		session = null;
	}
	
	public void saveToken(String token, String expiresTime) {
		session.getTokenStore().setAccessToken(token, expiresTime);
	}
	
	public void saveOpenId(String openId) {
		session.getTokenStore().setOpenId(openId);
	}
	
	public void loginWithSso(Activity activity, 
			Bundle params, AuthListener listener){
		new SsoLoginHandler(activity, session.getTokenStore())
			.start(activity, params, listener);
	}
	
	public void loginWithWeb(Activity activity, 
			Bundle params, AuthListener listener){
		new WebLoginHandler(activity, session.getTokenStore())
			.start(activity, params, listener);
	}
}
