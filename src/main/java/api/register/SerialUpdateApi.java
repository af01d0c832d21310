package api.register;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;

/**
 * Tells the server that a device serial is in use (SerialUpdater, when the dongle connects). The
 * address is the configuration table's SERIAL_STATE_URL_KEY.
 */
public class SerialUpdateApi extends BaseHttpAction {
    public static final String SERIAL_STATE_URL_KEY = "serial_state_url";

    public SerialUpdateApi(Context context) {
        super(context);
    }

    /**
     * Posts the serial; the server's answer, or null when it is empty. Throws when no address is
     * set, before any request.
     */
    public BaseResponse updateSerialState(String serialNo) throws HttpException {
        String url = getUrlByKey(SERIAL_STATE_URL_KEY);
        if (TextUtils.isEmpty(url)) {
            throw new HttpException("updateSerialState url is not set.");
        }
        RequestParams params = new RequestParams();
        params.add("serialNo", serialNo);
        String response = httpManager.post(url, params);
        return TextUtils.isEmpty(response) ? null : jsonToBean(response, BaseResponse.class);
    }
}
