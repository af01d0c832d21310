/*
 * Signs a diagnostic tool in to a remote authorization service and runs its two-step unlock
 * exchange for a vehicle gateway. The outer methods store their inputs in shared fields and set
 * the single callback, and the inner action class builds JSON requests with OkHttp, parses the
 * replies into the shared dataInfo and posts the result back through a Handler. Endpoint URLs and
 * the tool's two UUIDs start as defaults and are replaced by loadUrlConfig once the app-config
 * fetch has run; login waits for that fetch while the UUIDs are not ready. Calls depend on order:
 * login or setTokens supplies the token, initiateAd yields the session id, and requestAdChallenge
 * sends that session id back.
 */
package com.renvenix.diagnose.module.FCAModel;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.BaseHttpAction;
import com.renvenix.diagnose.module.base.BasePresenter;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.framework.network.http.HttpException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.evratix.common.bean.BaseResultV2;
import com.evratix.common.bean.FCAKey;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.diagnose.ui.DiagnoseManager;

/**
 * Fields below are shared between the public methods, which write inputs before each request, and
 * the inner action's OkHttp callbacks, which read them when building requests and write reply
 * values back.
 */
public class FCAPresenter extends BasePresenter {
    public static final boolean DEBUG = false;
    /** The app user service's address, a setting (the stand-in server points it at itself). */
    public static String userHost = "https://user.appvendor.example";
    //UUID
    private String uuidsKey;
    /**
     * A Handler built with no Looper argument binds to the constructing thread's looper, so the
     * presenter must be created on a looper thread; every callback is posted through it so the
     * callback runs there and not on OkHttp's worker thread.
     */
    private Handler handler = new Handler();
    /**
     * A single slot that each public call overwrites, so a late reply to an earlier request is
     * delivered to whichever callback was set most recently.
     */
    private FCACallback callback;
    private FCADataInfo dataInfo;
    private FCAAction fcaAction;
    private String username;
    private String password;
    /**
     * Empty until a login or refresh reply, or setTokens, fills it; it is sent as the raw
     * Authorization header value on the unlock, refresh and logout calls, but not on login or the
     * config fetch.
     */
    private String idToken = "";
    private String refreshToken = "";
    /**
     * Set to -1 by onTokenResponse when the reply has no ExpiresIn key.
     */
    private long expiresIn = 0;

    /**
     * Written on OkHttp threads and read later inside posted runnables, so a runnable reports
     * whatever these hold when it runs.
     */
    private int errorCode;
    private String errorDesc;

    //安全级别字段
    private String oemId = "FCA";
    /**
     * These identifiers are defaults; initiateAd overwrites vin, ecuPkiUuid, policyType and ecuSn
     * before every initiate request.
     */
    private String ecuPkiUuid = "1234567890123456";
    private String ecuSn = "txxccdddy123456";
    private String policyType = "string";
    private String vin = "1C4PJMDS1FW500057";
    /**
     * Filled from the initiate reply; ecuChallenge is set by requestAdChallenge, and sessionId by
     * both unlock replies.
     */
    private String OemBuffer = "";
    private String ecuChallenge = "";
    private String sessionId = "";
    private String sgwChallengeResponse = "";
    /**
     * The two UUIDs are replaced by loadUrlConfig, and toolSerial by the constructor, before any
     * request reads them.
     */
    private String toolMfgUuid = "1234567890123456";
    private String toolModelUuid = "1234567890123456";
    private String toolSerial = "12345";

    /**
     * Returned as a pair by getRegistrationUrls; loadUrlConfig replaces each one when its config
     * key is non-empty.
     */
    private String registrationUrl = "https://webapp.autoauth.com/";
    private String registrationResetPasswordUrl = "https://webapp.autoauth.com/resetpassword";
    //欧规车获取uuid地址
    private String europeRegistrationUrl = "https://www.technicalinformation.fiat.com";
    private String europeResetPasswordUrl = "https://www.technicalinformation.fiat.com";

    /**
     * onSuccess always receives the same dataInfo object, which keeps the values from every
     * earlier reply; onError gets -1 with exception text for transport or parse failures,
     * otherwise a server or HTTP code.
     */
    public interface FCACallback {
        void onSuccess(FCADataInfo dataInfo);

        void onError(int errorCode, String errorDesc);
    }

    /**
     * uuidsKey must be set before fcaAction exists, because loadUrlConfig reads it; creating the
     * action starts fetchAppKey(false) at once, so the config download begins during construction,
     * and dataInfo is created first since those callbacks use it.
     */
    public FCAPresenter(Context context) {
        super(context);
        uuidsKey = PreferenceHelper.getInstance(context).getString("FCA_UUIDS_KEY", "FCA_US_THINKDIAG_UUIDS_KEY");
        toolSerial = DiagnoseManager.getInstance().getCarInfo().getSerialNo();
        dataInfo = new FCADataInfo(context);
        fcaAction = new FCAAction(context);
        MLog.i("jkoval", "FCA_UUIDS_KEY:" + uuidsKey + " sn:" + toolSerial);
    }

    /**
     * An inner, non-static class, so every request method reads and writes the presenter's fields
     * directly; the URL fields are public and loadUrlConfig overwrites them.
     */
    public class FCAAction extends BaseHttpAction {
        //登录url
        public String loginUrl = "https://api.autoauth.com/autoauth/login/";
        //退出url
        public String logoutUrl = "https://api.autoauth.com/autoauth/logout/";
        //刷新url
        public String refreshUrl = "https://api.autoauth.com/autoauth/refresh/";
        //发送安全验证的url
        public String adInitiateUrl = "https://api.autoauth.com/autoauth/ADinitiate/";
        //发送ad request的url
        public String adRequestUrl = "https://api.autoauth.com/autoauth/ADrequest/";
        /**
         * Built from userHost when the action is created, so changing userHost afterwards does not
         * affect an existing action.
         */
        public String configUrl = userHost + "/api/app/config";
        /**
         * Becomes true only when loadUrlConfig ends with a non-empty manufacturer UUID, and
         * nothing here sets it back to false.
         */
        public boolean uuidsReady = false;

        public FCAAction(Context context) {
            super(context);
            fetchAppKey(false);
        }

        /**
         * Posts the vehicle and tool identifiers with the current token; a 2xx reply goes to
         * onInitiateResponse, which stores oemBuffer and sessionID, and any other status goes to
         * onError.
         */
        public void sendAdInitiate() {
            MLog.e("jkoval", "**********FCAADInitiateByOkHttp******************");
            String jsonParams = null;
            try {

                JSONObject obj = new JSONObject();
                obj.put("oemID", oemId);
                obj.put("ecuPKIUUID", ecuPkiUuid);
                obj.put("ecuSN", ecuSn);
                obj.put("policyType", policyType);
                obj.put("vin", vin);
                obj.put("toolMfgUUID", toolMfgUuid);
                obj.put("toolModelUUID", toolModelUuid);
                obj.put("toolSerial", getToolSerial());
                jsonParams = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.e("jkoval", "URL:" + adInitiateUrl + " json params:" + jsonParams);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // OkHttp 3's create(MediaType, String) form; the content type is fixed as UTF-8 JSON.
            RequestBody requestBody = RequestBody.create(mediaType, jsonParams);
            // A new client is built for every request, so no connection pool or settings are
            // shared between calls.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(adInitiateUrl)
                    .post(requestBody)
                    .addHeader("Authorization", idToken)
                    .build();

            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e("jkoval", "FCA FCAADInitiateByOkHttp onFailure---" + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, e.toString());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    MLog.i("jkoval", "FCAADInitiateByOkHttp  onResponse---" + response.code());
                    // The HTTP status is recorded first; onError may replace it with a code from
                    // the reply body.
                    errorCode = response.code();
                    try {
                        // The body is read in full before the status check so that a failed
                        // reply's text can become the error description; string() consumes the
                        // body and can be called only once.
                        String data = response.body().string();
                        MLog.i("jkoval", "FCAADInitiateByOkHttp body---" + data);
                        if (response.isSuccessful()) {
                            onInitiateResponse(data);
                        } else {
                            onError(data, response.code());
                        }
                    } catch (final Exception ex) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-1, ex.toString());
                            }
                        });
                    }
                }
            });
        }

        /**
         * Sends the decoded ECU challenge with the sessionId from the last initiate reply, which
         * is empty until an initiate has succeeded; the reply stores sgwChallengeResponse and
         * replaces sessionId.
         */
        public void sendAdRequest() {
            MLog.e("jkoval", "**********FCAAutoAuthADRequestByOkHttp******************");
            String jsonParams = null;
            try {
                JSONObject obj = new JSONObject();
                obj.put("oemID", oemId);
                obj.put("ecuChallenge", ecuChallenge);
                obj.put("sessionID", sessionId);
                obj.put("toolMfgUUID", toolMfgUuid);
                obj.put("toolModelUUID", toolModelUuid);
                obj.put("toolSerial", getToolSerial());
                jsonParams = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.e("jkoval", "URL:" + adRequestUrl + " json params:" + jsonParams);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, jsonParams);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(adRequestUrl)
                    .post(requestBody)
                    .addHeader("Authorization", idToken)
                    .build();

            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e("jkoval", "FCA FCAAutoAuthADRequestByOkHttp onFailure---" + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, e.toString());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    MLog.i("jkoval", "FCAAutoAuthADRequestByOkHttp  onResponse---" + response.code());
                    errorCode = response.code();
                    try {
                        String data = response.body().string();
                        MLog.i("jkoval", "FCAAutoAuthADRequestByOkHttp body---" + data);
                        if (response.isSuccessful()) {
                            onAdRequestResponse(data);
                        } else {
                            onError(data, response.code());
                        }
                    } catch (final Exception ex) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-1, ex.toString());
                            }
                        });
                    }
                }
            });
        }

        /**
         * The refresh token goes in the body and the current idToken in the header; the reply goes
         * through onTokenResponse like a login, so a reply without RefreshToken leaves
         * refreshToken empty.
         */
        public void sendRefreshToken() {
            MLog.e("jkoval", "**********FCAAutoAuthRefreshByOkHttp*****刷新*************");
            String jsonParams = null;
            try {
                JSONObject obj = new JSONObject();
                obj.put("RefreshToken", refreshToken);
                jsonParams = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.e("jkoval", "URL:" + refreshUrl);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, jsonParams);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(refreshUrl)
                    .post(requestBody)
                    .addHeader("Authorization", idToken)
                    .build();

            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e("jkoval", "FCA FCAAutoAuthRefreshByOkHttp onFailure---" + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, e.toString());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    MLog.i("jkoval", "FCAAutoAuthRefreshByOkHttp  onResponse---" + response.code());
                    errorCode = response.code();
                    try {
                        String data = response.body().string();
                        MLog.i("jkoval", "FCALoginByOkHttp body length---" + data.length());
                        if (response.isSuccessful()) {
                            onTokenResponse(data);
                        } else {
                            onError(data, response.code());
                        }
                    } catch (final Exception ex) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-1, ex.toString());
                            }
                        });
                    }
                }
            });
        }

        /**
         * The body is built from getUsername and getPassword when the request is sent, using the
         * values login last stored; there is no Authorization header on this call.
         */
        public void sendLogin() {
            MLog.e("jkoval", "**********FCALoginByOkHttp*****登陆*************");

            // toolMfgUuid starts non-empty, so this only fires after loadUrlConfig has replaced it
            // with an empty value; the error is posted without any network call.
            if (TextUtils.isEmpty(toolMfgUuid)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(-1, "");
                    }
                });
                return;
            }

            String jsonParams = null;
            try {
                JSONObject obj = new JSONObject();
                obj.put("username", getUsername());
                obj.put("password", getPassword());
                jsonParams = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MLog.e("jkoval", "URL:" + loginUrl);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, jsonParams);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(loginUrl)
                    .post(requestBody)
                    .build();

            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e("jkoval", "FCALoginByOkHttp onFailure---" + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, e.toString());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    MLog.i("jkoval", "FCALoginByOkHttp onResponse---" + response.code());
                    try {
                        String data = response.body().string();
                        MLog.i("jkoval", "FCALoginByOkHttp body length---" + data.length());
                        if (response.isSuccessful()) {
                            onTokenResponse(data);
                        } else {
//                    登录失败
                            onError(data, response.code());
                        }
                    } catch (final Exception ex) {
                        // Stored in the shared error fields before posting, so the runnable reads
                        // them when it runs on the handler thread.
                        errorCode = -1;
                        errorDesc = ex.toString();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(errorCode, errorDesc);
                            }
                        });
                    }

                }
            });
        }

        /**
         * A GET with the current token whose result is only logged; no callback is called and the
         * local tokens are kept.
         */
        public void sendLogout() {
            MLog.e("jkoval", "**********FCALoginOutByOkHttp*****登出*************");
            MLog.e("jkoval", "URL:" + logoutUrl);
            OkHttpClient client = new OkHttpClient();
            //        | GET Request
            Request request = new Request.Builder()
                    .url(logoutUrl)
                    .addHeader("Authorization", idToken)
                    .build();

            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e("jkoval", "FCALoginOutByOkHttp onFailure---" + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, e.toString());
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) {
                    MLog.i("jkoval", "----FCALoginOutByOkHttp 返回code:" + response.code());
                    try {
                        MLog.i("jkoval", "FCALoginOutByOkHttp body---" + response.body().string());
                        if (response.isSuccessful()) {
                            MLog.i("jkoval", "FCALoginOutByOkHttp 登出成功");
                        } else {
                            MLog.e("jkoval", "FCALoginOutByOkHttp 登出失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 获取安全认证的key
         */
        public void fetchAppKey(final boolean needLogin) {
            MLog.e("rtan", "**********FCA获取appid 对应的key*************");
            Request request = new Request.Builder()
                    .url(configUrl)
                    .addHeader("appid", ApplicationConfig.appId)
                    .build();

            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e("rtan", "FCA获取key onFailure---" + e.getMessage());
                    // On a transport failure the config already stored in preferences is applied,
                    // so a login can still use earlier values.
                    loadUrlConfig();
                    if (needLogin) {
                        sendLogin();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    MLog.i("rtan", "FCA获取key onResponse---" + response.code());
                    try {
                        String data = response.body().string();
                        MLog.i("rtan", "FCA获取key body---" + data);
                        if (response.isSuccessful()) {
                            Gson g = new Gson();
                            // The anonymous TypeToken subclass keeps the generic type, so Gson
                            // builds BaseResultV2 with an FCAKey payload rather than a raw map.
                            BaseResultV2<FCAKey> baseData = g.fromJson(data, new TypeToken<BaseResultV2<FCAKey>>() {
                            }.getType());
                            FCAKey keyGson = baseData.getData();
                            // A reply with no data leaves the stored preferences unchanged.
                            if (keyGson != null) {
                                PreferenceHelper.getInstance(mContext).putString("fca_uuid_key", keyGson.getFca_key());
                                PreferenceHelper.getInstance(mContext).putString("fca_uuid_value", keyGson.getFca_value());
                                dataInfo.initUUIDInfo();
                                //保存成功后再加载一次
                                loadUrlConfig();
                            }
                        }
                    } catch (Exception e) {

                    } finally {
                        // Runs even when parsing threw, because the catch above is empty; on a
                        // successful parse loadUrlConfig therefore runs twice, which only repeats
                        // the same assignments.
                        if (needLogin) {
                            loadUrlConfig();
                            sendLogin();
                        }
                    }
                }
            });

        }

        /**
         * 接口返回数据initiate
         *
         * @param data
         */
        private void onInitiateResponse(String data) {
            if (callback != null) {
                try {
                    JSONObject json = new JSONObject(data);
                    OemBuffer = json.has("oemBuffer") ? json.getString("oemBuffer") : "";
                    sessionId = json.has("sessionID") ? json.getString("sessionID") : "";
                    MLog.i("jkoval", "oemBuffer:" + OemBuffer);
                    MLog.i("jkoval", "sessionID:" + sessionId);
                    dataInfo.setOemBuffer(OemBuffer);
                    dataInfo.setSessionID(sessionId);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(dataInfo);
                        }
                    });
                } catch (final JSONException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, e.toString());
                        }
                    });
                }
            }
        }

        /**
         * 接口返回数据adRequest
         *
         * @param data
         */
        private void onAdRequestResponse(String data) {
            if (callback != null) {
                try {
                    JSONObject json = new JSONObject(data);
                    sgwChallengeResponse = json.has("sgwChallengeResponse") ? json.getString("sgwChallengeResponse") : "";
                    sessionId = json.has("sessionID") ? json.getString("sessionID") : "";
                    MLog.i("jkoval", "sgwChallengeResponse:" + sgwChallengeResponse);
                    MLog.i("jkoval", "sessionID:" + sessionId);
                    dataInfo.setSgwChallengeResponse(sgwChallengeResponse);
                    dataInfo.setSessionID(sessionId);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(dataInfo);
                        }
                    });
                } catch (final JSONException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, e.toString());
                        }
                    });
                }
            }
        }

        /**
         * 错误处理
         *
         * @param data
         * @param code
         */
        private void onError(String data, int code) {
            if (callback != null) {
                errorCode = code;
                //默认错误信息为http返回结果data
                errorDesc = data;
                try {
                    // A JSONException here keeps the status code and raw body set just above.
                    org.json.JSONObject o = new org.json.JSONObject(data);
                    //服务器返回的错误码
                    errorCode = o.has("errorCode") ? o.getInt("errorCode") : code;
                    //服务器返回的错误信息
                    errorDesc = o.has("errorDesc") ? o.getString("errorDesc") : data;
                    //服务器返回的错误信息
                    errorDesc = o.has("message") ? o.getString("message") : errorDesc;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MLog.e("jkoval", "请求失败errorCode:" + errorCode + " errorDesc:" + errorDesc);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errorCode, errorDesc);
                    }
                });
            }

        }


        /**
         * 接口返回的数据
         *
         * @param data
         */
        private void onTokenResponse(String data) {

            try {
                JSONObject json = new JSONObject(data);
                idToken = json.has("IdToken") ? json.getString("IdToken") : "";
                // getInt returns an int that is widened into the long field; a missing key yields
                // -1.
                expiresIn = json.has("ExpiresIn") ? json.getInt("ExpiresIn") : -1;
                refreshToken = json.has("RefreshToken") ? json.getString("RefreshToken") : "";
                MLog.i("jkoval", "ExpiresIn:" + expiresIn);
                if (callback != null) {
                    dataInfo.setIdToken(idToken);
                    dataInfo.setExpiresIn(expiresIn);
                    dataInfo.setRefreshToken(refreshToken);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(dataInfo);
                        }
                    });
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, e.toString());
                        }
                    });
                }
            }
        }

        /**
         * Each key replaces its URL only when the configured value is non-empty, so defaults or
         * earlier values survive missing keys; an HttpException from getUrlByKey stops the
         * remaining lookups.
         */
        private void loadUrlConfig() {
            try {
                String url = getUrlByKey("FCA_LOGIN_URL");
                if (!TextUtils.isEmpty(url)) {
                    //登录url
                    loginUrl = url;
                }
                url = getUrlByKey("FCA_LOGIN_OUT_URL");
                if (!TextUtils.isEmpty(url)) {
                    //退出url
                    logoutUrl = url;
                }
                url = getUrlByKey("FCA_REFRESH_TOKEN_URL");
                if (!TextUtils.isEmpty(url)) {
                    //刷新url
                    refreshUrl = url;
                }
                url = getUrlByKey("FCA_AD_INITIATE_URL");
                if (!TextUtils.isEmpty(url)) {
                    //发送安全验证的url
                    adInitiateUrl = url;
                }
                url = getUrlByKey("FCA_AD_REQUEST_URL");
                if (!TextUtils.isEmpty(url)) {
                    //发送ad request的url
                    adRequestUrl = url;
                }
                url = getUrlByKey("FCA_REGISTRATION_URL");
                if (!TextUtils.isEmpty(url)) {
                    //注册界面
                    registrationUrl = url;
                }
                url = getUrlByKey("FCA_REGISTRATION_RESET_PASSWORD_URL");
                if (!TextUtils.isEmpty(url)) {
                    //忘记密码
                    registrationResetPasswordUrl = url;
                }

                url = getUrlByKey("FCA_REGISTRATION_EUROPE_URL");
                if (!TextUtils.isEmpty(url)) {
                    //欧规车获取uuid的注册界面
                    europeRegistrationUrl = url;
                }
                url = getUrlByKey("FCA_REGISTRATION_EUROPE_RESET_PASSWORD_URL");
                if (!TextUtils.isEmpty(url)) {
                    //欧规车获取uuid的忘记密码界面
                    europeResetPasswordUrl = url;
                }
                // A configured value such as "M1,M2" sets toolMfgUuid to "M1" and toolModelUuid to
                // "M2"; a value without a comma falls through to dataInfo's stored pair, read by
                // index 0 and 1.
                String uuids = getUrlByKey(uuidsKey);
                if (!TextUtils.isEmpty(uuids) && uuids.contains(",")) {
                    String[] uuidArray = uuids.split(",");
                    toolMfgUuid = uuidArray[0];
                    toolModelUuid = uuidArray[1];
                    MLog.i("jkoval", "----FCA 配置下发返回的信息---mfgUUID：" + uuids);
                } else {
                    toolMfgUuid = dataInfo.getUUIDinfoByModel(uuidsKey, 0);
                    toolModelUuid = dataInfo.getUUIDinfoByModel(uuidsKey, 1);
                }
                MLog.i("jkoval", "toolMfgUUID:" + toolMfgUuid + " toolModelUUID:" + toolModelUuid);
                // The ready flag depends only on the manufacturer UUID; an empty model UUID does
                // not block it.
                if (!TextUtils.isEmpty(toolMfgUuid)) {
                    uuidsReady = true;
                }


            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The four vehicle values stay in the shared fields after this call; the reply's sessionID is
     * what requestAdChallenge needs next.
     */
    public void initiateAd(String vin, String ecuPkiUuid, String policyType, String ecuSn, FCACallback callback) {
        this.callback = callback;
        this.vin = vin;
        this.ecuPkiUuid = ecuPkiUuid;
        this.policyType = policyType;
        this.ecuSn = ecuSn;
        fcaAction.sendAdInitiate();
    }

    /**
     * Call only after initiateAd has succeeded, since the request reuses the sessionId stored from
     * that reply.
     */
    public void requestAdChallenge(String ecuChallenge, FCACallback callback) {
        this.callback = callback;
        // The hex challenge becomes one char per byte (ISO-8859-1), so a binary challenge reaches
        // the request's JSON whole, and an ASCII one reads as before.
        this.ecuChallenge = ByteHexHelper.hexToString(ecuChallenge);
        //***************sendAdRequest*****************
        fcaAction.sendAdRequest();
    }


    /**
     * The credentials are kept in fields because sendLogin reads them later, possibly after an
     * asynchronous config fetch.
     */
    public void login(final String username, final String password, FCACallback callback) {
        this.callback = callback;
        this.username = username;
        this.password = password;
        // 未获取到UUID时先拉取配置，再登录
        if (!fcaAction.uuidsReady) {
            // This fetch can overlap the one the constructor started; both end in loadUrlConfig,
            // and this one then calls sendLogin whether or not it succeeds.
            fcaAction.fetchAppKey(true);
            return;
        }
        fcaAction.sendLogin();
    }

    /**
     * Only the refresh token is replaced; the Authorization header still carries the current
     * idToken.
     */
    public void refresh(String refreshToken, FCACallback callback) {
        this.callback = callback;
        this.refreshToken = refreshToken;
        fcaAction.sendRefreshToken();
    }

    /**
     * Read by sendLogin when it builds the login body.
     */
    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Index 0 is the registration page and index 1 the password reset page, as last set by
     * loadUrlConfig.
     */
    public String[] getEuropeUrls() {
        return new String[]{europeRegistrationUrl, europeResetPasswordUrl};
    }

    /**
     * Same order as getEuropeUrls: registration first, reset second.
     */
    public String[] getRegistrationUrls() {
        return new String[]{registrationUrl, registrationResetPasswordUrl};
    }

    /**
     * Holds the car info's serial number as read in the constructor; sent in every unlock request.
     */
    public String getToolSerial() {
        return toolSerial;
    }

    /**
     * Restores tokens without a login request; dataInfo is not updated, so callbacks see only
     * values from earlier replies.
     */
    public void setTokens(String idToken, long expiresIn, String refreshToken) {
        this.idToken = idToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
    }
}
