/*
 * Builds a web page URL from a base URL stored in preferences plus device, user, language and app
 * parameters, and opens it in the in-app web activity through the router. The serial and workshop
 * id come from the caller; the rest is read from preferences and ApplicationConfig.
 */
package com.renvenix.diagnose.utils;

import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.common.config.ApplicationConfig;

import prefs.PreferenceHelper;
import router.Router;

public class DiagWebLauncher {

    public static void openFcrmPage(String serial, String workshopId) {
        String baseUrl = PreferenceHelper.getInstance(ApplicationConfig.context).getStringOrDefault("DIAG_FCRM_URL", "");
        String webUrl = baseUrl + "brand=" + workshopId + "&code=" + serial;
        String sn = PreferenceHelper.getInstance(ApplicationConfig.context).get("serialNo");
        String cc = PreferenceHelper.getInstance(ApplicationConfig.context).getCc();
        // The appended parameters assume a query string has already started, so when no "?"
        // appears anywhere in the URL nothing opens.
        if (!webUrl.contains("?")) return;

        // Values are appended as they are, without URL encoding, and sn and user id are each sent
        // under two parameter names.
        String fullUrl = webUrl + "&serialNo=" + sn +
                "&sn=" + sn +
                "&lang=" + LanguageUtils.getLanguage() +
                "&token=" + ApplicationConfig.getUserToken() +
                "&cc=" + cc +
                "&user_id=" + ApplicationConfig.getUserId() +
                "&userId=" + ApplicationConfig.getUserId() +
                "&channel=ThinkDiag" +
                "&appid=" + ApplicationConfig.appId;

        Router.getInstance().build("/soft/CustomWEBActivity")
                .withString("web_url", fullUrl)
                .navigation();
    }
}
