/*
 * Decides, as a HostnameVerifier, whether a TLS peer certificate fits the host being connected to.
 * verify first applies the optional allowedHosts filter. It then builds a comma-joined list of the
 * leaf certificate's DNS and IP subject alternative names with collectSubjectAltNames and tests
 * that list with hostMatches. If that fails, it falls back to the subject CN from getCommonName.
 * hostMatches is the shared matcher: it unwraps brackets, normalizes IPv6 through IpUtil,
 * lowercases, checks exact list membership and then tries each "*." entry as a suffix pattern. The
 * static helpers keep no state; allowedHosts is the only per-instance state.
 */
package app.http;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import app.logging.LogFactory;
import app.logging.Logger;
import app.util3.IpUtil;

public class CertificateHostnameVerifier implements HostnameVerifier {

	public static Logger LOG = LogFactory.getLog(CertificateHostnameVerifier.class);
	public static final String SIMPLE_NAME = CertificateHostnameVerifier.class.getSimpleName();
	/**
	 * Shared instance returned by getInstance, created without allowedHosts, so it checks only the
	 * certificate; the field is public and not final, and calling setAllowedHosts on it changes
	 * behaviour for every caller sharing it.
	 */
	public static CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

	/**
	 * 从主题名称中提取 CN
	 */
	public static String extractCommonName(String subjectPrincipalName) {

		// A null subject returns null without any parsing.
		if (subjectPrincipalName == null) {
			return null;
		}

		// A subject string that cannot be parsed also yields null rather than an exception.
		try {
			LdapName subjectDN = new LdapName(subjectPrincipalName);
			List<Rdn> rdns = subjectDN.getRdns();
			// LdapName stores the rightmost RDN at index 0, so walking down from the last index
			// reads the name left to right and returns the first CN written; e.g. "CN=a,OU=x,CN=b"
			// yields "a".
			for (int i = (rdns.size() - 1); i >= 0; i--) {
				Attributes attributes = rdns.get(i)
					.toAttributes();
				Attribute cn = attributes.get("cn");
				if (cn != null) {
					// A CN whose value cannot be read or is null is skipped, and the search moves
					// on to the next RDN.
					try {
						Object value = cn.get();
						if (value != null) {
							return value.toString();
						}
					} catch (NoSuchElementException e) {
					} catch (NamingException e) {
					}
				}
			}
			return null;
		} catch (InvalidNameException e) {
		}
		return null;
	}

	/**
	 * 获取证书的 CN
	 */
	public static String getCommonName(X509Certificate cert) {
		// The RFC 2253 string is the form LdapName parses in extractCommonName; a null cert throws
		// NullPointerException here.
		final String name = cert.getSubjectX500Principal()
			.getName(X500Principal.RFC2253);
		return extractCommonName(name);
	}

	public static CertificateHostnameVerifier getInstance() {
		return INSTANCE;
	}

	/**
	 * <h2> 获取所有的主题备用名称</h2>
	 */
	public static String collectSubjectAltNames(String host, X509Certificate certificate) {

		try {
			Collection<List<?>> altNames = certificate.getSubjectAlternativeNames();
			// A certificate with no SANs yields the empty string, which hostMatches always
			// rejects.
			if (altNames == null || altNames.isEmpty()) {
				return "";
			}
			StringBuilder sb = new StringBuilder(300);
			sb.append(",");
			for (List<?> item : altNames) {
				// Each SAN entry is a [type, value] list; an entry shorter than two has no type
				// and is skipped.
				Integer type = (item.size() >= 2) ? (Integer) item.get(0) : null;
				if (type == null || (type.intValue() != 2 && type.intValue() != 7)) {
					// only DNS names (2) and IP addresses (7)
					continue;
				}
				Object value = item.get(1);
				if (value instanceof String) {
					String str = (String) value;
					// An IP SAN containing ':' is treated as IPv6 and passed through
					// IpUtil.ipToFullIpv6, the same normalization hostMatches gives an IPv6 host,
					// so both sides compare in one form; a null result drops the entry.
					if (type.intValue() == 7 && str.indexOf(":") >= 0) {
						// ipv6
						String ipv6 = IpUtil.ipToFullIpv6(str.toLowerCase(Locale.US));
						if (ipv6 != null) {
							sb.append(ipv6.toLowerCase(Locale.US));
							sb.append(",");
						}
					} else {
						sb.append(str);
						sb.append(",");
					}
				} else if (value instanceof byte[]) {
					// Values delivered as encoded bytes are only logged and never added to the
					// list.
					LOG.warn(SIMPLE_NAME + ".verify: host=" + host + " subjectAlternativeName instanceof byte[] ASN.1 DER encoded");
				}
			}
			return sb.toString();
		} catch (CertificateParsingException e) {
		}

		// A SAN extension that cannot be parsed also ends in the empty string.
		return "";

	}

	/**
	 * 检查主机是否匹配名称列表
	 */
	public static boolean hostMatches(String host, String names) {
		// A blank host, or a blank name list, never matches.
		if (host == null || "".equals(host.trim())) {
			return false;
		}
		if (names == null || "".equals(names.trim())) {
			return false;
		}
		/// names="*" 表明任意
		if ("*".equals(names)) {
			return true;
		}

		// A bracketed literal such as "[::1]" is unwrapped to "::1"; names may be bracketed too,
		// and "[*]" counts the same as "*".
		if (host.startsWith("[") && host.endsWith("]")) {
			host = host.substring(1, host.length() - 1);
			if ("".equals(host.trim())) {
				return false;
			}
		}
		if (names.startsWith("[") && names.endsWith("]")) {
			names = names.substring(1, names.length() - 1);
			if ("".equals(names.trim())) {
				return false;
			}
			/// names="*" 表明任意
			if ("*".equals(names)) {
				return true;
			}
		}

		// When IpUtil reports version 6, the host is replaced by its lowercased ipToFullIpv6 form,
		// matching how collectSubjectAltNames stores IPv6 SANs; an empty result fails the match.
		if (6 == IpUtil.getIpVersion(host)) {
			// ipv6
			String uniformIpv6 = IpUtil.ipToFullIpv6(host);
			if (uniformIpv6 == null || "".equals(uniformIpv6.trim())) {
				LOG.error(SIMPLE_NAME + ".hostnameVerify: uniformIpv6=" + uniformIpv6 + " host=" + host);
				return false;
			}
			host = uniformIpv6.toLowerCase(Locale.US);
		}

		host = host.trim()
			.toLowerCase(Locale.US);
		// Runs of whitespace become commas, so space-separated and comma-separated lists both
		// work; e.g. "A.com  b.org" becomes "a.com,b.org".
		names = names.trim()
			.replaceAll("\\s+", ",")
			.toLowerCase(Locale.US);
		// Wrapping both sides in commas prevents partial hits; e.g. host "b.com" is not found in
		// ",ab.com,".
		String flag = "," + names + ",";
		if (flag.indexOf("," + host + ",") >= 0) {
			return true;
		}

		// Double commas left by blanks are collapsed; the empty first element from a leading comma
		// is harmless because it does not start with "*.".
		while (names.indexOf(",,") >= 0) {
			names = names.replace(",,", ",");
		}
		String[] arr = names.split(",");
		for (String alt : arr) {
			// Example: "*.example.com" becomes the regex ^.+\.example\.com$, which matches
			// "a.example.com" and "a.b.example.com" but not "example.com".
			if (alt.startsWith("*.")) {
				// ${host} is subdomain
				String regex = "^.+" + alt.replace(".", "\\.")
					.substring(1) + "$";
				boolean result = host.matches(regex);
				if (LOG.isTraceEnabled()) {
					LOG.debug(SIMPLE_NAME + ".hostnameVerify: result=" + result + " host=" + host + " regex=" + regex);
				}
				if (result) {
					return true;
				}

			}
		}

		return false;
	}

	/**
	 * Optional host filter checked in verify before the certificate; null or blank disables it,
	 * otherwise it uses hostMatches syntax (comma- or space-separated names, "*" or "*.domain"
	 * wildcards).
	 */
	public String allowedHosts;

	/**
	 * 构造函数,表明允许的主机,如果未设置,表明所有
	 */
	public CertificateHostnameVerifier() {
	}

	/**
	 * 构造函数
	 * @param allowedHosts 允许的主机, 例如 api.example,
	 */
	public CertificateHostnameVerifier(final String allowedHosts) {
		this.allowedHosts = allowedHosts;
	}

	public String getAllowedHosts() {
		return allowedHosts;
	}

	public void setAllowedHosts(String allowedHosts) {
		this.allowedHosts = allowedHosts;
	}

	@Override
	public boolean verify(String host, SSLSession session) {
		// A host outside allowedHosts is refused even when the certificate would match it.
		if (this.allowedHosts != null && !"".equals(this.allowedHosts.trim())
				&& !hostMatches(host, this.allowedHosts)) {
			return false;
		}
		try {

			// Index 0 is the peer's own certificate, the first in the chain the session reports.
			final X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];

			String allowHosts = collectSubjectAltNames(host, cert);
			if (LOG.isTraceEnabled()) {
				LOG.debug(SIMPLE_NAME + ".verify: host=" + host + " allowHosts=" + allowHosts);
			}
			// The SAN list is tried first; the CN is consulted whenever the SANs are absent or do
			// not match.
			if (hostMatches(host, allowHosts)) {
				return true;
			}

			String commonName = getCommonName(cert);
			if (LOG.isTraceEnabled()) {
				LOG.debug(SIMPLE_NAME + ".verify: host=" + host + " commonName=" + commonName);
			}
			// A CN of a lone asterisk is not a wildcard for any host.
			if ("*".equals(commonName) || "[*]".equals(commonName)) {
				// This check must come before hostMatches, which would treat "*" or "[*]" as
				// matching any host.
				return false;
			}
			return hostMatches(host, commonName);

		} catch (final SSLException e) {
			// Any SSLException, including an unverified peer, is logged and ends in false.
			LOG.error3(SIMPLE_NAME + ".verify: host=" + host, e);
		}
		return false;
	}

}
