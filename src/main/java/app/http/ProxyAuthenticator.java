package app.http;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/** Answers a proxy's credential challenge with the user and password of the request's ProxyInfo. */
public class ProxyAuthenticator extends Authenticator {
	private final String user;
	private final String password;

	public ProxyAuthenticator(String user, String password) {
		this.user = user;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password == null ? new char[0] : password.toCharArray());
	}
}
