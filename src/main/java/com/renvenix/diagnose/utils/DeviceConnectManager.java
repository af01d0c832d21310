/*
 * Drives a Bluetooth diagnostic connector session. startDiagnose records the diagnosis type and
 * either reuses a live connection or opens the Bluetooth connection screen. A broadcast receiver
 * reacts to connect success, link loss and adapter shutdown. On success it posts an event for
 * "Tcar_status" and "blackbox"; any other type queues judgeAndSwitchMode, which queries the
 * connector mode, reads serial and VIN data, and checks activation. Activation is cached in
 * preferences as the serial plus "true" or "false"; when it is not cached, request 100 asks the
 * server and handleActivationResult stores and announces the answer. All outcomes reach listeners
 * as CommonEvent posts carrying diagModel and diagType.
 */
package com.renvenix.diagnose.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.data.beans.statistical.AppStatisticalBean;

import api.register.ProductRegistrar;
import app.diagnose.config.StringUtils2;
import app.request.RequestListener;
import app.request.RequestManager2;
import prefs.PreferenceHelper;
import connection.ConnectionManager;

import org.simple.eventbus.EventBus;

public class DeviceConnectManager implements RequestListener {
    public static DeviceConnectManager instance;
    public Context context;
    public RequestManager2 requestManager;
    /**
     * Starts as an empty string, so the switch and the equals calls work before startDiagnose sets
     * a type.
     */
    public String diagType = "";
    public String diagModel, serialNo, imei;

    /**
     * Registered by the constructor on the application context and unregistered in release.
     */
    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            MLog.e("xqz", "action====" + action);
            if (action != null) {
                switch (action) {
                    case "device_bluetooth_connect_success":
                        MLog.e("xqz", "蓝牙连接成功====");
                        DiagnoseConstants.driviceConnStatus = true;
                        // The two named types post their event and return, skipping the mode check
                        // that every other type runs.
                        switch (diagType) {
                            case "Tcar_status":
                                MLog.e("xqz", "车况模式====");
                                postEvent(56);
                                return;
                            case "blackbox": // 黑匣子
                                MLog.e("xqz", "黑匣子模式====");
                                postEvent(50);
                                return;
                            default:
                                // 开始连接成功判断接头模式逻辑
                                MLog.e("xqz", "开始211c指令读取接头vin码序列号等信息");
                                scheduleModeCheck();
                                break;
                        }
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        String obdAddress = PreferenceHelper.getInstance(context).getString("bluetooth_address");
                        // Skips disconnects of other devices, but only when a saved address
                        // exists; with no saved address, any ACL disconnect tears the connection
                        // down.
                        if (device != null && !TextUtils.isEmpty(obdAddress)
                                && !obdAddress.equalsIgnoreCase(device.getAddress())) {
                            break;
                        }
                        DiagnoseConstants.driviceConnStatus = false;
                        ConnectionManager.getInstance().handleDisconnect();
                        ConnectionManager.getInstance().closeConnection();
                        MLog.e("xqz", device.getName() + "蓝牙连接监听 ACTION_ACL_DISCONNECTED");
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // Defaults to 0 when the extra is missing, which is not STATE_OFF, so
                        // nothing is torn down.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        MLog.e("xqz", "蓝牙开关监听 ACTION_STATE_CHANGED");
                        if (state == BluetoothAdapter.STATE_OFF) {
                            //蓝牙处于关闭状态
                            DiagnoseConstants.driviceConnStatus = false;
                            ConnectionManager.getInstance().handleDisconnect();
                            ConnectionManager.getInstance().closeConnection();
                        }
                        break;
                }
            }
        }
    };

    public DeviceConnectManager(Context context) {
        // Keeps the application context rather than the caller's, and registers the receiver at
        // once, so each constructed instance registers exactly once.
        this.context = context.getApplicationContext();
        requestManager = RequestManager2.getInstance(context);
        registerReceivers();
    }

    /**
     * After release clears the instance, the next call constructs a new manager and registers the
     * receiver again.
     */
    public static DeviceConnectManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceConnectManager.class) {
                if (instance == null) {
                    instance = new DeviceConnectManager(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("device_bluetooth_connect_success");
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothReceiver, filter);
    }

    public void requestData(int type) {
        requestManager.execute(type, true, this);
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        switch (requestCode) {
            case 100:
                ProductRegistrar activeAPI = new ProductRegistrar(context);
                if (StringUtils2.isEmpty(serialNo) || StringUtils2.isEmpty(imei)) return null;
                return activeAPI.registerProduct(serialNo, "86X", imei);
            default:
                return null;
        }
    }

    /**
     * A reply whose second element is "00" counts as success. The calling thread then pauses 500
     * ms, even if interrupted, before true is returned. Any other reply, or a reply with fewer
     * than two elements, gives false.
     */
    public boolean sendCommandCheck(String cmd) {
        String[] info = DeviceCommandUtils.executeReadQuery(ConnectionManager.getInstance().getCurrentDevice(), cmd);
        if (info != null && info.length > 1) {
            String code = info[1];
            if (code.equals("00")) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    public final void scheduleModeCheck() {
        // The blocking connector queries run on the TaskScheduler pool under this class's name as
        // group, not on the receiver's thread.
        TaskScheduler.getInstance(this.getClass().getName()).submit(this::judgeAndSwitchMode);
    }

    /**
     * Status is 1 for success and 0 for failure, posted under the tag "event_add_app_statistical".
     */
    public void postStatistical(String sn, int sucCode, boolean isSuccess) {
        AppStatisticalBean appStatisticalBean = new AppStatisticalBean();
        appStatisticalBean.setDevice_sn(sn);
        appStatisticalBean.setOperation_type(sucCode);
        if (isSuccess) {
            appStatisticalBean.setStatus(1);
        } else {
            appStatisticalBean.setStatus(0);
        }
        EventBus.getDefault().post(appStatisticalBean, "event_add_app_statistical");
    }

    @SuppressWarnings("ConstantConditions")
    public final void handleActivationResult(Object result) {
        if (result != null) {
            MLog.e("xqz", result.toString());
        }
        if (result instanceof CommonResponse) {
            CommonResponse response = (CommonResponse) result;
            MLog.e("xqz", "激活 <code>:" + response.getCode() + ",<message>:" + response.getMessage());
            // Codes 0 and 651 both cache the serial as activated and post 48; only code 0 also
            // records a success statistic.
            if (response.getCode() == 0 || response.getCode() == 651) {
                MLog.e("xqz", "激活 <active success2>");
                // The cached value is the serial joined with "true", so a cache written for
                // another serial does not match in checkActivation.
                PreferenceHelper.getInstance(context).putString("device_serialnum_activation", serialNo + "true");
                postEvent(48);
                if (response.getCode() == 0 && !TextUtils.isEmpty(serialNo)) {
                    postStatistical(serialNo, 2, true);
                }
                return;
            }
        }
        // Every other outcome lands here, including null, a non-CommonResponse result or any other
        // code: it caches "false", posts 49 and records a failed statistic.
        PreferenceHelper.getInstance(context).putString("device_serialnum_activation", serialNo + "false");
        postEvent(49);
        if (!TextUtils.isEmpty(serialNo)) {
            postStatistical(serialNo, 2, false);
        }
    }

    /**
     * Sends "00" and returns the first reply element when the status element is "00"; for example,
     * a reply {"05","00"} gives "05". Otherwise it returns null.
     */
    public String queryConnectorMode() {
        String[] ret = DeviceCommandUtils.executeReadQuery(ConnectionManager.getInstance().getCurrentDevice(), "00");

        if (ret != null && ret.length > 1) {
            String code = ret[1];
            if (code.equals("00")) {
                String mode = ret[0];
                return mode;
            }
        }
        return null;
    }

    /**
     * For "eobd2" the 211c read comes first and the mode is checked after it; other types pick the
     * read method by mode. Any path that does not return ends with event 54: a failed mode query,
     * a failed read, or a mode other than "01" or "05".
     */
    public final void judgeAndSwitchMode() {
        MLog.e("xqz", "开始判断并切换接头模式");
        String curMode = queryConnectorMode();
        if (!StringUtils2.isEmpty(curMode)) {
            MLog.e("xqz", "当前接头所处模式:" + curMode);
            if (diagType.equals("eobd2")) {
                if (DeviceCommandUtils.readSerialAndVinFrom211c(ConnectionManager.getInstance().getCurrentDevice(), context)) {
                    if (curMode.equals("01")) {
                        // With isSend01 false, checkActivation always returns true, so nothing
                        // more is posted here.
                        checkActivation(false);
                        return;
                    }
                    if (curMode.equals("05")) {
                        if (!checkActivation(true)) {
                            postEvent(54);
                        }
                        return;
                    }
                }
            } else {
                if (curMode.equals("01")) {
                    if (DeviceCommandUtils.readSerialAndVin(ConnectionManager.getInstance().getCurrentDevice(), context)) {
                        checkActivation(false);
                        return;
                    }
                } else if (curMode.equals("05")) {
                    if (DeviceCommandUtils.readSerialAndVinOptional(ConnectionManager.getInstance().getCurrentDevice(), context)) {
                        if (!checkActivation(true)) {
                            postEvent(54);
                        }
                        return;
                    }
                }
            }

        }
        postEvent(54);
    }

    /**
     * Reloads serialNo and imei from preferences on each call. Returns false only when isSend01 is
     * set and command "01" fails. Otherwise it returns true after either posting 48 for a cached
     * activation or starting request 100.
     */
    public final boolean checkActivation(boolean isSend01) {
        serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        imei = PreferenceHelper.getInstance(context).getString("current_imei");
        String temIsActive = PreferenceHelper.getInstance(context).getString("device_serialnum_activation");
        if (isSend01) {
            if (sendCommandCheck("01")) {
                // For example, serial "A" with cache "Atrue" posts 48 at once; "Afalse", or a
                // value cached for another serial, sends the request.
                if (!StringUtils2.isEmpty(temIsActive) && temIsActive.equals(serialNo + "true")) {
                    postEvent(48);
                    return true;
                }
                //未激活状态,上报激活数据成功保存激活状态
                requestData(100);
                return true;
            } else {
                return false;
            }
        } else {
            if (!StringUtils2.isEmpty(temIsActive) && temIsActive.equals(serialNo + "true")) {
                postEvent(48);
                return true;
            }
            //未激活状态,上报激活数据成功保存激活状态
            requestData(100);
            return true;
        }
    }


    @Override
    @SuppressWarnings("ConstantConditions")
    public void onFailure(int requestCode, int error, Object result) {
        switch (requestCode) {
            case 100:
                handleActivationResult(result);
                break;
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 100:
                handleActivationResult(result);
                break;
        }
    }

    /**
     * When the flag says connected and a current device exists, it goes straight to the mode
     * check. When the flag is set but no device exists, it clears the flag and resets the
     * connection before opening the screen again.
     */
    public void startDiagnose(String type, String model) {
        this.diagType = type;
        this.diagModel = model;
        if (DiagnoseConstants.driviceConnStatus) {  // 已经连接，不再次连接
            if (ConnectionManager.getInstance().getCurrentDevice() != null) {
                scheduleModeCheck();
                return;
            } else {
                DiagnoseConstants.driviceConnStatus = false;
                ConnectionManager.getInstance().resetConnection();
            }
        }
        launchDiagnose();
    }

    /**
     * Unlike startDiagnose, this always reopens the Bluetooth connection screen, whatever the
     * connection state.
     */
    public void setDiagType(String type) {
        this.diagType = type;
        launchDiagnose();
    }

    public final void launchDiagnose() {
        BluetoothTcarNavigator.openBluetoothTcar(context);
    }

    /**
     * Undoes the constructor's registration, clears the shared connection flag and releases the
     * connection manager; the next getInstance starts over.
     */
    public void release() {
        context.unregisterReceiver(bluetoothReceiver);
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().release(this.context);
        instance = null;
    }

    /**
     * Each event carries the current diagModel and diagType, so listeners can tell which session
     * it belongs to.
     */
    private void postEvent(int eventType) {
        MLog.e("xqz", "wait util 将事件发送给监听者:" + eventType);
        CommonEvent<Bundle> event = new CommonEvent<>();
        event.setEventType(eventType);
        event.setSuccessful(true);

        Bundle bundle = new Bundle();
        bundle.putString("diagModel", diagModel);
        bundle.putString("diagType", diagType);
        event.setData(bundle);

        EventBus.getDefault().post(event);
    }
}
