/*
 * Wraps the system Wi-Fi and connectivity managers to query state, start scans, and create,
 * update, connect, disconnect and forget saved networks. The add methods first look up an existing
 * configuration by quoted SSID. They either build a new open, WEP or WPA configuration or update
 * the key of the one found. addNetwork and updateNetwork then persist it and return its id or -1.
 * Most wrappers return false, null or -1 when the Wi-Fi manager is missing or a system call
 * reports failure.
 */
package app.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiHelper {

    public Context context;
    public WifiManager wifiManager;
    /**
     * Static, so each constructor call replaces the manager that every instance uses, including in
     * isNetworkAvailable and isWifiConnected.
     */
    public static ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    public WifiInfo wifiInfo;

    public WifiHelper(Context context) {
        // The Wi-Fi manager comes from the application context, while the connectivity manager
        // comes from the given context.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.context = context;
        networkInfo = null;
        wifiInfo = null;
    }

    /**
     * Keeps one result per SSID, the one with the strongest signal, and drops results with an
     * empty or null SSID. The returned order follows HashMap iteration and is therefore
     * unspecified.
     */
    public static ArrayList<ScanResult> deduplicateScanResults(List<ScanResult> scanResults) {
        Map<String, ScanResult> ssidMap = new HashMap<>();
        ScanResult scanResult;
        for (ScanResult value : scanResults) {
            scanResult = value;
            String key = scanResult.SSID;
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (!ssidMap.containsKey(key)) {
                ssidMap.put(key, scanResult);
            } else {
                ScanResult scanResultOld = ssidMap.get(key);
                // Levels are compared on a 100-step scale. A later result replaces the kept one
                // only when it lands in a higher step, so equal steps keep the one seen first.
                if (WifiManager.calculateSignalLevel(scanResultOld.level, 100) < WifiManager.calculateSignalLevel(scanResult.level, 100)) {
                    ssidMap.put(key, scanResult);
                }
            }
        }
        ArrayList<ScanResult> deduplicateScanResultList = new ArrayList<>();
        for (Map.Entry<String, ScanResult> entry : ssidMap.entrySet()) {
            deduplicateScanResultList.add(entry.getValue());
        }
        return deduplicateScanResultList;
    }

    /**
     * Wraps the name in double quotes, the form saved configurations use, so Home becomes a quoted
     * Home. Null or empty input gives an empty string rather than a pair of quotes.
     */
    public String quoteSsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        return '"' + ssid + '"';
    }

    /**
     * Adds the configuration and then persists it. Returns -1 when the manager is missing, the add
     * fails, or the save fails after a successful add.
     */
    public final int addNetwork(WifiConfiguration wifiConfiguration) {
        if (wifiManager != null) {
            int networkId = wifiManager.addNetwork(wifiConfiguration);
            if (-1 != networkId && wifiManager.saveConfiguration()) {
                return networkId;
            }
        }
        return -1;
    }

    public int getSignalLevel(int rssi) {
        return WifiManager.calculateSignalLevel(rssi, 5);
    }

    /**
     * All three calls run even after one fails. The result is true only if disabling, removing and
     * saving all succeed.
     */
    public boolean forgetNetwork(int networkId) {
        if (wifiManager != null) {
            boolean first = wifiManager.disableNetwork(networkId);
            boolean second = wifiManager.removeNetwork(networkId);
            boolean third = wifiManager.saveConfiguration();

            if (first && second && third) {
                return true;
            }
        }
        return false;
    }

    /**
     * 断开当前网络
     */
    public boolean disconnectCurrent() {
        // With no connection info or no associated network there is nothing to disconnect, so the
        // result is true.
        WifiInfo info = getConnectionInfo();
        // -1 is the id WifiInfo reports when no network is associated.
        if (info != null && info.getNetworkId() != -1) {
            return disconnectNetwork(info.getNetworkId());
        }
        return true;
    }

    /**
     * 断开给定的网络
     */
    public boolean disconnectNetwork(int networkId) {
        // Disabling before disconnecting stops the system from rejoining that network on its own
        // until it is enabled again.
        if (wifiManager != null) {
            boolean first = wifiManager.disableNetwork(networkId);
            boolean second = wifiManager.disconnect();
            if (first && second) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: the current network is disconnected and disabled, then the target is enabled
     * with the flag that disables all other saved networks. The change is then saved and a
     * reconnect is requested. Each step runs even if an earlier one failed, and the result is true
     * only when all four succeed.
     */
    public boolean connectNetwork(int networkId){
        if (wifiManager != null) {
            boolean first = disconnectCurrent();
            boolean second = wifiManager.enableNetwork(networkId, true);
            boolean third = wifiManager.saveConfiguration();
            boolean four = wifiManager.reconnect();
            if(first && second && third && four)
                return true;
        }
        return false;
    }

    public WifiConfiguration findConfiguration(String ssid) {
        // The lookup uses the quoted form, so only configurations stored with quotes match, and
        // the first match in the system list wins.
        String ssidQuoted = quoteSsid(ssid);
        List<WifiConfiguration> configuredNetworkList = getConfiguredNetworks();
        if (configuredNetworkList != null) {
            for (WifiConfiguration configuration : configuredNetworkList) {
                if (configuration.SSID.equals(ssidQuoted)) {
                    return configuration;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no Wi-Fi manager is available, which findConfiguration treats as no saved
     * networks.
     */
    public final List<WifiConfiguration> getConfiguredNetworks() {
        if (wifiManager != null) {
            return wifiManager.getConfiguredNetworks();
        }
        return null;
    }

    public WifiInfo getConnectionInfo() {
        if (wifiManager != null) {
            return wifiManager.getConnectionInfo();
        }
        return null;
    }

    /**
     * Uses coarser codes than WifiAccessPoint: any WPA string, enterprise included, gives 2, and
     * WEP gives 1. So "[WPA2-EAP-CCMP]" maps to 2 here but to 3 in
     * WifiAccessPoint.scanResultSecurity.
     */
    public int getSecurityType(ScanResult scanResult) {
        String capabilities = scanResult.capabilities;
        if (capabilities.contains("WPA")) {
            return 2;
        } else if (capabilities.contains("WEP")) {
            return 1;
        }
        return 0;
    }

    /**
     * True for any available active network, not only Wi-Fi.
     */
    public boolean isNetworkAvailable() {
        if (WifiHelper.connectivityManager != null) {
            NetworkInfo networkInfo = WifiHelper.connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public boolean isWifiConnected() {
        if (WifiHelper.connectivityManager != null) {
            NetworkInfo networkInfo = WifiHelper.connectivityManager.getActiveNetworkInfo();
            // Requires the active network to be connected and of the Wi-Fi type, so mobile data
            // alone gives false.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * 保存配置
     *
     * @return 保存结果
     */
    public boolean saveConfig() {
        return wifiManager != null && wifiManager.saveConfiguration();
    }

    /**
     * Returns -1 for an empty name. When a saved configuration already exists, its id is returned
     * and the configuration is left unchanged.
     */
    public int addOpenNetwork(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return -1;
        }
        WifiConfiguration configuration = findConfiguration(ssid);
        if (configuration == null) {
            configuration = new WifiConfiguration();
            configuration.SSID = quoteSsid(ssid);
            // Open networks only use the "NONE" key management scheme.
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

            // Essentially accept any protocol.
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

            // Accept any authentication algorithm.
            configuration.allowedAuthAlgorithms.clear();

            // Accept either TKIP or CCMP.
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

            // Always allow all group ciphers.
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            // The new configuration is added and saved through addNetwork, which gives -1 on
            // failure.
            return addNetwork(configuration);
        } else {
            return configuration.networkId;
        }
    }

    /**
     * Requires both a name and a key. For an existing configuration only the first WEP key is
     * replaced and updated; otherwise a new WEP configuration is built and added.
     */
    public int addWepNetwork(String ssid, String preSharedKey) {
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(preSharedKey)) {
            WifiConfiguration configuration = findConfiguration(ssid);
            if (configuration == null) {
                configuration = new WifiConfiguration();
                configuration.SSID = quoteSsid(ssid);
                // The key is wrapped in double quotes, the form for a text key.
                configuration.wepKeys[0] = '"' + preSharedKey + '"';
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                // Accept any shared key.
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                // Accept either TKIP or CCMP.
                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                // Allow the WEP group ciphers.
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                return addNetwork(configuration);
            } else {
                configuration.wepKeys[0] = '"' + preSharedKey + '"';
                return updateNetwork(configuration);
            }
        }
        return -1;
    }

    /**
     * Requires both a name and a password. An existing configuration only gets its pre-shared key
     * replaced; otherwise a new WPA-PSK configuration is built and added.
     */
    public int addWpaNetwork(String ssid, String password) {
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(password)) {
            WifiConfiguration configuration = findConfiguration(ssid);
            if (configuration == null) {
                configuration = new WifiConfiguration();
                configuration.SSID = quoteSsid(ssid);
                // The password is wrapped in double quotes, the form for a text passphrase.
                configuration.preSharedKey = '"' + password + '"';
                configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                configuration.status = WifiConfiguration.Status.ENABLED;
                // Allow TKIP and CCMP ciphers.
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                return addNetwork(configuration);
            } else {
                configuration.preSharedKey = '"' + password + '"';
                return updateNetwork(configuration);
            }
        }
        return -1;
    }

    /**
     * Only requests a scan. No results come back here; they must be read later from the manager.
     */
    public void startScan(){
        if(wifiManager!=null){
            wifiManager.startScan();
        }
    }

    /**
     * 更新已经存在的配置.
     *
     * @param wifiConfiguration {@link WifiConfiguration}
     * @return id
     */
    public final int updateNetwork(WifiConfiguration wifiConfiguration) {
        // Mirrors addNetwork: the id is returned only if both the update and the save succeed,
        // otherwise -1.
        if (wifiManager != null) {
            int networkId = wifiManager.updateNetwork(wifiConfiguration);
            if (-1 != networkId) {
                if (wifiManager.saveConfiguration()) {
                    return networkId;
                }
            }
        }
        return -1;
    }
}
