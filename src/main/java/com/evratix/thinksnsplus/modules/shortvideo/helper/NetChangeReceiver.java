package com.evratix.thinksnsplus.modules.shortvideo.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/**
 * Watches connectivity changes for the post videos: when the connection is lost or is no longer
 * Wi-Fi while a video plays, the video is paused, so it does not go on over mobile data.
 */
public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean onWifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (!onWifi && current != null && current.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }
}
