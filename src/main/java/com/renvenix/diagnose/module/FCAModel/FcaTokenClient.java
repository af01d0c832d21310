package com.renvenix.diagnose.module.FCAModel;

import android.content.Context;

import com.renvenix.diagnosemodule.BasicFCADataBean;

/**
 * The European FCA web authorisation (FCA_EAWEB) client of FCALogic: login, the Level 3
 * certificate, signed challenge and ECU track report, and the device's FCA validity time.
 * The tree holds no address or message form of that web service, so every request answers
 * through its callback as failed: what -1 and no data (FCALogic then shows its error or skip
 * dialog), and the validity time 0 (not activated, FCALogic opens the payment page).
 */
public class FcaTokenClient {
    public static final int RESULT_FAILED = -1;

    private final Context context;

    public FcaTokenClient(Context context) {
        this.context = context;
    }

    public void loginByLaunch(String userName, String password, boolean remember, ResponseCallback callback) {
        callback.onEvent(RESULT_FAILED, null);
    }

    public void requestLevel3AuthCert(BasicFCADataBean bean, ResponseCallback callback) {
        callback.onEvent(RESULT_FAILED, null);
    }

    public void requestLevel3SignedChallenge(BasicFCADataBean bean, long issuedAt, long expiryTime, long notBeforeTime, ResponseCallback callback) {
        callback.onEvent(RESULT_FAILED, null);
    }

    public void reportEcuResponse(BasicFCADataBean bean, long issuedAt, long expiryTime, long notBeforeTime, ResponseCallback callback) {
        callback.onEvent(RESULT_FAILED, null);
    }

    /** Answers the validity end in seconds; 0 when the device has none. */
    public void queryValidityTime(ResponseCallback callback) {
        callback.onEvent(RESULT_FAILED, 0L);
    }
}
