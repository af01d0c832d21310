package app.http;

import com.daltania.bean.TypeNameValue;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * One HTTP request as an HttpExecutor sends it: url and method, headers, a whole body or form
 * items, timeouts, the expected answer type (HttpReturnTypeEnum) and the file an answer of type
 * FILE is written to, plus the proxy and TLS settings of the connection.
 */
public class HttpRequest {
	private String url;
	private String method;
	private Map<String, List<String>> headers;
	private String headerNameType;
	private TypeNameValue requestBody;
	private List<TypeNameValue> formItems;
	private String contentType;
	private String contentEncoding;
	private String expectReturnType;
	private String returnFilePath;
	private int connectTimeout;
	private int readTimeout;
	private int writeTimeout;
	private int chunkedStreamingMode;
	private int fixedLengthStreamingMode;
	private boolean doInput = true;
	private boolean doOutput;
	private boolean useCaches;
	private boolean allowUserInteraction;
	private boolean redirectsEnabled = true;
	private boolean circularRedirectsAllowed = true;
	private ProxyInfo proxyInfo;
	private SSLSocketFactory sslSocketFactory;
	private SSLContext sslContext;
	private HostnameVerifier hostnameVerifier;
	private InetAddress localAddress;

	public HttpRequest() {
	}

	public HttpRequest(String url) {
		this.url = url;
	}

	public String getUrl() { return url; }

	public void setUrl(String url) { this.url = url; }

	public String getMethod() { return method; }

	public void setMethod(String method) { this.method = method; }

	public Map<String, List<String>> getHeaders() { return headers; }

	public void setHeaders(Map<String, List<String>> headers) { this.headers = headers; }

	/** How header names are written (HttpHeaderNameTypeEnum's value); null keeps them as given. */
	public String getHeaderNameType2() { return headerNameType; }

	public void setHeaderNameType(String headerNameType) { this.headerNameType = headerNameType; }

	public TypeNameValue getRequestBody() { return requestBody; }

	public void setRequestBody(TypeNameValue requestBody) { this.requestBody = requestBody; }

	public List<TypeNameValue> getFormItems() { return formItems; }

	public void setFormItems(List<TypeNameValue> formItems) { this.formItems = formItems; }

	public String getContentType() { return contentType; }

	public String getContentEncoding() { return contentEncoding; }

	public String getExpectReturnType() { return expectReturnType; }

	public void setExpectReturnType(String expectReturnType) { this.expectReturnType = expectReturnType; }

	public String getReturnFilePath() { return returnFilePath; }

	public void setReturnFilePath(String returnFilePath) { this.returnFilePath = returnFilePath; }

	public int getConnectTimeout() { return connectTimeout; }

	public void setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; }

	public int getReadTimeout() { return readTimeout; }

	public void setReadTimeout(int readTimeout) { this.readTimeout = readTimeout; }

	public int getChunkedStreamingMode() { return chunkedStreamingMode; }

	public int getFixedLengthStreamingMode() { return fixedLengthStreamingMode; }

	public boolean isDoInput() { return doInput; }

	public void setDoInput(boolean doInput) { this.doInput = doInput; }

	public boolean isDoOutput() { return doOutput; }

	public void setDoOutput(boolean doOutput) { this.doOutput = doOutput; }

	public boolean isUseCaches() { return useCaches; }

	public boolean isAllowUserInteraction() { return allowUserInteraction; }

	public boolean isRedirectsEnabled() { return redirectsEnabled; }

	public ProxyInfo getProxyInfo() { return proxyInfo; }

	public void setProxyInfo(ProxyInfo proxyInfo) { this.proxyInfo = proxyInfo; }

	public SSLSocketFactory getSslSocketFactory() { return sslSocketFactory; }

	public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) { this.sslSocketFactory = sslSocketFactory; }

	public SSLContext getSslContext() { return sslContext; }

	public void setSslContext(SSLContext sslContext) { this.sslContext = sslContext; }

	public HostnameVerifier getHostnameVerifier() { return hostnameVerifier; }

	public void setHostnameVerifier(HostnameVerifier hostnameVerifier) { this.hostnameVerifier = hostnameVerifier; }

	public void setLocalAddress(InetAddress localAddress) { this.localAddress = localAddress; }

	public void setWriteTimeout(int writeTimeout) { this.writeTimeout = writeTimeout; }

	public void setChunkedStreamingMode(int chunkedStreamingMode) { this.chunkedStreamingMode = chunkedStreamingMode; }

	public void setFixedLengthStreamingMode(int fixedLengthStreamingMode) { this.fixedLengthStreamingMode = fixedLengthStreamingMode; }

	public void setUseCaches(boolean useCaches) { this.useCaches = useCaches; }

	public void setAllowUserInteraction(boolean allowUserInteraction) { this.allowUserInteraction = allowUserInteraction; }

	public void setRedirectsEnabled(boolean redirectsEnabled) { this.redirectsEnabled = redirectsEnabled; }

	public void setCircularRedirectsAllowed(boolean circularRedirectsAllowed) { this.circularRedirectsAllowed = circularRedirectsAllowed; }

	/** Adds a value to the header's values. */
	public void addHeader(String name, String value) {
		if (headers == null) {
			headers = new LinkedHashMap<>();
		}
		List<String> values = headers.get(name);
		if (values == null) {
			values = new ArrayList<>();
			headers.put(name, values);
		}
		values.add(value);
	}

	/** Adds each name and value of the map as a header. */
	public void addHeaders(Map<String, String> map) {
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				addHeader(e.getKey(), e.getValue());
			}
		}
	}

	/** Adds the header only when the request has none of that name (any case). */
	public void addHeaderIfAbsent(String name, String value) {
		if (firstHeader(name) == null) {
			addHeader(name, value);
		}
	}

	public String getUserAgent() { return firstHeader("User-Agent"); }

	/** The id the online diagnostics give a request, header xdosrequestid. */
	public String getRequestId() { return firstHeader("xdosrequestid"); }

	private String firstHeader(String name) {
		if (headers == null) {
			return null;
		}
		for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
			if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
				return entry.getValue().get(0);
			}
		}
		return null;
	}
}
