package app.http;

import java.net.InetSocketAddress;
import java.net.Proxy;

/** Turns a ProxyInfo into a java.net.Proxy; null (a direct connection) for no proxy or one of type NO_PROXY (ProxyConfig.NO_PROXY). */
public class ProxyConverter {
	public static Proxy toProxy(ProxyInfo proxyInfo) {
		if (proxyInfo == null || proxyInfo.getProxyHost() == null
				|| "NO_PROXY".equalsIgnoreCase(proxyInfo.getProxyType())) {
			return null;
		}
		Proxy.Type type = "SOCKS".equalsIgnoreCase(proxyInfo.getProxyType()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
		InetSocketAddress address = proxyInfo.isResolveDnsByProxy()
				? InetSocketAddress.createUnresolved(proxyInfo.getProxyHost(), proxyInfo.getProxyPort())
				: new InetSocketAddress(proxyInfo.getProxyHost(), proxyInfo.getProxyPort());
		return new Proxy(type, address);
	}
}
