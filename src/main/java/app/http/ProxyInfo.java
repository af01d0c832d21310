package app.http;

/** A proxy server a request goes through: its type (HTTP or SOCKS), address and credentials. */
public interface ProxyInfo {
	String getProxyType();

	String getProxyHost();

	int getProxyPort();

	String getProxyAuthScheme();

	String getProxyUser();

	String getProxyPasswd();

	boolean isResolveDnsByProxy();
}
