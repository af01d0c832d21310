package com.evratix.thinksnsplus.modules.shortvideo.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The video player of the community posts: the standard player with its cover image
 * (getIvThumb). isVideoTabSelected says whether the personal page's video tab is the one shown,
 * so its videos only play there.
 */
public class CydatraVideoView extends JZVideoPlayerStandard {

    public static boolean isVideoTabSelected = false;

    public CydatraVideoView(Context context) {
        super(context);
    }

    public CydatraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getIvThumb() {
        return thumbImageView;
    }

    /** Starts playing the video set up. */
    public void play() {
        startVideo();
    }

    /** Redraws the controls for the state the player is in. */
    public void updateViews() {
        setState(currentState);
    }
}
