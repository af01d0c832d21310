package com.renvenix.diagnose.Activity.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.google.gson.JsonObject;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnosemodule.service.DiagnoseService;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.diagnose.config.StoragePaths;
import app.diagnose.ui.DiagnoseManager;
import prefs.PreferenceHelper;
import standin.StandInServer;
import standin.VehicleCloudStandIn;

/**
 * The engine's VIN and odometer broadcasts (SPT_SET_VIN, GET_OTO) during a car package's session: the VIN goes onto
 * the car, to the engine and to the cloud lookup; the mileage then sends the car's record to the vehicle cloud
 * (CloudReportUploader, ReportUploader). The session's engine is bound for the package the connect step stores (a
 * dongle package reaches this only after its licence, which the stand-in refuses).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class EngineVinBroadcastTest {
    private static final String VIN = "LSVAU2180N2183294";
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        TestSupport.closeScreens();
        DiagnoseConstants.DIAGNOSE_LIB_PATH = "";
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theEnginesVinAndMileageSendTheCarsRecordToTheCloud() throws Exception {
        StandInServer.start();
        VehicleCloudStandIn.car(VIN, "autoCode", "VW", "plate_number", "B-AB 123");
        PreferenceHelper.getInstance(app).putString("serialNo", "985990001234");
        DiagnoseManager.instance = null;
        DiagnoseActivity diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, new Intent(app, DiagnoseActivity.class)
                .putExtra("diagnose_flag", DiagnoseManager.DIAG_FRAGMENT2)).setup().get();
        idle();
        // The connect step's package and library path, then the engine's service binds.
        String path = new StoragePaths(app).getLibPath(app, "985990001234", "VW", "V30.10");
        assertTrue(new File(path).mkdirs() || new File(path).isDirectory());
        diagnosis.getRunningInfo().setSoftPackageid("VW");
        DiagnoseConstants.DIAGNOSE_LIB_PATH = path;
        diagnosis.getDiagnoseSession().bindDiagnoseService(0);
        idle();

        app.sendBroadcast(new Intent("SPT_SET_VIN").putExtra("SPT_SET_VIN", "LSVAU2180N 2183294"));
        idle();
        assertEquals(VIN, DiagnoseManager.getInstance().getCarInfo().getVin());
        Message vehicle;
        synchronized (DiagnoseService.received) {
            vehicle = DiagnoseService.received.get(DiagnoseService.received.size() - 1);
        }
        assertEquals(101, vehicle.what);
        assertTrue(vehicle.getData().getString("vehicle_info").contains(VIN));

        int before = VehicleCloudStandIn.received("report").size();
        app.sendBroadcast(new Intent("GET_OTO").putExtra("OTO", "48210"));
        TestSupport.await(() -> VehicleCloudStandIn.received("report").size() > before);
        List<JsonObject> reports = VehicleCloudStandIn.received("report");
        String sent = reports.get(reports.size() - 1).toString();
        assertTrue(sent, sent.contains(VIN) && sent.contains("48210"));
    }
}
