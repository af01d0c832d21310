package app.http;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The proxy-based VPN check: traffic is taken as tunnelled when a system HTTP(S) proxy is set or a
 * tunnel interface (tun, ppp, pptp) is up.
 */
public class ProxyDetector {
	public static boolean isUseVpn() {
		if (!isBlank(System.getProperty("http.proxyHost")) || !isBlank(System.getProperty("https.proxyHost"))) {
			return true;
		}
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				String name = ni.getName();
				if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
					return true;
				}
			}
		} catch (Exception e) {
			// no interface list: no tunnel seen
		}
		return false;
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
