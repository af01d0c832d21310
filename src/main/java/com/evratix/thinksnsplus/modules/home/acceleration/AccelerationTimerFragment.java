/*
 * Runs a 0-to-target acceleration timing screen fed by an OBD adapter over Bluetooth. On resume it
 * either reuses the adapter connection or connects to the saved adapter. It then walks the adapter
 * through a reset and mode-setting command sequence on a TaskRunner thread, reads the VIN and
 * picks a car-condition mode. Each car-condition list is posted on EventBus and received on the
 * main thread, where receiveEvent parses the speed and schedules the next request, so polling
 * keeps itself going while the screen is resumed. A speed rising from 0 starts a timer and two
 * spinning images; reaching the chosen target stops them and uploads the run through the injected
 * presenter.
 */
package com.evratix.thinksnsplus.modules.home.acceleration;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.share.SystemShareUtil;
import com.evratix.baseproject.widget.spinner.NiceSpinner;
import com.evratix.baseproject.widget.spinner.OnSpinnerItemSelectedListener;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListActivity;
import com.evratix.thinksnsplus.utils.TimerTaskUtils;

import dv.SimpleHttpObserver;

import f.NonNull;

import f8.AppComponent2;

import h30.BackgroundSchedulers;

import h8.BluetoothConnectCallback;

import i8.AutoCodeCallback;

import ia.CarConnection;

import io.reactivex.rxjava3.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import aa.DiagnoseManager;

import c.SuppressLint;

import n9.PreferenceHelper;

import o7.NumberUtils;
import o7.StringUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import pv.AccelerationPresenter;

import v20.VehicleInfoContract;

import w20.NotNull;

import z6.AutoCodeQuery;

import z8.BluetoothConnector;
import z8.ObdCommandUtils;
import z8.TaskRunner;

/**
 * @Describe 百公里加速
 */
public class AccelerationTimerFragment extends TSFragment {
    @BindView(R.EvtavoViewIds.iv_rotate_blue)
    ImageView ivRotateBlue;
    @BindView(R.EvtavoViewIds.ll_car_speed)
    LinearLayout llCarSpeed;
    @BindView(R.EvtavoViewIds.ll_select)
    LinearLayout llSelect;
    @BindView(R.EvtavoViewIds.ll_timer)
    LinearLayout llTimer;
    @BindView(R.EvtavoViewIds.ll_timer_dialog)
    LinearLayout llTimerDialog;
    @BindView(R.EvtavoViewIds.iv_rotate_red)
    ImageView ivRotateRed;
    @BindView(R.EvtavoViewIds.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.EvtavoViewIds.tv_timer)
    TextView tvTimer;
    @BindView(R.EvtavoViewIds.tv_car_speed)
    TextView tvCarSpeed;
    @BindView(R.EvtavoViewIds.tv_car_model)
    TextView tvCarModel;
    @BindView(R.EvtavoViewIds.tv_acceleration_timer_start)
    TextView tvAccelerationTimerStart;
    @BindView(R.EvtavoViewIds.tv_dialog_time)
    TextView tvDialogTime;
    @BindView(R.EvtavoViewIds.tv_percent)
    TextView tvPercent;
    @BindView(R.EvtavoViewIds.tv_acceleration_share)
    TextView tvShare;
    @BindView(R.EvtavoViewIds.tv_start_state)
    TextView tvStartState;
    @BindView(R.EvtavoViewIds.tv_note)
    TextView tvNote;

    @BindView(R.EvtavoViewIds.rl_timer_dialog)
    RelativeLayout rlTimerDialog;

    @BindView(R.EvtavoViewIds.tv_start)
    Button tvStart;

    /**
     * Shared by both rotating images; startAcceleration starts it on both, and stopAcceleration or
     * a mid-run drop to 0 clears it.
     */
    private Animation rotateAnimation;

    /**
     * Bound to the looper of the thread that constructs the fragment; used only to delay
     * carPollTask by 500 ms after a car-condition mode switch.
     */
    private Handler handler = new android.os.Handler();
    /**
     * Timer count, raised by 10 on each timer tick and reset to 0 when a run stops or the speed
     * falls back to 0 mid-run.
     */
    private int elapsedTime = 0;
    /**
     * Last formatted time; stopAcceleration leaves it unchanged so uploadSpeedRecord sends the
     * final shown value, for example "5.23".
     */
    private String timeText = "";
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * 1 means the 100 target and 2 the 60 target, in whichever unit is shown; set from the spinner
     * text and sent to the server unchanged; it is 1 until the user picks an option.
     */
    private int speedLimitIndex = 1;
    private String recordId = "";
    /**
     * True from startTimer until a stop or a mid-run reset; the timer tick, the auto-start rule
     * and the target check all depend on it.
     */
    private boolean timing = false;
    /**
     * True between onResume and onPause; it gates car-condition requests, reconnecting on
     * Bluetooth broadcasts and checkAutoStart.
     */
    private boolean resumed = false;
    /**
     * Car-condition mode passed to getCarConsData; checkObdStatus sets "04" or "12" from the
     * adapter status, and requestCarConditions falls back from "04" to "12" when "04" returns an
     * empty list.
     */
    private String modeCode = "12";
    /**
     * -1 means no reading yet, so auto-start (previous 0, current above 0) needs a reading of 0
     * first: readings 0 then 7 start timing, while a first reading of 7 does not.
     */
    private int lastSpeed = -1;
    /**
     * Filled by readVin from the "current_mvin" preference after a successful read; sent with the
     * upload and used by queryCarModelByVin.
     */
    private String vin = "";


    /**
     * Attaches an empty argument bundle; nothing in the fragment reads arguments.
     */
    public static AccelerationTimerFragment newInstance() {
        AccelerationTimerFragment accelerationTimerFragment = new AccelerationTimerFragment();
        Bundle args = new Bundle();
        accelerationTimerFragment.setArguments(args);
        return accelerationTimerFragment;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.acceleration_timer);
    }

    @Override
    public boolean setUseStatusView() {
        return true;
    }

    @Override
    public int setRightImg() {
        return com.fenrerix.video.R.mipmap.timer_records;
    }

    @Override
    public int setRightLeftImg() {
        return com.fenrerix.video.R.mipmap.timer_share;
    }

    @Override
    public boolean showToolBarDivider() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_acceleration_timer;
    }

    private String pendingText = "";
    /**
     * 根据VIN查询到的车系信息
     */
    private String autoCode = "";
    /**
     * carModel and carYear come from the same VIN query result as autoCode ("market_car_model" and
     * "year") and stay empty until that query succeeds.
     */
    private String carModel = "";
    private String carYear = "";
    /**
     * When Bluetooth turns off or the OBD link drops, clears the global connection flag and
     * releases DiagnoseManager's connection. When power returns or the link drops while resumed,
     * it calls connectBluetooth again. The custom success broadcast only sets the flag.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (state == BluetoothAdapter.STATE_TURNING_OFF
                            || state == BluetoothAdapter.STATE_OFF) {
                        MLog.e("accel_timer", "百公里加速  蓝牙状态已经关闭 》》》》》》》》》》》");

                        // 设置蓝牙状态
                        DiagnoseConstants.driviceConnStatus = false;
                        // 释放连接相关资源
                        DiagnoseManager.getInstance().stopCommunication();
                        DiagnoseManager.getInstance().clearConnection();
                    } else if (state == BluetoothAdapter.STATE_ON) {
                        MLog.e("accel_timer", "百公里加速  蓝牙状态已经打开 》》》》》》》》》》》");
                        if (resumed) {
                            connectBluetooth();
                        }

                    }
                    break;
                case "action.bt.device.con.success"://蓝牙已连接发出的广播
                    MLog.e("accel_timer", "百公里加速  蓝牙连接成功 》》》》》》》》》》》");
                    DiagnoseConstants.driviceConnStatus = true;
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED://蓝牙断开连接
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String obdAddress = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_address");
                    // A disconnect is ignored only when both the device and the saved OBD address
                    // are known and differ, compared case-insensitively; a missing device or an
                    // empty saved address counts as the OBD adapter dropping.
                    if (device != null && !TextUtils.isEmpty(obdAddress)
                            && !obdAddress.equalsIgnoreCase(device.getAddress())) {
                        break;
                    }
                    MLog.e("accel_timer", "百公里加速  蓝牙断开连接 》》》》》》》》》》》");

                    DiagnoseConstants.driviceConnStatus = false;
                    // 释放连接相关资源
                    DiagnoseManager.getInstance().stopCommunication();
                    DiagnoseManager.getInstance().clearConnection();

                    if (resumed) {
                        connectBluetooth();
                    }
                    break;
            }
        }
    };

    @OnClick(R.EvtavoViewIds.tv_start)
    @SuppressLint("StringFormatMatches")
    public void onStartClicked() {
        showSnackErrorMessage(getString(com.fenrerix.video.R.string.acceleration_timer_start_before));

        tvStart.setVisibility(View.GONE);
        llCarSpeed.setVisibility(View.VISIBLE);
        llSelect.setVisibility(View.GONE);

        if (measureUnit == 1) {
            tvCarSpeed.setText("* Mile/h");
        } else {
            tvCarSpeed.setText("* Km/h");
        }
    }

    // 计量单位：0 公制，1 英制
    int measureUnit;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // Injects presenter; uploadSpeedRecord depends on it, so this has to run before any run
        // can finish.
        AppComponent2.builder().appComponent(AppApplication.AppModule.getAppComponent()).build().inject(this);

        // The share action stays hidden until stopAcceleration shows it after a completed run.
        mToolbarRightLeft.setVisibility(View.GONE);

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), com.zenmeno.core.R.anim.acceleration_timer_blue_rotate);
        //设置动画监听事件
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Defaults to 1 (imperial) when the preference is absent. Each unit lists its usual target
        // first, 100 km/h or 60 mile/h, and the note text is set to match that first option.
        measureUnit = PreferenceHelper.getInstance(getActivity()).getInt("Measuresion", 1);

        if (measureUnit == 0) {
            speedOptions = new LinkedList<>(Arrays.asList("100km/h", "60km/h"));
            updateNoteText(100);
        } else {
            speedOptions = new LinkedList<>(Arrays.asList("60Mile/h", "100Mile/h"));
            updateNoteText(60);
        }

        niceSpinner.setArrowDrawable(com.zenmeno.core.R.mipmap.input_bottom_icon);
        niceSpinner.setTextColor(getColor(com.fenrerix.video.R.color.color_6c6c6c));
        niceSpinner.setTextSize(17);

        niceSpinner.attachDataSource(speedOptions);
        niceSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                String selectedText = parent.getItemAtPosition(position).toString();
                // Decided only by whether the label contains "100": "100km/h" and "100Mile/h" give
                // index 1, and the 60 options give index 2 in either unit.
                if (selectedText.contains("100")) {
                    speedLimitIndex = 1;
                    updateNoteText(100);
                } else {
                    speedLimitIndex = 2;
                    updateNoteText(60);
                }
            }
        });

        // The start button stays hidden, and the state text shown, until checkObdStatus finishes
        // on the polling thread.
        setStartVisible(false);
    }

    /**
     * Fills the start template with 0 and the given speed, both formatted with the km/h or mile/h
     * template for measureUnit; for example, metric with 60 gives 0 km/h and 60 km/h.
     */
    private void updateNoteText(int speed) {
        if (measureUnit == 0) {
            tvNote.setText(getString(com.fenrerix.video.R.string.acceleration_timer_start, getString(com.fenrerix.video.R.string.format_car_speed, 0), getString(com.fenrerix.video.R.string.format_car_speed, speed)));
        } else {
            tvNote.setText(getString(com.fenrerix.video.R.string.acceleration_timer_start, getString(com.fenrerix.video.R.string.format_car_speed_english, 0), getString(com.fenrerix.video.R.string.format_car_speed_english, speed)));
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so broadcasts arrive while paused too;
        // the handlers check resumed before reconnecting.
        registerBluetoothReceiver();
    }

    /**
     * 注册蓝牙广播接收器
     */
    @SuppressLint("WrongConstant")
    private void registerBluetoothReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // OBD蓝牙已经连接的广播
        intentFilter.addAction("action.bt.device.con.success");
        // Android 8.0 及以上带 flags 注册（2 即 RECEIVER_EXPORTED）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            getActivity().registerReceiver(bluetoothReceiver, intentFilter, 2);
        } else {
            getActivity().registerReceiver(bluetoothReceiver, intentFilter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before connecting so that the connect success path, through checkAutoStart, sees the
        // screen as active.
        resumed = true;


        // With the flag set, the existing connection is reused and OBD setup starts at once;
        // otherwise the saved adapter is connected first, and its success path comes back to
        // autoConnectBluetooth.
        if (DiagnoseConstants.driviceConnStatus) {
            autoConnectBluetooth();
        } else {
            // 蓝牙连接
            connectBluetooth();
        }

        // The result dialog and speed panel are hidden on every resume, so a finished run's result
        // is not shown again on return.
        llTimerDialog.setVisibility(View.GONE);
        llCarSpeed.setVisibility(View.GONE);

        MLog.e("accel_timer", "AccelerationTimerFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;

        MLog.e("accel_timer", "AccelerationTimerFragment onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timing is cleared before the timers stop, so a tick already queued on the UI thread
        // skips its view updates.
        timing = false;
        TimerTaskUtils.stopAllTimer();
        if (bluetoothReceiver != null) {
            getActivity().unregisterReceiver(bluetoothReceiver);
        }

        BluetoothConnector.getInstance(getActivity()).release();
    }

    /**
     * Uses the adapter name and address saved in preferences. On success it sets the global flag
     * and continues through checkAutoStart. A failure is not handled here; a later resume or
     * Bluetooth broadcast calls this again.
     */
    private void connectBluetooth() {

        final String btName = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_name");
        final String btAddress = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_address");

        BluetoothConnector.getInstance(getActivity()).connect(btName, btAddress, new BluetoothConnectCallback() {
            @Override
            public void onSuccess(String address) {
                MLog.e("accel_timer", "百公里加速蓝牙连接成功  mBtName=" + btName + " ,address=" + address);
                // 设置蓝牙连接标记
                DiagnoseConstants.driviceConnStatus = true;
                checkAutoStart();
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    /**
     * 加速list
     */
    private List<String> speedOptions;

    /**
     * Cleared after the first speed-above-zero hint in handleCarConsList, so the hint shows at
     * most once per fragment instance.
     */
    private boolean startHintPending = true;   // 是否还需提示"开始加速"

    // 切换车况模式后延时再次请求车况数据
    private Runnable carPollTask = new Runnable() {
        @Override
        public void run() {
            schedulePoll();
        }
    };


    private void schedulePoll() {
        // Queued on the TaskRunner keyed by this class name, the same runner used for OBD setup
        // and for refreshCarStatus.
        TaskRunner.of(getClass().getName()).execute(this::pollCarStatus);

    }

    private void pollCarStatus() {
        CarConnection carConnection = DiagnoseManager.getInstance().getCarConnection();
        requestCarConditions(carConnection);
    }

    /**
     * Scheduled from receiveEvent after each car-condition event, so each response triggers the
     * next request; the chain ends once resumed is false or a request returns no list.
     */
    private void refreshCarStatus() {
        MLog.e("accel_timer", "TcarEventType.UPDATA_CARCONS_DATA_STATUS 开始判断并切换接头模式");
        boolean b = (boolean) resumed;
        if (b) {
            CarConnection carConnection = DiagnoseManager.getInstance().getCarConnection();
            requestCarConditions(carConnection);
        }

    }

    private void startObdMode() {
        switchToObdMode();

    }

    /**
     * Runs on the main thread through receiveEvent. Only pid 13 entries with non-empty data are
     * used; the value is parsed as a float and truncated, so "42.9" becomes 42. Any exception,
     * such as non-numeric data, is printed and the rest of the list is skipped.
     */
    private void handleCarConsList(ArrayList<CarConsInfomationBean> list) {
        if (list != null) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    CarConsInfomationBean carCon = list.get(i);
                    if (carCon.getPid() == 13) {        // 车速
                        if (!StringUtils.isEmpty(carCon.getCarData())) {

                            float realSpeed = Float.parseFloat(carCon.getCarData());
                            int currentSpeed = (int) realSpeed;           //单位为KM/H
                            MLog.e("accel_timer", "解析后的实时车速 == " + currentSpeed);
                            // 英制时转换为英里
                            if (measureUnit == 1) {
                                // The reading is converted before the 100 cap below, so the cap
                                // applies in the displayed unit. For example, 85 km/h shows as
                                // 52.
                                currentSpeed = (int) (currentSpeed * 0.621371);
                            }
                            // Because the target checks below use >=, a capped reading still meets
                            // the 100 target: 170 km/h in metric is shown as 100 and stops a 100
                            // run.
                            if (currentSpeed >= 100) {   //实时显示车速的上限为100（Km/h）
                                currentSpeed = 100;
                            }

                            MLog.e("accel_timer", "当前实时车速 == " + currentSpeed + "  上次速度 == " + lastSpeed);
                            // The timer starts before the timing branch below, so this same
                            // reading then takes the timing branch with a speed above 0, and no
                            // reset happens.
                            if (lastSpeed == 0 && currentSpeed > 0 && !timing) {   // 当上次速度是0，当前速度大于0，且未开始计时，则自动走开始流程
                                startAcceleration();
                            }

                            if (!timing) {
                                // Before a run, the only action is a one-time hint naming 100 km/h
                                // for metric or 60 mile/h for imperial, whatever the spinner
                                // shows.
                                if (currentSpeed > 0 && startHintPending) {

                                    if (measureUnit == 0) {
                                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.acceleration_timer_start, getString(com.fenrerix.video.R.string.format_car_speed, 0), getString(com.fenrerix.video.R.string.format_car_speed, 100)));
                                    } else {
                                        showSnackErrorMessage(getString(com.fenrerix.video.R.string.acceleration_timer_start, getString(com.fenrerix.video.R.string.format_car_speed_english, 0), getString(com.fenrerix.video.R.string.format_car_speed_english, 60)));
                                    }
                                    startHintPending = false;
                                }
                            } else {
                                // A run that falls back to 0 before the target is dropped: timers
                                // and animations stop, the timer shows "0" and nothing is
                                // uploaded. lastSpeed becomes 0 below, so the next rise starts a
                                // fresh run.
                                if (currentSpeed == 0) {            // 归为0时，停止计时
                                    TimerTaskUtils.stopAllTimer();
                                    timing = false;
                                    elapsedTime = 0;
                                    timeText = "0";
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvTimer.setText(timeText);
                                        }
                                    });

                                    if (ivRotateBlue != null) {
                                        ivRotateBlue.clearAnimation();
                                    }
                                    if (ivRotateRed != null) {
                                        ivRotateRed.clearAnimation();
                                    }
                                }
                            }
                            // Saved after the start and reset checks, so the next reading is
                            // compared with this one.
                            lastSpeed = currentSpeed;

                            updateSpeedText(currentSpeed);
                            // The target is 100 for index 1 and 60 otherwise, in the shown unit;
                            // for example, metric index 2 with a reading of 61 while timing stops
                            // the run.
                            if (measureUnit == 0) {
                                if (speedLimitIndex == 1) {
                                    if (currentSpeed >= 100 && timing) {  //单位是：公里/小时
                                        stopAcceleration();
                                    }
                                } else {
                                    if (currentSpeed >= 60 && timing) {   //60迈
                                        stopAcceleration();
                                    }
                                }
                            } else {
                                if (speedLimitIndex == 1) {
                                    if (currentSpeed >= 100 && timing) {   //单位是：英里/小时
                                        stopAcceleration();
                                    }
                                } else {
                                    if (currentSpeed >= 60 && timing) {   //60迈
                                        stopAcceleration();
                                    }
                                }
                            }
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Marks the event successful because receiveEvent drops unsuccessful ones. Type 57 carries the
     * list under "carconsList" and type 85 carries the VIN under "mVIN".
     */
    private void postEvent(int type, Bundle bundle) {
        MLog.e("accel_timer", "百公里加速 将事件发送给监听者:" + type);
        CommonEvent<Bundle> notifyEvent = new CommonEvent<>();
        notifyEvent.setEventType(type);
        notifyEvent.setSuccessful(true);
        notifyEvent.setData(bundle);

        EventBus.getDefault().post(notifyEvent);
    }

    @Inject
    AccelerationPresenter presenter;

    /**
     * The parameters shadow the fields of the same names. The request runs on the io scheduler and
     * its results come back on the main thread. Success shows the result dialog, stores recordId
     * and fills the share text; any failure hides that text.
     */
    private void uploadSpeedRecord(int speedLimitIndex, String timeText) {
        MLog.e("accel_timer", " 开始上传数据 =============>>>>>>");


        String serialNo = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        int measuresionValue = PreferenceHelper.getInstance(getActivity()).getInt("Measuresion", 1);
        // For example, a saved value of 1 is sent as 2 and a saved value of 0 is sent as 1.
        int metricImperial = measuresionValue == 1 ? 2 : 1; // 上传给服务器：1-公制，2-英制

        presenter.postSpeedMileRecord(vin, serialNo, metricImperial, speedLimitIndex, timeText, autoCode,
                carModel, carYear,
                AppApplication.getLoginInfo().getUser().getName())
                .compose(bindToLifecycle())
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(VehicleInfoContract.mainThread())
                .subscribe(new SimpleHttpObserver<BaseResult<String>>() {
                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        MLog.e("accel_timer", "postSpeedMileRecord  onException  message == " + e.getMessage());
                        tvPercent.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        MLog.e("accel_timer", "postSpeedMileRecord  onFailure  message == " + message);
                        tvPercent.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the fragment, alongside bindToLifecycle
                        // above.
                        addSubscrebe(d);
                    }

                    @Override
                    public void onSuccess(BaseResult<String> data) {
                        MLog.e("accel_timer", "postSpeedMileRecord  onSuccess  data == " + data.getData());
                        setTimerDialogVisible(true);
                        recordId = data.getData();
                        showShareResult(recordId);
                    }
                });

    }


    /**
     * 发送读VIN指令
     */
    private void readVin() {

        // Runs on the TaskRunner thread from switchToObdMode. On success the VIN is taken from the
        // "current_mvin" preference and posted as type 85, which leads receiveEvent to
        // queryCarModelByVin. Either way, after 2 s it checks the OBD status, which starts
        // polling.
        MLog.e("accel_timer", "进行读取Vin操作  》》》》》》》》》》》");
        CarConnection carConnection = DiagnoseManager.getInstance().getCarConnection();
        boolean success = ObdCommandUtils.readVin(carConnection, getActivity());
        if (success) {
            vin = PreferenceHelper.getInstance(mActivity).getString("current_mvin");
            MLog.e("accel_timer", "读取Vin成功  mVIN == " + vin);
            Bundle data = new Bundle();
            data.putSerializable("mVIN", vin);
            postEvent(85, data);   // VIN码事件
        } else {
            MLog.e("accel_timer", "读取Vin失败");
        }

        sleepQuietly(2000);
        checkObdStatus(carConnection);

    }


    /**
     * 自动连接蓝牙
     */
    private void autoConnectBluetooth() {
        // Acts only while the global flag is set. A live connection shows the loading dialog,
        // hides the start button and runs OBD setup on TaskRunner. A null connection clears the
        // flag and asks DiagnoseManager to reconnect.
        MLog.e("accel_timer", "进入界面后自动连接蓝牙 》》》》》》》》》》》");
        if (DiagnoseConstants.driviceConnStatus) {     // 蓝牙已连接
            CarConnection carConnection1 = DiagnoseManager.getInstance().getCarConnection();

            if (carConnection1 != null) {
                showCenterLoading(com.fenrerix.video.R.string.loading, true);
                setStartVisible(false);
                TaskRunner.of(getClass().getName()).execute(this::startObdMode);

            } else {
                DiagnoseConstants.driviceConnStatus = false;
                DiagnoseManager.getInstance().reconnectBluetooth();
            }
        }
    }


    private void checkAutoStart() {
        // Stops a connection that succeeds after onPause from starting OBD setup on a screen that
        // is not in front.
        if (resumed && DiagnoseConstants.driviceConnStatus) {
            autoConnectBluetooth();
        }
    }

    /**
     * Blocks the calling thread; in this class it is called only on TaskRunner threads. An
     * interrupt is printed and ends the wait early.
     */
    private void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order: reset, wait 1 s, send2111, wait 0.5 s, then send2109 with "00". If reset or send2111
     * fails, it returns without further commands. If status[1] is "00", a mode other than "05" is
     * switched to "05" and checked 1 s later; mode "05" goes to readVin, which ends in
     * checkObdStatus.
     */
    private void switchToObdMode() {
        MLog.e("accel_timer", "切换下位机模式,进入OBD模式  》》》》》》》》》》》");
        CarConnection carConnection = DiagnoseManager.getInstance().getCarConnection();
        boolean reset = ObdCommandUtils.reset(carConnection);
        if (reset) {
            MLog.e("accel_timer", "复位成功");
        } else {
            return;
        }

        // 等待1秒
        sleepQuietly(1000);

        // 发送2111指令
        boolean rt2111 = ObdCommandUtils.send2111(carConnection);
        if (rt2111) {
            MLog.e("accel_timer", "发送2111指令成功");
        } else {
            return;
        }

        // 等待0.5秒
        sleepQuietly(500);

        // 发送2109指令
        String[] status = ObdCommandUtils.send2109(carConnection, "00");
        // 最多尝试读取2次
        for (int i = 0; i < 1; i++) {
            if (status == null) {
                MLog.e("accel_timer", "首次   status == Null，再发一次");
                sleepQuietly(2000);
                status = ObdCommandUtils.send2109(carConnection, "00");
                if (status != null) {
                    break;
                }
            }
        }

        // 判断OBD模式状态
        if (status != null && status.length > 1) {
            if (status[1].equals("00")) {
                String st = status[0];
                MLog.e("accel_timer", "发送2109后   status.length > 1    status[0] == " + st);
                if (!st.equals("05")) {
                    MLog.e("accel_timer", "不等于05，切换到 05 ");
                    status = ObdCommandUtils.send2109(carConnection, "05");
                    if (status != null && status.length > 1) {
                        if (status[1].equals("00")) {
                            // 等待1秒并检查状态
                            sleepQuietly(1000);
                            checkObdStatus(carConnection);
                        }
                    } else {
                        MLog.e("accel_timer", "主动切换05 失败 ");
                    }
                } else {
                    MLog.e("accel_timer", "处在05模式，直接去发送获取数据流指令");

                    // 读取VIN
                    readVin();
                }
            }
        } else {

            MLog.e("accel_timer", "两次发送2109后   status == Null");
            hideCenterLoading();
            showSnackErrorMessage(getString(com.fenrerix.video.R.string.retry));

        }

    }

    private void queryCarModelByVin() {
        // Uses the callback's bundle to fill autoCode, carModel and carYear, then posts the text
        // refresh to the UI thread; a failure is only logged, and the text stays as it was.
        if (vin != null) {
            MLog.e("accel_timer", "从立洋查询VIN  mVIN == " + vin);
            final AutoCodeQuery autoCodeQuery = new AutoCodeQuery(getActivity());
            autoCodeQuery.queryByVin(vin, "", "", new AutoCodeCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    autoCode = bundle.getString("autoCode");
                    carModel = bundle.getString("market_car_model");
                    carYear = bundle.getString("year");

                    MLog.e("accel_timer", "从立洋查询VIN  autoCode:" + autoCode + " , " + carModel + " , " + carYear);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCarModelText();
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    MLog.e("accel_timer", "从立洋查询VIN  autoCode err:" + errorCode);
                }
            });
        }

    }


    /***
     * 发送290112指令请求车况数据
     * @param carConnection
     */
    private void requestCarConditions(CarConnection carConnection) {
        // Returning while paused ends the poll chain. A null list posts nothing, which also ends
        // it. An empty list in mode "04" switches to "12" by sending the current epoch seconds in
        // hex (255 seconds would be "ff"), then polls again after 500 ms if the reply has more
        // than one field. Any other list is posted as type 57, including an empty list in mode
        // "12".
        MLog.e("accel_timer", "发送290112指令获取车况数据  》》》》》》》》》》》");
        if (!resumed) {
            return;
        }

        ArrayList<CarConsInfomationBean> listData = ObdCommandUtils.getCarConsData(carConnection, modeCode, getActivity());

        if (listData != null) {
            MLog.e("accel_timer", "车况数据个数:" + listData.size());
            if (listData.size() == 0 && modeCode.equals("04")) {
                modeCode = "12";
                long t = System.currentTimeMillis() / 1000;
                String strT = Long.toHexString(Long.valueOf(t));
                String[] strs = ObdCommandUtils.switchCarConsMode(carConnection, strT);
                if (strs != null && strs.length > 1) {
                    MLog.e("accel_timer", "切换车况模式成功,需要等待200毫秒,开始请求车况数据:");
                    handler.postDelayed(carPollTask, 500);
                }
            } else {
                Bundle data = new Bundle();
                data.putSerializable("carconsList", listData);
                postEvent(57, data);   // 车况数据事件
            }
        } else {
            MLog.e("accel_timer", "发送290112指令获取车况数据   listData == null");
        }
    }


    /**
     * Reads the adapter state with "00". When strs[0] is "00", state "01" selects mode "04" and
     * state "11" selects "12", each requesting data at once; any other state switches the
     * car-condition mode with the hex time and polls after a delay. Whatever the reply, it then
     * hides the loading dialog and shows the start button on the UI thread, since it runs on a
     * TaskRunner thread.
     */
    private void checkObdStatus(CarConnection carConnection) {
        String[] strs = null;

        MLog.e("accel_timer", "获取当前状态,getStatusBlackbox  》》》》》》》》》》》");
        strs = ObdCommandUtils.getStatusBlackbox(carConnection, "00");

        if (strs != null && strs.length > 1) {

            if (strs[0].equals("00")) {
                String obdStatus = strs[1];
                MLog.e("accel_timer", "当前OBD模式所处的状态:" + obdStatus);
                switch (obdStatus) {
                    case "01":
                        modeCode = "04";
                        requestCarConditions(carConnection);
                        break;
                    case "11":
                        modeCode = "12";
                        requestCarConditions(carConnection);
                        break;
                    default:
                        // 其他状态：发送当前时间切换车况模式
                        long t = System.currentTimeMillis() / 1000;
                        String strT = Long.toHexString(Long.valueOf(t));
                        MLog.e("accel_timer", "当前时间:" + strT);

                        String[] strs2 = ObdCommandUtils.switchCarConsMode(carConnection, strT);
                        modeCode = "12";
                        if (strs2 != null && strs2.length > 1) {
                            MLog.e("accel_timer", "切换车况模式成功,需要等待200毫秒,开始请求车况数据:");
                            handler.postDelayed(carPollTask, 500);
                        }
                        break;
                }
            }
        }

        hideCenterLoading();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setStartVisible(true);
            }
        });
    }


    /**
     * Called from handleCarConsList on the main thread. It hides any previous run's result dialog
     * and spins both images with a linear interpolator, so the rotation speed stays constant.
     */
    private void startAcceleration() {

        MLog.e("accel_timer", " 开始旋转动画 =============>>>>>>");

        startTimer();

        setAccelerationLayout(true);

        setTimerDialogVisible(false);

        if (rotateAnimation != null) {

            LinearInterpolator lir = new LinearInterpolator();
            rotateAnimation.setInterpolator(lir);

            ivRotateBlue.startAnimation(rotateAnimation);
            ivRotateRed.startAnimation(rotateAnimation);
        }

    }


    /**
     * timing is set before scheduling so the first tick counts. Each tick, on the UI thread, adds
     * 10, converts the count with NumberUtils.millisToSeconds and formats it to two decimals with
     * "#0.00", so 5.2 shows as "5.20".
     */
    private void startTimer() {
        timing = true;

        TimerTaskUtils.startTimer(AccelerationTimerFragment.class.getName(), 10, new Runnable() {
            @Override
            public void run() {


                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            if (timing) {
                                elapsedTime += 10;
                                timeText = decimalFormat.format(new BigDecimal(NumberUtils.millisToSeconds(elapsedTime)));
                                // Once the activity is finishing, the count still advances but the
                                // views are left alone.
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                tvTimer.setText(timeText);
                                tvDialogTime.setText(timeText);
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Called on the main thread when a reading meets the target. It stops the timers and
     * animations, shows the share action and result dialog, hides the timer panel and uploads
     * timeText as left by the last tick. elapsedTime is reset so the next run counts from 0.
     */
    private void stopAcceleration() {

        MLog.e("accel_timer", " 停止旋转动画 =============>>>>>>");
        timing = false;
        elapsedTime = 0;
        TimerTaskUtils.stopAllTimer();
        if (ivRotateBlue != null) {
            ivRotateBlue.clearAnimation();
        }

        if (ivRotateRed != null) {
            ivRotateRed.clearAnimation();
        }


        mToolbarRightLeft.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.VISIBLE);
        llTimerDialog.setVisibility(View.VISIBLE);
        llTimer.setVisibility(View.GONE);
        uploadSpeedRecord(speedLimitIndex, timeText);
    }

    /**
     * Joins the non-empty parts with "/" after autoCode; for example, autoCode "A", no model and
     * year "B" give "A/B". Nothing is set while autoCode is empty.
     */
    public void updateCarModelText(){
        if (!TextUtils.isEmpty(autoCode)){

            if (!TextUtils.isEmpty(carModel)){
                if (!TextUtils.isEmpty(carYear)){
                    tvCarModel.setText(autoCode + "/" + carModel + "/" + carYear);
                }else{
                    tvCarModel.setText(autoCode + "/" + carModel);
                }
            }else if (!TextUtils.isEmpty(carYear)){
                    tvCarModel.setText(autoCode + "/" + carYear);
            }else{
                tvCarModel.setText(autoCode);
            }
        }
    }

    /**
     * true shows the speed panel, start label and timer and hides the start button and unit
     * selector; false shows the reverse.
     */
    private void setAccelerationLayout(boolean isTiming) {
        if (isTiming) {
            tvStart.setVisibility(View.GONE);

            llCarSpeed.setVisibility(View.VISIBLE);
            tvAccelerationTimerStart.setVisibility(View.VISIBLE);

            llSelect.setVisibility(View.GONE);
            llTimer.setVisibility(View.VISIBLE);
            updateStartLabel();

        } else {
            tvStart.setVisibility(View.VISIBLE);
            llCarSpeed.setVisibility(View.GONE);
            tvAccelerationTimerStart.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
            llTimer.setVisibility(View.GONE);

        }
    }

    /**
     * The label names a 100 km/h target for metric and 60 mile/h for imperial, independent of the
     * spinner choice.
     */
    private void updateStartLabel() {
        if (measureUnit == 0) {
            tvAccelerationTimerStart.setText(getString(com.fenrerix.video.R.string.acceleration_timer_start,
                    getString(com.fenrerix.video.R.string.format_car_speed, 0),
                    getString(com.fenrerix.video.R.string.format_car_speed, 100)));
        } else {
            tvAccelerationTimerStart.setText(getString(com.fenrerix.video.R.string.acceleration_timer_start,
                    getString(com.fenrerix.video.R.string.format_car_speed_english, 0),
                    getString(com.fenrerix.video.R.string.format_car_speed_english, 60)));
        }
    }


    /**
     * Formats the speed with the mile/h or km/h template for measureUnit. It also refreshes the
     * car model text on every reading, so the VIN query result appears once it arrives.
     */
    public void updateSpeedText(int speed) {
        if (tvCarSpeed != null) {
            if (measureUnit == 1) {
                tvCarSpeed.setText(String.format(getString(com.fenrerix.video.R.string.format_car_speed_english), speed));
            } else {
                tvCarSpeed.setText(String.format(getString(com.fenrerix.video.R.string.format_car_speed), speed));
            }
        }
        updateCarModelText();
    }

    /**
     * Puts the server's record id into the share template.
     */
    public void showShareResult(String recordId) {
        if (tvPercent != null) {
            tvPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(String.format(getString(com.fenrerix.video.R.string.acceleration_timer_dialog_share), recordId));
        }
    }


    /**
     * The start button and the state text are shown one at a time: showing one hides the other.
     */
    public void setStartVisible(boolean show) {
        if (show) {
            tvStart.setVisibility(View.VISIBLE);
            tvStartState.setVisibility(View.GONE);
        } else {
            tvStart.setVisibility(View.GONE);
            tvStartState.setVisibility(View.VISIBLE);
        }
    }


    public void setTimerDialogVisible(boolean show) {
        if (show) {
            llTimerDialog.setVisibility(View.VISIBLE);
        } else {
            llTimerDialog.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean setStatusbarGrey() {
        return false;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public void setRightClick() {
        super.setRightClick();
        // Opens the list of past runs.
        startActivity(new Intent(mActivity, AccelerationListActivity.class));
    }

    @Override
    public void setRightLeftClick() {

        super.setRightLeftClick();

        // Shares a screenshot of the current screen through the system share sheet.
        SystemShareUtil.shareeScreenShot(getActivity());

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event == null) {
            return;
        }

        if (!event.isSuccessful()) {
            return;
        }

        MLog.e("accel_timer", "百公里加速 eventbus 监听:" + event.getEventType());
        switch (event.getEventType()) {
            case 57:        // 290112返回的数据
                Bundle bundle = (Bundle) event.getData();
                if (bundle != null) {

                    // The next request is queued on TaskRunner before this list is parsed; this is
                    // the step that keeps polling going after each response.
                    TaskRunner.of(getClass().getName()).execute(this::refreshCarStatus);
                    ArrayList<CarConsInfomationBean> list = (ArrayList<CarConsInfomationBean>) bundle.getSerializable("carconsList");
                    handleCarConsList(list);
                }

                break;
            case 51:        // 蓝牙连接取消
                MLog.e("accel_timer", "百公里加速 蓝牙连接取消");
                showSnackErrorMessage(getString(com.fenrerix.video.R.string.bluetooth_obd_disconnected));
                // Shows the disconnect message, then closes the hosting activity unless it is
                // already finishing.
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }

                break;
            case 85:        // VIN码事件
                MLog.e("accel_timer", "收到VIN码事件");
                queryCarModelByVin();
                break;
        }

    }
}
