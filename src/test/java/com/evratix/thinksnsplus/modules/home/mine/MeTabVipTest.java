package com.evratix.thinksnsplus.modules.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import prefs.PreferenceHelper;
import standin.ShopOrderApi;
import standin.StandInServer;

/**
 * The Me tab's membership entry (the driver Me tab and MineFragment, the Me tab of another version; nothing in the
 * app shows them, so they are hosted by name): they ask the user service for the selected device's membership and
 * show what the server answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MeTabVipTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Shows the page with the serial as the selected device, made visible (as its pager does) once injected. */
    private static void shown(Fragment page, String serialNo, BooleanSupplier injected) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreferenceHelper.getInstance(host).putString("serialNo", serialNo);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(injected);
        page.setUserVisibleHint(true);
    }

    @Test
    public void driverMeTabShowsTheMembershipTheServerAnswers() throws Exception {
        long until = System.currentTimeMillis() / 1000 + 86400 * 30;
        ShopOrderApi.memberUntil("985990007001", until);
        StandInServer.start();
        DriverMineFragment page = new DriverMineFragment();
        shown(page, "985990007001", () -> page.dataManager != null);
        TextView text = page.mTvVipText2;
        waitFor(() -> text.getText().toString().endsWith(TimeUtils.millis2StringMDYOnly(until * 1000)));
        assertTrue(ShopOrderApi.expiryAsked.contains("985990007001"));
    }

    @Test
    public void aDeviceWithNoPaidPlanShowsTheMembershipNotOpened() throws Exception {
        StandInServer.start();
        DriverMineFragment page = new DriverMineFragment();
        shown(page, "985990007002", () -> page.dataManager != null);
        String notOpened = page.getString(com.us.evtavo.R.string.member_not_opened);
        waitFor(() -> ShopOrderApi.expiryAsked.contains("985990007002") && notOpened.contentEquals(page.mTvVipText1.getText()));
    }

    @Test
    public void mineTabShowsASubscriptionThatDoesNotExpire() throws Exception {
        StandInServer.start();
        ShopOrderApi.memberUntil("985990007003", System.currentTimeMillis() / 1000 + 86400 * 365, 1);
        MineFragment page = new MineFragment();
        shown(page, "985990007003", () -> page.minePresenter != null);
        String noExpiry = page.getString(com.evratix.common.R.string.no_expiration);
        waitFor(() -> page.mTvVipGoToOpen.getText().toString().endsWith(noExpiry));
        assertEquals(android.view.View.GONE, page.vipDateText.getVisibility());
    }
}
