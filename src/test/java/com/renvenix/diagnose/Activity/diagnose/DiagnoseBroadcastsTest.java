package com.renvenix.diagnose.Activity.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.diagnose.ui.DiagnoseManager;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.utils.LicenseManager;
import com.renvenix.diagnose.widget.dialog.VinSelectDialog;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnosemodule.service.DiagnoseService;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnose.Activity.diagnose.fragment.SystemScanFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sytevex.SyteVexManager;
import bluetooth3.BluetoothConnector;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import connection.ConnectionManager;
import prefs.PreferenceHelper;
import standin.StandInServer;

/**
 * What the diagnosis screen hears from the rest of the program (DiagnoseActivity.2's
 * receiver): leaving the diagnosis, a remote session launched from the remote start screen, the
 * dongle's and the TPMS gun's links and the Bluetooth drop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DiagnoseBroadcastsTest {
    private Application app;
    private DiagnoseActivity diagnosis;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        PreferenceHelper.getInstance(app).putString("serialNo", "985990001234");
        Intent intent = new Intent(app, DiagnoseActivity.class).putExtra("diagnose_flag", DiagnoseManager.DIAG_FRAGMENT2);
        diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, intent).setup().get();
        idle();
        // The stand-ins' start makes the engine's service bindable; the session binds it.
        StandInServer.start();
        // A session on a package, local (status 0): the running info outlives the screen.
        diagnosis.getRunningInfo().setSoftPackageid("EOBD2");
        diagnosis.getRunningInfo().setDiagnoseStatue(0);
        diagnosis.getDiagnoseSession().bindDiagnoseService(0);
        idle();
        synchronized (DiagnoseService.received) {
            DiagnoseService.received.clear();
        }
    }

    @After
    public void tearDown() {
        // The exit (109) leaves the remote handler's 10 s timeout pending on its Timer thread; cancelled, it
        // does not stop this screen's session (and tell the service dropped) in a later test.
        if (diagnosis.diagTask != null) diagnosis.diagTask.cancelTimeout();
        TestSupport.closeScreens();
        SyteVexManager.getInstance(app).dismissReconnectDialog();
        SyteVexManager.getInstance(app).setReconnectingFlag(false);
        SyteVexManager.getInstance(app).assignDevice(null);
        ConnectionManager.getInstance().getConnectedDevices().clear();
        DiagnoseLogAutoFeedback.setFeedbackFinished(false);
        DiagnoseConstants.driviceConnStatus = false;
    }

    /** A TPMS package whose link is the gun (no diagnose dongle), the gun's connector named gunSerial. */
    private void tpmsSessionOnTheGun(String gunSerial) {
        diagnosis.getRunningInfo().setSoftPackageid("TPMS");
        diagnosis.getRunningInfo().setCarSoftName("TPMS");
        ConnectionManager.getInstance().releaseConnection();
        DiagnoseConstants.DIAGNOSE_LIB_PATH = "TPMS/V1.00";
        SyteVexManager.getInstance(app).assignDevice(new BluetoothConnector(app, false, gunSerial, SyteVexManager.SERIAL_SERVICE_UUID));
    }

    private String latestToast() {
        return ShadowToast.getLatestToast() == null ? null : ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.renvenix.baselib.R.id.toast_text)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private List<Integer> sent() {
        List<Integer> what = new ArrayList<>();
        synchronized (DiagnoseService.received) {
            for (android.os.Message m : DiagnoseService.received) what.add(m.what);
        }
        return what;
    }

    @Test
    public void theExitBroadcastAsksTheEngineToStopTheSession() {
        DiagnoseManager.getInstance().setDiagStarted(true);
        // As the menu page's "not supported" button and the deleted-package sync send it.
        app.sendBroadcast(new Intent("com.renvenix.diagnose.exit"));
        idle();
        assertTrue(sent().toString(), sent().contains(52));
    }

    @Test
    public void theFullScanPagesStopButtonAsksBeforeLeaving() {
        // A full scan (input type 5) of the demo package opens the system scan page.
        DiagnoseConstants.DIAG_INPUT_TYPE = "5";
        try {
            diagnosis.carSerial = "DEMO";
            diagnosis.enterDiagnose("DEMO/V1.00", "EN");
            idle();
        } finally {
            DiagnoseConstants.DIAG_INPUT_TYPE = "0";
        }
        SystemScanFragment page = (SystemScanFragment) diagnosis.getSupportFragmentManager()
                .findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier);
        synchronized (DiagnoseService.received) {
            DiagnoseService.received.clear();
        }
        // The page's stop button (the scan opens the page twice, so the listener is the page's own).
        page.onClick(page.getView().findViewById(com.renvenix.x431.diag.R.id.btn_systemscan_stop));
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(sent().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(com.renvenix.x431.diag.R.id.button1).performClick();
        idle();
        assertTrue(sent().toString(), sent().contains(52));
    }

    @Test
    public void aMissingNativeMethodEndsTheSession() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, DiagnoseActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        app.sendBroadcast(new Intent("NativeMethodNoFind"));
        idle();
        assertTrue(sent().toString(), sent().contains(52));
        // The session is released: its running info starts again without the package.
        assertEquals(null, diagnosis.getRunningInfo().getSoftPackageid());
    }

    @Test
    public void theRemoteStartScreensLaunchStartsARemoteSessionOnceWithItsServer() {
        RemoteDiagRunningInfo info = new RemoteDiagRunningInfo();
        Bundle server = new Bundle();
        server.putString("remote_sn", "985990007777");
        info.setInfo(server);
        Intent launch = new Intent("LaunchRemoteDiag").putExtra("RemoteDiagInfo", info);
        app.sendBroadcast(launch);
        idle();
        assertEquals(1, diagnosis.getRunningInfo().getDiagnoseStatue());
        assertEquals("985990007777", diagnosis.getRemoteRunningInfo().getOtherUseID());
        app.sendBroadcast(launch);
        idle();
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.renvenix.baselib.R.id.toast_text);
        assertEquals(app.getString(com.evratix.common.R.string.remotediagnoseconnected), toast.getText().toString());
    }

    @Test
    public void aDownloadedBinWithTheLicenceCheckOnButNoPackageEndsWithTheCheckFailure() {
        PreferenceHelper.getInstance(app).putBoolean("tcar_isneed_check_license", true);
        LicenseManager.getInstance(app).licenseData = "0A0B";
        diagnosis.carSerial = "";
        app.sendBroadcast(new Intent("JumpDownloadBin"));
        idle();
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(com.renvenix.x431.diag.R.id.dialog_message);
        assertEquals(app.getString(com.evratix.common.R.string.tcar_connector_check_failed), message.getText().toString());
        // The failed check's licence data is not kept for the next check.
        assertEquals(null, LicenseManager.getInstance(app).licenseData);
    }

    @Test
    public void aFailedUsbLinkIsToldAsAToast() {
        ConnectionManager.getInstance().setLinkMode(3);
        app.sendBroadcast(new Intent("DPUDeviceConnectFail").putExtra("message", "The dongle did not answer"));
        idle();
        ConnectionManager.getInstance().setLinkMode(ConnectionManager.LINK_BLUETOOTH);
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.renvenix.baselib.R.id.toast_text);
        assertEquals("The dongle did not answer", toast.getText().toString());
    }

    @Test
    public void aFailedWifiLinkIsToldInADialogWithItsTitleAboveItsMessageAndOnlyItsButtonOnItsOwnBackground() {
        ConnectionManager.getInstance().setLinkMode(1);
        app.sendBroadcast(new Intent("DPUDeviceConnectFail").putExtra("message", "The dongle did not answer"));
        idle();
        ConnectionManager.getInstance().setLinkMode(ConnectionManager.LINK_BLUETOOTH);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.View decor = dialog.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), 0);
        decor.layout(0, 0, 480, decor.getMeasuredHeight());
        android.view.View title = dialog.findViewById(com.renvenix.x431.diag.R.id.tv_title);
        android.view.View message = dialog.findViewById(com.renvenix.x431.diag.R.id.dialog_message);
        int[] titleAt = new int[2], messageAt = new int[2];
        title.getLocationInWindow(titleAt);
        message.getLocationInWindow(messageAt);
        assertTrue(title.isShown() && message.isShown() && titleAt[1] < messageAt[1]);
        assertTrue(dialog.findViewById(com.renvenix.x431.diag.R.id.button1).isShown());
        for (int id : new int[] {com.renvenix.x431.diag.R.id.button2, com.renvenix.x431.diag.R.id.button3,
                com.renvenix.x431.diag.R.id.img_msg, com.renvenix.x431.diag.R.id.dialog_warnning}) {
            assertTrue(!dialog.findViewById(id).isShown());
        }
        android.view.View root = ((android.view.ViewGroup) decor.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(android.graphics.PixelFormat.OPAQUE, root.getBackground().getOpacity());
    }

    @Test
    public void theGunsLinkKeepsItsSerialAndStartsTheTpmsSession() {
        tpmsSessionOnTheGun("TPMS00009999");
        int before = sent().size();
        app.sendBroadcast(new Intent("DPUDeviceConnectSuccess"));
        idle();
        assertEquals("TPMS00009999", PreferenceHelper.getInstance(app).getString("SyteVexSerialNo"));
        assertEquals(1, ConnectionManager.getInstance().getConnectedDevices().size());
        assertTrue(sent().toString(), sent().size() > before);
    }

    @Test
    public void aReconnectedGunIsToldAndTheSessionGoesOn() {
        tpmsSessionOnTheGun("TPMS00009999");
        SyteVexManager.getInstance(app).setReconnectingFlag(true);
        app.sendBroadcast(new Intent("DPUDeviceConnectSuccess"));
        idle();
        assertEquals(app.getString(com.evratix.common.R.string.bluetooth_connect_success), latestToast());
        assertTrue(!SyteVexManager.getInstance(app).isReconnecting());
        assertTrue(sent().toString(), sent().isEmpty());
    }

    @Test
    public void aFailedGunLinkIsLeftToTheGunManager() {
        tpmsSessionOnTheGun("TPMS00009999");
        SyteVexManager.getInstance(app).setReconnectingFlag(true);
        SyteVexManager.getInstance(app).showReconnectDialog(diagnosis, "reconnecting");
        ConnectionManager.getInstance().setLinkMode(3);
        app.sendBroadcast(new Intent("DPUDeviceConnectFail").putExtra("message", "The gun did not answer"));
        idle();
        ConnectionManager.getInstance().setLinkMode(ConnectionManager.LINK_BLUETOOTH);
        assertTrue(!SyteVexManager.getInstance(app).reconnectDialog.isShowing());
        assertEquals(null, latestToast());
    }

    @Test
    public void theAdapterSwitchedOffTellsTheEngineTheLinkWent() {
        DiagnoseConstants.driviceConnStatus = true;
        app.sendBroadcast(new Intent("android.bluetooth.adapter.action.STATE_CHANGED").putExtra("android.bluetooth.adapter.extra.STATE", 10));
        idle();
        assertTrue(sent().toString(), sent().contains(25));
    }

    @Test
    public void theGunsBluetoothDropReconnectsTheGun() {
        tpmsSessionOnTheGun("TPMS00009999");
        DiagnoseLogAutoFeedback.setFeedbackFinished(true);
        PreferenceHelper.getInstance(app).putString("SyteVexSerialNo", "TPMS00009999");
        PreferenceHelper.getInstance(app).putString("bluetooth_name_sytevex", "TPMS00009999");
        PreferenceHelper.getInstance(app).putString("bluetooth_address_sytevex", "00:11:22:33:44:77");
        android.bluetooth.BluetoothDevice gun = org.robolectric.shadows.ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
        shadowOf(gun).setName("TPMS00009999");
        app.sendBroadcast(new Intent("android.bluetooth.device.action.ACL_DISCONNECTED").putExtra("android.bluetooth.device.extra.DEVICE", gun));
        idle();
        assertTrue(SyteVexManager.getInstance(app).isReconnecting());
    }

    @Test
    public void theDonglesLinkBackInTheBackgroundClosesTheReconnectDialog() {
        DiagnoseLogAutoFeedback.setFeedbackFinished(true);
        diagnosis.setDiagnosing(true);
        diagnosis.getRunningInfo().setSerialNum("985990001234");
        if (diagnosis.exitDialog != null) diagnosis.exitDialog.dismiss();
        diagnosis.showReconnectDialog();
        assertTrue(diagnosis.exitDialog.isShowing());
        app.sendBroadcast(new Intent("DPUDeviceConnectSuccessBackground").putExtra("deviceName", "985990001234"));
        idle();
        assertTrue(!diagnosis.exitDialog.isShowing());
    }

    @Test
    public void theLinkLostWhileTheFirmwareIsCheckedEndsTheSession() {
        app.sendBroadcast(new Intent("DownloadBin_DisConnBluetooth"));
        idle();
        assertTrue(sent().toString(), sent().contains(25));
        assertEquals(null, diagnosis.getRunningInfo().getSoftPackageid());
    }

    @Test
    public void leavingARunningDiagnosisPlaysTheExitSound() {
        diagnosis.initDiagnoseHandler();
        diagnosis.getRunningInfo().setDiagnoseStatue(2);
        app.sendBroadcast(new Intent("com.renvenix.diagnose.exit"));
        idle();
        shadowOf(diagnosis.exitSoundPool).notifyResourceLoaded(com.renvenix.x431.diag.R.raw.diagnose_exit, true);
        assertTrue(shadowOf(diagnosis.exitSoundPool).wasResourcePlayed(com.renvenix.x431.diag.R.raw.diagnose_exit));
    }

    @Test
    public void theRemoteSidesMessageShowsItsTip() {
        app.sendBroadcast(new Intent("remote_message_tip"));
        idle();
        assertEquals(android.view.View.VISIBLE, diagnosis.findViewById(com.renvenix.x431.diag.R.id.remote_message_tip).getVisibility());
    }

    @Test
    public void aCloudDiagnosisByVinOpensTheCarSearchAsACloudDiagnosis() {
        // No session runs (a running one ignores it).
        com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback.setSendingFeedback(false);
        try {
            app.sendBroadcast(new Intent("LaunchCloudDiag").putExtra("VIN", "LSVAA4182E2777777"));
            idle();
            assertTrue(DiagnoseConstants.isCloudDiagnose);
            Intent search = shadowOf(app).getNextStartedActivity();
            assertEquals("AUTOSEARCH", search.getStringExtra("softpackageid"));
            assertEquals("LSVAA4182E2777777", search.getStringExtra("vin_scan"));
        } finally {
            DiagnoseConstants.isCloudDiagnose = false;
        }
    }

    @Test
    public void aStartWithoutVersionChoiceOnAMissingPackageResetsTheSessionAndSaysSo() {
        app.sendBroadcast(new Intent("startDiagnoseWithoutSelectVersion").putExtra("softpackageid", "NOSUCHCAR")
                .putExtra("carname", "No such car"));
        idle();
        assertEquals(null, diagnosis.getRunningInfo().getSoftPackageid());
        assertEquals("NOSUCHCAR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCarSearchAnswerOffersTheCarsFoundToChooseFrom() {
        // Outside the smart diagnosis page, with no page listening for the search.
        DiagnoseManager.getInstance().setDiagnoseType("");
        diagnosis.setDiagnoseCallback(null);
        app.sendBroadcast(new Intent("CT_HEAD_RET_READVINCVN").putExtra("RET_AutoSearchSetArgs",
                "VIN:LSVAA4182E2123456}SupNum:2}SoftId:BENZ}Mode:C200}Year:2019}SoftId:BMW}Mode:X5}Year:2020}"));
        idle();
        assertEquals("LSVAA4182E2123456", diagnosis.autoSearchResult.getVin());
        VinSelectDialog picker = (VinSelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(2, picker.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aReadVinIsTheVinOfTheDiagnosisTheVinStarts() {
        DiagnoseManager.getInstance().setDiagnoseType("");
        app.sendBroadcast(new Intent("CT_HEAD_RET_READVINCVN").putExtra("VINCVN", "{VIN:LSVAA4182E2654321}{CVN:C2}{SoftID:DEMO}"));
        idle();
        try {
            app.sendBroadcast(new Intent("VIN_START_DIAG").putExtra("softPackageid", "DEMO").putExtra("carName", "Demo")
                    .putExtra("path", "DEMO/V1.00").putExtra("language", "EN").putExtra("serialNo", "985990001234"));
            idle();
            assertEquals("5", DiagnoseConstants.DIAG_INPUT_TYPE);
        } finally {
            DiagnoseConstants.DIAG_INPUT_TYPE = "0";
        }
        assertEquals("LSVAA4182E2654321", diagnosis.getRunningInfo().getVin());
        assertEquals("DEMO", diagnosis.getRunningInfo().getSoftPackageid());
        assertTrue(sent().toString(), sent().contains(1));
    }

    @Test
    public void theOtherSidesCarInformationBecomesTheSessionsCar() throws Exception {
        android.os.Message message = android.os.Message.obtain(null, 102);
        message.getData().putString("vehicle_info", "{\"vin\":\"LSVAA4182E2111111\",\"serialNo\":\"985990001234\"}");
        diagnosis.getReplyMessenger().send(message);
        idle();
        assertEquals("LSVAA4182E2111111", DiagnoseManager.getInstance().getCarInfo().getVin());
    }

    @Test
    public void aMissingCarSoftwareIsReported() {
        StatisticsUtils.clear();
        app.sendBroadcast(new Intent("NativeSoNotFind").putExtra("softPath", "/sdcard/diag/EOBD2/V1.00"));
        idle();
        String points = StatisticsUtils.getAllClicksJson();
        assertTrue(points, points.contains("key_missing_software") && points.contains("EOBD2"));
    }

    @Test
    public void theScreenOpensOnAndroid14AndOnlyTheAppReachesItsActions() {
        // Android 14 refuses a receiver of the app's own actions that says not whether other apps reach it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        DiagnoseActivity screen;
        try {
            screen = Robolectric.buildActivity(DiagnoseActivity.class, new Intent(app, DiagnoseActivity.class)
                    .putExtra("diagnose_flag", DiagnoseManager.DIAG_FRAGMENT2)).setup().get();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        int flags = -1;
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver == screen.actionReceiver) flags = receiver.flags;
        }
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flags);
    }
}
