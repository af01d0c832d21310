/*
 * Keeps an encrypted VIN list for the connected vehicle up to date and requests device licences
 * from a server. prepareVinListUpdate sets the listener, vin and target directory, then runs
 * checkVinListUpdate on a TaskExecutor thread. When the remote version is newer, the vehicle
 * differs, or a download is forced, requestEncryptedVinList gets a licence, asks for a download
 * URL and passes it to downloadFile, which saves and unpacks the zip asynchronously through
 * OkHttp. Results reach the StatusListener as the codes held in the static fields.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.diagnose.config.RequestSigner;
import app.diagnose.config.StringUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;
import config.FileSizeUtil;

import app.diagnose.config.DeviceUtils2;

import prefs.PreferenceHelper;

import connection.ConnectionManager;

import telvedex.DeviceConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class VinListManager extends BaseHttpAction {
    /**
     * Status codes passed to StatusListener; this class never sends 1.
     */
    public static int upToDate = 0;
    public static int requestFailed = 2;
    public static int downloadFailed = 3;
    public static int noConfig = 4;
    /** The SE licence request's address (a setting; the fixed one by default). */
    public static String licenseUrl = "http://car-test.example:8000/rest/syscode/getCarGeniusLogin.json";
    public String serialNumber;
    public String vin;
    public String softwareVersion;
    public String localPath;
    /**
     * Read from DiagnoseConstants when the object is built, so a later reassignment of those
     * static fields is not seen by this instance.
     */
    public String cachedVin = DiagnoseConstants.CurrentOBD_CFG_VIN;
    public String cachedVersion = DiagnoseConstants.CurrentOBD_CFG_Version;
    /**
     * When true, checkVinListUpdate downloads even for the same vehicle when the remote version is
     * equal or older.
     */
    public boolean forceDownload;
    public StatusListener statusListener;
    public ErrorListener errorListener;
    public OkHttpClient httpClient = new OkHttpClient();

    public boolean getForceDownload() {
        return forceDownload;
    }

    /**
     * 强制重新下载bin文件
     */
    public void setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
    }


    public interface StatusListener {

        /**
         * 状态回调 0 不用更新或下载成功 2 请求配置表信息失败  3 下载失败 4 没有配置表数据
         *
         * @param status 状态码
         */
        void onStatusChanged(int status);
    }

    /**
     * Receives the server's non-zero code, or -2 when the licence reply is empty or cannot be
     * parsed.
     */
    public interface ErrorListener {
        void onError(int errorCode);

    }

    public VinListManager(Context context) {
        super(context);
        // Serial number of this device, used by prepareVinListUpdate and requestLicense.
        serialNumber = FileSizeUtil.getSerialNo(context);
    }


    /**
     * 检查VinList文件更新
     */
    public void checkVinListUpdate(String serialNumber, String vin, String softwareVersion, String localPath) {
        // Any exception, including a malformed reply or a non-numeric version, is only printed and
        // no status is reported; a null response also reports nothing.
        try {
            // The address is looked up by key and falls back to a fixed one when the lookup is
            // empty.
            String url = getUrlByKey("query_vin_list_info");
            if (StringUtils2.isEmpty(url)) {
                url = "http://vin-test.example/VinList/Index/query_vin_list_info";
            }

            RequestParams params = new RequestParams();
            params.put("vin", vin);
            params.put("serial_number", serialNumber);
            params.put("software_version", softwareVersion);
            String response = httpManager.get(url, params);
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("code");
                // A non-zero code reports requestFailed. Code 0 with no data object, or with an
                // empty vinlist_version, reports noConfig.
                if (code == 0) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) {
                        statusListener.onStatusChanged(noConfig);
                        return;
                    }
                    // 版本号为空，说明这个VIN没有数据。
                    String vinlist_version = data.optString("vinlist_version", null);
                    if (StringUtils2.isEmpty(vinlist_version)) {
                        statusListener.onStatusChanged(noConfig);
                        Log.v("VinList", "config_file_url 为空 需要上传数据");
                        return;
                    }
                    // Versions compare as integers: with cached "12", remote "13" downloads and
                    // remote "12" reports upToDate. A different vin, or forceDownload, downloads
                    // regardless of version.
                    if (cachedVin.equals(vin) && !forceDownload) {
                        int cached_vinlist_version = Integer.valueOf(cachedVersion);
                        int new_vinlist_version = Integer.valueOf(vinlist_version);
                        if (new_vinlist_version > cached_vinlist_version) {
                            requestEncryptedVinList(serialNumber, vin, vinlist_version, localPath);
                            Log.v("VinList", "本地的vin_level 比远程的小 重新下载");
                        } else {
                            statusListener.onStatusChanged(upToDate);
                        }
                    } else {
                        requestEncryptedVinList(serialNumber, vin, vinlist_version, localPath);
                        Log.v("VinList", "不是同一辆车 或者 还没有下载过bin文件");
                    }
                } else {
                    statusListener.onStatusChanged(requestFailed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 下载文件
     */
    public final void downloadFile(String url, String location) {
        // enqueue runs the callbacks on OkHttp's own thread, so the listeners are called there,
        // not on the caller's thread.
        Log.v("VinList", "开始下载");
        final Request request = new Request.Builder().url(url).build();
        final Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                statusListener.onStatusChanged(downloadFailed);
                Log.v("VinList", "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body of unknown (-1) or zero length is dropped with no status callback.
                long length = response.body().contentLength();

                if (length > 0) {
                    InputStream input = response.body().byteStream();
                    //文件名
                    int index = url.lastIndexOf("/");
                    // The file name is everything after the last '/', so ".../a/list.zip" is saved
                    // as location + "list.zip". location must already end with a separator because
                    // the two are joined directly.
                    String filename = url.substring(index + 1, url.length());

                    String filePath = location + filename;

                    // '.' and '..' are refused so the save cannot target the directory itself or
                    // its parent.
                    boolean saveResult = !".".equals(filename) && !"..".equals(filename)
                            && FileUtils2.saveToFile(input, filePath);
                    //保存文件
                    if (saveResult) {

                        int prefixIndex = filename.lastIndexOf(".");
                        String filePrefix = filename.substring(0, prefixIndex);

                        //解压到指定目录
                        boolean result = zipEntriesInside(filePath, location)
                                && FileUtils2.unzip(filePath, location, true).equals("success");
                        // upToDate is reported only when every entry stays inside location and
                        // unzip returns "success". A failed save or unzip is logged but reports no
                        // status.
                        if (result) {
                            statusListener.onStatusChanged(upToDate);
                            Log.v("VinList", "下载成功");
                        } else {
                            Log.v("VinList", "文件解压失败");
                        }
                    } else {
                        Log.v("VinList", "保存文件失败");
                    }
                }
            }
        });
    }


    /**
     * Canonicalizing the base and each entry's target catches names such as "../x": with base
     * /data/vin/, that entry resolves to /data/x, which lacks the base prefix, so the whole
     * archive is refused.
     */
    private static boolean zipEntriesInside(String zipPath, String baseDir) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            String base = new File(baseDir).getCanonicalPath();
            // The trailing separator keeps a sibling such as /data/vin2 from passing the prefix
            // test for /data/vin.
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // An empty baseDir resolves against the current directory, the same directory the
                // base path was canonicalized from.
                File target = new File(baseDir.isEmpty() ? "." : baseDir, name);
                if (!target.getCanonicalPath().startsWith(base)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            // An archive that cannot be read counts as outside the base.
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * checkVinListUpdate and downloadFile call statusListener directly, so it is stored here
     * before the task is queued.
     */
    public void prepareVinListUpdate(final String serialNumber, final String vin, StatusListener statusListener) {
        this.statusListener = statusListener;
        this.vin = vin;
        StoragePaths storagePaths = new StoragePaths(mContext);
        // The software version is looked up per vin and also shapes the local directory path.
        softwareVersion = FileSizeUtil.getSoftVersion(mContext, vin);
        String pathStr = storagePaths.getVinListPath(mContext, this.serialNumber, vin, softwareVersion);
        // A doubled slash from joining the root and the relative path is collapsed, so
        // "/root//vin/" becomes "/root/vin/".
        localPath = (StoragePaths.getRootPath() + pathStr).replaceAll("//", "/");
        TaskExecutor.getInstance(this.getClass().getName()).submit(new Runnable() {
            @Override
            public void run() {
                // 第一个参数作为查询用的VIN传入
                checkVinListUpdate(VinListManager.this.serialNumber, serialNumber, softwareVersion, localPath);
            }
        });
    }

    public static class ResponseResult {

        public int code;
        public String data;

        public int getCode() {
            return code;
        }

        public String getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public ResponseResult requestLicense(String softVer, String carType, String license_str) throws HttpException {
        // The length sent is the byte count of the hex string: "0A1B2C" gives 3.
        return postLicenseRequest(serialNumber, softVer, carType, license_str, license_str.length() / 2);
    }

    public final ResponseResult postLicenseRequest(String sn, String softVer, String carType, String license_str, int license_len) throws HttpException {
        String url = null;
        // url is always null at this point, so the request always goes to licenseUrl.
        if (TextUtils.isEmpty(url)) {
            url = licenseUrl;
        }
        RequestParams rp = null;
        rp = new RequestParams();
        HashMap<String, String> params = new HashMap<>();

        String userId = PreferenceHelper.getInstance(mContext).getString("user_id");
        String token = PreferenceHelper.getInstance(mContext).getString("token");
        params.put("serialNo", sn);
        params.put("versionNo", softVer);
        params.put("carModel", carType);
        params.put("licenseData", license_str);
        params.put("licenseLength", String.format("%d", license_len));

        // The signature covers the five licence fields with the stored token. cc and sign are
        // added only to the parameters that are sent.
        String urlSign = RequestSigner.sign(token, params);
        rp.put("serialNo", sn);
        rp.put("versionNo", softVer);
        rp.put("carModel", carType);
        rp.put("licenseData", license_str);
        rp.put("licenseLength", String.format("%d", license_len));
        rp.put("cc", userId);
        rp.put("sign", urlSign);
        String json = httpManager.post(url, rp);
        ResponseResult rp_result = new ResponseResult();
        if (!TextUtils.isEmpty(json)) {
            CommonResponse bean = jsonToBean(json, CommonResponse.class);
            if (bean != null) {
                rp_result.setCode(bean.getCode());
                // Code 0 returns the data as a string. Other codes go to errorListener and return
                // null data with the server's code, and an empty or unparsable reply becomes code
                // -2.
                if (bean.getCode() == 0) {
                    rp_result.setData((String) bean.getData());
                } else {
                    if (errorListener != null) {
                        errorListener.onError(bean.getCode());
                    }
                    rp_result.setData(null);
                }
            } else {
                if (errorListener != null) {
                    errorListener.onError(-2);
                }
                rp_result.setCode(-2);
                rp_result.setData(null);
            }
        } else {
            if (errorListener != null) {
                errorListener.onError(-2);
            }
            rp_result.setCode(-2);
            rp_result.setData(null);
        }
        return rp_result;
    }

    public String getLicense(String softVer, String carType, String license_str, ErrorListener listener) throws HttpException {
        this.errorListener = listener;
        ResponseResult result = postLicenseRequest(serialNumber, softVer, carType, license_str,
                license_str.length() / 2);
        // postLicenseRequest never returns null, so the result here is the data or null.
        if (result == null) {
            return null;
        }
        return result.getData();
    }

    public String getLicenseHex(DeviceConnection dev_conn, String vin, String softVer, ErrorListener listener) {
        // Returns an empty string when the device gives no licence bytes, the request throws, or
        // the server returns no data.
        byte[] lkey = DeviceUtils2.readLicense(dev_conn);
        if (lkey == null) {
            return "";
        }
        // A new instance sends the request, so the listener is set on it rather than on this
        // object; the vin is sent as the carModel field.
        VinListManager vinListManager = new VinListManager(mContext);
        String v = "";
        try {
            v = vinListManager.getLicense(softVer, vin, ByteHexHelper.bytesToHexString(lkey), listener);
        } catch (HttpException e) {
            e.printStackTrace();
            return "";
        }
        if (v == null) {
            return "";
        }
        return v;
    }


    /**
     * 请求加密的VinList文件
     */
    public void requestEncryptedVinList(String serialNumber, String vin, String vinlist_version, String localPath) {
        // The licence uses this.vin, set by prepareVinListUpdate, while the vin parameter goes
        // into the query; an empty licence is still sent.
        String license = getLicenseHex(ConnectionManager.getInstance().getCurrentConnection(), this.vin, softwareVersion, null);
        try {
            String url = getUrlByKey("encrypt_vin_list_file");
            if (StringUtils2.isEmpty(url)) {
                url = "http://vin-test.example/VinList/Index/encrypt_vin_list_file";
            }
            RequestParams params = new RequestParams();
            params.put("vin", vin);
            params.put("serial_number", serialNumber);
            params.put("license", license);
            params.put("vinlist_version", vinlist_version);
            String response = httpManager.get(url, params);
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                // A non-zero code, missing data or any exception ends here with no status
                // callback.
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        String downloadUrl = data.optString("encrypt_vin_list_file_url");
                        // downloadFile returns at once, and success or failure is reported later
                        // from its callback.
                        downloadFile(downloadUrl, localPath);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
