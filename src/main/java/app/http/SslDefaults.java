/*
 * Keeps the JVM-wide HttpsURLConnection hostname verifier and socket factory as they were when
 * this class initialized. It copies them onto a request that has none of its own, but only once
 * the global defaults have been swapped out.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * https 的默认SSL配置
 */
public class SslDefaults {
	
	/**
	 * Read once at class initialization, so later global setDefault calls on HttpsURLConnection do
	 * not change it.
	 */
	public static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier(); 
	public static final SSLSocketFactory DEFAULT_SSL_SOCKET_FACTORY = HttpsURLConnection.getDefaultSSLSocketFactory(); 
	
	/**
	 * 应用默认值( 注意: 仅当全局默认值已被改变时，才应用原始默认值)
	 */
	public static void applyDefaults(HttpRequest request) {
		if (request != null) {
			// Compared by reference: while the global default is still the captured one, the
			// request's own null value is left untouched.
			if (request.getHostnameVerifier() == null && HttpsURLConnection.getDefaultHostnameVerifier() != getDefaultHostnameVerifier() ) {
				request.setHostnameVerifier(getDefaultHostnameVerifier());
			}
			if (request.getSslSocketFactory() == null && HttpsURLConnection.getDefaultSSLSocketFactory() != getDefaultSocketFactory() ) {
				request.setSslSocketFactory(getDefaultSocketFactory());
			}
		}
		
	}
	
	
	/**
	 * 获取默认的实例
	 */
	public static HostnameVerifier getDefaultHostnameVerifier() {
		return DEFAULT_HOSTNAME_VERIFIER;
	}
	
	
	/**
	 * 获取默认的实例
	 */
	public static SSLSocketFactory getDefaultSocketFactory() {
		return DEFAULT_SSL_SOCKET_FACTORY;
	}
	
}
