package com.renvenix.diagnose.activity.remote;

import static com.evratix.thinksnsplus.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.baseproject.eventbus.CommonEvent;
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
import org.simple.eventbus.EventBus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import app.carlist.CarIconManager;
import app.connect.RemoteDiagnoseManager;
import prefs.PreferenceHelper;
import app.config3.ConfigInfo;
import com.renvenix.config.db.ConfigDaoMaster;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import org.greenrobot.greendao.database.StandardDatabase;
import org.json.JSONObject;
import standin.RemoteDiagApi;
import standin.RemoteRelay;
import standin.StandInServer;
import standin.VehicleCloudStandIn;
import calveno.dao.CloudVinManager;

/**
 * Remote diagnosis: the guide's start button opens the remote start page, whose start button connects
 * the dongle; once the dongle has read the car's VIN, the page asks the server for the car (and the vehicle
 * cloud for its plate and entrance), checks the
 * purchase and shows the six-digit code a technician joins the session with. The page then looks up the relay
 * and its remote socket logs in there; a technician joining with the code is paired with it, which opens the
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

            // The relay lookup's setting (remote_domain_config in the config table) names the stand-in.
            TestSupport.dropConfigStore();
            new ConfigDaoMaster(new StandardDatabase(new ConfigDaoMaster.ConfigUpgradeHelper(app, "config.db", null)
                    .getWritableDatabase())).newSession().getConfigInfoDao()
                    .insertOrReplace(new ConfigInfo(null, "remote_domain_config", StandInServer.baseUrl() + "gettransferserverinfo"));

            RemoteGuideActivity guide = Robolectric.buildActivity(RemoteGuideActivity.class).setup().get();
            TestSupport.resetTapGuards();
            guide.findViewById(R.id.remote_diagnose_guide_start).performClick();
            Intent toStart = shadowOf(app).getNextStartedActivity();
            assertEquals(RemoteStartActivity.class.getName(), toStart.getComponent().getClassName());
            RemoteStartActivity start = Robolectric.buildActivity(RemoteStartActivity.class, toStart).setup().get();

            TestSupport.resetTapGuards();
            start.findViewById(R.id.remote_diagnose_start).performClick();
            Intent connect = shadowOf(app).getNextStartedActivity();
            assertEquals(BluetoothActivity.class.getName(), connect.getComponent().getClassName());

            // The dongle connects and reads the car's VIN (DeviceConnectManager's event for the remote session).
            PreferenceHelper.getInstance(app).putString("current_mvin", vin);
            Bundle session = new Bundle();
            session.putString("diagModel", "0");
            session.putString("diagType", "remote_diag");
            CommonEvent<Bundle> vinRead = new CommonEvent<>();
            vinRead.setEventType(48);
            vinRead.setSuccessful(true);
            vinRead.setData(session);
            EventBus.getDefault().post(vinRead);

            VerifyCodeView last = start.findViewById(R.id.remote_start_verify_code_six);
            await(() -> digit(last).length() == 1);
            // The code as the page shows it, box after box.
            StringBuilder code = new StringBuilder();
            android.view.ViewGroup boxes = (android.view.ViewGroup) last.getParent();
            for (int i = 0; i < boxes.getChildCount(); i++) {
                if (boxes.getChildAt(i) instanceof VerifyCodeView) code.append(digit((VerifyCodeView) boxes.getChildAt(i)));
            }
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
