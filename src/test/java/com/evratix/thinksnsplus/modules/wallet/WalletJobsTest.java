package com.evratix.thinksnsplus.modules.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.wallet.bill.BillActivity;
import com.evratix.thinksnsplus.modules.wallet.bill_detail.BillDetailActivity;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;
import standin.WalletApi;

/**
 * The wallet (started by name, as nothing in the program opens it): the balance, a recharge order
 * (kept unpaid), a withdrawal and the bills with a bill's detail, on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class WalletJobsTest {

    static String base;

    /** Before the first test's application: its graph makes its Retrofit on the base URL setting. */
    @BeforeClass
    public static void startStandIn() throws Exception {
        base = StandInServer.start();
    }

    @Before
    public void standIn() throws Exception {
        base = StandInServer.start();
    }

    /** PUTs the fields to the stand-in, as its back office would. */
    static void put(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + path).put(form.build()).build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    static void idle() throws InterruptedException {
        until(() -> false, 40);
    }

    /** Runs the main looper while the answers arrive, until the condition holds (at most 10 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        until(condition, 500);
    }

    private static void until(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity wallet() throws Exception {
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        idle();
        return wallet;
    }

    private static void type(Activity activity, String amount, int button) throws Exception {
        ((EditText) activity.findViewById(R.id.et_input)).setText(amount);
        activity.findViewById(button).performClick();
        idle();
    }

    @Test
    public void balanceIsShown() throws Exception {
        put("api/v2/plus-pay/wallet", "balance", "12345");
        Activity wallet = wallet();
        until(() -> !text(wallet, R.id.tv_mine_money).isEmpty());
        assertEquals("123.45", text(wallet, R.id.tv_mine_money));
    }

    @Test
    public void rechargeOpensAnUnpaidOrderAndLeavesTheBalance() throws Exception {
        put("api/v2/plus-pay/wallet", "balance", "500");
        type(wallet(), "10", R.id.bt_recharge);
        List<JsonObject> bills = WalletApi.bills();
        JsonObject order = bills.get(bills.size() - 1);
        assertEquals(1000, order.get("amount").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(500, WalletApi.balance());
    }

    @Test
    public void withdrawTakesFromTheBalanceAndRefusesMoreThanIt() throws Exception {
        put("api/v2/plus-pay/wallet", "balance", "500");
        Activity wallet = wallet();
        type(wallet, "8", R.id.bt_withdraw);
        assertEquals(500, WalletApi.balance());
        type(wallet, "3", R.id.bt_withdraw);
        assertEquals(200, WalletApi.balance());
        assertEquals("2.00", text(wallet, R.id.tv_mine_money));
    }

    @Test
    public void billsListTheOrdersAndOpenTheirDetail() throws Exception {
        put("api/v2/plus-pay/wallet", "balance", "0");
        Activity wallet = wallet();
        type(wallet, "7", R.id.bt_recharge);
        wallet.findViewById(R.id.tv_toolbar_right).performClick();
        Intent bills = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), bills.getComponent().getClassName());
        Activity billScreen = Robolectric.buildActivity(BillActivity.class, bills).setup().get();
        idle();
        RecyclerView list = billScreen.findViewById(R.id.swipe_target);
        until(() -> list.getAdapter().getItemCount() > 0);
        TestSupport.laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(billScreen).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity detailScreen = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        idle();
        assertEquals("+7.00", text(detailScreen, R.id.tv_amount));
        assertEquals("Waiting", text(detailScreen, R.id.tv_status));
    }
}
