/*
 * Shared keys for the token, open id and expiry fields, plus numeric error codes for unavailable
 * login paths and cancellation.
 */
package qqauth;

public class AuthConstants {
	
	public static final String ACCESS_TOKEN_KEY = "access_token";
	public static final String OPEN_ID_KEY = "openid";
	public static final String EXPIRES_IN_KEY = "expires_in";
	
	public static final int ERROR_CODE_SSO_UNAVAILABLE = 11101;
	public static final int ERROR_CODE_WEB_UNAVAILABLE = 10103;
	public static final int ERROR_CODE_CANCELLED = 10104;
}
