package com.renvenix.diagnose.activity.blackbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.activity.blackbox.datastream.BlackBoxDatastreamSelectActivity;
import com.renvenix.diagnose.activity.blackbox.segmentationsync.SegmentationSyncActivity;
import com.renvenix.diagnose.activity.blackbox.upload.BlackBoxUploadActivity;
import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.bean.diagnose.DsBean;
import com.renvenix.diagnose.module.dao.BlackBoxDataManager;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import bluetooth3.BluetoothConnection;
import standin.DongleStandIn;

/**
 * Black-box upload (its opener, app.di.BlackBoxMainFragment, is hosted by no screen, so it starts by name):
 * with no dongle connected, retrieving opens the connect screen; once the dongle is connected, the recording it
 * keeps is read record by record (2901 03) and saved as one black-box record with the car's VIN and data stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class BlackBoxUploadTest {

    /** The retrieve button set up the dongle link manager on this test's application, the saved records a database on it: release both. */
    @After
    public void tearDown() {
        com.renvenix.diagnose.utils.DeviceConnectManager.instance.release();
        BlackBoxDataManager.instance = null;
    }

    /** The record head: type, "LAUNCH", the data length, a byte, the VIN, a byte, the PID count (1), 8 flag bytes. */
    private static byte[] head(String vin) {
        byte[] b = new byte[39];
        System.arraycopy("LAUNCH".getBytes(StandardCharsets.US_ASCII), 0, b, 1, 6);
        b[10] = 0x0C;
        System.arraycopy(vin.getBytes(StandardCharsets.US_ASCII), 0, b, 12, 17);
        b[30] = 0x01;
        return b;
    }

    /** A data group: content length 6 (the speed in km/h, then the time stamp), padded to 4 bytes. */
    private static byte[] group(int speed, int time) {
        return new byte[]{0x00, 0x00, 0x06, 0x0D, (byte) speed, (byte) (time >> 24), (byte) (time >> 16), (byte) (time >> 8), (byte) time, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    }

    /** The recording's end: a byte, then "RECORD END". */
    private static byte[] end() {
        byte[] b = new byte[11];
        System.arraycopy("RECORD END".getBytes(StandardCharsets.US_ASCII), 0, b, 1, 10);
        return b;
    }

    /** With no dongle connected, retrieving on the page opens the connect screen, which connects the paired dongle. */
    private static DongleStandIn connectFrom(android.app.Activity page, byte[]... recording) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.signedInWithBluetooth(app);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(device).setName("985990001234");
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        DongleStandIn dongle = new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        Collections.addAll(dongle.blackBox, recording);

        TestSupport.resetTapGuards();
        page.findViewById(R.id.btn_upload_retrieve).performClick();
        Intent toConnect = shadowOf(app).getNextStartedActivity();
        assertEquals(BluetoothActivity.class.getName(), toConnect.getComponent().getClassName());

        // The connect screen lists the paired dongle and connects to it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        BluetoothActivity connect = Robolectric.buildActivity(BluetoothActivity.class, toConnect).setup().get();
        connect.findViewById(com.renvenix.x431.diag.R.id.btn_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = connect.findViewById(com.renvenix.x431.diag.R.id.listview_show);
        list.performItemClick(list.getChildAt(0), 0, 0);
        dongle.start();
        TestSupport.await(() -> DiagnoseConstants.driviceConnStatus);
        return dongle;
    }

    @Test
    public void theDonglesRecordingIsReadAndSaved() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BlackBoxUploadActivity page = Robolectric.buildActivity(BlackBoxUploadActivity.class).setup().get();
        connectFrom(page, head("WAUZZZ8K9BA012345"), group(60, 0x65000010), end());

        TestSupport.resetTapGuards();
        page.findViewById(R.id.btn_upload_retrieve).performClick();
        TestSupport.await(page::isFinishing);
        List<BlackBoxDataBean> saved = BlackBoxDataManager.getInstance(app).loadBlackBoxData(null);
        assertEquals(1, saved.size());
        assertEquals("WAUZZZ8K9BA012345", saved.get(0).getVin());
        assertEquals(String.valueOf(0x65000010L), saved.get(0).getTime());
        DsBean speed = saved.get(0).getDsLists().get(0).get(0);
        assertEquals("km/h", speed.getUnit());
        assertTrue(speed.getValue(), speed.getValue().startsWith("60"));
    }

    /** A recorded freeze-frame fault code (PID 02, 01 23) is saved as the whole code, P0123. */
    @Test
    public void aRecordedFaultCodeIsSavedWithAllFourDigits() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        byte[] faultCode = {0x00, 0x00, 0x07, 0x02, 0x01, 0x23, 0x65, 0x00, 0x00, 0x10, (byte) 0xFF, (byte) 0xFF};
        BlackBoxUploadActivity page = Robolectric.buildActivity(BlackBoxUploadActivity.class).setup().get();
        connectFrom(page, head("WAUZZZ8K9BA097531"), faultCode, end());

        TestSupport.resetTapGuards();
        page.findViewById(R.id.btn_upload_retrieve).performClick();
        TestSupport.await(page::isFinishing);
        List<BlackBoxDataBean> saved = BlackBoxDataManager.getInstance(app).loadBlackBoxData(null);
        assertEquals("P0123", saved.get(0).getDsLists().get(0).get(0).getValue());
    }

    /** A read record holding a padded group, a group of a whole number of 4 bytes (engine speed and speed) and another group is saved with all three. */
    @Test
    public void aRecordWithAnUnpaddedGroupBetweenTwoGroupsIsSavedWhole() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        byte[] unpadded = {0x00, 0x00, 0x09, 0x0C, 0x0B, (byte) 0xB8, 0x0D, 70, 0x65, 0x00, 0x00, 0x20};
        java.io.ByteArrayOutputStream record = new java.io.ByteArrayOutputStream();
        record.write(group(60, 0x65000010));
        record.write(unpadded);
        record.write(group(80, 0x65000030));
        BlackBoxUploadActivity page = Robolectric.buildActivity(BlackBoxUploadActivity.class).setup().get();
        connectFrom(page, head("WAUZZZ8K9BA036925"), record.toByteArray(), end());

        TestSupport.resetTapGuards();
        page.findViewById(R.id.btn_upload_retrieve).performClick();
        TestSupport.await(page::isFinishing);
        List<List<DsBean>> groups = BlackBoxDataManager.getInstance(app).loadBlackBoxData(null).get(0).getDsLists();
        assertEquals(3, groups.size());
        assertTrue(groups.get(2).get(0).getValue(), groups.get(2).get(0).getValue().startsWith("80"));
    }

    /** A record head that lacks the PID-support bytes is refused: the page reports a failed read and keeps its retrieve button. */
    @Test
    public void aRecordHeadWithoutPidSupportBytesReportsAFailedRead() throws Exception {
        List<android.os.Bundle> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.simple.eventbus.EventBus.getDefault().register(new Object() {
            @org.simple.eventbus.Subscriber(mode = org.simple.eventbus.ThreadMode.POST)
            void on(com.evratix.baseproject.eventbus.CommonEvent<?> event) {
                if (event.getEventType() == 64) results.add((android.os.Bundle) event.getData());
            }
        });
        BlackBoxUploadActivity page = Robolectric.buildActivity(BlackBoxUploadActivity.class).setup().get();
        connectFrom(page, java.util.Arrays.copyOf(head("WAUZZZ8K9BA013579"), 32), group(60, 0x65000010));

        TestSupport.resetTapGuards();
        page.findViewById(R.id.btn_upload_retrieve).performClick();
        TestSupport.await(() -> !results.isEmpty());
        assertEquals(false, results.get(0).getBoolean("result"));
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.btn_upload_retrieve).getVisibility());
    }

    /**
     * The data stream selection (as segment sync opens it) resets the kept start time; a recording read afterwards
     * whose first group has no time stamp takes that start time (0) and is saved.
     */
    @Test
    public void aRecordingWithoutTimeStampAfterTheSelectionIsSavedAtTheResetStartTime() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(BlackBoxDatastreamSelectActivity.class).setup();
        BlackBoxUploadActivity page = Robolectric.buildActivity(BlackBoxUploadActivity.class).setup().get();
        connectFrom(page, head("WAUZZZ8K9BA067890"), group(60, 0), end());

        TestSupport.resetTapGuards();
        page.findViewById(R.id.btn_upload_retrieve).performClick();
        TestSupport.await(page::isFinishing);
        List<BlackBoxDataBean> saved = BlackBoxDataManager.getInstance(app).loadBlackBoxData(null);
        assertEquals(1, saved.size());
        assertEquals("0", saved.get(0).getTime());
    }

    /**
     * Segment sync (started by name, nothing opens it): once the dongle connects, the page switches it to mode 05,
     * ends the recording (2901 02), reads it, saves the segment with the VIN and start time and opens the data
     * stream selection, which lists the recorded streams; its share button uploads the recording and opens the share page.
     */
    @Test
    public void theSegmentSyncSavesTheRecordingOnConnectAndOpensTheSelection() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SegmentationSyncActivity page = Robolectric.buildActivity(SegmentationSyncActivity.class).setup().get();
        connectFrom(page, head("WAUZZZ8K9BA054321"), group(60, 0x65000010), group(70, 0x65000020));

        TestSupport.await(page::isFinishing);
        List<BlackBoxDataBean> saved = BlackBoxDataManager.getInstance(app).loadBlackBoxData(null);
        assertEquals(1, saved.size());
        assertEquals("WAUZZZ8K9BA054321", saved.get(0).getVin());
        assertEquals(String.valueOf(0x65000010L), saved.get(0).getTime());
        List<List<DsBean>> segment = saved.get(0).getDsLists();
        assertTrue(segment.get(segment.size() - 1).get(0).getValue().startsWith("70"));
        Intent toSelect = shadowOf(app).getNextStartedActivity();
        assertEquals(BlackBoxDatastreamSelectActivity.class.getName(), toSelect.getComponent().getClassName());
        // The selection lists the recording's data streams (here the speed) to pick from.
        BlackBoxDatastreamSelectActivity select = Robolectric.buildActivity(BlackBoxDatastreamSelectActivity.class, toSelect).setup().get();
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) select.findViewById(R.id.rv_datastream_select)).getAdapter().getItemCount());

        // Its share button uploads the recording as read, then opens the share page with the kept record's link.
        select.findViewById(com.evratix.baseproject.R.id.tv_toolbar_right).performClick();
        Intent share = TestSupport.awaitNext(select);
        assertEquals(com.evratix.baseproject.share.activity.SystemShareActivity.class.getName(), share.getComponent().getClassName());
        List<com.google.gson.JsonObject> kept = standin.VehicleCloudStandIn.received("blackBox");
        assertTrue(share.getStringExtra("url"), share.getStringExtra("url").contains("/diagnose_record_id/" + kept.size() + "/"));
        assertTrue(kept.get(kept.size() - 1).get("file").getAsString().contains("4C41554E4348"));
    }

    /** A recording of one group is saved by segment sync as a segment holding that group. */
    @Test
    public void theSegmentSyncSavesARecordingOfOneGroup() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SegmentationSyncActivity page = Robolectric.buildActivity(SegmentationSyncActivity.class).setup().get();
        connectFrom(page, head("WAUZZZ8K9BA024680"), group(60, 0x65000010), end());

        TestSupport.await(page::isFinishing);
        List<BlackBoxDataBean> saved = BlackBoxDataManager.getInstance(app).loadBlackBoxData(null);
        assertEquals(1, saved.size());
        assertEquals("WAUZZZ8K9BA024680", saved.get(0).getVin());
        assertTrue(saved.get(0).getDsLists().get(0).get(0).getValue().startsWith("60"));
    }
}
