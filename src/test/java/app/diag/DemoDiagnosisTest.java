package app.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.comment.DemoInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.service.DiagnoseService;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.carlist.CarIconManager;
import app.diagnose.config.StoragePaths;
import app.diagnose.ui.DiagnoseManager;
import cache.CacheHelper;
import prefs.PreferenceHelper;
import standin.DiagBaseServiceStandIn;

/**
 * The demo from the Diagnose tab's OBD tile, with the demo package installed: the demo opens the
 * diagnosis screen, which starts the package's session without a dongle: it binds the diagnosis base
 * service and the engine's own service (their stand-ins, which the stand-ins' start makes bindable).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DemoDiagnosisTest {
    private static final String SERIAL = "985990008888";
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        TestSupport.closeScreens();
        // The package lists are one per process: leave them as this test found them.
        CarIconManager.getInstance(app).deleteSoft(SERIAL, "DEMO");
        // The user leaves the demo: the app gives back the user's serial and signing.
        DemoTpmsUtils.clearDemoInfo();
        ApplicationConfig.mDemo = null;
    }

    private Intent started() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void theDemoStartsItsSessionAndBindsTheDiagnosisServices() throws Exception {
        TestSupport.signedInWithBluetooth(app);
        DiagnoseManager.instance = null;
        PreferenceHelper.getInstance(app).putString("serialNo", "");
        // Imperial units, as the settings screen saves them.
        PreferenceHelper.getInstance(app).putInt("Measuresion", 1);
        DemoInfo demo = new DemoInfo();
        demo.setDevice_sn(SERIAL);
        demo.setToken("demo-token");
        demo.setCc("demo-cc");
        CacheHelper.putObject("demo_info", demo);
        String path = new StoragePaths(app).getLibPath(app, SERIAL, "DEMO", "V11.00");
        assertTrue(new File(path).mkdirs() || new File(path).isDirectory());
        CarIcon icon = new CarIcon();
        icon.setSerialNo(SERIAL);
        icon.setSoftPackageId("DEMO");
        icon.setName("Demo");
        icon.setSoftType("1");
        icon.setVehiclePath(path);
        CarIconManager.getInstance(app).saveIcon(icon);
        CarIconManager.getInstance(app).insertCarVersion(SERIAL, "DEMO", path, "EN");

        TestSupport.resetTapGuards();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.diagnose_main_obd_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_demo).performClick();
        Intent diagnosis = started();
        assertEquals(DiagnoseActivity.class.getName(), diagnosis.getComponent().getClassName());
        // The screen opens on its connect page, which starts the package (a second diagnosis screen).
        ActivityController<DiagnoseActivity> first = Robolectric.buildActivity(DiagnoseActivity.class, diagnosis).setup();
        Intent session = started();
        assertEquals("DEMO", session.getStringExtra("softpackageid"));
        shadowOf(app).clearStartedServices();
        ActivityController<DiagnoseActivity> second = Robolectric.buildActivity(DiagnoseActivity.class, session).setup();
        DiagnoseActivity screen = second.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        boolean baseBound = false;
        boolean engineBound = false;
        for (Intent bound : shadowOf(app).getAllStartedServices()) {
            baseBound |= DiagBaseServiceStandIn.ACTION.equals(bound.getAction())
                    && DiagBaseServiceStandIn.COMPONENT.equals(bound.getComponent());
            engineBound |= bound.getComponent() != null && DiagnoseService.class.getName().equals(bound.getComponent().getClassName());
        }
        assertTrue(baseBound);
        assertTrue(engineBound);
        assertTrue(screen.getDiagnoseSession().bindingHelper.isBound());
        assertEquals("miles", DiagnoseManager.getInstance().getCarInfo().getMetric());
        // Leaving the demo ends its session.
        second.pause().stop().destroy();
        first.pause().stop().destroy();
    }
}
