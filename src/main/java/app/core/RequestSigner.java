/*
 * Fills a request parameter map with action, user id, app id and version. When an action is given,
 * it also adds a language code and a signature computed over those entries. Both methods follow
 * the same steps and differ only in where the user id and signing key come from.
 */
package app.core;

import com.evratix.common.base.BaseApplication;
import com.evratix.common.utils.StringUtils;

import com.evratix.baseproject.utils.LanguageUtils;

import prefs.PreferenceHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {
    public static final String APP_ID = "11220";
    public static Date createdDate = new Date();

    // 添加加密参数
    public static Map<String, String> addCommonParams(String action, String userId,
            String secret, Map<String, String> params) {
        // A null map is replaced by a new one; otherwise the caller's map is changed in place and
        // returned.
        if (params == null) {
            params = new HashMap<>();
        }
        if (!"".equals(action.trim())) {
            params.put("action", action);
        }

        if (!StringUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }


        params.put("app_id", APP_ID);
        params.put("ver", "5.3.0");

        // lan is put before signing so the signature covers it, while sign is added afterwards and
        // so is not part of what it signs. A blank action leaves the map unsigned.
        if (!"".equals(action.trim())) {
            params.put("lan", LanguageUtils.getLanguage());
            String sign = SignUtils.sign(secret, params);

            params.put("sign", sign);
        }

        return params;
    }

    public static Map<String, String> addUserParams(String action,  Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        String id = PreferenceHelper.getInstance(BaseApplication.getContext())
                .getString("user_id");

        String token = PreferenceHelper.getInstance(BaseApplication.getContext())
                .getString("token","");
        if (!"".equals(action.trim())) {
            params.put("action", action);
        }

        if (!StringUtils.isEmpty(id)) {
            params.put("user_id", id);
        }


        params.put("app_id", APP_ID);
        params.put("ver", "5.3.0");

        if (!"".equals(action.trim())) {
            params.put("lan", LanguageUtils.getLanguage());
            String sign = SignUtils.sign(token, params);

            params.put("sign", sign);
        }

        return params;
    }
}
