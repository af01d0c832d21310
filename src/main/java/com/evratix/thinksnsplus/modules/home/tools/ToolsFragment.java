/*
 * Shows the home tools page and sends each tile tap to a feature: the flashlight toggle, the
 * acceleration timer, the TPMS flow, the coverage and repair-info web pages, HomeActivity, and two
 * Bluetooth OBD entry points. initView injects dataRepository, sets speed and space visibility
 * from the device type, then asks the server whether the thinkObd900 row should show. Taps go
 * through onClick or accelerationTimeClick. Both read the stored serial number and the shared
 * CarSoftManager singleton before they open screens or dialogs. A receiver registered in onCreate
 * and removed in onDestroy keeps isBluetoothOpen and DiagnoseConstants.driviceConnStatus in step
 * with adapter and connection broadcasts, and startSpeedTest reads those flags.
 */
package com.evratix.thinksnsplus.modules.home.tools;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.Nullable;

import com.renvenix.data.beans.BaseResult;
import com.evratix.common.bean.DeviceListBean;
import com.renvenix.data.beans.OpenCheckBean;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.adapter.IBuyDiagDialogService;
import com.renvenix.diagnose.activity.elm.GadgetOBDActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterActivity;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.widget.dialog.PermissionDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evtavo.baselib.ui.activity.HomeActivity;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.EaseDeviceUtils;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.NetUtils;
import com.evratix.thinksnsplus.BuyDiagService;
import com.evratix.thinksnsplus.SnRegsterDialog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.acceleration.AccelerationTimerActivity;
import com.evratix.thinksnsplus.modules.home.tpms.TpmsConnectDialog;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.DemoTpmsUtils;

import app.diag.CarSoftManager;
import app.diag.TpmsRegisterLogic;
import app.diagnose.config.StringUtils2;
import app.network3.DataRepository;
import connection.ConnectionManager;
import executors.BackgroundExecutor;
import observer.ApiObserver;
import prefs.PreferenceHelper;
import schedulers.IoSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

public class ToolsFragment extends TSFragment {

    /**
     * Intent extra key for GadgetOBDActivity: onClick puts 1 for the elm_327 tile and 0 for the
     * thinkobd_900 tile.
     */
    public static final String BLUETOOTH_STATE_EXTRA = "BLUETOOTH_STATE";

    public static final int MODE_DIAGNOSE = 0;
    public static final int MODE_TPMS = 1;

    /**
     * Filled by the component inject call in initView, so loadOpenCheckState can only run after
     * that call.
     */
    @Inject
    public DataRepository dataRepository;
    /**
     * Its image flips between the open and closed flashlight icons together with toggleIcon
     * whenever isLarmOn changes.
     */
    @BindView(R.id.obd_icon)
    public ImageView ivFlashlight;
    @BindView(R.id.toggle_icon)
    public ImageView toggleIcon;
    @BindView(R.id.diagnose_main_flash)
    public RelativeLayout light;
    /**
     * Visible only when DeviceTypeUtils.isDriverSerial() holds, and initView gives space the
     * opposite visibility.
     */
    @BindView(R.id.diagnose_main_speed)
    public RelativeLayout speed;
    @BindView(R.id.thinkobd_900)
    public RelativeLayout thinkObd900;
    @BindView(R.id.space)
    public View space;


    /*点灯开关*/
    private boolean isLarmOn = false;
    /**
     * Set only by the Bluetooth receiver: true after "action.bt.device.con.success", false on
     * adapter off or ACL disconnect. startSpeedTest uses it, with the shared connection status for
     * a link made before this page opened, to decide whether to open BluetoothActivity first.
     */
    private boolean isBluetoothOpen = false;

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public boolean usePermisson() {
        return true;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Logs the click, then branches on CarSoftManager's status code. 103 goes on to the speed
     * test. 105 reloads car icons if a network is up and shows a network error if not. 102 only
     * shows the loader, and 104 shows a load-failure message. Any other code does nothing.
     */
    @OnClick(R.id.diagnose_main_speed)
    public void accelerationTimeClick(){
        StatisticsUtils.click("key_tool_acceleration");
        if (CarSoftManager.getInstance().status == 103) {
            // The location gate applies only to a Bluetooth link, and the dialog appears only when
            // neither coarse nor fine location is granted, so holding either one skips it.
            if (ConnectionManager.getInstance().isBluetoothLink()
                    && !mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)){
                new PermissionDialog(mActivity, 2,
                        new PermissionDialog.PermissionListener(){
                            @Override
                            public void onConfirm() {
                                mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                startSpeedTest();
                                            }else {
                                                //权限拒绝
                                                //进入设置页面
                                                Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The package URI points the settings screen at this
                                                // app's own details page, where the denied
                                                // permission can be turned on by hand.
                                                mIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                                                // If the settings screen fails to start, the error
                                                // is printed and the user stays on this page.
                                                try {
                                                    mActivity.startActivity(mIntent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }

                            // Cancelling starts nothing, so the speed test stays unavailable until
                            // the permission is granted.
                            @Override
                            public void cancel() {
                            }
                        }).show();
            }else {
                startSpeedTest();
            }
        } else if (CarSoftManager.getInstance().status == 105
                && NetUtils.netIsConnected(BaseApplication.getContext())) {
            //有网络时重新加载
            String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
            showCenterLoading(com.fenrerix.video.R.string.loading, true);
            // Reloads with the serial stored under "serialNo". This method does not wait for the
            // result; the loader shown above stays up in the meantime.
            CarSoftManager.getInstance().loadCarIcons(serialNo);
        } else if (CarSoftManager.getInstance().status == 105) {
            //网络状态不好失败显示
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.err_net_not_work));
        } else if (CarSoftManager.getInstance().status == 102) {
            showCenterLoading(com.fenrerix.video.R.string.loading, true);
        } else if (CarSoftManager.getInstance().status == 104) {
            //加载失败
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.load_soft_list_failed));
        }
    }
    /**
     * Injection must come before loadOpenCheckState, which uses dataRepository. The speed and
     * space visibility set here holds until the server's open-check answer resets space.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        AppApplication.ComponentHolder.getComponent().inject(this);
        if (DeviceTypeUtils.isDriverSerial()) {
            speed.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        } else {
            speed.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
        loadOpenCheckState();
    }

    /**
     * One handler for seven tiles. Only the repair-info tile checks the stored serial before the
     * switch, and without one it shows the register dialog and stops.
     */
    @OnClick({R.id.diagnose_main_flash,
            R.id.diagnose_main_tpms,
            R.id.diagnose_main_easy,
            R.id.diagnose_main_coverage_list,
            R.id.diagnose_main_repair_info,
            R.id.elm_327,
            R.id.thinkobd_900})
    public void onClick(View view) {
        String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");

        if (view.getId()==R.id.diagnose_main_repair_info && StringUtils2.isEmpty(serialNo)){
            //未激活
            showSnRegisterDialog();
            return;
        }

        switch (view.getId()){
            case R.id.diagnose_main_repair_info:
                // Opens the repair-info page with the current language passed as a query
                // parameter.
                CustomWEBActivity.openWebUrl(getActivity(), "http://studymachine.carlearn.example/#/diagnosticstudy?logintype=androidapp&lang=" + LanguageUtils.getLanguage() + "&em=CarTool_Pro", getString(com.fenrerix.video.R.string.repair_info));
                StatisticsUtils.click("key_home_reports");
                break;
            // Runs three checks in order. With no stored or bound TPMS device it shows the
            // register dialog. With no matching entry in deviceList it offers the buy dialog.
            // Otherwise connectSyteVex enters diagnosis, and the connect dialog opens only when
            // its device-type check fails.
            case R.id.diagnose_main_tpms:
                StatisticsUtils.click("key_home_tpms");
                if(!hasTpmsDevice()){
                    showTpmsRegisterDialog();
                    break;
                }
                if(!hasMatchingDevice()) {
                    showBuyTpmsDialog();
                    break;
                }
                if(!connectSyteVex()) {
                    showTpmsConnectDialog();
                }
                break;

            case R.id.diagnose_main_coverage_list:
                // A stored serial keys the page by its first five characters, so a ten-character
                // serial passes its first five. A serial shorter than five makes substring throw.
                // An empty serial opens the "all" page instead.
                if(!TextUtils.isEmpty(serialNo)){
                    CustomWEBActivity.openWebUrl(getActivity(), "https://h5.carservice.example/coverage/" + serialNo.substring(0,5) + "?product=cardiag&area=us&lang=" +LanguageUtils.getLanguage(), getString(com.fenrerix.video.R.string.coverage_list));
                }else {
                    CustomWEBActivity.openWebUrl(getActivity(), "https://h5.carservice.example/coverage/all?product=renromex&area=us&lang=" +LanguageUtils.getLanguage(), getString(com.fenrerix.video.R.string.coverage_list));
                }
                StatisticsUtils.click("key_home_coverage_list");
                break;
            // Opens HomeActivity without any serial or device check.
            case R.id.diagnose_main_easy:
                StatisticsUtils.click("key_home_battery_clip");
                Intent intent = new Intent(getContext(), HomeActivity.class);
                startActivity(intent);
                break;
            case R.id.diagnose_main_flash:
                // Toggles isLarmOn, swaps both icons to match, switches the torch through
                // EaseDeviceUtils, and logs the new state as the bean's name with empty vin,
                // status and error. The flag starts false, so a new fragment instance assumes the
                // light is off.
                if (isLarmOn == false) {
                    isLarmOn = true;
                    ivFlashlight.setImageResource(com.fenrerix.video.R.mipmap.index_carmain_flashlight_open);
                    toggleIcon.setImageResource(com.fenrerix.video.R.mipmap.light_on);
                    EaseDeviceUtils.changeFlashLight(isLarmOn,getContext());
                    MessageBean bean = new MessageBean();
                    bean.setVin("");
                    bean.setStatus("");
                    bean.setErrorMsg("");
                    bean.setName("开启");
                    StatisticsUtils.click("key_tool_flashlight", bean);
                } else {
                    isLarmOn = false;
                    ivFlashlight.setImageResource(com.fenrerix.video.R.mipmap.index_carmain_flashlight);
                    toggleIcon.setImageResource(com.fenrerix.video.R.mipmap.light_off);
                    EaseDeviceUtils.changeFlashLight(isLarmOn,getContext());
                    MessageBean bean = new MessageBean();
                    bean.setName("关闭");
                    bean.setVin("");
                    bean.setStatus("");
                    bean.setErrorMsg("");
                    StatisticsUtils.click("key_tool_flashlight", bean);
                }
                break;
            case R.id.elm_327:
                // If enableBluetooth returns false, nothing opens and the tile must be tapped
                // again once Bluetooth is on.
                if (enableBluetooth()) {
                    startActivity(new Intent(getContext(), GadgetOBDActivity.class).putExtra(BLUETOOTH_STATE_EXTRA, 1));
                }
                break;
            case R.id.thinkobd_900:
                if (enableBluetooth()) {
                    startActivity(new Intent(getContext(), GadgetOBDActivity.class).putExtra(BLUETOOTH_STATE_EXTRA, 0));
                }
                break;
        }
    }

    /**
     * 检查O900是否打开
     */
    private void loadOpenCheckState() {
        // Fetches the open-check flag on the IO scheduler and applies it on the main thread. Only
        // is_open equal to 1 shows the row; any other value hides it. On failure no visibility
        // changes, so initView's layout stays.
        dataRepository.getOpenCheckStatus()
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<BaseResult<OpenCheckBean>>() {
                    @Override
                    public void onSuccess(BaseResult<OpenCheckBean> data) {
                        //激活.打开显示
                        if (data.getData().getIs_open() == 1) {
                            thinkObd900.setVisibility(View.VISIBLE);
                            // Space ends up visible exactly when one of speed and thinkObd900 is
                            // visible. Driver serial with is_open 1 shows both rows and hides
                            // space. Driver serial with is_open 0 shows only speed plus space. A
                            // non-driver serial with is_open 1 shows only the row plus space. A
                            // non-driver serial with is_open 0 shows none of the three.
                            space.setVisibility(DeviceTypeUtils.isDriverSerial() ? View.GONE : View.VISIBLE);
                        } else {
                            thinkObd900.setVisibility(View.GONE);
                            space.setVisibility(DeviceTypeUtils.isDriverSerial() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        //加入订阅管理，便于取消
                        addSubscrebe(d);
                    }
                });

    }

    /**
     * Returns false for a null or empty deviceList. Otherwise it returns true as soon as
     * hasSyteVex or isDriverSerial holds while iterating, and false if neither ever does.
     */
    private boolean hasMatchingDevice(){
        if (CarSoftManager.getInstance().deviceList == null){
            return false;
        }
        if (CarSoftManager.getInstance().deviceList.size() <= 0){
            return false;
        }

        for (DeviceListBean bean : CarSoftManager.getInstance().deviceList) {
            bean.getDevice_sn();
            if(DeviceTypeUtils.hasSyteVex() || DeviceTypeUtils.isDriverSerial()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A stored SyteVexSerialNo is enough. Otherwise a non-empty tpmsDeviceList counts.
     */
    private boolean hasTpmsDevice() {
        String syteVexSn = PreferenceHelper.getInstance(mActivity).getString("SyteVexSerialNo", "");
        if(!TextUtils.isEmpty(syteVexSn)){
            return true;
        }else if (CarSoftManager.getInstance().bindDevices != null && CarSoftManager.getInstance().bindDevices.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * Returns false with no side effects unless hasSyteVex or isDriverSerial holds. In that case
     * it enters TPMS diagnosis with the stored SyteVex serial, which is an empty string if none
     * was saved, and clears ApplicationConfig.noDiag.
     */
    private boolean connectSyteVex(){
        //TPMS
        if(DeviceTypeUtils.hasSyteVex() || DeviceTypeUtils.isDriverSerial()){
            String serialNo = PreferenceHelper.getInstance(mActivity).getString("SyteVexSerialNo", "");
            new TpmsRegisterLogic().enterDiagnose(getActivity(), serialNo);
            ApplicationConfig.noDiag = false;
            return true;
        }
        return false;
    }

    /**
     * Without a stored serial it shows the register dialog and stops. BluetoothActivity opens with
     * request code 1001 only when both connection flags are false. If either flag is true, the
     * timer starts directly.
     */
    private void startSpeedTest() {
        String sn = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        if((StringUtils2.isEmpty(sn))){
            showSnRegisterDialog();
            return;
        }
        if (!isBluetoothOpen && !DiagnoseConstants.driviceConnStatus) {
            startActivityForResult(new Intent(mActivity, BluetoothActivity.class), 1001);
        }else {
            startActivity(new Intent(mActivity, AccelerationTimerActivity.class));
        }
    }

    /**
     * Returns true if the adapter is already enabled. Otherwise it returns the result of enable(),
     * which reports only whether the request was accepted. Without Bluetooth, or on Android 12+
     * before the connect permission is granted (it is asked for), it returns false.
     */
    private boolean enableBluetooth () {
        // Starts true so an already enabled adapter returns true without calling enable().
        boolean isOpen = true;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !mRxPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
            // The request is sent and its result is ignored, so after granting the permission the
            // user has to tap the tile again.
            mRxPermissions.request(Manifest.permission.BLUETOOTH_CONNECT).subscribe();
            return false;
        }
        if (!adapter.isEnabled()) {
            isOpen = adapter.enable();
        }
        return isOpen;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.mine_tv_user_small_tools);
    }

    /**
     * Reuses SnRegsterDialog with TPMS text and icon and calls setSnValid(false) before show. Only
     * choice 1 acts, opening SnTpmsRegisterActivity; other choices do nothing here.
     */
    public void showTpmsRegisterDialog() {
        SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 1
                , new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int which) {
                if (which == 1) {
                    //添加TPMS序列号
                    final Intent intent = new Intent(getContext(), SnTpmsRegisterActivity.class);
                    startActivity(intent);
                }

            }

        });
        dialog.setMessageText(getString(com.fenrerix.video.R.string.buy_tpms_device_tips));
        dialog.setStatusIcon(com.fenrerix.video.R.mipmap.icon_activation_tpms_dialog);

        dialog.setSnValid(false);
        dialog.show();
    }

    /**
     * Only a result of 1 acts. Any other result leaves noDiag unchanged and starts nothing.
     */
    public void showBuyTpmsDialog(){
        new BuyDiagService().showBuyDialog(mActivity, new IBuyDiagDialogService.BuyResultListener() {
            @Override
            public void onBuyResult(int which) {
                if (which == 1) {
                    // Sets noDiag before the demo TPMS flow starts. connectSyteVex sets it back to
                    // false on a real connection.
                    ApplicationConfig.noDiag = true;
                    DemoTpmsUtils.startTpms(mActivity);
                }
            }
        });
    }

    /**
     * Unlike showSnRegisterDialog, every choice from this dialog opens SnListActivity with flag
     * "1", whatever which holds.
     */
    public void showSnListRegisterDialog() {
        SnRegsterDialog dialog = new SnRegsterDialog(mActivity, 5
                , new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int which) {
                startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
            }

        });


        dialog.show();
    }

    /**
     * Shown when the repair-info tile or the speed test finds no stored serial. The chosen option
     * is handed to handleSnAction.
     */
    public void showSnRegisterDialog() {
        new SnRegsterDialog(mActivity, 1
                ,new SnRegsterDialog.OnSnRegisterListener() {
            @Override
            public void onSnRegister(int which) {
                handleSnAction(which);
            }

        }).show();
    }

    /**
     * Choice 1 opens SnListActivity with flag "1", choice 4 starts the demo, and any other value
     * does nothing.
     */
    private void handleSnAction(int which){

        if(which == 1) {
            startActivity(new Intent(mActivity, SnListActivity.class).putExtra("flag", "1"));
        }else if(which == 4) {
            DemoTpmsUtils.startDemo(mActivity);
        }

    }

    /**
     * A null or empty deviceList opens the dialog with an empty list. Otherwise the same
     * device-type test runs for each entry, so either every entry is added or none is. All three
     * paths pass a callback that shows a loader with an empty message.
     */
    public void showTpmsConnectDialog(){
        List<DeviceListBean> bindDeviceList = new ArrayList<>();
        if (CarSoftManager.getInstance().deviceList == null) {
            new TpmsConnectDialog(mActivity, bindDeviceList, new TpmsConnectDialog.Callback() {
                @Override
                public void callback() {
                    showCenterLoading("");
                }
            }).show();
            return;
        }
        if (CarSoftManager.getInstance().deviceList.size() <= 0){
            new TpmsConnectDialog(mActivity, bindDeviceList, new TpmsConnectDialog.Callback() {
                @Override
                public void callback() {
                    showCenterLoading("");
                }
            }).show();
            return;
        }

        for (DeviceListBean bean : CarSoftManager.getInstance().deviceList) {
            //TPMS
            if(DeviceTypeUtils.hasSyteVex() || DeviceTypeUtils.isDriverSerial()) {
                bindDeviceList.add(bean);
            }
        }
        new TpmsConnectDialog(mActivity, bindDeviceList, new TpmsConnectDialog.Callback() {
            @Override
            public void callback() {
                showCenterLoading("");
            }
        }).show();
    }

    /**
     * Created in onCreate and registered on the host activity. onDestroy unregisters it through
     * getActivity(), so the fragment must still be attached at that point.
     */
    public BroadcastReceiver bluetoothReceiver = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapter off or turning off, and an ACL disconnect, each clear both connection flags,
        // stop scanning and disconnect the ConnectionManager. The custom success action sets both
        // flags true. STATE_ON only logs, so turning Bluetooth back on restores neither flag.
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED: {
                        // The -1 default means a missing extra matches neither branch and changes
                        // nothing.
                        int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        if (bluetoothState == BluetoothAdapter.STATE_OFF || bluetoothState == BluetoothAdapter.STATE_TURNING_OFF) {
                            MLog.e("kelan", "首页广播  蓝牙状态已经关闭 》》》》》》》》》》》");
                            DiagnoseConstants.driviceConnStatus = false;
                            ConnectionManager.getInstance().stopScan();
                            ConnectionManager.getInstance().disconnect();
                            isBluetoothOpen = false;
                        }else if( bluetoothState == BluetoothAdapter.STATE_ON) {
                            MLog.e("kelan", "首页广播  蓝牙状态已经打开 》》》》》》》》》》》");
                        }
                    }
                        break;
                    // This literal equals BluetoothDevice.ACTION_ACL_DISCONNECTED, which the
                    // filter below registers.
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        //蓝牙设备连接断开
                        MLog.e("kelan", "首页广播  蓝牙断开连接 》》》》》》》》》》》");
                        DiagnoseConstants.driviceConnStatus = false;
                        ConnectionManager.getInstance().stopScan();
                        ConnectionManager.getInstance().disconnect();
                        isBluetoothOpen = false;
                        break;
                    case "action.bt.device.con.success":
                        MLog.e("kelan", "首页广播  蓝牙连接成功 》》》》》》》》》》》");
                        DiagnoseConstants.driviceConnStatus = true;
                        isBluetoothOpen = true;
                        break;
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("action.bt.device.con.success");
        // Registered on the activity, so broadcasts arrive only between this onCreate and the
        // matching unregister in onDestroy.
        getActivity().registerReceiver(bluetoothReceiver, intentFilter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bluetoothReceiver!=null) {
            getActivity().unregisterReceiver(bluetoothReceiver);
        }
    }
}
