/*
 * Binds and unbinds a flash-test device serial number for a cloud user through two form POSTs.
 * Each method looks up its endpoint by a configuration key, falls back to a fixed test URL when
 * the lookup is empty, logs the parameters and raw reply, then reads the reply. Binding maps the
 * whole JSON onto a response bean, while unbinding reads only the integer code field.
 */
package app.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.cloud.model.CloudBaseResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.evratix.common.utils.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪测设备绑定与解绑接口
 */
public class FlashDeviceCloudApi extends BaseHttpAction {

    public FlashDeviceCloudApi(Context context) {
        super(context);
    }

    /**
     * Returns null when the reply is empty, otherwise the parsed bean; no success code is checked
     * here, so its contents decide the outcome. HttpException from the post propagates to the
     * caller.
     */
    public CloudBaseResponse bindFlashDevice(String cc_user_id, String SerialNumber,
                                             String VerifyCode) throws HttpException {
        String urlStr = getUrlByKey("binding_flash_device_by_sn");

        MLog.e("FlashDevice", "绑定闪测设备，配置是否下发 url:" + urlStr);
        // An empty or null lookup result selects the built-in test endpoint, so the call still
        // goes out without configuration.
        if (TextUtils.isEmpty(urlStr)) {
            urlStr = "http://test.cloud.example/Home/OverseaApi/bindingDevice/";
        }

        RequestParams params = new RequestParams();
        params.put("cc_user_id", cc_user_id);
        params.put("serial_number", SerialNumber);
        params.put("verify_code", VerifyCode);
        MLog.e("FlashDevice", "Flash SN绑定的参数:"+params.toString());

        String json = httpManager.post(urlStr, params);
        MLog.e("FlashDevice", "Flash 通过SN绑定的返回json:"+json);
        if (!TextUtils.isEmpty(json)) {
            return jsonToBean(json, CloudBaseResponse.class);
        }
        return null;
    }

    /**
     * Returns true only when the reply parses and its code is 0. An empty reply, a non-zero code,
     * or a missing or non-integer code field all give false.
     */
    public boolean unbindFlashDevice(String cc_user_id, String serialNum) throws HttpException {
        String urlStr = getUrlByKey("unbinding_flash_device");
        MLog.e("FlashDevice", "解绑闪测设备 配置是否下发 url:" + urlStr);
        if (TextUtils.isEmpty(urlStr)) {
            urlStr = "http://test.cloud.example/Home/OverseaApi/delbingDevice/";
        }

        RequestParams params = new RequestParams();
        params.put("cc_user_id", cc_user_id);
        params.put("serial_number", serialNum);
        MLog.e("FlashDevice", "解绑的参数:" + params.toString());

        String json = httpManager.post(urlStr, params);
        MLog.e("FlashDevice", "解绑返回json:" + json);
        if (!TextUtils.isEmpty(json)) {
            JSONObject object = null;
            try {
                object = new JSONObject(json);
                int code = object.getInt("code");
                if(code == 0){
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
