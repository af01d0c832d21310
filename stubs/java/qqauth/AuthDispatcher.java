/*
 * Stand-in for the QQ login SDK's login dispatcher (the UMeng/QQ SDK is not served): it hands the
 * login to single sign-on, which here can only report that QQ is not there. It signs no one in.
 */
package qqauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthDispatcher {
    public final TokenStore tokenStore;

    public AuthDispatcher(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    /** Returns 0 once the login is handed over; the outcome goes to the listener. */
    public int dispatch(Activity activity, String scope, AuthListener listener, boolean qrCode) {
        Bundle params = new Bundle();
        params.putString("scope", scope);
        params.putString("client_id", tokenStore.getAppId());
        AuthState.inProgress = true;
        new SsoLoginHandler(activity, tokenStore).start(activity, params, listener);
        AuthState.inProgress = false;
        return 0;
    }
}
