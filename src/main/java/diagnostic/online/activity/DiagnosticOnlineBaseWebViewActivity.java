/*
 * Builds one WebView for each request decoded from the dosHttpRequestList intent extra, places
 * them in a RelativeLayout and loads each one with a signed URL built by DiagnosticRequestFactory.
 * Only a view whose URL host matches the configured trust hosts gets the request's headers, the
 * signing headers, a chosen User-Agent and the JavaScript bridge; other hosts get only the fixed
 * settings. The webViews list is shared with onDestroy, which detaches and destroys the views, and
 * with onKeyDown, which steps every view back on the back key and consumes the key if any view
 * moved.
 */
package diagnostic.online.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import android.annotation.SuppressLint;

import com.daltania.bean.KeyValue;

import app.diagnostic.AppInfo;
import app.diagnostic.DiagnosticDeviceUtils;
import app.diagnostic.DiagnosticOnlineUtil;
import app.diagnostic.DiagnosticRequestFactory;
import app.http.CertificateHostnameVerifier;
import app.http.HttpHeaders;
import app.http.HttpRequest;
import app.logging.LogFactory;
import app.logging.Logger;
import app.util3.StringUtil;
import app.util3.UrlUtils;

import diagnostic.feedback.DosRequestCodec;
import diagnostic.online.business.DiagnosticOnlineBusiness;
import diagnostic.online.request.DosHttpRequest;
import diagnostic.online.util.HttpReturnCodeUtil;
import diagnostic.online.web.DiagnosticOnlineJavascriptInterface;
import diagnostic.online.web.DiagnosticOnlineWebChromeClient;
import diagnostic.online.web.DiagnosticOnlineWebViewClient;
import diagnostic.online.web.DiagnosticOnlineWebViewDownloadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base activity that shows one web view for each diagnostic online request passed in the intent.
 */
public class DiagnosticOnlineBaseWebViewActivity extends Activity {
  public static final String TAG = DiagnosticOnlineBaseWebViewActivity.class.getName();

  /**
   * Assigned in onCreate; it stays null if AppInfo.init throws, because the assignment follows
   * init inside the same try.
   */
  public static Logger logger = null;

  /**
   * The name under which the JavaScript interface is exposed to pages; it is also passed to that
   * interface.
   */
  public final String bridgeName = "diagnosticOnlineAndroid";
  /**
   * Holds every created view in creation order, including views that show the error page;
   * onDestroy and onKeyDown both iterate it.
   */
  public List<WebView> webViews = new ArrayList<WebView>();

  /**
   * Called when the activity is first created.
   *
   * @param savedInstanceState If the activity is being re-initialized after previously being shut down then
   *                           this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
   *                           Otherwise it is null.
   */
  @Override
  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Initialization failures are only logged, so layout setup continues.
    try {
      AppInfo.init(this);
      logger = LogFactory.getLog(TAG);
    } catch (Throwable throwable) {
      Log.e(TAG, "ApplicationInitUtil.init(this)", throwable);
    } // try

    RelativeLayout relativeLayout = new RelativeLayout(this);
    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    setContentView(relativeLayout);

    String dosHttpRequestListStr = getIntent().getStringExtra("dosHttpRequestList");
    List<DosHttpRequest> dosHttpRequestList = DosRequestCodec.parseDosHttpRequests(dosHttpRequestListStr);
    // A null list gives -1, so the loop below runs zero times.
    int dosHttpRequestListSize = dosHttpRequestList == null ? -1 : dosHttpRequestList.size();
    if (logger.isTraceEnabled()) {
      logger.trace("DiagnosticOnlineBaseWebViewActivity.onCreate: dosHttpRequestListSize=" + dosHttpRequestListSize);
    } // if

    // the web view created in the previous iteration
    WebView diagnosticOnlineBaseWebView = null;

    DosHttpRequest dosHttpRequest = null;

    for (int i = 0; i < dosHttpRequestListSize; i++) {
      dosHttpRequest = dosHttpRequestList.get(i);
      if (logger.isTraceEnabled()) {
        logger.trace("DiagnosticOnlineBaseWebViewActivity.onCreate: [" + (i + 1) + "/" + dosHttpRequestListSize + "] dosHttpRequest=" + dosHttpRequest);
      } // if

      // A null entry gets no view, but i still advances, so later views keep their index-based id
      // and placement.
      if (dosHttpRequest == null) {
        logger.logInfo("DiagnosticOnlineBaseWebViewActivity.onCreate: dosHttpRequestList.get(" + i + ") = null");

        continue;
      } // if

      // The application context is preferred for the WebView, and the activity is the fallback
      // when none is available.
      Context context = AppInfo.getGlobalApplicationContext();
      context = context == null ? this : context;

      WebView webView = new WebView(context);
      // Ids are offset by the loop index, so each view has a distinct id that a later view can
      // refer to.
      webView.setId(0x0000186A0 + i);

      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 200);
      // Placement follows the index: the first view at the top, the second centered, the third at
      // the bottom, and from the fourth on each aligns its bottom with the previously created
      // view. Every view is full width and 200 pixels tall.
      if (i == 0) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      }
      else if (i == 1) {
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      }
      else if (i == 2) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      }
      else {
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, diagnosticOnlineBaseWebView.getId());
      } // if

      webView.setLayoutParams(layoutParams);
      webView.setPadding(3, 6, 3, 3);

      // The view is added to the layout and the list before the URL check, so a view showing the
      // error page is still destroyed and still handled by the back key.
      relativeLayout.addView(webView);
      webViews.add(webView);

      KeyValue<String, String> accessIdAndSignKey = DiagnosticOnlineBusiness.getAccessIdAndSignKey(dosHttpRequest);
      String serviceCode = dosHttpRequest.getServiceCode();
      String bizCode = dosHttpRequest.getBizCode();
      String serviceVersion = dosHttpRequest.getServiceVersion();
      // Without a service code no protocol-domain-port is computed, and null is passed to the
      // request factory.
      String protocolDomainPort = StringUtil.isBlank(serviceCode) ? null : DiagnosticOnlineUtil.getProtocolDomainPort(serviceCode, bizCode, serviceVersion);
      String vciSn = DiagnosticDeviceUtils.getVciSn();

      String applicationId = AppInfo.getApplicationId();
      String applicationVersionName = AppInfo.getApplicationVersionName();

      int connectTimeout = DiagnosticOnlineUtil.getHttpConnectTimeout();
      int readTimeout = DiagnosticOnlineUtil.getHttpReadTimeout();

      String accessId = accessIdAndSignKey.getValue();
      String signKey = accessIdAndSignKey.getKey();

      // Kept as the previous view for the next iteration's ALIGN_BOTTOM rule.
      diagnosticOnlineBaseWebView = webView;

      boolean signed = true;
      HttpRequest httpRequest = DiagnosticRequestFactory.createHttpRequestWithSign(dosHttpRequest, accessId, signed, protocolDomainPort, vciSn, signKey, applicationId, applicationVersionName, connectTimeout, readTimeout);
      String url = httpRequest.getUrl();
      // A null or whitespace-only URL loads an error page built from the message and skips all
      // settings, bridge and client setup for this view.
      if (url == null || "".equals(url.trim())) {
        diagnosticOnlineBaseWebView.loadUrl(HttpReturnCodeUtil.errorPageUrl("DiagnosticOnlineBaseWebViewActivity.onCreate: url=" + url));

        continue;
      } // if

      WebSettings webSetting = diagnosticOnlineBaseWebView.getSettings();

      String host = UrlUtils.getHost(url);
      String trustHosts = DiagnosticOnlineUtil.getTrustHosts();
      // The host is trusted only when both the host and the trust list are non-blank and the
      // verifier reports a match; a URL with no host is never trusted.
      boolean trustHost = StringUtil.isBlank(host) || StringUtil.isBlank(trustHosts) ? false : CertificateHostnameVerifier.hostMatches(host, trustHosts);

      Map<String, String> headerMap = new HashMap<String, String>();
      // The request's own headers are added first and the signing headers second. Because
      // addHeaderIfAbsent keeps the earlier value when names clash, a request header wins over a
      // signing header of the same name.
      if (trustHost) {
        Map<String, String> requestHeaderMap = HttpHeaders.toLastValueMap(dosHttpRequest.getHeaders());
        if (requestHeaderMap != null && !requestHeaderMap.isEmpty()) {
          for (Map.Entry<String, String> requestHeaderMapEntry: requestHeaderMap.entrySet()) {
            httpRequest.addHeaderIfAbsent(requestHeaderMapEntry.getKey(), requestHeaderMapEntry.getValue());
          } // for
        } // if

        Map<String, String> signParamsHeaderMap = DiagnosticOnlineUtil.createRequestHeaderMap(url, null, false);

        if (signParamsHeaderMap != null && !signParamsHeaderMap.isEmpty()) {
          for (Map.Entry<String, String> requestHeaderMapEntry: signParamsHeaderMap.entrySet()) {
            httpRequest.addHeaderIfAbsent(requestHeaderMapEntry.getKey(), requestHeaderMapEntry.getValue());
          } // for
        } // if

        // headerMap is rebuilt from the merged headers, keeping the last value for each name, and
        // replaces the empty map.
        headerMap = HttpHeaders.toLastValueMap(httpRequest.getHeaders());

        String userAgent2 = null;
        // The User-Agent is looked up case-insensitively: first in the full header list, taking
        // its first value, then in the flattened map.
        List<String> userAgent2Completed = HttpHeaders.getValueIgnoreCase(httpRequest.getHeaders(), "User-Agent");
        if (userAgent2Completed != null && !userAgent2Completed.isEmpty()) {
          userAgent2 = userAgent2Completed.get(0);
        }
        else {
          userAgent2 = HttpHeaders.getValueIgnoreCase(headerMap, "User-Agent");
        } // if

        // With no User-Agent in the headers, a host-specific default is looked up and, if one
        // exists, is also added to the headers that are sent.
        if (userAgent2 == null) { // user has no set User-Agent
          userAgent2 = DiagnosticOnlineUtil.getUserAgentForHost(host, trustHost);
          if (userAgent2 != null) {
            headerMap.put("User-Agent", userAgent2);
          } // if
        } // if

        // The chosen User-Agent also becomes the view's own user agent string, so the page's later
        // requests carry it too.
        if (userAgent2 != null) {
          webSetting.setUserAgentString(userAgent2);
        } // if
      } // if

      // Added for every view, trusted or not, so the initial load sends an empty x-requested-with
      // header.
      headerMap.put("x-requested-with", "");

      webSetting.setJavaScriptEnabled(true);
      webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

      webSetting.setUseWideViewPort(true);
      webSetting.setLoadWithOverviewMode(true);

      // File access, including access from file URLs, is turned off for every view.
      webSetting.setAllowFileAccess(false);
      webSetting.setAllowFileAccessFromFileURLs(false);
      webSetting.setAllowUniversalAccessFromFileURLs(false);

      webSetting.setDisplayZoomControls(false);
      // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
      webSetting.setBuiltInZoomControls(true);
      webSetting.setSupportZoom(true);
      webSetting.setUseWideViewPort(true);
      webSetting.setLoadWithOverviewMode(true);
      webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);

      webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

      // remove the listed JavaScript interfaces from the web view
      Iterable<String> restrictedNames = DiagnosticDeviceUtils.getRestrictedNames();
      // Each listed name is removed on its own; a failure for one name is ignored, so the
      // remaining names are still removed.
      for (String restrictedName: restrictedNames) {
        try {
          diagnosticOnlineBaseWebView.removeJavascriptInterface(restrictedName);
        } catch (Throwable throwable) {
          // ignore
        } // try
      } // for

      // setSafeBrowsingEnabled exists only from Android O, hence the version check.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        webSetting.setSafeBrowsingEnabled(false);
      } // if

      webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

      // The interface object is always created because the web view client takes it, but it is
      // exposed to page script only for trusted hosts.
      DiagnosticOnlineJavascriptInterface diagnosticOnlineJavascriptInterface = new DiagnosticOnlineJavascriptInterface(bridgeName, this, dosHttpRequest);
      if (trustHost) {
        diagnosticOnlineBaseWebView.addJavascriptInterface(diagnosticOnlineJavascriptInterface, bridgeName);
      } // if

      diagnosticOnlineBaseWebView.setWebViewClient(new DiagnosticOnlineWebViewClient(diagnosticOnlineJavascriptInterface, this, dosHttpRequest));
      diagnosticOnlineBaseWebView.setDownloadListener(new DiagnosticOnlineWebViewDownloadListener(this));
      diagnosticOnlineBaseWebView.setWebChromeClient(new DiagnosticOnlineWebChromeClient(this));

      if (logger.isTraceEnabled()) {
        logger.trace("DiagnosticOnlineBaseWebViewActivity.onCreate: WebView diagnosticOnlineBaseWebView.getId()=" + diagnosticOnlineBaseWebView.getId() + " diagnosticOnlineBaseWebView.hashCode()=" + diagnosticOnlineBaseWebView.hashCode() + " url=" + url + " requestHeaderMap=" + headerMap);
      } // if

      // Loads with the collected headers; for an untrusted host this is only the empty
      // x-requested-with entry.
      diagnosticOnlineBaseWebView.loadUrl(url, headerMap);
    } // for
  } // onCreate

  /**
   * Removes and destroys the created web views.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();

    // Null entries are skipped. The first non-null view's parent, the shared layout, is emptied
    // once, which detaches every view before each one is cleared and destroyed.
    int size = webViews.size();
    WebView webView = null;
    int nonNullWebViewCount = 0;

    try {
      for (int i = 0; i < size; i++) {
        webView = webViews.get(i);
        if (webView == null) {
          continue;
        } // if

        nonNullWebViewCount++;

        if (nonNullWebViewCount == 1) {
          ViewGroup parent = (ViewGroup) webView.getParent();
          if (parent != null) {
            parent.removeAllViews();
          } // if
        } // if

        webView.removeAllViews();
        // destroy runs after the view has left the hierarchy, which is the order WebView expects.
        webView.destroy();
      } // for
    } catch (Throwable throwable) {
      // Any failure ends the loop and is only logged, so views after the failing one are not
      // destroyed.
      logger.logThrowable("DiagnosticOnlineBaseWebViewActivity.onDestroy: throwable=", throwable);
    } // try
  } // onDestroy

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (logger.isTraceEnabled()) {
      logger.trace("DiagnosticOnlineBaseWebViewActivity.onKeyDown: keyCode=" + keyCode);
    } // if

    // Back steps back in every view that has history, not just one. For example, with three views
    // where two can go back, both step back, goBackCount becomes 2 and the key is consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      int size = webViews.size();
      if (logger.isTraceEnabled()) {
        logger.trace("DiagnosticOnlineBaseWebViewActivity.onKeyDown: diagnosticOnlineBaseWebViewsSize=" + size);
      } // if

      WebView webView = null;
      int goBackCount = 0;

      try {
        for (int i = 0; i < size; i++) {
          webView = webViews.get(i);
          if (logger.isTraceEnabled()) {
            logger.trace("DiagnosticOnlineBaseWebViewActivity.onKeyDown: [" + (i + 1) + "/" + size + "] webView=webView" + (webView == null ? "=null" : ".canGoBack()=" + webView.canGoBack()));
          } // if

          if (webView != null && webView.canGoBack()) {
            goBackCount++;
            webView.goBack();
          } // if
        } // for
      } catch (Throwable throwable) {
        // A failure ends the loop early; views already stepped back still count in goBackCount.
        logger.logThrowable("DiagnosticOnlineBaseWebViewActivity.onKeyDown: throwable=", throwable);
      } // try

      if (goBackCount > 0) {
        return true;
      } // if
    } // if

    // When no view could go back, or for any other key, the default handling applies.
    return super.onKeyDown(keyCode, event);
  } // onKeyDown
} // DiagnosticOnlineBaseWebViewActivity
