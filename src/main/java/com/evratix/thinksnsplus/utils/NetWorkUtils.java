package com.evratix.thinksnsplus.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;
import com.us.evtavo.R;

/**
 * The network check made before a software download.
 */
public class NetWorkUtils {

    /** What the check found, for callers that handle it themselves. */
    public interface OnWarnListener {
        /** Connected, but not over Wi-Fi. */
        void onUnWifiLoadListener();

        /** Not connected. */
        void onNetInvalidListener();

        /** Connected over Wi-Fi. */
        void onNetValidListener();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static boolean isWifi(NetworkInfo info) {
        return info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    /**
     * Over Wi-Fi the download goes ahead at once; over mobile data the user is asked first; without
     * a network the user is told so and the listener closes.
     */
    public static void checkNetWorkBeforeDownload(Activity activity, NetWorkWarnPopupWindow.OnAllowToGoListener listener) {
        NetworkInfo info = activeNetwork(activity);
        if (info == null || !info.isConnected()) {
            Toast.makeText(activity, R.string.refresh_warning_no_net, Toast.LENGTH_SHORT).show();
            listener.onClose();
        } else if (isWifi(info)) {
            listener.onAllowToGo(true);
        } else {
            new NetWorkWarnPopupWindow(activity, listener).show();
        }
    }

    public static void checkNetWorkBeforeDownload(Activity activity, OnWarnListener listener) {
        NetworkInfo info = activeNetwork(activity);
        if (info == null || !info.isConnected()) {
            listener.onNetInvalidListener();
        } else if (isWifi(info)) {
            listener.onNetValidListener();
        } else {
            listener.onUnWifiLoadListener();
        }
    }
}
