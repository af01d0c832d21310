package app.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.comment.DemoInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;
import com.google.gson.JsonObject;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;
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
import java.util.ArrayList;

import app.carlist.CarIconManager;
import app.diagnose.ui.DiagnoseManager;
import download.RangeFileServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import prefs.PreferenceHelper;
import standin.DiagBaseServiceStandIn;
import standin.SoftwareApi;
import standin.StandInServer;

/**
 * The demo from the Diagnose tab's OBD tile: the home screen's start takes the demo device from the launch
 * configuration, the demo's download page fetches the package the software cloud lists for it, and the
 * Diagnose tab then opens the diagnosis screen, which starts the package's session without a dongle: it binds
 * the diagnosis base service and the engine's own service (their stand-ins, which the stand-ins' start makes
 * bindable). The session stays up while idle, and a page's buttons are reached through the title bar's pop menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DemoDiagnosisTest {
    private static final String SERIAL = "985990008888";
    private final Application app = ApplicationProvider.getApplicationContext();
    private RangeFileServer files;

    @After
    public void tearDown() throws Exception {
        TestSupport.closeScreens();
        if (files != null) files.close();
        // The launch configuration is one per process too: later starts get none.
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/newAdvertise").delete().build()).execute().close();
        new File(AdAndProductHelper.INSTANCE.getAD_CONFIG_PATH()).delete();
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
    public void theDemoStartsItsSessionWhichStaysUpAndTakesAStreamSelectionFromItsMenu() throws Exception {
        TestSupport.signedInWithBluetooth(app);
        files = new RangeFileServer();
        DiagnoseManager.instance = null;
        PreferenceHelper.getInstance(app).putString("serialNo", "");
        // Imperial units, as the settings screen saves them.
        PreferenceHelper.getInstance(app).putInt("Measuresion", 1);
        // The launch configuration names the demo device, and the software cloud lists its package.
        put("api/newAdvertise", "{\"code\":0,\"data\":{\"customized\":{\"device_sn\":\"" + SERIAL
                + "\",\"token\":\"demo-token\",\"cc\":\"demo-cc\"}}}");
        // (the helper's file path was fixed by the first test's app: an earlier test's copy would be read)
        new File(AdAndProductHelper.INSTANCE.getAD_CONFIG_PATH()).delete();
        files.files.put("demo.zip", TestSupport.zip("V11.00/ANDROID.DEV/DIAG.INI"));
        JsonObject soft = new JsonObject();
        soft.addProperty("softPackageID", "DEMO");
        soft.addProperty("softName", "Demo");
        soft.addProperty("versionNo", "V11.00");
        soft.addProperty("versionDetailId", "5151");
        soft.addProperty("downloadLink", files.url("demo.zip"));
        SoftwareApi.publish(SERIAL, soft);

        TestSupport.resetTapGuards();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen's start fetches the demo device; the tab takes no tap while the software list loads.
        TestSupport.await(() -> ApplicationConfig.mDemo != null);
        for (int i = 0; i < 100 && CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADING; i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.diagnose_main_obd_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no serial of the user's own, the dialog offers the demo.
        android.view.View demo = ShadowDialog.getLatestDialog().findViewById(R.id.btn_demo);
        assertTrue(demo.isShown());
        demo.performClick();
        // The demo package is not there yet: its download page fetches it and answers the package id.
        Intent download = started();
        assertEquals(DiagSelnoNoActvitiy.class.getName(), download.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(DiagSelnoNoActvitiy.class, download).setup().get();
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(page.isFinishing());
        shadowOf(home).receiveResult(download, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Intent diagnosis = started();
        assertEquals(DiagnoseActivity.class.getName(), diagnosis.getComponent().getClassName());
        // The screen opens on its connect page, which starts the package (a second diagnosis screen).
        ActivityController<DiagnoseActivity> first = Robolectric.buildActivity(DiagnoseActivity.class, diagnosis).setup();
        Intent session = started();
        assertEquals("DEMO", session.getStringExtra("softpackageid"));
        shadowOf(app).clearStartedServices();
        ActivityController<DiagnoseActivity> second = Robolectric.buildActivity(DiagnoseActivity.class, session).setup();
        DiagnoseActivity screen = second.get();
        // The session stays up while it sits idle (the screen polls for the engine's service).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(screen.exitDialog == null || !screen.exitDialog.isShowing());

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

        // The engine offers streams to choose; while diagnosing, the page's buttons are in the title bar's pop menu.
        ArrayList<BasicSelectMenuBean> items = new ArrayList<>();
        for (String title : new String[] {"Engine speed", "Coolant temperature", "Vehicle speed"}) {
            BasicSelectMenuBean item = new BasicSelectMenuBean();
            item.setTitle(title);
            items.add(item);
        }
        screen.getDiagnoseSession().getDataListener().onDiagnoseDatastreamSelectMenuDataCallback("3", items, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) screen.findViewById(com.renvenix.x431.diag.R.id.gridview_select)).performItemClick(null, 1, 1);
        View menu = ((ViewGroup) screen.findViewById(com.renvenix.x431.diag.R.id.title_right_layout)).getChildAt(0);
        assertTrue(menu.isShown());
        menu.performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(com.renvenix.x431.diag.R.id.title_right_pop_menu_main).findViewWithTag(1);
        assertTrue(confirm.isShown());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (DiagnoseService.received) {
            android.os.Bundle answer = DiagnoseService.received.get(DiagnoseService.received.size() - 1).getData();
            assertEquals("3", answer.getString("type"));
            assertEquals("010", answer.getString("cmd"));
        }
        // Leaving the demo ends its session.
        second.pause().stop().destroy();
        first.pause().stop().destroy();
    }

    /** The demo's download page for a package the software cloud does not list for the demo device says the software is not supported. */
    @Test
    public void theDemosDownloadPageForAPackageTheCloudDoesNotListSaysItIsNotSupported() throws Exception {
        TestSupport.onDevice(SERIAL);
        DemoInfo demo = new DemoInfo();
        demo.setDevice_sn(SERIAL);
        ApplicationConfig.mDemo = demo;
        Robolectric.buildActivity(DiagSelnoNoActvitiy.class,
                new Intent(app, DiagSelnoNoActvitiy.class).putExtra("softPackageID", "UNLISTED")).setup();
        String notSupported = app.getString(com.evratix.common.R.string.diagnose_software_not_support);
        TestSupport.await(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ArrayList<View> shown = new ArrayList<>();
            if (dialog != null && dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(shown, notSupported, View.FIND_VIEWS_WITH_TEXT);
            }
            return !shown.isEmpty();
        });
    }

    private static void put(String path, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + path)
                .put(RequestBody.create(json, MediaType.get("application/json"))).build()).execute().close();
    }
}
