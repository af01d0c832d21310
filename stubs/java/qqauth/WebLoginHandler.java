/*
 * Stand-in for the QQ login SDK's web login page (the UMeng/QQ SDK is not served). There is no QQ
 * login page to open, so it signs no one in: it reports ERROR_CODE_WEB_UNAVAILABLE.
 */
package qqauth;

import android.app.Activity;
import android.os.Bundle;

public class WebLoginHandler {
    public final TokenStore tokenStore;

    public WebLoginHandler(Activity activity, TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    public void start(Activity activity, Bundle params, AuthListener listener) {
        listener.onError(new AuthResponse(AuthConstants.ERROR_CODE_WEB_UNAVAILABLE, "QQ web login is not available", null));
    }
}
