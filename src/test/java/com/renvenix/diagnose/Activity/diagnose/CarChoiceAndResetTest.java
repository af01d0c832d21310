package com.renvenix.diagnose.Activity.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DialogCallbacks;
import com.renvenix.diagnose.Activity.diagnose.base.ItemSelectListener;
import com.renvenix.diagnose.Activity.diagnose.fragment.SupportResetFragment;
import com.renvenix.diagnose.activity.model.SelectCarModelActivity;
import com.renvenix.diagnose.activity.year.SelectCarYearActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.service.DiagnoseService;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import app.carbrand.select.SelectCarBrandActivity;
import app.carlist.CarIconManager;
import app.diagnose.config.StoragePaths;
import app.diagnose.ui.DiagnoseManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import prefs.PreferenceHelper;
import standin.StandInServer;
import vin.input.VinInputFragment;

/**
 * Choosing the car by hand: its brand from the package's brand list, its VIN typed in, and
 * the maintenance and reset functions its package supports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class CarChoiceAndResetTest {
    private static final String SERIAL = "985990001234";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.onDevice(SERIAL);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private DiagnoseActivity diagnosis(String flag) {
        Intent intent = new Intent(app, DiagnoseActivity.class).putExtra("diagnose_flag", flag);
        DiagnoseActivity diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, intent).setup().get();
        idle();
        return diagnosis;
    }

    /** The server's pick list (brands, models or years) for the next screen. */
    private static void serverList(String... values) throws Exception {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (String v : values) json.append(json.length() > 9 ? "," : "").append("{\"show_value\":\"").append(v).append("\"}");
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/v2/user/searchResetInfo")
                .put(RequestBody.create(json + "]}", MediaType.get("application/json"))).build()).execute().close();
    }

    /** Opens the pick screen of the intent, waits for its list and taps the row at the position; answers what it starts. */
    private Intent pick(Class<? extends Activity> screen, Intent start, int listId, int position, String shown) throws Exception {
        Activity shownScreen = Robolectric.buildActivity(screen, start).setup().get();
        ListView list = shownScreen.findViewById(listId);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(shown, ((TextView) row.findViewById(com.us.evtavo.R.id.title)).getText().toString());
        list.performItemClick(row, position, position);
        assertTrue(shownScreen.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aCarIsPickedByBrandModelAndYear() throws Exception {
        serverList("Audi", "BMW");
        Intent models = pick(SelectCarBrandActivity.class, new Intent(app, SelectCarBrandActivity.class).putExtra("package_id", "RESETOIL"),
                com.us.evtavo.R.id.lv_brand, 1, "BMW");
        assertEquals(SelectCarModelActivity.class.getName(), models.getComponent().getClassName());
        assertEquals("BMW", models.getStringExtra("key_select_car_brand"));
        serverList("X3", "X5");
        Intent years = pick(SelectCarModelActivity.class, models, com.us.evtavo.R.id.lv_model, 1, "X5");
        assertEquals(SelectCarYearActivity.class.getName(), years.getComponent().getClassName());
        assertEquals("RESETOIL", years.getStringExtra("package_id"));
        assertEquals("X5", years.getStringExtra("key_select_car_model"));
        serverList("2019", "2020");
        assertNull(pick(SelectCarYearActivity.class, years, com.us.evtavo.R.id.lv_year, 0, "2019"));
    }

    /** The key of the page's VIN keyboard that types the text. */
    private static View key(VinInputFragment page, String text) {
        ViewGroup keyboard = (ViewGroup) page.vinPopupWindow.getContentView();
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View key = row.getChildAt(j);
                if (key instanceof TextView && text.equals(((TextView) key).getText().toString())) return key;
            }
        }
        throw new AssertionError("no key " + text);
    }

    @Test
    public void aTypedVinIsConfirmedAndHandedBack() {
        DiagnoseActivity diagnosis = diagnosis(DiagnoseManager.VIN_INPUT_FRAGMENT);
        VinInputFragment page = (VinInputFragment) diagnosis.getSupportFragmentManager()
                .findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier);
        // Typed on the page's VIN keyboard, confirmed with its OK key, then the dialog's OK.
        for (char c : "LSVAU2180N2123456".toCharArray()) key(page, String.valueOf(c)).performClick();
        key(page, "OK").performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(com.renvenix.x431.diag.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(diagnosis).getResultCode());
        assertEquals("LSVAU2180N2123456", shadowOf(diagnosis).getResultIntent().getStringExtra("input_vin"));
        assertTrue(diagnosis.isFinishing());
    }

    @Test
    public void aTypedVinStaysWhenThePageResumesAfterTheUsedScanWasReadBackFromDisk() {
        Intent intent = new Intent(app, DiagnoseActivity.class).putExtra("diagnose_flag", DiagnoseManager.VIN_INPUT_FRAGMENT);
        ActivityController<DiagnoseActivity> screen = Robolectric.buildActivity(DiagnoseActivity.class, intent).setup();
        idle();
        VinInputFragment page = (VinInputFragment) screen.get().getSupportFragmentManager()
                .findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier);
        for (char c : "LSVAU2180N2123456".toCharArray()) key(page, String.valueOf(c)).performClick();
        // The used scan as a preferences file reads it back: empty, but not the literal "".
        PreferenceHelper.getInstance(app).putString("vin_scan", new String(""));
        screen.pause().resume();
        assertEquals("LSVAU2180N2123456", page.vinEditText.getText().toString());
    }

    @Test
    public void theResetFunctionsOfThePackageAreListedAndTheOneTappedIsSentToTheEngine() throws Exception {
        CarIcon oil = new CarIcon();
        oil.setSerialNo(SERIAL);
        oil.setSoftPackageId("RESETOIL");
        oil.setName("Oil reset");
        oil.setVersionNo("V10.00");
        CarIconManager.getInstance(app).saveIcon(oil);
        File funcfg = new File(StoragePaths.getDiagnosePath(SERIAL, false) + "/RESETOIL/V10.00/Funcfg.so");
        funcfg.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(funcfg)) {
            out.write("; supported resets\nSF_12=1;\nSF_24=1;\nSF_99=1;\n");
        }
        DiagnoseActivity diagnosis = diagnosis(DiagnoseManager.DIAG_FRAGMENT2);
        // The engine's service is bound (no package library is started on it).
        DiagnoseConstants.DIAGNOSE_LIB_PATH = "";
        DiagnoseService service = Robolectric.setupService(DiagnoseService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, DiagnoseService.class), service.onBind(new Intent()));
        diagnosis.getDiagnoseSession().bindDiagnoseService(0);
        Bundle args = new Bundle();
        args.putString("softPackageID", "RESETOIL");
        DiagnoseManager.getInstance().showFragment(SupportResetFragment.class.getName(), args, true);
        idle();
        SupportResetFragment page = (SupportResetFragment) diagnosis.getSupportFragmentManager()
                .findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier);
        page.setItemListener(new ItemSelectListener(new DialogCallbacks(diagnosis.getDiagnoseSession(), false)));

        RecyclerView resets = TestSupport.laidOut((RecyclerView) diagnosis.findViewById(com.renvenix.x431.diag.R.id.rl_reset));
        assertEquals(2, resets.getAdapter().getItemCount());
        View brake = resets.getLayoutManager().findViewByPosition(1);
        assertEquals("RESETBRAKE", ((TextView) brake.findViewById(com.renvenix.x431.diag.R.id.tv_name)).getText().toString());
        synchronized (DiagnoseService.received) {
            DiagnoseService.received.clear();
        }
        brake.performClick();
        idle();
        Message sent;
        synchronized (DiagnoseService.received) {
            sent = DiagnoseService.received.get(DiagnoseService.received.size() - 1);
        }
        // The engine is sent function 82 with the reset's code.
        assertEquals(24, sent.getData().getByteArray("cmd")[3]);
    }
}
