/*
 * Models one Wi-Fi network for display, built either from a scan result or from a saved
 * configuration, and keeps its SSID, security mode, signal and connection state in public fields.
 * Scan and configuration updates fill the identity fields, while updateConnection and
 * mergeScanResult refresh signal and connection data as new system information arrives. Each of
 * those changes rebuilds the display summary. Instances sort active first, then in range, then
 * saved, then by signal and name, and toJson exports the fields as a JSON string.
 */
package app.wifi;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.renvenix.bluetooth.R;
import com.evratix.common.utils.MLog;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储Wifi appoint
 */
public class WifiAccessPoint implements Comparable<WifiAccessPoint> {

    public static final String TAG = "AccessPointCustom";

    /**
     * Shared marker for no value: the network id of an unsaved network, an unset PSK type, and the
     * signal level returned when there is no reading.
     */
    public static final int UNKNOWN = -1;

    public String ssid;
    public String bssid;
    public int securityMode;
    /**
     * Set only when the security mode is 2 (PSK); otherwise it keeps its previous value, UNKNOWN
     * by default.
     */
    public int pskType = UNKNOWN;

    /**
     * Non-null once the point has been built or updated from a saved configuration; toJson reports
     * this as isSave.
     */
    public WifiConfiguration configuration;

    public WifiInfo wifiInfo;
    public NetworkInfo networkInfo;
    /**
     * UNKNOWN for points known only from a scan; otherwise the id of the saved configuration.
     */
    public int networkId;
    /**
     * Integer.MAX_VALUE means no signal reading, which is how configuration-based points start;
     * sorting and getSignalLevel treat it as out of range.
     */
    public int rssi;
    public String summary;
    public Context context;

    /**
     * The identity fields must be filled before refreshSummary reads them. A fresh scan point has
     * no configuration and no network info, so its summary is empty.
     */
    public WifiAccessPoint(Context context, ScanResult result) {
        this.context = context;
        configuration = null;
        updateFromScan(result);
        refreshSummary();
    }

    /**
     * The configuration path sets rssi to Integer.MAX_VALUE and no network info exists yet, so the
     * initial summary is the not-in-range text.
     */
    public WifiAccessPoint(Context context, WifiConfiguration configuration) {
        this.context = context;
        scanResult = null;
        updateFromConfig(configuration);
        refreshSummary();
    }

    /**
     * 获取扫描结果的PSK类型
     */
    public static int getPskType(ScanResult scanResult) {
        // Example: capabilities "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" contain both markers and give 3,
        // and "[WPA2-PSK-CCMP]" gives 2. A string with neither marker is logged and gives UNKNOWN.
        boolean wpa = scanResult.capabilities.contains("WPA-PSK");
        boolean wpa2 = scanResult.capabilities.contains("WPA2-PSK");
        if (wpa2 && wpa) {
            return 3;
        } else if (wpa2) {
            return 2;
        } else if (wpa) {
            return 1;
        } else {
            Log.w(TAG, "Received abnormal flag string: " + scanResult.capabilities);
            return UNKNOWN;
        }
    }

    /**
     * Returns the SecurityMode for the given ScanResult
     */
    public static int scanResultSecurity(ScanResult scanResult) {
        // Returns 1 for WEP, 2 for PSK, 3 for EAP and 0 otherwise, and the first matching
        // substring wins. So "[WPA2-EAP-CCMP]" gives 3, while a string holding both WEP and PSK
        // gives 1.
        if (scanResult.capabilities.contains("WEP")) {
            return 1;
        } else if (scanResult.capabilities.contains("PSK")) {
            return 2;
        } else if (scanResult.capabilities.contains("EAP")) {
            return 3;
        }

        return 0;
    }

    /**
     * Returns the SecurityMode for the given WifiConfiguration
     */
    public static int configSecurity(WifiConfiguration wifiConfiguration) {
        // Uses the same codes as scanResultSecurity. PSK key management wins over EAP or 802.1X,
        // and WEP is inferred only from a first WEP key being set.
        if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return 2;
        }
        if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return 3;
        }

        return (wifiConfiguration.wepKeys[0] != null)
                ? 1
                : 0;
    }

    /**
     * Removes one pair of enclosing double quotes, the form in which saved configurations and
     * connection info report SSIDs. A quoted Home becomes Home, while a lone quote character or an
     * unquoted name is returned unchanged.
     */
    public static String stripQuotes(String string) {
        int length = string.length();
        if ((length > 1) && (string.charAt(0) == '"') && (string.charAt(length - 1) == '"')) {
            return string.substring(1, length - 1);
        }

        return string;
    }

    /**
     * 实现排序方法，根据这个算法进行排序
     *
     * @param other other AccessPoint
     * @return 比较结果，other为空时返回1
     */
    @Override
    public int compareTo(WifiAccessPoint other) {
        if (!Objects.nonNull(other)) {
            return 1;
        }
        // Active one goes first.
        if (isActive() && !other.isActive()) {
            return -1;
        }
        if (!isActive() && other.isActive()) {
            return 1;
        }
        // Reachable one goes before unreachable one.
        if (rssi != Integer.MAX_VALUE && other.rssi == Integer.MAX_VALUE) {
            return -1;
        }
        if (rssi == Integer.MAX_VALUE && other.rssi != Integer.MAX_VALUE) {
            return 1;
        }
        // Configured one goes before unconfigured one.
        if (networkId != UNKNOWN && other.networkId == UNKNOWN) {
            return -1;
        }
        if (networkId == UNKNOWN && other.networkId != UNKNOWN) {
            return 1;
        }
        // Sort by signal strength.
        int difference = WifiManager.compareSignalLevel(other.rssi, rssi);
        // The arguments are passed as (other, this) so that a stronger signal gives a negative
        // result and sorts earlier. For example, this at -50 and other at -70 gives a negative
        // value.
        if (difference != 0) {
            return difference;
        }

        // Reached only when activity, range, saved state and signal all tie; names then decide,
        // ignoring case.
        return ssid.compareToIgnoreCase(other.ssid);
    }

    /**
     * Returns an empty string if building the JSON fails. isActive and isSave are derived at call
     * time rather than stored.
     */
    public String toJson() {
        String result = "";
        try {
            JSONObject json = new JSONObject();

            json.put("SSID", ssid);
            json.put("BSSID", bssid);
            json.put("rssi", rssi);
            json.put("securityMode", securityMode);
            json.put("pskType", pskType);
            json.put("summary", summary);

            json.put("isActive", isActive());
            json.put("isSave", configuration != null);
            json.put("networkId", networkId);
            result = json.toString();
            if (MLog.isDebug) {
                MLog.d("AccessPointCustom", "json.toString()=" + result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Maps a reading onto four levels, 0 to 3, and returns UNKNOWN when there is no reading.
     */
    public int getSignalLevel() {
        if (rssi == Integer.MAX_VALUE) {
            return UNKNOWN;
        }

        return WifiManager.calculateSignalLevel(rssi, 4);
    }

    @Override
    public boolean equals(Object other) {
        // Equality follows compareTo. Two points with the same activity, range, saved state,
        // signal and case-insensitive name are equal even when their BSSID or security differ.
        if (!(other instanceof WifiAccessPoint))
            return false;
        return (this.compareTo((WifiAccessPoint) other) == 0);
    }

    @Override
    public int hashCode() {
        // Combines the properties compareTo checks (activity, raw rssi, saved flag and case-folded
        // SSID) with fixed prime weights.
        int result = 0;
        if (isActive()) {
            result += 13;
        }
        result += 19 * rssi;
        result += 23 * (networkId == UNKNOWN ? 1 : 0);
        result += 29 * caseInsensitiveHash(ssid);
        return result;
    }

    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Upper-casing then lower-casing each character makes names that differ only in case
            // hash alike, matching the compareToIgnoreCase tie-break.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    public NetworkInfo.DetailedState getDetailedState() {
        if (networkInfo != null) {
            return networkInfo.getDetailedState();
        }
        return null;
    }

    public boolean isActive() {
        // A saved point counts as active whenever network info is attached. An unsaved point
        // counts as active only while that info is not DISCONNECTED.
        return networkInfo != null && (networkId != UNKNOWN || networkInfo.getState() != NetworkInfo.State.DISCONNECTED);
    }

    public final boolean matchesWifiInfo(WifiInfo info) {
        // Saved points match by network id. Scan-only points match by exact, case-sensitive SSID
        // after the connection info's quotes are stripped.
        if (networkId != UNKNOWN) {
            return networkId == info.getNetworkId();
        } else {
            return ssid.equals(stripQuotes(info.getSSID()));
        }
    }

    public final void updateFromConfig(WifiConfiguration wifiConfiguration) {
        networkId = wifiConfiguration.networkId;
        // A missing SSID becomes an empty string so that later comparisons and hashing do not
        // throw.
        ssid = (wifiConfiguration.SSID == null)
                ? ""
                : stripQuotes(wifiConfiguration.SSID);
        bssid = wifiConfiguration.BSSID;
        securityMode = configSecurity(wifiConfiguration);
        // A configuration carries no signal, so the no-reading marker is stored.
        rssi = Integer.MAX_VALUE;
        configuration = wifiConfiguration;
    }

    public final void updateFromScan(ScanResult appoint) {
        // The scan path resets the id to UNKNOWN but leaves any earlier configuration reference in
        // place.
        networkId = UNKNOWN;
        ssid = appoint.SSID;
        bssid = appoint.BSSID;
        securityMode = scanResultSecurity(appoint);
        // pskType is refreshed only for PSK networks.
        if (securityMode == 2) {
            pskType = getPskType(appoint);
        }
        rssi = appoint.level;
        scanResult = appoint;
    }

    public ScanResult scanResult;

    public final void refreshSummary() {
        // The field is cleared first. The local builder below shadows it, so the final assignment
        // goes through this.summary.
        summary = null;
        StringBuilder summary = new StringBuilder();
        // Precedence: connection status text for an active point, else not-in-range, else
        // remembered for a saved point, else an empty summary.
        if (isActive()) {
            // The ephemeral flag is true when the point has no saved configuration id.
            summary.append(WifiStatusText.getStatusText(context, getDetailedState(), networkId == UNKNOWN));
        } else if (rssi == Integer.MAX_VALUE) {
            summary.append(context.getString(R.string.wifi_not_in_range));
        } else if (configuration != null) {
            summary.append(context.getString(R.string.wifi_remembered));
        }
        this.summary = summary.toString();
    }

    public void updateConnection(WifiInfo info, NetworkInfo networkInfo) {
        // A matching info adopts its rssi and the given network info. A non-matching or null info
        // clears connection data only if some was held, so the summary is rebuilt only when state
        // changes.
        if ((info != null) && matchesWifiInfo(info)) {
            rssi = info.getRssi();
            wifiInfo = info;
            this.networkInfo = networkInfo;
            refreshSummary();
        } else if (wifiInfo != null) {
            wifiInfo = null;
            this.networkInfo = null;
            refreshSummary();
        }
    }

    public boolean mergeScanResult(ScanResult scanResult) {
        // Merges only results with the exact same SSID and the same security code. The signal is
        // raised but never lowered: with rssi at -70, a result at -60 sets -60, while one at -80
        // leaves -70.
        if (ssid.equals(scanResult.SSID) && securityMode == scanResultSecurity(scanResult)) {
            int previousRssi = rssi;
            if (WifiManager.compareSignalLevel(scanResult.level, previousRssi) > 0) {
                rssi = scanResult.level;
            }

            if (securityMode == 2) {
                pskType = getPskType(scanResult);
            }
            // The latest matching result is kept even when its signal was weaker.
            this.scanResult = scanResult;
            refreshSummary();
            return true;
        }

        return false;
    }
}
