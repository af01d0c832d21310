package com.evratix.thinksnsplus.modules.home.diagnose.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.diag.CarSoftManager;

import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.mine.HisDecodingActivity;
import com.renvenix.diagnose.Activity.WebViewActivity;
import com.renvenix.diagnose.pdf.PDF_Preview_Activity;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;
import storage.history.HistoryRepository;

/**
 * The Diagnose tab's report and history tiles: reports lists the device's cloud reports (from the
 * stand-in) and its local PDF reports; history lists the cars diagnosed with the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class ReportsAndHistoryTest {
    private static final String SN = "985990001234";
    private Application app;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.onDevice(SN);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The tab takes no tap while the device's software list loads from the software cloud.
        TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        shadowOf(app).clearNextStartedActivities();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private <T extends Activity> T tap(int id, Class<T> expected) throws Exception {
        // The tiles take one tap per interval across the app (FastClickUtil): start from a fresh one.
        TestSupport.resetTapGuards();
        home.findViewById(id).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        T shown = Robolectric.buildActivity(expected, started).setup().get();
        idle();
        return shown;
    }

    private static int rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /** The device's diagnosis sends a report to the cloud, which keeps it. */
    private static void cloudReport(String reportId) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/v2/user/reportStore")
                .post(new FormBody.Builder().add("report_id", reportId).add("device_sn", SN).add("vin", "LSVAA4182E2184841")
                        .add("car_brand", "VW").add("fault_count", "1").add("url", StandInServer.baseUrl() + "reports/" + reportId).build()).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
    }

    /**
     * Opens the report tile; the online page gets its presenter on a background thread: the user pulls the list
     * to load it.
     */
    private DiagnoseReportActivity cloudReports() throws Exception {
        DiagnoseReportActivity reports = tap(R.id.diagnose_main_report, DiagnoseReportActivity.class);
        SmartRefreshLayout online = reports.mFragmentList.get(0).getView().findViewById(R.id.refreshlayout);
        for (int i = 0; i < 10 && rows(reports.mFragmentList.get(0)) == 0; i++) {
            online.autoRefresh();
            Thread.sleep(300);
            idle();
        }
        return reports;
    }

    @Test
    public void reportsListTheCloudAndLocalReportsOfTheDevice() throws Exception {
        cloudReport("R-9");
        File pdfs = app.getExternalFilesDir("ReportPDF");
        assertTrue(new File(pdfs, "r,VW,Golf,2014,LSVAA4182E2184841," + SN + ",1700000000,report.pdf").createNewFile());

        DiagnoseReportActivity reports = cloudReports();
        assertEquals(1, rows(reports.mFragmentList.get(0)));
        waitFor(() -> rows(reports.mFragmentList.get(1)) == 1);

        // The cloud report opens in the report page, which shows the report's page.
        Intent page = tapRow(reports.mFragmentList.get(0));
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity shown = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        idle();
        WebView report = shown.findViewById(com.renvenix.x431.diag.R.id.webview);
        assertEquals(View.VISIBLE, report.getVisibility());
        assertEquals(StandInServer.baseUrl() + "reports/R-9", shadowOf(report).getLastLoadedUrl());
    }

    /** Binds the list's first row and taps it; answers the activity that it starts. */
    private Intent tapRow(Fragment page) {
        return tapRow(page, R.id.ll_item);
    }

    private Intent tapRow(Fragment page, int view) {
        RecyclerView list = page.getView().findViewById(R.id.swipe_target);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(view).performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aDeletedCloudReportLeavesTheList() throws Exception {
        cloudReport("R-101");
        cloudReport("R-102");
        Fragment online = cloudReports().mFragmentList.get(0);
        int listed = rows(online);

        // A row's delete asks first; confirming deletes it in the cloud and the list loads again without it.
        // Both go (the other tests count the reports).
        for (int left = listed - 1; left >= listed - 2; left--) {
            TestSupport.resetTapGuards();
            tapRow(online, R.id.delete);
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_item2).performClick();
            int expected = left;
            waitFor(() -> rows(online) == expected);
        }
    }

    @Test
    public void historyListsTheCarsDiagnosedWithTheDevice() throws Exception {
        // A diagnosis session keeps the car it decoded (the engine writes this row).
        ContentValues car = new ContentValues();
        car.put("sn", SN);
        car.put("vin", "WVWZZZ1KZAW000001");
        car.put("car_name", "Golf");
        car.put("time_stamp", 1700000000L);
        car.put("kind", 2);
        HistoryRepository.getInstance(app).getWritableDatabase().insert("vehicle_history", null, car);

        HisDecodingActivity history = tap(R.id.diagnose_history, HisDecodingActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, history.findViewById(R.id.tv_empty_view).getVisibility());
    }
    @Test
    public void aLocalPdfReportOpensInThePreview() throws Exception {
        String name = "r,VW,Golf,2014,LSVAA4182E2184841," + SN + ",1700000000,report.pdf";
        assertTrue(new File(app.getExternalFilesDir("ReportPDF"), name).createNewFile());
        DiagnoseReportActivity reports = tap(R.id.diagnose_main_report, DiagnoseReportActivity.class);
        Fragment local = reports.mFragmentList.get(1);
        waitFor(() -> rows(local) == 1);
        Intent preview = tapRow(local);
        assertEquals(PDF_Preview_Activity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("PDFPath").endsWith(name));
        PDF_Preview_Activity page = Robolectric.buildActivity(PDF_Preview_Activity.class, preview).setup().get();
        assertEquals("Report", ((TextView) page.findViewById(com.renvenix.x431.diag.R.id.tv_center)).getText().toString());
    }

    @Test
    public void withLocationOffTheDiagnoseTilesPolicyLinkOpensThePolicyPage() throws Exception {
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setLocationEnabled(false);
        TestSupport.resetTapGuards();
        home.findViewById(R.id.diagnose_main_fullsys_layout).performClick();
        idle();
        TextView message = ((MessageDialog) ShadowDialog.getLatestDialog()).getmContentMessage();
        ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class)[0].onClick(message);
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
        idle();
        // The page opens without its share button (share=false).
        WebView web = page.findViewById(com.renvenix.x431.diag.R.id.webview);
        assertEquals(app.getString(R.string.location_open_link), shadowOf(web).getLastLoadedUrl());
    }
}
