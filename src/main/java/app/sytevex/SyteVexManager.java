/*
 * Manages one Bluetooth TPMS tool session for the diagnosis screens: it opens or reopens a
 * BluetoothConnector from stored preferences, writes command orders to the device's output stream,
 * waits for matching replies and forwards the reply data to the DiagnoseActivity. Orders come from
 * BasicOrderMontageCreator, are written by sendAndWaitResponse, and each reply is parsed by the
 * analysis creator into a DataPacket whose first body byte is the status. The RxJava tasks post
 * results to the shared handler instead of calling the activity; the handler forwards data, starts
 * or updates the SyteVexDataThread, points that thread at a reconnected device and shows toasts.
 * The device, data thread, both flags and the reconnect dialog are shared state of the single
 * instance from getInstance, and endSyteVexFunction clears all of them.
 */
package app.sytevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.tpms.BluetoothSytevexActivity;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import androidx.annotation.NonNull;
import bluetooth3.BluetoothConnector;
import app.sync.ByteUtils;
import app.carlist.CarIconManager;
import connection.ConnectionManager;
import app.crypto.BasicOrderMontageCreator;
import app.crypto.CreatorFactory;
import db.SyteVexDataThread;
import app.diagnose.ui.DiagnoseManager;
import executors.BackgroundExecutor;
import telvedex.ByteMatcher;
import telvedex.DeviceConnection;
import app.bluetooth.DataPacket;
import prefs.PreferenceHelper;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import rx.Payload;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import schedulers.IoSchedulers;
import app.report2.ToastUtils2;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;

import java.util.Date;
import java.util.concurrent.Callable;

public class SyteVexManager {
    /**
     * UUID passed to each BluetoothConnector this class builds, in both reconnectBluetooth and
     * connectInBackground.
     */
    public static final String SERIAL_SERVICE_UUID = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";
    public static final String DEVICE_MODEL_CODES = "90002,96075,9TMV2";
    public static final String DOWNLOAD_DIR = "Download_Sytevex/";
    public static final String GUN_DEVICE_NAME = "CRT_TSGUN2";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile SyteVexManager instance = null;
    /**
     * Always the application context, set in the constructor; used for preferences, car icons and
     * toasts.
     */
    public Context context;
    /**
     * Last activity passed to openSyteVexDiagnosis; message 11 reuses it and does nothing while it
     * is null.
     */
    public Activity activity;
    /**
     * Current connection; replaced or cleared by reconnectBluetooth, connectInBackground,
     * endSyteVexFunction and closePhysicalDevice, and read by handler messages 1 and 2.
     */
    public DeviceConnection device;
    /**
     * Set by reconnectBluetooth before its delayed connect; cleared only by endSyteVexFunction,
     * connectInBackground or setReconnectingFlag.
     */
    public boolean reconnecting;
    public SyteVexReconnectDialog reconnectDialog;
    public boolean syteVexReady;
    /**
     * Target of forwarded tyre data; set by each sendGunCommand call, even one that then returns
     * early on null input.
     */
    public DiagnoseActivity diagnoseActivity;
    /**
     * At most one polling thread is kept: message 1 creates it the first time and afterwards only
     * swaps its command; stopDataThread shuts it down and clears the field.
     */
    public SyteVexDataThread dataThread;
    /**
     * when true, connectInBackground ignores the stored address and opens BluetoothSytevexActivity
     * without connecting.
     */
    public static boolean launchDirectly = false;

    // 0: data for the diagnosis, 1: command for the data thread, 2: device reconnected,
    // 10: toast text, 11: open the TPMS diagnosis
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    byte[] dataArray = (byte[]) msg.obj;
                    // Packets consumed by processStatusPacket are not forwarded; all others go raw
                    // to the diagnosis, followed by a fixed seven-byte frame on channel "93".
                    if (diagnoseActivity != null && !processStatusPacket(dataArray)) {
                        MLog.e("sytevex","发送给诊断软件的数据："+ByteUtils.toHexString(dataArray));
                        diagnoseActivity.sendRaw(dataArray);
                        diagnoseActivity.sendData("93",new byte[]{-1, -1, -1, -1, -1, -1, -2});
                    }
                    break;
                case 1:
                    byte[] commandArray = (byte[]) msg.obj;
                    // Lazily create the thread on the first command; later commands only replace
                    // the one it uses, so repeated replies never start a second thread.
                    if(dataThread == null){
                        dataThread = new SyteVexDataThread(handler,device,commandArray);
                        dataThread.start();
                    }else{
                        dataThread.updateCommand(commandArray);
                    }
                    break;
                case 2:
                    // Message 2 follows a reconnect, so a running thread must be given the new
                    // connector that replaced the old device.
                    if (dataThread!=null){
                        dataThread.updateDevice(device);
                    }
                    if(diagnoseActivity != null) {
                        LoadingDialog3.dismissLoading(diagnoseActivity);
                    }
                    break;
                case 11:
                    if(activity != null) {
                        openSyteVexDiagnosis(activity);
                    }
                    break;
                case 10:
                    String text = (String) msg.obj;
                    ToastUtils2.show(context, text);
                    break;
            }
        }
    };



    /**
     * Each call first dismisses the loading dialog, so any packet clears it; only a status reply
     * with byte 2 equal to 0x01 and byte 3 in f1 to f6 shows it again and returns true. Example:
     * bytes 00 00 01 F2 give status "f2" and return true; a five-byte packet returns false.
     */
    public final boolean processStatusPacket(byte[] dataArray) {
        LoadingDialog3.dismissLoading(diagnoseActivity);
        // a 4-byte status reply; the states f1 to f6 are handled here and not passed to the diagnosis
        if (dataArray != null && dataArray.length == 4 && dataArray[2] == 0x01) {
            String status = ByteUtils.byteToHex(dataArray[3]);
            MLog.e("sytevex","status："+status);
            if (status.equalsIgnoreCase("f1") || status.equalsIgnoreCase("f2")
                    || status.equalsIgnoreCase("f3") || status.equalsIgnoreCase("f4")
                    || status.equalsIgnoreCase("f5") || status.equalsIgnoreCase("f6")) {
                LoadingDialog3.showLoadingIfAllowed(diagnoseActivity,false);
                return true;
            }
        }
        return false;
    }

    public SyteVexManager(Context context) {
        this.context = context.getApplicationContext();
        device = null;
        reconnecting = false;
    }

    public void assignDevice(DeviceConnection dev) {
        this.device = dev;
    }

    public DeviceConnection getDevice() {
        return this.device;
    }

    public boolean isReconnecting() {
        return this.reconnecting;
    }

    public boolean isSyteVexReady() {
        return this.syteVexReady;
    }

    public void setReconnectingFlag(boolean flag) {
        this.reconnecting = flag;
    }

    public void setSyteVexReady(boolean ready) {
        this.syteVexReady = ready;
    }

    /**
     * The unsynchronized check keeps later calls lock-free, and the second check inside the lock
     * stops two threads from both constructing; only the first caller's context is ever used.
     */
    public static SyteVexManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SyteVexManager.class) {
                if (instance == null) {
                    instance = new SyteVexManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * True only when the current diagnosis type is SYTEVEX_DIAG, the same type
     * openSyteVexDiagnosis enters TPMS diagnosis with.
     */
    public static boolean isSyteVexEnabled() {
        DiagnoseManager manager = DiagnoseManager.getInstance();
        return manager.isCurrentDiagType("SYTEVEX_DIAG");
    }

    // returns true when the wait timed out
    public static boolean waitForCommand(DeviceConnection device, long startTime, int timeout) {
        // Polls every 10 ms and returns false as soon as the device's wait flag is cleared; on
        // timeout it clears the flag and the stored reply itself. Example: startTime 1000 and
        // timeout 5000 give true on the first poll after 6000. An interrupt is only logged and
        // polling continues.
        while (device.getCommand_wait()) {
            long currentTime = new Date().getTime();
            if (currentTime - startTime > timeout) {
                device.setCommand_wait(false);
                device.setCommand("", true);
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Arms the wait flag and clears the stored reply before writing, so a reply seen afterwards
     * follows this write. Nothing is returned: callers read device.getCommand() afterwards, which
     * is empty after a timeout or an exception and holds the reply after a match.
     */
    public static void sendAndWaitResponse(byte[] commandData, DeviceConnection device, int timeout) {
        try {
            device.setCommand_wait(true);
            device.setCommand("", true);
            device.getOutputStream().write(commandData);
            // Taken once, so re-arming after a non-matching reply does not extend the overall
            // timeout.
            long startTime = new Date().getTime();

            while (!waitForCommand(device, startTime, timeout)) {
                String response = device.getCommand();
                if (!TextUtils.isEmpty(response)) {
                    byte[] responseArray = ByteUtils.hexToBytes(response);
                    // Byte 6 must be equal on both sides, e.g. a command with byte 6 = 0x10 only
                    // accepts a reply whose byte 6 is 0x10; a reply shorter than seven bytes
                    // throws and ends up in the catch below.
                    if (commandData[6] == responseArray[6]) {
                        return;
                    }
                }
                // Re-arm for the next reply; an empty response also lands here, since the flag was
                // cleared without a stored reply.
                device.setCommand_wait(true);
                device.setCommand("", true);
            }
        } catch (Exception e) {
            // Any failure, including the write itself, leaves the flag down and the reply empty,
            // so callers see the same result as after a timeout.
            e.printStackTrace();
            device.setCommand_wait(false);
            device.setCommand("", true);
        }
    }

    /**
     * A null device returns at once; otherwise the download order is tried at most twice on an IO
     * thread.
     */
    public void sendDownloadCommand(final DeviceConnection device, final String command) {
        if (device == null) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Throwable {
                byte[] commandArray = BasicOrderMontageCreator.getInstance().createDownloadOrder(command);
                if (commandArray.length > 0) {
                    // Two attempts; the first reply with status 00 hands the order to the data
                    // thread through message 1 and clears the stored reply, and an empty order or
                    // two failures do nothing further.
                    for (int i = 0; i < 2; i++) {
                        sendAndWaitResponse(commandArray, device, 5000);

                        String response = device.getCommand();
                        if (!TextUtils.isEmpty(response)) {
                            byte[] responseArray = ByteUtils.hexToBytes(response);
                            DataPacket dp = CreatorFactory.createAnalysisCreator().analyze(commandArray, responseArray);
                            String status = getResponseStatus(dp);
                            if (status.equalsIgnoreCase("00")) {
                                handler.obtainMessage(1,commandArray).sendToTarget();
                                device.setCommand("", true);
                                break;
                            }
                        }
                    }
                }
            }
        }).subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe();
    }

    /**
     * Returns the first body byte as hex for an enabled packet and an empty string otherwise; the
     * empty string never equals "00" or "ff", so callers count it as a failed attempt. An enabled
     * packet must have at least one body byte.
     */
    public final String getResponseStatus(DataPacket dp) {
        boolean isOk = dp.getEnabled();
        byte[] body = dp.getBody();
        return isOk ? ByteUtils.byteToHex(body[0]) : "";
    }
    /**
     * Remembers the activity for message 11, then looks up the TPMS car icon for this device's
     * serial number; only an icon marked downloaded enters TPMS diagnosis with its version list,
     * names, package id and area, and any other case shows the update prompt.
     */
    public void openSyteVexDiagnosis(Activity activity) {
        this.activity = activity;
        CarIcon carIcon = CarIconManager.getInstance(context).getCarIcon(DeviceUtils2.getSerialNo(context),"TPMS");
        if (carIcon!= null && carIcon.getIsDownload()){
            Bundle bundle = new Bundle();
            bundle.putString("versionlist",carIcon.getVersionlist());
            bundle.putString("carname",carIcon.getName());
            bundle.putString("carname_zh",carIcon.getZhShowName(context));
            bundle.putString("softpackageid",carIcon.getSoftPackageId());
            bundle.putString("areaId",carIcon.getAreaId());
            DiagnoseManager.getInstance().enterTpmsDiag(activity, "SYTEVEX_DIAG",bundle);
        }else {
            showUpdateDialog(activity);
        }
    }

    /**
     * The click overrides only call MessageDialog's own handlers and both listeners passed are
     * null, so this dialog adds no action of its own to either button.
     */
    public final void showUpdateDialog(final Activity activity) {
        BaseDialog baseDialog = new MessageDialog(activity) {
            @Override
            public void doningAlphaClick(View v, int which) {
                super.doningAlphaClick(v, which);
            }

            @Override
            public void doningBetaClick(View v, int which) {
               super.doningBetaClick(v,which);
            }
        };
        baseDialog.setTitle(R.string.remind_update_title);
        baseDialog.setMessage(activity.getString(R.string.vinscan_download_tip, "TPMS"));
        baseDialog.setBetaOnClickListener(R.string.remind_update_button_later, true, null);
        baseDialog.setAlphaOnClickListener(R.string.remind_update_button_now, true, null);
        baseDialog.setButtonBackground(2);
        baseDialog.show();
    }
    /**
     * Resets what a session sets up: data thread, both flags, the reconnect dialog (cleared only
     * when showing) and the device, closed through closeDevice; diagnoseActivity and activity keep
     * their values.
     */
    public void endSyteVexFunction() {
        MLog.e("sytevex","结束胎压枪功能，清空缓存");
        stopDataThread();
        reconnecting = false;
        syteVexReady = false;

        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
            reconnectDialog = null;
        }

        if (device != null) {
            device.closeDevice();
            device = null;
        }
    }

    /**
     * Any showing dialog is dismissed and a new non-cancelable one is always built, so the field
     * holds only the newest dialog.
     */
    public void showReconnectDialog(Context context, String message) {
        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
        }

        reconnectDialog = new SyteVexReconnectDialog(context);
        reconnectDialog.setMessage(message);
        reconnectDialog.setCancelable(false);
        reconnectDialog.show();
    }

    /**
     * Opens BluetoothSytevexActivity only when the current device is a BluetoothConnector that
     * reports connected; is_connect_fail is copied from data and is true when absent. A pending
     * reconnect dialog is dismissed, but reconnecting stays set.
     */
    public void launchSyteVexActivity(Intent data, Context context) {
        BluetoothConnector connector = null;
        if (device instanceof BluetoothConnector) {
            connector = (BluetoothConnector) device;
        }

        if (reconnecting) {
            dismissReconnectDialog();
        }

        if (connector != null && connector.isConnected()) {
            Intent intent = new Intent();
            intent.putExtra("isDiagModel", true);
            intent.putExtra("Lib_path", DiagnoseConstants.DIAGNOSE_LIB_PATH);
            intent.putExtra("Lib_language", DiagnoseConstants.DIAGNOSE_LANGUAGE);
            intent.putExtra("isSytevexConnect", true);
            intent.putExtra("is_connect_fail", data.getBooleanExtra("is_connect_fail", true));
            intent.setClass(context, BluetoothSytevexActivity.class);
            context.startActivity(intent);
        }
    }

    public void dismissReconnectDialog() {
        if (reconnectDialog != null && reconnectDialog.isShowing()) {
            reconnectDialog.dismiss();
        }
    }

    public void reconnectBluetooth(Context context) {
        if (device == null) {
            return;
        }

        String serialNo = PreferenceHelper.getInstance(this.context).getString("SyteVexSerialNo");
        String currentName = PreferenceHelper.getInstance(this.context).getString("bluetooth_name_sytevex");
        String address = "";
        // The saved address is used only when the saved name equals the saved serial number; e.g.
        // serial "A1" with name "B2" leaves the address empty and returns with the old device
        // kept.
        if (serialNo.equals(currentName)) {
            address = PreferenceHelper.getInstance(this.context).getString("bluetooth_address_sytevex");
        }

        if (StringUtils2.isEmpty(address)) {
            return;
        }

        // The old device is closed and the shared ConnectionManager released before the
        // replacement connector is built.
        if (device != null) {
            device.closeDevice();
            device = null;
        }

        ConnectionManager.getInstance().release();
        final BluetoothConnector connector = new BluetoothConnector(context,false, serialNo, SERIAL_SERVICE_UUID);
        MLog.e("sytevex","蓝牙回连操作"+"------serialNo:"+serialNo+",name:"+currentName+",address:"+address+",syteVexManager:"+connector);
        connector.setAssitsPhysicsMatcher(new ByteMatcher() {
            @Override
            public boolean matches(byte[] buffer, int startIndex, int endIndex) {
                // The bounds test runs first, so a window ending at or before startIndex+11 is
                // rejected without reading bytes 7 to 11.
                return startIndex+11 < endIndex && buffer[startIndex+7] == 0x27 &&
                        buffer[startIndex+8] == 0x01 &&
                        buffer[startIndex+9] == 0x61 &&
                        buffer[startIndex+10] == 0x2A &&
                        buffer[startIndex+11] == 0x03;
            }
        });

        // device is assigned before the delayed task is posted, so the task can tell whether a
        // later call replaced or cleared this connector.
        reconnecting = true;
        final String bluetoothAddress = address;
        final String bluetoothSerialNo = serialNo;
        showReconnectDialog(context, context.getString(com.renvenix.bluetooth.R.string.bluetooth_reconnect));
        device = connector;

        // connect runs on the handler's thread 3000 ms later if the connector is still the device,
        // and message 2 is queued only after connect returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If endSyteVexFunction, connectInBackground or another reconnect changed device
                // during the 3000 ms, this connector is dropped without connecting.
                if (device != connector) {
                    return;
                }
                connector.connect(bluetoothSerialNo, bluetoothAddress);
                handler.sendEmptyMessage(2);
            }
        }, 3000);
    }

    public String getDownloadBinPath(String serialNo) {
        // Joins the serial number's storage root with the fixed relative path of DOWNLOAD.ini; the
        // returned path names that .ini file.
        String path = StoragePaths.getPath(serialNo,true) + "Diagnostic/Configure/Download/DOWNLOAD.ini";
        MLog.d("sytevex","getDownloadBinPath  currentSerialNo ="+serialNo+" DownloadBinPath= "+path);
        return path;
    }
    /**
     * Closes through physicalCloseDevice instead of closeDevice and clears device, but leaves the
     * data thread, flags and dialog as they are, unlike endSyteVexFunction.
     */
    public void closePhysicalDevice() {
        if (device != null) {
            device.physicalCloseDevice();
            device = null;
        }
    }

    /**
     * A second call finds the field null and does nothing; the next message 1 then starts a fresh
     * thread.
     */
    public void stopDataThread(){
        MLog.e("sytevex","关闭接收胎压枪指令数据线程");
        if(dataThread != null){
            dataThread.shutdown();
            dataThread = null;
        }
    }

    /**
     * runs on its own thread and always closes any existing device first. With a stored address it
     * connects straight away; without one, or when launchDirectly is set, it opens
     * BluetoothSytevexActivity instead.
     */
    public void connectInBackground(final Context context) {
        new Thread() {
            @Override
            public void run() {
                // Clearing device here also makes a connect still pending from reconnectBluetooth
                // return without connecting.
                if (device != null) {
                    device.closeDevice();
                    device = null;
                }

                reconnecting = false;
                if (launchDirectly) {
                    Intent intent = new Intent();
                    intent.putExtra("isDiagModel", true);
                    intent.putExtra("Lib_path", DiagnoseConstants.DIAGNOSE_LIB_PATH);
                    intent.putExtra("Lib_language", DiagnoseConstants.DIAGNOSE_LANGUAGE);
                    intent.putExtra("isSytevexConnect", true);
                    intent.setClass(context, BluetoothSytevexActivity.class);
                    context.startActivity(intent);
                    return;
                }

                String serialNo = PreferenceHelper.getInstance(context).getString("SyteVexSerialNo");
                String deviceName = PreferenceHelper.getInstance(context).getString("bluetooth_name_sytevex");
                String deviceAddr = "";
                // Same rule as in reconnectBluetooth: the address is read only when the saved name
                // equals the saved serial number.
                if (serialNo.equals(deviceName)) {
                    deviceAddr = PreferenceHelper.getInstance(context).getString("bluetooth_address_sytevex");
                }

                final BluetoothConnector connector = new BluetoothConnector(context, false, serialNo, SERIAL_SERVICE_UUID);
                MLog.e("sytevex","------serialNo:"+serialNo+",name:"+deviceName+",address:"+deviceAddr+",syteVexManager:"+connector);
                connector.setAssitsPhysicsMatcher(new ByteMatcher() {
                    @Override
                    public boolean matches(byte[] buffer, int startIndex, int endIndex) {
                        return startIndex+11 < endIndex && buffer[startIndex+7] == 0x27 &&
                                buffer[startIndex+8] == 0x01 &&
                                buffer[startIndex+9] == 0x61 &&
                                buffer[startIndex+10] == 0x2A &&
                                buffer[startIndex+11] == 0x03;
                    }
                });

                if (!StringUtils2.isEmpty(deviceAddr)) {
                    // device is set before connect is called, so other methods see the connector
                    // while it is still connecting.
                    device = connector;
                    connector.connect(serialNo, deviceAddr);
                } else {
                    Intent launchIntent = new Intent();
                    launchIntent.putExtra("isDiagModel", true);
                    launchIntent.putExtra("Lib_path", DiagnoseConstants.DIAGNOSE_LIB_PATH);
                    launchIntent.putExtra("Lib_language", DiagnoseConstants.DIAGNOSE_LANGUAGE);
                    launchIntent.putExtra("isSytevexConnect", true);
                    launchIntent.setClass(context, BluetoothSytevexActivity.class);
                    context.startActivity(launchIntent);
                }
            }
        }.start();
    }

    /**
     * Stores diagActivity, decodes the hex command, prepends the length prefix from ByteUtils and
     * sends it as a TPMS order on an IO thread; a null connection or command returns after storing
     * the activity.
     */
    public void sendGunCommand(DeviceConnection connection, String commandStr, DiagnoseActivity diagActivity) {
        this.diagnoseActivity = diagActivity;
        if (connection == null || commandStr == null) {
            return;
        }

        final byte[] requestArray = ByteUtils.hexToBytes(commandStr);
        MLog.e("sytevex","当前界面ID："+ requestArray[1]);
        // Commands whose second byte is 0x00 or 0x04 stop polling now and also drop any reply
        // below instead of forwarding it.
        if(requestArray[1] == (byte)0x00 || requestArray[1] == (byte)0x04){
            stopDataThread();
        }
        final String prefix = ByteUtils.getLengthPrefix(commandStr);
        final String finalCommandStr = prefix + commandStr;
        MLog.e("sytevex","发送给胎压枪完整数据："+finalCommandStr);

        Flowable.create(new FlowableOnSubscribe<Payload<String>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Payload<String>> emitter) throws Throwable {
                byte[] commandArray = BasicOrderMontageCreator.getInstance().createTpmsOrder(finalCommandStr);
                if (commandArray.length <= 0) {
                    return;
                }
                MLog.e("sytevex","诊断里面发送胎压枪指令，设置状态为false");
                // commandStatus stays false while this exchange runs; every exit without forwarded
                // data sets it back to true, while the forwarding path leaves it false. An empty
                // order returns before it is changed.
                connection.setCommandStatus(false);
                int i = 0;
                // the counter rises for an empty reply, status "ff" and any other reply without
                // TPMS data.
                while (i < 2) {
                    // Example: two replies with status ff, or two timeouts, end the loop after two
                    // attempts and reset commandStatus.
                    sendAndWaitResponse(commandArray, connection, 5000);

                    String response = connection.getCommand();
                    if (!TextUtils.isEmpty(response)) {
                        byte[] responseArray = ByteUtils.hexToBytes(response);
                        DataPacket dataPacket = CreatorFactory.createAnalysisCreator().analyze(commandArray, responseArray);
                        String status = getResponseStatus(dataPacket);
                        // A status of ff skips the data check and counts as an attempt at the
                        // increment below.
                        boolean statusOk = status.equalsIgnoreCase("ff");
                        if (!statusOk) {
                            byte[] data = dataPacket.getBody();
                            MLog.e("sytevex","2701612c接收数据："+ByteUtils.toHexString(data));
                            // The body must start with 0x61 0x2C; those two bytes are stripped and
                            // the rest copied, e.g. 61 2C 05 A0 becomes 05 A0. A body of exactly
                            // two bytes is not treated as data.
                            if (data != null && data.length > 2 && data[0] == 0x61 && data[1] == 0x2C) {
                                byte[] newData = new byte[data.length - 2];
                                int k = 0;
                                int j = 2;
                                while(j < data.length){
                                    newData[k] = data[j];
                                    j++;
                                    k++;
                                }
                                // The reply is read but not forwarded, and commandStatus is reset
                                // because nothing was handed on.
                                if(requestArray[1] == (byte)0x00 || requestArray[1] == (byte)0x04){
                                    MLog.e("sytevex","非胎压界面重置指令发送状态，不发送");
                                   connection.setCommandStatus(true);
                                    return;
                                }
                                //发送给诊断
                                handler.obtainMessage(0, newData).sendToTarget();
                                // The copied data is already in the message, so the stored reply
                                // can be cleared for the next exchange.
                                connection.setCommand("", true);
                                //发送给thread
                                handler.obtainMessage(1,commandArray).sendToTarget();
                                return;
                            }
                            // a reply without TPMS data is sent again and counts as an attempt
                            i++;
                            continue;
                        }
                    }
                    // An empty reply, after a timeout or a failed write, also counts as an
                    // attempt.
                    i++;
                }
                MLog.e("sytevex","设置指令发送重置状态");
                // Reached only after two attempts without usable TPMS data.
                connection.setCommandStatus(true);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe();

    }

    /**
     * Same two-attempt pattern as sendDownloadCommand, but the order comes from createOrder(param,
     * cmd); the callable always returns an empty string and the subscription has no consumer.
     */
    public void sendGunCommandWithArgs(DeviceConnection connection, String param, String cmd) {
        if (connection == null) {
            return;
        }

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                byte[] commandArray = BasicOrderMontageCreator.getInstance().createOrder(param, cmd);
                if (commandArray.length <= 0) {
                    return "";
                }

                for (int i = 0; i < 2; i++) {
                    sendAndWaitResponse(commandArray, connection, 5000);

                    String response = connection.getCommand();
                    if (!TextUtils.isEmpty(response)) {
                        byte[] responseArray = ByteUtils.hexToBytes(response);
                        DataPacket dp = CreatorFactory.createAnalysisCreator().analyze(commandArray, responseArray);
                        String status = getResponseStatus(dp);
                        if (status.equalsIgnoreCase("00")) {
                            handler.obtainMessage(1,commandArray).sendToTarget();
                            connection.setCommand("", true);
                            return "";
                        }
                    }
                }
                return "";
            }
        }).subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe();
    }
}
