/*
 * Shows live vehicle readings from a Bluetooth OBD adapter on a dashboard and three text tiles,
 * and shows a tip view while no link exists. Polling runs only while the fragment is both visible
 * and resumed. reconnectDevice starts a background mode check. handleObdState then picks read mode
 * "04" or "12", and requestCarConditionData reads a list and posts it as event 57. The main-thread
 * subscriber draws the list through updateCarData and submits the next read, so the loop repeats
 * until a gate fails or a read returns null; pendingPollSteps counts queued or running steps so
 * only one loop is started.
 */
package com.evratix.thinksnsplus.modules.home.car;

import connection.ConnectionManager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.widget.CarMainValueView;
import com.evratix.baseproject.widget.DashboardViewNew;
import com.evratix.common.utils.EaseDeviceUtils;
import com.evratix.common.utils.MLog;

import androidx.annotation.Nullable;

import callback.ResultListener;

import telvedex.DeviceConnection;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.diagnose.config.StringUtils2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import android.annotation.SuppressLint;

import prefs.PreferenceHelper;

import com.renvenix.diagnose.utils.BluetoothManager2;
import com.renvenix.diagnose.utils.DeviceCommandUtils;
import com.renvenix.diagnose.utils.DeviceConnectManager;
import com.renvenix.diagnose.utils.TaskExecutor;

public class CarMainFragment extends TSFragment {

    @BindView(R.id.dash_board_view_new)
    public DashboardViewNew mDashboardViewNew;
    /**
     * mValueView1 is bound to the voltage id, but initView labels it with the engine-time string
     * and updateCarData fills it from pid 31; clicking it connects the saved device.
     */
    @BindView(R.id.car_mainfragment_voltage)
    public CarMainValueView mValueView1;
    @BindView(R.id.car_mainfragment_faultcode)
    public CarMainValueView mValueView2;
    @BindView(R.id.car_mainfragment_speed_ratio)
    public CarMainValueView mValueView3;
    @BindView(R.id.car_mainfragment_consultion)
    public CarMainValueView mValueView4;
    @BindView(R.id.dash_board_view_bt_toast)
    public TextView mBtTips;//蓝牙未连接时提示

    @BindView(R.id.iv_flashlight)
    public ImageView ivFlashlight;

    @BindView(com.zenmeno.core.R.id.overscroll)
    public RelativeLayout overscroll;

    /**
     * Latest decoded readings, kept between updates, so a list that lacks a pid leaves its
     * previous value on the dashboard.
     */
    public int speed;// 车速
    public int engineSpeed;// 转速
    public String coolantTemp;// 冷却液温度(水温)
    public String milStatus;// 故障指示灯
    public String faultCodeCount;// 故障码
    public String voltage;// 电池电压

    //设置单位
    public String speedUnit;
    /**
     * Units come from the same entries; speedUnit is overwritten even when the speed data is
     * empty, the other units only together with a value.
     */
    public String engineSpeedUnit;
    public String coolantTempUnit;
    public String voltageUnit;

    /**
     * Runs refreshTask after the 500 ms mode-switch delay; the task only hands work to
     * TaskExecutor, so device I/O does not run on this handler.
     */
    public Handler handler = new Handler();

    // Poll steps that are running or scheduled; above zero while a polling loop is alive.
    private final AtomicInteger pendingPollSteps = new AtomicInteger();

    /**
     * resumed and visibleToUser must both be true for a read, for the tip logic and for
     * auto-connect in the receiver; the lifecycle methods and setUserVisibleHint keep them
     * current.
     */
    public boolean resumed = false;

    public boolean visibleToUser = false;

    public boolean btDisconnected = false;

    /**
     * Torch state toggled by onClick and mirrored in the icon.
     */
    public boolean flashlightOn=false;

    /**
     * Mode passed to readConsInfoList: "12" by default and after any mode switch, "04" when the
     * adapter reports state "01".
     */
    public String obdMode="12";

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.car_main);
    }

    @Override
    public int setLeftImg() {
        return 0;
    }

    @Override
    public boolean setUseSatusbar() {
        return false;
    }

    @Override
    public boolean setUseStatusView() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public boolean setStatusbarGrey() {
        return false;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_car_main;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes visible while already resumed, it runs the same branch as
        // onResume: hide the tip and start polling if the flag is set, else show the tip.
        super.setUserVisibleHint(isVisibleToUser);
        MLog.e("kevin", "carMainFragment setUserVisibleHint:" + isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser && resumed) {
            if (DiagnoseConstants.driviceConnStatus) {
                mBtTips.setVisibility(View.GONE);
                reconnectDevice();
            } else {
                mBtTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        // mValueView2 and mValueView3 get a "%" unit suffix; the other two tiles take their unit
        // from each reading.
        mValueView1.setName(getString(com.fenrerix.video.R.string.car_main_engine_time));
        mValueView2.setName(getString(com.fenrerix.video.R.string.car_main_jieqimen_position), "%");
        mValueView3.setName(getString(com.fenrerix.video.R.string.car_main_absolute_value), "%");
        mValueView4.setName(getString(com.fenrerix.video.R.string.car_main_flow_rate));

        // Gets the shared connect manager with the activity; the result is not stored, and
        // reconnectDevice fetches it again.
        DeviceConnectManager.getInstance(getActivity());
    }


    /**
     * @description 接收消息
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        // Delivered on the main thread. For event 57 the next read is submitted before drawing, so
        // the device query runs in the background while updateCarData updates views here; that
        // step releases the count taken when the event was posted.
        if (event != null && event.isSuccessful()) {
            MLog.e("ykw", "carmain fragment eventbus 监听:" + event.getEventType());
            if (event.getEventType() == 57) {
                Bundle bundle = (Bundle) event.getData();
                if(bundle!=null) {
                    TaskExecutor.getInstance(getClass().getName()).submit(this::pollCarDataIfReady);
                    ArrayList<CarConsInfomationBean> carconsList = (ArrayList<CarConsInfomationBean>) bundle.getSerializable("carconsList");
                    updateCarData(carconsList);
                }
            } else if (event.getEventType() == 51) {
                MLog.e("kevin","carmain fragment 蓝牙连接取消");
                // Event 51 only sets this flag; it changes neither the tip nor the polling.
                btDisconnected = true;
            }
        }
    }

    /**
     * Background step submitted by reconnectDevice; the finally releases the count taken there
     * even if detection throws, so a failed check does not block later reconnects.
     */
    private void checkObdModeInBackground() {

        MLog.e("ykw", "开始判断并切换接头模式");
        try {
            detectObdMode();
        } finally {
            finishPollStep();
        }
     }

    /**
     * Decrements but not below zero; each submitted step calls it once from a finally block.
     */
    private void finishPollStep() {
        if (pendingPollSteps.get() > 0) {
            pendingPollSteps.decrementAndGet();
        }
    }
    /**
     * Sends query "00"; a usable reply has at least two fields with "00" second. If the first
     * field is already "05" it goes straight to handleObdState, otherwise it sends "05" and
     * continues only on a usable reply. Any other outcome ends detection with no read scheduled,
     * so the count falls back to zero.
     */
    public final void detectObdMode() {
        //检测OBD模式
        DeviceConnection carConnection = ConnectionManager.getInstance().getCarConnection();
        String[] result1 = DeviceCommandUtils.executeReadQuery(carConnection, "00");
        if (result1 != null && result1.length > 1 && result1[1].equals("00")) {
                if(!result1[0].equals("05")){
                    String[] result3 = DeviceCommandUtils.executeReadQuery(carConnection, "05");
                    if (result3 != null && result3.length > 1 && result3[1].equals("00")) {
                        try {
                            // Waits one second on this background thread after "05" is accepted,
                            // before the state query.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handleObdState(carConnection);
                    }
                    // Returns so handleObdState below is not run a second time.
                    return;
                }
                handleObdState(carConnection);
        }
    }


    /**
     * 获取车况数据
     */
    public final void requestCarConditionData(DeviceConnection carConnection) {
        // Without both gates nothing is posted or scheduled, so the caller's finally drops the
        // count and the loop stops until reconnectDevice starts it again.
        if (visibleToUser && resumed) {
            ArrayList<CarConsInfomationBean> carconsList = DeviceCommandUtils.readConsInfoList(carConnection, obdMode, getActivity());
            // A null list also ends the loop, since no follow-up step is scheduled.
            if (carconsList!=null) {
                MLog.e("ykw", "车况数据个数:" + carconsList.size());
                //模式04下车况数据集合为空时，切换接头模式为12后再次请求车况数据
                if(carconsList.size()==0&&obdMode.equals("04")){
                    obdMode="12";
                    // Seconds since the epoch in lowercase hex, e.g. 4096 s gives "1000"; passed
                    // as the argument of the mode-switch command.
                    String timeHex = Long.toHexString(Long.valueOf(System.currentTimeMillis() / 1000));
                    String[] result3 = DeviceCommandUtils.readCommand290111(carConnection, timeHex);
                    if (result3 != null && result3.length > 1) {
                        MLog.e("ykw", "切换车况模式成功,需要等待200毫秒,开始请求车况数据:");
                        // Count taken before posting so reconnectDevice sees the loop as alive
                        // during the 500 ms wait; pollCarData releases it.
                        pendingPollSteps.incrementAndGet();
                        handler.postDelayed(refreshTask,500);
                    }

                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carconsList", carconsList);
                    // Taken for the read that receiveEvent will submit; pollCarDataIfReady
                    // releases it.
                    pendingPollSteps.incrementAndGet();
                    postCommonEvent(57, bundle);
                }
            }
        }
    }

    /**
     * 根据当前OBD状态选择车况模式并请求车况数据
     */
    public final void handleObdState(DeviceConnection carConnection) {
        // Needs a reply of two or more fields whose first is "00". State "01" selects mode "04"
        // and "11" selects "12", both reading at once; any other state sends the switch command
        // stamped with the current time and reads 500 ms later through refreshTask.
        String[] result2 = DeviceCommandUtils.executeQueryWithArg(carConnection, "00");
        if (result2 != null && result2.length > 1) {
            if (result2[0].equals("00")) {
                String s = result2[1];
                MLog.e("ykw","当前OBD模式所处的状态:"+s);
                if(s.equals("01")){
                    obdMode="04";
                    requestCarConditionData(carConnection);
                }else if(s.equals("11")){
                    obdMode="12";
                    requestCarConditionData(carConnection);
                }else{
                    String timeHex = Long.toHexString(Long.valueOf(System.currentTimeMillis() / 1000));
                    MLog.e("ykw", "当前时间:"+timeHex);
                    String[] result3 = DeviceCommandUtils.readCommand290111(carConnection, timeHex);
                    // obdMode becomes "12" even if the switch reply is unusable; in that case no
                    // read is scheduled.
                    obdMode="12";
                    if (result3 != null && result3.length > 1) {
                        MLog.e("ykw", "切换车况模式成功,需要等待200毫秒,开始请求车况数据:");
                        pendingPollSteps.incrementAndGet();
                        handler.postDelayed(refreshTask,500);
                    }
                }
            }
        }
    }

    /**
     * Posted on handler; it only submits pollCarData to the background executor.
     */
    public Runnable refreshTask = () -> scheduleCarDataPoll();

    private void scheduleCarDataPoll() {
        TaskExecutor.getInstance(getClass().getName()).submit(this::pollCarData);
    }

    /**
     * Reached from refreshTask; requestCarConditionData applies the visibility gate itself, and
     * the finally releases the count taken before the task was posted.
     */
    private void pollCarData() {
        try {
            DeviceConnection carConnection = ConnectionManager.getInstance().getCarConnection();
            requestCarConditionData(carConnection);
        } finally {
            finishPollStep();
        }
    }
    /**
     * Submitted by receiveEvent; the finally releases the count taken when event 57 was posted,
     * whether or not the gate passes.
     */
    private void pollCarDataIfReady() {
        MLog.e("ykw", "开始判断并切换接头模式");
        try {
            if (visibleToUser && resumed) {
                DeviceConnection carConnection = ConnectionManager.getInstance().getCarConnection();
                requestCarConditionData(carConnection);
            }
        } finally {
            finishPollStep();
        }
    }

    /**
     * @param eventTag
     * @description 发送事件
     */
    public final void postCommonEvent(int eventTag, Bundle data) {
        // Marks the event successful because receiveEvent ignores others; it is called from
        // background steps, and the MAIN thread mode on the subscriber moves delivery to the main
        // thread.
        MLog.e("ykw", "carmian util 将事件发送给监听者:" + eventTag);
        CommonEvent<Object> event = new CommonEvent<>();
        event.setEventType(eventTag);
        event.setSuccessful(true);
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    /**
     * 处理数据
     *
     * @param carconsList 从obd中获取的车上数据
     */
    public final void updateCarData(ArrayList<CarConsInfomationBean> carconsList) {
        // Matches each entry by pid. A parse error in any entry except voltage jumps to the outer
        // catch, skipping the rest of the list and the dashboard refresh; voltage has its own
        // catch.
        if (carconsList != null) {
            try {
                for (int index = 0; index < carconsList.size(); index++) {
                    CarConsInfomationBean carModel = carconsList.get(index);
                    if (carModel.getPid() == 13) {
                        //车速
                        MLog.e("ykw", "车速" + carModel.getCarData() + ",油耗:" + carModel.getFuelConsforkm());
                        if (!StringUtils2.isEmpty(carModel.getCarData())) {
                            // Parsing as float then casting truncates, e.g. "62.7" becomes 62.
                            speed = ((int) Float.parseFloat(carModel.getCarData()));
                        }
                        speedUnit = carModel.getDataUnit();

                    } else if (carModel.getPid() == 12) {
                        //转速
                        MLog.e("ykw", "转速" + carModel.getCarData());
                        if (!StringUtils2.isEmpty(carModel.getCarData())) {
                            engineSpeed = ((int) Float.parseFloat(carModel.getCarData()));
                            engineSpeedUnit = carModel.getDataUnit();
                        }
                    } else if (carModel.getPid() == 5) {
                        //冷却液温度
                        MLog.e("ykw", "冷却液温度" + carModel.getCarData());
                        if (!StringUtils2.isEmpty(carModel.getCarData())) {
                            coolantTemp = carModel.getCarData();
                            coolantTempUnit = carModel.getDataUnit();
                        }
                    } else if (carModel.getPid() == 257) {
                        //故障指示灯
                        MLog.e("ykw", "mMilValue=" + carModel.getMILStatus());
                        // MIL and fault-code values are stored as returned and passed to the
                        // dashboard unchecked.
                        milStatus = carModel.getMILStatus();

                    } else if (carModel.getPid() == 258) {
                        //故障码
                        MLog.e("ykw", "故障码存储数量" + carModel.getFaultcodeNum());
                        faultCodeCount = carModel.getFaultcodeNum();

                    } else if (carModel.getPid() == 66) {
                        //电池电压
                        MLog.e("ykw", "电池电压" + carModel.getCarData());

                        try {
                            if (!StringUtils2.isEmpty(carModel.getCarData())) {
                                float f = Float.parseFloat(carModel.getCarData());
                                // Rounds half-up to two decimals; floatValue and String.valueOf
                                // then drop trailing zeros, e.g. "13.8" rounds to 13.80 and is
                                // stored as "13.8".
                                BigDecimal b = new BigDecimal(f);
                                voltage = String.valueOf(b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                voltageUnit = carModel.getDataUnit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (carModel.getPid() == 17) {
                        //节气门绝对位置
                        MLog.e("ykw", "节气门绝对位置" + carModel.getCarData() + " ,unit=" + carModel.getDataUnit());
                        // The tiles are written immediately per entry, while dashboard values are
                        // drawn once after the loop.
                        mValueView2.setValue(String.valueOf(carModel.getCarData()), carModel.getDataUnit());
                    } else if (carModel.getPid() == 3) {
                        //燃料系统状态,只记录日志
                        MLog.e("ykw", "燃料系统2状态" + carModel.getFuelStatus1() + " , " + carModel.getFuelStatus2());
                    } else if (carModel.getPid() == 31) {
                        //发动机运行时间
                        MLog.e("ykw", "发动机运行时间" + carModel.getCarData());
                        // Empty data counts as zero seconds. Zero parts are left out and kept
                        // parts padded to two digits, e.g. 3725 gives 1 h, 2 min, 5 s and the text
                        // "01:02:05".
                        int time = StringUtils2.isEmpty(carModel.getCarData()) ? 0 : (int) Float.parseFloat(carModel.getCarData());
                        int hour = time / 3600;
                        int remain = time % 3600;
                        int minute = remain / 60;
                        int second = remain % 60;
                        StringBuffer sb = new StringBuffer();
                        if (hour != 0) {
                            sb.append(hour < 10 ? "0" + hour : hour + "").append(":");
                        }
                        if (minute != 0) {
                            sb.append(minute < 10 ? "0" + minute : minute + "").append(":");
                        }
                        if (second != 0) {
                            sb.append(second < 10 ? "0" + second : second + "");
                        }
                        mValueView1.setValue(sb.toString());
                    }
                    else if(carModel.getPid() == 16){
                        //进气流量
                        MLog.e("ykw", " 进气流量" + carModel.getCarData() + " ,unit=" + carModel.getDataUnit());
                        mValueView4.setValue(carModel.getCarData(), carModel.getDataUnit());
                    }else if (carModel.getPid() == 67) {
                        //绝对负荷值
                        MLog.e("ykw", " 绝对负荷值" + carModel.getCarData() + " ,unit=" + carModel.getDataUnit());
                        mValueView3.setValue(carModel.getCarData(), carModel.getDataUnit());
                    }
                }
                // Runs once per list from the fields, so readings from earlier lists remain when
                // this list lacks them.
                mDashboardViewNew.setUnit(speedUnit, engineSpeedUnit, voltageUnit, coolantTempUnit);
                mDashboardViewNew.setValues(speed, engineSpeed, milStatus, faultCodeCount, voltage, coolantTemp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.dash_board_view_bt_toast, R.id.car_mainfragment_voltage, R.id.iv_flashlight})
    public void onClick(final View view) {
        // The tip view starts polling when the flag is set, the voltage-id tile connects the saved
        // device, and the flashlight icon toggles the torch based on flashlightOn.
        switch (view.getId()) {
            case R.id.dash_board_view_bt_toast:
                reconnectDevice();
                break;
            case R.id.car_mainfragment_voltage:
                connectSavedDevice();
                break;
            case R.id.iv_flashlight:
                if(!flashlightOn) {
                    ivFlashlight.setImageResource(com.zenmeno.core.R.mipmap.flashlight_open);
                    flashlightOn=true;
                    EaseDeviceUtils.changeFlashLight(true, getContext());
                }else{
                    ivFlashlight.setImageResource(com.zenmeno.core.R.mipmap.flashlight_close);
                    flashlightOn=false;
                    EaseDeviceUtils.changeFlashLight(false, getContext());
                }
                break;
            default:
                break;
        }
    }

    public final void connectSavedDevice() {
        //连接
        String btName = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_name");
        String btAddress = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_address");
        BluetoothManager2.getInstance(getActivity()).connectByAddress(btName, btAddress, new ResultListener() {
            @Override
            public void onError(String mBtAddress) {
                MLog.e("weige", " onSucc mBtName=" + btName + " ,address=" + mBtAddress);
                DiagnoseConstants.driviceConnStatus = true;
                mBtTips.setVisibility(View.GONE);
                updateConnectionTips();
            }

            @Override
            public void onSelect(int errorCode) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the receiver outlives the bound
        // views; its handlers check mBtTips for null because unbind clears it.
        registerBluetoothReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (visibleToUser) {
            if (DiagnoseConstants.driviceConnStatus) {
                mBtTips.setVisibility(View.GONE);
                reconnectDevice();
            } else {
                mBtTips.setVisibility(View.VISIBLE);
            }
        }
        MLog.e("kevin", "carMainFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed makes the next requestCarConditionData skip its read, which ends the
        // polling loop.
        resumed = false;
        MLog.e("kevin", "carMainFragment onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (btStateReceiver != null) {
            getActivity().unregisterReceiver(btStateReceiver);
        }
        // Released after the receiver is gone, so no broadcast can start a connect through it.
        BluetoothManager2.getInstance(getActivity()).release();
    }

    @SuppressLint("WrongConstant")
    public final void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens for link loss, adapter on/off changes and the app-defined connect-success
        // action.
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("action.bt.device.con.success");
        // On API 26 and up the flagged overload registers the receiver as exported; older versions
        // use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(btStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(btStateReceiver, filter);
        }
    }

    public BroadcastReceiver btStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // Link lost: clear the flag, show the tip, stop ConnectionManager's reconnect
                    // and drop the connection, then retry the saved device if the page is active.
                    DiagnoseConstants.driviceConnStatus = false;
                    if (mBtTips != null) {
                        mBtTips.setVisibility(View.VISIBLE);
                    }
                    ConnectionManager.getInstance().stopReconnect();
                    ConnectionManager.getInstance().disconnect();
                    if (visibleToUser && resumed) {
                        connectSavedDevice();
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // -1 is the fallback for a missing extra and matches no case.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (state) {
                        case BluetoothAdapter.STATE_TURNING_OFF:// 蓝牙正在关闭
                        case BluetoothAdapter.STATE_OFF:// 蓝牙已经关闭
                            // Turning off or off is handled like a lost link but without a retry;
                            // STATE_ON retries once the adapter is ready and the page is active.
                            DiagnoseConstants.driviceConnStatus = false;
                            ConnectionManager.getInstance().stopReconnect();
                            ConnectionManager.getInstance().disconnect();
                            if (mBtTips != null) {
                                mBtTips.setVisibility(View.VISIBLE);
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:// 蓝牙正在开启
                            break;
                        case BluetoothAdapter.STATE_ON: // 蓝牙就绪
                            if (visibleToUser && resumed) {
                                connectSavedDevice();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case "action.bt.device.con.success":
                    // Marks connected and hides the tip but starts no polling; that waits for the
                    // next reconnectDevice call.
                    DiagnoseConstants.driviceConnStatus = true;
                    if (mBtTips != null) {
                        mBtTips.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * With a live connection it starts mode detection and polling unless a polling loop is
     * already running; a stale flag without a
     * connection is reset. In both the reset and the not-connected case it ends by notifying the
     * session helper of the status.
     */
    public final void reconnectDevice() {
        if (DiagnoseConstants.driviceConnStatus) {
            DeviceConnection carConnection = ConnectionManager.getInstance().getCarConnection();
            if (carConnection != null) {
                // A count above zero means a loop is already queued or running, so no second loop
                // is started.
                if (pendingPollSteps.get() > 0) {
                    return;
                }
                // Incremented before submitting, so a call arriving before the task runs also
                // returns early.
                pendingPollSteps.incrementAndGet();
                TaskExecutor.getInstance(getClass().getName()).submit(this::checkObdModeInBackground);
                return;
            } else {
                DiagnoseConstants.driviceConnStatus = false;
                ConnectionManager.getInstance().resetConnection();
            }
        }
        // Reached when not connected or after the stale-flag reset.
        DeviceConnectManager mGlobalSessionHelper = DeviceConnectManager.getInstance(getActivity());
        mGlobalSessionHelper.setDiagType("Tcar_status");
    }

    public final void updateConnectionTips() {
        // Same gated branch as onResume; runs after connectSavedDevice reports a link.
        if (visibleToUser && resumed) {
            if (DiagnoseConstants.driviceConnStatus) {
                mBtTips.setVisibility(View.GONE);
                reconnectDevice();
            } else {
                mBtTips.setVisibility(View.VISIBLE);
            }
        }
    }


}
