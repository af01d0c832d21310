/*
 * Exposes one shared instance of WifiHelper and a combined step that registers or updates a WPA
 * network, saves the configuration, and then switches to it.
 */
package app.wifi;

import android.content.Context;

/**
 * wifi连接
 */
public class WifiConnector extends WifiHelper {

    public static WifiConnector instance;

    public WifiConnector(Context context) {
        super(context);
    }

    /**
     * The first caller's context is stored as given. Later calls return the same instance whatever
     * they pass.
     */
    public static WifiConnector getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiConnector.class) {
                if (instance == null) {
                    instance = new WifiConnector(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加当前wpa网络并连接
     */
    public boolean addAndConnectWpa(String ssid, String password) {
        // Once the id is valid, both the save and the connect run. The result is true only when
        // both succeed.
        int networkId = addWpaNetwork(ssid, password);
        if (-1 != networkId) {

            boolean first = saveConfig();
            boolean second = connectNetwork(networkId);
            if (first && second) {
                return true;
            }
        }
        return false;
    }
}
