/*
 * Connects the diagnostic engine to a remote FCA login and signing service, using a login dialog,
 * cached tokens and one binary reply channel. startAutoAuth either reuses cached tokens or shows
 * the login dialog. The dialog's region choice picks one of three paths: the presenter's
 * username/password login, a Europe login through FcaTokenClient or FcaTestManager, or no login at
 * all. Later steps run in sequence: frames, certificates, challenges and track responses are
 * fetched and framed into byte packets, and each packet is passed to transport.sendData under key
 * "82". The Level3 iat/exp/nbf values returned by one web request are fed into the next. Dialog
 * state and remote-session status messages are shared by every path, and transport must be set
 * before any reply is sent.
 */
package com.renvenix.diagnose.module.FCAModel;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.FCAModel.wrapper.ByteArrayPair;
import com.renvenix.diagnose.utils.RemoteMessageHelper;
import com.renvenix.diagnose.widget.dialog.BuyFcaDialog;
import com.renvenix.diagnose.widget.dialog.FcaLoginDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.BasicFCADataBean;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.lzy.okgo.utils.HttpUtils;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import app.diag.callback.DiagnoseView;

import prefs.PreferenceHelper;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;

import router.Router;

import app.diagnose.ui.DiagnoseManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FCALogic {
    /**
     * Used for preferences, string resources and dialogs; each dialog is built on it, so it needs
     * to be a context that can show windows.
     */
    public Context context;
    //-- 1：美国地区    2: 欧洲地区  0：正常获取不到区域
    public int region = 0;
    /**
     * The constructor overwrites these credential fields with stored values (default empty), so
     * the initial strings never reach a login call.
     */
    public String userNameUsa = "YOUR_USA_USERNAME";
    public String passwordUsa = "YOUR_USA_PASSWORD";

    public String userNameEurope = "YOUR_EUROPE_USERNAME";
    public String passwordEurope = "YOUR_EUROPE_PASSWORD";

    /**
     * The token fields mirror the preference entries named by idTokenKey, expiresKey and
     * refreshTokenKey; saveLoginInfo and clearCredentials write both copies.
     */
    public String idToken;
    /**
     * Remains -1 until isSessionExpired or saveLoginInfo sets it, because the constructor does not
     * load it from preferences.
     */
    public long expiresIn = -1;
    public String refreshToken;
    /**
     * Holds login time in epoch seconds as a decimal string; needsLogin and isSessionExpired both
     * measure elapsed time from this value.
     */
    public final String timestampKey = "FCA_LOGIN_TIMESTAMP_KEY";
    public final String expiresKey = "FCA_LOGIN_EXPIRES_KEY";

    public final String usernameUsaKey = "FCA_LOGIN_USERNAME_USA";//-- 美国帐号
    public final String passwordUsaKey = "FCA_LOGIN_PASSWORD_USA";//-- 密码

    public final String idTokenKey = "FCA_LOGIN_IDTOKEN";
    public final String refreshTokenKey = "FCA_LOGIN_REFRESH_TOKEN";

    public final String usernameEuropeKey = "FCA_LOGIN_USERNAME_Europe";//-- 欧洲帐号
    public final String passwordEuropeKey = "FCA_LOGIN_PASSWORD_Europe";//-- 密码

    /**
     * Overwritten on each forwardEuropeFrames call with the diagnostic locale as lowercase
     * language, a hyphen and uppercase country, e.g. "en" and "us" give "en-US".
     */
    public String language = "it-IT";

    /**
     * These are the same strings that sendRemoteStatusOnce sends and remoteListener compares
     * against.
     */
    public final String remoteStatusLogin = "0";
    public final String remoteStatusDone = "1";
    public final String remoteStatusSkipped = "-1";

    public FcaLoginDialog loginDialog;
    public MessageDialog alertDialog;
    /**
     * Read once in the constructor from the "FCA_EAWEB" config flag; loginWithStoredCredentials
     * uses it to choose between webAuthHelper and client for the Europe login.
     */
    public boolean fcaEnabled;

    //-- 销售商支持邮箱
    public String supportEmail = "support@vendor.example";

    /**
     * Receiver of every binary reply; assign it through setTransport before any send method runs.
     */
    public DiagnoseView transport;
    public FCAPresenter presenter;
    public FcaTestManager client;
    /**
     * Null until the Europe branch of the login dialog creates it, so the Level3 and web-track
     * methods need a Europe login first.
     */
    public FcaTokenClient webAuthHelper;

    /**
     * Tool serial read from the presenter once; it fills the error-7 message and the purchase URL
     * that onBugClick opens.
     */
    public String presenterInfo;

    //以下字段存储 Level3 API 返回的 iat/exp/nbf
    public long issuedAt = 1655782331;
    /**
     * sendLevel3AuthCert, sendLevel3SignedChallenge and sendWebTrack overwrite these three values
     * from each server response (0 when a key is absent). The next request in that sequence sends
     * them back.
     */
    public long expiryTime = 1655785920;
    public long notBeforeTime = 1655782331;

    /**
     * Loads all saved accounts and tokens when the object is built, so a later startAutoAuth can
     * decide without prompting.
     */
    public FCALogic(Context context) {
        this.context = context;
        presenter = new FCAPresenter(context);
        client = new FcaTestManager(context);
        userNameUsa = PreferenceHelper.getInstance(context).getString(usernameUsaKey, "");
        passwordUsa = PreferenceHelper.getInstance(context).getString(passwordUsaKey, "");
        idToken = PreferenceHelper.getInstance(context).getString(idTokenKey, "");
        refreshToken = PreferenceHelper.getInstance(context).getString(refreshTokenKey, "");
        MLog.i("haizhi", " FCALogicUtils  userNameUSA: " + userNameUsa + " passwordUSA:******");
        // 处理欧洲帐号
        userNameEurope = PreferenceHelper.getInstance(context).getString(usernameEuropeKey, "");
        passwordEurope = PreferenceHelper.getInstance(context).getString(passwordEuropeKey, "");
        MLog.i("haizhi", " FCALogicUtils  userNameEurope: " + userNameEurope + " passwordEurope:******");
        fcaEnabled = DeviceUtils2.isConfigEnabled(context, "FCA_EAWEB");
        presenterInfo = presenter.getToolSerial();
    }

    //-----------------------登录美国逻辑开始---------------------
    public final void loginUsa() {
        // The loading overlay is dismissed in both callbacks so it never outlives the request.
        LoadingDialog3.showLoading(context);
        presenter.login(userNameUsa, passwordUsa, new FCAPresenter.FCACallback() {
            @Override
            public void onSuccess(FCADataInfo data) {
                LoadingDialog3.dismissLoading(context);
                // On success the tokens are persisted and login result 1 goes to the diagnostic
                // engine through saveLoginInfo.
                saveLoginInfo(data);
            }

            @Override
            public void onError(int code, String err) {
                LoadingDialog3.dismissLoading(context);
                showErrorCode(code);
            }
        });
    }

    /**
     * Only closes a dialog that is still showing; a hidden dialog keeps its reference, so
     * showLoginDialog will reuse it. The client session is closed in every case.
     */
    public void dismissDialogs() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        releaseClient();
    }

    /**
     * 子模式4：请求欧洲FCA服务器的帧数据并反馈给诊断
     */
    public void forwardEuropeFrames(String vin) {
        // Builds a tag such as "it-IT" from the diagnostic locale, matching the format of the
        // field default.
        language = DiagnoseConstants.LOCAL_LANGUAGE.getLanguage().toLowerCase()+"-"+DiagnoseConstants.LOCAL_LANGUAGE.getCountry().toUpperCase();
        LoadingDialog3.showLoading(context);
        client.requestVinFrames(vin, language, new FcaTestManager.FramesCallback() {
            @Override
            public void onFrames(ByteArrayPair[] frames) {
                LoadingDialog3.dismissLoading(context);
                // A null or empty frame array is reported as error code 2 with no frame packet
                // sent.
                if (frames != null && frames.length > 0) {
                    int sum = 0;
                    for (int i = 0; i < frames.length; i++) {
                        logDebug("子模式4 请求服务器返回的 frames[" + i + "]:" + ByteHexHelper.bytesToHexString(frames[i].dataBytes));
                        //-- 每帧加上 id 和长度
                        sum += frames[i].dataBytes.length + 2;
                    }
                    //--服务器id version数据
                    int i = 0, len = 0, version = 1;//-- version 固定为 1
                    // Adds five header bytes: reserved 0x00, a two-byte big-endian length, version
                    // and frame count. The length covers everything after the first three bytes,
                    // e.g. frames of 3 and 4 bytes give sum 5+6+5=16 and len 13, so the header is
                    // 00 00 0D 01 02.
                    sum += 5;
                    len = sum - 3;
                    byte[] data = new byte[sum];
                    data[i++] = 0x00;//-- 预留开头
                    data[i++] = (byte) (len >> 8 & 0xFF);   //-- 长度高位
                    data[i++] = (byte) (len & 0xFF);
                    data[i++] = (byte) (version & 0xFF);//-- version 占一字节
                    data[i++] = (byte) (frames.length & 0xFF);//-- 数量
                    int id = 0;
                    for (int j = 0; j < frames.length; j++) {
                        byte[] bytes = frames[j].dataBytes;
                        int byteLength = bytes.length;
                        // Frame indexes start at 0 and go up by one, in the same order the server
                        // returned the frames.
                        data[i++] = (byte) (id & 0xFF);//-- id
                        id++;
                        data[i++] = (byte) (byteLength & 0xFF);//-- len
                        System.arraycopy(bytes, 0, data, i, bytes.length);
                        i += bytes.length;
                    }
                    logDebug("******子模式4欧洲FCA反馈给诊断的命令数据**********:" + ByteHexHelper.bytesToHexString(data) + " len:" + sum);
                    transport.sendData("82", data);
                } else {
                    sendErrorCode(2);
                }
            }
        });
    }

    /**
     * Sends a four-byte status packet: 00, then length 00 01, then the code. In this file 0
     * follows a successful track response, 1 a successful web track and 2 a failure.
     */
    public final void sendErrorCode(int code) {
        transport.sendData("82", new byte[]{0x00, 0x00, 0x01, (byte) code});
    }

    public void sendEcuFeedbackList(ArrayList<BasicFCADataBean.FCACMDData> ecuFeedbackList) {
        // A null or empty list gets error 2 with no certificate request made.
        if (ecuFeedbackList != null && ecuFeedbackList.size() > 0) {
            logDebug("******欧洲FCA 子模式5  诊断ECU feedBackEuropeSigningCertificate********** list size:" + ecuFeedbackList.size());
            logDebug("******开始请求签名证书1 **********");
            LoadingDialog3.showLoading(context);
            client.requestAuthenticatedCertificate(ecuFeedbackList, new FcaTestManager.ByteArrayCallback() {
                @Override
                public void onBytes(byte[] certBytes) {
                    LoadingDialog3.dismissLoading(context);
                    // A non-null certificate is wrapped by sendCertBytes; a null one becomes error
                    // 2.
                    if (certBytes != null) {
                        sendCertBytes(certBytes);
                    } else {
                        logDebug("******请求签名证书1失败  FCA返回数据为空 **********");
                        sendErrorCode(2);
                    }
                }
            });
        } else {
            logDebug("******欧洲FCA 从诊断获取的命令数据**err******** size: 0");
            sendErrorCode(2);
        }
    }

    public void sendEuropeSigningCert2(String data) {
        logDebug("******欧洲FCA 子模式6 feedBackEuropeSigningCertificate2********** ");
        logDebug("******开始请求签名证书2 **********");
        // The hex string is turned into raw bytes before the signature request, and a null string
        // gets error 2 straight away.
        if (data != null) {
            LoadingDialog3.showLoading(context);
            client.requestAuthenticatedSignature(ByteHexHelper.hexStringToBytes(data), new FcaTestManager.ByteArrayCallback() {
                @Override
                public void onBytes(byte[] certBytes) {
                    LoadingDialog3.dismissLoading(context);
                    if (certBytes != null) {
                        sendCertBytes(certBytes);
                    } else {
                        logDebug("******请求签名证书2 失败  FCA返回数据为空 **********");
                        sendErrorCode(2);
                    }
                }
            });
        } else {
            logDebug("******欧洲FCA 请求签名证书2 err********");
            sendErrorCode(2);
        }
    }

    //--发送登录结果给诊断
    public final void sendLoginResult(int sigCode, int region) {
        // Packet is 00, length 00 02, then sigCode and region. The calls in this file use sigCode
        // 1 for logged in, 2 when the error dialog is skipped and 3 when the login dialog is
        // skipped.
        MLog.i("haizhi", "FCA 给诊断返回登录信息cmd:" + sigCode + " region:" + region);
        transport.sendData("82", new byte[]{0x00, 0x00, 2, (byte) sigCode, (byte) region});
    }

    public void startAutoAuth() {
        // With region 0 (its initial value) or 2 the dialog is always shown. Cached tokens are
        // used only when region is any other value and needsLogin is false.
        if (needsLogin() || isRegionEurope() || isRegionUnknown()) {//-- 登录界面
            showLoginDialog();
        } else {
            // isSessionExpired runs first and loads expiresIn from preferences, so setTokens below
            // gets the stored lifetime and not -1.
            if (isSessionExpired()) {
                LoadingDialog3.showLoading(context);
                // A refresh reuses saveLoginInfo, which stores the new tokens and keeps the old
                // refresh token if the reply has none.
                presenter.refresh(refreshToken, new FCAPresenter.FCACallback() {
                    @Override
                    public void onSuccess(FCADataInfo data) {
                        LoadingDialog3.dismissLoading(context);
                        saveLoginInfo(data);
                    }

                    @Override
                    public void onError(int code, String err) {
                        LoadingDialog3.dismissLoading(context);
                        showErrorCode(code);
                    }
                });
            } else {
                presenter.setTokens(idToken, expiresIn, refreshToken);
                sendLoginResult(1, this.region);

            }
        }
    }

    //-------------------发送数据给诊断------------------
    public final void sendCertText(String cmdStr) {
        // Encodes the string with the platform default charset, then frames it the same way as
        // binary certificate data.
        sendCertBytes(cmdStr.getBytes());
    }

    public final void sendCertBytes(byte[] bytes) {
        int dataLen = bytes.length;
        // Six header bytes: 00, a two-byte length of everything after the first three bytes,
        // command 0x01, then a two-byte payload length. E.g. 10 data bytes give sum 16 and len 13,
        // header 00 00 0D 01 00 0A.
        int sum = dataLen + 6;
        int len = sum - 3;
        byte[] data = new byte[sum];
        int i = 0;
        data[i++] = 0x00;//-- 预留开头
        data[i++] = (byte) (len >> 8 & 0xff);
        data[i++] = (byte) (len & 0xff);
        data[i++] = (byte) (0x01 & 0xff);//-- 主cmd 0x01
        data[i++] = (byte) (dataLen >> 8 & 0xff);
        data[i++] = (byte) (dataLen & 0xff);
        System.arraycopy(bytes, 0, data, i, bytes.length);
        logDebug("******反馈给诊断的签名证书数据**********:" + ByteHexHelper.bytesToHexString(data) + " len:" + sum);
        transport.sendData("82", data);
    }

    public final void sendTrackBlob(byte[] trackRequestBlobBase64, byte[] sessionBuffer) {
        //-- 头5位
        int sum = 5 + trackRequestBlobBase64.length + sessionBuffer.length;
        byte[] data = new byte[sum];
        int i = 0;
        //预留开头
        data[i++] = 0x02;
        data[i++] = (byte) (trackRequestBlobBase64.length >> 8 & 0xff);
        data[i++] = (byte) (trackRequestBlobBase64.length & 0xff);
        System.arraycopy(trackRequestBlobBase64, 0, data, i, trackRequestBlobBase64.length);
        i += trackRequestBlobBase64.length;
        data[i++] = (byte) (sessionBuffer.length >> 8 & 0xff);
        data[i++] = (byte) (sessionBuffer.length & 0xff);
        System.arraycopy(sessionBuffer, 0, data, i, sessionBuffer.length);
        // The outer packet puts the fixed bytes 00 00 01 in front of the inner block, so a 12-byte
        // block is sent as 15 bytes.
        int len = sum + 3;
        byte[] sendData = new byte[len];
        sendData[0] = 0x00;
        sendData[1] = 0x00;
        sendData[2] = 0x01;
        System.arraycopy(data, 0, sendData, 3, data.length);
        transport.sendData("82", sendData);
    }
    //-------------------发送数据给诊断一般函数结束------------------

    public void sendTrackResponse(String data) {
        logDebug("******feedBackTrackResponse********** challenge:" + data);
        LoadingDialog3.showLoading(context);
        // The challenge arrives as hex text and is converted to bytes; the boolean result becomes
        // status 0 on success or 2 on failure.
        client.sendTrackResponse(ByteHexHelper.hexStringToBytes(data), new FcaTestManager.LoginCallback2() {
            @Override
            public void onResult(boolean success) {
                LoadingDialog3.dismissLoading(context);
                sendErrorCode(success ? 0 : 2);
            }
        });
    }

    public final void clearCredentials() {
        // Storing expiry "0" makes isSessionExpired report expiry once any time has passed. With
        // the token empty, needsLogin forces the dialog on the next startAutoAuth.
        PreferenceHelper.getInstance(context).putString(expiresKey, "0");
        PreferenceHelper.getInstance(context).putString(idTokenKey, "");
        PreferenceHelper.getInstance(context).putString(refreshTokenKey, "");
        idToken = "";
        // Error 2 goes to the diagnostic engine so it stops waiting for the step that failed.
        sendErrorCode(2);
    }

    /**
     * Region 1 is the value the login dialog's confirm handler routes to the presenter login with
     * the userNameUsa/passwordUsa credentials.
     */
    public boolean isRegionChina() {
        return region == 1;
    }

    public boolean isRegionEurope() {
        return region == 2;
    }

    /**
     * 超过24小时过期
     */
    public final boolean needsLogin() {
        // An empty token always needs a login, whatever the stored timestamp.
        if (TextUtils.isEmpty(idToken)) {
            return true;
        }

        long timestamp = System.currentTimeMillis() / 1000;
        // A missing timestamp defaults to "0", so the elapsed time equals the current epoch
        // seconds and is far above one day.
        long tempTimestamp = Long.valueOf(PreferenceHelper.getInstance(context).getString(timestampKey, "0"));

        // Math.abs also treats a stored time in the future as elapsed, so a clock moved back by
        // more than a day also forces a login.
        long timeDuration = Math.abs(timestamp - tempTimestamp);
        MLog.i("haizhi", "---isNeedLogin-time duration-----:" + timeDuration + " region:" + this.region);
        // Limit is 86400 seconds: a login 90000 seconds old returns true, one 3600 seconds old
        // returns false.
        return timeDuration > 24 * 3600;
    }

    /**
     * 地区未知
     */
    public boolean isRegionUnknown() {
        return this.region == 0;
    }

    public final boolean isSessionExpired() {

        long timestamp = System.currentTimeMillis() / 1000;
        long tempTimestamp = Long.valueOf(PreferenceHelper.getInstance(context).getString(timestampKey, "0"));
        // The lifetime is reloaded from preferences on each call and cached in expiresIn for
        // startAutoAuth to pass to setTokens.
        expiresIn = Long.valueOf(PreferenceHelper.getInstance(context).getString(expiresKey, "0"));

        long timeDuration = Math.abs(timestamp - tempTimestamp);
        MLog.i("haizhi", "--isExpires -time duration------:" + timeDuration + " nExpiresIn:" + expiresIn);
        // E.g. timestamp 1000, now 4000 and expiresIn 3600 give 3000, which is not expired; with
        // expiresIn "0" from clearCredentials any elapsed second counts as expired.
        return timeDuration > expiresIn;
    }

    /**
     * 根据错误码组装错误信息
     *
     * @param errorCode 服务器返回的错误码
     * @param msg       错误码未知时显示的信息
     * @return 需要显示的弹框信息
     */
    public final String buildErrorMessage(int errorCode, String msg) {
        // Known codes replace msg with a localized resource, and code 7 puts the tool serial into
        // its text. Code 13, -1 and any other unmatched code keep the caller's msg.
        switch (errorCode) {
            case 1:
                msg = context.getString(R.string.fca_server_error_1);
                break;
            case 2:
                msg = context.getString(R.string.fca_server_error_2);
                break;
            case 3:
                msg = context.getString(R.string.fca_server_error_3);
                break;
            case 4:
                msg = context.getString(R.string.fca_server_error_4);
                break;
            case 5:
                msg = context.getString(R.string.fca_server_error_5);
                break;
            case 6:
                msg = context.getString(R.string.fca_server_error_6);
                break;
            case 7:
                msg = context.getString(R.string.fca_server_error_7, presenterInfo);
                break;
            case 8:
                msg = context.getString(R.string.fca_server_error_8);
                break;
            case 9:
                msg = context.getString(R.string.fca_server_error_9);
                break;
            case 10:
                msg = context.getString(R.string.fca_server_error_10);
                break;
            case 11:
                msg = context.getString(R.string.fca_server_error_11);
                break;
            case 12:
                msg = context.getString(R.string.fca_server_error_12);
                break;
            case 14:
                msg = context.getString(R.string.fca_login_error_14);
                break;
            case 15:
                msg = context.getString(R.string.fca_login_error_15);
                break;
            case 16:
                msg = context.getString(R.string.fca_login_error_16);
                break;
            case 17:
                msg = context.getString(R.string.fca_login_error_17);
                break;
            case 18:
                msg = context.getString(R.string.fca_login_error_18);
                break;
            case 1000:
                msg = context.getString(R.string.fca_server_error_1000);
                break;
            default:
                break;
        }
        // The numeric code is always prefixed, e.g. code 13 with msg "x" gives "AutoAuth errorCode
        // 13 : x".
        String prefix = "AutoAuth errorCode " + errorCode + " : ";

        return prefix + msg;
    }

    public final void loginWithStoredCredentials() {
        LoadingDialog3.showLoading(context);
        // Both branches use the Europe credentials. The overlay is dismissed inside each callback,
        // after its result is handled.
        if (fcaEnabled) {
            webAuthHelper.loginByLaunch(userNameEurope, passwordEurope, false, new ResponseCallback() {
                @Override
                public void onEvent(int what, Object result) {
                    // what 0 counts as success; any other value shows the failure tip with the
                    // support address and reports remote status "1".
                    if (what == 0) {
                        sendLoginResult(1, region);
                    } else {
                        showErrorDialog(-1, context.getString(R.string.fca_login_failed_message_tip, supportEmail));
                        sendRemoteStatus("1");
                    }
                    LoadingDialog3.dismissLoading(context);
                }
            });
        } else {
            client.login(userNameEurope, passwordEurope, new FcaTestManager.LoginCallback2() {
                @Override
                public void onResult(boolean success) {
                    logDebug("登录结果:" + success);
                    if (success) {
                        sendLoginResult(1, region);
                    } else {
                        showErrorDialog(-1, context.getString(R.string.fca_login_failed_message_tip, supportEmail));
                        sendRemoteStatusOnce("1");
                    }
                    LoadingDialog3.dismissLoading(context);
                }
            });
        }
        // The login dialog closes as soon as the request is sent, before its result arrives, so a
        // failure reopens it only through the retry button of the error dialog.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    public final void showErrorCode(int code) {
        // Whatever the presenter reports, the shown text is a generic login error unless
        // buildErrorMessage knows the code.
        showErrorDialog(code, context.getString(R.string.login_error_content));
    }

    public final void showErrorDialog(final int code, String msg) {
        // The alpha button is labelled retry and reopens the login dialog. The beta button is
        // labelled skip and sends login result 2 to the diagnostic engine.
        showConfirmDialog(context, R.string.dialog_title_default, R.string.down_retry_txt, R.string.skip,
                buildErrorMessage(code, msg), true, new ConfirmCallback() {
                    @Override
                    public void onBetaClick() {
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                            loginDialog = null;
                        }
                        sendLoginResult(2, region);
                    }

                    @Override
                    public void onAlphaClick() {
                        showLoginDialog();
                    }
                });
    }

    public final void saveLoginInfo(FCADataInfo data) {
        // The timestamp is stored in whole seconds, to match the seconds-based comparisons in
        // needsLogin and isSessionExpired.
        PreferenceHelper.getInstance(context).putString(timestampKey, "" + System.currentTimeMillis() / 1000);
        expiresIn = data.getExpiresIn();
        idToken = data.getIdToken();
        PreferenceHelper.getInstance(context).putString(expiresKey, expiresIn + "");
        PreferenceHelper.getInstance(context).putString(idTokenKey, idToken);
        // An empty refresh token in the reply keeps the previous one, so a refresh that returns
        // only an ID token can still be refreshed later.
        if (!TextUtils.isEmpty(data.getRefreshToken())) {
            refreshToken = data.getRefreshToken();
            PreferenceHelper.getInstance(context).putString(refreshTokenKey, refreshToken);
        }
        // The login result goes out before the dialog closes; region is whatever the dialog or a
        // previous call last set.
        sendLoginResult(1, region);
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    public void fetchOemBuffer(String dhcKey, String deviceName, String appId, String trackerId) {
        LoadingDialog3.showLoading(context);
        presenter.initiateAd(dhcKey, deviceName, appId, trackerId, new FCAPresenter.FCACallback() {

            @Override
            public void onSuccess(FCADataInfo data) {
                LoadingDialog3.dismissLoading(context);
                // The OEM buffer string is sent as a command-0x01 certificate packet.
                sendCertText(data.getOemBuffer());
            }

            @Override
            public void onError(int code, String err) {
                LoadingDialog3.dismissLoading(context);
                // isCancel is false, so only the confirm button exists and onBetaClick cannot
                // fire. Confirming sends remote status "-1", then wipes the tokens and sends error
                // 2 through clearCredentials.
                showConfirmDialog(context, R.string.fca_remote_tip2, R.string.btn_confirm, R.string.skip,
                        buildErrorMessage(code, context.getString(R.string.fca_remote_tip3)), false, new ConfirmCallback() {
                            @Override
                            public void onBetaClick() {
                            }

                            @Override
                            public void onAlphaClick() {
                                sendRemoteStatusOnce("-1");
                                clearCredentials();
                            }
                        });
            }
        });
    }

    public void fetchSgwChallenge(String data) {
        LoadingDialog3.showLoading(context);
        presenter.requestAdChallenge(data, new FCAPresenter.FCACallback() {
            @Override
            public void onSuccess(FCADataInfo data) {
                LoadingDialog3.dismissLoading(context);
                // Success sends the challenge response packet, then remote status "1" so a remote
                // viewer closes its prompt.
                sendCertText(data.getSgwChallengeResponse());
                sendRemoteStatusOnce("1");
            }

            @Override
            public void onError(int code, String err) {
                LoadingDialog3.dismissLoading(context);
                showConfirmDialog(context, R.string.fca_remote_tip2, R.string.btn_confirm, R.string.skip,
                        buildErrorMessage(code, context.getString(R.string.fca_remote_tip3)), false, new ConfirmCallback() {
                            @Override
                            public void onBetaClick() {
                            }

                            @Override
                            public void onAlphaClick() {
                                sendRemoteStatusOnce("-1");
                                clearCredentials();
                            }
                        });
            }
        });
    }

    /**
     * First of the Level3 web steps; the iat/exp/nbf it stores are sent with
     * sendLevel3SignedChallenge.
     */
    public void sendLevel3AuthCert(BasicFCADataBean basicFCADataBean) {
        logDebug("******feedBackWebLevel3AuthDiagCertResponse********** :");
        LoadingDialog3.showLoading(context);
        webAuthHelper.requestLevel3AuthCert(basicFCADataBean, new ResponseCallback() {
            @Override
            public void onEvent(int what, Object result) {
                LoadingDialog3.dismissLoading(context);
                String tip = "";
                String decodeStr;
                if (result != null) {
                    // The response is parsed as JSON holding a "result" object that contains a
                    // "data" object; if either is missing a JSONException is thrown and the
                    // generic tip below is used.
                    String responseData = (String) result;
                    try {
                        JSONObject mainjsonObject = new JSONObject(responseData);
                        JSONObject jsonObject = mainjsonObject.getJSONObject("result");
                        //-- http错误码，如果网络有问题会先从这里抛出来去
                        int mHttpCode = jsonObject.optInt("httpCode", -1);
                        //-- 网络层级的错误码 out of rate 这个在里层级的optInt报错的时候就以这个报错
                        int mErrorCode = jsonObject.optInt("errorCode", what);

                        jsonObject = jsonObject.getJSONObject("data");
                        //-- actual server errorcode
                        mErrorCode = jsonObject.optInt("errorCode", mErrorCode);
                        String errorDesc = jsonObject.optString("errorDesc", "");
                        // The tip is built before the success check, so a parsed response without
                        // a certificate still shows the server's description and codes.
                        tip = errorDesc + "\nerror_code:" + mErrorCode + " httpCode:" + mHttpCode;
                        decodeStr = jsonObject.optString("certificate", "");
                        String sessionId = jsonObject.optString("sessionID", "");
                        // Timing fields are stored whether or not the request succeeded, and a
                        // missing key resets them to 0.
                        issuedAt = jsonObject.optLong("iat", 0L);
                        expiryTime = jsonObject.optLong("exp", 0L);
                        notBeforeTime = jsonObject.optLong("nbf", 0L);
                        // Both certificate and session ID must be non-empty to send a packet;
                        // otherwise the dialog below is shown.
                        if (!TextUtils.isEmpty(decodeStr) && !TextUtils.isEmpty(sessionId)) {
                            byte[] certByte = decodeStr.getBytes();
                            byte[] sessionBytes = sessionId.getBytes();
                            int i = 0;//-- total cmdTitle + cmdId + len + sessionBytes + len + certBytes
                            // E.g. an 8-byte session ID and 100-byte certificate give 4+10+102 =
                            // 116 bytes, with length 113 in bytes 1-2.
                            int sumLen = 3 + 1 + (sessionBytes.length + 2) + (certByte.length + 2);
                            int len = sumLen - 3;
                            byte[] data = new byte[sumLen];
                            data[i++] = (byte) 0x0;//-- 1.预留开头
                            data[i++] = (byte) (len >> 8 & 0xff);//-- 1. socket数据长度
                            data[i++] = (byte) (len & 0xff);
                            data[i++] = (byte) 0x01;//-- 主cmd 0x01
                            //-- 2. session id 的长度，2个字节
                            data[i++] = (byte) (sessionBytes.length >> 8 & 0xff);
                            data[i++] = (byte) (sessionBytes.length & 0xff);
                            System.arraycopy(sessionBytes, 0, data, i, sessionBytes.length);
                            i += sessionBytes.length;
                            //-- 3. 签名凭证的长度，2个字节
                            data[i++] = (byte) (certByte.length >> 8 & 0xff);
                            data[i++] = (byte) (certByte.length & 0xff);
                            System.arraycopy(certByte, 0, data, i, certByte.length);

                            //----发送给诊断
                            transport.sendData("82", data);
                            // Returning here skips the failure dialog below.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(tip)) {
                    tip = context.getString(R.string.fca_remote_tip3) + "\ngetLevel3AuthDiagCert failed";
                }
                // Confirm-only dialog; confirming sends error 2 so the diagnostic engine moves
                // past this step.
                showConfirmDialog(context, R.string.fca_remote_tip2, R.string.btn_confirm, R.string.skip, tip, false, new ConfirmCallback() {
                    @Override
                    public void onBetaClick() {//-- 跳过的情况
                    }

                    @Override
                    public void onAlphaClick() {
                        sendErrorCode(2);
                    }
                });
            }
        });
    }

    /**
     * 请求 Level3 签名挑战应答并反馈给诊断
     */
    public void sendLevel3SignedChallenge(BasicFCADataBean result) {
        logDebug("******feedBackWebLevel3SignedChallengeResponse********** :");
        LoadingDialog3.showLoading(context);
        // Sends the timing values stored by the previous Level3 step, and replaces them from this
        // response for sendWebTrack.
        webAuthHelper.requestLevel3SignedChallenge(result, issuedAt, expiryTime, notBeforeTime, new ResponseCallback() {
            @Override
            public void onEvent(int what, Object result) {
                LoadingDialog3.dismissLoading(context);
                String tip = "";
                if (result != null) {
                    String responseData = (String) result;
                    try {
                        JSONObject mainjsonObject = new JSONObject(responseData);
                        JSONObject jsonObject = mainjsonObject.getJSONObject("result");
                        //-- http错误码，如果网络有问题会先从这里抛出来去
                        int mHttpCode = jsonObject.optInt("httpCode", -1);

                        jsonObject = jsonObject.getJSONObject("data");
                        //-- actual server errorcode
                        int mErrorCode = jsonObject.optInt("errorCode", what);
                        String errorDesc = jsonObject.optString("errorDesc", "");
                        tip = errorDesc + "\nerror_code:" + mErrorCode + " httpCode:" + mHttpCode;

                        String ecuChallengeResponse = jsonObject.optString("ecuChallengeResponse", "");
                        boolean success = jsonObject.optBoolean("success", false);
                        issuedAt = jsonObject.optLong("iat", 0L);
                        expiryTime = jsonObject.optLong("exp", 0L);
                        notBeforeTime = jsonObject.optLong("nbf", 0L);
                        // Both the "success" flag and a non-empty response are required to send a
                        // packet.
                        if (success && !TextUtils.isEmpty(ecuChallengeResponse)) {
                            byte[] ecuChallengeResponseBytes = ecuChallengeResponse.getBytes();
                            // total cmdTitle + cmdId + len + challengeResponse
                            int sumLen = 3 + 3 + ecuChallengeResponseBytes.length;
                            int len = sumLen - 3;
                            byte[] data = new byte[sumLen];
                            int i = 0;
                            data[i++] = (byte) 0x0;
                            data[i++] = (byte) (len >> 8 & 0xff);
                            data[i++] = (byte) (len & 0xff);
                            data[i++] = (byte) 0x01;
                            //-- 应答数据的长度，2个字节
                            data[i++] = (byte) (ecuChallengeResponseBytes.length >> 8 & 0xff);
                            data[i++] = (byte) (ecuChallengeResponseBytes.length & 0xff);
                            System.arraycopy(ecuChallengeResponseBytes, 0, data, i, ecuChallengeResponseBytes.length);

                            transport.sendData("82", data);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(tip)) {
                    tip = context.getString(R.string.fca_remote_tip3) + " \ngetLevel3SignedChallenge failed.";
                }
                showConfirmDialog(context, R.string.fca_remote_tip2, R.string.btn_confirm, R.string.skip, tip, false, new ConfirmCallback() {
                    @Override
                    public void onBetaClick() { //-- 跳过的情况
                    }

                    @Override
                    public void onAlphaClick() {
                        sendErrorCode(2);
                    }
                });
            }
        });
    }

    /**
     * 发送靶点认证结果
     *
     * @param result 反回的报文
     */
    public void sendWebTrack(BasicFCADataBean result) {
        logDebug("******feedBackWebTrackResponse********** :");
        LoadingDialog3.showLoading(context);
        // Last of the Level3 web steps; it sends the timing values that sendLevel3SignedChallenge
        // stored.
        webAuthHelper.reportEcuResponse(result, issuedAt, expiryTime, notBeforeTime, new ResponseCallback() {
            @Override
            public void onEvent(int what, Object data) {
                LoadingDialog3.dismissLoading(context);
                String tip = "";
                if (data != null) {
                    String responseData = (String) data;
                    try {
                        JSONObject jsonObject = new JSONObject(responseData).getJSONObject("result");
                        //-- http错误码，如果网络有问题会先从这里抛出来去
                        int mHttpCode = jsonObject.optInt("httpCode", -1);
                        //-- 网络层级的错误码 out of rate 这个在里层级的optInt报错的时候就以这个报错
                        int mErrorCode = jsonObject.optInt("errorCode", what);

                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        //-- actual server errorcode
                        mErrorCode = dataJsonObject.optInt("errorCode", mErrorCode);
                        String errorDesc = dataJsonObject.optString("errorDesc", "");
                        tip = errorDesc + "\nerror_code:" + mErrorCode + " httpCode:" + mHttpCode;
                        boolean success = dataJsonObject.optBoolean("success", false);
                        issuedAt = dataJsonObject.optLong("iat", 0L);
                        expiryTime = dataJsonObject.optLong("exp", 0L);
                        notBeforeTime = dataJsonObject.optLong("nbf", 0L);
                        // Success sends status packet 00 00 01 01 and returns before any dialog.
                        if (success) {
                            sendErrorCode(1);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(tip)) {
                    // Used only when no JSON tip was built; the ECU state and challenge from the
                    // request fill it.
                    tip = " Track response failed.\n"
                            + "ECUResult:" + result.getState() + " ECUResponse:" + result.getEcuChallenge();
                }
                showConfirmDialog(context, R.string.fca_remote_tip2, R.string.btn_confirm, R.string.skip, tip, false, new ConfirmCallback() {
                    @Override
                    public void onBetaClick() {//-- 跳过的情况
                    }

                    @Override
                    public void onAlphaClick() {
                        sendErrorCode(2);
                    }
                });
            }
        });
    }

    public final void showLoginDialog() {
        // Remote status "0" goes out before the dialog shows, so a remote viewer sees the login
        // prompt.
        sendRemoteStatusOnce("0");
        // The dialog and its listener are built only once; later calls reuse them and refresh
        // their fields below.
        if (loginDialog == null) {
            loginDialog = new FcaLoginDialog(context, new FcaLoginDialog.LoginListener() {
                @Override
                public void onConfirm() {
                    // Repeated taps in quick succession are ignored, so one confirm cannot start
                    // two logins.
                    if (NetworkUtils3.isClickBlocked()) {
                        return;
                    }
                    if (!loginDialog.validateInput()) {
                        return;
                    }
                    // The region picked in the dialog is kept in the shared field, and later login
                    // results and startAutoAuth read it.
                    region = loginDialog.getRegion();
                    if (isRegionChina()) {
                        //检查网络是否通
                        if (NetworkUtils3.isNetworkConnected(context)) {
                            userNameUsa = loginDialog.getAccount();
                            passwordUsa = loginDialog.getPassword();
                            // Credentials for region 1 are persisted before the login attempt, so
                            // they are saved even if it fails.
                            PreferenceHelper.getInstance(context).putString(usernameUsaKey, userNameUsa);
                            PreferenceHelper.getInstance(context).putString(passwordUsaKey, passwordUsa);
                            logDebug("- America FCA login- userNameUSA:" + userNameUsa + " passwordUSA:******");

                            loginUsa();
                        }
                    } else if (isRegionEurope()) {
                        //检查网络是否通
                        if (NetworkUtils3.isNetworkConnected(context)) {
                            // Created lazily and then kept, so the Level3 and web-track methods
                            // can use it after this login.
                            if (webAuthHelper == null) {
                                webAuthHelper = new FcaTokenClient(context);
                            }
                            userNameEurope = loginDialog.getAccount();
                            passwordEurope = loginDialog.getPassword();
                            // These two account names are checked for a device validity time
                            // before login, and they are not written to preferences.
                            if (userNameEurope.equals("EVTAVO") || userNameEurope.equals("KINGBOLEN")) {
                                webAuthHelper.queryValidityTime(new ResponseCallback() {
                                    @Override
                                    public void onEvent(int what, Object result) {
                                        // The validity callback may arrive off the UI thread, so
                                        // the comparison and any dialog run on the UI thread.
                                        HttpUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The result is seconds and is scaled to
                                                // milliseconds. A time after now logs in, a past
                                                // non-zero time shows the expired message, and 0
                                                // shows not-activated.
                                                long mValidTime = (long) result * 1000;
                                                long mCurrentTime = System.currentTimeMillis();
                                                if (mValidTime > mCurrentTime) {//-- 可以继续执行
                                                    loginWithStoredCredentials();
                                                } else if (mValidTime < mCurrentTime && mValidTime != 0) {
                                                    String info = context.getString(R.string.your_device_has_expired);
                                                    openPaymentPage(info);
                                                } else {
                                                    String info = context.getString(R.string.your_device_is_not_activated);
                                                    openPaymentPage(info);
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                //-- 保存输入
                                PreferenceHelper.getInstance(context).putString(usernameEuropeKey, userNameEurope);
                                PreferenceHelper.getInstance(context).putString(passwordEuropeKey, passwordEurope);
                                // Other Europe accounts are persisted, then the login runs with
                                // the new values.
                                loginWithStoredCredentials();
                            }
                        }
                    } else {
                        logDebug("--其他地区登录--!");
                        // Any region other than 1 or 2 reports login result 1 without contacting a
                        // server.
                        sendLoginResult(1, region);
                        sendRemoteStatusOnce("1");
                    }
                }

                @Override
                public void skip() {
                    if (NetworkUtils3.isClickBlocked()) {
                        return;
                    }
                    region = loginDialog.getRegion();
                    loginDialog.dismiss();
                    loginDialog = null;
                    // Skipping sends login result 3 with the region currently picked in the
                    // dialog.
                    sendLoginResult(3, region);
                    sendRemoteStatusOnce("1");
                }

                @Override
                public void onBugClick() {
                    String info = presenterInfo;
                    // The purchase URL combines the stored "FCA_PAY_URL" preference with the tool
                    // serial read in the constructor.
                    String url = ApplicationConfig.getFcaUrl(PreferenceHelper.getInstance(ApplicationConfig.context).getString("FCA_PAY_URL", ""), info);
                    Router.getInstance().build("/soft/CustomWEBActivity").withString("web_url", url).navigation();
                }
            });
        }
        // URLs and saved credentials are pushed into the dialog on each show, so a reused dialog
        // reflects the latest values.
        loginDialog.setAccountPairs(presenter.getRegistrationUrls(), presenter.getEuropeUrls());
        loginDialog.setLoginInfo(userNameUsa, passwordUsa, presenterInfo, userNameEurope, passwordEurope, supportEmail);
        loginDialog.show();
    }

    /**
     * Only one alert exists at a time: a previous one is dismissed and replaced. The beta button
     * is added only when isCancel is true.
     */
    public void showConfirmDialog(Context context, int titleRes, int alphaString, int betaString, String content, boolean isCancel, final ConfirmCallback callback) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new MessageDialog(context, context.getString(titleRes), content, true);
        // Each button clears alertDialog before running the callback, so a callback that opens a
        // new dialog is not undone by this one.
        alertDialog.setAlphaOnClickListener(alphaString, false, (v) -> {
            alertDialog.dismiss();
            alertDialog = null;
            if (callback != null) {
                callback.onAlphaClick();
            }
        });
        if (isCancel) {
            alertDialog.setBetaOnClickListener(betaString, false, (v) -> {
                alertDialog.dismiss();
                alertDialog = null;
                if (callback != null) {
                    callback.onBetaClick();
                }
            });
        }
        // Back and outside taps are disabled, so the dialog closes only through its buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Debug lines go to the FcaTestManager log, not to MLog.
     */
    public void logDebug(String msg) {
        client.writeLog(msg);
    }

    /**
     * Closes the FcaTestManager session; dismissDialogs calls it when the flow is torn down.
     */
    public final void releaseClient() {
        if (client != null) {
            client.closeSession();
        }
    }

    public void setTransport(DiagnoseView transport) {
        this.transport = transport;
    }

    /**
     * Alpha is the first (confirm or retry) button and beta the second (skip) button of
     * showConfirmDialog.
     */
    public interface ConfirmCallback {
        void onBetaClick();

        void onAlphaClick();
    }

    public final void openPaymentPage(String hint) {
        // The URL here uses the stored "serialNo" preference, while onBugClick uses presenterInfo.
        String info = PreferenceHelper.getInstance(context).get("serialNo");
        BuyFcaDialog buyFcaDialog = new BuyFcaDialog(context, hint, new BuyFcaDialog.AllowCallback() {
            @Override
            public void onAllow() {
                String url = ApplicationConfig.getFcaUrl(PreferenceHelper.getInstance(ApplicationConfig.context).getString("FCA_PAY_URL", ""), info);
                Router.getInstance().build("/soft/CustomWEBActivity").withString("web_url", url).navigation();
            }
        });
        buyFcaDialog.show();
    }

    /**
     * Receives the status strings that sendRemoteStatusOnce sends from the other end of a remote
     * session, once registerListener has installed it.
     */
    public RemoteMessageHelper.RemoteMessageListener remoteListener = new RemoteMessageHelper.RemoteMessageListener() {
        @Override
        public void onMessage(String type, Object data) {
            if ("remote_fca_message".equalsIgnoreCase(type)) {
                String msg = (String) data;
                // "0" shows a cancelable info prompt asking the user to log in; it has no buttons,
                // so a back press closes it.
                if (msg.equals("0")) {//--请输入登录
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    alertDialog = new MessageDialog(context, R.string.dialog_title_default, R.string.fca_remote_tip, true);
                    alertDialog.setIconIndicator(com.renvenix.x431.diag.R.drawable.dialog_icon_indicator_info);
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } else if (msg.equals("-1")) {//-- 跳过密钥
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    alertDialog = new MessageDialog(context, R.string.dialog_title_default, R.string.fca_remote_tip2, true);
                    alertDialog.setAlphaOnClickListener(R.string.btn_confirm, false, (view) -> {
                        alertDialog.dismiss();
                        alertDialog = null;
                    });
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                } else {//--1 收起远程窗口
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                }
            }
        }
    };

    /**
     * Must be called for remoteListener to receive anything; it installs the listener with
     * RemoteMessageHelper.setListener.
     */
    public void registerListener() {
        RemoteMessageHelper.getInstance().setListener(remoteListener);
    }

    public void sendRemoteStatus(String msg) {
        // Messages are sent only during a remote session; outside one this does nothing.
        if (DiagnoseManager.getInstance().isRemote()) {
            RemoteMessageHelper.getInstance().sendRemoteMessage("remote_fca_message", msg);
        }
    }

    /**
     * Uses the same remote check and message type as sendRemoteStatus.
     */
    public void sendRemoteStatusOnce(String msg) {
        if (DiagnoseManager.getInstance().isRemote()) {
            RemoteMessageHelper.getInstance().sendRemoteMessage("remote_fca_message", msg);
        }
    }
}
