/*
 * Links Java and page script inside a WebView. Two methods inject script that rewrites the loaded
 * page, and the methods marked for JavaScript are the callbacks that this script and the web view
 * client call. The injected form-signing script calls back into attachSignInfoToTraditionalUrl,
 * which signs each form action through DiagnosticOnlineUtil using the request held here. The
 * activity and request are fixed at construction and shared by every call. The web view client
 * uses the interface name to reach getWebViewContent from page script.
 */
package diagnostic.online.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.http.CertificateHostnameVerifier;
import app.logging.LogFactory;
import app.logging.Logger;
import diagnostic.online.request.DosHttpRequest;
import app.diagnostic.DiagnosticOnlineUtil;
import app.diagnose.config.DeviceUtils2;
import app.util3.StringUtil;
import app.util3.UrlUtils;

public class DiagnosticOnlineJavascriptInterface {

	public static final String className = "diagnostic.online.web.DiagnosticOnlineJavascriptInterface";
	public static Logger logger = LogFactory.getLog(DiagnosticOnlineJavascriptInterface.class.getName());

	/**
	 * Name under which this object is reached from page script; onPageFinished builds its
	 * content-reporting script from it.
	 */
	public final String interfaceName;
	public final Activity activity;
	public final DosHttpRequest dosHttpRequest;

	public DiagnosticOnlineJavascriptInterface(String interfaceName, Activity activity, DosHttpRequest dosHttpRequest) {
		this.interfaceName = interfaceName;
		this.activity = activity;
		this.dosHttpRequest = dosHttpRequest;
	}

	/**
	 * Injects the form-signing script only when the current page's host is in the trusted host
	 * list. A blank host or a blank list counts as untrusted, and then nothing is injected.
	 */
	public void attachSignInfoToFormAction (WebView webView)
	{
		if (webView == null) {
			logger.logError("DiagnosticOnlineJavascriptInterface.attachSignInfoToFormAction: webView="+webView);
			return;
		}
		String webViewUrl = webView.getUrl();
		if (logger.isTraceEnabled()) {
			logger.trace("DiagnosticOnlineJavascriptInterface.attachSignInfoToFormAction: webViewUrl="+webViewUrl+ " originalUrl="+webView.getOriginalUrl());
		}
		String host = UrlUtils.getHost(webViewUrl);
		String allTrustHosts = DiagnosticOnlineUtil.getTrustHosts();
		boolean isTrustSite = (StringUtil.isBlank(host) || StringUtil.isBlank(allTrustHosts) ? false : CertificateHostnameVerifier.hostMatches(host, allTrustHosts));
		if (isTrustSite) {
			StringBuilder javascriptCode = new StringBuilder(1000);
			javascriptCode.append("javascript:(function(){\r\n");

			// 先判断 diagnosticOnlineAndroid 对象是否是存在的
			javascriptCode.append("  if(typeof(diagnosticOnlineAndroid) == 'undefined'){\r\n");
			javascriptCode.append("      alert(\"HTML diagnosticOnlineAndroid object is not exists!!!\");\r\n");
			javascriptCode.append("      return;\r\n");
			javascriptCode.append("  } else if(typeof(diagnosticOnlineAndroid.attachSignInfoToTraditionalUrl) == 'undefined'){\r\n");
			javascriptCode.append("      alert(\"HTML diagnosticOnlineAndroid.attachSignInfoToTraditionalUrl function is not exists!!!\");\r\n");
			javascriptCode.append("      return;\r\n");
			javascriptCode.append("  }\r\n");

			// 遍历页面中的 form, 调用java侧的方法给 action 加上签名信息
			javascriptCode.append("  var formElementArr = document.getElementsByTagName(\"form\");\r\n");
			// A missing collection gives a length of -1, so the loop body never runs.
			javascriptCode.append("  var formElementArrLength = (formElementArr ? formElementArr.length : -1);\r\n");
			javascriptCode.append("  for (var i = 0; i < formElementArrLength; i++) {\r\n");
			javascriptCode.append("    var actionNode = formElementArr[i].getAttributeNode(\"action\");\r\n");
			// An action attribute that is absent, empty or the literal text null leaves that form
			// unchanged.
			javascriptCode.append("    var actionNodeValue = (actionNode ? actionNode.nodeValue : \"\");\r\n");
			javascriptCode.append("    if (actionNodeValue==\"\" || typeof(actionNodeValue) == \"undefined\"  || actionNodeValue == \"null\") {\r\n");
			javascriptCode.append("      continue;\r\n");
			javascriptCode.append("    }\r\n");
			javascriptCode.append("    var startIndex0 = actionNodeValue.indexOf(\"?sign=\");\r\n");
			javascriptCode.append("    var startIndex1 = actionNodeValue.indexOf(\"&sign=\");\r\n");
			javascriptCode.append("    if (startIndex0 >= 0 || startIndex1 >=0 ) {\r\n"); // URL中已经存在签名信息的直接跳过
			javascriptCode.append("      continue;\r\n");
			javascriptCode.append("    }\r\n");

			// The page URL goes to Java as parentUrl, and the string Java returns replaces the
			// form action directly.
			javascriptCode.append("    var newUrl = diagnosticOnlineAndroid.attachSignInfoToTraditionalUrl(window.location.href, actionNodeValue);\r\n");
			javascriptCode.append("    formElementArr[i].action = newUrl;\r\n");
			javascriptCode.append("  }\r\n");

			javascriptCode.append("})()\r\n");

			String js = javascriptCode.toString();
			if (logger.isTraceEnabled()) {
				logger.trace("DiagnosticOnlineJavascriptInterface.attachSignInfoToFormAction: webViewUrl="+webViewUrl+ " javascriptCode="+js);
			}
			// The callback is null, so the script's result is discarded.
			webView.evaluateJavascript(js, null);
		}
	}

	/**
	 * Page script calls this on the WebView's bridge thread. It passes the work to
	 * DiagnosticOnlineUtil together with this object's request and returns that result unchanged.
	 */
	@JavascriptInterface
	public String attachSignInfoToTraditionalUrl (String parentUrl, String url)
	{
		String newUrl = DiagnosticOnlineUtil.attachSignInfoToTraditionalUrl(parentUrl, url, dosHttpRequest);
		if (logger.isTraceEnabled()) {
			logger.trace("attachSignInfoToTraditionalUrl: parentUrl="+parentUrl+" url="+url+" newUrl="+newUrl + " this.dosHttpRequest="+this.dosHttpRequest);
		}
		return newUrl;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	/**
	 * Unlike form signing, this runs on every page whatever its host. Each link whose onclick
	 * calls Yuanzheng.onHrefClick gets that call's first quoted argument as its href and a no-op
	 * onclick.
	 */
	public void removeYuanzhengOnHrefClick (WebView webView)
	{
		if (webView == null) {
			logger.logError("DiagnosticOnlineJavascriptInterface.removeYuanzhengOnHrefClick: webView="+webView);
			return;
		}

		String webViewUrl = webView.getUrl();
		if (logger.isTraceEnabled()) {
			logger.trace("DiagnosticOnlineJavascriptInterface.removeYuanzhengOnHrefClick: webViewUrl="+webViewUrl+ " originalUrl="+webView.getOriginalUrl());
		}

		StringBuilder javascriptCode = new StringBuilder(1000);
		javascriptCode.append("javascript:(function(){\r\n");
		// 遍历页面中的 <a href=''> 元素, 去掉包含Yuanzheng.onHrefClick的 onclick 属性
		javascriptCode.append("  var hyperlinkElementArr = document.getElementsByTagName(\"a\");\r\n");
		javascriptCode.append("  var hyperlinkElementArrLength = (hyperlinkElementArr ? hyperlinkElementArr.length : -1);\r\n");
		javascriptCode.append("  for (var i = 0; i < hyperlinkElementArrLength; i++) {\r\n");
		javascriptCode.append("    var onclickNode = hyperlinkElementArr[i].getAttributeNode(\"onclick\");\r\n");
		// A missing onclick becomes the text null, so indexOf can still run and return -1.
		javascriptCode.append("    var onclickNodeValue = (onclickNode ? onclickNode.nodeValue : \"null\");\r\n");
		// 判断 onclick 属性是否是包含Yuanzheng.onHrefClick调用
		javascriptCode.append("    var startIndex = onclickNodeValue.indexOf(\"Yuanzheng.onHrefClick('\");\r\n");
		javascriptCode.append("    if (startIndex <= -1) {\r\n");
		javascriptCode.append("      continue;\r\n");
		javascriptCode.append("    }\r\n");
		// 从 onclick 属性值中提取 Yuanzheng.onHrefClick 的第一个参数作为 href
		javascriptCode.append("    startIndex = startIndex + 23;\r\n");
		javascriptCode.append("    var endIndex = onclickNodeValue.indexOf(\"')\", startIndex);\r\n");
		javascriptCode.append("    var hrefValue = onclickNodeValue.substring(startIndex, endIndex);\r\n");
		// 清空 onclick 属性和设置 href 属性
		javascriptCode.append("    hyperlinkElementArr[i].onclick = new Function();\r\n"); // 防止onclick属性值包含Yuanzheng.onHrefClick调用
		javascriptCode.append("    hyperlinkElementArr[i].href = hrefValue;\r\n");
		javascriptCode.append("  }\r\n");
		javascriptCode.append("})()\r\n");

		String js = javascriptCode.toString();
		if (logger.isTraceEnabled()) {
			logger.trace("DiagnosticOnlineJavascriptInterface.removeYuanzhengOnHrefClick: webViewUrl="+webViewUrl+ " javascriptCode="+js);
		}
		webView.evaluateJavascript(js, null);
	}


	/**
	 * Receives the page URL, content type and full HTML from the script built in onPageFinished.
	 * It logs only a length (-1 for null) and a truncated copy, and returns the content as given.
	 */
	@JavascriptInterface
	public String getWebViewContent (String url, String contentType, String content)
	{
		int outputContent = (content == null ? -1 : content.length());
		if (logger.isTraceEnabled()) {
			logger.trace("DiagnosticOnlineJavascriptInterface.getWebViewContent: url="+url+" contentType="+contentType+" contentLength="+outputContent+" content="+StringUtil.truncate(200, "......", content));
		}
		return content;
	}

	/**
	 * Page script can call this to show msg to the user on the activity given at construction.
	 */
	@JavascriptInterface
	public void isOk(String msg) {
		logger.trace("DiagnosticOnlineJavascriptInterface.isOk(String msg) " +
				"msg="+msg);
		DeviceUtils2.showMessage(activity,msg);
	}
}
