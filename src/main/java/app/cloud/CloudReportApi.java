package app.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.cloud.model.CloudData;
import com.renvenix.diagnose.module.cloud.model.CloudReportListResponse;
import com.renvenix.diagnose.module.cloud.model.CloudReportUploadResponse;
import com.renvenix.diagnose.module.cloud.model.PlateResponse;
import com.renvenix.diagnose.module.diagnose.model.BaseDataResponse;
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
    /** Scheme and host that replace the given URLs' (vehicle.cloud.example); null keeps them. Read at each call. */
    public static String host;

    /** The given URL, on the host setting when one is set. */
    static String at(String url) {
        return host == null ? url : url.replaceFirst("^https?://vehicle\\.cloud\\.example", host);
    }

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
        String json = httpManager.post(at(BASE_URL + "uploadDiagReport.json"), signed(values));
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CloudReportUploadResponse.class);
    }

    /** The plate and model of the car with this VIN, null when empty. */
    public PlateResponse queryPlateByVin(String vin) throws HttpException {
        HashMap<String, String> values = new HashMap<>();
        values.put("vin", vin);
        String json = httpManager.get(at(BASE_URL + "getPlateByVin.json?"), signed(values));
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, PlateResponse.class);
    }

    /** The VIN of the car with this plate, or null. */
    public String queryVinByPlate(String plate) throws HttpException {
        HashMap<String, String> values = new HashMap<>();
        values.put("plate_number", plate);
        String json = httpManager.get(at(BASE_URL + "getVinByPlate.json?"), signed(values));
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
        HashMap<String, String> values = new HashMap<>();
        values.put("image", Base64.encodeToString(readFile(path), Base64.NO_WRAP));
        String json = httpManager.post(at(BASE_URL + "uploadPlateImage.json"), signed(values));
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

    /**
     * One page (pageIndex from 1, pageSize records) of the reports of a car, by VIN or plate, with
     * the optional filters (type, sub type, serial) and time range (0 for none); null when empty.
     */
    public CloudReportListResponse queryReportList(String vin, String plate, String reportType, String subType,
                                                   String serialNo, int pageIndex, int pageSize, long startTime,
                                                   long endTime) throws HttpException {
        HashMap<String, String> values = new HashMap<>();
        values.put("vin", vin == null ? "" : vin);
        values.put("plate_number", plate == null ? "" : plate);
        values.put("report_type", reportType);
        values.put("sub_report_type", subType);
        values.put("serial_no", serialNo);
        values.put("page", String.valueOf(pageIndex));
        values.put("size", String.valueOf(pageSize));
        values.put("start_time", String.valueOf(startTime));
        values.put("end_time", String.valueOf(endTime));
        String json = httpManager.get(at(BASE_URL + "getReportList.json?"), signed(values));
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CloudReportListResponse.class);
    }

    /** The first page of the car's reports together with its system list; null when empty. */
    public CloudReportListResponse queryInitialReports(String vin, String plate) throws HttpException {
        HashMap<String, String> values = new HashMap<>();
        values.put("vin", vin == null ? "" : vin);
        values.put("plate_number", plate == null ? "" : plate);
        String json = httpManager.get(at(BASE_URL + "getInitialReports.json?"), signed(values));
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, CloudReportListResponse.class);
    }

    /**
     * Uploads a recorded black-box data stream (the recording as the caller hands it) of the device
     * with this serial, recorded at dateTime; the reply tells the record id and its share URL, null
     * when empty.
     */
    public BaseDataResponse uploadBlackBox(String data, String serialNo, int dateTime) throws HttpException {
        HashMap<String, String> values = new HashMap<>();
        values.put("serial_no", serialNo == null ? "" : serialNo);
        values.put("record_time", String.valueOf(dateTime));
        values.put("file", data);
        String json = httpManager.post(at(BASE_URL + "uploadBlackBox.json"), signed(values));
        return TextUtils.isEmpty(json) ? null : jsonToBean(json, BaseDataResponse.class);
    }

    private static byte[] readFile(String path) throws HttpException {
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
        return bytes;
    }
}
