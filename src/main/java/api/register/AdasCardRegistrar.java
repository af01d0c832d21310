/*
 * Registers an ADAS card with a remote service and parses the JSON reply into a BaseResponse. The
 * request is a POST carrying the card serial number, the card password, the stored user id and a
 * signature. The endpoint comes from the configured URL key and falls back to the built-in
 * registration address when that lookup is empty. The method returns null when the reply is empty
 * or the post fails.
 */
package api.register;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;

import settings.ApiUrlKeys;
import prefs.PreferenceHelper;

import app.diagnose.config.HashUtils;

public class AdasCardRegistrar extends BaseHttpAction {
    public static final String ADAS_CARD_REG_URL = "https://api.example/rest/syscode/adasCardReg.json";
    public static final String ADAS_KEY_BY_SN_URL = "https://api.example/rest/syscode/getAdasKeyBySn.json";
    public static final String ADAS_ACTION = "ADASAction";

    public class UrlKeys extends ApiUrlKeys {
        public static final String REGISTER_URL_KEY = "adas_register_url";

        /**
         * key of ADAS url can get adas data
         */
        public static final String DATA_URL_KEY = "adas_get_data_url";
    }

    public AdasCardRegistrar(Context context) {
        super(context);
    }

    public BaseResponse registerCard(String cardNo, String pin) throws HttpException {
        String url = getUrlByKey(UrlKeys.REGISTER_URL_KEY);
        if (url.isEmpty()) {
            url = ADAS_CARD_REG_URL;
        }

        RequestParams params = new RequestParams();
        params.add("cc", PreferenceHelper.getInstance(mContext).getString("user_id"));
        params.add("flag", "1");
        params.add("cardPasw", pin);
        params.add("serialNo", cardNo);
        // The signature input joins the password, the literal "1" (the same value sent as flag),
        // the serial number and the stored token, in that order. Changing any of these params
        // without changing this string makes sign disagree with them.
        String str = pin + "1" + cardNo + PreferenceHelper.getInstance(mContext).getString("token");
        params.add("sign", HashUtils.digest(str));
        String result = "";
        // A failed post is only logged here. The method then returns null, the same as for an
        // empty reply, instead of throwing.
        try {
            result = httpManager.post(url, params);
            if (!TextUtils.isEmpty(result)) {
                BaseResponse response = this.jsonToBean(result, BaseResponse.class);
                return response;
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return null;
    }
}
