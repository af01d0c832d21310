/*
 * Controls a second Wi-Fi interface through vendor-specific hidden methods of ConnectivityManager
 * and WifiManager, which the constructor looks up by reflection; each operation first checks the
 * matching availability flag and gives up with false or an empty result when the method is absent.
 * A connection flow checks the supplicant status, enables Wi-Fi, configures and selects the
 * network with supplicant commands, assigns an address (a fixed static one or DHCP), adds an IP
 * rule and route, then polls status and records the outcome in a per-SSID state map. A
 * StateWatcher thread reads that same map every two seconds and sends a broadcast when an SSID
 * recorded as connected is no longer reported connected. In debug mode every step is appended with
 * a timestamp to a per-instance log file, beside a logcat capture, and older log files are pruned.
 * The class also parses raw scan results and probes the fixed subnet with a UDP broadcast.
 */
package com.renvenix.physics.wifi.custom;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import app.crypto.CreatorFactory;

import app.sync.ByteUtils;

import android.annotation.SuppressLint;

import com.evratix.common.utils.MLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import lookup.LocalizedTextLookup;

import scan.ScanResultItem;

import report.DiagnoseReportModule_ProvideViewFactory;

/**
 * getInstance keeps one shared instance, but the constructor is public, so callers can also build
 * separate instances, each with its own state map and watcher.
 */
public class CustomWiFiControlForDualWiFi {
    public static final String TAG = "CustomWiFiControl";
    /**
     * Caps both the UDP discovery sends in sendDiscoveryBroadcast and the DHCP attempts in
     * connectStaticNetwork.
     */
    public static final int RETRY_LIMIT = 3;
    public WifiManager wifiManager;
    public ConnectivityManager connectivityManager;
    public static CustomWiFiControlForDualWiFi instance;
    /**
     * Reopened in append mode and closed inside every log call, so no file handle stays open
     * between calls.
     */
    public BufferedWriter logWriter;
    /**
     * Stays null unless the debug flag was set when the constructor ran.
     */
    public String logFilePath;
    public Context context;
    /**
     * These six flags record whether each reflected method was found, and the public operations
     * test them before invoking.
     */
    public boolean hasSetIpRuleAdd;
    public boolean hasSetIpRouteAdd;
    public boolean hasDeleteIpRule;
    public boolean hasSupplicantCommand;
    public boolean hasSetWifiEnabled;
    public boolean hasGetWifiEnabled;
    /**
     * Per-SSID values kept in ssidStates; getSsidState also reports this value for an SSID that
     * was never set.
     */
    public static final int STATE_UNDEFINIED = 0;

    public static final int STATE_CONNECTING = 2;


    public static final int STATE_CONNECTED = 3;

    public SimpleDateFormat dateFormat;
    /**
     * At most one watcher is referenced at a time; startStateWatcher and cancelStateWatcher stop
     * the old one before dropping it.
     */
    public StateWatcher stateWatcher;

    /**
     * Concurrent map because connectAsync writes from its own thread while StateWatcher reads from
     * another.
     */
    public ConcurrentHashMap<String, Integer> ssidStates;
    /**
     * Bit flags that getPskType combines with OR, giving 3 when a network advertises both WPA and
     * WPA2 PSK.
     */
    public static final int PROTOCOL_WPA = 1;

    public static final int PROTOCOL_RSN = 2;

    /**
     * Each Method is null when findMethod finds no declared method with that name.
     */
    public Method setIpRuleAddMethod;
    public Method setIpRouteAddMethod;
    public Method deleteIpRuleMethod;
    public Method supplicantCommandMethod;
    public Method setWifiEnabledMethod;
    public Method getWifiEnabledMethod;

    @SuppressLint("NewApi")
    public CustomWiFiControlForDualWiFi(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Uses the default locale and prefixes every log line with a millisecond timestamp.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        logWriter = null;
        logFilePath = null;
        stateWatcher = null;

        if (MLog.isDebug) {
            String logDir = context.getExternalFilesDir("").getPath();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

            // Log files go into a fixed two-level subdirectory of the app-specific external files
            // directory.
            logDir = String.format("%s%s%s%s%s", logDir, File.separator, "renvenix", File.separator, "dual_wifi_log");
            File file = new File(logDir);
            // A fresh directory is created, while an existing one is pruned to its two newest .log
            // files before this run adds its own.
            if (!file.exists()) {
                file.mkdirs();
            } else {
                cleanOldLogs(logDir);
            }

            // The file name is the construction time as yyyyMMddHHmmss plus ".log", so names sort
            // in time order.
            logFilePath = String.format("%s%s%s%s", logDir, File.separator, sdf.format(new Date()), ".log");

            // The logcat capture is written to a sibling file with the same timestamp followed by
            // "01", so it sorts next to this run's own log.
            String sLogCatComm = String.format("logcat  -v  threadtime  -f   %s &", String.format("%s%s%s%s", logDir, File.separator, sdf.format(new Date()) + "01", ".log"));
            try {
                Runtime.getRuntime().exec(sLogCatComm);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ssidStates = new ConcurrentHashMap<String, Integer>();
        // Each lookup matches the name only, and the result is kept for later invoke calls.
        setIpRuleAddMethod = findMethod("android.net.ConnectivityManager", "SetIpRuleAdd");
        setIpRouteAddMethod = findMethod("android.net.ConnectivityManager", "SetIpRouteAdd");
        deleteIpRuleMethod = findMethod("android.net.ConnectivityManager", "DeleteIpRule");
        supplicantCommandMethod = findMethod("android.net.wifi.WifiManager", "doCustomSupplicantCommandRlt");
        setWifiEnabledMethod = findMethod("android.net.wifi.WifiManager", "setWifiEnabledRlt");
        getWifiEnabledMethod = findMethod("android.net.wifi.WifiManager", "getWifiEnabledRlt");

        hasSetIpRuleAdd = setIpRuleAddMethod != null;
        hasSetIpRouteAdd = setIpRouteAddMethod != null;
        hasDeleteIpRule = deleteIpRuleMethod != null;
        hasSupplicantCommand = supplicantCommandMethod != null;
        hasSetWifiEnabled = setWifiEnabledMethod != null;
        hasGetWifiEnabled = getWifiEnabledMethod != null;
        // Reports all six availability flags in one logcat line so a device's support can be
        // checked at a glance.
        Log.d(TAG, ",isExistsMethod_ConnectivityManager_SetIpRuleAdd="
                                + hasSetIpRuleAdd + ",isExistsMethod_ConnectivityManager_SetIpRouteAdd=" + hasSetIpRouteAdd
                                + ",isExistsMethod_ConnectivityManager_DeleteIpRule="
                                + hasDeleteIpRule
                                + ",isExistsMethod_WifiManager_doCustomSupplicantCommandRlt="
                                + hasSupplicantCommand
                                + ",isExistsMethod_WifiManager_setWifiEnabledRlt="
                                + hasSetWifiEnabled
                                + ",isExistsMethod_WifiManager_getWifiEnabledRlt="
                                + hasGetWifiEnabled
                                );

    }

    /**
     * Holds the result of getWifiState; a new instance starts with an empty ssid and state NONE
     * until a STATUS reply changes it.
     */
    public static class WifiStateInfo {
        public String ssid;
        public WPAState state;

        public final void reset() {
            ssid = "";
            state = WPAState.NONE;
        }


        public WifiStateInfo() {
            reset();
        }
    }

    /**
     * Depends on listLogFiles returning files oldest first and deletes all but the last two; with
     * 5 files, indices 0 to 2 are deleted and 3 and 4 are kept, and with fewer than 3 nothing
     * happens.
     */
    public static void cleanOldLogs(String logDir) {
        Vector<File> vec = listLogFiles(logDir);

        if (vec.size() < 3) {
            return;
        }
        for (int i = 0; i < vec.size() - 2; i++) {
            File f = (File) vec.elementAt(i);
            if (f != null) {
                f.delete();
            }
        }
    }


    /**
     * Collects plain files ending in ".log" and sorts them by ascending lastModified; an
     * unreadable or missing directory yields an empty vector.
     */
    public static Vector<File> listLogFiles(String logDir) {
        Vector<File> vec = new Vector<File>();
        File[] files = new File(logDir).listFiles();

        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    continue;
                }
                String filename = f.getName();
                if (filename.endsWith(".log")) {
                    vec.add(f);
                }
            }
            // Exchange sort that moves the oldest remaining file into slot i: times [30,10,20]
            // become [10,30,20] after comparing 30 with 10, and at i=1 comparing 30 with 20 gives
            // [10,20,30].
            for (int i = 0; i < vec.size() - 1; i++) {
                File temp = vec.elementAt(i);
                for (int j = i + 1; j < vec.size(); j++) {
                    if (temp.lastModified() > vec.elementAt(j).lastModified()) {
                        vec.setElementAt(vec.elementAt(j), i);
                        vec.setElementAt(temp, j);
                        temp = vec.elementAt(i);
                    }
                }
            }
        }

        return vec;
    }

    /**
     * Only the first caller's context is stored; later contexts are ignored once the instance
     * exists.
     */
    public static CustomWiFiControlForDualWiFi getInstance(Context context) {
        if (instance == null) {
            instance = new CustomWiFiControlForDualWiFi(context);
        }

        return instance;
    }

    /**
     * Substring tests on a capabilities string; "WPA2-PSK" does not contain "WPA-PSK", so the two
     * tests are independent, and "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" gives 3 while an open or EAP-only
     * network gives -1.
     */
    public static int getPskType(String capabilities) {
        boolean wpa = capabilities.contains("WPA-PSK");
        boolean wpa2 = capabilities.contains("WPA2-PSK");
        if (wpa2 && wpa) {
            return PROTOCOL_WPA | PROTOCOL_RSN;
        } else if (wpa2) {
            return PROTOCOL_RSN;
        } else if (wpa) {
            return PROTOCOL_WPA;
        } else {
            Log.d("getPskType", "Received abnormal flag string: " + capabilities);
            return -1;
        }
    }

    /**
     * The first match wins, in the order WEP (1), PSK (2), EAP (3), and 0 when none match;
     * "[WPA2-PSK-CCMP][ESS]" gives 2, and a string with both PSK and EAP also gives 2.
     */
    public static int getEncryptionType(String capabilities) {
        int encryptionType;
        if (capabilities.contains("WEP")) {
            encryptionType = 1;
        } else if (capabilities.contains("PSK")) {
            encryptionType = 2;
        } else if (capabilities.contains("EAP")) {
            encryptionType = 3;
        } else {
            encryptionType = 0;
        }
        return encryptionType;
    }

    /**
     * Synchronized so lines written by the connect thread and the watcher thread do not
     * interleave; does nothing when debug is off.
     */
    public final synchronized void log(String log) {
        if (MLog.isDebug) {
            try {
                logWriter = new BufferedWriter(new FileWriter(logFilePath, true));
            } catch (IOException e) {
                logWriter = null;
                e.printStackTrace();
            }

            if (null != logWriter) {
                try {
                    logWriter.write(dateFormat.format(new Date()));
                    logWriter.write("     ");
                    logWriter.write("CustomWiFiControl" + ":");
                    logWriter.write(log);
                    logWriter.newLine();
                    logWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Passing empty addresses makes setIpRuleFor fall back to the fixed subnet rule and gateway
     * route.
     */
    public final boolean setIpRule() {
        return setIpRuleFor("", "");
    }


    /**
     * Uses the given addresses only when both are non-empty, otherwise the fixed defaults; the
     * rule is added before the route, and any exception from either invocation makes the result
     * false.
     */
    public final boolean setIpRuleFor(String localIP, String targetIP) {

        if (!hasSetIpRuleAdd) {
            return false;
        }
        try {
            log("setIpRule start");
            if (!TextUtils.isEmpty(localIP) && !TextUtils.isEmpty(targetIP)) {
                setIpRuleAddMethod.invoke(connectivityManager, localIP, targetIP);
                setIpRouteAddMethod.invoke(connectivityManager, targetIP);
                log("SetIpRuleAdd  " + localIP + "," + targetIP);
                log("SetIpRouteAdd " + targetIP);
            } else {
                setIpRuleAddMethod.invoke(connectivityManager, "192.168.100.0/24", "192.168.100.1");
                setIpRouteAddMethod.invoke(connectivityManager, "192.168.100.1");
                log("SetIpRuleAdd 192.168.100.0/24 \uff0c192.168.100.1 ");
                log("SetIpRouteAdd 192.168.100.1");
            }

            log(" setIpRule success");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            log(" setIpRule Exception message=" + e.getMessage());
        }
        return false;
    }

    /**
     * Synchronized together with getSsidState, so a read never sees a half-finished update from
     * another flow.
     */
    public final synchronized void setSsidState(String ssid, int state) {

        ssidStates.put(ssid, state);
    }

    /**
     * Sends a STATIC command with a fixed address and returns true whenever no exception escapes,
     * whatever the reply says.
     */
    public final boolean setStaticIp() {
        if (!hasSupplicantCommand) {
            return false;
        }
        String result;
        try {
            log("STATIC start");
            result = sendSupplicantCommand(wifiManager, "STATIC 192.168.100.144");
            log("STATIC " + result);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            log("STATIC Exception message=" + e.getMessage());
        }
        return false;
    }

    /**
     * Needs the delete-rule method as well as the enable method, because disabling also removes
     * the IP rules; synchronized so two enable or disable requests cannot overlap.
     */
    public synchronized boolean setWifiEnabled(boolean enabled) {
        boolean result = false;
        if (!hasSetWifiEnabled || !hasDeleteIpRule) {
            return false;
        }
        try {
            if (enabled) {
                log("wifiManager.setWifiEnabledRlt(true) start");
                setWifiEnabledMethod.invoke(wifiManager, true);
                log(" wifiManager.setWifiEnabledRlt(true)");
            } else {
                log("wifiManager.setWifiEnabledRlt(false) start");
                setWifiEnabledMethod.invoke(wifiManager, false);
                log(" wifiManager.setWifiEnabledRlt(false)");
                // Runs only after a successful disable and removes the rules that setIpRuleFor
                // added; the hidden method is invoked with no arguments.
                deleteIpRuleMethod.invoke(connectivityManager, (Object[]) null);
                log(" cm.DeleteIpRule()");
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            log(" setWifiEnabled Exception message=" + e.getMessage());
        }
        return result;
    }

    /**
     * Only triggers a scan and returns true unless an exception escapes; results are read
     * afterwards through getScanResultsFiltered.
     */
    public boolean startScanOnly() {

        if (!hasSupplicantCommand) {
            return false;
        }

        try {
            log("SCAN TYPE=ONLY start");
            sendSupplicantCommand(wifiManager, "SCAN TYPE=ONLY");
            log("SCAN TYPE=ONLY");
        } catch (Exception e) {
            e.printStackTrace();
            log(" SCAN TYPE=ONLY Exception message=" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * The watcher stops only when it next checks the flag, which can take up to its two-second
     * sleep; clearing the reference lets a new watcher be started at once.
     */
    public synchronized void cancelStateWatcher() {
        if (stateWatcher != null) {
            stateWatcher.setStopped(true);
            stateWatcher = null;
        }
    }

    /**
     * Blocks the calling thread: one initial STATUS query plus up to six more, one second apart,
     * so about six seconds at most before it records CONNECTED or UNDEFINED for the SSID.
     */
    public final void waitWifiConnected(String ssid, boolean isNeedReConnect) {
        WifiStateInfo wiFiState;
        log("waitWiFiConnectStateAfterSelectNetwork ssid=" + ssid);
        wiFiState = getWifiState(ssid);
        int connectCount = 0;
        while (wiFiState.state != WPAState.CONNECTED && connectCount < 6) {
            String strLog = String.format("waitWiFiConnectStateAfterSelectNetwork Tools.isSupportDualWiFi wiFiState=%s connectCount=%d", wiFiState.state, connectCount);
            if (MLog.isDebug) {
                MLog.d(TAG, strLog);
            }
            log(strLog);
            try {
                // An interrupt is swallowed and polling continues, so this loop cannot be
                // cancelled early.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            wiFiState = getWifiState(ssid);
            connectCount++;
        }

        if (wiFiState.state != WPAState.CONNECTED) {

            setSsidState(ssid, STATE_UNDEFINIED);
        } else {
            setSsidState(ssid, STATE_CONNECTED);
        }
    }


    /**
     * Builds a WPA-PSK network entry from the id returned by ADD_NETWORK; with id "0" the commands
     * are "SET_NETWORK 0 ssid \"name\"", then key_mgmt, psk, scan_ssid 1, and finally
     * "SELECT_NETWORK 0". Only the SELECT_NETWORK reply decides success; the replies in between
     * are only logged.
     */
    public final boolean addNetwork(String ssid, String password) {
        if (!hasSupplicantCommand) {
            return false;
        }
        try {

            String networkid = null;

            networkid = sendSupplicantCommand(wifiManager, "ADD_NETWORK");

            if (TextUtils.isEmpty(networkid)) {
                return false;
            }

            // Records the SSID against the converted network id on the report factory singleton
            // before the network is configured.
            DiagnoseReportModule_ProvideViewFactory.getInstance().putNetworkId(ssid, DiagnoseReportModule_ProvideViewFactory.getInstance().convertNetworkId(networkid));
            log("ADD_NETWORK " + networkid);
            String result = sendSupplicantCommand(wifiManager, "SET_NETWORK " + networkid + " ssid \"" + ssid
                                                                        + "\"");
            log("SET_NETWORK " + networkid + " ssid \"" + ssid + "\"" + result);
            result = sendSupplicantCommand(wifiManager, "SET_NETWORK " + networkid
                                                                + " key_mgmt WPA-PSK");
            log("SET_NETWORK " + networkid + " key_mgmt WPA-PSK " + result);

            result = sendSupplicantCommand(wifiManager, "SET_NETWORK " + networkid
                                                                + " psk \"" + password + "\"");
            // the passphrase itself is never written to the log
            log("SET_NETWORK " + networkid + " psk \"" + "******" + "\"" + result);

            result = sendSupplicantCommand(wifiManager, "SET_NETWORK " + networkid
                                                                + " scan_ssid 1");
            log("SET_NETWORK " + networkid + " scan_ssid 1" + result);



            result = sendSupplicantCommand(wifiManager, "SELECT_NETWORK " + networkid);
            log("SELECT_NETWORK " + result);

            if (!TextUtils.isEmpty(result)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(" addNetwork Exception message=" + e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Sets CONNECTING and runs the status check on the caller's thread, then runs the steps of
     * connectNetworkForced without forcing on a new thread; callers learn the outcome by polling
     * getSsidState.
     */
    public void connectAsync(final String ssid, final String password) {
        setSsidState(ssid, STATE_CONNECTING);
        WifiStateInfo wifiStateInfo = getWifiState(ssid);
        if (wifiStateInfo.state == WPAState.CONNECTED) {
            setSsidState(ssid, STATE_CONNECTED);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                if (!isWifiEnabled()) {

                    if (!setWifiEnabled(true)) {
                        setSsidState(ssid, STATE_UNDEFINIED);
                        return;
                    }
                }

                if (!addNetwork(ssid, password)) {
                    setSsidState(ssid, STATE_UNDEFINIED);
                    return;
                }

                if (!setStaticIp()) {
                    setSsidState(ssid, STATE_UNDEFINIED);
                    return;
                }

                if (!setIpRule()) {
                    setSsidState(ssid, STATE_UNDEFINIED);
                    return;
                }
                waitWifiConnected(ssid, false);
                return;
            }
        }).start();
    }

    /**
     * Returns the first declared method whose name matches, whatever its parameter types; any
     * failure, including a missing class, yields null, and every declared method name is logged at
     * error level.
     */
    public final Method findMethod(String className, String methodName) {
        try {
            Log.e(TAG, " checkClassMethodExists " + className + "   " + methodName);
            Class<?> clss = Class.forName(className);
            Method[] methods = clss.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Log.e(TAG, className + " method= " + methods[i].getName());
                if (methods[i].getName().equals(methodName)) {
                    Log.e(TAG, className + " find method= " + methods[i].getName());
                    return methods[i];
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "checkClassMethodExists error: " + e.toString());
        }
        return null;
    }

    /**
     * Succeeds only when the DHCP reply is a non-empty string; connectStaticNetwork repeats it up
     * to RETRY_LIMIT times.
     */
    public final boolean requestDhcp() {
        if (!hasSupplicantCommand) {
            return false;
        }
        try {
            log("DHCP start");
            String result = sendSupplicantCommand(wifiManager, "DHCP");
            log("DHCP " + result);
            if (result != null && result.length() > 0) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            log(" DHCP Exception message=" + e.getMessage());
        }
        return false;
    }

    /**
     * Returns "" when the hidden method is absent, null when the invocation throws an access or
     * target exception, and otherwise the reply cast to String; callers that use TextUtils.isEmpty
     * treat both the same.
     */
    public final String sendSupplicantCommand(Object manager, String cmd) {
        if (!hasSupplicantCommand) {
            return "";
        }
        try {
            return (String) supplicantCommandMethod.invoke(manager, cmd);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reports NONE without querying when Wi-Fi is disabled; otherwise compares the whole STATUS
     * reply, ignoring case, against the connected and connecting words, and anything else gives
     * NONE.
     */
    public WifiStateInfo getWifiState(String ssid) {
        WifiStateInfo info = new WifiStateInfo();
        info.ssid = ssid;
        if (!isWifiEnabled()) {
            info.state = WPAState.NONE;
            log("getCurrentWiFiState state is WPAState.NONE isEnabled() =false");
            return info;
        }
        if (!hasSupplicantCommand) {
            // Returns the NONE state set by the WifiStateInfo constructor.
            return info;
        }
        try {

            log("STATUS start");
            String result = sendSupplicantCommand(wifiManager, "STATUS");
            log("STATUS " + result);

            if (!TextUtils.isEmpty(result)) {
                if (result.equalsIgnoreCase("CONNECTED")) {
                    info.state = WPAState.CONNECTED;
                    log("getCurrentWiFiState state is WPAState.CONNECTED");
                } else if (result.equalsIgnoreCase("CONNECTEDING")) {
                    info.state = WPAState.CONNECTING;
                    log("getCurrentWiFiState state is WPAState.CONNECTEDING");
                } else {
                    info.state = WPAState.NONE;
                    log("getCurrentWiFiState state is WPAState.NONE");
                }
            } else {
                info.state = WPAState.NONE;
                log("getCurrentWiFiState state is WPAState.NONE");
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(" GET_NETWORK ssid Exception message=" + e.getMessage());
        }
        return info;

    }



    /**
     * 发送广播以搜索循环检测的wifi
     */
    public final boolean sendDiscoveryBroadcast(String ssid) {
        // Becomes true only when a received reply passes LocalizedTextLookup.verify for this ssid
        // and request.
        boolean flag = false;
        DatagramSocket datagramSocket = null;
        DatagramPacket dp_send;
        DatagramPacket dp_receive;

        byte[] dataBuffer = null;
        // 1024-byte receive buffer; any longer datagram is truncated by DatagramSocket.
        byte[] send_buffer = new byte[1024];
        byte[] sendHeadBuffer = {0x2c, 0x2a};

        // The request is built from the two header bytes with no payload, and the same request
        // array is later passed to verify.
        byte[] requestBuffer = CreatorFactory.createOrderMontageCreator().buildOrder(sendHeadBuffer, null);

        if (MLog.isDebug) {
            MLog.d(TAG, "DatagramSocket.send  requestBuffer=" + ByteUtils.bytesToString(requestBuffer));
        }

        try {
            datagramSocket = new DatagramSocket();
            // Directed broadcast address of the same fixed subnet that setIpRule routes.
            InetAddress serverAddress = InetAddress.getByName("192.168.100.255");


            // Fixed destination port on which the devices are expected to listen.
            InetSocketAddress socketAddress = new InetSocketAddress(
                    serverAddress, 22536);
            dp_send = new DatagramPacket(requestBuffer,
                                                               requestBuffer.length,
                                                               socketAddress);
            dp_receive = new DatagramPacket(send_buffer, 1024);

            // Each receive waits at most 250 ms before throwing a timeout, which the loop counts
            // as a failed attempt.
            datagramSocket.setSoTimeout(250);
        } catch (Exception e) {
            MLog.e(TAG, "DatagramSocket initialize error,exception :"
                                + e.getMessage());
            return flag;
        }

        int sendCount = 0;
        // At most RETRY_LIMIT (3) sends; a failed send or receive sleeps 500 ms, so the worst case
        // is about 3 × (250 + 500) ms = 2.25 s.
        while (!flag && (sendCount < RETRY_LIMIT)) {

            sendCount++;

            try {
                datagramSocket.send(dp_send);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                if (MLog.isDebug) {
                    MLog.e(TAG, "send broadcast error,exception :"
                                        + e.getMessage() + " ; "
                                        + (RETRY_LIMIT - sendCount) + "  more tries...");
                }

                continue;
            }

            try {
                datagramSocket.receive(dp_receive);

                if (MLog.isDebug) {
                    MLog.d(TAG, "DatagramSocket.receive  buffer=" + ByteUtils.bytesRangeToString(dp_receive.getData(), 0,
                                                                                       dp_receive.getLength()));
                    MLog.e(TAG, "dp_receive ip:"
                                        + dp_receive.getAddress().getHostAddress());
                    MLog.e(TAG, "dp_receive port:" + dp_receive.getPort());
                }

                // getData returns the whole 1024-byte backing array, not just the received length,
                // so verify sees the full buffer.
                dataBuffer = dp_receive.getData();
                if (LocalizedTextLookup.verify(ssid,
                                               requestBuffer,
                                               dataBuffer)) {
                    flag = true;
                    break;
                }
            } catch (Exception e) {

                // After a timeout the buffer is zeroed and reattached so no bytes from an earlier
                // reply remain; a reply that simply fails verify skips this and the loop sends
                // again.
                Arrays.fill(send_buffer, (byte) 0);
                dp_receive.setData(send_buffer);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                if (MLog.isDebug) {
                    MLog.e(TAG, "receive broadcast error,exception :"
                                        + e.getMessage() + " ; " +
                                        (RETRY_LIMIT - sendCount) + "  more tries...");
                }
                continue;
            }
        }
        // Closed after the loop ends, whether or not a reply was verified.
        datagramSocket.close();
        return flag;
    }

    public List<ScanResultItem> getScanResults() {
        return getScanResultsFiltered(false);
    }

    /**
     * Parses the tab-separated SCAN_RESULTS text into bssid, frequency, level, flags and ssid, and
     * drops lines with fewer than five fields. Without the flag it also queries STATUS once per
     * non-empty SSID to mark it connected, which can add many supplicant calls.
     */
    public List<ScanResultItem> getScanResultsFiltered(boolean ignoreSsidFilter) {
        List<ScanResultItem> scanResultList = new ArrayList<ScanResultItem>();
        if (!hasSupplicantCommand) {
            return scanResultList;
        }
        try {
            log("SCAN_RESULTS start");
            String result = sendSupplicantCommand(wifiManager, "SCAN_RESULTS");
            log("SCAN_RESULTS \n " + result);
            // A null reply makes the StringReader constructor throw, and the outer catch then
            // returns the empty list.
            BufferedReader bufReader = new BufferedReader(new StringReader(result));           //第一行只是字段
            try {
                log("SCAN_RESULTS result " + bufReader.readLine());
                String ret = bufReader.readLine();
                while (ret != null) {
                    log("SCAN_RESULTS result " + ret);
                    String[] vectorValue = ret.split("\t");
                    log("SCAN_RESULTS resultValue.size " + vectorValue.length);
                    if (vectorValue.length >= 5) {
                        ScanResultItem scanResultItem = new ScanResultItem();
                        scanResultItem.bssid = vectorValue[0];
                        scanResultItem.frequency = vectorValue[1];
                        // Integer.MAX_VALUE marks a level that could not be parsed, since any real
                        // signal level is far smaller.
                        int level = Integer.MAX_VALUE;

                        try {
                            level = Integer.parseInt(vectorValue[2]);
                        } catch (Exception e) {
                        }
                        scanResultItem.level = level;
                        scanResultItem.encryptionType = getEncryptionType(vectorValue[3]);
                        scanResultItem.pskType = getPskType(vectorValue[3]);
                        scanResultItem.ssid = vectorValue[4];
                        scanResultItem.connected = false;
                        if (!TextUtils.isEmpty(scanResultItem.ssid) && !ignoreSsidFilter) {
                            if (getWifiState(scanResultItem.ssid).state == WPAState.CONNECTED) {
                                scanResultItem.connected = true;
                            }
                        }

                        // without the flag only SSIDs made of twelve digits are kept
                        if (!ignoreSsidFilter) {
                            // matches requires the whole SSID to fit the pattern, so
                            // "123456789012" is kept while "1234567890123" (13 digits) is dropped.
                            if (scanResultItem.ssid.matches("([0-9]{12})")) {
                                scanResultList.add(scanResultItem);
                            }
                        } else {
                            scanResultList.add(scanResultItem);
                        }
                    }
                    ret = bufReader.readLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(" SCAN_RESULTS Exception message=" + e.getMessage());
        }
        return scanResultList;
    }


    /**
     * Unboxes the stored value, falling back to STATE_UNDEFINIED for unknown SSIDs; synchronized
     * with setSsidState.
     */
    public synchronized int getSsidState(String ssid) {
        Integer state = ssidStates.get(ssid);
        if (state != null) {
            return state;
        }
        return STATE_UNDEFINIED;
    }

    /**
     * Gives false both when the hidden getter is absent and when invoking it throws, so callers
     * then try to enable Wi-Fi.
     */
    public boolean isWifiEnabled() {
        boolean isEnabled = false;
        if (!hasGetWifiEnabled) {
            return isEnabled;
        }
        try {
            isEnabled = (boolean) getWifiEnabledMethod.invoke(wifiManager, (Object[]) null);
            log(" isEnabled() =" + isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
            log(" isEnabled() Exception message=" + e.getMessage());
        }
        return isEnabled;
    }

    /**
     * Same flow as connectNetworkForced, without re-enabling Wi-Fi when it is already on.
     */
    public void connectNetwork(String ssid, String password) {
        connectNetworkForced(ssid, password, false);
    }

    /**
     * Runs on the caller's thread and uses DHCP in place of the fixed static address, then adds a
     * rule for the given IPs; empty IPs fall back to the fixed rule.
     */
    public void connectStaticNetwork(String ssid, String password, String bindedIP, String targetAppIP) {

        setSsidState(ssid, STATE_CONNECTING);
        WifiStateInfo wifiStateInfo = getWifiState(ssid);
        if (wifiStateInfo.state == WPAState.CONNECTED) {
            setSsidState(ssid, STATE_CONNECTED);
            return;
        }

        if (!isWifiEnabled()) {

            if (!setWifiEnabled(true)) {
                setSsidState(ssid, STATE_UNDEFINIED);
                return;
            }
        }

        if (!addNetwork(ssid, password)) {
            setSsidState(ssid, STATE_UNDEFINIED);
            return;
        }

        int dhcpCount = 0;
        // There is no delay between tries: failures raise the count to 1, 2 and then 3, which
        // equals RETRY_LIMIT, so the state is set to UNDEFINED after three DHCP attempts.
        while (!requestDhcp()) {
            if (++dhcpCount >= RETRY_LIMIT) {
                setSsidState(ssid, STATE_UNDEFINIED);
                return;
            }
        }

        if (!setIpRuleFor(bindedIP, targetAppIP)) {
            setSsidState(ssid, STATE_UNDEFINIED);
            return;
        }
        waitWifiConnected(ssid, true);
        return;
    }

    /**
     * Blocking flow that returns early as CONNECTED if STATUS already reports connected. With
     * forced true, the enable call is repeated even when Wi-Fi is already on, and any failed step
     * records UNDEFINED and stops.
     */
    public void connectNetworkForced(final String ssid, final String password, boolean forced) {
        setSsidState(ssid, STATE_CONNECTING);
        WifiStateInfo wifiStateInfo = getWifiState(ssid);
        if (wifiStateInfo.state == WPAState.CONNECTED) {
            setSsidState(ssid, STATE_CONNECTED);
            return;
        }

        if (!isWifiEnabled()) {

            if (!setWifiEnabled(true)) {
                setSsidState(ssid, STATE_UNDEFINIED);
                return;
            }
        } else {
            if (forced) {
                log("Force setWifiEnabled true ");
                Log.d(TAG, "Force setWifiEnabled true ");
                if (!setWifiEnabled(true)) {
                    setSsidState(ssid, STATE_UNDEFINIED);
                    return;
                }
            }
        }

        if (!addNetwork(ssid, password)) {
            setSsidState(ssid, STATE_UNDEFINIED);
            return;
        }


        if (!setStaticIp()) {
            setSsidState(ssid, STATE_UNDEFINIED);
            return;
        }

        if (!setIpRule()) {
            setSsidState(ssid, STATE_UNDEFINIED);
            return;
        }
        waitWifiConnected(ssid, true);
        return;
    }

    /**
     * Stops any previous watcher first, so only one watcher started here runs per instance.
     */
    public void startStateWatcher(String ssid) {
        if (stateWatcher != null) {
            stateWatcher.setStopped(true);
            stateWatcher = null;
        }

        stateWatcher = new StateWatcher(ssid);
        stateWatcher.start();
    }

    /**
     * Inner thread that uses the outer instance's getWifiState, log, ssidStates and context.
     */
    public class StateWatcher extends Thread {
        public String ssid;
        /**
         * Read and written only through the synchronized accessors, so a stop request from another
         * thread is seen by the loop.
         */
        public boolean stopped;

        public StateWatcher(String ssid) {
            this.ssid = ssid;
            this.stopped = false;
        }

        public synchronized boolean isStopped() {
            return stopped;
        }

        public synchronized void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            while (!isStopped()) {
                WifiStateInfo wifiState = getWifiState(ssid);
                log("getState(ssid)=" + getSsidState(ssid));
                // Acts only on an SSID recorded as CONNECTED; setting it back to UNDEFINED
                // afterwards means one broadcast per drop, until a connect flow records CONNECTED
                // again.
                if (getSsidState(ssid) == STATE_CONNECTED && (wifiState.state == WPAState.NONE || wifiState.state == WPAState.CONNECTING)) {
                    log("getState(ssid) == STATE_CONNECTED && wifiState.wpaState == WPAState.NONE ");
                    if (context != null) {
                        log("mContext !=null mContext.sendBroadcast");
                        // Receivers must register for this exact action string to be told of the
                        // disconnect.
                        Intent intent = new Intent("CUSTOMWiFiConnectDisconnected");
                        context.sendBroadcast(intent);
                    }
                    setSsidState(ssid, STATE_UNDEFINIED);
                }

                try {
                    // Two-second poll interval, which is also the longest delay before a stop
                    // request takes effect.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Derived in getWifiState from the supplicant STATUS reply.
     */
    public enum WPAState {
        NONE,
        CONNECTING,

        CONNECTED;
        private WPAState() {
        }

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static WPAState[] allStates() {
            return new WPAState[]{NONE, CONNECTING, CONNECTED};
        }

    }
}
