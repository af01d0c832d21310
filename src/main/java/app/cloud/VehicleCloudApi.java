/*
 * Sends signed GET requests to a vehicle cloud service: one reports the car model a user chose for
 * a VIN, and two look up an auto code or auto entrance for a VIN. Each call resolves its URL from
 * a configuration key with a fixed fallback, reads user_id and token from preferences, and signs a
 * map of selected fields with the token through RequestSigner. It then sends those fields plus cc
 * (the user_id) and sign, with the URL passed through CloudReportApi.at. The signed map and the
 * sent parameters differ on purpose-visible points: cc and sign are never in the signed map, and
 * the maker value is signed raw but sent escaped by encodeParam.
 */
package app.cloud;

import android.content.Context;
import android.text.TextUtils;

import settings.ApiUrlKeys;
import prefs.PreferenceHelper;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.cloud.model.AutoCode;
import com.renvenix.diagnose.module.cloud.model.AutoCodeResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.evratix.common.utils.MLog;

import java.util.HashMap;

import app.diagnose.config.RequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleCloudApi extends BaseHttpAction {


    public VehicleCloudApi(Context context) {
        super(context);
    }

    /**
     * @description 【上传用户选择车型信息】
     * @param vin
     * @param carModel
     * @param year
     * @param carVender
     * @throws HttpException
     */
    public void uploadVehicleSelection(String vin, String carModel, String year, String carVender)
            throws HttpException {
        // Returns nothing; the server verdict is only logged, so a caller sees failure only as an
        // HttpException from the request itself.
        String urlStr = getUrlByKey(ApiUrlKeys.UPLOAD_USER_SELECT_VEHICLE);

        MLog.e("XEE", "力洋upLoadUserSelectVehicleInfo是否有配置下发 url:" + urlStr);
        if (TextUtils.isEmpty(urlStr)) {
            urlStr = "https://vehicle.cloud.example/rest/ct/ctSystem/statisticalCarModelSelected.json?";
        }
        // vin -VIN码
        // cc- 标识用户唯一ID
        // carModel - 车型
        // year - 年款
        // carVender - 厂商
        // frequency - 查询次数
        MLog.e("XEE", "力洋上传最终使用的URL:" + urlStr + " VIN:" + vin + " model:" + carModel + " year:" + year
                + " carVender:" + carVender);
        RequestParams params = new RequestParams();
        HashMap<String, String> hashParams = new HashMap<String, String>();
        String user_id = PreferenceHelper.getInstance(mContext).get("user_id");
        String token = PreferenceHelper.getInstance(mContext).get("token");

        // The signed map holds the five business fields, carModel, carVender, frequency, vin and
        // year. cc and sign are added only to the request, so the signature covers every sent
        // value except those two.
        hashParams.put("carModel", carModel);
        hashParams.put("carVender", carVender);
        hashParams.put("frequency", "1");
        hashParams.put("vin", vin);
        hashParams.put("year", year);
        String sign = RequestSigner.sign(token, hashParams);
        params.put("cc", user_id);
        params.put("vin", vin);
        params.put("carModel", carModel);
        params.put("carVender", carVender);
        params.put("year", year);
        params.put("frequency", "1");
        params.put("sign", sign);

        String json = httpManager.get(CloudReportApi.at(urlStr), params);
        MLog.e("XEE", "upLoadUserSelectVehicleInfo json:"+json);
        if (!TextUtils.isEmpty(json)) {
            JSONObject object = null;
            try {
                object = new JSONObject(json);
                // getJSONObject throws JSONException when the key is absent or not an object; that
                // lands in the catch below and is only printed.
                JSONObject selectedResult = object.getJSONObject("carModelSelectedResult");
                if(selectedResult != null){
                    int code = selectedResult.getInt("code");
                    if(code == 0){
                        MLog.e("XEE", "用户车型选择信息反馈成功");
                    }else{
                        MLog.e("XEE", "用户车型选择信息反馈失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @Description: 【查询vin码是否有自动码】
     * @param vin    是 char Vin码
     * @param cnv    否 String 车厂家号
     * @param sn    是  char  序列号
     * @throws HttpException
     */
    public AutoCode queryAutoCode(String vin, String cnv, String sn) throws HttpException {
        // Returns null when the reply is empty or does not map to an AutoCodeResponse; otherwise
        // it returns ctAutoCodeResult, which may itself be null.
        String urlStr = getUrlByKey(ApiUrlKeys.GET_AUTO_CODE_BY_VIN);
        if (TextUtils.isEmpty(urlStr)) {
            urlStr = "https://vehicle.cloud.example/rest/ct/ctSystem/getAutoCodeByVin.json?";
        }
        MLog.e("AutoCode", "力洋查询最终使用的URL:" + urlStr + " VIN:" + vin + " sn:" + sn);
        RequestParams params = new RequestParams();
        HashMap<String, String> hashParams = new HashMap<String, String>();
        String user_id = PreferenceHelper.getInstance(mContext).get("user_id");
        String token = PreferenceHelper.getInstance(mContext).get("token");
        // All six map entries are signed, with type fixed at 3 and app_id and ver as constants; cc
        // is then sent outside the signature.
        hashParams.put("app_id", "YOUR_APP_ID");
        hashParams.put("ver", "5.3.0");
        hashParams.put("vin", vin);
        hashParams.put("cvn", cnv);
        hashParams.put("type", "3");
        hashParams.put("sn", sn);
        String sign = RequestSigner.sign(token, hashParams);
        params.put("app_id", "YOUR_APP_ID");
        params.put("ver", "5.3.0");
        params.put("vin", vin);
        params.put("type", "3");
        // The cvn value goes out escaped by encodeParam but was signed unescaped; a null cnv stays
        // null in both places.
        params.put("cvn", encodeParam(cnv));
        params.put("cc", user_id);
        params.put("sign", sign);
        params.put("sn", sn);
        String json = httpManager.get(CloudReportApi.at(urlStr), params);

        MLog.e("AutoCode", "getAutoCodeByVin json:" + json);
        if (!TextUtils.isEmpty(json)) {
            AutoCodeResponse autoCodeResponse = jsonToBean(json, AutoCodeResponse.class);
            if (autoCodeResponse != null) {
				AutoCode autoCode = autoCodeResponse.getCtAutoCodeResult();
				if(autoCode != null) {
					// The full raw reply is stored on the returned object alongside the mapped
					// fields.
					autoCode.setJsonData(json);
				}
                return autoCode;
            }
        }
        return null;
    }

    /**
     * @Description: 【按VIN查询自动入口】
     * @param vin    是 char Vin码
     * @param cnv    否 String 车厂家号
     * @throws HttpException
     */
    public AutoCode queryAutoEntranceId(String vin, String cnv) throws HttpException {
        // Follows queryAutoCode without sn or type, and the raw JSON is not attached to the
        // result; null cases are the same.
        String urlStr = getUrlByKey(ApiUrlKeys.GET_AUTO_ENTRANCE_ID_BY_VIN);
        if (TextUtils.isEmpty(urlStr)) {
            urlStr = "https://vehicle.cloud.example/rest/ct/ctSystem/getAutoEntranceIdByVin.json?";
        }
        RequestParams params = new RequestParams();
        HashMap<String, String> hashParams = new HashMap<String, String>();
        String user_id = PreferenceHelper.getInstance(mContext).get("user_id");
        String token = PreferenceHelper.getInstance(mContext).get("token");
        hashParams.put("app_id", "YOUR_APP_ID");
        hashParams.put("ver", "5.3.0");
        hashParams.put("vin", vin);
        // Four entries are signed here, app_id, ver, vin and cnv, while cc is sent unsigned and
        // cnv is sent escaped.
        hashParams.put("cnv", cnv);
        String sign = RequestSigner.sign(token, hashParams);
        params.put("app_id", "YOUR_APP_ID");
        params.put("ver", "5.3.0");
        params.put("vin", vin);
        params.put("cc", user_id);
        params.put("cnv", encodeParam(cnv));
        params.put("sign", sign);
        String json = httpManager.get(CloudReportApi.at(urlStr), params);
        MLog.e("XEE", "getAutoEntranceIdByVin json:" + json);
        if (!TextUtils.isEmpty(json)) {
            AutoCodeResponse autoCodeResponse = jsonToBean(json, AutoCodeResponse.class);
            if (autoCodeResponse != null) {
                return autoCodeResponse.getCtAutoCodeResult();
            }
        }
        return null;
    }

    /**
     * Percent-escapes eight reserved characters by plain string replacement, leaving every other
     * character, non-ASCII included, unchanged. The % replacement must run first; run later it
     * would re-escape inserted codes, turning a space into %2520. Example: "A B/C" becomes
     * "A%20B%2FC", and "50%" becomes "50%25".
     */
    public final String encodeParam(String param) {
        if (param == null) {
            return null;
        }
        String encoded = param;
        encoded = encoded.replace("%", "%25");
        encoded = encoded.replace(" ", "%20");
        encoded = encoded.replace("+", "%2B");
        encoded = encoded.replace("/", "%2F");
        encoded = encoded.replace("?", "%3F");
        encoded = encoded.replace("#", "%23");
        encoded = encoded.replace("&", "%26");
        encoded = encoded.replace("=", "%3D");
        return encoded;
    }

}
