package com.evratix.thinksnsplus.modules.coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.carlist.CarIconManager;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.lxj.xpopup.core.BasePopupView;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.evtavo.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prefs.PreferenceHelper;
import standin.RemoteDiagApi;
import standin.VehicleDataApi;

/**
 * Vehicle coverage (opened from the Diagnose tab's search tile): a VIN, or a make, model and year picked from the
 * catalogue, opens the functions that car supports; a VIN the server doesn't know opens "no result"; a reset
 * software of the device lists the cars it resets, filtered by make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class VehicleCoverageTest {
    private Application app;
    private VehicleCoverageActivity coverage;

    @BeforeClass
    public static void catalogue() {
        VehicleDataApi.supports("BMW", 7, "BMW", "X5", "2020", "Engine", "Read codes", "");
        VehicleDataApi.supports("BMW", 7, "BMW", "X5", "2021", "ABS", "Bleeding", "");
        VehicleDataApi.supports("BMW", 7, "BMW", "X3", "2020", "Airbag", "Reset", "");
        VehicleDataApi.supports("ADBLUE_RESET", 9, "BMW", "X5", "2020", "", "AdBlue reset", "");
        VehicleDataApi.supports("ADBLUE_RESET", 9, "Audi", "A6", "2019", "", "AdBlue reset", "");
    }

    @Before
    public void open() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        standin.StandInServer.start();
        PreferenceHelper.getInstance(app).putString("serialNo", "985990001234");
        coverage = Robolectric.buildActivity(VehicleCoverageActivity.class).setup().get();
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the popup the screen shows and taps its row at that position. */
    private static void pick(Activity screen, int position) throws InterruptedException {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        until(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof BasePopupView);
        RecyclerView rows = TestSupport.laidOut(decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.recyclerView));
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The functions screen the intent opens: the car it shows, then each function's system. */
    private static String functions(Intent intent) throws InterruptedException {
        assertEquals(FunctionalSupportActivity.class.getName(), intent.getComponent().getClassName());
        FunctionalSupportActivity screen = Robolectric.buildActivity(FunctionalSupportActivity.class, intent).setup().get();
        until(() -> screen.getFunctionSupportAdapter().getData().size() > 0);
        return screen.getMTvAllModel().getText() + firstColumn(screen.getMRecyclerView());
    }

    /** What the rows of the list show in their first column (system, or make for a reset). */
    private static String firstColumn(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < TestSupport.laidOut(list).getAdapter().getItemCount(); i++) {
            shown.append(' ').append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_system)).getText());
        }
        return shown.toString();
    }

    private Intent searchVin(String vin) throws InterruptedException {
        ((EditText) coverage.findViewById(R.id.et_search)).setText(vin);
        coverage.findViewById(R.id.tv_search).performClick();
        return started();
    }

    @Test
    public void aVinOpensWhatItsCarSupports() throws Exception {
        RemoteDiagApi.vehicle("WBAFE41040LX12345", "BMW", "X5", "2020");
        assertEquals("BMW/X5/2020 Engine", functions(searchVin("WBAFE41040LX12345")));
    }

    /** An unknown VIN opens "no result", whose button goes back to the coverage screen's model selection page. */
    @Test
    public void anUnknownVinOpensNoResultWhichOffersModelSelection() throws Exception {
        Intent intent = searchVin("LSVAU2180N2000000");
        assertEquals(NoResultActivity.class.getName(), intent.getComponent().getClassName());
        NoResultActivity noResult = Robolectric.buildActivity(NoResultActivity.class, intent).setup().get();
        TextView modelSelection = noResult.findViewById(R.id.tv_model_selection);
        assertEquals(app.getString(R.string.model_selection), modelSelection.getText().toString());
        assertTrue(modelSelection.isShown());
        modelSelection.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noResult.isFinishing());
        assertEquals(1, coverage.vp.getCurrentItem());
    }

    @Test
    public void makeModelAndYearOpenWhatThatCarSupports() throws Exception {
        View page = coverage.getFragments().get(1).requireView();
        page.findViewById(R.id.rl_make).performClick();
        pick(coverage, 0);
        pick(coverage, 0);
        pick(coverage, 1);
        assertEquals("2021", ((TextView) page.findViewById(R.id.tv_year)).getText().toString());
        Thread.sleep(500);
        page.findViewById(R.id.tv_search).performClick();
        assertEquals("BMW/X5/2021 ABS", functions(started()));
    }

    @Test
    public void aResetSoftwareListsTheCarsItResetsByMake() throws Exception {
        // The device holds a reset software that has no image of its own (no mipmap named like it).
        PreferenceHelper.getInstance(app).putString("serialNo", "985990002468");
        CarIcon adBlue = new CarIcon();
        adBlue.setSerialNo("985990002468");
        adBlue.setSoftPackageId("ADBLUE_RESET");
        adBlue.setName("AdBlue reset");
        adBlue.setType(CarIconManager.TYPE_RESET);
        CarIconManager.getInstance(app).saveIcon(adBlue);
        coverage.findViewById(R.id.tv_reset_search).performClick();
        Intent search = started();
        assertEquals(ResetSearchActivity.class.getName(), search.getComponent().getClassName());
        ResetSearchActivity softwares = Robolectric.buildActivity(ResetSearchActivity.class, search).setup().get();
        TestSupport.laidOut(softwares.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent tapped = started();
        assertEquals("ADBLUE_RESET", tapped.getStringExtra("modelName"));
        AdBlueResetActivity cars = Robolectric.buildActivity(AdBlueResetActivity.class, tapped).setup().get();
        until(() -> cars.getFunctionSupportAdapter().getData().size() == 2);
        assertEquals(" BMW Audi", firstColumn(cars.getMRecyclerView()));
        cars.findViewById(R.id.ll_make).performClick();
        pick(cars, 1);
        until(() -> cars.getFunctionSupportAdapter().getData().size() == 1);
        assertEquals(" Audi", firstColumn(cars.getMRecyclerView()));
    }
}
