package com.evratix.thinksnsplus.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity;
import com.evratix.thinksnsplus.community.list.CommunityListFragment;
import com.evratix.thinksnsplus.community.list.CommunitySearchFragment;
import com.evratix.thinksnsplus.community.list.SearchUserFragment;
import com.evratix.thinksnsplus.data.beans.CommentTypeInfo;
import com.evratix.thinksnsplus.data.beans.FollowBean;
import com.evratix.thinksnsplus.modules.home.message.messagecomment.InteractiveMessageActivity;
import app.interact.InteractListFragment;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;
import com.lxj.xpopup.core.BasePopupView;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.StandInServer;
import download.RangeFileServer;

/**
 * The Community tab: its jobs run from the home screen on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class CommunityTabTest {

    private static String base;

    /** Registers an account on the stand-in and answers its auth (the "register" answer). */
    private static JsonObject account(String email) throws Exception {
        base = StandInServer.start();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/users/newReg")
                .post(new FormBody.Builder().add("email", email).add("name", email.split("@")[0])
                        .add("password", "a1234567").build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static void logIn(JsonObject auth) {
        com.evratix.thinksnsplus.base.TestSupport.resetTapGuards();
        new AuthRepository().saveAuthBean(new Gson().fromJson(auth, AuthBean.class));
    }

    /** Ann (account n) has posted the content; Bob (account n) is the signed-in user. */
    private static void annPostedAndBobSignedIn(int n, String content) throws Exception {
        post(account("ann" + n + "@example.com"), content);
        logIn(account("bob" + n + "@example.com"));
    }

    /** A post label of the server's own list. */
    private static void label(String name) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/labels")
                .post(new FormBody.Builder().add("name", name).add("type", "1").build()).build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    /** The screen the activity started last, set up and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        T shown = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return shown;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A finger's tap on the middle of the target, given to the row it sits in. */
    private static void tap(View row, View target) {
        int[] at = new int[2], origin = new int[2];
        target.getLocationInWindow(at);
        row.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f, y = at[1] - origin[1] + target.getHeight() / 2f;
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idleUntilFinishing(Activity screen) throws Exception {
        idleUntil(screen::isFinishing);
    }

    /** Server answers come on other threads: on a loaded machine one idle() may not be enough. */
    private static void idleUntil(java.util.function.BooleanSupplier shown) throws Exception {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) idle();
    }

    /** The Community tab's "write a post" entry, opened from its send button's menu. */
    private static CreatePostActivity writePost(CommunityViewPagerFragment community) throws Exception {
        community.getView().findViewById(R.id.btn_send_post).performClick();
        clickText(popup(community.getActivity()), community.getString(com.evratix.common.R.string.write_post));
        return next(community.getActivity(), CreatePostActivity.class);
    }

    /** A post written by the account of this auth, straight to the server. */
    private static void post(JsonObject auth, String content) throws Exception {
        send(auth, "api/v2/posts/create", RequestBody.create("{\"content\":\"" + content + "\"}", MediaType.get("application/json")));
    }

    /** A request of the account of this auth, straight to the server; answers its data. */
    private static JsonElement send(JsonObject auth, String path, RequestBody body) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + path)
                .header("Authorization", "Bearer " + auth.get("access_token").getAsString())
                .post(body).build()).execute()) {
            assertEquals(200, r.code());
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static CommunityViewPagerFragment openCommunityTab() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        HomeFragment home = controller.get().homeFragment;
        home.getView().findViewById(R.id.tv_home_tab_community).performClick();
        idle();
        Fragment tab = home.getChildFragmentManager().findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_COMMUNITY));
        assertNotNull(tab);
        return (CommunityViewPagerFragment) tab;
    }

    /** The popup the screen shows last (XPopup adds it on top of the window). */
    private static BasePopupView popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (BasePopupView) decor.getChildAt(decor.getChildCount() - 1);
    }

    private static CommunityListFragment recommendList(CommunityViewPagerFragment community) throws Exception {
        CommunityListFragment recommend = community.mFragmentList.get(0);
        idle();
        recommend.mRvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recommend.mRvList.layout(0, 0, 1080, 1920);
        return recommend;
    }

    /** Opens the first post of the Community tab's list the way a tap on it does. */
    private static CommunityDetailsActivity openFirstPost() throws Exception {
        CommunityListFragment recommend = recommendList(openCommunityTab());
        recommend.mRvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(recommend.getActivity(), CommunityDetailsActivity.class);
    }

    private static JsonObject get(String path) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + path).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void communityTabListsThePosts() throws Exception {
        JsonObject ann = account("ann1@example.com"), bob = account("bob1@example.com");
        post(bob, "Idle is rough");
        post(ann, "Brake light stays on");
        int postId = get("api/v2/topics/list?user_id=" + ann.get("user_id").getAsInt()).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        send(bob, "api/common/comment", new FormBody.Builder().add("data_id", String.valueOf(postId))
                .add("content", "Check the fuse first").build());
        logIn(bob);

        CommunityListFragment recommend = recommendList(openCommunityTab());
        TextView content = recommend.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertEquals("Brake light stays on", content.getText().toString());
        // The post without comments, listed after the one with a comment, shows none.
        assertFalse(recommend.mRvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment_username).isShown());
        // A tap on the row's like icon likes the post.
        View row = recommend.mRvList.findViewHolderForAdapterPosition(0).itemView;
        tap(row, row.findViewById(R.id.iv_like));
        idle();
        assertEquals(1, get("api/v2/posts/info?id=" + postId).get("thumb_count").getAsInt());
    }

    @Test
    public void ownAvatarTappedWhileSignedOutLeavesTheTabOpen() throws Exception {
        CommunityViewPagerFragment community = openCommunityTab();
        // The tap comes through RxJava, which hands what the click throws to the thread's handler: it is kept.
        List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            community.getView().findViewById(R.id.iv_posts_avatar).performClick();
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }

        assertTrue(thrown.toString(), thrown.isEmpty());
        assertTrue(community.isResumed());
    }

    @Test
    public void forwardedPostAndSharedReportShowInTheList() throws Exception {
        JsonObject ann = account("ann17@example.com");
        post(ann, "Brake light stays on");
        int postId = get("api/v2/topics/list?user_id=" + ann.get("user_id").getAsInt()).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        send(ann, "api/v2/posts/create", RequestBody.create("{\"content\":\"Same here\",\"forward_id\":" + postId + "}",
                MediaType.get("application/json")));
        send(ann, "api/v2/posts/create", RequestBody.create("{\"content\":\"My scan\",\"report_id\":5,\"report_url\":\"" + base + "report/5.html\"}",
                MediaType.get("application/json")));
        logIn(account("bob17@example.com"));

        CommunityListFragment recommend = recommendList(openCommunityTab());
        List<com.evratix.thinksnsplus.data.beans.community.PostsBean> shown = recommend.mAdapter.getData();
        int forward = 0;
        while (shown.get(forward).getType() != 5) forward++;
        TextView forwarded = recommend.mRvList.findViewHolderForAdapterPosition(forward).itemView.findViewById(R.id.tv_share_content);
        assertEquals("@ann17: Brake light stays on", forwarded.getText().toString());
        // Reposting it opens the writing screen with the post in its share box.
        recommend.mRvList.findViewHolderForAdapterPosition(forward).itemView.findViewById(R.id.ll_bottom_share).performClick();
        CreatePostActivity form = next(recommend.getActivity(), CreatePostActivity.class);
        assertEquals("@ann17: Same here", ((TextView) form.findViewById(R.id.tv_share_content)).getText().toString());
        // It shows nothing the post doesn't hold: no file name, picture count, label, topic or report fields.
        for (int id : new int[]{R.id.tv_share_file_name, R.id.tv_more_img, R.id.tv_label, R.id.tv_topic, R.id.tv_make}) {
            assertFalse(form.findViewById(id).isShown());
        }
        int report = 0;
        while (shown.get(report).getType() != 4) report++;
        assertNotNull(recommend.mRvList.findViewHolderForAdapterPosition(report));
    }

    @Test
    public void openedPostTakesAComment() throws Exception {
        annPostedAndBobSignedIn(2, "Brake light stays on");
        CommunityDetailsActivity details = openFirstPost();

        details.findViewById(R.id.et_message).performClick();
        BasePopupView dialog = popup(details);
        ((EditText) dialog.findViewById(R.id.et_message)).setText("Check the fuse first");
        dialog.findViewById(R.id.btn_comment).performClick();
        idle();

        assertEquals("Check the fuse first", details.mAdapter.getData().get(0).getContent());
        assertEquals(1, get("api/v2/posts/info?id=" + details.mViewModel.post.getId()).get("comment_count").getAsInt());
    }

    @Test
    public void repliesOfACommentOpenFromItAndTakeAnother() throws Exception {
        JsonObject ann = account("ann16@example.com");
        post(ann, "Brake light stays on");
        int postId = get("api/v2/topics/list?user_id=" + ann.get("user_id").getAsInt()).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        int commentId = send(ann, "api/common/comment", new FormBody.Builder().add("data_id", String.valueOf(postId))
                .add("content", "Check the fuse first").build()).getAsJsonObject().get("id").getAsInt();
        send(ann, "api/common/comment", new FormBody.Builder().add("data_id", String.valueOf(commentId))
                .add("content", "Fuse was fine").build());
        logIn(account("bob16@example.com"));
        CommunityDetailsActivity details = openFirstPost();

        laidOut(details.mRvList).findViewById(R.id.tv_more_comment).performClick();
        idle();
        com.evratix.thinksnsplus.community.dialog.CommentNextSendDialog replies =
                (com.evratix.thinksnsplus.community.dialog.CommentNextSendDialog) popup(details);
        assertEquals("Fuse was fine", replies.mAdapter.getData().get(0).getContent());
        ((EditText) replies.findViewById(R.id.et_message)).setText("Then the relay");
        replies.findViewById(R.id.btn_comment).performClick();
        idle();

        assertEquals(2, get("api/common/comment/list?data_id=" + commentId).getAsJsonArray("list").size());
    }

    @Test
    public void emojiPickedInACommentGoesIntoIt() throws Exception {
        annPostedAndBobSignedIn(14, "Brake light stays on");
        CommunityDetailsActivity details = openFirstPost();
        details.findViewById(R.id.et_message).performClick();
        BasePopupView dialog = popup(details);
        EditText message = dialog.findViewById(R.id.et_message);
        message.setText("Same here ");

        dialog.findViewById(R.id.iv_em).performClick();
        laidOut(dialog.findViewById(R.id.rv_emoji)).findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("Same here \uD83D\uDE01", message.getText().toString());
    }

    @Test
    public void likeOnAPostCountsOnTheServer() throws Exception {
        annPostedAndBobSignedIn(3, "Brake light stays on");
        CommunityDetailsActivity details = openFirstPost();

        details.findViewById(R.id.ll_like).performClick();
        idle();

        assertEquals("1", details.tvThumbsCount.getText().toString());
        assertEquals(1, get("api/v2/posts/info?id=" + details.mViewModel.post.getId()).get("thumb_count").getAsInt());
    }

    @Test
    public void newPostIsSentAndListed() throws Exception {
        logIn(account("bob4@example.com"));
        label("Experience");
        CommunityViewPagerFragment community = openCommunityTab();
        CreatePostActivity activity = writePost(community);

        ((EditText) activity.findViewById(R.id.et_message)).setText("Idle is rough after the battery change");
        activity.findViewById(R.id.tv_add_label).performClick();
        idle();
        ViewGroup labels = activity.findViewById(R.id.fl_tags);
        labels.getChildAt(0).performClick();
        activity.findViewById(com.evratix.baseproject.R.id.ll_right_bar).performClick();
        idle();

        assertTrue(activity.isFinishing());
        JsonObject listed = get("api/v2/topics/list?type=").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Idle is rough after the battery change", listed.get("content").getAsString());
        assertEquals("Experience", listed.getAsJsonArray("labels").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(listed.get("id").getAsInt(), recommendList(community).mAdapter.getData().get(0).getId());
    }

    /** The page of the first post's author, opened from the post as a tap on the avatar does. */
    private static CommunityPersonActivity openAuthorPage() throws Exception {
        CommunityDetailsActivity details = openFirstPost();
        idleUntil(() -> details.getWindow().getDecorView().findViewById(R.id.iv_posts_avatar) != null);
        details.findViewById(R.id.iv_posts_avatar).performClick();
        return next(details, CommunityPersonActivity.class);
    }

    private static List<?> listed(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void authorOfAPostIsFollowedFromTheirPage() throws Exception {
        JsonObject ann = account("ann5@example.com");
        post(ann, "Brake light stays on");
        logIn(account("bob5@example.com"));
        CommunityPersonActivity page = openAuthorPage();
        page.tvFollow.performClick();
        idle();

        assertEquals(View.VISIBLE, page.tvFollowing.getVisibility());
        assertEquals(1, get("api/v2/community/info?user_id=" + ann.get("user_id").getAsInt()).get("be_followed").getAsInt());
    }

    @Test
    public void chatWithAPersonOpensFromTheirPage() throws Exception {
        JsonObject ann = account("ann18@example.com");
        post(ann, "Brake light stays on");
        logIn(account("bob18@example.com"));
        CommunityPersonActivity page = openAuthorPage();
        page.tvChart.performClick();

        android.content.Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(com.evtavo.minozo.ui.activity.ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann.get("user_id").getAsString(), chat.getStringExtra("conversation_id"));
    }

    @Test
    public void followersOfAPersonAreListedFromTheirPage() throws Exception {
        annPostedAndBobSignedIn(6, "Brake light stays on");
        CommunityPersonActivity page = openAuthorPage();
        page.tvFollow.performClick();
        idle();

        page.tvFollowers.performClick();
        FollowActivity follows = next(page, FollowActivity.class);

        RecyclerView followers = follows.getFragments().get(0).getView().findViewById(R.id.recyclerView);
        assertEquals("bob6", ((FollowBean.ListDTO) listed(followers).get(0)).name);
    }

    @Test
    public void authorsPageKeepsItsPostsWhenMoreLoad() throws Exception {
        JsonObject ann = account("ann22@example.com");
        for (int i = 1; i <= 11; i++) post(ann, "Service note " + i);
        logIn(account("bob22@example.com"));
        CommunityPersonActivity page = openAuthorPage();
        idleUntil(() -> page.mAdapter.getData().size() == 10);

        // The list's end asks for the next page, as the refresh layout does when it is reached.
        page.onLoadMore(page.mRefreshLayout);
        idleUntil(() -> page.mAdapter.getData().size() != 10);

        assertEquals(11, page.mAdapter.getData().size());
        assertEquals("Service note 1", page.mAdapter.getData().get(10).getContent());
    }

    @Test
    public void topicOfAPostOpensItsPage() throws Exception {
        JsonObject ann = account("ann7@example.com");
        int topic = send(ann, "api/v2/topics/create", new FormBody.Builder().add("topic_name", "Winter tyres").build())
                .getAsJsonObject().get("id").getAsInt();
        send(ann, "api/v2/posts/create", RequestBody.create("{\"content\":\"Studs or not?\",\"topics\":\"" + topic + "\"}",
                MediaType.get("application/json")));
        logIn(account("bob7@example.com"));
        CommunityListFragment recommend = recommendList(openCommunityTab());

        recommend.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_topic).performClick();
        CommunityTopicActivity page = next(recommend.getActivity(), CommunityTopicActivity.class);

        assertEquals("Winter tyres", ((TextView) page.head.findViewById(R.id.tv_topic)).getText().toString());
        assertEquals("Studs or not?", page.mAdapter.getData().get(0).getContent());
    }

    @Test
    public void reusedRowShowsOnlyItsOwnPostsPicturesAndTopic() throws Exception {
        JsonObject ann = account("ann19@example.com");
        int topic = send(ann, "api/v2/topics/create", new FormBody.Builder().add("topic_name", "Cold start").build())
                .getAsJsonObject().get("id").getAsInt();
        send(ann, "api/v2/posts/create", RequestBody.create("{\"content\":\"Ice on the glass\",\"files\":[{\"type\":1,\"url\":\""
                + base + "c.png\"}]}", MediaType.get("application/json")));
        send(ann, "api/v2/posts/create", RequestBody.create("{\"content\":\"Mine too\",\"forward_id\":"
                + get("api/v2/topics/list?user_id=" + ann.get("user_id").getAsInt()).getAsJsonArray("list").get(0).getAsJsonObject().get("id")
                + "}", MediaType.get("application/json")));
        send(ann, "api/v2/posts/create", RequestBody.create("{\"content\":\"Frost on the valves\",\"topics\":\"" + topic
                + "\",\"files\":[{\"type\":1,\"url\":\"" + base + "a.png\"},{\"type\":1,\"url\":\"" + base + "b.png\"}]}",
                MediaType.get("application/json")));
        post(ann, "Starts fine today");
        // Reposts of both, the picture post's last (listed first).
        com.google.gson.JsonArray mine = get("api/v2/topics/list?user_id=" + ann.get("user_id").getAsInt()).getAsJsonArray("list");
        for (int i = 0; i < 2; i++) send(ann, "api/v2/posts/create", RequestBody.create("{\"content\":\"Same here\",\"forward_id\":"
                + mine.get(i).getAsJsonObject().get("id") + "}", MediaType.get("application/json")));
        logIn(account("bob19@example.com"));
        CommunityListFragment recommend = recommendList(openCommunityTab());
        List<com.evratix.thinksnsplus.data.beans.community.PostsBean> shown = recommend.mAdapter.getData();
        int pictures = 0, text = 0, onePicture = 0;
        while (!"Frost on the valves".equals(shown.get(pictures).getContent())) pictures++;
        while (!"Starts fine today".equals(shown.get(text).getContent())) text++;
        while (!"Mine too".equals(shown.get(onePicture).getContent())) onePicture++;
        com.chad.library.adapter.base.viewholder.BaseViewHolder row =
                (com.chad.library.adapter.base.viewholder.BaseViewHolder) recommend.mRvList.findViewHolderForAdapterPosition(pictures);
        assertTrue(row.itemView.findViewById(R.id.iv_1).isShown());

        // The picture post's row, reused for the text post without a topic.
        recommend.mAdapter.bindViewHolder(row, text);
        assertFalse(row.itemView.findViewById(R.id.iv_1).isShown());
        assertFalse(row.itemView.findViewById(R.id.iv_2).isShown());
        assertFalse(row.itemView.findViewById(R.id.tv_topic).isShown());
        // Likewise the repost row of the picture post, reused for the repost of the text post.
        row = (com.chad.library.adapter.base.viewholder.BaseViewHolder) recommend.mRvList.findViewHolderForAdapterPosition(0);
        assertTrue(row.itemView.findViewById(R.id.iv_1).isShown());
        recommend.mAdapter.bindViewHolder(row, 1);
        assertFalse(row.itemView.findViewById(R.id.iv_1).isShown());
        // And for the repost of a post with one picture: that picture alone.
        recommend.mAdapter.bindViewHolder(row, onePicture);
        assertTrue(row.itemView.findViewById(R.id.iv_1).isShown());
        assertFalse(row.itemView.findViewById(R.id.iv_2).isShown());
    }

    /** A post of the account of this auth with these pictures (kept on the server under these names). */
    private static void postPictures(JsonObject auth, String... names) throws Exception {
        StringBuilder files = new StringBuilder();
        for (String name : names) files.append(files.length() > 0 ? "," : "").append("{\"type\":1,\"url\":\"").append(base).append(name).append("\"}");
        send(auth, "api/v2/posts/create", RequestBody.create("{\"content\":\"" + names.length + " pictures\",\"files\":[" + files + "]}",
                MediaType.get("application/json")));
    }

    @Test
    public void threePictureRowShowsNoCountAndKeepsItsPicturesSize() throws Exception {
        JsonObject ann = account("ann20@example.com");
        java.io.ByteArrayOutputStream tall = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1233, 2700, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", tall);
        new OkHttpClient().newCall(new Request.Builder().url(base + "tall.png")
                .put(RequestBody.create(tall.toByteArray(), MediaType.get("image/png"))).build()).execute().close();
        postPictures(ann, "a.png", "b.png");
        postPictures(ann, "a.png", "b.png", "tall.png");
        postPictures(ann, "a.png", "b.png", "c.png", "d.png");
        logIn(account("bob20@example.com"));
        CommunityViewPagerFragment community = openCommunityTab();
        CommunityListFragment recommend = recommendList(community);

        // The rows of the four- and the two-picture post (first and last), reused for the three-picture post.
        for (int reused : new int[]{0, 2}) {
            View row = recommend.mRvList.findViewHolderForAdapterPosition(reused).itemView;
            recommend.mAdapter.bindViewHolder((com.chad.library.adapter.base.viewholder.BaseViewHolder)
                    recommend.mRvList.getChildViewHolder(row), 1);
            recommendList(community);
            assertFalse(row.findViewById(R.id.tv_more_img).isShown());
            assertEquals(row.findViewById(R.id.iv_1).getHeight(), row.findViewById(R.id.iv_3).getHeight());
        }
    }

    @Test
    public void topicIsCreatedWhileWritingAPost() throws Exception {
        logIn(account("bob15@example.com"));
        CreatePostActivity write = writePost(openCommunityTab());
        write.findViewById(R.id.tv_add_topic).performClick();
        idle();
        BasePopupView topics = popup(write);
        ((EditText) topics.findViewById(R.id.et_message)).setText("Cold start");
        idle();
        // The first row offers to add the topic typed.
        laidOut(topics.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
        idle();

        assertEquals("Cold start", ((TextView) write.findViewById(R.id.tv_topic)).getText().toString());
        JsonObject kept = JsonParser.parseString(new String(fetch(base + "api/v2/topics?name=Cold"))).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Cold start", kept.get("name").getAsString());
    }

    @Test
    public void searchFindsPostsAndPeople() throws Exception {
        annPostedAndBobSignedIn(8, "Misfire on cylinder three");
        CommunityViewPagerFragment community = openCommunityTab();
        community.getView().findViewById(R.id.tv_search).performClick();
        CommunitySearchActivity search = next(community.getActivity(), CommunitySearchActivity.class);
        EditText word = search.findViewById(R.id.et_search);

        word.setText("cylinder");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        CommunitySearchFragment posts = (CommunitySearchFragment) search.getFragments().get(0);
        assertEquals("Misfire on cylinder three", posts.mAdapter.getData().get(0).getContent());

        word.setText("ann8");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        SearchUserFragment people = (SearchUserFragment) search.getFragments().get(1);
        assertEquals("ann8", people.mAdapter.getData().get(0).name);
    }

    @Test
    public void commentOnMyPostShowsInMyInteractions() throws Exception {
        JsonObject ann = account("ann9@example.com");
        post(ann, "Brake light stays on");
        JsonObject bob = account("bob9@example.com");
        int postId = get("api/v2/topics/list?user_id=" + ann.get("user_id").getAsInt()).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        send(bob, "api/common/comment", new FormBody.Builder().add("data_id", String.valueOf(postId))
                .add("content", "Check the fuse first").build());
        logIn(ann);

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.tv_home_tab_message).performClick();
        idle();
        RecyclerView entries = home.findViewById(R.id.rv_official_message);
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        entries.layout(0, 0, 1080, entries.getMeasuredHeight());
        shadowOf((android.app.Application) home.getApplicationContext()).clearNextStartedActivities();
        entries.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent started = shadowOf((android.app.Application) home.getApplicationContext()).getNextStartedActivity();
        InteractiveMessageActivity interactions = Robolectric.buildActivity(InteractiveMessageActivity.class, started).setup().get();
        idle();

        RecyclerView unreplied = ((InteractListFragment) interactions.getFragments().get(0)).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> !listed(unreplied).isEmpty());
        CommentTypeInfo.ListDTO comment = (CommentTypeInfo.ListDTO) listed(unreplied).get(0);
        assertEquals("Check the fuse first", comment.getContent());
        assertEquals("bob9", comment.getUser().getName());
    }

    @Test
    public void commentOfADeletedAccountIsRepliedToFromMyInteractions() throws Exception {
        JsonObject ann = account("ann33@example.com");
        post(ann, "Horn works only sometimes");
        int postId = get("api/v2/topics/list?user_id=" + ann.get("user_id").getAsInt()).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject bob = account("bob33@example.com");
        send(bob, "api/common/comment", new FormBody.Builder().add("data_id", String.valueOf(postId))
                .add("content", "Check the clock spring").build());
        // Bob deletes his account with the code mailed to him.
        send(bob, "api/v2/verifycodes", new FormBody.Builder().add("email", "bob33@example.com").add("type", "4").build());
        send(bob, "api/v2/user/delete", new FormBody.Builder().add("email", "bob33@example.com")
                .add("verifiable_code", standin.StandInServer.mailedCode("bob33@example.com", 4)).build());
        logIn(ann);
        InteractiveMessageActivity interactions = Robolectric.buildActivity(InteractiveMessageActivity.class).setup().get();
        idle();

        RecyclerView unreplied = ((InteractListFragment) interactions.getFragments().get(0)).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> !listed(unreplied).isEmpty());
        View reply = laidOut(unreplied).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply);
        assertTrue(reply.isEnabled());
        reply.performClick();
        idle();

        assertTrue(popup(interactions) instanceof com.evratix.thinksnsplus.community.dialog.CommentSendDialog);
    }

    @Test
    public void interactionsTurnedShowTheirListsAgain() throws Exception {
        JsonObject ann = account("ann31@example.com");
        post(ann, "Wipers squeak");
        int postId = get("api/v2/topics/list?user_id=" + ann.get("user_id").getAsInt()).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
        send(account("bob31@example.com"), "api/common/comment", new FormBody.Builder().add("data_id", String.valueOf(postId))
                .add("content", "New blades").build());
        logIn(ann);
        ActivityController<InteractiveMessageActivity> screen = Robolectric.buildActivity(InteractiveMessageActivity.class).setup();
        idle();

        // Turning the phone builds the screen again from its saved state.
        screen.recreate();
        idle();
        RecyclerView unreplied = ((InteractListFragment) screen.get().getFragments().get(0)).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> !listed(unreplied).isEmpty());
        CommentTypeInfo.ListDTO comment = (CommentTypeInfo.ListDTO) listed(unreplied).get(0);
        assertEquals("New blades", comment.getContent());
        // The server names the kind the list asked for: the unreplied tab asks for its own.
        assertEquals(Integer.valueOf(InteractiveMessageActivity.TYPE_FIRST), comment.getType());
    }

    @Test
    public void pdfOfAPostIsFetchedWhenOpened() throws Exception {
        try (RangeFileServer host = new RangeFileServer()) {
            byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            host.files.put("brake-manual.pdf", pdf);
            send(account("ann11@example.com"), "api/v2/posts/create", RequestBody.create("{\"content\":\"Brake manual\",\"title\":\"brake-manual.pdf\",\"files\":"
                    + "[{\"type\":3,\"url\":\"" + host.url("brake-manual.pdf") + "\"}]}", MediaType.get("application/json")));
            logIn(account("bob11@example.com"));
            CommunityListFragment recommend = recommendList(openCommunityTab());
            View row = recommend.mRvList.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("brake-manual.pdf", ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());

            row.findViewById(R.id.ll_file).performClick();
            PdfActivity viewer = next(recommend.getActivity(), PdfActivity.class);
            java.io.File kept = new java.io.File(viewer.getCacheDir(),
                    Integer.toHexString(host.url("brake-manual.pdf").hashCode()) + "_brake-manual.pdf");
            for (int i = 0; i < 100 && kept.length() < pdf.length; i++) idle();

            org.junit.Assert.assertArrayEquals(pdf, java.nio.file.Files.readAllBytes(kept.toPath()));
        }
    }

    /** Opens the PDF of the list's row as a tap does; answers the file its viewer shows, once that is whole. */
    private static byte[] openedPdf(CommunityListFragment list, int row, int length) throws Exception {
        list.mRvList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_file).performClick();
        PdfActivity viewer = next(list.getActivity(), PdfActivity.class);
        java.io.File shown = new java.io.File(viewer.getCacheDir(), viewer.getFileName());
        for (int i = 0; i < 100 && shown.length() < length; i++) idle();
        return java.nio.file.Files.readAllBytes(shown.toPath());
    }

    @Test
    public void pdfsOfTwoPostsWithTheSameFileNameShowEachItsOwn() throws Exception {
        try (RangeFileServer host = new RangeFileServer()) {
            byte[] brakes = "%PDF-1.4\n%brakes\n%%EOF\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            byte[] tyres = "%PDF-1.4\n%tyres.\n%%EOF\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            host.files.put("brakes/manual.pdf", brakes);
            host.files.put("tyres/manual.pdf", tyres);
            JsonObject ann = account("ann23@example.com");
            for (String name : new String[]{"brakes/manual.pdf", "tyres/manual.pdf"}) {
                send(ann, "api/v2/posts/create", RequestBody.create("{\"content\":\"Manual\",\"title\":\"manual.pdf\",\"files\":"
                        + "[{\"type\":3,\"url\":\"" + host.url(name) + "\"}]}", MediaType.get("application/json")));
            }
            logIn(account("bob23@example.com"));
            CommunityListFragment recommend = recommendList(openCommunityTab());

            // The brakes manual (the older post, listed second) is opened first.
            org.junit.Assert.assertArrayEquals(brakes, openedPdf(recommend, 1, brakes.length));
            org.junit.Assert.assertArrayEquals(tyres, openedPdf(recommend, 0, tyres.length));
        }
    }

    @Test
    public void pdfPostsDetailShowsItsFileAlone() throws Exception {
        send(account("ann21@example.com"), "api/v2/posts/create", RequestBody.create("{\"content\":\"Brake manual\",\"title\":\"brake-manual.pdf\",\"files\":"
                + "[{\"type\":3,\"url\":\"" + base + "brake-manual.pdf\"}]}", MediaType.get("application/json")));
        logIn(account("bob21@example.com"));
        CommunityDetailsActivity details = openFirstPost();

        assertTrue(details.findViewById(R.id.tv_file_name).isShown());
        // No topic, picture or shared post's line.
        for (int id : new int[]{R.id.tv_topic, R.id.iv_1, R.id.tv_more_img, R.id.tv_share_content, R.id.tv_share_file_name}) {
            assertFalse(details.findViewById(id).isShown());
        }
    }

    /** A picture file as a gallery hands it back (path and type). */
    private static com.luck.picture.lib.entity.LocalMedia picked(java.io.File file, String mimeType) {
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        return media;
    }

    /** Answers the screen's last gallery request with the media picked. */
    private static void pick(Activity screen, com.luck.picture.lib.entity.LocalMedia media) {
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(
                new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
    }

    private static byte[] fetch(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void reportOfAPostIsSentWithItsPhoto() throws Exception {
        annPostedAndBobSignedIn(12, "Cheap parts here");
        CommunityDetailsActivity details = openFirstPost();
        details.findViewById(com.evratix.baseproject.R.id.ll_right_bar).performClick();
        clickText(popup(details), details.getString(com.evratix.common.R.string.report_community_post));
        ReportReasonActivity reasons = next(details, ReportReasonActivity.class);
        reasons.findViewById(R.id.rl_text3).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(reasons).getNextStartedActivityForResult().intent).setup().get();

        laidOut(report.findViewById(R.id.rv_photo)).findViewHolderForAdapterPosition(0).itemView.performClick();
        java.io.File photo = new java.io.File(report.getCacheDir(), "spam.png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        pick(report, picked(photo, "image/png"));
        ((EditText) report.findViewById(R.id.et_description)).setText("Links to a fake shop");
        report.findViewById(R.id.bt_submission).performClick();
        idleUntilFinishing(report);

        com.google.gson.JsonArray reports = get("api/common/report").getAsJsonArray("list");
        JsonObject kept = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals(1, kept.get("type").getAsInt());
        assertEquals(details.mViewModel.post.getId(), kept.get("data_id").getAsInt());
        assertEquals("Text 3", kept.get("reason").getAsString());
        assertEquals("Links to a fake shop", kept.get("desc").getAsString());
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()),
                fetch(kept.getAsJsonArray("imgs").get(0).getAsString()));
        assertTrue(report.isFinishing());
    }

    @Test
    public void videoPostIsSentAndPlaysFromTheList() throws Exception {
        logIn(account("bob13@example.com"));
        label("Experience");
        CommunityViewPagerFragment community = openCommunityTab();
        CreatePostActivity write = writePost(community);

        View addTile = laidOut(write.findViewById(R.id.rv_photo)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0/9", ((TextView) addTile.findViewById(R.id.tv_choose_count)).getText().toString());
        addTile.performClick();
        android.widget.PopupWindow choice = shadowOf((android.app.Application) write.getApplicationContext()).getLatestPopupWindow();
        choice.getContentView().findViewById(com.evratix.baseproject.R.id.tv_pop_item2).performClick();
        java.io.File video = new java.io.File(write.getCacheDir(), "idle.mp4");
        java.nio.file.Files.write(video.toPath(), "ftypmp42 idle at 600 rpm".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        pick(write, picked(video, "video/mp4"));
        idle();
        // The picked tile shows the picture alone, without the add tile's words.
        assertFalse(laidOut(write.findViewById(R.id.rv_photo)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_choose_count).isShown());
        ((EditText) write.findViewById(R.id.et_message)).setText("Idle hunting, see the video");
        write.findViewById(R.id.tv_add_label).performClick();
        idle();
        ((ViewGroup) write.findViewById(R.id.fl_tags)).getChildAt(0).performClick();
        write.findViewById(com.evratix.baseproject.R.id.ll_right_bar).performClick();
        idleUntilFinishing(write);

        CommunityListFragment recommend = recommendList(community);
        recommend.mRvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_content).performClick();
        CommunityVideoActivity player = next(recommend.getActivity(), CommunityVideoActivity.class);
        String played = String.valueOf(cn.jzvd.JZUtils.getCurrentFromDataSource(player.view.dataSourceObjects, player.view.currentUrlMapIndex));
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(video.toPath()), fetch(played));
    }

    @Test
    public void pictureTheServerRefusesSendsNoPost() throws Exception {
        logIn(account("bob34@example.com"));
        label("Experience");
        CreatePostActivity write = writePost(openCommunityTab());
        laidOut(write.findViewById(R.id.rv_photo)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf((android.app.Application) write.getApplicationContext()).getLatestPopupWindow()
                .getContentView().findViewById(com.evratix.baseproject.R.id.tv_pop_item1).performClick();
        java.io.File photo = new java.io.File(write.getCacheDir(), "gauges.png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        pick(write, picked(photo, "image/png"));
        idle();
        ((EditText) write.findViewById(R.id.et_message)).setText("Gauges flicker, see the picture");
        write.findViewById(R.id.tv_add_label).performClick();
        idle();
        ((ViewGroup) write.findViewById(R.id.fl_tags)).getChildAt(0).performClick();

        standin.CommunityApi.storing = false;
        try {
            write.findViewById(com.evratix.baseproject.R.id.ll_right_bar).performClick();
            idle();
        } finally {
            standin.CommunityApi.storing = true;
        }

        // The form stays open with its picture, and no post without it is sent.
        assertFalse(write.isFinishing());
        for (JsonElement listed : get("api/v2/topics/list?type=").getAsJsonArray("list")) {
            assertFalse(listed.getAsJsonObject().get("content").getAsString().startsWith("Gauges flicker"));
        }
    }

    private static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                child.performClick();
                return;
            }
            if (child instanceof ViewGroup) clickText((ViewGroup) child, text);
        }
    }
}
