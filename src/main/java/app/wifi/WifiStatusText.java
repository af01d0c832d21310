/*
 * Turns a detailed network state into display text by picking the entry at the state's ordinal
 * from a string-array resource. One array holds plain status texts and another formats the SSID in
 * when one is supplied.
 */
package app.wifi;

import android.content.Context;
import android.net.NetworkInfo;

import com.renvenix.bluetooth.R;

/**
 * 根据网络详细状态生成显示文本
 */
public class WifiStatusText {
    public static String getStatusText(Context context, NetworkInfo.DetailedState state, boolean isEphemeral) {
        return getStatusTextWithSsid(context, null, state, isEphemeral);
    }

    public static String getStatusTextWithSsid(Context context, String ssid, NetworkInfo.DetailedState state, boolean isEphemeral) {
        if (state == NetworkInfo.DetailedState.CONNECTED) {
            // A connected ephemeral network with no SSID gets its own message instead of the array
            // entry.
            if (isEphemeral && ssid == null) {
                return context.getString(R.string.connected_via_wfa);
            }
        }

        String[] states = context.getResources().getStringArray(ssid == null ? R.array.wifi_status : R.array.wifi_status_with_ssid);
        int index = state.ordinal();

        // An ordinal past the end of the array, or an empty entry, gives an empty string.
        if (index >= states.length || states[index].length() == 0) {
            return "";
        }
        return String.format(states[index], ssid);
    }
}
