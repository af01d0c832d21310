package com.renvenix.diagnose.activity.remote;

import static com.evratix.thinksnsplus.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.activity.remote.guide.RemoteGuideActivity;
import com.renvenix.diagnose.activity.remote.start.RemoteStartActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.thinksnsplus.widget.diagnose.VerifyCodeView;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import app.carlist.CarIconManager;
import app.connect.RemoteDiagnoseManager;
import prefs.PreferenceHelper;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.ListView;
import bluetooth3.BluetoothConnection;
import java.util.Collections;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import standin.DongleStandIn;
import standin.ShopOrderApi;
import org.json.JSONObject;
import standin.RemoteDiagApi;
import standin.RemoteRelay;
import standin.StandInServer;
import standin.VehicleCloudStandIn;
import calveno.dao.CloudVinManager;

/**
 * Remote diagnosis: the guide's start button opens the remote start page, whose start button connects
 * the dongle; once the dongle has read the car's VIN and the product service (its address, like the relay
 * lookup's, from the start's config distribution) has found the serial activated, the page asks the server
 * for the car (and the vehicle cloud for its plate and entrance), checks the purchase and shows the six-digit
 * code a technician joins the session with. The page then looks up the relay and its remote socket logs in
 * there; a technician joining with the code is paired with it, which opens the
 * diagnosis, and the technician hanging up ends the session (the page is ready to start again).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class RemoteDiagnosisStartTest {

    /** The digit a code box shows. */
    private static String digit(VerifyCodeView box) {
        return ((android.widget.TextView) box.findViewById(R.id.remote_diagnose_start_verify_code)).getText().toString();
    }

    @Test
    public void startConnectsTheDongleAndShowsTheSessionCode() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Object appGraph = TestSupport.graphOnStandInForEveryHost(app);
        // No diagnosis screen is open: one an earlier test made (never destroyed) would still be registered.
        RemoteDiagnoseManager.getInstance().setRemoteSession(null);
        // So is a dongle an earlier test linked: this test connects its own.
        com.renvenix.diagnosemodule.utils.DiagnoseConstants.driviceConnStatus = false;
        try {
            TestSupport.signedInWithBluetooth(app);
            AuthBean auth = new AuthBean();
            auth.setAccess_token("remote-token");
            auth.setUser_id(5);
            new AuthRepository().saveAuthBean(auth);
            String serial = "985990005555";
            String vin = "WDD2040011A123456";
            PreferenceHelper.getInstance(app).putString("serialNo", serial);
            RemoteDiagApi.vehicle(vin, "BENZ", "C200", "2015");
            // The vehicle cloud knows the car's plate and its Mercedes entrance.
            VehicleCloudStandIn.car(vin, "plate_number", "B-EN 2015", "entranceId", "E-204");
            // The device holds remote diagnosis for the car (a renewal order kept it) and its BENZ software is downloaded.
            TestSupport.post(StandInServer.baseUrl() + "api/v2/makeSaleOrder", "days", "30", "vin", vin,
                    "device_sn", serial, "car_brand", "BENZ");
            CarIcon benz = new CarIcon();
            benz.setSerialNo(serial);
            benz.setSoftPackageId("BENZ");
            benz.setName("BENZ");
            benz.setIsDownload(true);
            CarIconManager.getInstance(app).saveIcon(benz);
            // The dongle was sold and its user activated it (not yet on this phone); it is plugged into the car.
            ShopOrderApi.sell(serial, "11112222", "THINKDIAG MINI");
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(StandInServer.baseUrl() + "api/device/active")
                    .header("Authorization", AppApplication.getAuthToken()).post(new okhttp3.FormBody.Builder()
                            .add("device_sn", serial).add("act_code", "11112222").build()).build()).execute().close();
            BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
            shadowOf(paired).setName(serial);
            ShadowBluetoothSocket socket = shadowOf(paired.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
            DongleStandIn dongle = new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
            dongle.serial = serial;
            dongle.vin = vin;

            // The program's start fetches the config distribution (the product service, the relay lookup).
            TestSupport.launched(app);
            RemoteGuideActivity guide = Robolectric.buildActivity(RemoteGuideActivity.class).setup().get();
            TestSupport.resetTapGuards();
            guide.findViewById(R.id.remote_diagnose_guide_start).performClick();
            Intent toStart = shadowOf(app).getNextStartedActivity();
            assertEquals(RemoteStartActivity.class.getName(), toStart.getComponent().getClassName());
            RemoteStartActivity start = Robolectric.buildActivity(RemoteStartActivity.class, toStart).setup().get();

            TestSupport.resetTapGuards();
            start.findViewById(R.id.remote_diagnose_start).performClick();
            Intent toConnect = shadowOf(app).getNextStartedActivity();
            assertEquals(BluetoothActivity.class.getName(), toConnect.getComponent().getClassName());
            // The connect screen lists the paired dongle and connects it; it reads the car's VIN and the serial is checked.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(paired));
            BluetoothActivity connect = Robolectric.buildActivity(BluetoothActivity.class, toConnect).setup().get();
            connect.findViewById(com.renvenix.x431.diag.R.id.btn_scan).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = connect.findViewById(com.renvenix.x431.diag.R.id.listview_show);
            list.performItemClick(list.getChildAt(0), 0, 0);
            dongle.start();

            VerifyCodeView last = start.findViewById(R.id.remote_start_verify_code_six);
            await(() -> digit(last).length() == 1);
            // The code as the page shows it, box after box.
            StringBuilder code = new StringBuilder();
            android.view.ViewGroup boxes = (android.view.ViewGroup) last.getParent();
            for (int i = 0; i < boxes.getChildCount(); i++) {
                if (boxes.getChildAt(i) instanceof VerifyCodeView) code.append(digit((VerifyCodeView) boxes.getChildAt(i)));
            }
            // The product check's answer is kept: the dongle counts as activated on this phone now.
            assertEquals(serial + "true", PreferenceHelper.getInstance(app).getString("device_serialnum_activation"));
            // On the way the page's car lookup asked the vehicle cloud for the plate (kept with the VIN) and the entrance.
            assertEquals("B-EN 2015", CloudVinManager.getInstance(app).queryByVin(vin).getPlate());
            await(() -> "E-204".equals(com.renvenix.diagnosemodule.utils.DiagnoseConstants.RECORD_AutoEntranceID));
            JsonObject opened = RemoteDiagApi.session(code.toString());
            assertEquals(serial, opened.get("device_sn").getAsString());
            assertEquals(vin, opened.get("vin").getAsString());
            assertEquals("BENZ", opened.get("car_brand").getAsString());

            // The technician joins on the relay the lookup named, with the code; the device's login is passed to him.
            await(() -> RemoteRelay.online(serial));
            PreferenceHelper prefs = PreferenceHelper.getInstance(app);
            try (Socket technician = new Socket(prefs.getString("remote_host_ip"), Integer.parseInt(prefs.getString("remote_host_port")))) {
                DataOutputStream out = new DataOutputStream(technician.getOutputStream());
                byte[] login = ("{\"type\":\"login\",\"code\":\"" + code + "\"}").getBytes(StandardCharsets.UTF_8);
                out.writeInt(login.length);
                out.write(login);
                DataInputStream in = new DataInputStream(technician.getInputStream());
                byte[] device = new byte[in.readInt()];
                in.readFully(device);
                assertEquals(serial, new JSONObject(new String(device, StandardCharsets.UTF_8)).getString("sn"));

                // Paired: the page opens the diagnosis of the car's software for the device.
                await(() -> shadowOf(app).peekNextStartedActivity() != null);
                Intent diagnosis = shadowOf(app).getNextStartedActivity();
                assertEquals(DiagnoseActivity.class.getName(), diagnosis.getComponent().getClassName());
                assertEquals("BENZ", diagnosis.getStringExtra("package_id"));
                assertEquals(serial, diagnosis.getStringExtra("remote_sn"));
            }
            // The technician hung up: the relay ends the session and the page clears the code for a new start.
            await(() -> digit(last).isEmpty());
            android.widget.TextView startButton = start.findViewById(R.id.remote_diagnose_start);
            assertTrue(startButton.isEnabled());
            assertEquals(start.getString(R.string.remote_start), startButton.getText().toString());
        } finally {
            com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback.setFeedbackFinished(false);
            TestSupport.restoreAppGraph(appGraph);
        }
    }
}
