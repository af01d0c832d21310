/*
 * Hosts MyFindPersonalPageFragment and wires its presenter through the generated component.
 * Activity results and back presses are forwarded to the fragment. Leaving the screen by back
 * press or pause shuts down the video player, and the static video-tab flag and share policy are
 * reset on destroy.
 */
package com.evratix.thinksnsplus.modules.home.find;

import android.content.Intent;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.baseproject.impl.share.UmengSharePolicyImpl;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.shortvideo.helper.CydatraVideoView;

public class MyFindPersonalPageActivity extends TSActivity<FindPersonalPresenter, MyFindPersonalPageFragment> {

    @Override
    public void componentInject() {
        // The page module receives mContanierFragment as the presenter's view, so that field has
        // to be set before this runs. ShareModule gets this activity, the same one later passed to
        // UmengSharePolicyImpl.onDestroy.
        DaggerMyFindPersonalPagerComponent
                .builder()
                .shareModule(new ShareModule(this))
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .pagerModule(new MyFindPersonalPageModule(mContanierFragment))
                .build().inject(this);
    }

    @Override
    public MyFindPersonalPageFragment getFragment() {
        // The launching intent's extras go straight to the fragment, which is how the page learns
        // which user to show.
        return MyFindPersonalPageFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, results from activities started by the fragment would stop at the
        // activity.
        mContanierFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While JZVideoPlayer.backPress() holds, back is consumed by the player calls below and the
        // fragment never receives it.
        if (JZVideoPlayer.backPress()) {
            // When a player exists and its currentState is 1 or 2, goOnPlayOnPause is called
            // before every video is released.
            if (JZVideoPlayerManager.getCurrentJzvd() != null && (JZVideoPlayerManager.getCurrentJzvd().currentState == 1 || JZVideoPlayerManager.getCurrentJzvd().currentState == 2)) {
                JZVideoPlayer.goOnPlayOnPause();
            }
            JZVideoPlayer.releaseAllVideos();
        } else {
            mContanierFragment.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This repeats the back-press shutdown, so a playing video stops whenever the activity is
        // paused, not only on back.
        if (JZVideoPlayerManager.getCurrentJzvd() != null && (JZVideoPlayerManager.getCurrentJzvd().currentState == 1 || JZVideoPlayerManager.getCurrentJzvd().currentState == 2)) {
            JZVideoPlayer.goOnPlayOnPause();
        }
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isVideoTabSelected is a static field, so it outlives this activity unless it is reset here.
        CydatraVideoView.isVideoTabSelected = false;
        UmengSharePolicyImpl.onDestroy(this);
    }
}
