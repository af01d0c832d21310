package com.renvenix.diagnose.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.ShopOrderApi;
import standin.StandInServer;

/**
 * Per-vehicle purchase: the purchase page the remote start page opens for a car not yet bought shows
 * the car and orders full-system diagnosis for its VIN; the order is made unpaid on the order API stand-in
 * and the payment page opens on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class VehiclePurchaseTest {

    /** Runs before the Application is made, so the app's graph is built on the stand-in's base URL. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void purchaseOrdersTheCarUnpaid() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.signedIn(app, "car-token", 8, "985990008888");
        TestSupport.resetTapGuards();

        // The extras RemoteStartFragment's purchase button sends.
        Intent open = new Intent(app, VehiclePurchaseActivity.class).putExtra("carMake", "AUDI")
                .putExtra("vin", "WAUZZZ8K9BA012345").putExtra("carModel", "A4").putExtra("carYear", "2011")
                .putExtra("product_name", 1);
        VehiclePurchaseActivity page = Robolectric.buildActivity(VehiclePurchaseActivity.class, open).setup().get();
        assertEquals("WAUZZZ8K9BA012345", ((android.widget.TextView) page.findViewById(R.id.tv_car_vin)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.vehicle_purchase_ok).performClick();
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), web.getComponent().getClassName());
        String orderNo = web.getStringExtra("web_url").replaceAll(".*orderNo=([^&]*).*", "$1");
        JsonObject order = ShopOrderApi.order(orderNo);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(10, order.get("good_type").getAsInt());
        JsonObject good = order.getAsJsonArray("infos").get(0).getAsJsonObject();
        assertEquals("WAUZZZ8K9BA012345", good.get("vin").getAsString());
        assertEquals("AUDI", good.get("car_make").getAsString());
    }

    /**
     * Me → Account opens the purchase page; it shows the price of the car make's offer, and on a phone's screen,
     * below the offer, its OK button has a height and a touch on it orders at that price, unpaid.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void accountOpensThePurchasePageWhoseOkCanBeTapped() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.signedIn(app, "car-token", 8, "985990008888");
        TestSupport.resetTapGuards();
        ShopOrderApi.offer("BMW", "SKU-BMW", "12.5", "name", "BMW", "product_time", "1 year");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.homeFragment.getView().findViewById(R.id.bt_account_managent).performClick();
        VehiclePurchaseActivity page = Robolectric.buildActivity(VehiclePurchaseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.await(() -> ((android.view.ViewGroup) page.findViewById(R.id.vehicle_purchase_list)).getChildCount() == 1);
        // The total comes with the order's expense answer, after the offer's row.
        TestSupport.await(() -> "$12.50".equals(((android.widget.TextView) page.findViewById(R.id.vehicle_purchase_total)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View ok = page.findViewById(R.id.vehicle_purchase_ok);
        assertTrue(ok.getHeight() > 0);
        int[] at = new int[2];
        ok.getLocationInWindow(at);
        float x = at[0] + ok.getWidth() / 2f, y = at[1] + ok.getHeight() / 2f;
        TestSupport.resetTapGuards();
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), web.getComponent().getClassName());
        JsonObject order = ShopOrderApi.order(web.getStringExtra("web_url").replaceAll(".*orderNo=([^&]*).*", "$1"));
        assertEquals("12.5", order.get("pay_price").getAsString());
        assertEquals(0, order.get("status").getAsInt());
    }
}
