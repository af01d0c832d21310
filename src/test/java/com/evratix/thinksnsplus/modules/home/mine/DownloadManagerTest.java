package com.evratix.thinksnsplus.modules.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.carlist.CarIconManager;
import prefs.PreferenceHelper;

/**
 * The download manager (no screen of this version starts it, so it runs as the start command
 * names it): the user edits the list, selects all and deletes, and the software's files go and its
 * package no longer counts as downloaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DownloadManagerTest {

    @Test
    public void selectedSoftwareIsDeleted() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String sn = "985990007788";
        PreferenceHelper.getInstance(app).putString("serialNo", sn);
        File files = new File(app.getFilesDir(), "vehicles/VW");
        assertTrue(files.mkdirs() && new File(files, "VW.bin").createNewFile());
        CarIcon vw = new CarIcon();
        vw.setSerialNo(sn);
        vw.setSoftPackageId("VW");
        vw.setName("Volkswagen");
        vw.setIsDownload(true);
        vw.setVehiclePath(files.getAbsolutePath());
        CarIconManager.getInstance(app).saveIcon(vw);

        DownloadManagerActivity screen = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        screen.findViewById(R.id.iv_edit).performClick();
        screen.findViewById(R.id.seleteBox).performClick();
        // The title bar's buttons share one stream that takes one tap per 500 ms.
        Thread.sleep(600);
        screen.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.renvenix.x431.diag.R.id.button1).performClick();
        for (int i = 0; i < 100 && screen.downloadManagerAdapter.getData().size() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, screen.downloadManagerAdapter.getData().size());
        assertFalse(files.exists());
        assertFalse(CarIconManager.getInstance(app).getCarIcon(sn, "VW").getIsDownload());
    }
}
