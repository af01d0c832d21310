package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.carlist.CarIconManager;
import app.diag.CarSoftManager;
import app.selnono.SelnoNoManager;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.DownloadManagerEx;
import com.lzy.okserver.download.DownloadTask;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.google.gson.JsonObject;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.evtavo.R;

import prefs.PreferenceHelper;

import download.RangeFileServer;
import standin.SoftwareApi;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Download a car software package with progress and unpack it: the software manager queues the
 * package on the download service (OkServer), which fetches it from the file server and unpacks it
 * through ZipDecode into the serial's software folder, where it is recorded as installed; and the
 * download page, which takes its package from the software cloud's list for the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftwareDownloadTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void packageIsDownloadedUnpackedAndRecorded() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String serial = "985990007777";
        try (RangeFileServer server = new RangeFileServer()) {
            server.files.put("benz.zip", TestSupport.zip("V10.10/ANDROID.DEV/DIAG.INI"));
            X431PadDtoSoft soft = new X431PadDtoSoft();
            soft.setSoftPackageID("BENZ");
            soft.setVersionNo("V10.10");
            soft.setVersionDetailId("4711");
            soft.setDownloadLink(server.url("benz.zip"));

            SelnoNoManager.getInstance(app).startDownload(soft, serial, null);
            for (int i = 0; i < 200 && status(serial + "4711") != DownloadTask.UNZIP_FINISH; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            Progress done = DownloadManager.getInstance().get(serial + "4711");
            Throwable failure = com.lzy.okserver.OkDownload.getInstance().getTask(serial + "4711").progress.exception;
        assertEquals(String.valueOf(failure), DownloadTask.UNZIP_FINISH, done.status);
            assertEquals(1.0f, done.fraction, 0f);
            assertFalse("the archive goes once unpacked", new File(done.filePath).exists());
            assertEquals("V10.10", CarIconManager.getInstance(app).getCarVersionList(serial, "BENZ").get(0).getVersionNo());

            // The home screen's start clears the records of unpacked packages.
            DownloadManagerEx.delete();
            assertNull(DownloadManager.getInstance().get(serial + "4711"));
        }
    }

    /**
     * A device of one's own from the Diagnose tab: the tab loads the device's list from the software cloud; on a
     * Mini Plus the OBD tile offers the heavy-duty OBD, whose download page downloads the package the list names,
     * unpacks it and answers the package id.
     */
    @Test
    public void aDevicesDownloadPageDownloadsThePackageTheCloudListsForIt() throws Exception {
        String serial = "985990008888";
        downloadFromTheObdTile(serial, "HD_OBD", "HD OBD", "6160", "hdobd.zip", R.id.ll_hml_obd);
        assertEquals("V12.00", CarIconManager.getInstance(ApplicationProvider.getApplicationContext())
                .getCarVersionList(serial, "HD_OBD").get(0).getVersionNo());
    }

    /** On a Mini Plus the OBD tile's plain OBD: its download page downloads EOBD2 and answers that package's id. */
    @Test
    public void aMiniPlusObdDownloadPageAnswersTheObdPackage() throws Exception {
        Activity page = downloadFromTheObdTile("985990008890", "EOBD2", "EOBD", "6161", "eobd2.zip", R.id.ll_diag_obd);
        assertEquals("EOBD2", shadowOf(page).getResultIntent().getStringExtra("s_p_id"));
    }

    /**
     * On a Mini Plus {@code serial}, whose cloud list names the package in {@code file}: picks {@code entry} in the
     * OBD tile's dialog, checks it opens the package's download page, and returns that page once it finished OK.
     */
    private static Activity downloadFromTheObdTile(String serial, String packageId, String softName, String detailId,
            String file, int entry) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.onDevice(serial);
        PreferenceHelper.getInstance(app).putString(DeviceTypeUtils.KEY_DEVICE_NAME, "THINKDIAG MINI PLUS");
        try (RangeFileServer files = new RangeFileServer()) {
            files.files.put(file, TestSupport.zip("V12.00/ANDROID.DEV/DIAG.INI"));
            JsonObject soft = new JsonObject();
            soft.addProperty("softPackageID", packageId);
            soft.addProperty("softName", softName);
            soft.addProperty("versionNo", "V12.00");
            soft.addProperty("versionDetailId", detailId);
            soft.addProperty("downloadLink", files.url(file));
            SoftwareApi.publish(serial, soft);

            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
            shadowOf(app).clearNextStartedActivities();
            home.findViewById(R.id.diagnose_main_obd_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(entry).performClick();
            Intent download = shadowOf(app).getNextStartedActivity();
            assertEquals(packageId, download.getStringExtra("softPackageID"));

            Activity page = Robolectric.buildActivity(DiagSelnoNoActvitiy.class, download).setup().get();
            TestSupport.await(page::isFinishing);
            PreferenceHelper.getInstance(app).putString(DeviceTypeUtils.KEY_DEVICE_NAME, "");
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            return page;
        }
    }

    /** The phone is offline and the software cloud does not answer: the OBD tile tells of the network. */
    @Test
    public void withTheCloudDownTheObdTileShowsTheNetworkMessage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        obdTileWithTheCloudDownShows(app.getString(com.us.thinkdiag.plus.R.string.err_net_not_work));
    }

    /** The phone is online and the software cloud does not answer: the OBD tile tells that the list did not load. */
    @Test
    public void onlineWithTheCloudDownTheObdTileShowsTheListsLoadError() throws Exception {
        obdTileWithTheCloudDownShows(ApplicationProvider.getApplicationContext().getString(com.evratix.common.R.string.load_soft_list_failed));
    }

    /** The list found no network; back online, the OBD tile's tap loads it again from the software cloud. */
    @Test
    public void backOnlineTheObdTileLoadsTheListThatFoundNoNetwork() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.onDevice("985990008888");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SoftwareApi.answering = false;
        Activity home;
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
            assertEquals(CarSoftManager.STATUS_NO_NETWORK, CarSoftManager.getInstance().status);
        } finally {
            SoftwareApi.answering = true;
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
        home.findViewById(R.id.diagnose_main_obd_layout).performClick();
        TestSupport.await(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);
    }

    private static void obdTileWithTheCloudDownShows(String message) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.onDevice("985990008888");
        SoftwareApi.answering = false;
        try {
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
            shadowOf(app).clearNextStartedActivities();
            home.findViewById(R.id.diagnose_main_obd_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ArrayList<View> shown = new ArrayList<>();
            home.getWindow().getDecorView().findViewsWithText(shown, message, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, shown.size());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            SoftwareApi.answering = true;
        }
    }

    private static int status(String tag) {
        Progress progress = DownloadManager.getInstance().get(tag);
        return progress == null ? -1 : progress.status;
    }
}
