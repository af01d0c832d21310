/*
 * Stand-in for the QQ login SDK's single-sign-on hand-over (the UMeng/QQ SDK is not served). There
 * is no QQ app to hand the login to, so it signs no one in: it reports ERROR_CODE_SSO_UNAVAILABLE.
 */
package qqauth;

import android.app.Activity;
import android.os.Bundle;

public class SsoLoginHandler {
    public final TokenStore tokenStore;

    public SsoLoginHandler(Activity activity, TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    public void start(Activity activity, Bundle params, AuthListener listener) {
        listener.onError(new AuthResponse(AuthConstants.ERROR_CODE_SSO_UNAVAILABLE, "QQ single sign-on is not available", null));
    }
}
