/*
 * Static helpers that build HttpRequest objects for POST-body, POST-form and GET calls, hand them
 * to an HttpExecutor, and turn the HttpResponse into a string. The executor is either the one the
 * caller passes or DEFAULT_CLIENT, which the static initializer fills. The response is decoded
 * here from bytes with the given charset, or taken as text when no charset is given. Other helpers
 * build query strings and form bodies, check a request's consistency, install the JVM-wide
 * CookieHandler, build auth header values, parse Content-Type charsets, read a server's clock with
 * a HEAD request, and build SSLContext and SSLSocketFactory objects.
 */
package app.http;

import com.daltania.bean.TypeNameValue;
import com.daltania.enums.OrderByEnum;
import com.daltania.exception.DaltaniaRuntimeException;
import com.daltania.net.HttpFormEnctypeEnum;
import com.daltania.net.HttpFormItemTypeEnum;
import com.daltania.net.HttpMethodEnum;
import com.daltania.net.HttpResponse;
import com.daltania.net.HttpReturnTypeEnum;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import app.logging.Logger;
import app.logging.LogFactory;
import app.http2.HttpSender;
import app.http2.PersistentCookieStore;
import app.util3.Base64Util;
import app.util3.StringUtil;

/**
 * @ClassName: HttpUtil
 * @Description: http请求
 */
public class HttpUtil {
	
	public static final String UTF8_NAME = "UTF-8";

	/**
	 * Returned by resolveReturnType for content types judged textual; RETURN_STREAM is its result
	 * for every other non-blank type.
	 */
	public static final String RETURN_TEXT = "text";

	public static final String RETURN_STREAM = "stream";

	public static final String GZIP_ENCODING = "gzip";

	/**
	 * CRLF and TWO_DASHES match the line ending and the leading dashes that multipart/form-data
	 * delimiter lines use.
	 */
	public static final String CRLF = "\r\n";

	public static final String TWO_DASHES = "--";

	public static final String BOUNDARY_PREFIX = "----DaltaniaNetFormBoundary";

	public static final Logger LOG = LogFactory.getLog(HttpUtil.class);

	public static final String CLASS_NAME = HttpUtil.class.getSimpleName();

	public static final Charset UTF8_CHARSET = Charset.forName(UTF8_NAME);

	public static final Charset DEFAULT_CHARSET = UTF8_CHARSET;

	/**
	 * 50 * 1024 * 1024 = 52,428,800 bytes; the product is computed in int arithmetic and fits. It
	 * is public and not final, so any code can change it at run time.
	 */
	public static long MAX_BODY_SIZE = 50 * 1024 * 1024;
	
	/**
	 * Used by executeRequest whenever the client argument is null. It is public and not final, so
	 * assigning it changes the executor for every null-client call in this class.
	 */
	public static HttpExecutor DEFAULT_CLIENT = null;
	public static TrustManager TRUST_ALL_MANAGER = null;
	
	static{
		// Runs once when the class loads, so DEFAULT_CLIENT is set before any static method here
		// can run.
		DEFAULT_CLIENT = HttpSender.getInstance();
	}

	/**
	 * <p>获取http请求响应字符串</p>
	 * 
	 * 指定 把响应字节流解析为字符串的 字符集编码
	 *
	 * @param requestUrl
	 * @param requestMethod
	 * @param requestBody
	 * @param connectTimeout
	 * @param readTimeout
	 * @param charsetName 为空时，用默认字符集编码
	 * @return String 请求响应字符串
	 * @throws Exception
	 */
	public static String postBodyWithCharset(String requestUrl, String requestMethod,
											 byte[] requestBody, int connectTimeout,
											 int readTimeout, String charsetName) throws Exception {
		// A blank charsetName makes the executor return text; a non-blank one returns raw bytes
		// that executePostBody decodes with that charset.
		return executePostBody(null, requestUrl, requestMethod, requestBody, connectTimeout, readTimeout, charsetName);
	}
	
	/**
	 * 自定义 http客户端去请求
	 */
	public static String postBodyWithClient(HttpExecutor httpClient,
			String requestUrl, String requestMethod,
			byte[] requestBody, int connectTimeout,
			int readTimeout) throws Exception {
		// Always passes UTF-8, so the response comes back as bytes and is decoded as UTF-8.
		return executePostBody(httpClient, requestUrl, requestMethod, requestBody, connectTimeout, readTimeout, UTF8_NAME);
	}
	
	/**
	* @Title: executePostBody
	* @Description: post发送数据包
	* @param httpClient 自定义http客户端
	* @param requestUrl 请求地址
	* @param requestMethod 请求内容类型（Content-Type）
	* @param requestBody 请求内容
	* @param connectTimeout 连接超时毫秒数
	* @param readTimeout 读取超时毫秒数
	* @param charsetName 响应编码集
	* @return 执行的http请求响应返回字符串
	* @throws Exception
	*/
	public static String executePostBody(HttpExecutor httpClient,
			String requestUrl, String requestMethod, byte[] requestBody, int connectTimeout,
			int readTimeout, String charsetName) throws Exception {
		// Stays "" when the executor returns null, or a return type that is neither byte array nor
		// text.
		String result = "";
		if (StringUtil.isBlank(requestMethod)) {
			// requestMethod is used as the Content-Type header value, not as the HTTP verb; the
			// verb is always POST. A blank value becomes text/html.
			requestMethod = "text/html";
		}
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.setUrl(requestUrl);
		httpRequest.setMethod(HttpMethodEnum.POST.getName());
		httpRequest.setDoOutput(true);
		httpRequest.setConnectTimeout(connectTimeout);
		httpRequest.setReadTimeout(readTimeout);
		// 响应类型 text 或 bytes[]
		if(StringUtil.isBlank(charsetName)){
			// With no charset the executor is asked for text and decides the decoding itself; with
			// a charset, bytes are requested so the decoding below uses exactly charsetName.
			httpRequest.setExpectReturnType(HttpReturnTypeEnum.TEXT.getHttpReturnType());
		} else{
			httpRequest.setExpectReturnType(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType());
		}
		Map<String, String> headerList = new HashMap<String, String>();
		headerList.put("Content-Type", requestMethod);
		// HttpHeaders.fromMap turns the single-value map into the name-to-list form that
		// setHeaders takes.
		Map<String,List<String>> headers = HttpHeaders.fromMap(headerList);
		httpRequest.setHeaders(headers);
		// The body is wrapped as a byte-array TypeNameValue named "requestBody"; validateRequest
		// accepts a byte[] body only on POST, which the method set above.
		httpRequest.setRequestBody(new TypeNameValue(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType(), "requestBody", requestBody));
		
		HttpResponse httpResponse = executeRequest(httpClient, httpRequest);
		// A null response gives the text type here, but the null check below leaves result as ""
		// in that case.
		String httpReturnType = (httpResponse == null ? HttpReturnTypeEnum.TEXT.getHttpReturnType()  : httpResponse.getReturnType());
		if(httpResponse != null){
			if(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType().equalsIgnoreCase(httpReturnType)){
				// Byte responses are decoded with charsetName and trimmed, and a null trim result
				// becomes "".
				result = StringUtil.trimToEmpty(new String((byte[])httpResponse.getReturnValue(), charsetName));
			}else if(HttpReturnTypeEnum.TEXT.getHttpReturnType().equalsIgnoreCase(httpReturnType)){
				// Text responses are returned as the executor produced them, without trimming,
				// unlike the byte path.
				result = (String)httpResponse.getReturnValue();
			}
		}
		return result;
	}

	/**
	 * form提交，响应字符串内容
	 * @param requestUrl
	 * @param headers
	 * @param formItemList
	 * @param connectTimeout
	 * @param readTimeout
	 * @return
	 * @throws Exception
	 */
	public static String postForm(String requestUrl, Map<String,List<String>> headers, List<TypeNameValue> formItemList, int connectTimeout, int readTimeout)
			throws Exception {
		// Goes through postFormWithClient with a null client, so DEFAULT_CLIENT and UTF-8 decoding
		// are used.
		return postFormWithClient(null, requestUrl, headers, formItemList, connectTimeout, readTimeout);
	}
	
	public static String postFormWithCharset(String requestUrl,Map<String,List<String>> headers, List<TypeNameValue> formItemList,
											 int connectTimeout, int readTimeout, String charsetName) throws Exception {
		// Lets the caller choose the response charset; blank asks the executor for text instead of
		// bytes.
		return executePostForm(null, requestUrl, headers, formItemList, connectTimeout, readTimeout, charsetName);
	}

	/**
	 * 自定义 http客户端去请求
	 */
	public static String postFormWithClient(HttpExecutor httpClient, String requestUrl,Map<String,List<String>> headers, List<TypeNameValue> formItemList,
											int connectTimeout, int readTimeout) throws Exception{
		// Always decodes the response as UTF-8 bytes.
		return executePostForm(httpClient, requestUrl, headers, formItemList, connectTimeout, readTimeout, UTF8_NAME);
	}

	/**
	* @Title: executePostForm
	* @Description: post发送表单内容
	* @param httpClient 自定义http客户端
	* @param requestUrl 请求地址
	* @param headers 自定义请求 消息头
	* @param formItemList 表单内容 提交参数以及文件
	* @param connectTimeout 连接超时毫秒数
	* @param readTimeout 读取超时毫秒数
	* @param charsetName 响应编码集
	* @return 执行的http请求响应返回字符串
	* @throws Exception
	*/
	public static String executePostForm(HttpExecutor httpClient, String requestUrl,Map<String,List<String>> headers, List<TypeNameValue> formItemList,
										 int connectTimeout, int readTimeout, String charsetName) throws Exception{
		String result = "";
		// Headers and form items go to the request exactly as given; unlike executePostBody, no
		// Content-Type is added here, so the caller's headers decide how the form is encoded.
		HttpRequest httpRequest = new HttpRequest(requestUrl);
		httpRequest.setMethod(HttpMethodEnum.POST.getName());
		httpRequest.setDoOutput(true);
		httpRequest.setConnectTimeout(connectTimeout);
		httpRequest.setReadTimeout(readTimeout);
		
		httpRequest.setFormItems(formItemList);
		httpRequest.setHeaders(headers);
		// 响应类型 text 或 bytes[]
		if(StringUtil.isBlank(charsetName)){
			httpRequest.setExpectReturnType(HttpReturnTypeEnum.TEXT.getHttpReturnType());
		} else{
			httpRequest.setExpectReturnType(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType());
		}
		
		// Response handling matches executePostBody: "" for a null response, trimmed charset
		// decoding for bytes, untrimmed text otherwise.
		HttpResponse httpResponse = executeRequest(httpClient, httpRequest);
		String httpReturnType = (httpResponse == null ? HttpReturnTypeEnum.TEXT.getHttpReturnType()  : httpResponse.getReturnType());
		if (httpResponse != null ) {
			if(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType().equalsIgnoreCase(httpReturnType)){
				result = StringUtil.trimToEmpty(new String((byte[])httpResponse.getReturnValue(), charsetName));
			}else if(HttpReturnTypeEnum.TEXT.getHttpReturnType().equalsIgnoreCase(httpReturnType)){
				result = (String)httpResponse.getReturnValue();
			}
		}
		return result;
	}

	/**
	 * 执行http请求
	 * @param httpRequest
	 * @return
	 * @throws Exception
	 */
	public static HttpResponse execute(HttpRequest httpRequest) throws Exception{
		// Same as executeRequest with a null client, so DEFAULT_CLIENT does the work.
		return executeRequest(null, httpRequest);
	}

	/**
	 * 自定义 http客户端去请求
	 */
	public static HttpResponse executeRequest(HttpExecutor httpClient,  HttpRequest httpRequest) throws Exception{
		// A null client falls back to DEFAULT_CLIENT; exceptions from either executor reach the
		// caller unchanged.
		if(httpClient == null) {
			return DEFAULT_CLIENT.execute(httpRequest);
		}
		return httpClient.execute(httpRequest);
	}

	/**
	 * <p>反编码：拼接url参数</p>
	 *
	 * @param url Url地址
	 * @param formItemList key=value 参数列表
	 * @return String 拼接好的url
	 */
	public static String toFullUrl(String url, List<TypeNameValue> formItemList){
		// count is -1 for a null list and 0 for an empty one; both return url untouched.
		int count;
		if(formItemList == null){
			count = -1;
		}else{
			count = formItemList.size();
		}
		if(count <= 0){
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		for(int i=0; i<count; i++){
			TypeNameValue nv = formItemList.get(i);
			// Each item must have a non-blank name, or an IllegalArgumentException names the
			// offending item.
			if(StringUtil.isBlank(nv.getName())){
				throw new IllegalArgumentException("name can not be blank: typeNameValue="+nv);
			}
			String fileType = HttpFormItemTypeEnum.FILE.getHttpFormItemType();
			// File-typed items cannot be put into a query string and are rejected.
			if(fileType.equalsIgnoreCase(nv.getType())){
				throw new IllegalArgumentException("File Type is Unsupported: typeNameValue="+nv);
			}
			// A null value becomes an empty string, so the pair is still written, as "name=".
			String value = (nv.getValue() == null ? "" : String.valueOf(nv.getValue()));
			// Both name and value are URL-encoded and each pair is preceded by "&".
			sb.append("&").append(StringUtil.urlEncode(nv.getName())).append("=").append(StringUtil.urlEncode(value));
		}
		// When url ends with "?", one leading character of the builder is removed; when url has no
		// "?", a "?" is added to url and one leading character is removed the same way; a url with
		// "?" elsewhere keeps the builder as built.
		if(url.endsWith("?")){
			sb.delete(0, 1);
		} else{
			if(!url.contains("?")){
				url = new StringBuilder(url).append("?").toString();
				sb.delete(0, 1);
			}
		}
		// The result is url followed by the builder's entire contents.
		String fullUrl = new StringBuilder(url).append(sb.toString()).toString();
		if(LOG.isTraceEnabled()){
			LOG.debug(new StringBuilder(CLASS_NAME).append(".toFullUrl: url=").append(url)
					.append(" formItems=").append(formItemList).append(" fullUrl=").append(fullUrl).toString());
		}
		return fullUrl;
	}

	/**
	 * <p>正编码：拼接body参数</p>
	 * @param formItemList key=value 参数列表
	 * @param orderByEnum 参数顺序
	 * @return String 拼接好的url
	 */
	public static String toRequestBody(List<TypeNameValue> formItemList, OrderByEnum orderByEnum){
		int count;
		if(formItemList == null){
			count = -1;
		}else{
			count = formItemList.size();
		}
		if(count <= 0){
			return "";
		}
		// Capacity of count*100/75+1 sizes the list ahead: 3 items give 300/75+1 = 5.
		List<String> list = new ArrayList<String>(((count*100)/75)+1);
		TypeNameValue nv;
		String name;
		String value;
		String r;
		for(int i=0; i<count; i++){
			nv = formItemList.get(i);
			// Unlike toFullUrl, the name is not URL-encoded and a blank name is not rejected.
			name = nv.getName() + "=";
			String fileType = HttpFormItemTypeEnum.FILE.getHttpFormItemType();
			if(fileType.equalsIgnoreCase(nv.getType())){
				// A File value becomes the URL-encoded canonical path of the file; a missing,
				// unreadable or non-regular file leaves only "name=".
				if(nv.getValue() instanceof File){
					File file = (File)nv.getValue();
					// 文件不可读时只保留 "name="
					r = name;
					if(file.isFile() && file.canRead()){
						try {
							r = name + (nv.getValue() == null ? "" : StringUtil.urlEncode(file.getCanonicalPath()));
						} catch (Exception e) {
							// If resolving the canonical path fails, the error is logged and the
							// entry stays "name=" instead of aborting the whole body.
							LOG.error3(CLASS_NAME+".toRequestBody: file="+file, e);
						}
					}
				} else{
					// A file-typed item whose value is not a File, such as a path string, is
					// encoded like any plain value.
					value = (nv.getValue() == null ? "" : String.valueOf(nv.getValue()));
					r = name + (nv.getValue() == null ? "" : StringUtil.urlEncode(value));
				}
			} else{
				value = (nv.getValue() == null ? "" : String.valueOf(nv.getValue()));
				r = name + (nv.getValue() == null ? "" : StringUtil.urlEncode(value));
			}
			list.add(r);
		}
		// Sorting compares whole "name=value" strings. Items b=2 and a=1 give "a=1&b=2" with ASC
		// and "b=2&a=1" with DESC; any other order value, null included, keeps the input order.
		if(orderByEnum == OrderByEnum.ASC){
			Collections.sort(list);
		}else if(orderByEnum == OrderByEnum.DESC){
			//降序
			Collections.sort(list, new Comparator<String>() {
				@Override
				public int compare(String obj1, String obj2) {
					// 降序排序
				    int r = obj1.compareTo(obj2);
				    // Turns the natural compareTo result around: negative maps to 1 and positive
				    // to -1, which gives descending order.
				    if(r == 0){
				    	return 0;
				    } else if (r <= -1) {
						return 1;
					} else {
						return -1;
					}
				}
			});
		}
		// Entries are joined with "&"; a null or empty list has already returned "".
		return StringUtil.joinObjects(list, "&");
	}

	/**
	 * 校验http请求参数
	 */
	public static void validateRequest(HttpRequest httpRequest) throws FileNotFoundException{
		// URL and method are checked first, so a request lacking either fails before the body or
		// form items are looked at.
		if(httpRequest.getUrl() == null || "".equals(httpRequest.getUrl().trim())){
			throw new IllegalArgumentException("httpRequest.getUrl()="+httpRequest.getUrl());
		}
		if(httpRequest.getMethod() == null){
			throw new IllegalArgumentException("httpRequest.getMethod()="+httpRequest.getMethod());
		}
		// A request body may only hold a String, File or byte[], and any non-null body also needs
		// the POST method.
		TypeNameValue requestBody = httpRequest.getRequestBody();
		Object requestBodyValue = (requestBody == null ? null : requestBody.getValue());
		if(requestBodyValue != null){
			if(requestBodyValue instanceof String || requestBodyValue instanceof File || requestBodyValue instanceof byte[]){
			} else{
				throw new IllegalArgumentException("The requestBody type must [String OR File OR byte[]]: "+requestBody.getClass().getName());
			}
		}
		//请求体内容 必须是 post请求
		if(requestBodyValue != null && ! HttpMethodEnum.POST.getName().equalsIgnoreCase(httpRequest.getMethod())){
			throw new IllegalArgumentException("requestBodyValue != null httpRequestMethod need: "+HttpMethodEnum.POST.getName());
		}
		List<TypeNameValue> formItemList = httpRequest.getFormItems();
		// A null list gives -1, so the loop is skipped the same way as for an empty list.
		int formElementCount = (formItemList == null ? -1 : formItemList.size());
		boolean hasFileInput = false;
		if(formElementCount >= 1){
			String name;
			Object value;
			for(TypeNameValue typeNameValue : formItemList) {
				name = typeNameValue.getName();
				value = typeNameValue.getValue();
				// Every form item needs a non-blank name and a non-null value; the first bad item
				// stops validation.
				if(name == null || "".equals(name.trim())){
					throw new IllegalArgumentException("typeNameValue.getName()="+name);
				}
				if(value == null){
					throw new IllegalArgumentException("The value can not be null: "+name+"="+value);
				}
				//如果类型是File 但值是 string文件路径的话
				String fileType = HttpFormItemTypeEnum.FILE.getHttpFormItemType();
				// A file-typed item given as a path string is checked as a File; only the local
				// variable changes, and the item itself keeps its String value.
				if(fileType.equalsIgnoreCase(typeNameValue.getType()) && (value instanceof String)){
					value = new File((String)value);
				}
				if(value instanceof File){
					File file = (File)value;
					// The exists check comes before isFile, so a missing path raises
					// FileNotFoundException and a directory raises IllegalArgumentException.
					if(!file.exists()){
						throw new FileNotFoundException(file.toString());
					}
					if(!file.isFile()){
						throw new IllegalArgumentException(new StringBuilder(file.toString()).append(" is not file, but is a directory").toString());
					}
					if(!hasFileInput){
						hasFileInput = true;
					}
				} else if(value instanceof String
						|| value instanceof Byte
						|| value instanceof Short
						|| value instanceof Character
						|| value instanceof Integer
						|| value instanceof Long
						|| value instanceof BigInteger){
				} else{
					// Only String, the integer box types, Character, BigInteger and File pass; a
					// Boolean, Double or BigDecimal value is rejected here.
					throw new IllegalArgumentException("The value type must " +
							"[String, Byte, Short, Character, Integer, Long, BigInteger, File]: " + value.getClass().getName());
				}
			}
		}
		String requestContentType = httpRequest.getContentType();
		//如果表单中 有文件上传，则表单提交的httpFormEnctype必须是 multipart/form-data
		if(hasFileInput && ! HttpFormEnctypeEnum.MULTIPART.getMime().equalsIgnoreCase(requestContentType)){
			// Any file item requires the multipart/form-data content type, compared without regard
			// to case.
			throw new IllegalArgumentException("hasFileInput="+hasFileInput+" httpFormEnctype need: "+HttpFormEnctypeEnum.MULTIPART);
		}
		//请求带文件必须是 选择post请求
		if(hasFileInput && ! HttpMethodEnum.POST.getName().equalsIgnoreCase(httpRequest.getMethod())){
			throw new IllegalArgumentException("hasFileInput="+hasFileInput+" httpRequestMethod need: "+HttpMethodEnum.POST.getName());
		}
		if(!hasFileInput && requestBodyValue != null && !StringUtil.isBlank(requestContentType)){
			HttpFormEnctypeEnum.APPLICATION.getMime().equalsIgnoreCase(requestContentType);
		}
		//除了post请求方法，都不存在流请求体
		if(HttpMethodEnum.GET.getName().equalsIgnoreCase(httpRequest.getMethod()) && httpRequest.isDoOutput()){
			// A GET request must not have doOutput set, since only POST carries a request body
			// here.
			throw new IllegalArgumentException("HttpMethod="+HttpMethodEnum.GET
					+", httpRequest.isDoOutput() expected: false, actual: "+httpRequest.isDoOutput());
		}
		// A gzip content encoding needs either a request body or a multipart form; a plain form
		// with gzip is rejected.
		String requestContentEncoding = httpRequest.getContentEncoding();
		if(GZIP_ENCODING.equalsIgnoreCase(requestContentEncoding) && requestBodyValue == null
				&& ! HttpFormEnctypeEnum.MULTIPART.getMime().equalsIgnoreCase(requestContentType)){
			//请求要压缩且没有请求体的话，表单提交类型必须是 multipart/form-data
			throw new IllegalArgumentException("requestContentEncoding="+requestContentEncoding
					+" send type expected: requestBody OR HttpFormEnctype="+HttpFormEnctypeEnum.MULTIPART
					+" And TheBackendServer must support!");
		}
	}

	/**
	 * 使用默认处理句柄 去管理 cookie  
	 */
	public static CookieManager installCookieManager(File storeFile) {
		// Works on the JVM-wide default CookieHandler, so the manager returned here serves every
		// HttpURLConnection in the process.
		CookieHandler cache = CookieHandler.getDefault();
		CookieStore cookieStore = null;
		// Persistent stores are built with ACCEPT_ORIGINAL_SERVER, which accepts cookies only from
		// the host that sent them.
		CookiePolicy cookiePolicy = CookiePolicy.ACCEPT_ORIGINAL_SERVER;
		// With no handler installed, a null storeFile gives an in-memory CookieManager and a
		// non-null one gives a PersistentCookieStore on that file; either becomes the default.
		if (cache == null) {
			if (storeFile == null) {
				cache = new CookieManager();
			} else {
				cache = new CookieManager(new PersistentCookieStore(storeFile),
						cookiePolicy);
			}
			CookieHandler.setDefault(cache);
		} else if (cache instanceof CookieManager) {
			CookieManager system = (CookieManager) cache;
			cookieStore = system.getCookieStore();
			// The JDK's own in-memory store is replaced by a persistent one only when storeFile is
			// given; with a null storeFile the existing manager is kept.
			if (cookieStore != null && "java.net.InMemoryCookieStore".equals(cookieStore.getClass().getName())) {
				if (storeFile != null) {
					cache = new CookieManager(new PersistentCookieStore(storeFile),
							cookiePolicy);
					CookieHandler.setDefault(cache);
				}
			} else if (cookieStore instanceof PersistentCookieStore) {
				File cookieFile = ((PersistentCookieStore) cookieStore).getFile();
				// File.compareTo compares path names, not canonical paths, so two spellings of one
				// file count as different and cause a new manager to be installed.
				if (storeFile != null && storeFile.compareTo(cookieFile) != 0) {
					cache = new CookieManager(new PersistentCookieStore(storeFile),
							cookiePolicy);
					CookieHandler.setDefault(cache);
				}
			}
		} else {
			// A default handler that is not a CookieManager is replaced outright, so the cast on
			// return cannot fail.
			if (storeFile == null) {
				cache = new CookieManager();
			} else {
				cache = new CookieManager(new PersistentCookieStore(storeFile),
						cookiePolicy);
			}
			CookieHandler.setDefault(cache);
		}
		return (CookieManager)cache;
	}

	/**
	 * @Title: basicAuthHeader
	 * @Description: 添加HEAD头
	 * @param user 用户名称
	 * @param pass 用户密码
	 * @return
	 */
	public static String basicAuthHeader(String user, String pass) {
		// Joins user and pass with ":", encodes the UTF-8 bytes as Base64 and prefixes "Basic ";
		// user a and pass b give "Basic YTpi".
		return new StringBuilder(200).append("Basic ").append(
				Base64Util.encode((user + ":" + pass).getBytes(StringUtil.UTF8_CHARSET))).toString();
	}

	/**
	 * @Title: bearerAuthHeader
	 * @Description: 添加HEAD头
	 * @param token 认证凭证
	 * @return
	 */
	public static String bearerAuthHeader(String token) {
		// The token is appended as given, so a null token yields "Bearer null".
		return new StringBuilder(200).append("Bearer ").append(token).toString();
	}

	/**
	 * 解析比如 contentType=text/html;charset=UTF-8 的 字符集设置
	 * @param contentTypeOrMeta: text/html;charset=UTF-8
	 * @return 返回字符集对象
	 */
	public static Charset parseCharset(String contentTypeOrMeta){
		// Null or blank input returns null without calling StringUtil.toCharset.
		if(contentTypeOrMeta == null || "".equals(contentTypeOrMeta.trim())){
		      return null;
		}
		String charsetName = null;
		// Spaces and tabs are removed and the text upper-cased, so "text/html; charset=utf-8"
		// becomes "TEXT/HTML;CHARSET=UTF-8".
		contentTypeOrMeta = contentTypeOrMeta.replaceAll(" ", "").replaceAll("\t", "").toUpperCase(Locale.US);
		// Only ";CHARSET=" is matched; a bare "charset=UTF-8" with no leading semicolon leaves
		// charsetName null.
		int charsetStart = contentTypeOrMeta.indexOf(";CHARSET=");
		if (charsetStart > -1) {
			charsetStart = charsetStart + 9; //";CHARSET="占9个
			// Everything after the marker is taken, including any later parameters: in
			// "TEXT/HTML;CHARSET=UTF-8" the marker sits at index 9, so index 18 onward gives
			// "UTF-8".
			charsetName = contentTypeOrMeta.substring(charsetStart).trim();
		}
		return StringUtil.toCharset(charsetName);
	}

	public static CookieManager getCookieManager() {
		// Returns null when no default handler exists or it is not a CookieManager.
		CookieHandler cache = CookieHandler.getDefault();
		if (cache != null && cache instanceof CookieManager) {
			return (CookieManager)cache;
		}
		return null;
	}

	/**
	 * 描述 cookie 信息
	 */
	public static String describeCookies() {
		StringBuilder sb = new StringBuilder(200);
		CookieManager cm = getCookieManager();
		CookieStore cookieStore = (cm == null ? null : cm.getCookieStore());
		List<HttpCookie> cookieList =  (cookieStore == null ? null : cookieStore.getCookies());
		// count is -1 when there is no manager, store or cookie list; the loop then does nothing
		// and the header reports -1.
		int count = (cookieList == null ? -1 : cookieList.size());
		sb.append("cookieListSize=").append(count).append(StringUtil.LINE_SEPARATOR);
		for (int i=0; i<count; i++) {
			HttpCookie cookie = cookieList.get(i);
			sb.append("  cookieList[").append(i).append("]");
			if(cookie == null){
				sb.append("=null");
			} else{
				sb.append(": name=").append(cookie.getName()).append(" value=").append(cookie.getValue())
				.append(" domain=").append(cookie.getDomain()).append(" path=").append(cookie.getPath())
				.append(" secure=").append(cookie.getSecure()).append(" version=").append(cookie.getVersion())
				.append(" commentURL=").append(cookie.getCommentURL()).append(" comment=").append(cookie.getComment())
				.append(" portlist=").append(cookie.getPortlist()).append(" maxAge=").append(cookie.getMaxAge())
				.append(" hasExpired=").append(cookie.hasExpired());
			}
			sb.append(StringUtil.LINE_SEPARATOR);
		}
		sb.append("cookieListSize=").append(count).append(StringUtil.LINE_SEPARATOR);
		// URIs come from the same store, so they are listed only when a store exists.
		List<URI> uriList = (cookieStore == null ? null : cookieStore.getURIs());
		count = (uriList == null ? -1 : uriList.size());
		for (int i=0; i<count; i++) {
			URI uri = uriList.get(i);
			sb.append("  uri[").append(i).append("]");
			if(uri == null){
				sb.append("=null");
			} else{
				sb.append("=").append(uri.toString());
			}
			sb.append(StringUtil.LINE_SEPARATOR);
		}
		return sb.toString();
	}

	/**
	 * <p>判断http返回值的类型</p>
	 * @param contentType 获取响应头的 Content-Type
	 * @return String httpReturnType
	 */
	public static String resolveReturnType(String contentType){
		// Null or blank content types count as text.
		if(contentType == null || "".equals(contentType.trim())){
			return RETURN_TEXT;
		}
		String returnType = RETURN_STREAM;
		int semiColonIdx = contentType.indexOf(';');
		// Only the part before ";" is tested: "application/json; charset=UTF-8" gives
		// "application/json" and so text, while "image/png" gives stream.
		String kind = (semiColonIdx > -1 ? contentType.substring(0,  semiColonIdx) : contentType);
		kind = kind.trim().toLowerCase(Locale.US);
		if(kind.startsWith("text/") || kind.endsWith("/text")
				|| kind.startsWith("html/") || kind.endsWith("/html")
				|| "application/x-www-form-urlencoded".equalsIgnoreCase(kind)
				|| "application/json".equalsIgnoreCase(kind)
				|| "application/xml".equalsIgnoreCase(kind)
				){
			returnType = RETURN_TEXT;
		}
		return returnType;
	}

	/**
	 * 获取网络服务器时间戳毫秒
	 * @param urlStr
	 * @return
	 */
	public static long getNetworkTimestamp(String urlStr){
		// The connection opens directly with HttpURLConnection and does not use DEFAULT_CLIENT or
		// any executor.
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlStr);
			connection = (HttpURLConnection)url.openConnection();
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(60 * 1000);
			// HEAD asks only for headers, which is all that is read here.
			connection.setRequestMethod("HEAD");
			int status = connection.getResponseCode();
			// Only status 200 is accepted; any other code is logged and thrown as
			// DaltaniaRuntimeException.
			if (status != 200) {
				LOG.error("getNetworkTimestamp: url="+urlStr+" responseCode="+status);
				throw new DaltaniaRuntimeException("getNetworkTimestamp: url="+urlStr+" responseCode="+status);
			}
			// getHeaderFieldDate returns 0 when the Date header is missing or cannot be parsed, so
			// any value of 0 or less is treated as failure.
			long timestamp = connection.getHeaderFieldDate("Date", 0L);
			if (timestamp <= 0) {
				LOG.error("getNetworkTimestamp: url="+urlStr+" Got missing or invalid date. header[Date]="+connection.getHeaderField("Date"));
				throw new DaltaniaRuntimeException("getNetworkTimestamp: url="+urlStr+" Got missing or invalid date. header[Date]="+connection.getHeaderField("Date"));
			}
			return timestamp;
		} catch(DaltaniaRuntimeException e){
			// Errors raised above are rethrown as they are, so they are not wrapped a second time
			// by the generic handler below.
			throw e;
		} catch(Exception e){
			LOG.error3("getNetworkTimestamp: url="+urlStr, e);
			throw new DaltaniaRuntimeException("getNetworkTimestamp: url="+urlStr, e);
		} finally {
			// disconnect runs on success and on every failure, releasing the connection.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * 去掉多余的 mime参数
	 */
	public static String stripMimeParams(String mime) {
		// "text/html; charset=UTF-8" gives "text/html"; null or text without ";" comes back
		// unchanged and untrimmed.
		int split = (mime == null ? -1 : mime.indexOf(";"));
		if (split >= 0) {
			String basic = mime.substring(0, split).trim();
			return basic;
		} else {
			return mime;
		}
	}

	/**
	 * 
	 * @Title: createDefaultSslContext
	 * @Description: 获取安全ssl上下文件对象（用默认的ssl信任库信息）
	 * @return javax.net.ssl.SSLContext
	 */
	public static SSLContext createDefaultSslContext() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException{
		// Null protocol and trust store mean TLS with the JVM's default trust store.
		return createSslContextFromStore(null, null, null);
	}

	/**
	* @Title: createSslContext
	* @Description: 获取安全ssl上下文对象信息（用默认的ssl信任库信息）
	* @param protocol
	* @return
	* @throws KeyManagementException
	* @throws KeyStoreException
	* @throws NoSuchAlgorithmException
	* @throws CertificateException
	* @throws IOException javax.net.ssl.SSLContext
	*/
	public static SSLContext createSslContext(String protocol) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException{
		return createSslContextFromStore(protocol, null, null);
	}

	/**
	 * 
	 * @Title: createSslContextFromStore
	 * @Description: 获取安全ssl上下文对象信息
	 * @param protocol
	 * @param trustStoreIn
	 * @param trustStorePassword
	 * @return
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws IOException
	 * @throws KeyManagementException javax.net.ssl.SSLContext
	 */
	public static SSLContext createSslContextFromStore(String protocol, InputStream trustStoreIn, String trustStorePassword) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException{
		// The given stream is loaded as a KeyStore of the platform default type, and trust
		// managers come from the default TrustManagerFactory algorithm.
		TrustManager[] trustManagerArr = null;
		if(trustStoreIn != null) {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// A null password is passed as null rather than as an empty char array.
			keyStore.load(trustStoreIn, (trustStorePassword == null ? null : trustStorePassword.toCharArray()));
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			trustManagerArr = trustManagerFactory.getTrustManagers();
		}else{
			// 用系统默认的信任库
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initializing with a null KeyStore makes the factory use the JVM's default trust
			// material.
			trustManagerFactory.init((KeyStore) null);
			trustManagerArr = trustManagerFactory.getTrustManagers();
		}
		if (LOG.isDebugEnabled()) {
			LOG.info("trustManagerArr=" +Arrays.deepToString(trustManagerArr));
        }
		// A null or blank protocol becomes "TLS"; other values are trimmed before the lookup.
		SSLContext sslContext = SSLContext.getInstance(protocol == null || "".equals(protocol.trim()) ? "TLS" : protocol.trim());
		// No key managers are given, so this context offers no client certificate; the null
		// SecureRandom lets the provider pick its default.
		sslContext.init(null, trustManagerArr, null);
		return sslContext;
	}
	
	/**
	 * 
	 * @Title: createSslContextWithManagers
	 * @Description: 获取安全ssl上下文对象信息
	 * @param protocol
	 * @param trustManagerArr
	 * @return
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws IOException
	 * @throws KeyManagementException javax.net.ssl.SSLContext
	 */
	public static SSLContext createSslContextWithManagers(String protocol, TrustManager[] trustManagerArr) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException{
		// Uses the caller's trust managers as given; a null array makes SSLContext fall back to
		// the installed default trust managers.
		SSLContext sslContext = SSLContext.getInstance(protocol == null || "".equals(protocol.trim()) ? "TLS" : protocol.trim());
		sslContext.init(null, trustManagerArr, null);
		return sslContext;
	}
	
	/**
	* @Title: describeSslContext
	* @Description: 描述ssl信息
	* @param sslContext
	* @return java.lang.String
	*/
	public static String describeSslContext(SSLContext sslContext) {
		// The null check returns a fixed message, so the builder is not used for a null context.
		StringBuilder sb = new StringBuilder(2000);
		if(sslContext == null) {
			return "sslContext == null";
		}
		// Protocols the context supports are listed first, then those of a fresh SSLEngine made
		// from it, one per line.
		SSLParameters sslParameters = sslContext.getSupportedSSLParameters();
		String[] protocols = sslParameters.getProtocols();
		for(String s : protocols) {
			sb.append("Context supported protocol: ").append(s).append(StringUtil.LINE_SEPARATOR);
		}
		SSLEngine sslEngine = sslContext.createSSLEngine();
		protocols = sslEngine.getSupportedProtocols();
		for(String s : protocols) {
			sb.append("Engine supported protocol: ").append(s).append(StringUtil.LINE_SEPARATOR);
		}
		return sb.toString();
	}
	
	/**
	 * 
	 * @Title: createDefaultSslSocketFactory
	 * @Description: 获取安全ssl socket工厂 （用默认的ssl信任库信息）
	 * @return
	 * @throws IOException
	 * @throws CertificateException
	 * @throws NoSuchAlgorithmException
	 * @throws KeyStoreException
	 * @throws KeyManagementException javax.net.ssl.SSLSocketFactory
	 */
	public static SSLSocketFactory createDefaultSslSocketFactory() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		// TLS with the default trust store, through the same path as
		// createSslSocketFactoryFromStore.
		return createSslSocketFactoryFromStore(null, null, null);
	}

	/**
	* @Title: createSslSocketFactory
	* @Description: 获取安全ssl socket工厂 （用默认的ssl信任库信息）
	* @param protocol
	* @return
	* @throws KeyManagementException
	* @throws KeyStoreException
	* @throws NoSuchAlgorithmException
	* @throws CertificateException
	* @throws IOException javax.net.ssl.SSLSocketFactory
	*/
	public static SSLSocketFactory createSslSocketFactory(String protocol) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
		// The null check guards the factory call; exceptions from building the context pass to the
		// caller.
		SSLContext sslContext = createSslContextFromStore(protocol, null, null);
		if(sslContext == null) {
			return null;
		}
		return sslContext.getSocketFactory();
	}

	/**
	 * 
	 * @Title: createSslSocketFactoryFromStore
	 * @Description: 获取安全ssl socket工厂
	 * @param protocol
	 * @param trustStoreIn
	 * @param trustStorePassword
	 * @return
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws IOException
	 * @throws KeyManagementException javax.net.ssl.SSLSocketFactory
	 */
	public static SSLSocketFactory createSslSocketFactoryFromStore(String protocol, InputStream trustStoreIn, String trustStorePassword) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException {
		// Trust material comes from trustStoreIn when it is given, as in
		// createSslContextFromStore.
		SSLContext sslContext = createSslContextFromStore(protocol, trustStoreIn, trustStorePassword);
		if(sslContext == null) {
			return null;
		}
		return sslContext.getSocketFactory();
	}
	
	/**
	 * 
	 * @Title: createSslSocketFactoryWithManagers
	 * @Description: 获取安全ssl socket工厂
	 * @param protocol
	 * @param trustManagerArr
	 * @return
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 * @throws IOException
	 * @throws KeyManagementException javax.net.ssl.SSLSocketFactory
	 */
	public static SSLSocketFactory createSslSocketFactoryWithManagers(String protocol, TrustManager[] trustManagerArr) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, KeyManagementException {
		// Trust comes from the caller's managers, as in createSslContextWithManagers.
		SSLContext sslContext = createSslContextWithManagers(protocol, trustManagerArr);
		if(sslContext == null) {
			return null;
		}
		return sslContext.getSocketFactory();
	}

	/**
	 * 
	 * @Title: getText
	 * @Description: 发送http请求，获取响应信息
	 * @param urlStr
	 * @return
	 * @throws Exception java.lang.String
	 */
	public static String getText(String urlStr) throws Exception{
		// Uses DEFAULT_CLIENT, UTF-8 decoding, no headers and the 30 s connect and 60 s read
		// timeouts.
		return getTextWithClient(null, urlStr);
	}

	/**
	 * <p>获取http请求响应字符串</p>
	 *
	 * @param urlStr
	 * @param headers http 请求头
	 * @param connectTimeout
	 * @param readTimeout
	 * @param charsetName 为空时，用默认字符集编码
	 * @return String 请求响应字符串
	 * @throws Exception
	 */
	public static String getTextWithTimeouts(String urlStr, Map<String,List<String>> headers,
											 int connectTimeout, int readTimeout, String charsetName) throws Exception{
		// Goes straight to executeGet with the caller's timeouts and DEFAULT_CLIENT.
		return executeGet(null, urlStr, headers, connectTimeout, readTimeout, charsetName);
	}

	/**
	 * <p>获取http请求响应字符串</p>
	 *
	 * @param urlStr
	 * @param headers http 请求头
	 * @param charsetName 为空时，用默认字符集编码
	 * @return String 请求响应字符串
	 * @throws Exception
	 */
	public static String getTextWithHeaders(String urlStr, Map<String,List<String>> headers, String charsetName) throws Exception{
		// Uses DEFAULT_CLIENT with the 30 s and 60 s default timeouts.
		return executeGetWithDefaultTimeouts(null, urlStr, headers, charsetName);
	}

	/**
	 * 自定义 http客户端去请求
	 */
	public static String getTextWithClient(HttpExecutor httpClient, String urlStr) throws Exception{
		// No headers are passed, so executeGet adds a text/html Content-Type with charset UTF-8.
		return executeGetWithDefaultTimeouts(httpClient, urlStr, null, UTF8_NAME);
	}

	/**
	 * Builds a GET request and decodes its response the same way executePostBody does.
	 */
	public static String executeGet(HttpExecutor httpClient, String urlStr, Map<String,List<String>> headers,
									int connectTimeout, int readTimeout, String charsetName) throws Exception{
		String result = "";
		HttpRequest httpRequest = new HttpRequest(urlStr);
		httpRequest.setMethod(HttpMethodEnum.GET.getName());
		// doOutput must stay false for GET, or validateRequest rejects the request.
		httpRequest.setDoOutput(false);
		httpRequest.setConnectTimeout(connectTimeout);
		httpRequest.setReadTimeout(readTimeout);
		// 响应类型 text 或 bytes[]
		if(StringUtil.isBlank(charsetName)){
			httpRequest.setExpectReturnType(HttpReturnTypeEnum.TEXT.getHttpReturnType());
		} else{
			httpRequest.setExpectReturnType(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType());
		}
		// Only when the caller gives no headers and a charset is set, a Content-Type of
		// "text/html;charset=" plus the charset is sent; headers that are given are used
		// unchanged.
		if((headers == null || headers.isEmpty()) && !StringUtil.isBlank(charsetName)) {
			Map<String, String> headerList = new HashMap<String, String>();
			headerList.put("Content-Type", "text/html;charset=" + charsetName);
			headers = HttpHeaders.fromMap(headerList);
		}
		httpRequest.setHeaders(headers);
		
		HttpResponse httpResponse = executeRequest(httpClient, httpRequest);
		String httpReturnType = (httpResponse == null ? HttpReturnTypeEnum.TEXT.getHttpReturnType()  : httpResponse.getReturnType());
		if(httpResponse != null){
			if(HttpReturnTypeEnum.BYTE_ARR.getHttpReturnType().equalsIgnoreCase(httpReturnType)){
				result = StringUtil.trimToEmpty(new String((byte[])httpResponse.getReturnValue(), charsetName));
			}else if(HttpReturnTypeEnum.TEXT.getHttpReturnType().equalsIgnoreCase(httpReturnType)){
				result = (String)httpResponse.getReturnValue();
			}
		}
		return result;
	}

	public static String executeGetWithDefaultTimeouts(HttpExecutor httpClient, String urlStr, Map<String,List<String>> headers,
										String charsetName) throws Exception{
		// Default timeouts in milliseconds: 30,000 to connect and 60,000 to read.
		int connectTimeout = 30 * 1000;
		int readTimeout = 60 * 1000;
		return executeGet(httpClient, urlStr, headers, connectTimeout, readTimeout, charsetName);
	}

	public static String postBody(String requestUrl, String requestMethod,
								  byte[] requestBody, int connectTimeout,
								  int readTimeout) throws Exception {
		// Uses DEFAULT_CLIENT and UTF-8 decoding; requestMethod is still the Content-Type value.
		return postBodyWithClient(null, requestUrl, requestMethod, requestBody, connectTimeout, readTimeout);
	}
}
