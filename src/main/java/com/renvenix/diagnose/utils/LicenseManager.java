/*
 * Checks whether the connected diagnostic device may run a given soft package. It first tests a
 * license cached in preferences against the device, and otherwise gets a fresh license from the
 * device and a server. start records the package id, data path and result Handler, then
 * switchConnectorMode runs on a background task: it reads the connector's mode, sends a further
 * query when needed, and ends by sending Handler message 8 when a license checks out or 9 when it
 * does not. isStoredLicenseValid tries the cached code with verifyCachedLicense and falls back to
 * fetchLicenseFromConnection, fetchLicenseFromServer and verifyLicense in that order. These steps
 * share state through public fields such as licenseCode, licenseLevel, infos, serialNo and vin,
 * and report progress and failures as numbered EventBus events.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;
import android.os.Handler;

import app.renromex.net.LicenseFetcher;
import app.config4.ServerUrls;
import app.diagnose.config.NetworkUtils3;
import app.sync.ByteUtils;
import prefs.PreferenceHelper;
import telvedex.DeviceConnection;
import connection.ConnectionManager;

import com.renvenix.diagnose.module.upgrade.model.LicenseNewBean;
import com.renvenix.diagnosemodule.DiagnoseModuleBusinessCommonContext;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.simple.eventbus.EventBus;

public class LicenseManager {

    /**
     * Single shared instance created by getInstance, so every caller works on the same fields and
     * a second start call replaces the package id, path and handler of the first.
     */
    public static LicenseManager instance;

    /**
     * Set from the first entry of the last device verification reply; it stays 0 until such a
     * reply arrives.
     */
    public int licenseLevel = 0;  //License权限

    /**
     * Code taken from the device, either from entry 1 of the simple query or from entry 2 of a
     * verification reply; it is sent to the server and saved to preferences with licenseLevel.
     */
    public String licenseCode;
    /**
     * Payload from the server reply, which verifyLicense passes back to the device.
     */
    public String licenseData;
    /**
     * Raw reply entries of the last device query, overwritten by each verify or fetch step.
     */
    public String[] infos;
    public String vin;
    public String softPackageId;
    /**
     * Set by start to the app's external files directory plus the given relative path; LICENSE.DAT
     * is read from here.
     */
    public String vehiclePath;
    public String serialNo;

    public Context context;
    public PreferenceHelper preferences;
    public LicenseFetcher licenseApi;
    public Handler handler;

    /**
     * When the package id equals this tag, preference keys use the tag in place of the VIN.
     */
    public final String eobd2Tag = "EOBD2";

    public LicenseManager(Context context) {
        this.context = context;
        this.licenseApi = new LicenseFetcher(context);
        this.preferences = PreferenceHelper.getInstance(context);
    }

    /**
     * Lazily creates the shared instance on the first call; the context passed in later calls is
     * ignored.
     */
    public static synchronized LicenseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs on a TaskScheduler task keyed by this class name, so blocking device calls and sleeps
     * stay off the caller's thread. Every path ends with handler message 8 or 9, so handler must
     * already be set, as start does before calling this.
     */
    public void switchConnectorMode(final String mode) {
        TaskScheduler.getInstance(getClass().getName()).submit(
                new Runnable(){
                    @Override
                    public void run() {
                        MLog.e("ykw","开始判断并切换接头模式");
                        //check current mode
                        DeviceConnection connection = ConnectionManager.getInstance()
                                .getCurrentConnection();
                        // A null or empty value here sends the flow straight to event 66 and
                        // message 9.
                        String current = readLicenseFromDevice(connection);
                        if(!StringUtils.isEmpty(current)){
                            boolean isReady = false;
                            // When the device already reports "01", no extra query is sent; the
                            // EOBD2 package skips reading serial and VIN and goes straight to the
                            // license check.
                            if (current.equals("01")) {
                                if (mode.equals(
                                        eobd2Tag)) {
                                    handler.sendEmptyMessage(isStoredLicenseValid() ?
                                            8 :
                                            9);
                                    return;
                                }else {
                                    isReady = DeviceCommandUtils.readSerialAndVin(connection, context);
                                }
                            } else {
                                // Otherwise the "01" query is sent, and the flow goes on only when
                                // the second reply entry is "00"; any other reply leaves isReady
                                // false.
                                String[] resp =
                                        DeviceCommandUtils.executeReadQuery(connection, "01");
                                if (resp != null && resp.length > 1 && resp[1].equals("00")) {
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException ex) {
                                        ex.printStackTrace();
                                    }
                                    if (mode.equals(eobd2Tag)) {
                                        handler.sendEmptyMessage(isStoredLicenseValid() ?
                                                8 :
                                                9);
                                        return;
                                    } else {
                                        isReady = DeviceCommandUtils.readSerialAndVin(connection, context);
                                    }
                                }
                            }
                            // isReady is true only when readSerialAndVin succeeded for a package
                            // other than EOBD2.
                            if(isReady) {
                                handler.sendEmptyMessage(isStoredLicenseValid() ? 8 :
                                        9);
                                return;
                            }
                        }
                        // Reached when the mode read returns nothing, the query reply is not
                        // accepted, or the serial and VIN read fails.
                        postEvent(66, "get current state failed");
                        handler.sendEmptyMessage(9);
                    }
                });
    }

    //in current thread
    public final boolean isStoredLicenseValid() {
        // Runs on the calling thread and can block on device and network calls. It re-reads vin
        // and serialNo from preferences so the key matches what saveLicense writes, and it needs
        // softPackageId set by start.
        vin = PreferenceHelper.getInstance(context).getString(
                "current_mvin"
        );

        //check stored valid?
        serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        String parmValue1 = "";
        int storedLevel = 0;
        String storedLicense = "";
        // The key is serialNo + "EOBD2LICENSE" for the EOBD2 package and serialNo + vin +
        // "LICENSE" for any other package.
        if (softPackageId.equals(eobd2Tag)) {
            storedLicense =
                    preferences.getString(
                            serialNo
                                    + eobd2Tag + "LICENSE");
        } else {
            storedLicense =
                    preferences.getString(
                            serialNo
                                    + vin
                                    + "LICENSE");
        }
        if (!StringUtils.isEmpty(
                storedLicense)) {
            // The stored value has the form code_level, so "A1B2_3" gives parmValue1 "A1B2" and
            // level 3. A value without an underscore leaves level 0 and skips the cached check.
            String[] values = storedLicense.split("_");
            if (values.length > 1) {
                parmValue1 = values[0];
                storedLevel = Integer.parseInt(values[1]);
            }
        }

        MLog.e("ykw", "加密接口请求" + storedLevel + ",license:" + parmValue1);

        if (storedLevel > 0 && !StringUtils.isEmpty(
                parmValue1)) {
            // Event 71 is posted only when the device accepts the cached code. A rejected or
            // missing cache leads to a full fetch, which first clears the stored entry.
            if(verifyCachedLicense(parmValue1)) {
                postEventCode(71);
                return true;
            }
        }
        return fetchLicenseFromConnection();
    }

    public void start(final String softPackageId, final String vehiclePath,
            final Handler listener) {
        this.softPackageId = softPackageId;
        this.vehiclePath =
                DiagnoseModuleBusinessCommonContext.mContext.getExternalFilesDir("").getPath()
                        + vehiclePath;
        this.handler = listener;
        switchConnectorMode(this.softPackageId);
    }

    // Reads the whole file and encodes its bytes; a read failure encodes null
    public static String hashFile(String path) {
        FileInputStream fis = null;
        ByteArrayOutputStream out = null;
        byte[] data;
        try {
            File file = new File(path);
            fis = new FileInputStream(file);
            // Used as both the chunk size and the initial output capacity; larger files simply
            // take more reads.
            int byteSize = 1000;
            out = new ByteArrayOutputStream(byteSize);
            byte[] buffer = new byte[byteSize];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            fis.close();
            out.close();
            data = out.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            data = null;
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        }

        return ByteUtils.encode(data);
    }

    /**
     * Sends a cached code to the device and reads back level and code. The length argument is
     * toHex4 of half the string length, so a 20-character code gives 10 and "000a". It returns
     * true for any reply with more than two entries whose first entry is not "00", even when
     * nothing is saved.
     */
    public final boolean verifyCachedLicense(String license){
        String LC;
        String LC_length;

        //复用的Lisense 校验
        MLog.e("ykw", "复用的lisense 开始校验");
        LC = license;
        LC_length = toHex4(LC.length() / 2);
        infos = DeviceCommandUtils.executeDoubleArgQuery(ConnectionManager.getInstance().getCurrentConnection(), LC_length, LC);
        if (infos != null && infos.length > 2) {
            for (int i = 0; i < infos.length; i++) {
                MLog.e("ykw", "infos=" + infos[i]);
                if (i == 0) {
                    // Integer.valueOf parses the entry as decimal, so "03" gives level 3.
                    licenseLevel = Integer.valueOf(infos[i]);
                }
                if (i == 2){
                    licenseCode = infos[i];
                }
            }
            // A first entry of "00" returns false before anything is saved, leaving the stored
            // entry as it was.
            if (infos[0].equals("00")) {
                return false;
            }

            // Saves the returned code only when both level and code are set; for EOBD2 it also
            // posts event 84.
            if (licenseLevel != 0 && !StringUtils.isEmpty(licenseCode)) {
                saveLicense(licenseCode, licenseLevel);
                if(softPackageId.equals(eobd2Tag)){
                    postEventCode(84);
                }
            }
            return true;
        }
        return false;
    }


    //license 校验
    public final boolean verifyLicense() {

        // Sends the server's licenseData to the device the same way verifyCachedLicense sends a
        // cached code, so licenseData must be set first. On success it posts 71 and saves the
        // returned code and level; every other path posts 69 with a reason and clears the stored
        // entry.
        String LE;
        String LE_length;

        MLog.e("ykw", "开始校验");
        LE = licenseData;
        LE_length = toHex4(LE.length() / 2);
        infos = DeviceCommandUtils.executeDoubleArgQuery(ConnectionManager.getInstance().getCurrentConnection(), LE_length, LE);
        if (infos != null && infos.length > 2) {
            for (int i = 0; i < infos.length; i++) {
                MLog.e("ykw", "infos=" + infos[i]);
                if (i == 0) {
                    licenseLevel = Integer.valueOf(infos[i]);
                }
                if (i == 2){
                    licenseCode = infos[i];
                }
            }

            if (infos[0].equals("00")) {
                postEvent(69, infos[0]);
            } else {
                //校验成功后重新写入正式LICENSE
                postEventCode(71);
                saveLicense(licenseCode, licenseLevel);
                return true;
            }
        } else if (infos != null) {
            postEvent(69, infos.toString());
        } else {
            postEvent(69,
                      "check license with device response orders is null");
        }
        // Clearing here means the next isStoredLicenseValid finds no cache and fetches again.
        saveLicense("", 0);
        return false;
    }

    /**
     * Returns the first reply entry of the "00" read query only when the 2505 check passes and the
     * second entry is "00"; every other case returns null.
     */
    public String readLicenseFromDevice(DeviceConnection connection) {
        if(DeviceCommandUtils.checkCommand2505(connection)){
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            String[]  response = DeviceCommandUtils.executeReadQuery(connection,"00");
            if(response != null && response.length > 1){
                if(response[1].equals("00")){
                    return response[0];
                }else{
                    return null;
                }
            }
        }
        return null;
    }

    //获取license
    public final boolean fetchLicenseFromServer() {
        // Without a network it posts 73 and returns false. The stored entry has already been
        // cleared by fetchLicenseFromConnection.
        if (!NetworkUtils3.isNetworkAvailable(context)) {
            MLog.e("ykw", "网络不可用");
            postEvent(73,"get license from server network not available");
            return false;
        }

        MLog.e("ykw",
                "serialNo=" + serialNo + " ,vin=" + vin + ",softPackageId:" + softPackageId
                        + ",vehiclePath:" + vehiclePath);
        // The name is appended without a separator, so vehiclePath "/data/" gives
        // "/data/LICENSE.DAT".
        String fileHash = hashFile(vehiclePath + "LICENSE.DAT");
        // Lengths are sent as decimal character counts, unlike the hex byte count sent to the
        // device. licenseCode is non-empty here because fetchLicenseFromConnection checks it
        // before calling.
        LicenseNewBean bean = licenseApi.fetchNewLicense(
                serialNo,vin,softPackageId,licenseCode,
                String.valueOf(licenseCode.length()),fileHash,String.valueOf(fileHash.length()),
                ServerUrls.sessionToken);
        // Only reply code 0 is accepted; otherwise event 68 carries either a null note or the
        // returned code.
        if (bean != null && bean.getCode() == 0) {
            MLog.e("ykw", "bean=" + bean.toString());
            licenseData = bean.getData();
            MLog.e("ykw", "data=" + licenseData);
            return verifyLicense();
        } else {
            MLog.e("ykw", "bean is null");
            if (bean == null) {
                postEvent(68, "get license from server response bean is null");
            } else {
                postEvent(68, String.valueOf(bean.getCode()));
            }
            return false;
        }
    }

    public final boolean fetchLicenseFromConnection() {
        // Clears the stored entry first, so any failure below leaves no cached license for the
        // next run.
        saveLicense("", 0);
        infos = DeviceCommandUtils.executeSimpleQuery(ConnectionManager.getInstance().getCurrentConnection());
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                MLog.e("ykw", "RequestEncry27016001 infos=" + infos[i]);
                // Entry 1 of the reply is the code; a reply shorter than two entries leaves
                // licenseCode as an earlier step set it.
                if (i == 1) {
                    licenseCode = infos[i];
                }
            }
        } else {
            MLog.e("ykw", "RequestEncry27016001 infos is null");
            postEvent(67, "get license from connect failed");
            return false;
        }
        // Event 67 covers both a null reply and an empty code.
        if (!StringUtils.isEmpty(licenseCode)) {
            return fetchLicenseFromServer();
        }
        postEvent(67, "get license from connect is null");
        return false;
    }

    /**
     * Every event is marked successful; the event type and data carry the outcome, e.g.
     * postEvent(68, "5") for server code 5.
     */
    public final void postEvent(int eventType, String data) {
        CommonEvent<String> event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setSuccessful(true);
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    public final void postEventCode(int eventCode) {
        postEvent(eventCode, "");
    }

    /**
     * Writes under the same key scheme isStoredLicenseValid reads. Level 0 or an empty code stores
     * "" rather than removing the key, and ("A1B2", 3) stores "A1B2_3".
     */
    public final void saveLicense(String lic, int level) {
        if (level == 0 || StringUtils.isEmpty(lic)) {
            if (softPackageId.equals(eobd2Tag)) {
                preferences.putString(
                        serialNo + eobd2Tag + "LICENSE",
                        "");
            } else {
                preferences.putString(
                        serialNo + vin + "LICENSE",
                        "");
            }
            return;
        }
        //校验成功后重新写入正式LICENSE
        String mLicense = lic + "_" + level;
        if (softPackageId.equals(eobd2Tag)) {
            preferences.putString(
                    serialNo + eobd2Tag + "LICENSE",
                    mLicense);
        } else {
            preferences.putString(
                    serialNo + vin + "LICENSE",
                    mLicense);
        }
    }

    // Zero-padded hex string of at least four digits
    public String toHex4(int n) {
        // Gives lowercase hex, left-padded to four digits: 10 gives "000a", 4660 gives "1234", and
        // 70000 gives "11170" with no truncation.
        String temp = Integer.toHexString(n);
        while (temp.length() < 4) {
            temp = "0" + temp;
        }
        return temp;
    }
}
