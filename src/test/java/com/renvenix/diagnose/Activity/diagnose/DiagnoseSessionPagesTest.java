package com.renvenix.diagnose.Activity.diagnose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.test.core.app.ApplicationProvider;

import app.carlist.CarIconManager;
import app.diagnose.ui.DiagnoseManager;

import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseServiceController;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.renvenix.diagnose.Activity.diagnose.fragment.AgingWindowFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.CentralGateWayNetWorkFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.CentralGatewayFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.ChooseFileFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DashboardFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.SystemInfoFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.VMEncodingFragment;
import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.renvenix.diagnosemodule.bean.BasicCentralGateWayNetWorkLayoutBean;
import com.renvenix.diagnosemodule.bean.BasicDualHighSpeedLayoutBean;
import com.renvenix.diagnosemodule.bean.BasicVWCodeWindowBean;
import com.renvenix.diagnose.Activity.diagnose.fragment.CloudReportHistoryFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.CombinedGraphFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DataStreamFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DataStreamSelectFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DiagnoseDataFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.ReadinessDetailFragment;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.bean.BasicJLDatastreamBean;
import com.renvenix.diagnose.Activity.diagnose.fragment.FaultCodeFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.AutoWriteVinFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.ImReadinessFragment2;
import com.renvenix.diagnose.Activity.diagnose.fragment.InputKeyWindowsFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.MenuFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.ModifySampleDsFragment;
import com.renvenix.diagnose.Common.SampleDSUtils;
import com.renvenix.diagnose.widget.dialog.SampleDsFileDialog;
import com.renvenix.diagnosemodule.bean.BasicSampleDataStreamBean;
import com.renvenix.diagnose.Activity.diagnose.fragment.MultiInputFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.MultiPageShowFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.SystemStatusCompareFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.SystemScanFragment;
import com.renvenix.diagnose.utils.ScanProgressManager;
import com.renvenix.diagnose.Activity.diagnose.fragment.TpmsFunctionFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.VehiclesInfoCheckFragment;
import com.renvenix.diagnose.activity.license.LicenseActivity;
import com.renvenix.diagnose.utils.TaskScheduler;
import com.renvenix.diagnosemodule.bean.BasicAITHDIMData;
import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicHTMLDialogBean;
import com.renvenix.diagnosemodule.bean.BasicInputDataBean;
import com.renvenix.diagnosemodule.bean.BasicInputBean;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSelectMenuBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.MultiPageCompData.BasicPageBean;
import com.renvenix.diagnosemodule.bean.MultiPageCompData.BasicPageCompBean;
import com.renvenix.diagnosemodule.bean.MultiPageCompData.MultiPageCompUtils;
import com.renvenix.diagnosemodule.bean.BasicTMPSActiveInfo;
import com.renvenix.diagnosemodule.bean.BasicTMPSItemBean;
import com.renvenix.diagnosemodule.bean.BasicTMPSProgrammingBeam;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.diagnosemodule.service.DiagnoseService;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import connection.ConnectionManager;
import prefs.PreferenceHelper;
import standin.StandInServer;

/**
 * The session pages of a diagnosis, each shown in DiagnoseActivity as the diagnosis engine
 * asks for it through the session's data listener, and answered to the engine's service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DiagnoseSessionPagesTest {
    private Application app;
    private DiagnoseActivity diagnosis;
    private DiagnoseServiceController session;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        PreferenceHelper.getInstance(app).putString("serialNo", "985990001234");
        Intent intent = new Intent(app, DiagnoseActivity.class).putExtra("diagnose_flag", DiagnoseManager.DIAG_FRAGMENT2);
        diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, intent).setup().get();
        idle();
        session = diagnosis.getDiagnoseSession();
        // The stand-ins' start makes the engine's service bindable; the session binds it.
        StandInServer.start();
        session.bindDiagnoseService(0);
        idle();
        synchronized (DiagnoseService.received) {
            DiagnoseService.received.clear();
        }
    }

    @After
    public void closeScreens() {
        com.evratix.thinksnsplus.base.TestSupport.closeScreens();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Fragment page() {
        return diagnosis.getSupportFragmentManager().findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier);
    }

    private Message lastSent() {
        synchronized (DiagnoseService.received) {
            return DiagnoseService.received.get(DiagnoseService.received.size() - 1);
        }
    }

    private static BasicMenuBean menu(String title) {
        BasicMenuBean bean = new BasicMenuBean();
        bean.setTitle(title);
        bean.setHadChoiced("0");
        bean.setHasHelp("0");
        return bean;
    }

    private static BasicFaultCodeBean code(String title, String text) {
        BasicFaultCodeBean bean = new BasicFaultCodeBean();
        bean.setTitle(title);
        bean.setContext(text);
        return bean;
    }

    private static BasicSystemStatusBean system(String name, BasicFaultCodeBean... codes) {
        BasicSystemStatusBean bean = new BasicSystemStatusBean();
        bean.setSystemName(name);
        for (BasicFaultCodeBean code : codes) bean.getSystemFaultCodeBean().add(code);
        return bean;
    }

    @Test
    public void aDongleResetToldByTheEngineBeginsTheDiagnosisAgainOnceTheDongleIsBack() throws Exception {
        // The diagnosis begins again through its licence check: on the licence stand-in.
        StandInServer.start();
        diagnosis.getRunningInfo().setSoftPackageid("AUTOSEARCH");
        Message reset = Message.obtain(null, 57);
        Bundle data = new Bundle();
        data.putString("device_information_key", "device_information_reset");
        reset.setData(data);
        // The engine answers through the messenger the session registered with it.
        DiagnoseService.client.send(reset);
        idle();
        assertTrue(ConnectionManager.getInstance().isResetState());

        ConnectionManager.getInstance().obtainConnection(app, true, "985990001234");
        DiagnoseConstants.DIAGNOSE_LIB_PATH = "lib";
        try {
            app.sendBroadcast(new Intent("DPUDeviceConnectSuccess"));
            idle();
        } finally {
            DiagnoseConstants.DIAGNOSE_LIB_PATH = "";
            DiagnoseConstants.driviceConnStatus = false;
            ConnectionManager.getInstance().releaseConnection();
        }
        assertTrue(!ConnectionManager.getInstance().isResetState());
        // The loading page went to the engine again (message 12).
        boolean loading = false;
        synchronized (DiagnoseService.received) {
            for (Message m : DiagnoseService.received) loading |= m.what == 12;
        }
        assertTrue(loading);
    }

    @Test
    public void aDroppedDongleIsToldToTheEngine() {
        DiagnoseConstants.driviceConnStatus = true;
        app.sendBroadcast(new Intent("DPUDeviceConnectDisconnected"));
        idle();
        DiagnoseConstants.driviceConnStatus = false;
        assertEquals(25, lastSent().what);
        assertEquals("device_information_disconnect", lastSent().getData().getString("device_information_key"));
    }

    @Test
    public void aMenuFromTheEngineOpensTheMenuPageWhichAnswersTheChosenItem() {
        ArrayList<BasicMenuBean> menus = new ArrayList<>();
        menus.add(menu("Engine"));
        menus.add(menu("ABS"));
        session.getDataListener().onDiagnoseMenuCallback("300", "Systems", "", 0, 0, menus);
        idle();

        MenuFragment page = (MenuFragment) page();
        ListView list = page.getView().findViewById(com.renvenix.x431.diag.R.id.gridview_menu);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("ABS", ((TextView) second.findViewById(com.renvenix.x431.diag.R.id.title)).getText().toString());
        second.findViewById(com.renvenix.x431.diag.R.id.ll_menu_first).performClick();
        idle();

        Message answer = lastSent();
        assertEquals(17, answer.what);
        assertEquals("82", answer.getData().getString("type"));
        assertEquals("1", answer.getData().getString("cmd"));
    }

    @Test
    public void aMenuItemWithHelpShowsItsHelpButtonWhichAsksTheEngineForHelp() {
        ArrayList<BasicMenuBean> menus = new ArrayList<>();
        menus.add(menu("Engine"));
        menus.get(0).setHasHelp("1");
        session.getDataListener().onDiagnoseMenuCallback("330", "Systems", "", 0, 0, menus);
        idle();

        ListView list = page().getView().findViewById(com.renvenix.x431.diag.R.id.gridview_menu);
        android.view.View help = list.getAdapter().getView(0, null, list).findViewById(com.renvenix.x431.diag.R.id.helpbt);
        assertEquals(android.view.View.VISIBLE, help.getVisibility());
        help.performClick();
        idle();

        Message answer = lastSent();
        assertEquals("78", answer.getData().getString("type"));
        assertEquals("10000", answer.getData().getString("cmd"));
    }

    @Test
    public void faultCodesFromTheEngineShowOnTheFaultCodePageWhoseFreezeButtonAsksForTheCodesDetail() {
        ArrayList<BasicBean> records = new ArrayList<>();
        BasicSystemStatusBean engine = system("Engine", code("P0300", "Random misfire"), code("P0171", "System too lean"));
        records.add(engine);
        // Read 26 is the read that may continue: its codes' freeze frames can be asked for.
        session.dispatchSystemStatus("0", "26", records);
        idle();

        FaultCodeFragment page = (FaultCodeFragment) page();
        ListView list = (ListView) page.getView();
        assertEquals(2, list.getAdapter().getCount());
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("P0171", ((TextView) second.findViewById(com.renvenix.x431.diag.R.id.title)).getText().toString());
        second.findViewById(com.renvenix.x431.diag.R.id.btn_freeze).performClick();
        idle();
        assertEquals(3, lastSent().what);
        assertEquals("26", lastSent().getData().getString("type"));
        assertEquals("01", lastSent().getData().getString("cmd"));
    }

    @Test
    public void theSystemScanTheCarSearchStartsShowsEachSystemThenItsReportOpensTheFaultCodes() {
        // The car search found the car (the engine's VIN start): its scan begins on the scan page.
        app.sendBroadcast(new Intent("VIN_START_DIAG").putExtra("softPackageid", "DEMO").putExtra("carName", "Demo")
                .putExtra("path", "DEMO/V1.00").putExtra("language", "EN").putExtra("serialNo", "985990001234"));
        idle();
        try {
            assertTrue(page() instanceof SystemScanFragment);
            ArrayList<BasicBean> report = new ArrayList<>();
            String[] names = {"Engine", "ABS(Anti-lock)", "Airbag"};
            for (int i = 0; i < 3; i++) {
                BasicSystemStatusBean scanned = system(names[i], code("P030" + i, "Misfire " + i));
                scanned.setCurrentNum(i + 1);
                scanned.setTotleCount(3);
                session.dispatchSystemStatus("0", "26", new ArrayList<BasicBean>(Collections.singletonList(scanned)));
                report.add(scanned);
            }
            idle();
            assertEquals(3, rowsOnScreen(com.renvenix.x431.diag.R.id.system_value));
            // The engine then reports the systems it scanned.
            session.dispatchSystemStatus("0", "26", report);
            idle();
        } finally {
            DiagnoseConstants.DIAG_INPUT_TYPE = "0";
            ScanProgressManager.getInstance().reset();
        }
        FaultCodeFragment codes = (FaultCodeFragment) page();
        assertEquals(3, ((ListView) codes.getView()).getAdapter().getCount());
    }

    @Test
    public void theStreamAndReadinessPagesDrawTheirRowsOnScreen() {
        ArrayList<BasicDataStreamBean> streams = new ArrayList<>();
        streams.add(stream(1, "Engine speed", "800", "rpm"));
        streams.add(stream(2, "Coolant temperature", "90", "°C"));
        streams.add(stream(3, "Vehicle speed", "0", "km/h"));
        session.getDataListener().onDiagnoseDatastreamCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW,
                streams, "Live data", "0", "3");
        idle();
        assertEquals(3, rowsOnScreen(com.renvenix.x431.diag.R.id.lv_datastream));

        ArrayList<BasicBean> records = new ArrayList<>();
        records.add(readiness("1", "DTC count", "4"));
        records.add(readiness("5", "Catalyst", "1"));
        records.add(readiness("6", "Heated catalyst", "0"));
        session.dispatchAithDimData("0", "1", records);
        idle();
        assertEquals(2, rowsOnScreen(com.renvenix.x431.diag.R.id.lv_im_data));
    }

    /** Lays the screen out at a phone's size and counts the list's rows that show there with their text. */
    private int rowsOnScreen(int listId) {
        TestSupport.laidOut(diagnosis.getWindow().getDecorView());
        ListView list = diagnosis.findViewById(listId);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            android.graphics.Rect seen = new android.graphics.Rect();
            if (list.getChildAt(i).getGlobalVisibleRect(seen) && seen.height() > 0) shown++;
        }
        return shown;
    }

    @Test
    public void theEnginesVehicleDataOpensTheVehicleDataPageWhichWarnsAndRefreshes() {
        CarIcon golf = new CarIcon();
        golf.setSerialNo("985990001234");
        golf.setSoftPackageId("VW");
        golf.setName("Volkswagen");
        CarIconManager.getInstance(app).saveIcon(golf);
        DiagnoseManager.getInstance().loadCarInfoFromJson(
                "{\"serialNo\":\"985990001234\",\"vin\":\"WVWZZZ1KZAW000001\",\"packageId\":\"VW\",\"year\":\"2010\"}");
        // The gear (6, in warning) and the speed (17).
        ArrayList<BasicBean> records = new ArrayList<>();
        records.add(vehicleData(6, "3", true));
        records.add(vehicleData(17, "50", false));
        session.dispatchJlDatastream("0", "1", records);
        idle();

        DiagnoseDataFragment page = (DiagnoseDataFragment) page();
        android.view.View view = page.getView();
        assertEquals("WVWZZZ1KZAW000001", text(view, com.renvenix.x431.diag.R.id.tv_vehicle_vin_content));
        assertEquals("Volkswagen", text(view, com.renvenix.x431.diag.R.id.tv_car_name_en));
        assertEquals(app.getString(com.evratix.common.R.string.vehicle_warning_text_0), text(view, com.renvenix.x431.diag.R.id.tv_show_question_text));
        ListView list = view.findViewById(com.renvenix.x431.diag.R.id.lv_vehicle_data);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View gear = list.getAdapter().getView(0, null, list);
        assertEquals(app.getString(com.evratix.common.R.string.vehicle_data_6), text(gear, com.renvenix.x431.diag.R.id.tv_vehicle_data_name));
        assertEquals("D", text(gear, com.renvenix.x431.diag.R.id.tv_vehicle_data_value));

        // Later values refresh the same page, which asks the engine for the next ones.
        ArrayList<BasicBean> next = new ArrayList<>();
        next.add(vehicleData(6, "0", false));
        session.dispatchJlDatastream("0", "1", next);
        idle();
        assertTrue(page == page());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("82", lastSent().getData().getString("type"));
        assertArrayEquals(new byte[]{0, 0, 1, 1}, lastSent().getData().getByteArray("cmd"));
    }

    private static BasicJLDatastreamBean vehicleData(int id, String value, boolean warning) {
        BasicJLDatastreamBean bean = new BasicJLDatastreamBean();
        bean.setDsID(id);
        bean.setDataStreamValue(value);
        bean.setVolWarning(warning);
        return bean;
    }

    @Test
    public void readinessDataFromTheEngineOpensTheReadinessPage() {
        ArrayList<BasicBean> records = new ArrayList<>();
        records.add(readiness("1", "DTC count", "2"));
        records.add(readiness("5", "Catalyst", "1"));
        session.dispatchAithDimData("0", "1", records);
        idle();

        ImReadinessFragment2 page = (ImReadinessFragment2) page();
        assertEquals("2", ((TextView) page.getView().findViewById(com.renvenix.x431.diag.R.id.tv_im_dtc_value)).getText().toString());
        ListView list = page.getView().findViewById(com.renvenix.x431.diag.R.id.lv_im_data);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals(app.getString(com.evratix.common.R.string.im_value_status_1),
                ((TextView) row.findViewById(com.renvenix.x431.diag.R.id.tv_im_value)).getText().toString());
    }

    @Test
    public void theReadinessPagesDetailButtonOpensTheDetailPageWithTheEnginesData() {
        ArrayList<BasicBean> records = new ArrayList<>();
        records.add(readiness("1", "DTC count", "2"));
        records.add(readiness("5", "Catalyst", "1"));
        // The detail button is the new readiness layout's (a build setting).
        AppBootstrap.enableImNewUi = true;
        try {
            session.dispatchAithDimData("0", "1", records);
            idle();
            // While diagnosing the page's buttons are in the title bar's pop menu, shown though the page hides the head bar.
            android.view.View menu = ((ViewGroup) diagnosis.findViewById(com.renvenix.x431.diag.R.id.title_right_layout)).getChildAt(0);
            assertTrue(menu.isShown());
            menu.performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.renvenix.x431.diag.R.id.title_right_pop_menu_main)
                    .findViewWithTag(1).performClick();
            idle();
        } finally {
            AppBootstrap.enableImNewUi = false;
        }
        ReadinessDetailFragment detail = (ReadinessDetailFragment) page();
        assertEquals("2", detail.dtcValueView.getText().toString());
        assertEquals(1, detail.listAdapter.getCount());
    }

    /** The readiness page's view made again (as on back-stack navigation) hears the dialog dismiss once, and not once it goes. */
    @Test
    public void theReadinessPageStopsHearingTheDismissWithItsView() throws Exception {
        int before = dismissReceivers();
        ArrayList<BasicBean> records = new ArrayList<>();
        records.add(readiness("1", "DTC count", "2"));
        session.dispatchAithDimData("0", "1", records);
        idle();
        Fragment page = page();
        diagnosis.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        diagnosis.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(before + 1, dismissReceivers());
        diagnosis.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        assertEquals(before, dismissReceivers());
    }

    /** The readiness detail page stops hearing the dialog dismiss when its view goes. */
    @Test
    public void theReadinessDetailPageStopsHearingTheDismissWithItsView() throws Exception {
        ArrayList<BasicBean> records = new ArrayList<>();
        records.add(readiness("1", "DTC count", "2"));
        AppBootstrap.enableImNewUi = true;
        try {
            session.dispatchAithDimData("0", "1", records);
            idle();
            ((ViewGroup) diagnosis.findViewById(com.renvenix.x431.diag.R.id.title_right_layout)).getChildAt(0).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.renvenix.x431.diag.R.id.title_right_pop_menu_main)
                    .findViewWithTag(1).performClick();
            idle();
        } finally {
            AppBootstrap.enableImNewUi = false;
        }
        Fragment detail = page();
        assertTrue(detail instanceof ReadinessDetailFragment);
        int shown = dismissReceivers();
        diagnosis.getSupportFragmentManager().beginTransaction().detach(detail).commitNow();
        assertEquals(shown - 1, dismissReceivers());
    }

    /** How many receivers hear the diagnosis' dialog dismiss broadcast. */
    @SuppressWarnings("unchecked")
    private int dismissReceivers() throws Exception {
        java.lang.reflect.Field actions = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        java.util.List<?> heard = ((java.util.Map<String, java.util.List<?>>) actions.get(
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app))).get(DiagnoseActivity.ACTION_DIALOG_DISMISS);
        return heard == null ? 0 : heard.size();
    }

    private static BasicAITHDIMData readiness(String no, String name, String value) {
        BasicAITHDIMData bean = new BasicAITHDIMData();
        bean.setCurrNo(no);
        bean.setTitle(value);
        bean.setValue(name);
        return bean;
    }

    @Test
    public void aStreamSelectionFromTheEngineSendsTheStreamsTicked() {
        ArrayList<BasicSelectMenuBean> items = new ArrayList<>();
        for (String title : new String[] {"Engine speed", "Coolant temperature", "Vehicle speed"}) {
            BasicSelectMenuBean item = new BasicSelectMenuBean();
            item.setTitle(title);
            items.add(item);
        }
        session.getDataListener().onDiagnoseDatastreamSelectMenuDataCallback("3", items, false);
        idle();

        DataStreamSelectFragment page = (DataStreamSelectFragment) page();
        android.widget.GridView grid = page.getView().findViewById(com.renvenix.x431.diag.R.id.gridview_select);
        grid.performItemClick(null, 1, 1);
        ViewGroup buttons = diagnosis.findViewById(com.renvenix.x431.diag.R.id.bottom_right_layout);
        buttons.findViewWithTag(1).performClick();
        idle();

        Message answer = lastSent();
        assertEquals("3", answer.getData().getString("type"));
        assertEquals("010", answer.getData().getString("cmd"));
    }

    @Test
    public void aStreamSelectionAskedForAgainSendsTheStreamsTickedBefore() {
        String[] titles = {"Intake air temperature", "Fuel level", "Battery voltage"};
        session.getDataListener().onDiagnoseDatastreamSelectMenuDataCallback("3", selectItems(titles), false);
        idle();
        android.widget.GridView grid = page().getView().findViewById(com.renvenix.x431.diag.R.id.gridview_select);
        grid.performItemClick(null, 1, 1);
        ViewGroup buttons = diagnosis.findViewById(com.renvenix.x431.diag.R.id.bottom_right_layout);
        buttons.findViewWithTag(1).performClick();
        idle();
        assertEquals("010", lastSent().getData().getString("cmd"));

        // The engine asks again for the same streams: the page keeps the tick, and confirming sends it.
        session.getDataListener().onDiagnoseDatastreamSelectMenuDataCallback("3", selectItems(titles), false);
        idle();
        buttons = diagnosis.findViewById(com.renvenix.x431.diag.R.id.bottom_right_layout);
        buttons.findViewWithTag(1).performClick();
        idle();
        assertEquals("010", lastSent().getData().getString("cmd"));
    }

    private static ArrayList<BasicSelectMenuBean> selectItems(String... titles) {
        ArrayList<BasicSelectMenuBean> items = new ArrayList<>();
        for (String title : titles) {
            BasicSelectMenuBean item = new BasicSelectMenuBean();
            item.setTitle(title);
            items.add(item);
        }
        return items;
    }

    @Test
    public void dataStreamValuesOpenTheDataStreamPageAndRefreshIt() {
        ArrayList<BasicDataStreamBean> streams = new ArrayList<>();
        streams.add(stream(1, "Engine speed", "800", "rpm"));
        streams.add(stream(2, "Coolant temperature", "90", "°C"));
        session.getDataListener().onDiagnoseDatastreamCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW,
                streams, "Live data", "0", "2");
        idle();
        DataStreamFragment page = (DataStreamFragment) page();
        ListView list = page.getView().findViewById(com.renvenix.x431.diag.R.id.lv_datastream);
        assertEquals(2, list.getAdapter().getCount());

        ArrayList<BasicDataStreamBean> next = new ArrayList<>();
        next.add(stream(1, "Engine speed", "2500", "rpm"));
        next.add(stream(2, "Coolant temperature", "91", "°C"));
        session.getDataListener().onDiagnoseDatastreamCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW,
                next, "Live data", "0", "2");
        idle();
        // The same page shows the new values.
        assertTrue(page == page());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("2500", ((TextView) row.findViewById(com.renvenix.x431.diag.R.id.value)).getText().toString());
    }

    @Test
    public void aStreamsGraphButtonOpensItsGraphWhichLaterValuesExtend() {
        ArrayList<BasicDataStreamBean> streams = new ArrayList<>();
        streams.add(stream(1, "Engine speed", "800", "rpm"));
        streams.add(stream(2, "Coolant temperature", "90", "°C"));
        session.getDataListener().onDiagnoseDatastreamCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW,
                streams, "Live data", "0", "2");
        idle();
        ListView list = page().getView().findViewById(com.renvenix.x431.diag.R.id.lv_datastream);
        list.getAdapter().getView(0, null, list).findViewById(com.renvenix.x431.diag.R.id.grap_btn).performClick();
        idle();
        CombinedGraphFragment graph = (CombinedGraphFragment) page();

        ArrayList<BasicDataStreamBean> next = new ArrayList<>();
        next.add(stream(1, "Engine speed", "2500", "rpm"));
        next.add(stream(2, "Coolant temperature", "91", "°C"));
        session.getDataListener().onDiagnoseDatastreamCallback(DiagnoseConstants.UI_TYPE_DATA_STREAM_ALL_INFO_NEW,
                next, "Live data", "0", "2");
        idle();

        // One page with the engine speed's chart, ending with the two values it had.
        assertEquals(1, graph.graphPages.size());
        ViewGroup pageView = (ViewGroup) graph.graphPages.get(0).getView();
        ILineDataSet line = ((LineChart) pageView.getChildAt(1)).getData().getDataSets().get(0);
        int n = line.getEntryCount();
        assertEquals(800f, line.getEntryForIndex(n - 2).getY(), 0f);
        assertEquals(2500f, line.getEntryForIndex(n - 1).getY(), 0f);
    }

    @Test
    public void aPageScrollFromTheRemoteSideTurnsTheGraphPage() throws Exception {
        // Five streams of type "900" chart on two pages (four and one).
        ArrayList<BasicDataStreamBean> streams = new ArrayList<>();
        for (int sn = 1; sn <= 5; sn++) streams.add(stream(sn, "Stream " + sn, "1", "V"));
        session.getDataListener().onDiagnoseDatastreamCallback("900", streams, "Live data", "0", "5");
        idle();
        ListView list = page().getView().findViewById(com.renvenix.x431.diag.R.id.lv_datastream);
        list.getAdapter().getView(0, null, list).findViewById(com.renvenix.x431.diag.R.id.grap_btn).performClick();
        idle();
        CombinedGraphFragment graph = (CombinedGraphFragment) page();
        assertEquals(0, graph.viewPager.getCurrentItem());

        // The engine passes on the remote side's scroll to page 2 (service message 56): the graph turns to it.
        Message scroll = Message.obtain(null, 56);
        Bundle data = new Bundle();
        data.putInt("position", 1);
        scroll.setData(data);
        DiagnoseService.client.send(scroll);
        idle();
        assertEquals(1, graph.viewPager.getCurrentItem());
        assertEquals("2", graph.pageNumberCurrent.getText().toString());
    }

    @Test
    public void aTextTheEngineSendsShowsAsAToast() throws Exception {
        Message notice = Message.obtain(null, 53);
        Bundle data = new Bundle();
        data.putString("data", "Turn the ignition on");
        notice.setData(data);
        DiagnoseService.client.send(notice);
        idle();
        assertEquals("Turn the ignition on", ShadowToast.getTextOfLatestToast());
    }

    private static BasicDataStreamBean stream(int sn, String title, String value, String unit) {
        BasicDataStreamBean bean = new BasicDataStreamBean();
        bean.setId(String.valueOf(sn));
        bean.setSn(sn);
        bean.setTitle(title);
        bean.setValue(value);
        bean.setUnit(unit);
        bean.setStandardvalue("");
        bean.setValuestatus("");
        return bean;
    }

    @Test
    public void anInputRequestOpensTheInputPageWhichSendsWhatIsTyped() {
        ArrayList<BasicInputBean> inputs = new ArrayList<>();
        BasicInputBean vin = new BasicInputBean();
        vin.setTitle("VIN");
        vin.setInputType("0");
        vin.setPrefix("");
        vin.setCanEdit(true);
        inputs.add(vin);
        session.getDataListener().onDiagnoseInputCallback("84", "Enter the VIN", inputs);
        idle();

        MultiInputFragment page = (MultiInputFragment) page();
        EditText field = page.getView().findViewById(com.renvenix.x431.diag.R.id.edit_mulit);
        field.setText("LSVAU2180N2123456");
        page.getView().findViewById(com.renvenix.x431.diag.R.id.button1).performClick();
        idle();

        Message answer = lastSent();
        assertEquals("84", answer.getData().getString("type"));
        byte[] sent = answer.getData().getByteArray("cmd");
        // 1, one field, its length with the terminator, then the text.
        assertEquals(1, sent[0]);
        assertEquals(1, sent[1]);
        assertEquals("LSVAU2180N2123456", new String(sent, 4, 17, java.nio.charset.StandardCharsets.US_ASCII));
    }

    @Test
    public void aKeyWindowPageSendsTheTypedVinWithoutItsGroupSeparators() {
        BasicInputDataBean vin = new BasicInputDataBean();
        vin.setTitle("VIN");
        vin.setStyle(InputKeyWindowsFragment.STYLE_FIRST_TAG | InputKeyWindowsFragment.STYLE_SINGLE_LINE);
        vin.setCtrLength(17);
        vin.setSplitLength(4);
        ArrayList<BasicBean> fields = new ArrayList<>();
        fields.add(vin);
        Bundle args = new Bundle();
        args.putString("title", "Key window");
        args.putSerializable("data", fields);
        InputKeyWindowsFragment keyWindow = new InputKeyWindowsFragment();
        keyWindow.setArguments(args);
        session.showFragment(keyWindow, null, false);
        idle();

        EditText field = page().getView().findViewById(com.renvenix.x431.diag.R.id.normal_editText);
        field.setText("LSVAU2180N2123456-");
        // The field groups what is typed and drops what it does not take.
        assertEquals("LSVA U218 0N21 2345 6", field.getText().toString());
        page().getView().findViewById(com.renvenix.x431.diag.R.id.btn_confirm).performClick();
        idle();

        Message answer = lastSent();
        assertEquals("82", answer.getData().getString("type"));
        byte[] sent = answer.getData().getByteArray("cmd");
        // One item: its length with the terminator (18), the VIN, then 0.
        assertEquals(1, sent[5]);
        assertEquals(18, sent[7]);
        assertEquals("LSVAU2180N2123456", new String(sent, 8, 17, java.nio.charset.StandardCharsets.US_ASCII));
        assertEquals(26, sent.length);
    }

    private static BasicButtonBean button(String title) {
        BasicButtonBean bean = new BasicButtonBean();
        bean.setTitle(title);
        return bean;
    }

    private static BasicTMPSItemBean tire(int pos, String value, String... read) {
        BasicTMPSItemBean bean = new BasicTMPSItemBean();
        bean.setPos(pos);
        bean.setValue(value);
        for (String title : read) {
            BasicTMPSActiveInfo info = new BasicTMPSActiveInfo();
            info.setTitle(title);
            bean.getArrTMPSActiveInfo().add(info);
        }
        return bean;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTpmsPageTablesTheTiresAndSendsTheButtonWithTheTireTapped() {
        BasicTMPSProgrammingBeam tpms = new BasicTMPSProgrammingBeam();
        tpms.setTitle("TPMS");
        tpms.getTMPSTab().add(button("Program"));
        tpms.getTMPSTab().add(button("Check"));
        tpms.getTMPSBtn().add(button("Help"));
        tpms.getTMPSBtn().add(button("Write"));
        tpms.getTMPSItem().add(tire(1, "1A2B3C4D", "", "1A2B3C4D", "230", "433", "25", "1"));
        tpms.getTMPSItem().add(tire(3, "Failed", "No sensor found"));
        Bundle args = new Bundle();
        args.putString("diagType", "0");
        args.putSerializable("tpmsProgramBean", tpms);
        TpmsFunctionFragment tpmsPage = new TpmsFunctionFragment();
        tpmsPage.setArguments(args);
        // A running session (1) keeps the bottom bar, whose Write shows all its text.
        session.getDiagnoseInfo().setDiagnoseStatue(1);
        try {
            session.showFragment(tpmsPage, null, false);
            idle();
        } finally {
            session.getDiagnoseInfo().setDiagnoseStatue(0);
        }
        TextView write = (TextView) ((ViewGroup) ((ViewGroup) diagnosis.findViewById(com.renvenix.x431.diag.R.id.bottom_right_layout)).getChildAt(0)).getChildAt(0);
        assertTrue(write.isShown());
        assertTrue(write.getLayout().getHeight() <= write.getHeight() - write.getTotalPaddingTop() - write.getTotalPaddingBottom());

        TpmsFunctionFragment page = (TpmsFunctionFragment) page();
        // A header, then a row a tire; the failed one shows its message.
        assertEquals(3, page.tableInfo.getChildCount());
        TableRow failed = (TableRow) page.tableInfo.getChildAt(2);
        assertEquals("No sensor found", ((TextView) failed.getChildAt(1)).getText().toString());
        assertTrue(page.rrBValue.isShown() && page.rrBValue.getText().toString().contains("No sensor found"));
        page.tireRb.performClick();
        ((ViewGroup) diagnosis.findViewById(com.renvenix.x431.diag.R.id.bottom_right_layout)).getChildAt(0).performClick();
        idle();

        // Function 93: no type, the tire tapped (3, rear right), FF FF, the button (1).
        Message answer = lastSent();
        assertEquals("93", answer.getData().getString("type"));
        assertArrayEquals(new byte[]{(byte) 0xFF, 0, 3, (byte) 0xFF, (byte) 0xFF, 0, 1}, answer.getData().getByteArray("cmd"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTpmsPageShowsEachTiresReadingAtItsTireAndFitsThePhone() {
        BasicTMPSProgrammingBeam tpms = new BasicTMPSProgrammingBeam();
        tpms.setTitle("TPMS");
        tpms.getTMPSTab().add(button("Program"));
        tpms.getTMPSTab().add(button("Check"));
        tpms.getTMPSBtn().add(button("Help"));
        tpms.getTMPSBtn().add(button("Write"));
        // Position, ID, pressure, frequency, temperature, battery, as the table's header reads them.
        tpms.getTMPSItem().add(tire(1, "7A11C0DE", "", "7A11C0DE", "238", "433", "21", "1"));
        tpms.getTMPSItem().add(tire(3, "5B22E0F1", "", "5B22E0F1", "214", "315", "34", "0"));
        Bundle args = new Bundle();
        args.putString("diagType", "0");
        args.putSerializable("tpmsProgramBean", tpms);
        TpmsFunctionFragment tpmsPage = new TpmsFunctionFragment();
        tpmsPage.setArguments(args);
        session.showFragment(tpmsPage, null, false);
        idle();

        TpmsFunctionFragment page = (TpmsFunctionFragment) page();
        // Front left (1) in its box of the picture, rear right (3) in its own.
        TextView frontLeft = page.llContainerD.findViewById(com.renvenix.x431.diag.R.id.tv_id);
        TextView rearRight = page.llContainerB.findViewById(com.renvenix.x431.diag.R.id.tv_id);
        assertEquals("FL", page.rlDTitle.getText().toString());
        assertTrue(frontLeft.isShown() && frontLeft.getText().toString().endsWith("7A11C0DE"));
        assertEquals("RR", page.rrBTitle.getText().toString());
        assertTrue(rearRight.isShown() && rearRight.getText().toString().endsWith("5B22E0F1"));
        // Each box shows its tire's pressure and temperature, as its table row does; RR's 214 kPa is in range.
        assertEquals("238kPa", text(page.llContainerD, com.renvenix.x431.diag.R.id.tv_kp));
        assertEquals("21\u2103", text(page.llContainerD, com.renvenix.x431.diag.R.id.tv_tm));
        TextView rearRightPressure = page.llContainerB.findViewById(com.renvenix.x431.diag.R.id.tv_kp);
        assertEquals("214kPa", rearRightPressure.getText().toString());
        assertEquals("34\u2103", text(page.llContainerB, com.renvenix.x431.diag.R.id.tv_tm));
        assertEquals(rearRight.getCurrentTextColor(), rearRightPressure.getCurrentTextColor());
        // Only what the page puts there shows: none of the layout's own words.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(Collections.singletonList(page.getView()));
        while (!views.isEmpty()) {
            android.view.View view = views.pop();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.push(((ViewGroup) view).getChildAt(i));
            } else if (view instanceof TextView && view.isShown()) {
                assertTrue(((TextView) view).getText().toString(), !((TextView) view).getText().toString().startsWith("Tire"));
            }
        }
        // The table's last column, the battery's, ends inside the window.
        android.view.View battery = ((TableRow) page.tableInfo.getChildAt(0)).getChildAt(5);
        int[] at = new int[2];
        battery.getLocationInWindow(at);
        assertTrue(at[0] + battery.getWidth() <= diagnosis.getWindow().getDecorView().getWidth());
        // While diagnosing, Write is in the title bar's pop menu.
        android.view.View menu = ((ViewGroup) diagnosis.findViewById(com.renvenix.x431.diag.R.id.title_right_layout)).getChildAt(0);
        assertTrue(menu.isShown());
        menu.performClick();
        TextView write = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.renvenix.x431.diag.R.id.title_right_pop_menu_main).findViewWithTag(1);
        assertTrue(write.isShown());
        assertEquals("Write", write.getText().toString());
        write.performClick();
        idle();

        // Function 93: no type, no tire tapped (1), FF FF, the button (1).
        assertArrayEquals(new byte[]{(byte) 0xFF, 0, 1, (byte) 0xFF, (byte) 0xFF, 0, 1}, lastSent().getData().getByteArray("cmd"));

        // \u2109 picked in the table header's temperature cell: the boxes, then the table a tire tap draws, in \u2109.
        pickInHeader(page, 4, 1);
        assertEquals("70\u2109", text(page.llContainerD, com.renvenix.x431.diag.R.id.tv_tm));
        assertEquals("93\u2109", text(page.llContainerB, com.renvenix.x431.diag.R.id.tv_tm));
        page.tireRb.performClick();
        assertEquals("\u2109", ((TextView) ((TableRow) page.tableInfo.getChildAt(0)).getChildAt(4)).getText().toString());
        assertEquals("70", ((TextView) ((TableRow) page.tableInfo.getChildAt(1)).getChildAt(4)).getText().toString());
        assertEquals("93", ((TextView) ((TableRow) page.tableInfo.getChildAt(2)).getChildAt(4)).getText().toString());
        // \u2103 picked back, then again (the unit shown): 21\u2103 and 34\u2103.
        for (int i = 0; i < 2; i++) {
            pickInHeader(page, 4, 0);
            assertEquals("21\u2103", text(page.llContainerD, com.renvenix.x431.diag.R.id.tv_tm));
            assertEquals("34\u2103", text(page.llContainerB, com.renvenix.x431.diag.R.id.tv_tm));
        }
        // The header's pressure cell reaches the pressure.
        pickInHeader(page, 2, 1);
        assertTrue(text(page.llContainerD, com.renvenix.x431.diag.R.id.tv_kp).endsWith("Psi"));
    }

    /** Picks the option at the given place in the drop-down of the TPMS table's header cell in the given column. */
    private void pickInHeader(TpmsFunctionFragment page, int column, int option) {
        ((TableRow) page.tableInfo.getChildAt(0)).getChildAt(column).performClick();
        ListView options = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(android.R.id.list);
        options.performItemClick(null, option, 0);
        idle();
    }

    @Test
    public void aMessageFromTheEngineShowsOnTheHtmlPage() throws Exception {
        BasicHTMLDialogBean message = new BasicHTMLDialogBean();
        message.setStrTitle("Notice");
        message.getArrayListContext().add("<p>Switch the ignition on</p>");
        ArrayList<BasicBean> records = new ArrayList<>();
        records.add(message);
        session.showHtmlDialog("0", "84", records);
        idle();

        WebView web = page().getView().findViewById(com.renvenix.x431.diag.R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        String shown = url != null
                ? new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(url.substring("file://".length()))), "UTF-8")
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("Switch the ignition on"));
    }

    private static BasicPageBean multiPage(String title, int sn, BasicPageCompBean component) {
        BasicPageBean page = new BasicPageBean();
        page.setTitle(title);
        component.setVerticalRadios(255);
        page.getMapCompSn2Comp().put(sn, component);
        page.getArrPageModule().add(new BasicPageBean.PageModule(100, 0, new ArrayList<>(Collections.singletonList(sn))));
        return page;
    }

    private static BasicPageCompBean component(int type, String title, String content) {
        BasicPageCompBean bean = new BasicPageCompBean();
        bean.setCompType(type);
        bean.setTitle(title);
        bean.setContent(content);
        return bean;
    }

    @Test
    public void theMultiPageScreenShowsTheEnginesPagesAndKeepsWhatIsTypedForIt() {
        // The engine's pages: a text on the first, an input field on the second.
        BasicPageCompBean notice = component(2, null, "Switch the ignition on");
        BasicPageCompBean odometer = component(4, "Odometer", "");
        MultiPageCompUtils.getInstance().getArrPageBean().put(1, multiPage("Steps", 1, notice));
        MultiPageCompUtils.getInstance().getArrPageBean().put(2, multiPage("Values", 2, odometer));
        diagnosis.showFragment(MultiPageShowFragment.Companion.getInstance(), null, false);
        idle();

        TabLayout tabs = page().getView().findViewById(com.renvenix.x431.diag.R.id.table);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Values", tabs.getTabAt(1).getText().toString());
        assertEquals("Switch the ignition on", ((TextView) notice.compView.findViewById(com.renvenix.x431.diag.R.id.content)).getText().toString());
        assertEquals("Odometer", ((TextView) odometer.compView.findViewById(com.renvenix.x431.diag.R.id.title)).getText().toString());
        // What is typed is kept in the component, where the engine reads it back.
        ((EditText) odometer.compView.findViewById(com.renvenix.x431.diag.R.id.content)).setText("123456");
        assertEquals("123456", odometer.getContent());
    }

    @Test
    public void theRepairRecordPageListsTheCarsReportsFromTheVehicleCloud() throws Exception {
        // A report of the car went to the vehicle cloud earlier (as a session's end uploads it).
        com.evratix.thinksnsplus.base.TestSupport.post(standin.StandInServer.start() + "rest/ct/ctSystem/uploadDiagReport.json",
                "create_time", "1700000000", "data", "{\"vin\":\"WVWZZZ1KZ6W000001\",\"car_model\":\"Golf\",\"dtcs\":[{},{}]}");
        // Nothing in the program opens the page (VehiclesInfoCheckFragment, its opener, is opened by nothing): by name.
        Bundle car = new Bundle();
        car.putString("vin", "WVWZZZ1KZ6W000001");
        diagnosis.replaceFragment(CloudReportHistoryFragment.class.getName(), car, false);
        idle();

        CloudReportHistoryFragment records = (CloudReportHistoryFragment) page();
        com.evratix.thinksnsplus.base.TestSupport.await(() -> records.reportList.size() == 1);
        ListView list = com.evratix.thinksnsplus.base.TestSupport.laidOut(records.refreshListView.getRefreshableView());
        TextView codes = list.findViewById(com.renvenix.x431.diag.R.id.tv_code_number);
        assertTrue(codes.getText().toString().endsWith("2"));
    }

    @Test
    public void theVehicleCheckPageUploadsTheScannedPlatePictureAndTheModelChosenAmongSeveral() throws Exception {
        standin.StandInServer.start();
        Bundle car = new Bundle();
        car.putString("vin", "WVWZZZ1KZ6W000002");
        car.putString("year", "2012");
        car.putString("carVender", "FAW-VW");
        VehiclesInfoCheckFragment check = vehicleCheck(car, new String[]{"VW", "Golf"}, new String[]{"VW", "Jetta"});

        // The plate scanner hands back the plate and its photo: the photo goes to the vehicle cloud.
        java.io.File photo = new java.io.File(app.getCacheDir(), "plate.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(400, 120, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        check.onActivityResult(check.REQUEST_SCAN_PLATE, android.app.Activity.RESULT_OK,
                new Intent().putExtra("result", "B-VW 2012").putExtra("resultPath", photo.getPath()));
        com.evratix.thinksnsplus.base.TestSupport.await(() -> !PreferenceHelper.getInstance(app).getString("B-VW 2012").isEmpty());
        assertEquals(1, standin.VehicleCloudStandIn.received("plateImage").size());
        assertTrue(PreferenceHelper.getInstance(app).getString("B-VW 2012").endsWith("plateImage/1"));

        // Diagnosing the car chosen among two candidates tells the cloud the choice (the phone's storage is mounted).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        com.evratix.thinksnsplus.base.TestSupport.resetTapGuards();
        check.diagnoseButton.performClick();
        com.evratix.thinksnsplus.base.TestSupport.await(() -> standin.VehicleCloudStandIn.received("selected").size() == 1);
        assertEquals("Golf", standin.VehicleCloudStandIn.received("selected").get(0).get("carModel").getAsString());
        assertEquals("WVWZZZ1KZ6W000002", standin.VehicleCloudStandIn.received("selected").get(0).get("vin").getAsString());
    }

    @Test
    public void theVehicleCheckPageOffersTheModelsOfTheBrandPickedNext() throws Exception {
        Bundle car = new Bundle();
        car.putString("vin", "WAUZZZ8K0BA000003");
        car.putString("year", "2011");
        VehiclesInfoCheckFragment check = vehicleCheck(car, new String[]{"VW", "Golf"}, new String[]{"Audi", "A4"},
                new String[]{"Audi", "A6"});

        // VW has one model; Audi, picked next, has two to choose from.
        check.brandText.performClick();
        pickInPopup(1);
        assertEquals("A4", check.modelText.getText().toString());
        check.modelText.performClick();
        pickInPopup(1);
        assertEquals("A6", check.modelText.getText().toString());
    }

    /**
     * Opens the vehicle check page on the car (a VW Golf, whose software is downloaded) and the candidate brand and
     * model pairs. Nothing in the program opens the page (the VIN lookup's result it shows comes as the extra
     * bundle): by name.
     */
    private VehiclesInfoCheckFragment vehicleCheck(Bundle car, String[]... candidates) {
        ArrayList<com.renvenix.diagnose.module.cloud.model.AutoCodeBean> beans = new ArrayList<>();
        for (String[] candidate : candidates) {
            com.renvenix.diagnose.module.cloud.model.AutoCodeBean bean = new com.renvenix.diagnose.module.cloud.model.AutoCodeBean();
            bean.setCarBrand(candidate[0]);
            bean.setCarModel(candidate[1]);
            beans.add(bean);
        }
        car.putString("autoCode", "VW");
        car.putString("carBrand", "VW");
        car.putString("market_car_model", "Golf");
        car.putParcelableArrayList("vehicles_list", beans);
        com.renvenix.diagnose.module.icon.CarIcon vw = new com.renvenix.diagnose.module.icon.CarIcon();
        vw.setSerialNo("985990001234");
        vw.setSoftPackageId("VW");
        vw.setIsDownload(true);
        CarIconManager.getInstance(app).saveIcon(vw);
        DiagnoseManager.getInstance().setExtraBundle(car);
        diagnosis.replaceFragment(VehiclesInfoCheckFragment.class.getName(), null, false);
        idle();
        return (VehiclesInfoCheckFragment) page();
    }

    /** Picks the option at the given place in the drop-down last shown. */
    private void pickInPopup(int option) {
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, option, 0);
        idle();
    }

    @Test
    public void theStatusComparisonMarksClearedKeptAndNewCodes() {
        ArrayList<BasicSystemStatusBean> before = new ArrayList<>();
        before.add(system("Engine", code("P0300", "Random misfire"), code("P0171", "System too lean")));
        ArrayList<BasicSystemStatusBean> now = new ArrayList<>();
        now.add(system("Engine", code("P0171", "System too lean"), code("P0420", "Catalyst efficiency")));
        Bundle args = new Bundle();
        args.putSerializable("ChosenSystemStatus", before);
        args.putSerializable("SystemStatus", now);
        SystemStatusCompareFragment page = new SystemStatusCompareFragment();
        page.setFragmentArgs(args);
        diagnosis.showFragment(page, null, false);
        idle();

        ExpandableListView list = diagnosis.findViewById(com.renvenix.x431.diag.R.id.lv_sys_code_list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));
        String cleared = app.getString(com.evratix.common.R.string.system_code_compare_cleared);
        String found = app.getString(com.evratix.common.R.string.system_code_compare_found);
        String none = app.getString(com.evratix.common.R.string.system_code_compare_null);
        assertChild(list, 0, "P0300", found, cleared);
        assertChild(list, 1, "P0171", found, found);
        assertChild(list, 2, "P0420", none, found);
    }

    private static void assertChild(ExpandableListView list, int child, String code, String before, String now) {
        android.view.View row = list.getExpandableListAdapter().getChildView(0, child, false, null, list);
        assertTrue(((TextView) row.findViewById(com.renvenix.x431.diag.R.id.tv_sys_code_compare_sub_item_title)).getText().toString().startsWith(code));
        assertEquals(before, ((TextView) row.findViewById(com.renvenix.x431.diag.R.id.tv_sys_code_compare_sub_item_pre)).getText().toString());
        assertEquals(now, ((TextView) row.findViewById(com.renvenix.x431.diag.R.id.tv_sys_code_compare_sub_item_post)).getText().toString());
    }

    @Test
    public void theLicenceScreenGetsNoLicenceFromTheServer() throws Exception {
        StandInServer.start();
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        licence.selectedInfo = "A1B2";
        licence.findViewById(com.us.evtavo.R.id.btn_license_from_server).performClick();
        // The step runs on the screen's task queue; wait for it to finish.
        java.util.List<java.lang.ref.WeakReference<java.util.concurrent.Future<?>>> steps =
                TaskScheduler.getInstance(LicenseActivity.class.getName()).futuresByGroup.get(LicenseActivity.class.getName());
        steps.get(steps.size() - 1).get().get(60, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(licence.licenseData);
        assertTrue(standin.LicenceServer.requests.get(standin.LicenceServer.requests.size() - 1).startsWith("/rest/syscode/getTcarNewLicence.json"));
    }

    @Test
    public void theSampleStreamPageSavesTheEditedLimitsUnderTheNameTypedAndThePickerListsTheFile() {
        // Nothing in the program opens the page or the picker: by name, with the arguments its onAttach reads.
        SampleDSUtils.SampleDSFileInfo sample = new SampleDSUtils.SampleDSFileInfo();
        sample.setVehicleSoftname("VW");
        BasicSampleDataStreamBean rpm = new BasicSampleDataStreamBean();
        rpm.setTitle("Engine speed");
        rpm.setUnit("rpm");
        rpm.setLeast_value(600);
        rpm.setMaximal_value(900);
        sample.getArSampleDataStream().add(rpm);
        Bundle args = new Bundle();
        args.putSerializable("SampleDSFileInfo", sample);
        args.putString("FileNameNoSuffix", "golf_idle");
        diagnosis.replaceFragmentWithArgs(ModifySampleDsFragment.class.getName(), args, false);
        idle();

        ListView rows = com.evratix.thinksnsplus.base.TestSupport.laidOut((ListView) diagnosis.findViewById(com.renvenix.x431.diag.R.id.lv_sample_ds));
        EditText max = rows.getChildAt(0).findViewById(com.renvenix.x431.diag.R.id.max_value);
        max.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        max.requestFocus();
        max.setText("950");
        ((ViewGroup) diagnosis.findViewById(com.renvenix.x431.diag.R.id.bottom_right_layout)).getChildAt(0).performClick();
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(com.renvenix.x431.diag.R.id.et_input)).setText("golf_warm");
        rename.findViewById(com.renvenix.x431.diag.R.id.button1).performClick();

        Vector<SampleDSUtils.SampleDSFileInfo> files = SampleDSUtils.listFileInfos(null, null, null, null);
        assertEquals("golf_warm", files.get(0).getFilename());
        assertEquals(950.0, files.get(0).getArSampleDataStream().get(0).getDbMaximalValue(), 1e-6);
        SampleDsFileDialog picker = new SampleDsFileDialog(diagnosis, files);
        int[] picked = {-1};
        picker.setListener(position -> picked[0] = position);
        picker.show();
        ListView list = com.evratix.thinksnsplus.base.TestSupport.laidOut(picker.listView);
        assertEquals("VW/Model/Year/SysName", ((TextView) list.getChildAt(0).findViewById(com.renvenix.x431.diag.R.id.tv_title_info)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(0, picked[0]);
        assertTrue(!picker.isShowing());
    }

    // The pages below are opened by nothing in the program: by name, with the arguments each reads.
    private Fragment host(Class<?> page, Bundle args) {
        diagnosis.replaceFragmentWithArgs(page.getName(), args, false);
        idle();
        return page();
    }

    /** The VIN scan page opened without arguments takes the scanner's VIN and shows the progress page. */
    @Test
    public void theVinScanPageOpenedWithoutArgumentsTakesTheScannedVin() {
        String vinBefore = DiagnoseConstants.VIN_CODE;
        try {
            AutoWriteVinFragment page = (AutoWriteVinFragment) host(AutoWriteVinFragment.class, null);
            page.onActivityResult(page.REQUEST_CODE_SCAN_VIN, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("result", "WVWZZZ1KZ6W000001"));
            assertEquals("WVWZZZ1KZ6W000001", DiagnoseConstants.VIN_CODE);
            assertEquals(1, page.viewPager.getCurrentItem());
        } finally {
            DiagnoseConstants.VIN_CODE = vinBefore;
        }
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theDashboardShowsTheCarsFaultCountAndConsumption() {
        ArrayList<CarConsInfomationBean> values = new ArrayList<>();
        CarConsInfomationBean speed = new CarConsInfomationBean();
        speed.setPid(13);
        speed.setCarData("60");
        speed.setFuelConsforkm("6.5");
        CarConsInfomationBean codes = new CarConsInfomationBean();
        codes.setPid(1);
        codes.setFaultcodeNum("3");
        values.add(speed);
        values.add(codes);
        Bundle args = new Bundle();
        args.putSerializable("data", values);
        host(DashboardFragment.class, args);

        assertEquals("3", text(diagnosis.findViewById(com.renvenix.x431.diag.R.id.fragment_dashboard_faultcode), com.renvenix.x431.diag.R.id.car_main_view_value));
        assertEquals("6.5", text(diagnosis.findViewById(com.renvenix.x431.diag.R.id.fragment_dashboard_consultion), com.renvenix.x431.diag.R.id.car_main_view_value));
    }

    @Test
    public void theDashboardShowsTheSupplyVoltageBesideTheFaultCount() {
        ArrayList<CarConsInfomationBean> values = new ArrayList<>();
        CarConsInfomationBean codes = new CarConsInfomationBean();
        codes.setPid(1);
        codes.setFaultcodeNum("3");
        CarConsInfomationBean voltage = new CarConsInfomationBean();
        voltage.setPid(66);
        voltage.setCarData("12.6");
        values.add(codes);
        values.add(voltage);
        Bundle args = new Bundle();
        args.putSerializable("data", values);
        host(DashboardFragment.class, args);

        assertEquals("3", text(diagnosis.findViewById(com.renvenix.x431.diag.R.id.fragment_dashboard_faultcode), com.renvenix.x431.diag.R.id.car_main_view_value));
        assertEquals("12.6", text(diagnosis.findViewById(com.renvenix.x431.diag.R.id.fragment_dashboard_voltage), com.renvenix.x431.diag.R.id.car_main_view_value));
    }

    @Test
    public void theSystemInfoPageTablesTheEnginesInfoFile() throws Exception {
        java.io.File file = new java.io.File(SystemInfoFragment.DATA_FILE_PATH);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), "ECU:MED17+x\n\nVersion:1.2".getBytes("GB2312"));
        host(SystemInfoFragment.class, null);

        android.widget.TableLayout table = diagnosis.findViewById(com.renvenix.x431.diag.R.id.main_area);
        assertEquals(2, table.getChildCount());
        TableRow first = (TableRow) table.getChildAt(0);
        assertEquals("ECU:", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("MED17", ((TextView) first.getChildAt(1)).getText().toString());
    }

    @Test
    public void theSystemInfoPageTablesALineWithoutAValue() throws Exception {
        java.io.File file = new java.io.File(SystemInfoFragment.DATA_FILE_PATH);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), "ECU:MED17\nVersion".getBytes("GB2312"));
        host(SystemInfoFragment.class, null);

        android.widget.TableLayout table = diagnosis.findViewById(com.renvenix.x431.diag.R.id.main_area);
        assertEquals(2, table.getChildCount());
        TableRow second = (TableRow) table.getChildAt(1);
        assertEquals("Version:", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals("", ((TextView) second.getChildAt(1)).getText().toString());
    }

    @Test
    public void theGatewayPageShowsTheEnginesButtonsAndSendsThePressedOne() {
        BasicDualHighSpeedLayoutBean topology = new BasicDualHighSpeedLayoutBean();
        topology.setTitle("Gateway");
        topology.setArBtn(new ArrayList<>(java.util.Arrays.asList(button("Scan"), button("Clear"))));
        Bundle args = new Bundle();
        args.putSerializable("dual_data", topology);
        host(CentralGatewayFragment.class, args);
        assertGatewayButtonSent();
    }

    @Test
    public void theTopologyPageShowsTheEnginesButtonsAndSendsThePressedOne() {
        BasicCentralGateWayNetWorkLayoutBean topology = new BasicCentralGateWayNetWorkLayoutBean();
        topology.setTitle("Topology");
        topology.setArBtn(new ArrayList<>(java.util.Arrays.asList(button("Scan"), button("Clear"))));
        Bundle args = new Bundle();
        args.putSerializable("central_data", topology);
        host(CentralGateWayNetWorkFragment.class, args);
        assertGatewayButtonSent();
    }

    private void assertGatewayButtonSent() {
        ViewGroup buttons = diagnosis.findViewById(com.renvenix.x431.diag.R.id.at_btn);
        assertEquals("Clear", ((TextView) buttons.getChildAt(1)).getText().toString());
        // The pages drop presses while the status is 0; a running session (1) sends them.
        session.getDiagnoseInfo().setDiagnoseStatue(1);
        try {
            buttons.getChildAt(1).performClick();
            idle();
        } finally {
            session.getDiagnoseInfo().setDiagnoseStatue(0);
        }
        assertEquals("93", lastSent().getData().getString("type"));
        assertArrayEquals(new byte[]{1}, lastSent().getData().getByteArray("cmd"));
    }

    @Test
    public void theCodingPageShowsTheEnginesCodeAndSendsTheEditedOne() {
        BasicVWCodeWindowBean code = new BasicVWCodeWindowBean();
        code.setContent("Long coding");
        code.setArrCodeData(new ArrayList<>(java.util.Arrays.asList(0x12, 0x0A)));
        Bundle args = new Bundle();
        args.putString("title", "Coding");
        args.putSerializable("data", code);
        android.view.View view = host(VMEncodingFragment.class, args).getView();
        assertEquals("120A", text(view, com.renvenix.x431.diag.R.id.init_encode));

        ((EditText) view.findViewById(com.renvenix.x431.diag.R.id.edit_encode)).setText("120B");
        view.findViewById(com.renvenix.x431.diag.R.id.btn_confirm).performClick();
        idle();
        assertEquals("82", lastSent().getData().getString("type"));
        assertArrayEquals(new byte[]{0, 0, 3, 2, 0x12, 0x0B}, lastSent().getData().getByteArray("cmd"));
    }

    @Test
    public void theAgeingWindowShowsTheEnginesText() {
        Bundle args = new Bundle();
        args.putString("ArgingContent", "Ageing 10 min left");
        host(AgingWindowFragment.class, args);
        assertEquals("Ageing 10 min left", text(diagnosis.getWindow().getDecorView(), com.renvenix.x431.diag.R.id.tv_datashow));
    }

    @Test
    public void theFileChoicePageListsTheFolderAndSendsThePickedFile() throws Exception {
        java.io.File folder = new java.io.File(app.getCacheDir(), "reports");
        folder.mkdirs();
        java.io.File report = new java.io.File(folder, "golf.txt");
        report.createNewFile();
        new java.io.File(folder, "golf.pdf").createNewFile();
        Bundle args = new Bundle();
        args.putString("defPath", folder.getPath());
        args.putString("getPathType", "1");
        args.putString("fileFlit", ".txt");
        android.view.View view = host(ChooseFileFragment.class, args).getView();

        // Back to the root, one folder up, then the one .txt file.
        androidx.recyclerview.widget.RecyclerView list = com.evratix.thinksnsplus.base.TestSupport.laidOut(
                (androidx.recyclerview.widget.RecyclerView) view.findViewById(com.renvenix.x431.diag.R.id.list_report_file));
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(2).performClick();
        view.findViewById(com.renvenix.x431.diag.R.id.btn_confirm).performClick();
        idle();
        assertEquals("68", lastSent().getData().getString("type"));
        assertEquals("01" + report.getPath(), lastSent().getData().getString("cmd"));
    }

    /** One folder up from a folder under "/" is the filesystem root, which has no folder above it to offer. */
    @Test
    public void theFileChoicePageGoesUpToTheFilesystemRoot() {
        java.io.File top = app.getCacheDir();
        while (top.getParentFile().getParentFile() != null) top = top.getParentFile();
        Bundle args = new Bundle();
        args.putString("defPath", top.getPath());
        args.putString("getPathType", "1");
        android.view.View view = host(ChooseFileFragment.class, args).getView();
        androidx.recyclerview.widget.RecyclerView list = com.evratix.thinksnsplus.base.TestSupport.laidOut(
                (androidx.recyclerview.widget.RecyclerView) view.findViewById(com.renvenix.x431.diag.R.id.list_report_file));
        list.getChildAt(1).performClick();
        idle();

        com.evratix.thinksnsplus.base.TestSupport.laidOut(list);
        assertEquals("/", text(view, com.renvenix.x431.diag.R.id.title_path));
        assertEquals(app.getString(com.evratix.common.R.string.diag_back_root), text(list.getChildAt(0), com.renvenix.x431.diag.R.id.text));
        assertTrue(!app.getString(com.evratix.common.R.string.diag_back_upper).equals(text(list.getChildAt(1), com.renvenix.x431.diag.R.id.text)));
    }
}
