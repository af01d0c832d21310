/*
 * Stand-in for the QQ login SDK's result router (the UMeng/QQ SDK is not served). No login is ever
 * handed to QQ here, so no result comes back that belongs to one.
 */
package qqauth;

import android.content.Intent;

public class AuthRouter {
    private static final AuthRouter INSTANCE = new AuthRouter();

    public static AuthRouter getInstance() {
        return INSTANCE;
    }

    public void handleResult(Intent data, AuthListener listener) {
    }

    /** False: the result is not one of a QQ login. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, AuthListener listener) {
        return false;
    }
}
