package app.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.cloud.model.CloudData;
import com.renvenix.diagnose.module.cloud.model.CloudReportUploadResponse;
import com.renvenix.diagnose.module.cloud.model.PlateResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import app.diagnose.config.RequestSigner;
import prefs.PreferenceHelper;

/**
 * The cloud report service: diagnosis reports, and plates and VINs of the user's cars. Each
 * request is signed with the stored token, the user id going as cc (as VehicleCloudApi does).
 */
public class CloudReportApi extends BaseHttpAction {
    public static final String BASE_URL = "https://vehicle.cloud.example/rest/ct/ctSystem/";

    public CloudReportApi(Context context) {
        super(context);
    }

    private RequestParams signed(HashMap<String, String> values) {
        String token = PreferenceHelper.getInstance(mContext).get("token");
        RequestParams params = new RequestParams();
        for (String key : values.keySet()) {
            params.put(key, values.get(key));
        }
        params.put("cc", PreferenceHelper.getInstance(mContext).get("user_id"));
        params.put("sign", RequestSigner.sign(token, values));
        return params;
    }

    /** Uploads one report record; the reply tells its id and URL, null when empty. */
    public CloudReportUploadResponse uploadReport(CloudData report) throws HttpException {
        HashMap<String, String> values = new HashMap<>();
        values.put("serial_no", report.getSerialNo() == null ? "" : report.getSerialNo());
        values.put("data_type", report.getDataType() == null ? "" : report.getDataType());
        values.put("create_time", report.getCreateTime() == null ? "" : report.getCreateTime());
        values.put("data", report.getData() == null ? "" : report.getData());
        String json = httpManager.post(BASE_URL + "uploadDiagReport.json", signed(values));
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CloudReportUploadResponse.class);
    }

    /** The plate and model of the car with this VIN, null when empty. */
    public PlateResponse queryPlateByVin(String vin) throws HttpException {
        HashMap<String, String> values = new HashMap<>();
        values.put("vin", vin);
        String json = httpManager.get(BASE_URL + "getPlateByVin.json?", signed(values));
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, PlateResponse.class);
    }

    /** The VIN of the car with this plate, or null. */
    public String queryVinByPlate(String plate) throws HttpException {
        HashMap<String, String> values = new HashMap<>();
        values.put("plate_number", plate);
        String json = httpManager.get(BASE_URL + "getVinByPlate.json?", signed(values));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            return data == null ? null : data.optString("vin", null);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Uploads the plate picture (base64); the address it is kept under, or null. */
    public String uploadPlateImage(String path) throws HttpException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            throw new HttpException(e.toString());
        }
        HashMap<String, String> values = new HashMap<>();
        values.put("image", Base64.encodeToString(bytes, Base64.NO_WRAP));
        String json = httpManager.post(BASE_URL + "uploadPlateImage.json", signed(values));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            return data == null ? null : data.optString("url", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
