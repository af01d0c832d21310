/*
 * Turns a DosHttpRequest into an app.http.HttpRequest. buildHttpRequest does all the work;
 * createHttpRequest and createHttpRequestWithSign call it with null transport settings. It
 * validates the request, picks a restful or traditional URL and has DiagnosticOnlineUrl build and
 * sign it, copies headers and adds a form Content-Type when needed, then sets method, output flag
 * and timeouts. Proxy, SSL, hostname-verifier and local-address settings come from explicit
 * arguments, or else from "xdos..." keys in the request's config map.
 */
package app.diagnostic;

import com.daltania.bean.KeyValue;
import com.daltania.bean.TypeNameValue;
import com.daltania.net.HttpFormEnctypeEnum;
import com.daltania.net.HttpFormItemTypeEnum;
import com.daltania.net.HttpHeaderNameTypeEnum;
import com.daltania.net.HttpMethodEnum;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import app.http.HttpHeaders;
import app.http.HttpRequest;
import app.http.ProxyConfig;
import app.http.ProxyInfo;
import app.logging.LogFactory;
import app.logging.Logger;
import app.dalvalio.DiagnosticOnlineUrl;
import app.util3.IpUtil;
import app.util3.NumberPadder;
import app.util3.PathUtil;
import app.util3.ReflectUtil;
import app.util3.StringUtil;
import diagnostic.online.request.DosHttpRequest;

/**
 * 用于接口层到标准HttpRequest的转换使用
 */
public class DiagnosticRequestFactory {
	/** 日志输出的标签 */
	public static final String TAG = DiagnosticRequestFactory.class.getSimpleName();
	/** 日志输出工具 */
	public static final Logger LOG = LogFactory.getLog(DiagnosticRequestFactory.class);
	
	/**
	 * 校验Http请求
	 * 
	 * @param sourceRequest 原始的http请求
	 */
	public static void validateRequest(DosHttpRequest sourceRequest){
		//校验URL路径
		String urlRelativePath = StringUtil.trimToEmpty(sourceRequest.getUrlRelativePath());
		//URL路径中含有://时不校验服务代码和业务代码
		if(urlRelativePath.indexOf("://") > -1){
			
		}else{
			//校验serviceCode
			if(StringUtil.isBlank(sourceRequest.getServiceCode())){
				// A relative path needs both codes because buildHttpRequest writes them into the
				// URL; a path containing "://" counts as absolute and skips these checks. The
				// request itself must be non-null, since its getters are called directly.
				throw new MissingFormatArgumentException("serviceCode is missing");
			}
			//校验bizCode
			if(StringUtil.isBlank(sourceRequest.getBizCode())){
				throw new MissingFormatArgumentException("bizCode is missing");
			}
		}
	}
	
	/**
	 * 从配置项中获取Header名称类型
	 * @param configs Http配置项
	 * @return Header名称类型, 默认为 ORIGINAL
	 */
	public static HttpHeaderNameTypeEnum getHeaderNameTypeFromMap(Map<String, String> configs){
		HttpHeaderNameTypeEnum headerNameType = HttpHeaderNameTypeEnum.ORIGINAL;
		String v = configs==null?null:configs.get("xdosHeaderNameType");
		// A missing config map or key passes null, and ORIGINAL is given as the fallback value.
		headerNameType = HttpHeaderNameTypeEnum.toHttpHeaderNameTypeEnum(v, HttpHeaderNameTypeEnum.ORIGINAL);
		return headerNameType;
	}
	
	/**
	 * 获取请求的Header名称类型
	 * @param sourceRequest 原始的http请求
	 * @return Header名称类型, 默认为 ORIGINAL
	 */
	public static HttpHeaderNameTypeEnum getRequestHeaderNameType(DosHttpRequest sourceRequest){
		HttpHeaderNameTypeEnum headerNameType = HttpHeaderNameTypeEnum.ORIGINAL;
		// A null request falls back to ORIGINAL instead of failing.
		if(sourceRequest == null){
			
		}else{
			headerNameType = getHeaderNameTypeFromMap(sourceRequest.getConfigs());
		}
		
		return headerNameType;
	}
	
	/**
	 * 获取本地标准的Http请求实例(不带签名参数)
	 * @param sourceRequest 原始的http请求
	 * @param defaultConnectTimeout 默认连接超时时间(毫秒)
	 * @param defaultReadTimeout 默认读取超时时间(毫秒)
	 * @return 本地标准的Http请求
	 */
	public static HttpRequest createHttpRequest(DosHttpRequest sourceRequest,
			int defaultConnectTimeout, int defaultReadTimeout){
		// All signing identities stay null and receiveTooMuch is false, so the URL is always built
		// in traditional form with no access ID, device ID or token.
		String accessId = null;
		boolean receiveTooMuch = false;
		
		String deviceId = null;
		String ccToken = null;
		String dpuHardwareId = null;
		String vciSn = null;
		String apkCode = null;

		HttpRequest r = buildHttpRequest(sourceRequest, accessId, receiveTooMuch,
				deviceId, ccToken, dpuHardwareId, vciSn, apkCode,
				defaultConnectTimeout, defaultReadTimeout,
				null, null, null, null, null);
		
		return r;
	}
	
	/**
	 * 获取本地标准的Http请求实例
	 * @param sourceRequest 原始的http请求
	 * @param accessId 访问控制标识
	 * @param receiveTooMuch 相对路径为空时是否使用restful方式的URL
	 * @param deviceId 设备ID
	 * @param ccToken 令牌
	 * @param dpuHardwareId 硬件ID
	 * @param vciSn VCI设备序号
	 * @param apkCode 应用代码
	 * @param defaultConnectTimeout 默认连接超时时间(毫秒)
	 * @param defaultReadTimeout 默认读取超时时间(毫秒)
	 * @return 本地标准的Http请求
	 */
	public static HttpRequest createHttpRequestWithSign(DosHttpRequest sourceRequest,
			String accessId, boolean receiveTooMuch,
			String deviceId,
			String ccToken, String dpuHardwareId, String vciSn, String apkCode,
			int defaultConnectTimeout, int defaultReadTimeout){
		
		// No explicit proxy, SSL objects, hostname verifier or local address are passed, so those
		// can come only from the request's config map.
		HttpRequest r = buildHttpRequest(sourceRequest, accessId, receiveTooMuch,
				deviceId, ccToken, dpuHardwareId, vciSn, apkCode,
				defaultConnectTimeout, defaultReadTimeout,
				null, null, null, null, null);
		
		return r;
	}
	
	/**
	 * 获取本地标准的Http请求实例
	 * 
	 * @param sourceRequest 原始的http请求
	 * @param accessId 访问控制标识
	 * @param receiveTooMuch 相对路径为空时是否使用restful方式的URL
	 * @param deviceId 设备ID
	 * @param ccToken 令牌
	 * @param dpuHardwareId 硬件ID
	 * @param vciSn VCI设备序号
	 * @param apkCode 应用代码
	 * @param defaultConnectTimeout 默认连接超时时间(毫秒)
	 * @param defaultReadTimeout 默认读取超时时间(毫秒)
	 * @param proxyInfo HTTP代理信息
	 * @param sslSocketFactory Socket层服务安全工厂对象
	 * @param sslContext 传输层服务安全工厂对象
	 * @param hostnameVerifier 主机名校验器
	 * @param localAddress Socket层绑定的本地地址
	 * 
	 * @return 本地标准的Http请求
	 */
	public static HttpRequest buildHttpRequest(DosHttpRequest sourceRequest,
			String accessId, boolean receiveTooMuch,
			String deviceId,
			String ccToken, String dpuHardwareId, String vciSn, String apkCode,
			int defaultConnectTimeout, int defaultReadTimeout,
			ProxyInfo proxyInfo, SSLSocketFactory sslSocketFactory, SSLContext sslContext, HostnameVerifier hostnameVerifier, InetAddress localAddress) {
		if(sourceRequest == null){
			// A null source yields null rather than an exception.
			return null;
		}else{
			
		}
		
		// Validation runs before anything is built, so a missing code aborts the conversion with
		// MissingFormatArgumentException. The xdosNeedToSignUrl flag read next defaults to true;
		// when false, null replaces the access ID in both URL builders.
		validateRequest(sourceRequest);
		//是否在URL中携带访问控制标识
		boolean needToSignUrl = StringUtil.toBooleanOrDefault(sourceRequest.getConfigs()==null?"true":sourceRequest.getConfigs().get("xdosNeedToSignUrl"), true);
		
		HttpRequest httpRequest = new HttpRequest();
		
		//转换Url地址 restful/traditional
		String tmpRelativePath = StringUtil.trimToEmpty(sourceRequest.getUrlRelativePath());
		String urlType = "";
		// Restful form is chosen only when the relative path is blank and receiveTooMuch is set; a
		// non-blank path always leads to traditional form.
		if(StringUtil.isBlank(tmpRelativePath) && receiveTooMuch){
			urlType = "restful";
		}else{
			urlType = "traditional";
		}
		
		final String APPLICATION_CODE = sourceRequest.getDiagnosticOnlineUrlFeature();
		String SOFT_CODES = sourceRequest.getDiagnosticSoftCodes();
		String SOFT_VERSIONS = sourceRequest.getDiagnosticSoftVersions();
		String vin = sourceRequest.getVin();

		if("restful".equalsIgnoreCase(urlType)){//路径方式
			// Restful mode substitutes fixed strings for blank soft codes, soft versions and VIN;
			// traditional mode passes them on unchanged, even when blank or null.
			if(StringUtil.isBlank(SOFT_CODES)){
				SOFT_CODES = "diagnosticSoftCodes";
			}
			if(StringUtil.isBlank(SOFT_VERSIONS)){
				SOFT_VERSIONS = "V00.00";
			}
			if(StringUtil.isBlank(vin)){
				vin = "vin";
			}
		}else{//普通参数方式
			
		}
		//构造URL
		List<KeyValue<String, String>> urlParameters = sourceRequest.getUrlParameters();
		String tmpUrl = "";
		if("restful".equalsIgnoreCase(urlType)){//路径方式
			String stTimestamp = sourceRequest.getTimestamp();
			
			// A missing or unparsable timestamp becomes 0.
			long timestamp = NumberPadder.parseLongOrDefault(stTimestamp, 0L);
			tmpUrl = DiagnosticOnlineUrl.buildRestfulUrl(needToSignUrl?accessId:null, deviceId,
					APPLICATION_CODE,
					sourceRequest.getServiceCode(), sourceRequest.getBizCode(), sourceRequest.getServiceVersion(), ccToken,
					dpuHardwareId, vciSn, apkCode,
					SOFT_CODES, SOFT_VERSIONS, vin, timestamp,
					urlParameters);
		}else{//普通参数方式
			tmpUrl = StringUtil.trimToEmpty(sourceRequest.getUrlRelativePath());
			// An absolute URL is used as given: it is neither prefixed nor passed to
			// buildSignedUrl, so urlParameters and the signing values are not added to it.
			if(tmpUrl.indexOf("://") > -1){//绝对地址
				
			}else{//相对路径构造后再操作
				StringBuilder sb = new StringBuilder(100);
				// validateRequest has already required service and biz codes on this path, so only
				// a blank service version skips the prefix and leaves the relative path alone to
				// be signed.
				if(	StringUtil.isBlank(sourceRequest.getServiceCode()) 
						|| StringUtil.isBlank(sourceRequest.getBizCode())
						|| StringUtil.isBlank(sourceRequest.getServiceVersion())){
					
				}else{
					sb.append("DiagnosticOnline");
					sb.append("/");
					sb.append(sourceRequest.getServiceCode());
					sb.append("/");
					sb.append(sourceRequest.getBizCode());
					sb.append("/");
					sb.append(sourceRequest.getServiceVersion());
					sb.append("/");
				}
				// Leading slashes are removed so prefix and path join with one slash; service
				// "S1", biz "B2", version "V1000" and path "//a/b" give
				// "DiagnosticOnline/S1/B2/V1000/a/b" before PathUtil.normalize.
				if(StringUtil.isBlank(tmpUrl) == false){
					while(tmpUrl.startsWith("/")){
						tmpUrl = tmpUrl.substring(1);
					}
				}
				sb.append(tmpUrl);
				
				tmpUrl = sb.toString();
				tmpUrl = PathUtil.normalize(tmpUrl);
				// The normalized path is what buildSignedUrl receives as the service path,
				// together with the codes, identities, timestamp and urlParameters.
				final String SERVICE_PATH = tmpUrl;
				String stTimestamp = sourceRequest.getTimestamp();

				long timestamp = NumberPadder.parseLongOrDefault(stTimestamp, 0L);
				//以下准备签名
				tmpUrl = DiagnosticOnlineUrl.buildSignedUrl(needToSignUrl?accessId:null, 
						deviceId,
						sourceRequest.getServiceCode(), sourceRequest.getBizCode(), sourceRequest.getServiceVersion(), SERVICE_PATH,
						ccToken, dpuHardwareId, vciSn, apkCode,
						SOFT_CODES, SOFT_VERSIONS, vin, 
						timestamp, urlParameters);
			}
		}
		final String url = tmpUrl;
		
		if(LOG.isDebugEnabled()){
			// The URL is logged at info level, but only when debug is enabled.
			LOG.info("url=" + url);
		}
		
		httpRequest.setUrl(url);
		
		httpRequest.setHeaderNameType(getHeaderNameTypeFromMap(sourceRequest.getConfigs()).getHeaderNameType());
		
		// putAll copies the entries into a new map, but the List values themselves are shared with
		// the source request, not copied.
		Map<String, List<String>> headers = new HashMap<String, List<String>>(20);
		//复制原始请求头
		if(sourceRequest.getHeaders() != null 
				&& (sourceRequest.getHeaders().isEmpty() == false)){
			headers.putAll(sourceRequest.getHeaders());
		}else{
			
		}
		
		//Content-Type声明
		TypeNameValue rb = sourceRequest.getRequestBody();
		List<TypeNameValue> fis = sourceRequest.getFormItems();
		
		Object reqBodyValue = rb==null?null:rb.getValue();
		// Content-Type is adjusted only when form items exist; a request with just a body keeps
		// whatever headers the source declared.
		if(fis == null || fis.isEmpty()){//没有表单项
			
		}else{//有表单
			//有文件类型的表单项
			boolean hasFile = false;
			// The loop stops at the first item whose type equals the FILE form type, ignoring
			// case, and whose value is a non-blank String path or a File; null items, null types,
			// other types and other value classes are skipped.
			FOR: for(TypeNameValue tnv : fis){
				if(tnv == null){
					continue FOR;
				}else if(tnv.getType() == null){
					continue FOR;
				}else if(HttpFormItemTypeEnum.FILE.getHttpFormItemType().equalsIgnoreCase(tnv.getType()) == false){
					continue FOR;
				}else{
					
				}
				//文件路径不合法
				if(tnv.getValue() == null){
					continue FOR;
				}else if((tnv.getValue() instanceof String) && StringUtil.isBlank((String)tnv.getValue())){
					continue FOR;
				}else if(!(tnv.getValue() instanceof String) && !(tnv.getValue() instanceof File)){
					continue FOR;
				}else{
					
				}
				
				hasFile = true;
				break FOR;
			}
			//Content-Type
			List<String> headRsContentTypes = HttpHeaders.getValueIgnoreCase(sourceRequest.getHeaders(), "Content-Type");
			String headContentType = HttpHeaders.getLastBaseMediaType(headRsContentTypes);
			
			if(hasFile){//文件类
				// With a file, an existing multipart declaration is kept; any other or missing
				// type is replaced by the multipart MIME as the single value.
				if(HttpFormEnctypeEnum.MULTIPART.getMime().equalsIgnoreCase(headContentType)){//检测到表单大文件类型
					
				}else{//未检测到表单大文件类型
					List<String> nCty = null;
					String nCtyStr = HttpFormEnctypeEnum.MULTIPART.getMime();
					if(headRsContentTypes == null){
						nCty = new ArrayList<String>();
					}else{
						nCty = headRsContentTypes;
						// When the lookup returned a list, it is cleared and reused so
						// Content-Type ends up with exactly one value.
						nCty.clear();
					}
					nCty.add(nCtyStr);
					headers.put("Content-Type", nCty);
				}
			}else{
				// Without a file, the application form MIME is added only when no Content-Type is
				// declared; any declared type, even multipart, stays.
				if(StringUtil.isBlank(headContentType)){//未声明Content-Type
					List<String> nCty = null;
					String nCtyStr = HttpFormEnctypeEnum.APPLICATION.getMime();
					if(headRsContentTypes == null){
						nCty = new ArrayList<String>();
					}else{
						nCty = headRsContentTypes;
						nCty.clear();
					}
					nCty.add(nCtyStr);
					headers.put("Content-Type", nCty);
				}else{
					
				}
			}
		}
		
		String method = sourceRequest.getMethod();
		
		httpRequest.setHeaders(headers);
		
		
		//请求方法
		httpRequest.setMethod(method);

		//超时毫秒
		if(defaultConnectTimeout > 0){
			// Non-positive timeouts leave HttpRequest's own setting untouched.
			httpRequest.setConnectTimeout(defaultConnectTimeout);
		}else{
			
		}
		if(defaultReadTimeout > 0){
			httpRequest.setReadTimeout(defaultReadTimeout);
		}else{
			
		}
		//输入流
		httpRequest.setDoInput(true);
		
		// GET never writes output; other methods write only when a body value or form items exist,
		// otherwise doOutput keeps its default. A null method is treated as non-GET.
		if(HttpMethodEnum.GET.getName().equalsIgnoreCase(method)){
			//输出标识
			httpRequest.setDoOutput(false);
		}else{
			//有请求体
			if(reqBodyValue != null){
				httpRequest.setDoOutput(true);
			}else if((sourceRequest.getFormItems() != null) && !fis.isEmpty()){//有表单内容
				//POST form, DELETE form etc. 
				httpRequest.setDoOutput(true);
			}
		}
		
		//接收后台设置
		httpRequest.setExpectReturnType(sourceRequest.getExpectReturnType());
		httpRequest.setReturnFilePath(sourceRequest.getReturnFilePath());
		
		httpRequest.setHeaders(headers);
		
		httpRequest.setRequestBody(sourceRequest.getRequestBody());
		httpRequest.setFormItems(fis);
		
		//客户端配置项读取
		Map<String, String> configs = sourceRequest.getConfigs()==null?new HashMap<String, String>():sourceRequest.getConfigs();
		
		//优先使用传入的代理对象
		if(proxyInfo == null){
			// An explicit proxyInfo argument wins; only without it are the proxy config keys read.
			String PROXY_TYPE = configs.get("xdosHttpProxyType");
			String PROXY_HOST = configs.get("xdosHttpProxyHost");
			// The port is parsed with -1 as the fallback, so a missing port leads to -1.
			int PROXY_PORT = NumberPadder.parseIntOrDefault(configs.get("xdosHttpProxyPort"), -1);
			
			String PROXY_AUTH_SCHEME = configs.get("xdosHttpProxyAuthScheme");
			String PROXY_USER_NAME = configs.get("xdosHttpProxyUserName");
			String PROXY_USER_PASSWORD = configs.get("xdosHttpProxyUserPassword");
			
			boolean resolveDnsByProxy = StringUtil.toBoolean(configs.get("xdosHttpProxyResolveDnsByProxy"));
			
			// A proxy is used only when type and host are non-blank and the port lies within 0 to
			// 65535; e.g. port "8080" qualifies, while -1 disables the proxy.
			if(StringUtil.isBlank(PROXY_TYPE) || StringUtil.isBlank(PROXY_HOST) 
					|| (PROXY_PORT < 0 || PROXY_PORT > 65535)){
				//不使用代理
			}else{
				ProxyConfig proxyInfoFinal = new ProxyConfig(
						PROXY_TYPE,
						PROXY_HOST,
						PROXY_PORT,
						PROXY_AUTH_SCHEME,
						PROXY_USER_NAME,
						PROXY_USER_PASSWORD,
						resolveDnsByProxy
				);
				httpRequest.setProxyInfo(proxyInfoFinal);
				if(LOG.isTraceEnabled()){
					// The trace line shows type, host, port and user name, but not the password.
					LOG.debug(TAG + ".toHttpRequest: Use BaseProxyInfo: [" + PROXY_TYPE
							+ " " + PROXY_HOST + ":" + PROXY_PORT
							+ " " + PROXY_USER_NAME + "]");
				}else{
					
				}
			}
		}else{
			httpRequest.setProxyInfo(proxyInfo);
		}
		
		//优先使用传入的SSLContext
		if(sslContext == null){
			// Without an explicit SSLContext, a class named by xdosHttpSslContextClassName is
			// instantiated by reflection; a blank name leaves the default.
			String xdosHttpSslContextClassName = configs.get("xdosHttpSslContextClassName");
			//使用默认的安全模块
			if(StringUtil.isBlank(xdosHttpSslContextClassName)){
				
			}else{
				try{
					// The instance ReflectUtil.createInstanceByName makes is cast to SSLContext. Any Throwable,
					// including a failed cast, is logged and the request continues without a
					// custom context.
					SSLContext tmpSslContext = (SSLContext)ReflectUtil.createInstanceByName(xdosHttpSslContextClassName);
					httpRequest.setSslContext(tmpSslContext);
					if(LOG.isTraceEnabled()){
						LOG.debug(TAG + ".toHttpRequest: Use tmpSslContext xdosHttpSslContextClassName=" + xdosHttpSslContextClassName + " tmpSslContext=" + tmpSslContext);
					}else{
						
					}
				}catch (Throwable t) {
					LOG.logThrowable(TAG + ".toHttpRequest: Throwable tmpSslContext", t);
				}
			}
		}else{
			httpRequest.setSslContext(sslContext);
		}
		
		//优先使用传入的SSLSocketFactory
		if(sslSocketFactory == null){
			// Same reflection pattern for the SSL socket factory: an explicit argument wins, a
			// blank name keeps the default, and any Throwable is logged and skipped.
			String dosSslSocketFactoryClassName = configs.get("xdosSslSocketFactoryClassName");
			//使用默认的安全模块
			if(StringUtil.isBlank(dosSslSocketFactoryClassName)){
				
			}else{
				try{
					SSLSocketFactory tmpSslSocketFactory = (SSLSocketFactory)ReflectUtil.createInstanceByName(dosSslSocketFactoryClassName);
					httpRequest.setSslSocketFactory(tmpSslSocketFactory);
					if(LOG.isTraceEnabled()){
						LOG.debug(TAG + ".toHttpRequest: Use tmpSslSocketFactory dosSslSocketFactoryClassName=" + dosSslSocketFactoryClassName + " tmpSslSocketFactory=" + tmpSslSocketFactory);
					}else{
						
					}
				}catch (Throwable t) {
					LOG.logThrowable(TAG + ".toHttpRequest: Throwable tmpSslSocketFactory", t);
				}
			}
		}else{
			httpRequest.setSslSocketFactory(sslSocketFactory);
		}
		
		//优先使用传入的HostnameVerifier
		if(hostnameVerifier == null){
			// Same pattern again for the hostname verifier, keyed by
			// xdosHttpHostNameVerifierClassName.
			String dosHttpHostNameVerifierClassName = configs.get("xdosHttpHostNameVerifierClassName");
			if(StringUtil.isBlank(dosHttpHostNameVerifierClassName)){
				
			}else{
				try{
					HostnameVerifier tmpHostNameVerifier = (HostnameVerifier)ReflectUtil.createInstanceByName(dosHttpHostNameVerifierClassName);
					httpRequest.setHostnameVerifier(tmpHostNameVerifier);
					if(LOG.isTraceEnabled()){
						LOG.debug(TAG + ".toHttpRequest: Use tmpHostNameVerifier dosHttpHostNameVerifierClassName=" + dosHttpHostNameVerifierClassName + " tmpHostNameVerifier=" + tmpHostNameVerifier);
					}else{
						
					}
				}catch (Throwable t) {
					LOG.logThrowable(TAG + ".toHttpRequest: Throwable tmpHostNameVerifier", t);
				}
			}
		}else{
			httpRequest.setHostnameVerifier(hostnameVerifier);
		}
		
		
		if(localAddress == null){
			String k_dosHttpInetAddressIp = configs.get("xdosHttpInetAddressIp");
			// A local address is bound only when the config value passes IpUtil.isIp; conversion
			// failures are logged and the request is still returned.
			if(IpUtil.isIp(k_dosHttpInetAddressIp)){
				try{
					InetAddress tmpLocalAddress = IpUtil.ipToInetAddress(k_dosHttpInetAddressIp);
					httpRequest.setLocalAddress(tmpLocalAddress);
					if(LOG.isTraceEnabled()){
						LOG.debug(TAG + ".toHttpRequest: Use tmpLocalAddress dosHttpInetAddressIp=" + k_dosHttpInetAddressIp + " tmpLocalAddress=" + tmpLocalAddress);
					}else{
						
					}
				}catch (Throwable t) {
					LOG.logThrowable(TAG + ".toHttpRequest: Throwable tmpLocalAddress", t);
				}
			}
		}else{
			httpRequest.setLocalAddress(localAddress);
		}
		// The returned request may lack proxy, SSL or local-address settings when config entries
		// are missing or could not be applied.
		return httpRequest;
	}
}
