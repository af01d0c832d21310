/*
 * Static entry points that turn diagnostic request descriptions into signed URLs, WebView
 * launches, local certificate operations or real HTTP calls, and hand back a JSON-style result
 * string. The text entry point parses a request list, runs the reflective before-send hooks on
 * every request, dispatches through the list method, then lets after-send hooks rewrite the
 * result. The list method hands a single request to the per-request method; for a batch it builds
 * a signed URL for each request. Every network call ends in the HttpRequest-level send, which runs
 * precondition checks, sets a user agent and reports failures. A shared bounded thread pool and a
 * multi-source value lookup support callers.
 */
package diagnostic.online.business;

import android.content.Context;
import android.content.Intent;

import app.diagnostic.AppInfo;
import app.diagnostic.DiagnosticConfig;
import app.diagnostic.DiagnosticDeviceUtils;
import app.diagnostic.DiagnosticOnlineUtil;
import app.diagnostic.DiagnosticRequestFactory;
import app.diagnostic.JsonUtils2;
import app.http.CertificateHostnameVerifier;
import app.http.HttpRequest;
import app.http.HttpUtil;
import app.http.SslDefaults;
import app.logging.ClassLoaderUtil;
import app.sharedprefs.ipc.ProviderPreferences;
import app.util3.DigestUtils;
import app.util3.HexCodec;
import app.util3.JavaEscapeUtils;
import app.util3.ReflectUtil;
import app.util3.StringUtil;
import app.util3.ThrowableUtils;
import app.util3.UrlUtils;

import com.daltania.bean.KeyValue;
import com.daltania.bean.TypeNameValue;
import com.daltania.net.HttpMethodEnum;
import com.daltania.net.HttpResponse;
import com.daltania.net.HttpReturnTypeEnum;
import com.evratix.common.utils.MLog;

import diagnostic.feedback.DiagnosticFeedback;
import diagnostic.feedback.DosRequestCodec;
import diagnostic.online.activity.DiagnosticOnlineBaseWebViewActivity;
import diagnostic.online.enums.DosHttpRequestTypeEnum;
import diagnostic.online.request.DosHttpRequest;
import diagnostic.online.util.HttpReturnCodeUtil;

import sgw.certificate.SgwCertificateService;

import response.ResponseFormatter;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * online diagnostic business.
 */
public class DiagnosticOnlineBusiness {
	/**
	 * Prefix for every log and feedback message written here, so entries from this class can be
	 * grouped; THREAD_FACTORY also reads it through getTag().
	 */
	public static final String TAG = "DiagnosticOnlineBusiness";

	/**
	 * Names pool threads from the tag plus a running number, so the first thread is
	 * "DiagnosticOnlineBusiness.ThreadPoolExecutor.Thread#1", the next "#2", and so on; numbers
	 * are not reused when threads time out and are recreated.
	 */
	public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
		// One counter is shared by every thread this factory creates; getAndIncrement is atomic,
		// so threads created at the same time still get distinct numbers.
		public final AtomicInteger threadNumber = new AtomicInteger(1);
		@Override
		public Thread newThread(Runnable runnable) {
			StringBuilder sb = new StringBuilder(DiagnosticOnlineBusiness.getTag());
			sb.append(".ThreadPoolExecutor.Thread#");
			sb.append(this.threadNumber.getAndIncrement());
			String threadName = sb.toString();
			MLog.d(threadName + " start to create " + "...");
			Thread thread = new Thread(runnable,threadName);
			MLog.d(threadName + " start to create end");
			return thread;
		}
	};

	/**
	 * Shared background pool for callers of addTaskToExecutor; it is created once in the static
	 * block and is never replaced.
	 */
	public static final ExecutorService EXECUTOR;

	static {
		// With ThreadPoolExecutor rules, the first 3 tasks each get a new thread, later ones wait
		// in the 30-slot queue, and only a full queue makes the pool grow toward 30 threads. So at
		// most 60 tasks can be in flight (30 running, 30 queued); the 61st is rejected. Threads
		// idle for 3 seconds end.
		EXECUTOR = new ThreadPoolExecutor(3, 30, 3/*unit:seconds*/, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(30),
				THREAD_FACTORY);
		// let idle core threads time out.
		try {
			((ThreadPoolExecutor)EXECUTOR).allowCoreThreadTimeOut(true);
		} catch (Throwable throwable) {
			// A failure here is only logged; the pool still works, it just keeps its core threads
			// alive.
			MLog.e(TAG + ".<static> allowCoreThreadTimeOut" + throwable);
		}
	}

	/**
	 * Used by THREAD_FACTORY when it builds thread names.
	 */
	public static String getTag() {
		return TAG;
	}

	/**
	 * Returns false instead of throwing when execute fails, for example when the pool and queue
	 * are full or the pool was shut down; the task then never runs, so callers must check the
	 * result.
	 */
	public static boolean addTaskToExecutor(Runnable runnable) {
		try {
			EXECUTOR.execute(runnable);
			return true;
		} catch (Throwable throwable) {
			MLog.e(TAG + ".addTaskToExecutor runnable="
					+ runnable + throwable);
			DiagnosticFeedback.feedback(TAG + ".addTaskToExecutor runnable="
					+ runnable + " Throwable: " + ThrowableUtils.throwableDetail(throwable));
			return false;
		}
	}
	/**
	 * Lets already queued tasks finish, but since EXECUTOR is final and static it cannot be
	 * restarted, so every later addTaskToExecutor call returns false.
	 */
	public static void executorShutdown() {
		EXECUTOR.shutdown();
	}
	/**
	 * Interrupts running tasks and returns the queued tasks that never started; the pool stays
	 * unusable afterwards, as with executorShutdown.
	 */
	public static List<Runnable> executorShutdownNow() {
		return EXECUTOR.shutdownNow();
	}

	/**
	 * Picks the credential pair from the request's configs entry "xdosSignKeyType". "config" reads
	 * both values from configs; "dpuHardwareIdMd5" hashes the hardware id; any other non-blank
	 * type reads the "DiagnosticOnline" preference store; a blank or missing type uses cc and its
	 * token. The key holds the access id and the value holds the sign key. A null request yields
	 * an empty pair. Example: type "myToken" gives key "myToken" and the stored preference as
	 * value.
	 */
	public static KeyValue<String, String> getAccessIdAndSignKey(DosHttpRequest dosHttpRequest) {
		KeyValue<String, String> accessIdAndSignKey = new KeyValue<String, String>();
		if (dosHttpRequest != null) {
			Map<String,String> configs = dosHttpRequest.getConfigs();
			String signKeyType = null;
			// With no configs the type stays null, so the pair falls through to the cc branch
			// below.
			if (configs == null || configs.isEmpty()) {
				signKeyType = null;
			} else {
				signKeyType = configs.get("xdosSignKeyType");
			}
			// The literal is the receiver, so a null signKeyType is simply no match. configs is
			// only read here when this match succeeds, which means configs was non-empty.
			if ("config".equalsIgnoreCase(signKeyType)) {
				// configs字段获取signKey和accessId
				String accessId = configs.get("xdosAccessId");
				String signKey = configs.get("xdosSignKey");
				accessIdAndSignKey.setKey(accessId);// Key=accessId
				accessIdAndSignKey.setValue(signKey);// getValue()=signKey
			} else if ("dpuHardwareIdMd5".equalsIgnoreCase(signKeyType)) {// dpuHardwareIdMd5作为signKey
				String key = "dpuHardwareIdMd5";
				String value = DiagnosticDeviceUtils.getDpuHardwareId();
				accessIdAndSignKey.setKey(key);// Key=dpuHardwareIdMd5
				accessIdAndSignKey.setValue(DigestUtils.md5String(value));// getValue()=dpuHardwareIdMd5
			} else if (!StringUtil.isBlankOrNull(signKeyType)) {// SP
				try {
					String value = StringUtil.trimNullToEmpty(ProviderPreferences.getString("DiagnosticOnline",signKeyType));
					accessIdAndSignKey.setKey(signKeyType);// Key=signKeyType
					accessIdAndSignKey.setValue(value);// getValue()
				} catch (Throwable throwable) {
					MLog.e(TAG + ".getAccessIdAndSignKey: signKeyType=" + signKeyType + throwable);
					DiagnosticFeedback.feedback(TAG + ".getAccessIdAndSignKey: signKeyType=" + signKeyType
							+ " Throwable=" + ThrowableUtils.throwableDetail(throwable));
				}
			} else {// CC
				String key = DiagnosticDeviceUtils.getCc();
				String value = DiagnosticDeviceUtils.getCcToken();
				accessIdAndSignKey.setKey(key);// Key=cc
				accessIdAndSignKey.setValue(value);// getValue()=ccToken
			}
			// A blank sign key is only logged here; the send methods decide whether it is fatal,
			// based on the request's "needToSignUrl" config.
			if (StringUtil.isBlank(accessIdAndSignKey.getValue())) {
				MLog.e(TAG + ".getAccessIdAndSignKey: signKeyType=" + signKeyType
						+ " StrUtil.isBlank(accessIdAndSignKey.getValue())");
			}
		}
		return accessIdAndSignKey;
	}

	/**
	 * Thin delegate, kept so callers can reach device values through this class.
	 */
	public static String getCc() {
		return DiagnosticDeviceUtils.getCc();
	}
	public static String getCcToken() {
		return DiagnosticDeviceUtils.getCcToken();
	}

	/**
	 * Delegates host resolution; send uses the same call and passes its result into the signed
	 * request.
	 */
	public static String getProtocolDomainPort(String serviceCode,String bizCode,String serviceVersion) {
		return DiagnosticOnlineUtil.getProtocolDomainPort(serviceCode, bizCode, serviceVersion);
	}

	/**
	 * Resolves the activity class for WebView requests. It first tries the class named in config
	 * "urlWebViewIntentClass", then the app's registered WebView activity, then
	 * DiagnosticOnlineBaseWebViewActivity, so the result is never null. A failed class load is
	 * logged and falls through to the next choice.
	 */
	public static Class<?> getUrlWebViewIntentClass(DosHttpRequest dosHttpRequest) {
		Class<?> intentClass = null;
		if (dosHttpRequest != null && dosHttpRequest.getConfigs() != null
				&& dosHttpRequest.getConfigs().containsKey("urlWebViewIntentClass")) {
			String urlWebViewIntentClassName = dosHttpRequest.getConfigs().get("urlWebViewIntentClass");
			if (!StringUtil.isBlank(urlWebViewIntentClassName)) {
				try {
					intentClass = ClassLoaderUtil.loadClassForName(urlWebViewIntentClassName);
				} catch (Throwable throwable) {
					MLog.e(TAG + ".getUrlWebViewIntentClass: urlWebViewIntentClass=" + urlWebViewIntentClassName
							+ throwable);
					DiagnosticFeedback.feedback(TAG + ".getUrlWebViewIntentClass: urlWebViewIntentClass="
							+ urlWebViewIntentClassName + " Throwable: " + ThrowableUtils.throwableDetail(throwable));
				}
			}
		}
		// Reached when no config entry was given or loading the named class failed.
		if (intentClass == null) {
			intentClass = AppInfo.getWebViewActivityClass();
		}
		if(intentClass == null) {
			intentClass = DiagnosticOnlineBaseWebViewActivity.class;
		}
		return intentClass;
	}

	/**
	 * Returns the default user agent without checking a host; see getUserAgent(String) for the
	 * host-dependent form.
	 */
	public static String getUserAgent() {
		return DiagnosticOnlineUtil.getUserAgent();
	}

	/**
	 * String read from the "DiagnosticOnline" preference store, through the preference branch of
	 * getValueFromEnvironment.
	 */
	public static String getValueFromDiagnosticOnlineSharedData(String name) {
		return getValueFromEnvironment("DiagnosticOnline", name, "String");
	}

	/**
	 * A null source sends the lookup to the built-in and config branch of getValueFromEnvironment.
	 */
	public static String getValueFromEnvironment(String name) {
		return getValueFromEnvironment(null, name, null);
	}

	/**
	 * String read from the "SHARE_DATA" preference store.
	 */
	public static String getValueFromShareData(String name) {
		return getValueFromEnvironment("SHARE_DATA", name, "String");
	}

	/**
	 * GET with no extra headers, text return type and -1 for both timeouts; how -1 is interpreted
	 * is left to HttpRequest and HttpUtil.
	 */
	public static String httpGet(String url) {
		return httpGet(url, null, -1, -1, HttpReturnTypeEnum.TEXT.getHttpReturnType(), null);
	}

	/**
	 * Builds a raw-body POST, defaulting the content type to "text/html" when blank. Any
	 * exception, including one rethrown by send(HttpRequest), is turned into
	 * ResponseFormatter.formatError output, so this method never throws.
	 */
	public static String httpPostBody(String url, String contentType, byte[] requestBody, int connectTimeout,
			int readTimeout, String expectReturnType, String returnFilePath) {
		try {
			if (StringUtil.isBlank(contentType)) {
				contentType = "text/html";
			}
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.setUrl(url);
			httpRequest.setMethod(HttpMethodEnum.POST.getName());
			httpRequest.setDoOutput(true);
			httpRequest.setConnectTimeout(connectTimeout);
			httpRequest.setReadTimeout(readTimeout);
			httpRequest.addHeader("Content-Type", contentType);
			httpRequest.setExpectReturnType(expectReturnType);
			httpRequest.setReturnFilePath(returnFilePath);
			// The body is wrapped as a TypeNameValue typed "byte[]" and named "requestBody".
			httpRequest.setRequestBody(new TypeNameValue("byte[]", "requestBody", requestBody));
			// Passes through the network, feedback and file checks of send(HttpRequest) before
			// anything is sent.
			HttpResponse httpResponse = send(httpRequest);
			return ResponseFormatter.format(httpResponse);
		} catch (Throwable e) {
			return ResponseFormatter.formatError(e);
		}
	}

	/**
	 * Form POST. The caller's header map is installed as a whole and no Content-Type is added
	 * here, unlike httpPostBody. Failures become formatError output.
	 */
	public static String httpPostForm(String url, Map<String, List<String>> headers,
			List<TypeNameValue> formItems, int connectTimeout, int readTimeout,
			String expectReturnType, String returnFilePath) {
		try {
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.setUrl(url);
			httpRequest.setMethod(HttpMethodEnum.POST.getName());
			httpRequest.setDoOutput(true);
			httpRequest.setConnectTimeout(connectTimeout);
			httpRequest.setReadTimeout(readTimeout);
			httpRequest.setFormItems(formItems);
			httpRequest.setHeaders(headers);
			httpRequest.setExpectReturnType(expectReturnType);
			httpRequest.setReturnFilePath(returnFilePath);
			HttpResponse httpResponse = send(httpRequest);
			return ResponseFormatter.format(httpResponse);
		} catch (Throwable e) {
			return ResponseFormatter.formatError(e);
		}
	}

	/**
	 * Byte-array entry point: parses the buffer into requests and dispatches through send(List).
	 * It does not run the before-send and after-send hooks that send(String) runs.
	 */
	public static String send(byte[] dosHttpRequestBufferStrByteArr) {
		try {
			List<DosHttpRequest> dosHttpRequestList = null;
			dosHttpRequestList = DosRequestCodec.parseDosHttpRequestsFromBytes(dosHttpRequestBufferStrByteArr);
			return send(dosHttpRequestList);
		} catch (Throwable e) {
			try {
				// Logs the input as space-separated hex. If building that dump throws, the inner
				// catch logs the array reference instead, which prints only its type and identity
				// hash, not its bytes.
				MLog.e(TAG + ".send: dosHttpRequestBufferStrByteArr=" + HexCodec.bytesToHexJoined(dosHttpRequestBufferStrByteArr, " ")
						+ e);
				DiagnosticFeedback.feedback(TAG + ".send: dosHttpRequestBufferStrByteArr="
						+ HexCodec.bytesToHexJoined(dosHttpRequestBufferStrByteArr, " ")
						+ " Throwable: " + ThrowableUtils.throwableDetail(e));
			} catch (Throwable throwable) {
				MLog.e(TAG + ".send: dosHttpRequestBufferStrByteArr=" + dosHttpRequestBufferStrByteArr
						+ e);
				DiagnosticFeedback.feedback(TAG + ".send: dosHttpRequestBufferStrByteArr=" + dosHttpRequestBufferStrByteArr
						+ " Throwable: " + ThrowableUtils.throwableDetail(throwable));
			}
			return ResponseFormatter.formatError(e);
		}
	}

	/**
	 * Text entry point and full pipeline. It parses the request list, runs each request's
	 * before-send hooks, sends the whole list through send(List), then passes the result through
	 * each request's after-send hooks in list order. A failing hook is logged and skipped, so the
	 * other hooks and the send still run.
	 */
	public static String send(String dosHttpRequestBufferStr) {
		List<DosHttpRequest> dosHttpRequestList = null;
		try {
			MLog.d(TAG + ".send: dosHttpRequestBufferStr=" + dosHttpRequestBufferStr);
			dosHttpRequestList = DosRequestCodec.parseDosHttpRequests(dosHttpRequestBufferStr);
			// A null list gives -1, so both hook loops are skipped and send(List) reports the
			// missing parameter.
			int dosHttpRequestListSize = dosHttpRequestList == null ? -1 : dosHttpRequestList.size();
			// dosHttpBeforeSend begin
			for (int i = 0; i < dosHttpRequestListSize; i++) {
				DosHttpRequest dosHttpRequest = dosHttpRequestList.get(i);
				// A null element gets an empty map, so it simply has no hooks.
				Map<String, String> configs = dosHttpRequest == null ? Collections.<String, String>emptyMap()
						: dosHttpRequest.getConfigs();
				if (configs != null && !StringUtil.isBlankOrNull(configs.get("xdosHttpBeforeSendClassNames"))) {
					String dosHttpBeforeSendClassNames = StringUtil
							.trimNullToEmpty(configs.get("xdosHttpBeforeSendClassNames"));
					// The config value is comma-separated; for "a.B, ,c.D" the parts are "a.B", "
					// " and "c.D", and the blank middle part is skipped after trimming.
					String[] dosHttpBeforeSendClassNameArr = dosHttpBeforeSendClassNames.split(",");
					int dosHttpBeforeSendClassNameArrLength = dosHttpBeforeSendClassNameArr == null ? -1
							: dosHttpBeforeSendClassNameArr.length;
					MLog.d(TAG + ".send: dosHttpBeforeSendClassNames=" + dosHttpBeforeSendClassNames
							+ " dosHttpBeforeSendClassNameArrLength=" + dosHttpBeforeSendClassNameArrLength);
					for (int j = 0; j < dosHttpBeforeSendClassNameArrLength; j++) {
						String className = StringUtil.trimNullToEmpty(dosHttpBeforeSendClassNameArr[j]);
						if (StringUtil.isBlankOrNull(className)) {
							continue;
						}
						try {
							// A fresh instance is created by class name for every request. A class
							// that is not a DosHttpBeforeSend fails the cast, and that error is
							// caught and logged like any other hook failure.
							DosHttpBeforeSend dosHttpBeforeSend = (DosHttpBeforeSend) ReflectUtil
									.createInstanceByName(className);
							// Hooks receive the request object itself, so any change they make
							// affects the request that send(List) uses below.
							dosHttpBeforeSend.beforeSend(dosHttpRequest);
						} catch (Throwable throwable) {
							MLog.e(TAG + ".send: dosHttpBeforeSendClassNameArr[" + j + "]=" + className + throwable);
							DiagnosticFeedback.feedback(TAG + ".send: dosHttpBeforeSendClassNameArr[" + j + "]=" + className
									+ " Throwable: " + ThrowableUtils.throwableDetail(throwable));
						}
					}
				}
			}// dosHttpBeforeSend end
			// Every before-send hook for every request has run before any request is sent.
			String httpResponseStr = send(dosHttpRequestList);
			// dosHttpAfterSend begin
			for (int i = 0; i < dosHttpRequestListSize; i++) {
				DosHttpRequest dosHttpRequest = dosHttpRequestList.get(i);
				Map<String, String> configs = dosHttpRequest == null ? Collections.<String, String>emptyMap()
						: dosHttpRequest.getConfigs();
				if (configs != null && !StringUtil.isBlankOrNull(configs.get("xdosHttpAfterSendClassNames"))) {
					String dosHttpAfterSendClassNames = StringUtil
							.trimNullToEmpty(configs.get("xdosHttpAfterSendClassNames"));
					String[] dosHttpAfterSendClassNameArr = dosHttpAfterSendClassNames.split(",");
					int dosHttpAfterSendClassNameArrLength = dosHttpAfterSendClassNameArr == null ? -1
							: dosHttpAfterSendClassNameArr.length;
					MLog.d(TAG + ".send: dosHttpAfterSendClassNames=" + dosHttpAfterSendClassNames
							+ " dosHttpAfterSendClassNameArrLength=" + dosHttpAfterSendClassNameArrLength);
					for (int j = 0; j < dosHttpAfterSendClassNameArrLength; j++) {
						String className = StringUtil.trimNullToEmpty(dosHttpAfterSendClassNameArr[j]);
						if (StringUtil.isBlankOrNull(className)) {
							continue;
						}
						try {
							DosHttpAfterSend dosHttpAfterSend = (DosHttpAfterSend) ReflectUtil
									.createInstanceByName(className);
							// Hooks are chained: each one gets the string returned by the previous
							// one. With hooks A then B, B sees A's output, and the last hook's
							// result is what the caller receives.
							httpResponseStr = dosHttpAfterSend.afterSend(dosHttpRequest, httpResponseStr);
						} catch (Throwable throwable) {
							MLog.e(TAG + ".send: dosHttpAfterSendClassNameArr[" + j + "]=" + className + throwable);
							DiagnosticFeedback.feedback(TAG + ".send: dosHttpAfterSendClassNameArr[" + j + "]=" + className
									+ " Throwable: " + ThrowableUtils.throwableDetail(throwable));
						}
					}
				}
			}// dosHttpAfterSend end
			return httpResponseStr;
		} catch (Throwable e) {
			MLog.e(TAG + ".send: dosHttpRequestBufferStr=" + dosHttpRequestBufferStr + e);
			// The feedback report carries only the input length, while the debug log above carries
			// the full input text.
			int dosHttpRequestBufferStrLength = (dosHttpRequestBufferStr == null ? -1 : dosHttpRequestBufferStr.length());
			DiagnosticFeedback.feedback(TAG + ".send: dosHttpRequestBufferStrLength="
					+ dosHttpRequestBufferStrLength + " Throwable: " + ThrowableUtils.throwableDetail(e));
			return ResponseFormatter.formatError(e);
		}
	}

	/**
	 * Handles one request. It first checks the file return path, then splits on the service code.
	 * The local certificate service is answered here without network or credential lookup. All
	 * other services get a signed HttpRequest: URL_ONLY returns the signed URL, URL_WEB_VIEW opens
	 * an activity for it, and any other type performs the HTTP call. Exceptions become formatError
	 * output.
	 */
	public static String send(DosHttpRequest dosHttpRequest) {
		String serviceCode = null;
		String bizCode = null;
		String serviceVersion = null;
		try {
			if (dosHttpRequest != null) {
				String expectReturnType = dosHttpRequest.getExpectReturnType();
				// A FILE return type needs a path that passes DosRequestCodec.hasText; otherwise
				// the request fails before any credential or network work.
				if (HttpReturnTypeEnum.FILE.getHttpReturnType().equalsIgnoreCase(expectReturnType)) {
					String returnFilePath = dosHttpRequest.getReturnFilePath();
					boolean isReturnFilePathOk = DosRequestCodec.hasText(returnFilePath);
					if (!isReturnFilePathOk) {
						return HttpReturnCodeUtil.RETURN_FILE_PATH_FORMAT_ERROR
								.withDetail("returnFilePath Format Error: " + dosHttpRequest.getReturnFilePath());
					}
				}
				// These values are captured before branching so the catch block can include them
				// in its feedback.
				serviceCode = dosHttpRequest.getServiceCode();
				bizCode = dosHttpRequest.getBizCode();
				serviceVersion = dosHttpRequest.getServiceVersion();
				// 判断是否为BenzSgwLocalService
				boolean isBenzSgwLocalService = "BenzSgwLocalService".equalsIgnoreCase(serviceCode);
				KeyValue<String, String> accessIdAndSignKey = null;
				if (!isBenzSgwLocalService) {
					accessIdAndSignKey = getAccessIdAndSignKey(dosHttpRequest);
					// 要求分区鉴权但是cc(signKey)异常，直接返回错误
					if (StringUtil.isBlankOrNull(accessIdAndSignKey.getValue())) {
						boolean needToSignUrl = dosHttpRequest.getConfigs() != null
								&& StringUtil.toBoolean(dosHttpRequest.getConfigs().get("needToSignUrl"));
						if(needToSignUrl) {
							return HttpReturnCodeUtil.SIGN_KEY_BLANK_ERROR.withDetail("Url signKey is blank");
						}
					}
					String protocolDomainPort = null;
					// A blank service code leaves protocolDomainPort null, and that null is passed
					// on to the factory.
					if (!StringUtil.isBlank(serviceCode)) {
						protocolDomainPort = DiagnosticOnlineUtil
								.getProtocolDomainPort(serviceCode, bizCode, serviceVersion);
					}
					String vciSn = DiagnosticDeviceUtils.getVciSn();
					String applicationId = AppInfo.getApplicationId();
					String applicationVersionName = AppInfo.getApplicationVersionName();
					int connectTimeout = DiagnosticOnlineUtil.getHttpConnectTimeout();
					int readTimeout = DiagnosticOnlineUtil.getHttpReadTimeout();
					String signKey = accessIdAndSignKey.getValue();
					String accessId = accessIdAndSignKey.getKey();
					// The signed request combines the resolved credentials, host, device serial,
					// app id and version, and the configured timeouts; its URL is what the
					// URL-only and WebView branches hand back.
					HttpRequest httpRequest = DiagnosticRequestFactory.createHttpRequestWithSign (
							dosHttpRequest, signKey, true,protocolDomainPort,vciSn,accessId,applicationId,applicationVersionName,connectTimeout,readTimeout);
					// URL_ONLY makes no network call and returns {"code":OK code,"messsage":OK
					// message,"data":[signed URL]}. The WebView branch and send(List) build the
					// same shape by hand, so a format change must be repeated in each.
					if (DosHttpRequestTypeEnum.URL_ONLY.getRequestType()
							.equalsIgnoreCase(dosHttpRequest.getRequestType()) == true) {
						StringBuilder returnBuilder = new StringBuilder(1000);
						returnBuilder.append("{\"code\":\"");
						returnBuilder.append(HttpReturnCodeUtil.OK.getCode());
						returnBuilder.append("\",");
						returnBuilder.append("\"messsage\":\"");
						// Message and URL are escaped so quotes or backslashes in them cannot
						// break the JSON string.
						returnBuilder.append(JavaEscapeUtils.escapeString(HttpReturnCodeUtil.OK.getMessage()));
						returnBuilder.append("\",");
						returnBuilder.append("\"data\":[");
						returnBuilder.append("\"");
						returnBuilder.append(JavaEscapeUtils.escapeString(StringUtil.trimToEmpty(httpRequest.getUrl())));
						returnBuilder.append("\"");
						returnBuilder.append("]}");
						return returnBuilder.toString();
					}
					else if (DosHttpRequestTypeEnum.URL_WEB_VIEW.getRequestType()
							.equalsIgnoreCase(dosHttpRequest.getRequestType()) == true) {
						// A blank signed URL skips the activity launch and goes to the error
						// response in the else branch below.
						String url = StringUtil.trimToEmpty(httpRequest.getUrl());
						if (!StringUtil.isBlank(url)) {
							Class<?> intentClass = getUrlWebViewIntentClass(dosHttpRequest);
							if (intentClass == null) {
								StringBuilder returnBuilder = new StringBuilder(1000);
								returnBuilder.append("{\"code\":\"");
								returnBuilder.append(HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.getCode());
								returnBuilder.append("\",");
								returnBuilder.append("\"messsage\":\"");
								returnBuilder.append(
										JavaEscapeUtils.escapeString(HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.getMessage()));
								returnBuilder.append("\",");
								returnBuilder.append("\"data\":[");
								returnBuilder.append("\"");
								returnBuilder.append(JavaEscapeUtils.escapeString(StringUtil.trimToEmpty(httpRequest.getUrl())));
								returnBuilder.append("\"");
								returnBuilder.append("],");
								returnBuilder.append("\"detail\":\"");
								returnBuilder.append("urlWebViewIntentClass == null");
								returnBuilder.append("\"");
								returnBuilder.append("}");
								return returnBuilder.toString();
							}
							// The activity is started from the application context, so a null
							// context is reported as an internal error instead of launching.
							Context globalApplicationContext = AppInfo.getGlobalApplicationContext();
							if (globalApplicationContext == null) {
								MLog.e(TAG + ".send: globalApplicationContext=" + globalApplicationContext
										+ " dosHttpRequest=" + dosHttpRequest);
								DiagnosticFeedback.feedback(TAG + ".send: globalApplicationContext=" + globalApplicationContext
										+ " dosHttpRequest=" + dosHttpRequest);
								return HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.withDetail("globalApplicationContext == null");
							}
							Intent intent = new Intent(AppInfo.getGlobalApplicationContext(), intentClass);
							// Here the "dosHttpRequestList" extra holds a single request's JSON,
							// while send(List) puts a JSON array under the same key, so a reader
							// of this extra can receive either form.
							intent.putExtra("dosHttpRequestList",
									dosHttpRequest.toJson());
							MLog.d(TAG + ".send: requestType=" + DosHttpRequestTypeEnum.URL_WEB_VIEW.getRequestType()
									+ " url=" + url);
							// On Android, starting an activity from a non-activity context
							// requires FLAG_ACTIVITY_NEW_TASK.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							globalApplicationContext.startActivity(intent);
							StringBuilder returnBuilder = new StringBuilder(1000);
							returnBuilder.append("{\"code\":\"");
							returnBuilder.append(HttpReturnCodeUtil.OK.getCode());
							returnBuilder.append("\",");
							returnBuilder.append("\"messsage\":\"");
							returnBuilder.append(JavaEscapeUtils.escapeString(HttpReturnCodeUtil.OK.getMessage()));
							returnBuilder.append("\",");
							returnBuilder.append("\"data\":[");
							returnBuilder.append("\"");
							returnBuilder.append(JavaEscapeUtils.escapeString(StringUtil.trimToEmpty(httpRequest.getUrl())));
							returnBuilder.append("\"");
							returnBuilder.append("]}");
							return returnBuilder.toString();
						} else {
							String urlRelatviePath = dosHttpRequest.getUrlRelativePath();
							// The error is carried as the return value of a 500 response and then
							// formatted like any HTTP response.
							HttpResponse httpResponse = new HttpResponse(HttpURLConnection.HTTP_INTERNAL_ERROR,
									HttpReturnTypeEnum.TEXT.getHttpReturnType());
							httpResponse.setReturnValue(HttpReturnCodeUtil.UNSUPPORTED_MEDIA_TYPE.withDetail(
									"serviceCode=" + serviceCode + " bizCode=" + bizCode + " serviceVersion="
											+ serviceVersion + " urlRelatviePath=" + urlRelatviePath
											+ " url=" + url));
							return ResponseFormatter.format(httpResponse);
						}
					} else {
						// Default headers for the resolved host are added only where the request
						// does not already have that header, so headers set by the factory or the
						// request take precedence.
						Map<String, String> headersForSort = DiagnosticOnlineUtil
								.createRequestHeaderMap(protocolDomainPort, null, true);
						if (headersForSort != null && !headersForSort.isEmpty()) {
							for (Map.Entry<String, String> entry : headersForSort.entrySet()) {
								httpRequest.addHeaderIfAbsent(entry.getKey(), entry.getValue());
							}
						}
						// send(HttpRequest) rethrows execution failures; the catch below turns
						// them into formatError output.
						return ResponseFormatter.format(send(httpRequest));
					}
				} else {// benzSgwLocalService begin
					// The local branch takes its sign key from the value of the first URL
					// parameter; an empty or null parameter list throws and is returned as
					// formatError output.
					String signKey = dosHttpRequest.getUrlParameters().get(0).getValue();
					List<TypeNameValue> formItems = dosHttpRequest.getFormItems();
					int formItemsSize = formItems == null ? -1 : formItems.size();
					File benzSgwCertificatesPropertiesFile = null;
					String ecuChallenge = null;
					// The first form item typed "file" and named
					// "benzSgwCertificatesPropertiesFile" sets the file. Its value may be a path
					// String or a File; any other value type leaves the file null, and the scan
					// still stops there.
					for (int i = 0; i < formItemsSize; i++) {
						TypeNameValue typeNameValue = formItems.get(i);
						if (typeNameValue == null) {
							continue;
						}
						if ("file".equalsIgnoreCase(typeNameValue.getType()) &&
								"benzSgwCertificatesPropertiesFile".equalsIgnoreCase(typeNameValue.getName())) {
							if (typeNameValue.getValue() instanceof String) {
								benzSgwCertificatesPropertiesFile = new File((String) typeNameValue.getValue());
							} else if (typeNameValue.getValue() instanceof File) {
								benzSgwCertificatesPropertiesFile = (File) typeNameValue.getValue();
							}
							break;
						}
					}
					MLog.d(TAG + ".send: benzSgwCertificatesPropertiesFile="
							+ benzSgwCertificatesPropertiesFile + (benzSgwCertificatesPropertiesFile == null ? ""
							: (" benzSgwCertificatesPropertiesFile.isFile()=" + benzSgwCertificatesPropertiesFile
									.isFile())));
					// The bizCode suffix picks the operation: a code ending in "Certificate"
					// returns certificate info, one ending in "EcuChallengeSign" signs a
					// challenge, and any other code gives PARAMETER_ERROR. A null bizCode throws
					// here and ends in formatError output.
					if (bizCode.endsWith("Certificate")) {
						return SgwCertificateService.getCertificateInfo(benzSgwCertificatesPropertiesFile, bizCode,
								signKey);
					} else if (bizCode.endsWith("EcuChallengeSign")) {
						// A second scan finds the item named "ecuChallenge" of any type. Its value
						// is cast to String, so a non-String value throws and is caught below; a
						// missing item leaves the challenge null.
						for (int i = 0; i < formItemsSize; i++) {
							TypeNameValue typeNameValue = formItems.get(i);
							if (typeNameValue == null) {
								continue;
							}
							if ("ecuChallenge".equalsIgnoreCase(typeNameValue.getName())) {
								ecuChallenge = (String) typeNameValue.getValue();
								break;
							}
						}
						return SgwCertificateService.signEcuChallenge(benzSgwCertificatesPropertiesFile, bizCode,
								signKey, ecuChallenge);
					}// bizCode.endsWith("EcuChallengeSign")
					return HttpReturnCodeUtil.PARAMETER_ERROR.withDetail("bizCode=" + bizCode);
				}// benzSgwLocalService end
			} else {
				return HttpReturnCodeUtil.MISSING_REQUIRED_PARAMETER_ERROR.withDetail("dosHttpRequest=null");
			}
		} catch (Throwable e) {
			// The log line includes the whole request, while the feedback report carries only the
			// service code, biz code and version.
			MLog.e(TAG + ".send: dosHttpRequest=" + dosHttpRequest + e);
			DiagnosticFeedback.feedback(TAG + ".send: serviceCode=" + serviceCode + " bizCode=" + bizCode
					+ " serviceVersion=" + serviceVersion + " Throwable: " + ThrowableUtils.throwableDetail(e));
			return ResponseFormatter.formatError(e);
		}
	}

	/**
	 * Entry point for lists. An empty or null list is an error, and one request is handled by
	 * send(DosHttpRequest) whatever its type. A batch must be all URL_ONLY or all URL_WEB_VIEW.
	 * Each request is signed on its own and the signed URLs are returned as a JSON array; for
	 * WebView one activity receives the whole list.
	 */
	public static String send(List<DosHttpRequest> originalDosHttpRequestList) {
		// -1 for null, so null and empty lists both hit the size check below.
		int originalDosHttpRequestListSize = originalDosHttpRequestList == null ? -1
				: originalDosHttpRequestList.size();
		if (originalDosHttpRequestListSize <= 0) {
			return HttpReturnCodeUtil.MISSING_REQUIRED_PARAMETER_ERROR
					.withDetail("dosHttpRequestListSize=" + originalDosHttpRequestListSize);
		} else if (originalDosHttpRequestListSize == 1) {
			return send(originalDosHttpRequestList.get(0));
		} else {// > 1
			try {
				boolean isUrlOnly = DosRequestCodec.isUrlOnly(originalDosHttpRequestList);
				boolean isUrlWebView = DosRequestCodec.isUrlWebView(originalDosHttpRequestList);
				// Any other mix of types, or a batch of plain HTTP calls, is rejected before any
				// signing.
				if (!isUrlOnly && !isUrlWebView) {
					return HttpReturnCodeUtil.PARAMETER_ERROR.withDetail("dosHttpRequestListSize="
							+ originalDosHttpRequestListSize + " When dosHttpRequestListSize>=2. " + "requestType must all are the same: "
							+ DosHttpRequestTypeEnum.URL_ONLY.getRequestType() + " Or "
							+ DosHttpRequestTypeEnum.URL_WEB_VIEW.getRequestType());
				}
				// Device and app values are read once and shared by all requests; host and
				// credentials are resolved per request.
				List<HttpRequest> httpRequestList = new ArrayList<HttpRequest>();
				int connectTimeout = DiagnosticOnlineUtil
						.getHttpConnectTimeout();
				int readTimeout = DiagnosticOnlineUtil
						.getHttpReadTimeout();
				String vciSn = DiagnosticDeviceUtils.getVciSn();
				String applicationId = AppInfo.getApplicationId();
				String applicationVersionName = AppInfo.getApplicationVersionName();
				for (int i = 0; i < originalDosHttpRequestListSize; i++) {
					DosHttpRequest originalDosHttpRequest = originalDosHttpRequestList.get(i);
					// A single null element aborts the whole batch with no partial result.
					if (originalDosHttpRequest == null) {
						return HttpReturnCodeUtil.MISSING_REQUIRED_PARAMETER_ERROR.withDetail("dosHttpRequest=null");
					}
					String serviceCode = originalDosHttpRequest.getServiceCode();
					String protocolDomainPort = null;
					if (!StringUtil.isBlank(serviceCode)) {
						protocolDomainPort = DiagnosticOnlineUtil
								.getProtocolDomainPort(serviceCode, originalDosHttpRequest.getBizCode(),
										originalDosHttpRequest.getServiceVersion());
					}
					KeyValue<String, String> accessIdAndSignKey = getAccessIdAndSignKey(originalDosHttpRequest);
					// Same rule as the single-request path: a blank key with "needToSignUrl" set
					// rejects the whole batch, even if other requests are fine.
					if (StringUtil.isBlankOrNull(accessIdAndSignKey.getValue())) {
						boolean needToSignUrl = originalDosHttpRequest.getConfigs() != null
								&& StringUtil.toBoolean(originalDosHttpRequest.getConfigs().get("needToSignUrl"));
						if(needToSignUrl) {
							return HttpReturnCodeUtil.SIGN_KEY_BLANK_ERROR.withDetail("Url signKey is blank");
						}
					}
					HttpRequest httpRequest = DiagnosticRequestFactory.createHttpRequestWithSign(originalDosHttpRequest,
							accessIdAndSignKey.getValue(), true,
							protocolDomainPort,vciSn,accessIdAndSignKey.getKey(),applicationId,applicationVersionName,connectTimeout,readTimeout);
					httpRequestList.add(httpRequest);
				}
				int httpRequestListSize = httpRequestList.size();
				// The output form is chosen from the first request's type, which the type check
				// above has already limited to the two allowed ones.
				if (DosHttpRequestTypeEnum.URL_ONLY.getRequestType().equalsIgnoreCase(
						originalDosHttpRequestList.get(0).getRequestType()) == true) {
					StringBuilder returnBuilder = new StringBuilder(1000);
					returnBuilder.append("{\"code\":\"");
					returnBuilder.append(HttpReturnCodeUtil.OK.getCode());
					returnBuilder.append("\",");
					returnBuilder.append("\"messsage\":\"");
					returnBuilder.append(JavaEscapeUtils.escapeString(HttpReturnCodeUtil.OK.getMessage()));
					returnBuilder.append("\",");
					returnBuilder.append("\"data\":[");
					// For two signed URLs u1 and u2 this writes "data":["u1","u2"], with a comma
					// before every entry after the first.
					for (int i = 0; i < httpRequestListSize; i++) {
						HttpRequest httpRequest = httpRequestList.get(i);
						if (i >= 1) {
							returnBuilder.append(",");
						}
						returnBuilder.append("\"");
						returnBuilder
								.append(JavaEscapeUtils.escapeString(StringUtil.trimToEmpty(httpRequest.getUrl())));
						returnBuilder.append("\"");
					}
					returnBuilder.append("]}");
					return returnBuilder.toString();
				} else {// isUrlWebView == true
					// The response text is built before the activity is started and is returned
					// only if the launch does not throw.
					StringBuilder returnBuilder = new StringBuilder(2000);
					returnBuilder.append("{\"code\":\"");
					returnBuilder.append(HttpReturnCodeUtil.OK.getCode());
					returnBuilder.append("\",");
					returnBuilder.append("\"messsage\":\"");
					returnBuilder.append(JavaEscapeUtils.escapeString(HttpReturnCodeUtil.OK.getMessage()));
					returnBuilder.append("\",");
					returnBuilder.append("\"data\":[");
					for (int i = 0; i < httpRequestListSize; i++) {
						HttpRequest httpRequest = httpRequestList.get(i);
						if (i >= 1) {
							returnBuilder.append(",");
						}
						returnBuilder.append("\"");
						returnBuilder
								.append(JavaEscapeUtils.escapeString(StringUtil.trimToEmpty(httpRequest.getUrl())));
						returnBuilder.append("\"");
					}
					returnBuilder.append("]}");
					StringBuilder dosHttpRequestListJsonBuilder = new StringBuilder(1000);
					dosHttpRequestListJsonBuilder.append("[");
					// The activity receives the original request descriptions as a JSON array, not
					// the built HttpRequest objects.
					for (int i = 0; i < originalDosHttpRequestListSize; i++) {
						DosHttpRequest dosHttpRequest = originalDosHttpRequestList.get(i);
						if (i >= 1) {
							dosHttpRequestListJsonBuilder.append(",");
						}
						dosHttpRequestListJsonBuilder.append(dosHttpRequest.toJson());
					}
					dosHttpRequestListJsonBuilder.append("]");
					String dosHttpRequestListJsonStr = dosHttpRequestListJsonBuilder.toString();
					// One activity class, taken from the first request's configs, serves the whole
					// batch; it is never null because getUrlWebViewIntentClass falls back to the
					// base activity.
					Class<?> intentClass = getUrlWebViewIntentClass(originalDosHttpRequestList.get(0));
					Context globalApplicationContext = AppInfo.getGlobalApplicationContext();
					if (globalApplicationContext == null) {
						MLog.e(TAG + ".send: globalApplicationContext=" + globalApplicationContext
								+ " requestType=" + DosHttpRequestTypeEnum.URL_WEB_VIEW.getRequestType()
								+ " dosHttpRequestList=" + originalDosHttpRequestList);
						DiagnosticFeedback.feedback(TAG + ".send: globalApplicationContext=" + globalApplicationContext
								+ " requestType=" + DosHttpRequestTypeEnum.URL_WEB_VIEW.getRequestType()
								+ " dosHttpRequestList=" + originalDosHttpRequestList);
						return HttpReturnCodeUtil.INTERNAL_SERVER_ERROR.withDetail("globalApplicationContext == null");
					}
					Intent intent = new Intent(globalApplicationContext, intentClass);
					intent.putExtra("dosHttpRequestList",
							dosHttpRequestListJsonStr);
					MLog.d(
							TAG + ".send: requestType=" + DosHttpRequestTypeEnum.URL_WEB_VIEW.getRequestType()
									+ " dosHttpRequestListJsonStr=" + dosHttpRequestListJsonStr);
					// Required for the same reason as in send(DosHttpRequest): the launch uses the
					// application context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					globalApplicationContext.startActivity(intent);
					return returnBuilder.toString();
				}
			} catch (Throwable e) {
				MLog.e(TAG + ".send: dosHttpRequestList=" + originalDosHttpRequestList + e);
				DiagnosticFeedback.feedback(TAG + ".send: dosHttpRequestListSize=" + originalDosHttpRequestListSize
						+ " Throwable: " + ThrowableUtils.throwableDetail(e));
				return ResponseFormatter.formatError(e);
			}
		}
	}

	/**
	 * Parses a JSON-described HttpRequest and sends it as is, without credential lookup or
	 * signing; only the checks in send(HttpRequest) apply.
	 */
	public static String sendByHttpRequestJsonStr(String httpRequestStr) {
		try {
			HttpRequest httpRequest = DosRequestCodec.parseHttpRequest(httpRequestStr);
			HttpResponse httpResponse = send(httpRequest);
			return ResponseFormatter.format(httpResponse);
		} catch (Throwable e) {
			return ResponseFormatter.formatError(e);
		}
	}

	/**
	 * Host-dependent user agent. A host counts as trusted only when both it and the configured
	 * trust list are non-blank and CertificateHostnameVerifier.hostMatches accepts it.
	 * send(HttpRequest) repeats this test when a request has no user agent.
	 */
	public static String getUserAgent(String url) {
		String trustHosts = DiagnosticOnlineUtil.getTrustHosts();
		String host = UrlUtils.getHost(url);
		boolean isValidUrlHost = true;
		if (StringUtil.isBlank(host) || StringUtil.isBlank(trustHosts)) {// url和trustHosts都不能为空
			isValidUrlHost = false;
		} else {
			isValidUrlHost = CertificateHostnameVerifier.hostMatches(host, trustHosts);
		}
		return DiagnosticOnlineUtil.getUserAgentForHost(host, isValidUrlHost);
	}

	/**
	 * Same as the three-argument form with value type "String".
	 */
	public static String getValueFromEnvironment(String sharedPreferencesName, String name) {
		return getValueFromEnvironment(sharedPreferencesName, name, "String");
	}

	/**
	 * GET request. The caller's header map replaces any headers as a whole, and doOutput is false
	 * because no body is sent. Failures become formatError output.
	 */
	public static String httpGet(String url, Map<String, List<String>> headers, int connectTimeout,
			int readTimeout, String expectReturnType, String returnFilePath) {
		try {
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.setUrl(url);
			httpRequest.setMethod(HttpMethodEnum.GET.getName());
			httpRequest.setDoOutput(false);
			httpRequest.setConnectTimeout(connectTimeout);
			httpRequest.setReadTimeout(readTimeout);
			httpRequest.setExpectReturnType(expectReturnType);
			httpRequest.setReturnFilePath(returnFilePath);
			httpRequest.setHeaders(headers);
			HttpResponse httpResponse = send(httpRequest);
			return ResponseFormatter.format(httpResponse);
		} catch (Throwable e) {
			return ResponseFormatter.formatError(e);
		}
	}
	/**
	 * Reads a value from one of three sources chosen by the first argument. A blank source means
	 * built-in names or the diagnostic config. A name ending in .properties, .ini or .txt, in any
	 * case, means a properties file. Anything else is a preference store name. The result is
	 * trimmed; on an exception it is logged and the value held so far is returned.
	 */
	public static String getValueFromEnvironment(String propertiesPathOrSharedPreferencesName, String name, String valueType) {
		String value = "";
		try {
			if (StringUtil.isBlankOrNull(propertiesPathOrSharedPreferencesName)) {
				// Three names are answered directly from build and app values; every other name
				// goes to DiagnosticOnlineUtil.getConfigValue.
				if ("diagnosticOnlineComponentVersion".equalsIgnoreCase(name)) {
					value = DiagnosticConfig.VERSION_NAME;
				} else if ("applicationId".equalsIgnoreCase(name)) {
					value = AppInfo.getApplicationId();
				} else if ("userAgent".equalsIgnoreCase(name)) {
					value = DiagnosticOnlineUtil.getUserAgent();
				} else {
					value = DiagnosticOnlineUtil.getConfigValue(name);
				}
			} else if (propertiesPathOrSharedPreferencesName.toLowerCase(Locale.US).endsWith(".properties")
					|| propertiesPathOrSharedPreferencesName.toLowerCase(Locale.US).endsWith(".ini")
					|| propertiesPathOrSharedPreferencesName.toLowerCase(Locale.US).endsWith(".txt")) {
				// Exact, case-sensitive match on both the name and the path; only this pair is
				// answered from DiagnosticConfig instead of loading the file.
				if ("protocolDomainPort".equals(name) && "/assets/DiagnosticOnline.properties".equals(propertiesPathOrSharedPreferencesName)) {
					value = DiagnosticConfig.getProtocolDomainPort();
				} else {
					Properties properties = DiagnosticConfig.loadProperties(propertiesPathOrSharedPreferencesName);
					// getProperty returns null for a missing key; the trim step below handles
					// that.
					value = properties.getProperty(name);
				}
			} else {
				// Blank, "String" and "text" read a string; unknown type names also fall to the
				// string read in the final else.
				if ("String".equalsIgnoreCase(valueType) || StringUtil.isBlankOrNull(valueType)
						|| "text".equalsIgnoreCase(valueType)) {
					value = StringUtil.trimNullToEmpty(ProviderPreferences.getString(propertiesPathOrSharedPreferencesName, name));
				} else if ("boolean".equalsIgnoreCase(valueType)) {
					value = String.valueOf(ProviderPreferences.getBoolean(propertiesPathOrSharedPreferencesName, name));
				} else if ("float".equalsIgnoreCase(valueType)) {
					value = String.valueOf(ProviderPreferences.getFloat(propertiesPathOrSharedPreferencesName, name));
				} else if ("Integer".equalsIgnoreCase(valueType) || "int".equalsIgnoreCase(valueType)) {
					value = String.valueOf(ProviderPreferences.getInt(propertiesPathOrSharedPreferencesName, name));
				} else if ("long".equalsIgnoreCase(valueType)) {
					value = String.valueOf(ProviderPreferences.getLong(propertiesPathOrSharedPreferencesName, name));
				} else if ("Set".equalsIgnoreCase(valueType)) {
					// A string set is returned as its JSON text from JsonUtils2.
					value = JsonUtils2.toJson(ProviderPreferences.getStringSet(propertiesPathOrSharedPreferencesName, name));
				} else {
					value = StringUtil.trimNullToEmpty(ProviderPreferences.getString(propertiesPathOrSharedPreferencesName, name));
				}
			}
			// Every branch's result passes through this same normalisation before it is logged and
			// returned.
			value = StringUtil.trimNullToEmpty(value);
		} catch (Throwable throwable) {
			MLog.e(TAG + ".getValueFromEnvironment: propertiesPathOrSharedPreferencesName="
					+ propertiesPathOrSharedPreferencesName + " name=" + name + " valueType="
					+ valueType + throwable);
			DiagnosticFeedback.feedback(TAG + ".getValueFromEnvironment: propertiesPathOrSharedPreferencesName="
					+ propertiesPathOrSharedPreferencesName + " name=" + name + " valueType="
					+ valueType + " Throwable: " + ThrowableUtils.throwableDetail(throwable));
		}
		MLog.d("getValueFromEnvironment: propertiesPathOrSharedPreferencesName="
				+ propertiesPathOrSharedPreferencesName + " name=" + name + " valueType="
				+ valueType + " value=" + value);
		return value;
	}

	/**
	 * Low-level send. It checks, in order, network connectivity, whether feedback requests are
	 * enabled, and the file return path. It then sets a user agent when missing, applies SSL
	 * defaults and executes. Failed checks come back as status-200 text responses carrying an
	 * error code, not as exceptions. A null or error response is reported but still returned;
	 * execution exceptions are reported and rethrown.
	 */
	public static HttpResponse send(HttpRequest httpRequest) throws Exception {
		MLog.d(TAG + ".send: httpRequest=" + httpRequest);
		try {
			boolean isNetworkConnected = DiagnosticDeviceUtils.isNetworkConnected();
			if (isNetworkConnected == false) {
				// The status is 200 even for this error, so callers must read the returned value,
				// not the status, to tell it apart from success.
				HttpResponse httpResponse = new HttpResponse(HttpURLConnection.HTTP_OK,
						HttpReturnTypeEnum.TEXT.getHttpReturnType());
				httpResponse.setReturnValue(
						HttpReturnCodeUtil.NETWORK_ERROR.withDetail("AndroidContextUtil.isNetworkConnected=" + isNetworkConnected));
				return httpResponse;
			}
			// Requests whose URL contains the feedback path are refused when feedback is disabled
			// by config.
			if (httpRequest.getUrl().indexOf(DiagnosticFeedback.feedbackPath) >= 0
					&& !DiagnosticOnlineUtil.isFeedbackEnabled(true, true)) {
				MLog.d(TAG + ".send: dosFeedbackEnable=false");
				HttpResponse httpResponse = new HttpResponse(HttpURLConnection.HTTP_OK,
						HttpReturnTypeEnum.TEXT.getHttpReturnType());
				httpResponse.setReturnValue(HttpReturnCodeUtil.CONFIG_DISABLE_ERROR.withDetail(
						TAG + ".send: dosFeedbackEnable=false"));
				return httpResponse;
			}
			String expectReturnType = httpRequest.getExpectReturnType();
			// A FILE return type needs a non-blank target path before the request is executed.
			if (HttpReturnTypeEnum.FILE.getHttpReturnType().equalsIgnoreCase(expectReturnType)) {
				String returnFilePath = httpRequest.getReturnFilePath();
				boolean isStrBlank = StringUtil.isBlank(returnFilePath);
				if (isStrBlank) {
					HttpResponse httpResponse = new HttpResponse(HttpURLConnection.HTTP_OK,
							HttpReturnTypeEnum.TEXT.getHttpReturnType());
					httpResponse.setReturnValue(HttpReturnCodeUtil.MISSING_REQUIRED_PARAMETER_ERROR.withDetail(TAG
							+ ".send: expectReturnType=" + expectReturnType + " returnFilePath=" + returnFilePath));
					return httpResponse;
				}
				File returnFile = new File(returnFilePath);
				// Builds a diagnostic line for the target file. getCanonicalPath can throw an
				// IOException, so that part is wrapped and its failure is only logged.
				StringBuilder builder = new StringBuilder(150);
				builder.append(TAG + ".send: url=");
				builder.append(httpRequest.getUrl());
				builder.append(" returnFilePath=");
				builder.append(httpRequest.getReturnFilePath());
				try {
					builder.append(" returnFile=");
					builder.append(returnFile);
					builder.append(returnFile.exists() == true ? (" returnFile.getCanonicalPath()=" + returnFile.getCanonicalPath()
					) : " FileNotFound");
				} catch (Throwable throwable) {
					MLog.e(TAG + ".send: url=" + httpRequest.getUrl() + throwable.toString());
					DiagnosticFeedback.feedback(TAG + ".send: url=" + httpRequest.getUrl() + " Throwable: " + ThrowableUtils.throwableDetail(throwable));
				}
				MLog.d(builder.toString());
				String fileCheckErrorCode = null;
				if (StringUtil.isBlank(returnFilePath)) {
					fileCheckErrorCode = HttpReturnCodeUtil.FILE_WRITE_ERROR.withDetail("isBlank returnFilePath=" + returnFilePath);
				} else if (!DosRequestCodec.hasText(returnFilePath)) {
					fileCheckErrorCode = HttpReturnCodeUtil.FILE_WRITE_ERROR.withDetail("!isReturnFilePathOk returnFilePath=" + returnFilePath);
				}
				if (fileCheckErrorCode != null) {
					HttpResponse httpResponse = new HttpResponse(HttpURLConnection.HTTP_OK,
							HttpReturnTypeEnum.TEXT.getHttpReturnType());
					httpResponse.setReturnValue(fileCheckErrorCode);
					return httpResponse;
				}
			}
			// The user agent is only chosen when the caller set none; whether the URL's host is
			// trusted decides which agent string getUserAgentForHost returns.
			if (httpRequest.getUserAgent() == null) {
				String host = UrlUtils.getHost(httpRequest.getUrl());
				String trustHosts = DiagnosticOnlineUtil.getTrustHosts();
				boolean isValidUrlHost = true;
				if (StringUtil.isBlank(host) || StringUtil.isBlank(trustHosts)) {// url和trustHosts都不能为空
					isValidUrlHost = false;
				} else {
					isValidUrlHost = CertificateHostnameVerifier.hostMatches(host, trustHosts);
				}
				String userAgent = DiagnosticOnlineUtil.getUserAgentForHost(host, isValidUrlHost);
				httpRequest.addHeader("User-Agent", userAgent);
			}
			// SSL defaults are applied to every request right before execution, after all other
			// changes to it.
			SslDefaults.applyDefaults(httpRequest);
			HttpResponse httpResponse = HttpUtil.execute(httpRequest);
			// Any status below 400 counts as success; a null response or a status of 400 or more
			// triggers a feedback report, and the response is still returned.
			if(httpResponse != null && httpResponse.getHttpStatusCode() < 400) {
				// 成功
			} else {
				DiagnosticFeedback.sendFeedback(httpRequest.getUrl(), httpRequest.getRequestId(), TAG + ".send: fail httpResponse=" + httpResponse);
			}
			MLog.d(TAG + ".send: httpRequest=" + httpRequest + " httpResponse=" + httpResponse);
			return httpResponse;
		} catch (Exception throwable) {
			String fullUrl = httpRequest == null ? "" : httpRequest.getUrl();
			String requestId = httpRequest == null ? "" : httpRequest.getRequestId();
			MLog.e(TAG + ".send: httpRequest exception: fullUrl=" + fullUrl + " httpRequest=" + httpRequest + throwable);
			String throwablDetilStr = ThrowableUtils.throwableDetail(throwable);
			DiagnosticFeedback.sendFeedback(fullUrl, requestId, TAG + ".send: httpRequest exception: fullUrl=" + fullUrl + " " + throwablDetilStr);
			throw throwable;
		}
	}
}
