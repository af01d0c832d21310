/*
 * Shows a user's profile page: a header with avatar, name, intro, follower and following counts,
 * location, sex, tags and follow state, above three tabs whose titles are posts, photos and video.
 * initData picks the user from the arguments, by numeric id or by a parcelled UserInfoBean, and
 * asks the presenter to load it. The presenter answers through setHeaderUserInfo, setFollowState,
 * loadNobodyOrDeleted or loadAllError. The static currentUser is shared by every instance;
 * onResume points it back at this page's user, and the follow and chat clicks act on it. The
 * toolbar's right button opens the profile editor on one's own page and a report dialog on anyone
 * else's.
 */
package com.evratix.thinksnsplus.modules.home.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding4.view.RxView;
import cn.jzvd.JZVideoPlayer;

import com.google.android.material.appbar.AppBarLayout;
import com.evtavo.minozo.core.im.bean.MinoZoUser;
import com.evtavo.minozo.core.im.manager.ThinkUserManager;
import com.evtavo.minozo.ui.activity.ChatActivity;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.common.utils.ColorPhrase;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.ToastUtils;
import com.evratix.common.utils.UIUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.dynamic.ReportDialog;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivityNew;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoViewModel;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserTagsAdapter;
import com.evratix.thinksnsplus.modules.shortvideo.helper.CydatraVideoView;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import cn.jzvd.JZVideoPlayerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import cache.DynamicBeanGreenDao;

import androidx.core.content.ContextCompat;

public class MyFindPersonalPageFragment extends TSViewPagerFragment<MyFindPersonalPagerContract.Presenter>
        implements MyFindPersonalPagerContract.View {

    /**
     * Argument keys. initData checks the id key first, and an id of 0 counts as absent, so the
     * parcel is read only when no id was put.
     */
    public static final String PERSONAL_CENTER_ID_KEY = "personal_center_id";
    public static final String PERSONAL_CENTER_DATA_KEY = "personal_center_data";

    /**
     * Static, so a profile page opened on top of another overwrites it. onResume restores it when
     * this page returns to the front.
     */
    public static UserInfoBean currentUser;

    @Inject
    public DynamicBeanGreenDao injectedHelper;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public TabSelectView tabSelectView;
    public UserAvatarView avatarView;
    public TextView nameText;
    public TextView introText;
    public TextView followersText;
    public TextView followingText;
    public TextView locationText;
    public TextView sexText;
    public TextView ageText;
    public TagFlowLayout tagLayout;
    public LinearLayout infoLayout;
    public TextView followButton;
    public LinearLayout followLayout;
    public LinearLayout chatLayout;
    public LinearLayout bottomLayout;

    /**
     * The user this instance shows, set by setUserInfo and setFollowState. onResume copies it back
     * into currentUser, and the report dialog reads its id.
     */
    public UserInfoBean userInfo;
    public UserInfoViewModel viewModel = new UserInfoViewModel();
    /**
     * Last keyboard state handled by onKeyboardChanged. It starts true, so the first layout pass
     * with the keyboard hidden counts as a change and updates bottomLayout.
     */
    public boolean keyboardShown = true;
    /**
     * Starts true and is settled in setUserInfo. Until then a right-button tap would open the
     * editor, but that button stays hidden until setUserInfo runs.
     */
    public boolean isSelf = true;
    @Override
    public boolean usePermisson() {
        return true;
    }

    @Override
    public boolean setUseCenterLoading() {
        return false;
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_find_personalpage;
    }

    @Override
    public int getOffsetPage() {
        return 2;
    }


    /**
     * The loading indicator shown here is hidden again by setHeaderUserInfo, loadAllError or
     * loadNobodyOrDeleted, depending on the presenter's outcome.
     */
    public final void loadUserInfoById(long userId) {
        showCenterLoading("", true);
        mPresenter.getUserInfo(userId);
    }

    @Override
    public void initData() {
        // Bundle.getLong gives 0 for a missing key, so pages started by startWithUser, which put
        // only the parcel, take the else branch.
        long userId = getArguments().getLong(PERSONAL_CENTER_ID_KEY);
        if (userId != 0) {
            loadUserInfoById(userId);
        } else {
            currentUser = getArguments().getParcelable(PERSONAL_CENTER_DATA_KEY);
            if (currentUser != null) {
                // A parcel that already carries an id fills the header at once and is refreshed
                // afterwards. Without an id, its name is sent as the lookup key instead.
                if (currentUser.getUser_id() != null) {
                    setUserInfo(currentUser);
                }
                loadCurrentUserInfo(currentUser.getUser_id() == null ? currentUser.getName() : currentUser.getUser_id());
            }
        }

        this.mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 is the third title, the video tab. The flag tells the video views whether
                // that tab is showing.
                if (position == 2) {
                    CydatraVideoView.isVideoTabSelected = true;
                } else {
                    CydatraVideoView.isVideoTabSelected = false;
                }
                // Any page change pauses the current player when its state is 1 or 2, then
                // releases every player, so no video keeps playing behind another tab.
                if ((JZVideoPlayerManager.getCurrentJzvd() != null) && (JZVideoPlayerManager.getCurrentJzvd().currentState == 1 ||
                        JZVideoPlayerManager.getCurrentJzvd().currentState == 2)) {
                    JZVideoPlayer.goOnPlayOnPause();
                }
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Also clears the video flag directly, because ViewPager may not report a selection when
        // it is already on page 0.
        if (mVpFragment != null) {
            mVpFragment.setCurrentItem(0);
            CydatraVideoView.isVideoTabSelected=false;
        }
    }

    /**
     * The argument is either the Long user id or, when the parcel had no id, the user's name.
     */
    private void loadCurrentUserInfo(Object data) {
        showCenterLoading("", true);
        mPresenter.getCurrentUserInfo(data);
    }

    @Override
    public List<Fragment> initFragments() {
        // Reuses an existing list, so repeated calls hand back the same instance.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        return mFragmentList;
    }

    @Override
    public List<String> initTitles() {
        // The title order fixes the page indexes: 0 posts, 1 photos, 2 video. The page listener
        // relies on index 2.
        return Arrays.asList(getString(com.evratix.common.R.string.my_personal_dynamic),
                getString(com.evratix.common.R.string.my_personal_photos),
                getString(com.evratix.common.R.string.my_personal_video));
    }


    @Override
    public void initView(View rootView) {
        // Injection runs before any view work, so the injected fields are set by the time later
        // setup uses the fragment.
        AppApplication.AppComponentHolder.getAppComponent().inject(this);
        // The header views, by the ids of fragment_find_personalpage (as its _ViewBinding names them).
        appBarLayout = rootView.findViewById(R.id.ll_personal_appbar);
        toolbar = rootView.findViewById(R.id.toolbar);
        tabSelectView = rootView.findViewById(R.id.tsv_toolbar);
        avatarView = rootView.findViewById(R.id.iv_head_icon);
        nameText = rootView.findViewById(R.id.tv_user_name);
        introText = rootView.findViewById(R.id.tv_user_intro);
        followersText = rootView.findViewById(R.id.tv_user_fans);
        followingText = rootView.findViewById(R.id.tv_user_follow);
        locationText = rootView.findViewById(R.id.tv_personal_address);
        sexText = rootView.findViewById(R.id.tv_personal_sex);
        ageText = rootView.findViewById(R.id.tv_personal_birth);
        tagLayout = rootView.findViewById(R.id.fl_tags);
        infoLayout = rootView.findViewById(R.id.ll_personal_header);
        followButton = rootView.findViewById(R.id.tv_follow);
        followLayout = rootView.findViewById(R.id.ll_follow_container);
        chatLayout = rootView.findViewById(R.id.ll_chat_container);
        bottomLayout = rootView.findViewById(R.id.ll_bottom_chat_container);

        // Header views are bound before this call. setupToolbar, bindClicks and the visibility
        // change below run after it, using the base class's toolbar fields.
        super.initView(rootView);
        setupToolbar();
        bindClicks();

        // Kept hidden until setUserInfo knows whether to show the edit icon or the report icon.
        mToolbarRight.setVisibility(View.GONE);
    }

    private void bindClicks() {
        // throttleFirst keeps the first tap and drops further taps within one second.
        RxView.clicks(followersText).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Bundle bundle = new Bundle();
                });
        RxView.clicks(followingText).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    Bundle bundle = new Bundle();
                });
        // onFollowClick disables the layout, and updateFollowState enables it again once the
        // presenter reports the new state.
        RxView.clicks(followLayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onFollowClick);
        RxView.clicks(chatLayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onChatClick);
        // Watches layout changes of the window to detect the soft keyboard
        RxView.globalLayouts(mActivity.getWindow().getDecorView()).subscribe(this::onKeyboardChanged);
    }

    private void setupToolbar() {
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getStatuBarHeight(getContext()));
        mTsvToolbar.setLeftImg(0);
    }

    /**
     * Passes the shared currentUser, not this instance's userInfo. The two match after onResume or
     * after a load on this page.
     */
    private void onFollowClick(Unit aVoid) throws Throwable {
        followLayout.setEnabled(false);
        mPresenter.handleFollow(currentUser);
    }

    /**
     * Returns when there is no user id to open a chat with. Otherwise it stores the user in the
     * chat user store, with an empty avatar when the profile has none, opens the chat, and asks
     * the view model for fresh user data.
     */
    private void onChatClick(Unit aVoid) throws Throwable {
        if (currentUser == null || currentUser.getUser_id() == null) {
            return;
        }
        String avatar = "";
        if (currentUser.getAvatar() != null) {
            avatar = currentUser.getAvatar().getUrl();
        }
        ThinkUserManager.INSTANCE.saveUser(currentUser.getUser_id() + "", currentUser.getName(), avatar);
        ChatActivity.Companion.start(requireContext(), currentUser.getUser_id() + "");
        viewModel.fetchUserInfoById(currentUser.getUser_id().intValue());
    }

    /**
     * Acts only when keyboard visibility flips. When the keyboard rises, it hides a shown bottom
     * bar. When the keyboard falls and the bar is hidden, it shows the bar unless the signed-in
     * user owns the page. It does nothing when there is no auth or no currentUser.
     */
    private void onKeyboardChanged(Unit aVoid) throws Throwable {
        if (mActivity != null) {
            boolean visible = isKeyboardVisible(mActivity.getWindow().getDecorView());
            if (keyboardShown != visible) {
                if (bottomLayout.getVisibility() == View.VISIBLE && visible) {
                    bottomLayout.setVisibility(View.GONE);
                } else if (bottomLayout.getVisibility() == View.GONE && !visible) {
                    AuthBean authData = AppApplication.getCurrentAuth();
                    if (authData != null) {
                        if (currentUser != null) {
                            if (authData.getUser_id() == currentUser.getUser_id()) {
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                keyboardShown = visible;
            }
        }
    }

    /**
     * Treats a gap above 100 dp between the window bottom and the visible frame as a keyboard.
     * Example: bottom 2000 px, visible frame bottom 1200 px, density 3 gives an 800 px gap against
     * a 300 px threshold, so the keyboard counts as visible.
     */
    public final boolean isKeyboardVisible(View decorView) {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int heightDifference = decorView.getBottom() - rect.bottom;
        DisplayMetrics dm = decorView.getResources().getDisplayMetrics();
        return heightDifference > 100 * dm.density;
    }

    public static MyFindPersonalPageFragment newInstance(Bundle bundle) {
        MyFindPersonalPageFragment fragment = new MyFindPersonalPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also hides the right button, so neither edit nor report can start without a loaded user.
     */
    @Override
    public void loadAllError() {
        hideCenterLoading();
        mToolbarRight.setVisibility(View.GONE);
        showLoadViewLoadErrorDisableClick();
    }

    @Override
    public void showErrorTips(String message) {
        // Null or empty messages are dropped, so no blank snackbar appears.
        if (!TextUtils.isEmpty(message)) {
            showSnackErrorMessage(message);
        }
    }

    @Override
    public void setHeaderUserInfo(UserInfoBean userInfoBean) {
        // Loading is hidden even for a null result, which changes nothing else.
        hideCenterLoading();
        if (userInfoBean != null) {
            currentUser = userInfoBean;
            updateBottomLayoutVisibility(currentUser.getUser_id());
            setUserInfo(currentUser);
            setFollowState(userInfoBean);
        }
    }

    private void updateFollowState(UserInfoBean userInfoBean) {
        // The first branch needs both flags. The second branch needs only isFollower, which shows
        // the following text in the theme colour. Every other case offers follow. The last step
        // re-enables the layout that onFollowClick disabled.
        if (userInfoBean.isFollowing() && userInfoBean.isFollower()) {
            followButton.setCompoundDrawables(UIUtils.getCompoundDrawables(getContext(),
                    R.mipmap.find_homepage_huxiang), null, null, null);
            followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.normal_for_assist_text));
            followButton.setText(com.evratix.common.R.string.followed_eachother);
        } else if (userInfoBean.isFollower()) {
            followButton.setCompoundDrawables(UIUtils.getCompoundDrawables(getContext(),
                    R.mipmap.find_homepage_quxiaoguanzhu), null, null, null);
            followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            followButton.setText(com.evratix.common.R.string.following);
        } else {
            followButton.setCompoundDrawables(UIUtils.getCompoundDrawables(getContext(),
                    R.mipmap.find_homepage_guanzhu), null, null, null);
            followButton.setTextColor(ContextCompat.getColor(getContext(), R.color.normal_for_assist_text));
            followButton.setText(com.evratix.common.R.string.follow);
        }
        followLayout.setEnabled(true);
    }

    /**
     * Shows the bar unless a signed-in user's id equals userId. With signed-in id 5, a userId of 5
     * hides the bar, while 7 or the -1 from loadNobodyOrDeleted shows it.
     */
    private void updateBottomLayoutVisibility(long userId) {
        AuthBean authData = AppApplication.getCurrentAuth();
        if (authData == null || authData.getUser_id() != userId) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null user id and extra, because both are dereferenced. Empty intro leaves the
     * layout text as is, and location shows a placeholder when it is empty.
     */
    private void setUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            // getCurrentUserId decides whether this is one's own page, which sets isSelf and the
            // right button's icon.
            if (userInfo.getUser_id().equals(AppApplication.getCurrentUserId())) {
                isSelf = true;
                setToolBarRightImage(setRightImg());
                mToolbarRight.setVisibility(View.VISIBLE);
            } else {
                isSelf = false;
                setToolBarRightImage(getOtherUserRightImg());
                mToolbarRight.setVisibility(View.VISIBLE);
            }

            this.userInfo = userInfo;
            updateBottomLayoutVisibility(userInfo.getUser_id());

            // An empty name falls back to a fixed title string.
            setCenterText(TextUtils.isEmpty(userInfo.getName()) ? "\u4e2a\u4eba\u4e3b\u9875" : userInfo.getName());
            ImageUtils.loadCircleUserHeadPic(userInfo, avatarView);
            nameText.setText(userInfo.getName());

            if (!TextUtils.isEmpty(userInfo.getIntro())) {
                introText.setText(userInfo.getIntro());
            }
            CharSequence systemMessage3;
            // ColorPhrase colours the part inside the <> separators (the formatted count) with
            // innerColor and the label with outerColor. Both are white here, so the phrase prints
            // in one colour.
            systemMessage3 = ColorPhrase.from(getString(com.evratix.common.R.string.followers) + " <"
                    + ConvertUtils.numberConvert(userInfo.getExtra().getFollowers_count()) + ">").withSeparator("<>")
                    .innerColor(ContextCompat.getColor(mActivity, com.evtavo.minozo.R.color.white))
                    .outerColor(ContextCompat.getColor(mActivity, com.evtavo.minozo.R.color.white)).format();
            followersText.setText(systemMessage3);
            systemMessage3 = ColorPhrase.from(getString(com.evratix.common.R.string.following) + " <"
                    + ConvertUtils.numberConvert(userInfo.getExtra().getFollowings_count()) + ">").withSeparator("<>")
                    .innerColor(ContextCompat.getColor(mActivity, com.evtavo.minozo.R.color.white))
                    .outerColor(ContextCompat.getColor(mActivity, com.evtavo.minozo.R.color.white)).format();
            followingText.setText(systemMessage3);
            // An empty location shows "--" after the address label.
            if (TextUtils.isEmpty(userInfo.getLocation())) {
                locationText.setText(" " + getString(R.string.diagnose_report_address) + "--");
            } else {
                locationText.setText(" " + getString(R.string.diagnose_report_address) + userInfo.getLocation());
            }
            sexText.setText(userInfo.getSexString());
            ageText.setText("1991-12-12");

            UserTagsAdapter adapter = new UserTagsAdapter(userInfo.getTags(), mActivity, true);
            tagLayout.setAdapter(adapter);
            // Also copies the fresh name and avatar into the chat user store.
            syncImUser(userInfo);
        }
    }

    /**
     * Updates only users the chat store already holds and never creates one. It keeps the stored
     * avatar when the profile has none.
     */
    public static void syncImUser(UserInfoBean userInfo) {
        ThinkUserManager thinkUserManager = ThinkUserManager.INSTANCE;
        MinoZoUser imUser = thinkUserManager.getThinkUser(userInfo.getUser_id() + "");
        if (imUser != null) {
            if (userInfo.getAvatar() != null) {
                imUser.setAvatar(userInfo.getAvatar().getUrl());
            }
            imUser.setName(userInfo.getName());
            thinkUserManager.saveUser(imUser.getUid(), imUser.getName(), imUser.getAvatar());
        }
    }

    @Override
    public void setFollowState(UserInfoBean userInfo) {
        // Updates both the shared and the per-instance user, so onResume and the report dialog see
        // the latest follow flags.
        currentUser = userInfo;
        this.userInfo = userInfo;
        updateFollowState(userInfo);
    }

    public static void startById(Context context, long userId) {
        // Ids 0 and -1 open nothing; initData would treat 0 as a missing id anyway.
        if (userId == 0 || userId == -1) {
            return;
        }
        Intent to = new Intent(context, MyFindPersonalPageActivity.class);
        Bundle data = new Bundle();
        data.putLong(PERSONAL_CENTER_ID_KEY, userId);
        to.putExtras(data);
        context.startActivity(to);
    }

    public static void startWithUser(Context context, UserInfoBean userInfo) {
        if (userInfo == null || context == null) {
            return;
        }
        // A user counts as deleted when either the flag is set or a deletion time is present. Such
        // a user gets a message instead of a page.
        if (userInfo.getHas_deleted()
                || !TextUtils.isEmpty(userInfo.getDeleted_at())) {
            // 已经删除了
            try {
                // Inside a TSActivity, the message appears only when its container fragment is a
                // TSFragment. Any exception falls back to a toast.
                if (context instanceof TSActivity) {
                    if (((TSActivity) context).getContanierFragment() instanceof TSFragment) {
                        TSFragment fragment = (TSFragment) ((TSActivity) context).getContanierFragment();
                        fragment.showSnackWarningMessage(context.getString(com.evratix.common.R.string.user_had_deleted));
                    }
                } else {
                    ToastUtils.showToast(context, com.evratix.common.R.string.user_had_deleted);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(context, com.evratix.common.R.string.user_had_deleted);
            }
        } else {
            Intent to = new Intent(context, MyFindPersonalPageActivity.class);
            Bundle data = new Bundle();
            data.putParcelable(PERSONAL_CENTER_DATA_KEY, userInfo);
            to.putExtras(data);
            context.startActivity(to);
        }
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Every resume resets currentUser to this page's loaded user, or to the parcelable argument
     * while none is loaded. Pages opened by id have no parcel, so until loading it becomes null.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (userInfo != null) {
            currentUser = userInfo;
        } else if (getArguments() != null) {
            UserInfoBean userInfoBean = getArguments().getParcelable(PERSONAL_CENTER_DATA_KEY);
            currentUser = userInfoBean;
        }
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public int setRightImg() {
        return R.mipmap.find_myhome_edit;
    }

    @Override
    public boolean setUseNewStatusBar() {
        return true;
    }

    public int getOtherUserRightImg() {
        return com.evratix.common.R.mipmap.ico_report_top;
    }

    @Override
    public void loadNobodyOrDeleted() {
        // Shows a fixed title string and hides the right button. Passing -1 to the visibility
        // update shows the bottom bar for any signed-in user whose id is not -1.
        hideCenterLoading();
        setCenterText("\u8be5\u7528\u6237\u5df2\u7ecf\u5220\u9664");
        updateBottomLayoutVisibility(-1);
        mToolbarRight.setVisibility(View.GONE);
    }

    @Override
    public int tabSpacing() {
        // Spacing between tab titles, taken from a dimension resource.
        return getResources().getDimensionPixelOffset(com.evratix.common.R.dimen.spacing_bigger_large_35);
    }

    @Override
    public void setRightClick() {
        super.setRightClick();
        // On one's own page this opens the profile editor. Otherwise it shows loading and opens
        // the report dialog for userInfo's id, and the dialog's notifyItem callback hides the
        // loading again.
        if (isSelf) {
            Intent intent = new Intent(mActivity, UserInfoActivityNew.class);
            startActivity(intent);
        } else {
            showCenterLoading("");
            new ReportDialog(mActivity, userInfo.getUser_id(), new ReportDialog.ShieldCallback() {
                @Override
                public void showMessage(String message) {
                    showSnackSuccessMessage(message);
                }

                @Override
                public void notifyItem() {
                    hideCenterLoading();
                }
            }).showBlockCheck();
        }
    }
}
