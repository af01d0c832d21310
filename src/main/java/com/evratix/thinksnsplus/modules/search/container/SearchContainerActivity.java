package com.evratix.thinksnsplus.modules.search.container;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.evratix.baseproject.base.TSActivity;

import utils.ContextUtils;

public class SearchContainerActivity extends TSActivity {

    /**
     * The container's back handling casts the hosted fragment to SearchContainerFragment, so this
     * must keep returning that type.
     */
    @Override
    public SearchContainerFragment getFragment() {
        return new SearchContainerFragment();
    }

    @Override
    public void onBackPressed() {
        // The video player consumes the back press first, e.g. to leave full screen
        if (JZVideoPlayer.backPress()) return;
        ((SearchContainerFragment)mContanierFragment).onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // super.onPause runs before the current player is checked.
        JZVideoPlayer currentPlayer = JZVideoPlayerManager.getCurrentJzvd();
        // Only the player that belongs to this screen is handled here
        if (currentPlayer != null && ContextUtils.getActivity(currentPlayer.getContext()) == this) {
            currentPlayer.release();
        }
    }

    @Override
    public void componentInject() {

    }
}
