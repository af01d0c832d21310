package com.evratix.thinksnsplus.modules.wallet;

import static com.evratix.thinksnsplus.modules.wallet.WalletJobsTest.idle;
import static com.evratix.thinksnsplus.modules.wallet.WalletJobsTest.put;
import static com.evratix.thinksnsplus.modules.wallet.WalletJobsTest.text;
import static com.evratix.thinksnsplus.modules.wallet.WalletJobsTest.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.dynamic.ReportDialog;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageActivity;
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargeActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.withdrawal.IntegrationWithdrawalsActivity;
import com.evratix.thinksnsplus.modules.wallet.reward.RewardActivity;
import com.evratix.thinksnsplus.modules.wallet.reward.RewardType;
import com.evratix.thinksnsplus.modules.wallet.reward.list.RewardListActivity;
import com.evratix.thinksnsplus.modules.wallet.reward.list.RewardListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import standin.WalletApi;

/**
 * Points (started by name): my points and their records, a points recharge (kept unpaid), a points withdrawal, and a reward paid in
 * points with the list of rewards, on the stand-in server; a rewarder's avatar in that list opens
 * their page, whose report dialog blocks them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class IntegrationJobsTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WalletJobsTest.startStandIn();
    }

    @Before
    public void standIn() throws Exception {
        new WalletJobsTest().standIn();
        put("api/v2/currency", "sum", "300", "rule", "100 points a dollar", "ratio", "100");
    }

    private static Activity mine() throws Exception {
        Activity mine = Robolectric.buildActivity(MineIntegrationActivity.class).setup().get();
        idle();
        return mine;
    }

    private static Activity next(Activity from, int button, Class<? extends Activity> screen) throws Exception {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void myPointsAndTheirRecordsAreShown() throws Exception {
        Activity mine = mine();
        assertEquals("300", text(mine, R.id.tv_mine_money));
        assertEquals("100 points a dollar", text(mine, R.id.tv_recharge_and_withdraw_rule));
        Activity records = next(mine, R.id.tv_toolbar_right, IntegrationDetailActivity.class);
        assertEquals("300", text(records, R.id.tv_mine_money));
        assertEquals(WalletApi.pointsRecords().size(), ((RecyclerView) records.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void pointsRechargeOpensAnUnpaidOrderAndLeavesThePoints() throws Exception {
        Activity recharge = next(mine(), R.id.bt_recharge, IntegrationRechargeActivity.class);
        int before = WalletApi.pointsRecords().size();
        recharge.findViewById(R.id.bt_sure).performClick();
        idle();
        assertEquals(before, WalletApi.pointsRecords().size());
        ((ViewGroup) recharge.findViewById(R.id.choose_view)).getChildAt(2).performClick();
        recharge.findViewById(R.id.bt_sure).performClick();
        idle();
        JsonObject order = WalletApi.pointsRecords().get(before);
        assertEquals(1000, order.get("amount").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(300, WalletApi.points());
    }

    @Test
    public void pointsWithdrawalTakesThePoints() throws Exception {
        Activity withdraw = next(mine(), R.id.bt_withdraw, IntegrationWithdrawalsActivity.class);
        ((EditText) withdraw.findViewById(R.id.et_input)).setText("120");
        withdraw.findViewById(R.id.bt_sure).performClick();
        idle();
        assertEquals(180, WalletApi.points());
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void aRewardIsPaidInPointsAndListed() throws Exception {
        Bundle source = new Bundle();
        source.putSerializable(RewardListFragment.BUNDLE_REWARD_TYPE, RewardType.DYNAMIC);
        source.putLong(RewardListFragment.BUNDLE_SOURCE_ID, 42);
        Activity reward = Robolectric.buildActivity(RewardActivity.class, new Intent().putExtras(source)).setup().get();
        idle();
        reward.findViewById(R.id.rb_two).performClick();
        reward.findViewById(R.id.bt_top).performClick();
        idle();
        assertEquals(295, WalletApi.points());
        Activity list = Robolectric.buildActivity(RewardListActivity.class, new Intent().putExtras(source)).setup().get();
        idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void aRewarderCanBeBlockedFromTheirPage() throws Exception {
        signIn("rex@example.com", "Rex Reward");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(WalletJobsTest.base + "api/v2/feeds/43/new-rewards")
                .header("Authorization", AppApplication.getAuthToken())
                .post(new FormBody.Builder().add("amount", "5").build()).build()).execute()) {
            assertEquals(201, r.code());
        }
        signIn("sue@example.com", "Sue Blocker");
        // The program's start, which also starts chat (the personal page keeps chat's user cache in step).
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        Bundle source = new Bundle();
        source.putSerializable(RewardListFragment.BUNDLE_REWARD_TYPE, RewardType.DYNAMIC);
        source.putLong(RewardListFragment.BUNDLE_SOURCE_ID, 43);
        Activity list = Robolectric.buildActivity(RewardListActivity.class, new Intent().putExtras(source)).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_headpic).performClick();

        MyFindPersonalPageActivity page = Robolectric.buildActivity(MyFindPersonalPageActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        MyFindPersonalPageFragment shown = (MyFindPersonalPageFragment) page.getContanierFragment();
        until(() -> shown.userInfo != null);
        assertFalse(shown.isSelf);
        page.findViewById(R.id.tv_toolbar_right).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof ReportDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_shield).performClick();
        idle();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(WalletJobsTest.base + "api/v2/user/blacks")
                .header("Authorization", AppApplication.getAuthToken()).build()).execute()) {
            assertTrue(r.body().string().contains("Rex Reward"));
        }
    }

    private static void signIn(String email, String name) throws Exception {
        assertTrue(new AuthRepository().saveAuthBean(new Gson().fromJson(TestSupport.post(WalletJobsTest.base + "api/v2/users/newReg",
                "email", email, "name", name, "password", "p1234567"), AuthBean.class)));
    }
}
