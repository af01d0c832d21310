package com.renvenix.diagnose.module.FCAModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.google.gson.JsonObject;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseServiceController;
import com.renvenix.diagnose.module.FCAModel.wrapper.CommonUtils;
import com.renvenix.diagnose.widget.dialog.BuyFcaDialog;
import com.renvenix.diagnose.widget.dialog.FcaLoginDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.BasicFCADataBean;
import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.service.DiagnoseService;
import com.renvenix.x431.diag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.diagnose.ui.DiagnoseManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import prefs.PreferenceHelper;
import standin.FcaAutoAuthApi;
import standin.FcaBridgeServer;
import standin.StandInServer;

/**
 * The secure gateway unlock of an FCA car, as the diagnosis engine asks for it during a session: the
 * sign-in dialog, then in America the AutoAuth gateway's OEM buffer and its answer to the ECU's
 * challenge, in Europe the bridge's certificate for the frames the ECUs answered and its signature of the
 * gateway's challenge; each handed back to the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class FcaUnlockTest {
    private static final String VIN = "1C4PJMDS1FW500057";
    private int seen;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A diagnosis session whose engine service is bound, as DiagnoseActivity runs it. */
    private DiagnoseServiceController session(Application app) {
        DiagnoseActivity diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, new Intent(app, DiagnoseActivity.class)
                .putExtra("diagnose_flag", DiagnoseManager.DIAG_FRAGMENT2)).setup().get();
        idle();
        diagnosis.getDiagnoseSession().bindDiagnoseService(0);
        idle();
        synchronized (DiagnoseService.received) {
            seen = DiagnoseService.received.size();
        }
        return diagnosis.getDiagnoseSession();
    }

    private static ArrayList<BasicBean> fca(int funType, String vin, String policy, String uuid, String hex) {
        BasicFCADataBean bean = new BasicFCADataBean();
        bean.setFunType(funType);
        bean.setVin(vin);
        bean.setPolicyType(policy);
        bean.setHexUUID(uuid);
        bean.setSgwSn("SGW-7");
        bean.setHexCertificate(hex);
        ArrayList<BasicBean> records = new ArrayList<>();
        records.add(bean);
        return records;
    }

    /** The next FCA command ("82") the app sends the engine. */
    private byte[] nextToEngine() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (DiagnoseService.received) {
                while (seen < DiagnoseService.received.size()) {
                    Message m = DiagnoseService.received.get(seen++);
                    if ("82".equals(m.getData().getString("type"))) return m.getData().getByteArray("cmd");
                }
            }
            Thread.sleep(50);
            idle();
        }
        throw new AssertionError("nothing sent to the engine");
    }

    private static String text(byte[] certificateCommand) {
        return new String(certificateCommand, 6, certificateCommand.length - 6, StandardCharsets.UTF_8);
    }

    /** The program's start (which fetches the config table's addresses) to Home, then a session on a car of that VIN. */
    private DiagnoseServiceController session() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StandInServer.start();
        Robolectric.buildActivity(HomeActivity.class, TestSupport.launched(app)).setup();
        idle();
        DiagnoseServiceController session = session(app);
        DiagnoseManager.getInstance().loadCarInfoFromJson("{\"serialNo\":\"985990001234\",\"vin\":\"" + VIN + "\"}");
        return session;
    }

    /**
     * The engine asks for the unlock (sub mode 1); the user signs in on the dialog that opens, after picking
     * the region's row in its list (none: the dialog offers one region).
     */
    private void signIn(DiagnoseServiceController session, int regionRow, String user, String password) {
        session.dispatchFcaData("0", "0", fca(1, VIN, "", "", ""));
        idle();
        FcaLoginDialog login = (FcaLoginDialog) ShadowDialog.getLatestDialog();
        if (regionRow >= 0) {
            login.regionSelect.showDropDown();
            ListView regions = login.regionSelect.listView;
            regions.performItemClick(regions.getAdapter().getView(regionRow, null, regions), regionRow, regionRow);
        }
        idle();
        // Each button says what it does, and the account and password fields and the message take room on the screen.
        assertEquals(login.getContext().getString(R.string.ok), ((Button) login.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals(login.getContext().getString(R.string.skip), ((Button) login.findViewById(R.id.btn_skip)).getText().toString());
        assertTrue(login.findViewById(R.id.edit_fca_account).getHeight() > 0 && login.findViewById(R.id.edit_fca_password).getHeight() > 0);
        View message = login.findViewById(R.id.tv_message);
        assertTrue(message.getVisibility() != View.VISIBLE || message.getHeight() > 0);
        ((EditText) login.findViewById(R.id.edit_fca_account)).setText(user);
        ((EditText) login.findViewById(R.id.edit_fca_password)).setText(password);
        TestSupport.resetTapGuards();
        login.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void signsInThenHandsTheEngineTheGatewaysBufferAndAnswer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String base = StandInServer.start();
        TestSupport.post(base + "autoauth/register", "username", "tech01", "password", "s3cret");
        // An address in America: the sign-in offers the American service alone.
        PreferenceHelper.getInstance(app).putString("ip_data", "0");
        DiagnoseServiceController session = session();

        signIn(session, -1, "tech01", "s3cret");
        // Signed in (1), region America (1).
        assertArrayEquals(new byte[]{0, 0, 2, 1, 1}, nextToEngine());

        session.dispatchFcaData("0", "0", fca(2, VIN, "POLICY-2", "ECU-UUID-3", ""));
        String buffer = text(nextToEngine());
        JsonObject sent = FcaAutoAuthApi.initiated.get(FcaAutoAuthApi.initiated.size() - 1);
        assertEquals("ECU-UUID-3", sent.get("ecuPKIUUID").getAsString());
        assertEquals("POLICY-2", sent.get("policyType").getAsString());
        assertEquals("985990001234", sent.get("toolSerial").getAsString());
        // The tool's UUIDs, which the app asks of its user service.
        assertEquals(FcaAutoAuthApi.TOOL_MFG_UUID, sent.get("toolMfgUUID").getAsString());
        assertEquals(FcaAutoAuthApi.oemBuffer(sent), buffer);

        // The ECU's challenge, "CHALLENGE" in hex.
        session.dispatchFcaData("0", "0", fca(3, VIN, "", "", "4348414C4C454E4745"));
        assertEquals(FcaAutoAuthApi.challengeResponse(buffer, "CHALLENGE"), text(nextToEngine()));
    }

    @Test
    public void aBinaryEcuChallengeReachesTheGatewayByteForByte() throws Exception {
        String base = StandInServer.start();
        TestSupport.post(base + "autoauth/register", "username", "tech04", "password", "s3cret");
        PreferenceHelper.getInstance(ApplicationProvider.getApplicationContext()).putString("ip_data", "0");
        DiagnoseServiceController session = session();
        signIn(session, -1, "tech04", "s3cret");
        nextToEngine();
        session.dispatchFcaData("0", "0", fca(2, VIN, "POLICY-2", "ECU-UUID-3", ""));
        nextToEngine();

        // A random challenge, with bytes of 0x80 and above that are no UTF-8.
        session.dispatchFcaData("0", "0", fca(3, VIN, "", "", "43A1FF80C3"));
        nextToEngine();
        JsonObject kept = FcaAutoAuthApi.initiated.get(FcaAutoAuthApi.initiated.size() - 1);
        assertArrayEquals(new byte[]{0x43, (byte) 0xA1, (byte) 0xFF, (byte) 0x80, (byte) 0xC3},
                kept.get("ecuChallenge").getAsString().getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aRefusedSignInShowsTheServicesErrorAndSkippingTellsTheEngine() throws Exception {
        String base = StandInServer.start();
        TestSupport.post(base + "autoauth/register", "username", "tech03", "password", "right");
        PreferenceHelper.getInstance(ApplicationProvider.getApplicationContext()).putString("ip_data", "0");
        DiagnoseServiceController session = session();

        signIn(session, -1, "tech03", "wrong");
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof MessageDialog); i++) {
            Thread.sleep(50);
            idle();
        }
        MessageDialog error = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("AutoAuth errorCode 401 : ", error.getmContentMessage().getText().toString().substring(0, 25));
        error.findViewById(R.id.button2).performClick();
        // Skipped (2), region America (1).
        assertArrayEquals(new byte[]{0, 0, 2, 2, 1}, nextToEngine());
    }

    @Test
    public void inEuropeTheBridgeCertifiesTheEcusFramesAndSignsTheGatewaysChallenge() throws Exception {
        // An address outside America: the sign-in offers America and Europe.
        PreferenceHelper.getInstance(ApplicationProvider.getApplicationContext()).putString("ip_data", "1");
        TestSupport.post(FcaBridgeServer.stsUrl().replace("services/trust/13/usernamemixed", "register"), "username", "tech02", "password", "eu-pass");
        DiagnoseServiceController session = session();

        signIn(session, 1, "tech02", "eu-pass");
        assertArrayEquals(new byte[]{0, 0, 2, 1, 2}, nextToEngine());

        // The engine asks for the frames to send the car's ECUs (sub mode 4) ...
        session.dispatchFcaData("0", "0", fca(4, VIN, "", "", ""));
        byte[] framesCommand = nextToEngine();
        List<byte[]> frames = new ArrayList<>();
        ArrayList<BasicBean> answers = fca(5, VIN, "", "", "");
        for (int i = 5, n = 0; n < framesCommand[4]; n++, i += 2 + framesCommand[i + 1]) {
            frames.add(Arrays.copyOfRange(framesCommand, i + 2, i + 2 + framesCommand[i + 1]));
            BasicFCADataBean.FCACMDData answer = new BasicFCADataBean.FCACMDData();
            answer.setSn(framesCommand[i]);
            answer.setCmd(String.format("6711%02X", n));
            ((BasicFCADataBean) answers.get(0)).getArrCmdData().add(answer);
        }
        // ... and hands back the ECUs' answers (sub mode 5): the bridge's certificate goes to the engine.
        session.dispatchFcaData("0", "0", answers);
        byte[] certificate = nextToEngine();
        byte[] expected = FcaBridgeServer.certificateFor(FcaBridgeServer.issuedTokens.get("tech02").getBytes(StandardCharsets.UTF_8), VIN, frames);
        assertArrayEquals(new byte[]{0x27, 0x11}, Arrays.copyOfRange(certificate, 6, 8));
        assertArrayEquals(expected, Arrays.copyOfRange(certificate, 8, 8 + expected.length));
        assertEquals(3, frames.size());

        // The gateway's challenge (sub mode 6): the bridge signs it with the session's certificate.
        session.dispatchFcaData("0", "0", fca(6, VIN, "", "", "2712A1B2"));
        byte[] signed = nextToEngine();
        assertArrayEquals(FcaBridgeServer.signatureFor(expected, new byte[]{0x27, 0x12, (byte) 0xA1, (byte) 0xB2}),
                Arrays.copyOfRange(signed, 6, signed.length));
        // The gateway's answer (sub mode 7) is reported to the bridge for that session.
        int tracked = FcaBridgeServer.tracked.size();
        session.dispatchFcaData("0", "0", fca(7, VIN, "", "", "6712C3"));
        assertArrayEquals(new byte[]{0, 0, 1, 0}, nextToEngine());
        assertEquals(tracked + 1, FcaBridgeServer.tracked.size());
    }
    @Test
    public void theMakersOwnEuropeanAccountAsksTheDevicesFcaValidityAndAllowOpensItsOrderPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The user signs in on the app's login screen.
        LoginActivityNew login = TestSupport.loginScreenOf("pia@example.com", "p1234567");
        ((EditText) login.findViewById(com.us.evtavo.R.id.et_complete_input)).setText("pia@example.com");
        ((EditText) login.findViewById(com.us.evtavo.R.id.et_login_password)).setText("p1234567");
        login.findViewById(com.us.evtavo.R.id.bt_login_login).performClick();
        TestSupport.awaitNext(login);
        PreferenceHelper.getInstance(app).putString("ip_data", "1");
        PreferenceHelper.getInstance(app).putString("serialNo", "985990004321");
        // The app's server keeps the device's FCA validity, which ended in 2020.
        TestSupport.post(StandInServer.start() + "api/api/fcaBuyInfo/getFcaValidityTime", "success", "true", "result", "1600000000");
        DiagnoseServiceController session = session();
        signIn(session, 1, "EVTAVO", "any");
        // "Allow" opens the app server's FCA order page, whose address Home's start fetched, for the phone's device and the user.
        String page = allow(app);
        // Expired, not "not activated": the payment page is offered with the validity the server answered.
        android.widget.TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(com.evratix.common.R.string.your_device_has_expired), hint.getText().toString());
        android.view.ViewGroup sheet = (android.view.ViewGroup) hint.getParent();
        assertTrue(sheet.indexOfChild(sheet.findViewById(R.id.btn_allow)) > sheet.indexOfChild(hint));
        assertEquals(StandInServer.baseUrl() + "fca/order?sn=985990004321&token=" + new AuthRepository().getAuthBean().getGoloToken(), page);
        String shown = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        assertTrue(shown, shown.contains("985990004321: unpaid"));
        // Signed out, the page is asked for with no token.
        ((AppApplication) app).clearLoginState();
        signIn(session, 1, "EVTAVO", "any");
        assertTrue(allow(app).endsWith("fca/order?token="));
    }

    @Test
    public void theWrappersDateTextReadsBackAsTheSameTime() {
        Date date = new Date(1600000000000L);
        assertEquals(date, CommonUtils.parseDate(CommonUtils.formatDate(date), "", null, null));
        assertNotNull(CommonUtils.parseDate(CommonUtils.formatNow(), "", null, null));
    }

    /** Waits for the FCA buy dialog and taps "Allow"; answers the page it opens. */
    private static String allow(Application app) throws InterruptedException {
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof BuyFcaDialog); i++) {
            Thread.sleep(50);
            idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        return shadowOf(app).getNextStartedActivity().getStringExtra("web_url");
    }
}
