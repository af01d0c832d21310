package com.renvenix.diagnose.Activity.diagnose.base;

import com.evratix.common.config.ApplicationConfig;

import prefs.PreferenceHelper;

/**
 * Whether a user is logged in, as the diagnosis screens read it from the stored "login_state".
 */
public class LoginState {

    /** 1 while a user is logged in, 0 otherwise. */
    public static int getState() {
        return "1".equals(PreferenceHelper.getInstance(ApplicationConfig.context).getString("login_state")) ? 1 : 0;
    }
}
