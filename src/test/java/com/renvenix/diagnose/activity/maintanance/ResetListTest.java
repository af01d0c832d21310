package com.renvenix.diagnose.activity.maintanance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.module.icon.CarIcon;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.carlist.CarIconManager;
import app.diagnose.ui.DiagnoseManager;
import app.diag.CarSoftManager;

/**
 * The older maintenance list (nothing in the program opens it, the Diagnose tab opens shop.ResetMainSoftActivity:
 * it starts by name): it shows the serial's reset software, named without "RESET", and a tapped one starts its
 * maintenance diagnosis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class ResetListTest {

    @Test
    public void listsTheResetSoftwareAndStartsTheTappedOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.signedInWithBluetooth(app);
        prefs.PreferenceHelper.getInstance(app).putString("serialNo", "985990004321");
        CarIcon oil = new CarIcon();
        oil.setSerialNo("985990004321");
        oil.setSoftPackageId("RESETOIL");
        oil.setName("Oil reset");
        oil.setType(CarIconManager.TYPE_RESET);
        oil.setIsPurchased("1");
        oil.setIsSend(1);
        CarIconManager.getInstance(app).saveIcon(oil);
        // The home screen loads the serial's software list; the page shows it once loaded.
        CarSoftManager.getInstance().loadIconsAsync("985990004321");
        TestSupport.await(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);

        ResetActivity list = Robolectric.buildActivity(ResetActivity.class,
                new Intent(app, ResetActivity.class).putExtra("home_state", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(com.us.evtavo.R.id.recyclerView);
        TestSupport.laidOut(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("OIL", ((TextView) rows.getChildAt(0).findViewById(com.us.evtavo.R.id.car_main_item_reset_name)).getText().toString());

        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DiagnoseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        DiagnoseManager.getInstance().onDiagnoseExit();
        if (com.renvenix.diagnose.utils.DeviceConnectManager.instance != null) {
            com.renvenix.diagnose.utils.DeviceConnectManager.instance.release();
        }
    }

    /** The grid version of the reset page (started by name): a long press on a downloaded package deletes it. */
    @Test
    public void theGridDeletesALongPressedDownloadedPackage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.signedInWithBluetooth(app);
        prefs.PreferenceHelper.getInstance(app).putString("serialNo", "985990004322");
        java.io.File pkg = new java.io.File(app.getFilesDir(), "RESETBRAKE");
        pkg.mkdirs();
        CarIcon brake = new CarIcon();
        brake.setSerialNo("985990004322");
        brake.setSoftPackageId("RESETBRAKE");
        brake.setName("Brake reset");
        brake.setType(CarIconManager.TYPE_RESET);
        brake.setIsPurchased("1");
        brake.setIsDownload(true);
        brake.setVersionNo("V1.00");
        brake.setMaxversion("V1.00");
        brake.setVehiclePath(pkg.getAbsolutePath());
        CarIconManager.getInstance(app).saveIcon(brake);

        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, com.renvenix.diagnose.activity.shop.ResetMainSoftFragment.newInstance(new android.os.Bundle())).commitNow();
        RecyclerView rows = TestSupport.laidOut((RecyclerView) host.findViewById(com.us.evtavo.R.id.recyclerView));
        rows.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(com.us.evtavo.R.id.button1).performClick();
        // The package is deleted before its row is cleared, both off the main thread: wait for the row.
        TestSupport.await(() -> !CarIconManager.getInstance(app).getCarIcon("985990004322", "RESETBRAKE").getIsDownload());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, pkg.exists());
        TestSupport.closeScreens();
    }
}
