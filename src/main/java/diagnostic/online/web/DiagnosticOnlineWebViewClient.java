/*
 * Controls navigation inside the diagnostic WebView. Both shouldOverrideUrlLoading variants build
 * a header map and pass it to shouldOverrideUrlLoadingCore, which hands app-scheme links to the
 * system, adds a signature to links on trusted hosts, and then loads the page itself. After each
 * page finishes, it drives the JavaScript interface to strip link handlers, sign form actions and
 * report the page HTML back to Java. Error callbacks log and then defer to the framework, and
 * handleError is a hook that subclasses can fill. The request passed in supplies the access id and
 * sign key used for signing.
 */
package diagnostic.online.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.daltania.bean.KeyValue;

import diagnostic.online.business.DiagnosticOnlineBusiness;

import app.http.CertificateHostnameVerifier;
import app.http.HttpHeaders;

import java.util.Map;

import app.logging.LogFactory;
import app.logging.Logger;

import diagnostic.online.request.DosClientUrlInfo;
import diagnostic.online.request.DosHttpRequest;

import app.dalvalio.DiagnosticOnlineUrl;

import app.diagnostic.AppInfo;
import app.diagnostic.DiagnosticDeviceUtils;
import app.diagnostic.DiagnosticOnlineUtil;

import app.util3.StringUtil;
import app.util3.UrlUtils;

public class DiagnosticOnlineWebViewClient extends WebViewClient {

	public static final String className = "diagnostic.online.web.DiagnosticOnlineWebViewClient";
	public static final Logger logger = LogFactory.getLog(DiagnosticOnlineWebViewClient.class.getName());

	public final Context context;
	public final DiagnosticOnlineJavascriptInterface javascriptInterface;
	/**
	 * Source of the access id and sign key that getAccessIdAndSignKey returns for auto-signing.
	 */
	public final DosHttpRequest dosHttpRequest;

	public DiagnosticOnlineWebViewClient(final DiagnosticOnlineJavascriptInterface javascriptInterface, Context context, DosHttpRequest dosHttpRequest) {
		this.javascriptInterface = javascriptInterface;
		this.context = context;
		this.dosHttpRequest = dosHttpRequest;
	}

	@Override
	// Give the host application a chance to take control when a URL is about to be loaded in the current WebView; return Boolean: true means application will take care of loading.
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
		String url = webResourceRequest.getUrl().toString();
		// The WebView's own request headers seed the map handed to the core, unlike the String
		// variant, which has no request headers to start from.
		Map<String, String> newParameterRequestHeaderMap = DiagnosticOnlineUtil.createRequestHeaderMap(url, webResourceRequest.getRequestHeaders(), false);
		if (logger.isTraceEnabled()) {
			logger.trace("shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest): url="+url+
					" webView.getUrl()="+webView.getUrl()+
					" webView.getOriginalUrl()="+webView.getOriginalUrl()+
					" webResourceRequest.getRequestHeaders()="+webResourceRequest.getRequestHeaders()+
					" newRequestHeaderMap="+newParameterRequestHeaderMap);
		}
		return shouldOverrideUrlLoadingCore(webView, url, newParameterRequestHeaderMap);
	}


	/**
	 * Give the host application a chance to take control when a URL is about to be loaded in the current WebView; return Boolean: true means application will take care of loading.
	 *
	 * @param view The WebView that is initiating the callback.
	 * @param url The url to be loaded.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (logger.isTraceEnabled()) {
			logger.trace("shouldOverrideUrlLoading(WebView webView, String url): url="+url+
					" webView.getUrl()="+view.getUrl()+
					" webView.getOriginalUrl()="+view.getOriginalUrl());
		}
		// With no request object available, the map comes from createRequestHeaderMapWithUserAgent
		// given only the URL.
		Map<String, String> newParameterRequestHeaderMap = DiagnosticOnlineUtil.createRequestHeaderMapWithUserAgent(url, false);
		return shouldOverrideUrlLoadingCore(view, url, newParameterRequestHeaderMap);
	}


	/**
	 * Give the host application a chance to take control when a URL is about to be loaded in the current WebView; return Boolean: true means application will take care of loading.
	 * @param webView The WebView that is initiating the callback.
	 * @param url - The url to be loaded.
	 * @param parameterRequestHeaderMap - [INPUT] Input request/parameter header map.
	 * @return always true, the url is loaded or handed over here.
	 */
	public final boolean shouldOverrideUrlLoadingCore(WebView webView, String url, Map<String, String> parameterRequestHeaderMap) {
		// newUrl starts as the requested URL and changes only if signing completes, so any failure
		// below still loads the original address.
		String newUrl = url;
		// The current page URL, not the target, supplies the method, service and vehicle data used
		// for signing.
		String webViewUrl = webView.getUrl();

		// 微信/支付宝/QQ 的协议交给系统去打开
		if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mqqapi://")){
			// These schemes go to whichever app handles them through an ACTION_VIEW intent, and
			// the WebView never loads them.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
			return true;
		}

		String host = UrlUtils.getHost(url);
		WebSettings webSettings = webView.getSettings();
		String allTrustHosts = DiagnosticOnlineUtil.getTrustHosts();
		// A blank host or a blank trust list makes the target untrusted without calling
		// hostMatches.
		boolean isTrustSite = (StringUtil.isBlank(host) || StringUtil.isBlank(allTrustHosts) ? false : CertificateHostnameVerifier.hostMatches(host, allTrustHosts));
		if (isTrustSite) {
			if (logger.isTraceEnabled()) {
				logger.trace("shouldOverrideUrlLoadingCore: webView.getId()="+webView.getId()+" webView.hashCode()="+webView.hashCode()+" requestId="+(HttpHeaders.getValueIgnoreCase(parameterRequestHeaderMap, "xdosrequestid"))+" host="+host+" url="+url+" webViewUrl="+webViewUrl+" parameterRequestHeaderMap="+parameterRequestHeaderMap+
						" webSettings.getUserAgentString()="+webSettings.getUserAgentString());
			}

			// 自动加签: 可信站点的URL没有签名信息时, 自动加上签名信息
			try {
				// A URL that already carries a sign parameter, as ?sign= or &sign=, loads as it
				// is; the injected form script applies the same test.
				if (url.indexOf("&sign=") > -1 || url.indexOf("?sign=") > -1) {
					// 已经存在签名信息啦，就不用多加了
				} else {
					DosClientUrlInfo dosClientUrlInfo = new DosClientUrlInfo(webViewUrl);
					String accessId = dosClientUrlInfo.getMethod();
					String serviceName = dosClientUrlInfo.getServiceId();
					String version = dosClientUrlInfo.getServiceVersion();
					// Signing needs all three of method, service id and version from the current
					// page; if any of them is blank, the link loads unsigned.
					if (StringUtil.isBlank(accessId) || StringUtil.isBlank(serviceName) || StringUtil.isBlank(version)) {
						// 当前页面地址没有带Method/ServiceName/Version，就是当作普通的URL处理啦.
					} else {
						// The key of the pair is passed as the access id, and its value is the
						// secret used for signing.
						KeyValue<String, String> keyValue = DiagnosticOnlineBusiness.getAccessIdAndSignKey(dosHttpRequest);
						String signKey = keyValue.getValue();

						// Origin and path come from the target URL, while soft codes, soft
						// versions and VIN come from the current page, and the current time is
						// used as the request timestamp.
						String healthInstitutionSiteUrl = UrlUtils.getOrigin(url);
						String illustrationRelativeUrlPattern = UrlUtils.getPath(url);
						String appCode = AppInfo.getApplicationId();
						String appVersionCode = AppInfo.getApplicationVersionName();
						String softCodes = dosClientUrlInfo.getSoftCodes();
						String softVersionCodes = dosClientUrlInfo.getSoftVersions();
						String vin = dosClientUrlInfo.getVin();
						long requestTimestamp = System.currentTimeMillis();
						String vciSn = DiagnosticDeviceUtils.getVciSn();
						newUrl = DiagnosticOnlineUrl.buildSignedUrl(signKey, healthInstitutionSiteUrl, null, null,
								null, illustrationRelativeUrlPattern,
								vciSn, keyValue.getKey(), appCode, appVersionCode, softCodes, softVersionCodes, vin,
								requestTimestamp,
								null);
					}
				}
			} catch (final Exception e) {
				// Any exception during signing is logged and swallowed; newUrl keeps the original
				// URL, so navigation continues unsigned.
				logger.logThrowable("shouldOverrideUrlLoadingCore url="+url, e);
			}
		} else {
			// 非可信的站点删除标志, 这样其它第三方的站点的请求和标准的原生WebView一样
			parameterRequestHeaderMap.put("x-requested-with", "");
		}

		if (logger.isTraceEnabled()) {
			logger.trace("shouldOverrideUrlLoadingCore: webView.getId()="+webView.getId()+" webView.hashCode()="+webView.hashCode()+" requestId="+(HttpHeaders.getValueIgnoreCase(parameterRequestHeaderMap, "xdosrequestid"))+" url="+url+" webViewUrl="+webViewUrl+" newUrl="+newUrl+" parameterRequestHeaderMap="+parameterRequestHeaderMap+
					" webSettings.getUserAgentString()="+webSettings.getUserAgentString());
		}

		// With no headers, loadUrl is called without a map; otherwise the headers, including any
		// emptied x-requested-with, go with the request.
		if (parameterRequestHeaderMap == null || parameterRequestHeaderMap.isEmpty()) {
			webView.loadUrl(newUrl);
		} else {
			webView.loadUrl(newUrl, parameterRequestHeaderMap);
		}
		return true; // 返回true代表自己处理啦.
	}

	/**
	 * @param webView The WebView that is initiating the callback.
	 * @param url The url of the page.
	 */
	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);

		String webViewUrl = webView.getUrl();
		if (logger.isTraceEnabled()) {
			logger.trace("onPageFinished: webView.getId()="+webView.getId()+" webView.hashCode()="+webView.hashCode()+" url="+url+" webViewUrl="+webViewUrl);
		}
		// Without an interface no script is injected at all: no link cleanup, no form signing and
		// no content capture.
		if (this.javascriptInterface == null) {
			return;
		}

		// The three scripts are queued in this order: link cleanup, then form signing (trusted
		// hosts only), then content capture.
		javascriptInterface.removeYuanzhengOnHrefClick(webView);
		this.javascriptInterface.attachSignInfoToFormAction(webView);

		// 把当前页面的内容传给 javascriptInterface 的 getWebViewContent
		StringBuilder javascriptCode = new StringBuilder(1000);
		javascriptCode.append("javascript:(function(){ ");
		// Page script reaches the bridge by getInterfaceName, so this name must match the one
		// under which the interface was added to the WebView.
		javascriptCode.append(this.javascriptInterface.getInterfaceName());
		javascriptCode.append(".getWebViewContent(window.location.href,document.contentType, document.documentElement.outerHTML);");
		javascriptCode.append("})()");


		String js = javascriptCode.toString();
		webView.evaluateJavascript(js, null);
	}

	@Override // api level 21
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
		String webViewUrl = webView.getUrl();
		// Only logs the failing URL, status and reason before the default handling.
		logger.logError("onReceivedHttpError: url="+webResourceRequest.getUrl().toString()+" webViewUrl="+webViewUrl+" statusCode="+webResourceResponse.getStatusCode()+" reasonPhrase="+webResourceResponse.getReasonPhrase());
		super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
	}

	// 只记录错误, 然后交给默认的处理
	public void onReceivedSslErrorDefault(WebView view, SslErrorHandler handler, SslError sslError) {
		// The log step sits inside a try, so a failure while logging cannot prevent the call to
		// super that follows.
		try {
			String webViewUrl = (view == null ? "null" : view.getUrl());
			logger.logError("onReceivedSslError: SSL Certificate Invalid. sslError.getUrl()="+(sslError == null ? "" : sslError.getUrl())+" webViewUrl="+webViewUrl+" sslError="+sslError);
		} catch (Throwable e) {
			logger.logThrowable("onReceivedSslError", e);
		}
		super.onReceivedSslError(view, handler, sslError);
	}

	@Override
	public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
		String webViewUrl = (webView == null ? "null" : webView.getUrl());
		logger.logError("onReceivedSslError: SSL Certificate Invalid. sslError.getUrl()="+(sslError == null ? "" : sslError.getUrl())+" webViewUrl="+webViewUrl+" sslError="+sslError);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Error: SSL Certificate Invalid");
		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handler.proceed();
			} });
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handler.cancel();
			} });
		final AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override // api level 23
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
		String webViewUrl = webView.getUrl();
		int errorCode = webResourceError.getErrorCode();
		String description = webResourceError.getDescription().toString();
		String urlF = webResourceRequest.getUrl().toString();
		logger.logError("onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError): url="+urlF+" webViewUrl="+webViewUrl+" errorCode="+errorCode+" description="+description);
		// Forwards to the handleError hook before the framework's own handling.
		this.handleError(webView, errorCode, description, urlF);
		super.onReceivedError(webView, webResourceRequest, webResourceError);
	}

	/**
	 * The older callback, used below API level 23, does the same logging and forwarding.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void onReceivedError(WebView webView, int errorCode, String description, String urlF) {
		String webViewUrl = webView.getUrl();
		logger.logError("onReceivedError(WebView webView, int errorCode, String description, String failingUrl): failingUrl="+urlF+" webViewUrl="+webViewUrl+" errorCode="+errorCode+" description="+description);
		this.handleError(webView, errorCode, description, urlF);
		super.onReceivedError(webView, errorCode, description, urlF);
	}

	/**
	 * Empty hook reached from both onReceivedError variants with the error code, description and
	 * failing URL; subclasses override it to react to load errors.
	 */
	public void handleError(WebView webView, int errorCode, String description, String url) {}

}
