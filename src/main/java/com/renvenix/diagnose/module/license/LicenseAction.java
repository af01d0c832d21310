/*
 * Requests licence data from the licence server for diagnostic software packages, with one method
 * per kind of licence. Each method builds its parameters, makes a synchronous HTTP call through
 * the inherited httpManager (some with a sign from getMd5Sign) or through OkGo directly, then
 * turns the reply into a LicenseNewBean and reports the request and reply through StatisticsUtils.
 * Failures inside each method's try block are caught there. The error text is stored in the static
 * EasyDiag4DiagnoseAuthLogic.messageBean and reported, and the method returns whatever bean it had
 * built so far, often null. Addresses are built from the static licenceHost unless a configured
 * URL overrides them.
 */
package com.renvenix.diagnose.module.license;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.upgrade.model.LicenseNewBean;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.framework.network.http.RequestParams;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.carlist.CarIconManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import locale.LocaleUtils;

/*
 * 许可文件请求
 */
public class LicenseAction extends BaseHttpAction {
    /** The licence server's address, the setting each licence request goes to (the start command and the tests point it at the licence stand-in). */
    public static String licenceHost = "https://api.license.example";
    private boolean isTest = false;
    private final int TIMEOUT = 20000;


    /**
     * Hands the context to BaseHttpAction; mContext, which the methods below use to read
     * preferences, comes from there.
     */
    public LicenseAction(Context mContext) {
        super(mContext);
    }

    /**
     * 获取D许可文件，必须在线程执行此方法
     *
     * @param serialNo
     * @param versionNo
     */
    public LicenseNewBean getDLicense(String serialNo, String versionNo,
                                      String autoCode) {
        String url = "";
        try {
            // getUrlByKey can throw HttpException; it is only printed, which leaves url empty so
            // that the built-in address below is used.
            url = getUrlByKey("getEz4DLicence");
        } catch (HttpException e) {
            e.printStackTrace();
        }
        // A configured URL wins; the built-in address is used when the key has no value.
        if (TextUtils.isEmpty(url)) {
            url = licenceHost + "/api/api/encryptInfo/v1/getDLicence?";
        }

        // Country code and sign key are read from saved preferences on every call, so a changed
        // value takes effect on the next request.
        String cc = PreferenceHelper.getInstance(mContext).getCountryCode();
        String signKey = PreferenceHelper.getInstance(mContext).getSignKey();
        LicenseNewBean bean = null;
        try {
            RequestParams params = new RequestParams();
            params.put("serialNo", serialNo);
            // autoCode is URL-encoded before it is sent and signed, so "A B" becomes "A+B". A null
            // autoCode throws here and ends in the catch block with a null result.
            params.put("autoCode", URLEncoder.encode(autoCode, "utf-8"));
            params.put("versionNo", versionNo);

            params.put("clientType", "ANDROID");
            params.put("cc", cc);


            // The map repeats the five request fields, using the already-encoded autoCode, so
            // getMd5Sign sees the same values that are sent. A field added to params is covered by
            // the sign only if it is also put into this map.
            Map<String, String> map = new HashMap<>();
            map.put("serialNo", serialNo);
            map.put("autoCode", URLEncoder.encode(autoCode, "utf-8"));
            map.put("versionNo", versionNo);
            map.put("clientType", "ANDROID");
            map.put("cc", cc);
            params.put("sign", getMd5Sign(signKey, map));
            MLog.e("LicenseLog", "dparams=" + url + "?" + params.toString());
            String json = httpManager.request(url, params);
            MLog.e("LicenseLog", "getDLicense json=" + json);
            // An empty reply returns null after the request and the empty reply are reported.
            if (TextUtils.isEmpty(json)) {
                MessageBean messageBean = new MessageBean();
                messageBean.setErrorMsg("dparams=" + url + "?" + params.toString() + " json = " + json);
                StatisticsUtils.click("key_dlicense_failed", messageBean);
            } else {
                bean = new LicenseNewBean();

                // A reply that is not JSON throws here. Because bean already exists, the catch
                // block then returns a bean whose code was never set.
                final JSONObject object = new JSONObject(json);
                bean.setCode(object.optInt("code"));

                // Each key of data is copied with its value as a string, so {"a":1} gives the
                // entry a → "1". A missing or empty data object leaves dLicense null, while code
                // is still set.
                JSONObject dataObject = object.optJSONObject("data");
                if (dataObject != null && !dataObject.toString().equals("")
                        && !dataObject.toString().equals("{}")) {
                    HashMap<String, String> dLicense = new HashMap<String, String>();
                    Iterator<String> it = dataObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        dLicense.put(key, dataObject.optString(key));
                    }
                    bean.dLicense = dLicense;
                }

                MessageBean messageBean = new MessageBean();
                messageBean.setErrorMsg("dparams=" + url + "?" + params.toString() + " json = " + json);
                StatisticsUtils.click("key_dlicense_failed", messageBean);
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();

            // The local params is out of scope here, so the message uses the inherited params
            // field, or an empty string when that field is null.
            String requestParams;
            if (this.params != null) {
                requestParams = this.params.toString();
            } else {
                requestParams = "";
            }
            // The message replaces whatever another request last stored in the static
            // EasyDiag4DiagnoseAuthLogic.messageBean, and is then reported.
            EasyDiag4DiagnoseAuthLogic.messageBean = new MessageBean();
            EasyDiag4DiagnoseAuthLogic.messageBean.setErrorMsg("dparams=" + url + "?" + requestParams + " error = " + e.toString());
            StatisticsUtils.click("key_dlicense_failed", EasyDiag4DiagnoseAuthLogic.messageBean);
            return bean;
        }
    }


    /**
     * 获取HML D许可文件，必须在线程执行此方法
     */
    public LicenseNewBean getHMLDLicence(String serialNo, String versionNo,
                                         String autoCode) {
        LicenseNewBean bean = null;
        JSONObject jsonObject;
        // The serialNo argument is replaced by DeviceTypeUtils.getRealSerialNo(), and that value
        // is both sent and signed.
        serialNo = DeviceTypeUtils.getRealSerialNo();
        String cc = PreferenceHelper.getInstance(mContext).getCountryCode();
        String signKey = PreferenceHelper.getInstance(mContext).getSignKey();
        String json = "";
        try {
            RequestParams params = new RequestParams();
            params.put("serialNo", serialNo);
            params.put("autoCode", URLEncoder.encode(autoCode, "utf-8"));
            params.put("versionNo", versionNo);
            params.put("clientType", "ANDROID");
            params.put("cc", cc);


            // Same five fields as the request, with autoCode already encoded, so the sign matches
            // the values sent.
            Map<String, String> map = new HashMap<>();
            map.put("serialNo", serialNo);
            map.put("autoCode", URLEncoder.encode(autoCode, "utf-8"));
            map.put("versionNo", versionNo);
            map.put("clientType", "ANDROID");
            map.put("cc", cc);
            params.put("sign", getMd5Sign(signKey, map));
            // Unlike getDLicense, this address has no configured override.
            String url = licenceHost + "/api/api/zyOnline/getHMLDLicence";
            MLog.e("LicenseLog", "dparams=" + url + "?" + params.toString());
            json = httpManager.request(url, params);
            MLog.e("LicenseLog", "getDLicense json=" + json);
            // An empty reply leaves bean null, but the request is still reported below before
            // returning.
            if (!TextUtils.isEmpty(json)) {
                bean = new LicenseNewBean();

                jsonObject = new JSONObject(json);
                bean.setCode(jsonObject.optInt("code"));

                // Same copying as in getDLicense: every data value becomes a string, and an empty
                // object leaves dLicense null.
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null && !dataObject.toString().equals("")
                        && !dataObject.toString().equals("{}")) {
                    HashMap<String, String> dLicense = new HashMap<String, String>();
                    Iterator<String> it = dataObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        dLicense.put(key, dataObject.optString(key));
                    }
                    bean.dLicense = dLicense;
                }

            }

            // Reported under key_license_result whether or not a reply came back.
            MessageBean messageBean = new MessageBean();
            messageBean.setErrorMsg("dparams=" + url + "?" + params.toString() + " json = " + json);
            StatisticsUtils.click("key_license_result", messageBean);
            return bean;
        } catch (Exception e) {
            String requestParams;
            if (this.params != null) {
                requestParams = this.params.toString();
            } else {
                requestParams = "";
            }

            EasyDiag4DiagnoseAuthLogic.messageBean = new MessageBean();
            // url is declared inside the try block, so the address is spelled out again here and
            // has to be kept in step with the one above.
            EasyDiag4DiagnoseAuthLogic.messageBean.setErrorMsg("dparams=" + licenceHost + "/api/api/zyOnline/getHMLDLicence" + "?" + requestParams + " error = " + e.toString());

            StatisticsUtils.click("key_hml_dlicense_failed", EasyDiag4DiagnoseAuthLogic.messageBean);

            e.printStackTrace();
            return bean;
        }

    }


    /**
     * 获取最新许可文件
     *
     * @param installPkg 软件包ID
     * @param zyVersion  故障码库
     * @param serialNo 诊断盒编号
     */
    public LicenseNewBean getHMLNewLicense(String serialNo, String zyVersion,
                                           String key2, String id, String key, String installPkg) {
        LicenseNewBean license = null;
        // The serialNo argument is not used; the real serial number from DeviceTypeUtils is sent
        // instead.
        String serialNo2 = DeviceTypeUtils.getRealSerialNo();
        try {
            String url = licenceHost + "/api/api/encryptInfo/getNewDiag2BigLicense?";

            // 只上传第442位之后的部分
            key = key.substring(442);
            // If key is null or has fewer than 442 characters, the substring above throws and the
            // catch block leaves the result null.
            Map map = new HashMap<>();
            map.put("autoCode", installPkg);
            map.put("diagSoftLicense", key);
            // random is sent only when key2 is not null.
            if (key2 != null) {
                map.put("random", key2);
            }
            map.put("clientType", "ANDROID");
            map.put("serialNo", serialNo2);
            // Every "V" is removed from the version, so "V1.02" is sent as "1.02". A null
            // zyVersion throws and gives a null result.
            map.put("version", zyVersion.replace("V", ""));
            map.put("softPackId", id);
            map.put("lanId", LocaleUtils.getLanId());

            // OkGo's execute() runs the GET on the calling thread and returns the raw OkHttp
            // response. Nothing is signed on this path.
            Response response = OkGo.get(url).params(map).execute();


            if (response != null) {
                license = new LicenseNewBean();
                MLog.v("LicenseHttp", response.request().url().url().toString());
                // Code and message come from the response headers code and text, each defaulting
                // to "0". A non-numeric code header throws NumberFormatException; since license
                // already exists, the caller then gets a bean with nothing set.
                license.setCode(Integer.valueOf(response.header("code", "0")));
                license.setMessage(response.header("text", "0"));
                ResponseBody body = response.body();
                if (body != null) {
                    // The body is read in chunks of up to 1000 bytes into memory and decoded with
                    // the platform default charset. Only the data string of the parsed JSON is
                    // kept, and a body without data throws after code and message were set.
                    InputStream is = body.byteStream();
                    ByteArrayOutputStream swapStream = new ByteArrayOutputStream(1000);
                    byte[] buff = new byte[1000]; //buff用于存放循环读取的临时数据
                    int rc = 0;
                    while ((rc = is.read(buff)) != -1) {
                        swapStream.write(buff, 0, rc);
                    }
                    is.close();
                    swapStream.close();
                    license.setData(new JSONObject(swapStream.toString()).getString("data"));
                    MLog.v("LicenseHttp", license.getData());
                    MLog.v("LicenseHttp", license.toString());
                } else {
                    // With no body, the bean carries only the header values and nothing is
                    // reported.
                    return license;
                }

                String requestParams;
                // This reads the inherited params field; the map sent above is not part of the
                // report.
                if (params != null) {
                    requestParams = params.toString();
                } else {
                    requestParams = "";
                }
                String responJson = license.toString();
                // The report is capped at 2000 characters, so a 5000-character toString() keeps
                // only its first 2000.
                if (responJson.length() > 2000) {
                    //埋点日志截断到2000字符
                    responJson = responJson.substring(0, 2000);
                }

                MessageBean messageBean = new MessageBean();
                messageBean.setErrorMsg("diag2 请求lincense 结果  params=" + url + "?" + requestParams + " response = " + responJson);
                StatisticsUtils.click("key_license_result", messageBean);
            } else {

                // A null response gives null, which differs from the header-only bean returned
                // when the body is missing.
                return null;
            }
        } catch (Exception e) {
            // Any failure above is logged and reported under key_license_failed, and the method
            // then falls through with license either null or partly filled.
            e.printStackTrace();

            String requestParams;
            if (this.params != null) {
                requestParams = this.params.toString();
            } else {
                requestParams = "";
            }
            EasyDiag4DiagnoseAuthLogic.messageBean = new MessageBean();
            EasyDiag4DiagnoseAuthLogic.messageBean.setErrorMsg("diag2 请求lincense 失败  " + "dparams=" + licenceHost + "/api/api/encryptInfo/getNewDiag2BigLicense??" + requestParams + " error = " + e.toString());
            StatisticsUtils.click("key_license_failed", EasyDiag4DiagnoseAuthLogic.messageBean);
            MLog.e("LicenseLog", "diag2 请求lincense 失败  " + "dparams=" + licenceHost + "/api/api/encryptInfo/getNewDiag2BigLicense??" + requestParams + " error = " + e.toString());

        }

        // Reached after a reported success or after the catch block.
        return license;
    }

    /**
     * 获取最新诊断流权限
     */
    public LicenseNewBean getLicenseData(String serialNo, String autoCode,
                                         String versionNo) {
        LicenseNewBean bean = null;
        String url;
        String requestParams = "";
        try {
            // Sent as a JSON body. lanIds and softLanIds both carry LocaleUtils.getLanId(); no
            // sign is added, and the user token goes in a header instead.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("autoCode", autoCode);
            map.put("lanIds", LocaleUtils.getLanId());
            map.put("serialNo", serialNo);
            map.put("softLanIds", LocaleUtils.getLanId());
            map.put("versionNo", versionNo);

            url = licenceHost + "/api/api/encryptInfo/getAppTcNewDiagLicence";
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            // The POST runs on the calling thread through OkGo's execute().
            Response response = OkGo.post(url).
                    upRequestBody(body).
                    headers("token", ApplicationConfig.getUserToken()).
                    execute();
            if (response != null) {
                bean = new LicenseNewBean();
                MLog.v("LicenseHttp", response.request().url().url().toString());
                // As in getHMLNewLicense, code and text are taken from headers with a default of
                // "0". A non-numeric code throws into the catch block and leaves a bean without
                // data.
                bean.setCode(Integer.valueOf(response.header("code", "0")));
                bean.setMessage(response.header("text", "0"));
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    InputStream is = responseBody.byteStream();
                    ByteArrayOutputStream swapStream = new ByteArrayOutputStream(1000);
                    byte[] buff = new byte[1000]; //buff用于存放循环读取的临时数据
                    int rc = 0;
                    while ((rc = is.read(buff)) != -1) {
                        swapStream.write(buff, 0, rc);
                    }
                    is.close();
                    swapStream.close();
                    // swapStream.toString() decodes the same bytes with the platform default
                    // charset each time it is called here.
                    MLog.e("LicenseHttp", swapStream.toString());

                    requestParams = "";
                    if (params != null) {
                        requestParams = params.toString();
                    }

                    String responJson = swapStream.toString();
                    // Truncation applies only to the report; the full text is still parsed below.
                    if (responJson.length() > 2000) {
                        //埋点日志截断到2000字符
                        responJson = responJson.substring(0, 2000);
                    }

                    MessageBean messageBean = new MessageBean();
                    messageBean.setErrorMsg("请求lincense 结果  dparams=" + licenceHost + "/api/api/encryptInfo/getAppTcNewDiagLicence?" + requestParams + " result = " + responJson);
                    StatisticsUtils.click("key_license_result", messageBean);

                    // result is read only after the reply has been reported. A reply without
                    // result throws JSONException, so the caller gets the bean with only the
                    // header code and message, and a failure is reported as well.
                    bean.setData(new JSONObject(swapStream.toString()).getString("result"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            requestParams = "";
            if (params != null) {
                requestParams = params.toString();
            }
            EasyDiag4DiagnoseAuthLogic.messageBean = new MessageBean();
            EasyDiag4DiagnoseAuthLogic.messageBean.setErrorMsg("请求lincense 失败  dparams=" + licenceHost + "/api/api/encryptInfo/getAppTcNewDiagLicence?" + requestParams + " error = " + e.toString());
            StatisticsUtils.click("key_license_failed", EasyDiag4DiagnoseAuthLogic.messageBean);

        }


        // Null only when the response is null or an exception happens before the bean is created.
        return bean;
    }

    // 获取新的EZ4许可文件
    public LicenseNewBean getNewLicense(String serialNo, String versionNo,
                                        String autoCode, String key, String keyLength) {
        String url = "";
        try {
            // A configured getEz4NewLicence URL wins. Otherwise sn type 7 devices use the
            // getDiag2BigLicense address and every other device uses the v1 getEz4NewLicence one.
            url = getUrlByKey("getEz4NewLicence");
        } catch (HttpException e1) {
            e1.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            // A configured URL wins over both built-in addresses.
        } else if (DeviceTypeUtils.isSnType7()) {
            url = licenceHost + "/api/api/encryptInfo/getDiag2BigLicense?";

        } else {
            url = licenceHost + "/api/api/encryptInfo/v1/getEz4NewLicence?";

        }


        // Read fresh from preferences on each call, as in getDLicense.
        String cc = PreferenceHelper.getInstance(mContext).getCountryCode();
        String signKey = PreferenceHelper.getInstance(mContext)
                .getSignKey();
        LicenseNewBean bean = null;
        try {
            RequestParams params = new RequestParams();
            params.put("serialNo", serialNo);
            // autoCode is sent URL-encoded under the name carModel.
            params.put("carModel", URLEncoder.encode(autoCode, "utf-8"));
            params.put("versionNo", versionNo);
            params.put("diagSoftLicense", key);
            // keyLength is sent as given; this method does not compare it with key.
            params.put("diagSoftLicenseLeng", keyLength);
            params.put("cc", cc);


            // Mirrors the six request fields, with carModel already encoded, so the sign covers
            // exactly what is sent.
            Map<String, String> map = new HashMap<>();
            map.put("serialNo", serialNo);
            map.put("carModel", URLEncoder.encode(autoCode, "utf-8"));
            map.put("versionNo", versionNo);
            map.put("diagSoftLicense", key);
            map.put("diagSoftLicenseLeng", keyLength);
            map.put("cc", cc);
            params.put("sign", getMd5Sign(signKey, map));
            MLog.e("LicenseLog", "params=" + url + "?" + params.toString());
            String json = httpManager.request(url, params);
            MLog.e("LicenseLog", "getNewLicense json=" + json);
            if (!TextUtils.isEmpty(json)) {
                // jsonToBean from the base class maps the whole reply onto LicenseNewBean; an
                // empty reply leaves bean null.
                bean = jsonToBean(json, LicenseNewBean.class);
            }

            // Reported under key_license_result whether bean was built or not.
            MessageBean messageBean = new MessageBean();
            messageBean.setErrorMsg("dparams=" + url + "?" + params.toString() + " json = " + json);
            StatisticsUtils.click("key_license_result", messageBean);


            return bean;
        } catch (Exception e) {
            e.printStackTrace();

            // The inherited params field is used because the local one is out of scope in the
            // catch block.
            String requestParams;
            if (this.params != null) {
                requestParams = this.params.toString();
            } else {
                requestParams = "";
            }
            EasyDiag4DiagnoseAuthLogic.messageBean = new MessageBean();
            EasyDiag4DiagnoseAuthLogic.messageBean.setErrorMsg("dparams=" + url + "?" + requestParams + " error = " + e.toString());
            StatisticsUtils.click("key_license_failed", EasyDiag4DiagnoseAuthLogic.messageBean);
            return bean;
        }

    }

    // 获取新的EZ4许可文件（小权限）
    public LicenseNewBean getSmallLicense(String serialNo, String installPkg,
                                          String moduleSoftware, String laninfoid) {
        // The serialNo argument is replaced by the real serial number from DeviceTypeUtils.
        serialNo = DeviceTypeUtils.getRealSerialNo();
        String url;
        // The icon is looked up with ApplicationConfig.context, not mContext, and this lookup sits
        // outside the try block.
        CarIcon icon = CarIconManager.getInstance(ApplicationConfig.context)
                    .getIcon(installPkg);
        LicenseNewBean bean = null;

        // This request carries no sign and no country code.
        url = licenceHost + "/api/api/encryptInfo/getNewSmallLicense";
        try {
            RequestParams params = new RequestParams();
            params.put("serialNo", serialNo);
            // If no icon exists for installPkg, icon is null; the call throws
            // NullPointerException, and the catch block returns null.
            params.put("autoCode", icon.getSoftPackageId());
            params.put("lanId", laninfoid);
            params.put("clientType", "ANDROID");
            // Every "V" is removed, so "V2.10" is sent as "2.10".
            params.put("zyVersion", moduleSoftware.replace("V", ""));
            MLog.e("LicenseLog", "dparams=" + url + "?" + params.toString());
            String json = httpManager.request(url, params);
            // Both branches report under key_license_small_failed. The non-empty branch returns a
            // bean, and the empty branch returns null.
            if (!TextUtils.isEmpty(json)) {
                bean = new LicenseNewBean();
                // A reply that is not JSON throws before the bean is returned. The catch block
                // then hands back the bean created just above, with no code set.
                JSONObject jsonObject = new JSONObject(json);
                bean.setCode(jsonObject.optInt("code"));
                // A missing or null "data" gives an empty string, so data is never null on this
                // path.
                bean.data = jsonObject.isNull("data") ? "" : jsonObject.optString("data");
                //记录埋点
                MessageBean messageBean = new MessageBean();
                messageBean.setErrorMsg("dparams=" + url + "?" + params.toString() + " json = " + json);
                StatisticsUtils.click("key_license_small_failed", messageBean);
            }else {
                //记录埋点
                MessageBean messageBean = new MessageBean();
                messageBean.setErrorMsg("dparams=" + url + "?" + params.toString() + " json = " + json);
                StatisticsUtils.click("key_license_small_failed", messageBean);
                // An empty reply returns null after it has been reported.
                return null;
            }

            return bean;
        } catch (Exception e) {
            e.printStackTrace();

            String requestParams;
            if (this.params != null) {
                requestParams = this.params.toString();
            } else {
                requestParams = "";
            }
            //记录埋点
            EasyDiag4DiagnoseAuthLogic.messageBean = new MessageBean();
            // The failure is recorded with the url built above, because url is declared outside
            // the try block here.
            EasyDiag4DiagnoseAuthLogic.messageBean.setErrorMsg("请求小lincense 失败  dparams=" + url + "?" + requestParams + " error = " + e.toString());
            StatisticsUtils.click("key_license_failed", EasyDiag4DiagnoseAuthLogic.messageBean);
            return bean;
        }

    }

}
