package com.renvenix.diagnose.module.FCAModel;

import android.content.Context;

import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.common.bean.FcaBean;
import com.evratix.thinksnsplus.data.source.newRemote.HelpClient;
import com.renvenix.diagnosemodule.BasicFCADataBean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import prefs.PreferenceHelper;

/**
 * The European FCA web authorisation (FCA_EAWEB) client of FCALogic: login, the Level 3
 * certificate, signed challenge and ECU track report, and the device's FCA validity time.
 * The tree holds no address or message form of that web service, so every request but the
 * validity time answers through its callback as failed: what -1 and no data (FCALogic then shows
 * its error or skip dialog). The validity time is the one the tree asks the app's server for.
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

    /**
     * Answers the validity end in seconds; 0 when the device has none. This is the device's FCA
     * validity time of the Me tab's FCA page (HelpClient.getFcaTime, on the base URL setting), for
     * the stored serial; a failed or refused query answers 0.
     */
    public void queryValidityTime(ResponseCallback callback) {
        String sn = PreferenceHelper.getInstance(context).getString("serialNo", "");
        new Thread(() -> {
            try {
                HelpClient client = HttpClientModule.getRetrofit().create(HelpClient.class);
                FcaBean bean = (FcaBean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> client.getFcaTime(sn, continuation));
                callback.onEvent(bean.isSuccess() ? 0 : RESULT_FAILED, bean.isSuccess() ? bean.getResult() : 0L);
            } catch (Exception e) {
                callback.onEvent(RESULT_FAILED, 0L);
            }
        }).start();
    }
}
