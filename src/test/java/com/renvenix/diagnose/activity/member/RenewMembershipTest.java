package com.renvenix.diagnose.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.VipTipDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import standin.ShopOrderApi;
import standin.StandInServer;

/**
 * VIP membership: the renew page lists the plans on offer, the chosen plan goes to the cashier desk,
 * which prices it on the order API and makes the order; payment opens the web payment page and the order
 * stays unpaid on the stand-in. A plan bought while the device's membership runs is ordered once the repeat
 * tip, which shows that membership's end, is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class RenewMembershipTest {

    /** Runs before the Application is made, so the app's graph is built on the stand-in's base URL. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Signs in on the device, has the order API offer only the plan (id, type, months, sku, price), picks it on
     * the renew page and goes on to the cashier desk; answers the desk.
     */
    private static CashierDeskActivity deskForTheOnlyPlan(String serialNo, int id, int type, int months, String sku, double price) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.signedIn(app, "vip-token", 3, serialNo);
        ShopOrderApi.withdrawMemberships();
        ShopOrderApi.offerMembership(id, type, months, sku, price);

        RenewActivity renew = Robolectric.buildActivity(RenewActivity.class).setup().get();
        RecyclerView plans = renew.findViewById(R.id.rv);
        TestSupport.await(() -> plans.getAdapter().getItemCount() == 1 && plans.getChildCount() == 1);
        plans.getChildAt(0).performClick();
        assertEquals(String.valueOf(price), ((TextView) renew.findViewById(R.id.tv_bottom_money)).getText().toString());
        renew.findViewById(R.id.rl_bottom).performClick();

        Intent toDesk = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierDeskActivity.class.getName(), toDesk.getComponent().getClassName());
        return Robolectric.buildActivity(CashierDeskActivity.class, toDesk).setup().get();
    }

    @Test
    public void chosenPlanIsOrderedUnpaidAtTheCashierDesk() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CashierDeskActivity desk = deskForTheOnlyPlan("985990003333", 4, 1, 12, "VIP-12", 29.9);
        TextView money = desk.findViewById(R.id.tv_money);
        TestSupport.await(() -> money.getText().toString().equals("$29.90"));
        desk.findViewById(R.id.btn_pay).performClick();
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), web.getComponent().getClassName());
        String orderNo = web.getStringExtra("web_url").replaceAll(".*orderNo=([^&]*).*", "$1");
        JsonObject order = ShopOrderApi.order(orderNo);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("29.9", order.get("pay_price").getAsString());
    }

    @Test
    public void planNeedingNoPaymentGoesToTheSuccessPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CashierDeskActivity desk = deskForTheOnlyPlan("985990003333", 6, 2, 1, "VIP-MONTH", 9.9);
        desk.findViewById(R.id.btn_pay).performClick();
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        page.findViewById(R.id.view_log).performClick();
        // "View orders" opens the home screen with the order list on top (the most recent start comes first).
        assertEquals(com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(com.evratix.thinksnsplus.modules.home.HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlanBoughtWhileTheMembershipRunsIsOrderedOnceTheRepeatTipIsConfirmed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        long end = System.currentTimeMillis() / 1000 + 30L * 86400;
        ShopOrderApi.memberUntil("985990003334", end);
        CashierDeskActivity desk = deskForTheOnlyPlan("985990003334", 4, 1, 12, "VIP-12", 29.9);
        TextView money = desk.findViewById(R.id.tv_money);
        TestSupport.await(() -> money.getText().toString().equals("$29.90"));
        desk.findViewById(R.id.btn_pay).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof VipTipDialog && ShadowDialog.getLatestDialog().isShowing());

        Dialog tip = ShadowDialog.getLatestDialog();
        // It reads its title, then its buttons, on a solid background.
        android.view.ViewGroup sheet = (android.view.ViewGroup) tip.findViewById(R.id.tv_title).getParent();
        StringBuilder read = new StringBuilder();
        for (int i = 0; i < sheet.getChildCount(); i++) read.append(((TextView) sheet.getChildAt(i)).getText()).append('|');
        assertEquals(app.getString(com.evratix.common.R.string.vip_repeat_purchase_tip, TimeUtils.millis2StringMDY(end * 1000))
                + "|Cancel|Soft renew|", read.toString());
        assertEquals(255, sheet.getBackground().getAlpha());
        assertNull(shadowOf(app).peekNextStartedActivity());
        tip.findViewById(R.id.tv_sure).performClick();
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        String orderNo = shadowOf(app).getNextStartedActivity().getStringExtra("web_url").replaceAll(".*orderNo=([^&]*).*", "$1");
        assertEquals(0, ShopOrderApi.order(orderNo).get("status").getAsInt());
    }
}
