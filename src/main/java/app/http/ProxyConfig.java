/*
 * Plain mutable holder for proxy connection settings, read through the ProxyInfo getters. It is
 * filled either by setters after the no-argument constructor or by one of three constructors that
 * take progressively more fields. Fields left out keep Java defaults: null strings, port 0 and
 * false for DNS-by-proxy. toString prints every field, but it runs the password through
 * StringUtil.replaceMiddle with "***" rather than printing the field as it is.
 */
package app.http;

import app.util3.StringUtil;

/**
 * 代理配置
 */
public class ProxyConfig implements ProxyInfo {

	/**
	 * Shared sentinel meaning no proxy: type and host are both the text NO_PROXY, the port is 0
	 * and there are no credentials; every user shares this one ProxyConfig instance.
	 */
	public static final ProxyInfo NO_PROXY = new ProxyConfig("NO_PROXY", "NO_PROXY", 0);

	/*代理类型*/
	public String proxyType;
	public String proxyHost; //代理主机. 例如192.168.0.200
	public int proxyPort; //代理端口号
	public String proxyAuthScheme; //如"basic", "digest"等
	public String proxyUser; //用户名
	public String proxyPasswd; //密码
	public boolean resolveDnsByProxy; //DNS解析,由代理执行
	
	/**
	 * Leaves every field at its default; values are set afterwards through the setters or the
	 * public fields.
	 */
	public ProxyConfig() {
		
	}
	

	@Override
	public String getProxyAuthScheme() {
		return proxyAuthScheme;
	}
	
	@Override
	public String getProxyType() {
		return proxyType;
	}

	@Override
	public String getProxyUser() {
		return proxyUser;
	}

	@Override
	public int getProxyPort() {
		return proxyPort;
	}



	@Override
	public boolean isResolveDnsByProxy() {
		return resolveDnsByProxy;
	}

	@Override
	public String getProxyPasswd() {
		return proxyPasswd;
	}

	public void setProxyAuthScheme(String proxyAuthScheme) {
		this.proxyAuthScheme = proxyAuthScheme;
	}
	@Override
	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public void setProxyPasswd(String proxyPasswd) {
		this.proxyPasswd = proxyPasswd;
	}


	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}


	public void setProxyType(String proxyType) {
		this.proxyType = proxyType;
	}


	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public void setResolveDnsByProxy(boolean resolveDnsByProxy) {
		this.resolveDnsByProxy = resolveDnsByProxy;
	}
	

	@Override
	public String toString() {
		return "BaseProxyInfo [proxyType=" + proxyType + ", proxyHost=" + proxyHost
				+ ", proxyPort=" + proxyPort + ", proxyAuthScheme="
				+ proxyAuthScheme + ", proxyUser=" + proxyUser
				+ ", proxyPasswd=" + StringUtil.replaceMiddle(proxyPasswd, 1, "***", 1) + ", resolveDnsByProxy="
						+ resolveDnsByProxy + "]";
	}

	/**
	 * Sets only type, host and port; auth scheme, user and password stay null and
	 * resolveDnsByProxy stays false.
	 */
	public ProxyConfig(String proxyType, String proxyHost, int proxyPort) {
		super();
		this.proxyType = proxyType;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
	}
	

	/**
	 * Same as the three-argument form plus the DNS flag; credentials stay null.
	 */
	public ProxyConfig(String proxyType, String proxyHost, int proxyPort, boolean resolveDnsByProxy) {
		super();
		this.proxyType = proxyType;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.resolveDnsByProxy = resolveDnsByProxy;
	}


	/**
	 * Full form that sets every field, including credentials for the given auth scheme.
	 */
	public ProxyConfig(String proxyType, String proxyHost, int proxyPort, String proxyAuthScheme, String proxyUser, String proxyPasswd, boolean resolveDnsByProxy) {
		super();
		this.proxyType = proxyType;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyAuthScheme = proxyAuthScheme;
		this.proxyUser = proxyUser;
		this.proxyPasswd = proxyPasswd;
		this.resolveDnsByProxy = resolveDnsByProxy;
	}

}
