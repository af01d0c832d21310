package com.renvenix.diagnose.module.FCAModel.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.utils.SettingsHelper;

public class FcaSessionClient {
	private static String launchCertificate;// 登陆用的证书
	static String adfsUrl;
	static String csbUri;
	static boolean useTrustStoreFile;

	private CyberSecurityClient engine;
	private final static String APP_ID = "YOUR_APP_ID";
	private final static String ADFS_URL_DEFAULT = "https://sts.auth-provider.example/adfs/services/trust/13/usernamemixed";
	private final static String CSB_URI_DEFAULT = "https://aftersales-bridge.example/CyberSecurity/3rdParty/CyberSecurityBridge43rdParty.asmx";

	public FcaSessionClient(Context context) throws Exception {
		// 从配置表获取 APP_ID 字符串
		launchCertificate = SettingsHelper.getString(context, "FCA_LAUNCH_CERTIFICATE", APP_ID);

		adfsUrl = SettingsHelper.getString(context, "FCA_ADFS_URL", ADFS_URL_DEFAULT);

		csbUri = SettingsHelper.getString(context, "FCA_CSB43PARTY_URI", CSB_URI_DEFAULT);
		useTrustStoreFile = !TextUtils.isEmpty(SettingsHelper.getString(context, "IS_USE_TRUST_STORE_FILE_NAME", ""));

		this.engine = new CyberSecurityClient(context);
	}

	/**
	 * 创建请求
	 */
	public byte[] buildRequest(final FcaRequest request) throws Exception {
		return this.engine.getAuthenticatedDiagnosticCertificate(request);
	}

	/**
	 * 创建 获取FCA - app请求
	 */
	public FcaRequest createRequest(final String vin, final LocaleInfo locale) throws Exception {
		FcaRequest result = this.engine.getAuthenticatedDiagnosticCertificateRequest(vin, locale);
		return result;
	}

	/**
	 * 解析 challenge  获得 签名证书2
	 */
	public byte[] parseResponse(final byte[] challenge) throws Exception {
		return this.engine.getAuthenticatedDiagnosticSignature(challenge);
	}

	public String getCertificateInfo() {
		return this.engine.buildVersionName(launchCertificate);
	}

	public boolean authenticate(final String username, final String passwd) throws Exception {
		return this.engine.login(username, passwd, launchCertificate);
	}

	public void close() {
		this.engine.logout();
	}

	/**
	 * 将从车服务器返回的 SAML token 上传到 FCA
	 */
	public void submitTrackResponse(final byte[] saml) throws Exception {
		this.engine.trackResponse(saml);
	}
}
