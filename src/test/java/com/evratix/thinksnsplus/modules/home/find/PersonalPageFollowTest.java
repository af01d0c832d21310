package com.evratix.thinksnsplus.modules.home.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.community.CommunityPersonActivity;
import com.evratix.thinksnsplus.community.CommunityViewPagerFragment;
import com.evratix.thinksnsplus.community.FollowActivity;
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity;
import com.evratix.thinksnsplus.data.beans.FollowBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.wallet.reward.RewardType;
import com.evratix.thinksnsplus.modules.wallet.reward.list.RewardListActivity;
import com.evratix.thinksnsplus.modules.wallet.reward.list.RewardListFragment;
import com.google.gson.JsonParser;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.StandInServer;

/**
 * Follow from a person's page (Ann's, a rewarder opened from the rewards list): the page's button then shows
 * "following", also when the page is opened again, and Ann's followers (her page in the Community tab, from her post)
 * list the user; a tap on the page opened again unfollows.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageFollowTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void aFollowShowsOnThePageAndInTheFollowersList() throws Exception {
        // Ann posts and rewards post 44 with points the back office gave.
        String base = StandInServer.start();
        send(null, base + "api/v2/currency", "PUT", "{\"sum\":100}");
        String ann = "Bearer " + JsonParser.parseString(TestSupport.post(base + "api/v2/users/newReg", "email", "amy@example.com",
                "name", "Ann Rewarder", "password", "a1234567")).getAsJsonObject().get("access_token").getAsString();
        send(ann, base + "api/v2/posts/create", "POST", "{\"content\":\"Brake light stays on\"}");
        send(ann, base + "api/v2/feeds/44/new-rewards", "POST", "{\"amount\":5}");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("bob@example.com", "b1234567")).setup().get();

        Activity rewards = tapTheFirstRewarderOf(44);
        RecyclerView rows = rewards.findViewById(R.id.swipe_target);
        Activity page = Robolectric.buildActivity(MyFindPersonalPageActivity.class, TestSupport.awaitNext(rewards)).setup().get();
        tap(page, page.findViewById(R.id.tv_follow));
        TestSupport.await(() -> page.getString(com.evratix.common.R.string.following)
                .equals(((TextView) page.findViewById(R.id.tv_follow)).getText().toString()));

        // Left and opened again, Ann's page shows the follow from the server, its counts readable on the header.
        page.finish();
        Thread.sleep(1000); // the avatar takes one tap a second
        TestSupport.laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_headpic).performClick();
        Activity again = Robolectric.buildActivity(MyFindPersonalPageActivity.class, TestSupport.awaitNext(rewards)).setup().get();
        TestSupport.await(() -> again.getString(com.evratix.common.R.string.following)
                .equals(((TextView) again.findViewById(R.id.tv_follow)).getText().toString()));
        TextView fans = again.findViewById(R.id.tv_user_fans);
        assertEquals(again.getString(com.evratix.common.R.string.followers) + " 1", fans.getText().toString());
        View back = fans;
        while (back.getBackground() == null) back = (View) back.getParent();
        int text = ((Spanned) fans.getText()).getSpans(0, fans.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        assertTrue(ColorUtils.calculateContrast(text, ((ColorDrawable) back.getBackground()).getColor()) >= 4.5);

        home.homeFragment.getView().findViewById(R.id.tv_home_tab_community).performClick();
        TestSupport.idle();
        RecyclerView posts = ((CommunityViewPagerFragment) home.homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_COMMUNITY))).mFragmentList.get(0).mRvList;
        TestSupport.await(() -> TestSupport.laidOut(posts).findViewHolderForAdapterPosition(0) != null);
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity post = Robolectric.buildActivity(CommunityDetailsActivity.class, TestSupport.awaitNext(home)).setup().get();
        TestSupport.await(() -> post.getWindow().getDecorView().findViewById(R.id.iv_posts_avatar) != null);
        post.findViewById(R.id.iv_posts_avatar).performClick();
        CommunityPersonActivity annsPage = Robolectric.buildActivity(CommunityPersonActivity.class, TestSupport.awaitNext(post)).setup().get();
        TestSupport.await(() -> annsPage.getUser() != null);
        annsPage.tvFollowers.performClick();
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, TestSupport.awaitNext(annsPage)).setup().get();
        BaseQuickAdapter<?, ?> followers = (BaseQuickAdapter<?, ?>) ((RecyclerView) follows.getFragments().get(0).getView()
                .findViewById(R.id.recyclerView)).getAdapter();
        TestSupport.await(() -> !followers.getData().isEmpty());
        assertEquals("bob@example.com", ((FollowBean.ListDTO) followers.getData().get(0)).name);

        // A tap on the page opened again unfollows.
        tap(again, again.findViewById(R.id.tv_follow));
        TestSupport.await(() -> again.getString(com.evratix.common.R.string.follow)
                .equals(((TextView) again.findViewById(R.id.tv_follow)).getText().toString()));
    }

    /** Back on a person's page after a follow there (from a chat, say), a tap on the button unfollows. */
    @Test
    public void backOnThePageAfterAFollowATapUnfollows() throws Exception {
        String base = StandInServer.start();
        send(null, base + "api/v2/currency", "PUT", "{\"sum\":100}");
        String cy = "Bearer " + JsonParser.parseString(TestSupport.post(base + "api/v2/users/newReg", "email", "cy@example.com",
                "name", "Cy Rewarder", "password", "c1234567")).getAsJsonObject().get("access_token").getAsString();
        send(cy, base + "api/v2/feeds/45/new-rewards", "POST", "{\"amount\":5}");
        signIn("dee@example.com", "d1234567");

        Activity rewards = tapTheFirstRewarderOf(45);
        ActivityController<MyFindPersonalPageActivity> screen =
                Robolectric.buildActivity(MyFindPersonalPageActivity.class, TestSupport.awaitNext(rewards)).setup();
        MyFindPersonalPageActivity page = screen.get();
        // The page has loaded Cy from the server (in place of the rewards list's copy).
        MyFindPersonalPageFragment shown = (MyFindPersonalPageFragment) page.getSupportFragmentManager().getFragments().get(0);
        Object listed = shown.getArguments().getParcelable(MyFindPersonalPageFragment.PERSONAL_CENTER_DATA_KEY);
        TestSupport.await(() -> shown.userInfo != null && shown.userInfo != listed);
        TextView follow = page.findViewById(R.id.tv_follow);
        tap(page, follow);
        TestSupport.await(() -> page.getString(com.evratix.common.R.string.following).equals(follow.getText().toString()));

        screen.pause().resume();
        Thread.sleep(1000); // the button takes one tap a second
        tap(page, follow);
        TestSupport.await(() -> page.getString(com.evratix.common.R.string.follow).equals(follow.getText().toString()));
    }

    /** A person's page shows the sex the person gave at sign-up. */
    @Test
    public void thePageShowsThePersonsSex() throws Exception {
        String base = StandInServer.start();
        send(null, base + "api/v2/currency", "PUT", "{\"sum\":100}");
        String eva = "Bearer " + JsonParser.parseString(TestSupport.post(base + "api/v2/users/newReg", "email", "eva@example.com",
                "name", "Eva Rewarder", "password", "a1234567", "sex", "2")).getAsJsonObject().get("access_token").getAsString();
        send(eva, base + "api/v2/feeds/46/new-rewards", "POST", "{\"amount\":5}");
        signIn("flo@example.com", "f1234567");

        Activity rewards = tapTheFirstRewarderOf(46);
        Activity page = Robolectric.buildActivity(MyFindPersonalPageActivity.class, TestSupport.awaitNext(rewards)).setup().get();
        TextView sex = page.findViewById(R.id.tv_personal_sex);
        TestSupport.await(() -> "female".contentEquals(sex.getText()));
    }

    /** Signs in through the login screen; answers the screen it opens next. */
    private static Intent signIn(String email, String password) throws Exception {
        LoginActivityNew login = TestSupport.loginScreenOf(email, password);
        ((EditText) login.findViewById(R.id.et_complete_input)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login_login).performClick();
        return TestSupport.awaitNext(login);
    }

    /** Opens the rewards list of the post and taps its first rewarder's avatar; answers the list. */
    private static Activity tapTheFirstRewarderOf(long post) throws Exception {
        Bundle source = new Bundle();
        source.putSerializable(RewardListFragment.BUNDLE_REWARD_TYPE, RewardType.DYNAMIC);
        source.putLong(RewardListFragment.BUNDLE_SOURCE_ID, post);
        Activity rewards = Robolectric.buildActivity(RewardListActivity.class, new Intent().putExtras(source)).setup().get();
        RecyclerView rows = rewards.findViewById(R.id.swipe_target);
        TestSupport.await(() -> rows.getAdapter().getItemCount() > 0);
        TestSupport.laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_headpic).performClick();
        return rewards;
    }

    /** A finger's tap on the middle of the view, as the screen's window gets it. */
    private static void tap(Activity screen, View view) throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    /** Ann's client (or, with no token, the server's back office) sends the JSON. */
    private static void send(String token, String url, String method, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(url).method(method, RequestBody.create(json, MediaType.get("application/json")));
        new OkHttpClient().newCall(token == null ? request.build() : request.header("Authorization", token).build()).execute().close();
    }
}
