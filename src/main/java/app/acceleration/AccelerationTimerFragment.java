/*
 * Times how long a vehicle takes to accelerate from standstill to a chosen target speed, using
 * live OBD readings from a Bluetooth adapter, then uploads the result. On resume the fragment
 * reuses or reconnects the adapter link. It then runs a blocking command sequence on a background
 * executor to set the adapter's mode, reads the VIN and starts reading vehicle-condition lists. A
 * list that is read is posted on the EventBus as event 57, and receiveEvent queues the next read
 * and passes the list to handleCarConditions, forming a polling loop that ends once the resumed
 * flag goes false. handleCarConditions starts the timer when speed rises from 0 and calls
 * stopRotation at the target, which uploads the record.
 */
package app.acceleration;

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

import androidx.core.content.ContextCompat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.renvenix.diagnose.utils.BluetoothManager2;
import com.renvenix.diagnose.utils.DeviceCommandUtils;
import com.renvenix.diagnose.utils.TaskExecutor;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.share.SystemShareUtil;
import com.evratix.baseproject.widget.spinner.NiceSpinner;
import com.evratix.baseproject.widget.spinner.OnSpinnerItemSelectedListener;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListActivity;
import com.evratix.thinksnsplus.utils.TimerTaskUtils;

import androidx.annotation.Nullable;

import schedulers.IoSchedulers;

import telvedex.DeviceConnection;

import io.reactivex.rxjava3.disposables.Disposable;

import prefs.PreferenceHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import app.diagnose.config.DateUtils;
import app.diagnose.config.StringUtils2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.repository.AccelerationTimerRepository;

import connection.ConnectionManager;

import android.annotation.SuppressLint;

import callback.ResultListener;

import com.renvenix.diagnose.module.base.ResultCallback;

import app.device.DaggerFragmentComponent;

import app.diag.report.VinVehicleQuery;

import executors.BackgroundExecutor;

import observer.ApiObserver;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * @Describe 加速计时
 */

public class AccelerationTimerFragment extends TSFragment{

    public NiceSpinner speedSpinner;
    public TextView timerView, dialogTimeView, noteView,percentView;
    public TextView startStateView;
    public LinearLayout timerDialogLayout;
    public ImageView redRotateView, blueRotateView;
    public Button startButton;
    public TextView carSpeedView, carModelView;
    public LinearLayout carSpeedLayout, selectLayout, timerLayout;
    public TextView startHintView,shareView;
    public RelativeLayout timerDialogRelative;
    /**
     * Handler bound to the looper of the thread that constructs the fragment; pollRunnable is
     * posted to it with a 500 ms delay after the adapter is switched to mode "12", so the wait
     * does not block the background setup thread.
     */
    public Handler handler = new Handler();

    /**
     * 延时请求车况数据
     */
    public Runnable pollRunnable = () -> readCarConditionsAsync();

    /**
     * Loaded in initView and shared by both rotating images; startRotation sets a linear
     * interpolator before starting it, and a null value skips the animation but not the timer.
     */
    public Animation rotateAnimation;

    /**
     * Counter advanced by 10 on each tick of the task started in startTimer; stopRotation and a
     * drop to speed 0 reset it to 0.
     */
    public int elapsedValue = 0;
    /**
     * Last formatted time. stopRotation resets elapsedValue but keeps this text, so
     * uploadSpeedRecord sends the value that was on screen when the target was reached.
     */
    public String timerText = "";
    /**
     * The pattern keeps at least one integer digit and exactly two decimals, e.g. 5.2 formats as
     * "5.20" and 0.5 as "0.50".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * 1 selects the first spinner label of the current unit and 2 the other; the value is sent as
     * the speed argument of uploadSpeedRecord.
     */
    public int speedMode = 1;//速度模式
    /**
     * Also formatted into the share text by showShareText after a successful upload.
     */
    public String recordId = "";//上传成功后获取的记录ID


    /**
     * timing is true from startTimer until stopRotation or a drop to speed 0. resumed follows
     * onResume and onPause and gates reads and reconnects. firstSpeedNotice lets the start-hint
     * snack appear once per fragment instance.
     */
    public boolean timing = false, resumed = false,firstSpeedNotice = true;
    /**
     * Read from the "Measuresion" preference in initView with default 1; 0 takes the metric
     * branches and 1 the imperial ones.
     */
    public int unitMode; //单位模式
    /**
     * Mode string passed to readConsInfoList. queryDeviceStatus sets "04" or "12", and
     * readCarConditions falls back from "04" to "12" when a read returns an empty list.
     */
    public String obdMode ="12";
    /**
     * -1 means no reading yet, so the first reading cannot start timing even if it is above 0;
     * timing starts on a 0 followed by a positive reading.
     */
    public int lastSpeed = -1;
    public List<String> spinnerItems;
    /**
     * Filled by readVin from the "current_mvin" preference; it is queried in queryVehicleByVin and
     * uploaded with the record.
     */
    public String vin ="";
    public String pendingText = "";
    public String  autoCode = "";   //以车辆VIN码查询得到，随记录上传
    /**
     * marketModel and carYear come from the same VIN query as autoCode and feed updateCarInfoText
     * and the upload.
     */
    public String marketModel = "";
    public String carYear = "" ;
    /**
     * Injected by the Dagger component in initView; uploadSpeedRecord depends on it, so no run can
     * be uploaded before initView has run.
     */
    @Inject
    public AccelerationTimerRepository speedRecordApi;


    /**
     * Creates the fragment with an empty arguments bundle; no state is passed in. The unit mode,
     * VIN and connection are read later from preferences and the ConnectionManager.
     */
    public static AccelerationTimerFragment newInstance() {
        AccelerationTimerFragment fragment = new AccelerationTimerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 查询车型信息
     */
    private void queryVehicleByVin(){
        // Triggered by event 85 after readVin. It looks up the vehicle by VIN and stores autoCode,
        // market model and year from the result bundle, which updateCarInfoText and
        // uploadSpeedRecord later use.
        if(vin!=null ){
            MLog.e("jdoe","从立洋查询VIN  mVIN == "+vin);
            VinVehicleQuery mIDCodeVehicleQuery = new VinVehicleQuery(getActivity());
            mIDCodeVehicleQuery.startQuery(vin, "","", new ResultCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    autoCode = bundle.getString("autoCode");
                    marketModel = bundle.getString("market_car_model");
                    carYear = bundle.getString("year");
                    MLog.e("jdoe", "从立洋查询VIN  autoCode:" + autoCode + " , " + marketModel + " , " + carYear);
                    // The view update is posted with runOnUiThread so it runs on the main thread
                    // whatever thread delivers the result.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCarInfoText();
                        }
                    });
                }

                @Override
                public void onFailure(int err) {
                    // On failure the three fields keep their previous values, so the model line
                    // stays as it was.
                    MLog.e("jdoe", "从立洋查询VIN  autoCode err:" + err);
                }
            });
        }

    }
    /**
     * Connects using the device name and address saved in preferences. It is called from onResume
     * when no link is marked up, and from the receiver when the saved dongle drops or Bluetooth
     * turns on while resumed.
     */
    private void connectBluetooth(){
        String mBtName = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_name");
        String mBtAddr = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_address");
        BluetoothManager2.getInstance(getActivity()).connectByAddress(mBtName,mBtAddr, new ResultListener() {
            @Override
            public void onSelect(int select) {
            }

            @Override
            public void onError(String e) {
                MLog.e("jdoe", "百公里加速蓝牙连接成功  mBtName=" + mBtName + " ,address=" + e);
                DiagnoseConstants.driviceConnStatus = true;
                autoStartIfReady();
            }
        });

    }

    /**
     * Runs on the TaskExecutor through initObdModeAsync because it blocks with sleeps and device
     * round trips. The steps run in order: reset, a second command, a status query with one retry,
     * then either readVin or a mode switch followed by queryDeviceStatus.
     */
    private void initObdMode() {
        MLog.e("jdoe", "切换下位机模式,进入OBD模式  》》》》》》》》》》》");

        // Send Adapter reset command
        DeviceConnection mDeviceConnection = ConnectionManager.getInstance().getDeviceConnection();
        // A false result from either of the first two checks ends setup at once, with no message.
        if(DeviceCommandUtils.checkCommand2505(mDeviceConnection)){
            MLog.e("jdoe","复位成功");
            sleepQuietly(1000);
        }else{
            return;
        }
        if(DeviceCommandUtils.checkCommand2111(mDeviceConnection)){
            MLog.e("jdoe","发送2111指令成功");
            sleepQuietly(500);
        }else {
            return ;
        }
        // A null reply is retried once after 2 seconds. If it is still null or has one element,
        // the error branch hides the loader and shows the retry message.
        String []status=DeviceCommandUtils.executeReadQuery(mDeviceConnection,"00");
        if(status==null){
            MLog.e("jdoe","首次   status == Null，再发一次");
            sleepQuietly(2000);
            status=DeviceCommandUtils.executeReadQuery(mDeviceConnection,"00");
        }
        if(status!=null&&status.length>1){
            // Setup continues only when the second element of the reply is "00".
            if(status[1].equals("00")){
                String s=status[0];
                MLog.e("jdoe","发送2109后   status.length > 1    status[0] == "+s);
                // When the first element already reads "05", the VIN is read and readVin goes on
                // to queryDeviceStatus. Otherwise the adapter is switched with "05", and on
                // success the VIN read is skipped and the status is queried directly.
                if(s.equals("05")) {
                    MLog.e("jdoe","处于05模式，直接去发送获取数据流指令");
                    readVin();
                }else{
                    MLog.e("jdoe","不等于05，切换到 05 ");
                    status = DeviceCommandUtils.executeReadQuery(mDeviceConnection, "05");
                    if(status == null || status.length <= 1){
                        MLog.e("jdoe","主动切换05 失败 ");
                        return ;
                    }else{
                        if(status[1].equals("00")){
                            sleepQuietly(1000);
                            queryDeviceStatus(mDeviceConnection);
                        }
                    }
                }
            }
        }else{
            MLog.e("jdoe","两次发送2109后   status == Null");
            hideCenterLoading();
            showSnackErrorMessage(getString(R.string.retry));
        }
    }

    /**
     * Chooses obdMode from the state the adapter reports and starts the first condition read.
     * Whichever branch is taken, including a null reply, it ends by hiding the loader and showing
     * the start button on the UI thread.
     */
    private void queryDeviceStatus(DeviceConnection mDeviceConnection) {
        MLog.e("jdoe", "获取当前状态,getStatusBlackbox  》》》》》》》》》》》");
        String[] status = DeviceCommandUtils.executeQueryWithArg(mDeviceConnection, "00");
        if (status != null) {
            if (status.length > 1) {
                // The reply layout here is reversed from initObdMode: the first element must be
                // "00" and the second holds the state.
                if (status[0].equals("00")) {
                    String s = status[1];
                    MLog.e("jdoe", "当前OBD模式所处的状态:" + s);
                    if (s.equals("01"))//可以处于 正常模式
                    {
                        // State "01" selects mode "04" and "11" selects "12"; both read at once on
                        // this background thread.
                        obdMode = "04";
                        readCarConditions(mDeviceConnection);
                    } else if (s.equals("11"))
                    {
                        obdMode = "12";
                        readCarConditions(mDeviceConnection);
                    } else {
                        // For other states the current Unix time in whole seconds is sent as
                        // lowercase hex without padding, e.g. 4096 seconds gives "1000". Mode "12"
                        // is then used and the read is delayed 500 ms through the handler.
                        long da = System.currentTimeMillis() / 1000;
                        String  timeStr = Long.toHexString(da);
                        MLog.e("jdoe", "当前时间:" + timeStr);
                        String[] status11 = DeviceCommandUtils.readCommand290111(mDeviceConnection, timeStr);
                        obdMode = "12";
                        if (status11 != null) {
                            if (status11.length > 1) {
                                MLog.e("jdoe", "切换车况模式成功,需要等待200毫秒,开始请求车况数据:");
                                handler.postDelayed(pollRunnable, 500);
                            }
                        }
                    }

                }
            }
        }
        hideCenterLoading();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showStartButton(true);
            }
        });
    }

    /**
     * Blocking read of one condition list in the current obdMode, called from background threads.
     * It returns at once while paused, which is what ends the polling loop after onPause.
     */
    public final void readCarConditions(DeviceConnection mDeviceConnection) {
        MLog.e("jdoe", "发送290112指令获取车况数据  》》》》》》》》》》》");
        if(!resumed){
            return;
        }
        ArrayList <CarConsInfomationBean> listData = DeviceCommandUtils.readConsInfoList(mDeviceConnection, obdMode, getActivity());
        if(listData != null )
        {
            MLog.e("jdoe", "车况数据个数:"+listData.size());
            // An empty list in mode "04" switches to "12": the same time command as in
            // queryDeviceStatus is sent, a read is scheduled 500 ms later, and nothing is posted
            // for this round.
            if(listData.size() == 0 && obdMode.equals("04")){
                obdMode = "12";
                long da = System.currentTimeMillis()/1000;
                String  timeStr = Long.toHexString(da);
                String []status=DeviceCommandUtils.readCommand290111(mDeviceConnection,timeStr);
                if(status!=null){
                    if(status.length>1){
                        MLog.e("jdoe", "切换车况模式成功,需要等待200毫秒,开始请求车况数据:");
                        handler.postDelayed(pollRunnable, 500);
                    }
                }
                return ;
            }
            //读车况
            Bundle bundle = new Bundle();
            bundle.putSerializable("carconsList", listData);
            postCommonEvent(57,bundle);
        }
        else{
            // A null list posts nothing, so no follow-up read is queued from this call.
            MLog.e("jdoe", "发送290112指令获取车况数据   listData == null");
        }

    }
    public final void readCarConditionsFromDevice(){
        // The connection is fetched at call time, so a delayed poll uses whatever connection the
        // manager holds when it runs.
        DeviceConnection mDeviceConnection = ConnectionManager.getInstance().getDeviceConnection();
        readCarConditions(mDeviceConnection);
    }
    public final void readCarConditionsAsync(){
        // Moves the blocking read off the caller's thread; used by pollRunnable.
        TaskExecutor.getInstance(getClass().getName()).submit(()->readCarConditionsFromDevice());
    }
    /**
     * Submitted by receiveEvent to the executor after each event 57; it checks resumed before
     * reading with the current connection.
     */
    public final void refreshCarConditions(){
        MLog.e("jdoe", "TcarEventType.UPDATA_CARCONS_DATA_STATUS 开始判断并切换接头模式");
        if(!resumed){
            return;
        }
        //读车况
        DeviceConnection mDeviceConnection = ConnectionManager.getInstance().getDeviceConnection();
        readCarConditions(mDeviceConnection);
    }
    public final void initObdModeAsync(){
        // Runs initObdMode on the calling thread; autoConnectBluetooth submits this call to the
        // TaskExecutor.
        initObdMode();
    }
    /**
     * Click handler of the red rotating image set in initView. It changes the layout and shows a
     * hint; timing itself starts from handleCarConditions when speed rises from 0. The speed line
     * shows a placeholder in the current unit until the first reading arrives.
     */
    private void onStartClicked(View view){
        showSnackErrorMessage(getString(com.evratix.common.R.string.acceleration_timer_start_before));
        startButton.setVisibility(View.GONE);
        carSpeedLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        if (unitMode == 1) {
            carSpeedView.setText("* Mile/h");
        } else {
            carSpeedView.setText("* Km/h");
        }
    }

    /**
     * Wraps the bundle in a CommonEvent marked successful, because receiveEvent ignores
     * unsuccessful events. It reaches this fragment's subscriber and other EventBus subscribers of
     * CommonEvent.
     */
    private void postCommonEvent(int type, Bundle bundle) {
        MLog.e("jdoe", "百公里加速 将事件发送给监听者:"+type);
        CommonEvent<Bundle> commonEvent = new CommonEvent<>();
        commonEvent.setEventType(type);
        commonEvent.setSuccessful(true);
        commonEvent.setData(bundle);
        EventBus.getDefault().post(commonEvent);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps listening while the
     * fragment is paused. It updates DiagnoseConstants.driviceConnStatus, which onResume and
     * autoStartIfReady read to choose between reusing and reconnecting the link.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // The connection is released when the saved dongle's link drops (another device's
                // drop is ignored), but reconnecting happens only while
                // resumed. A drop while paused waits for onResume, which then calls
                // connectBluetooth because the flag is now false.
                case BluetoothDevice.ACTION_ACL_DISCONNECTED://监听蓝牙断开连接动作
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // A drop is ignored when a device and a saved address both exist and differ,
                    // compared case-insensitively. A missing device or an empty saved address is
                    // treated as the dongle dropping.
                    String obdAddress = PreferenceHelper.getInstance(getActivity()).getString("bluetooth_address");
                    if (device != null && !TextUtils.isEmpty(obdAddress)
                            && !obdAddress.equalsIgnoreCase(device.getAddress())) {
                        break;
                    }
                    MLog.e("jdoe", "百公里加速  蓝牙断开连接 》》》》》》》》》》》");
                    DiagnoseConstants.driviceConnStatus = false;
                    ConnectionManager.getInstance().handleDisconnect();
                    ConnectionManager.getInstance().releaseConnection();
                    if (resumed) {
                        connectBluetooth();
                    }
                    break;
                // Custom action; it marks the link up and does not start adapter setup.
                case "action.bt.device.con.success":
                    MLog.e("jdoe", "百公里加速  蓝牙连接成功 》》》》》》》》》》》");
                    DiagnoseConstants.driviceConnStatus = true;
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int mState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    switch (mState) {
                        // Turning off and off both release the connection without reconnecting;
                        // reconnection waits for STATE_ON while resumed, or for the next onResume.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                        case BluetoothAdapter.STATE_OFF:
                            MLog.e("jdoe", "百公里加速  蓝牙状态已经关闭 》》》》》》》》》》》");
                            DiagnoseConstants.driviceConnStatus = false;
                            ConnectionManager.getInstance().handleDisconnect();
                            ConnectionManager.getInstance().releaseConnection();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            MLog.e("jdoe", "百公里加速  蓝牙状态已经打开 》》》》》》》》》》》");
                            if (resumed) {
                                connectBluetooth();
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("WrongConstant")
    private void registerBluetoothReceiver() {
        // With RECEIVER_NOT_EXPORTED, system broadcasts still arrive but other apps cannot send to
        // this receiver, so the custom success action is accepted from this app.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("action.bt.device.con.success");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//API 26 及以上传入 Flag: RECEIVER_NOT_EXPORTED
            this.getActivity().registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.getActivity().registerReceiver(bluetoothReceiver, filter);
        }
    }
    /**
     * Starts adapter setup when the link is marked up. With a live connection it shows the loader,
     * hides the start button and runs initObdMode on the TaskExecutor. With no connection object
     * it clears the flag and resets the manager, and setup waits until the link comes back.
     */
    private void autoConnectBluetooth(){
        MLog.e("jdoe","进入界面后自动连接蓝牙 》》》》》》》》》》》");
        if(DiagnoseConstants.driviceConnStatus){
            //确定交互通道
            DeviceConnection mDeviceConnection = ConnectionManager.getInstance().getDeviceConnection();
            if (mDeviceConnection != null) {
                showCenterLoading(R.string.loading, true);
                showStartButton(false);

                TaskExecutor.getInstance(getClass().getName()).submit(() ->
                        initObdModeAsync());
            }else{
                DiagnoseConstants.driviceConnStatus = false;
                ConnectionManager.getInstance().resetConnection();
            }
        }
    }
    /**
     * Setup runs only while resumed and with the flag set, so a connection that completes after
     * onPause does not start device traffic.
     */
    private void autoStartIfReady() {
        if(resumed){
            if(DiagnoseConstants.driviceConnStatus){
                autoConnectBluetooth();
            }
        }
    }
    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_acceleration_timer;
    }

    @Override
    public boolean useEventBus(){
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public boolean showToolBarDivider() {
        return true;
    }

    /**
     * Binds views, injects the repository and prepares the spinner for the stored unit mode. The
     * start button is hidden at the end; queryDeviceStatus shows it once adapter setup finishes.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        redRotateView = rootView.findViewById(com.us.evtavo.R.id.iv_rotate_red);
        blueRotateView = rootView.findViewById(com.us.evtavo.R.id.iv_rotate_blue);
        startButton = rootView.findViewById(com.us.evtavo.R.id.tv_start);
        carSpeedView = rootView.findViewById(com.us.evtavo.R.id.tv_car_speed);
        carModelView = rootView.findViewById(com.us.evtavo.R.id.tv_car_model);
        carSpeedLayout = rootView.findViewById(com.us.evtavo.R.id.ll_car_speed);
        startHintView = rootView.findViewById(com.us.evtavo.R.id.tv_acceleration_timer_start);
        selectLayout = rootView.findViewById(com.us.evtavo.R.id.ll_select);
        timerView = rootView.findViewById(com.us.evtavo.R.id.tv_timer);
        timerLayout = rootView.findViewById(com.us.evtavo.R.id.ll_timer);
        shareView = rootView.findViewById(com.us.evtavo.R.id.tv_acceleration_share);
        timerDialogLayout = rootView.findViewById(com.us.evtavo.R.id.ll_timer_dialog);
        dialogTimeView = rootView.findViewById(com.us.evtavo.R.id.tv_dialog_time);
        speedSpinner = rootView.findViewById(com.us.evtavo.R.id.nice_spinner);
        timerDialogRelative = rootView.findViewById(com.us.evtavo.R.id.rl_timer_dialog);
        percentView = rootView.findViewById(com.us.evtavo.R.id.tv_percent);
        startStateView = rootView.findViewById(com.us.evtavo.R.id.tv_start_state);
        noteView =  rootView.findViewById(com.us.evtavo.R.id.tv_note);

        // The click listener is on the red rotating image, not on startButton.
        rootView.findViewById(com.us.evtavo.R.id.iv_rotate_red).setOnClickListener(view -> onStartClicked(view));

        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent()).build().injectAccelerationTimer(this);

        // The share icon stays hidden until stopRotation shows it after a run.
        mToolbarRightLeft.setVisibility(View.GONE);

        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.acceleration_timer_blue_rotate);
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

        unitMode = PreferenceHelper.getInstance(getActivity()).getInt("Measuresion", 1);//0公制 1英制
        if (unitMode == 0) {
            // Item order matches speedMode 1 for each unit: metric lists 100 first and imperial
            // lists 60 first, which is also the target shown before any selection.
            spinnerItems = new LinkedList<>(Arrays.asList("100km/h", "60km/h"));
            showTargetSpeed(100);
        } else {
            spinnerItems = new LinkedList<>(Arrays.asList("60Mile/h", "100Mile/h"));
            showTargetSpeed(60);
        }
        speedSpinner.setArrowDrawable(R.mipmap.input_bottom_icon);
        speedSpinner.setTextColor(ContextCompat.getColor(mActivity, com.evratix.common.R.color.color_6c6c6c));
        speedSpinner.setTextSize(17);
        speedSpinner.attachDataSource(spinnerItems);
        speedSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Mode 1 is each unit's first label (100 km/h, 60 mph), mode 2 the other.
                if(parent.getItemAtPosition(position).toString().contains("100")){
                    // E.g. imperial with "100Mile/h" chosen gives speedMode 2 and a target of 100,
                    // which handleCarConditions checks later.
                    speedMode = unitMode == 0 ? 1 : 2;
                    showTargetSpeed(100);
                }else{
                    speedMode = unitMode == 0 ? 2 : 1;
                    showTargetSpeed(60);
                }
            }
        });
        showStartButton(false);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the views exist; its handlers touch flags and the
        // connection manager, not views.
        registerBluetoothReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timing is cleared along with stopping the timer tasks, so a tick already queued on the
        // UI thread does not update views; the receiver is then unregistered and the Bluetooth
        // manager released.
        timing = false;
        TimerTaskUtils.stopAllTimer();
        if (bluetoothReceiver != null) {
            this.getActivity().unregisterReceiver(bluetoothReceiver);
        }
        BluetoothManager2.getInstance(getActivity()).release();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed stops the polling loop and blocks reconnects from the receiver; the
        // adapter link and a running timer are left as they are.
        resumed = false;
        MLog.e("jdoe", "AccelerationTimerFragment onPause");
    }
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Reuses the link when the flag says connected, otherwise connects; both paths reach
        // initObdMode once a connection exists. The result dialog and speed line are hidden on
        // each return, while timerLayout and the start button keep their state.
        if(DiagnoseConstants.driviceConnStatus){
            autoConnectBluetooth();
        }else{
            connectBluetooth();
        }
        timerDialogLayout.setVisibility(View.GONE);
        carSpeedLayout.setVisibility(View.GONE);
        MLog.e("jdoe", "AccelerationTimerFragment onResume");
    }
    @Subscriber(mode = ThreadMode.MAIN)
    public void receiveEvent(CommonEvent event) {
        if (event != null && event.isSuccessful()) {
            MLog.e("jdoe", "百公里加速 eventbus 监听:"+event.getEventType());
            if (event.getEventType() == 57) {//刷到车况数据
                Bundle bundle = (Bundle) event.getData();
                if (bundle != null) {
                    // The next read is queued before this batch is handled, so device polling
                    // continues while the UI updates; refreshCarConditions returns at once if the
                    // fragment is paused.
                    TaskExecutor.getInstance(getClass().getName()).submit(() -> refreshCarConditions());
                    ArrayList<CarConsInfomationBean> listData = (ArrayList<CarConsInfomationBean>) bundle.getSerializable("carconsList");
                    handleCarConditions(listData);
                }
            } else if (event.getEventType() == 51) {//蓝牙连接取消
                MLog.e("jdoe", "百公里加速 蓝牙连接取消");
                showSnackErrorMessage(getString(com.evratix.common.R.string.bluetooth_obd_disconnected));
                // Event 51 closes the hosting activity unless it is already finishing.
                if(!getActivity().isFinishing()){
                    getActivity().finish();
                }
            } else if (event.getEventType() == 85) {//getvin
                MLog.e("jdoe", "收到VIN码事件");
                // Called on the main thread; the query's result is posted back to the UI thread in
                // its callback.
                queryVehicleByVin();
            }
        }
    }

    /**
     * 刷到车况数据后开始处理
     * @param for_car_CAR_data 车况数据列表
     */
    public final void handleCarConditions(ArrayList<CarConsInfomationBean> for_car_CAR_data) {
        // Only entries with PID 13 are used; other entries are skipped. A parse or other exception
        // is caught and logged, and the rest of that list is dropped.
        if (for_car_CAR_data != null) {
            try {
                for (int i = 0; i < for_car_CAR_data.size(); i++) {
                    CarConsInfomationBean bean = for_car_CAR_data.get(i);
                    // 车速数据PID(0D)
                    if (bean.getPid() == 13) {
                        if (!StringUtils2.isEmpty(bean.getCarData())) {
                            // The reading is parsed as a float and truncated, e.g. "42.8" becomes
                            // 42, before the kilometre-to-mile factor is applied.
                            int carSpeed = (int) Float.parseFloat(bean.getCarData());
                            MLog.e("jdoe", "解析后的实时车速 == " + carSpeed);
                            if (unitMode == 1) {
                                // The value is truncated after scaling, e.g. 97 becomes 60 (from
                                // 60.27).
                                carSpeed = (int) (carSpeed * 0.621371);//英制
                            }
                            // Readings are capped at 100 in the unit shown.
                            if (carSpeed >= 100) {
                                carSpeed = 100;
                            }
                            MLog.e("jdoe", "当前实时车速 == " + carSpeed + "  上次速度 == " + lastSpeed);
                            // Start trigger: the previous reading must be exactly 0 and this one
                            // above 0. With no reading yet (-1) followed by 5, nothing starts;
                            // with 0 followed by 5 the timer and animation start. A car already
                            // moving when readings begin must stop first.
                            if(lastSpeed == 0 && carSpeed>0){
                                if(!timing)
                                    startRotation();
                            }
                            if (!timing) {
                                // Before timing, the first positive reading shows the start hint
                                // once; the hint uses fixed ranges of 0 to 100 metric and 0 to 60
                                // imperial.
                                if (carSpeed > 0 && firstSpeedNotice) {
                                    if (unitMode == 0) {
                                        showSnackErrorMessage(getString(com.evratix.common.R.string.acceleration_timer_start, getString(com.evratix.common.R.string.format_car_speed, 0), getString(com.evratix.common.R.string.format_car_speed, 100)));
                                    } else {
                                        showSnackErrorMessage(getString(com.evratix.common.R.string.acceleration_timer_start, getString(com.evratix.common.R.string.format_car_speed_english, 0), getString(com.evratix.common.R.string.format_car_speed_english, 60)));
                                    }
                                    firstSpeedNotice = false;
                                }

                            } else {
                                // Dropping to 0 while timing cancels the run: the timer shows "0",
                                // the animations are cleared and nothing is uploaded. The layout
                                // stays in timing mode, so the next change from 0 to a positive
                                // reading starts a new run.
                                if (carSpeed == 0) {
                                    //停止计时

                                    TimerTaskUtils.stopAllTimer();
                                    timing = false;
                                    elapsedValue = 0;
                                    timerText = "0";
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            timerView.setText(timerText);
                                        }
                                    });
                                    if(blueRotateView!=null){
                                        blueRotateView.clearAnimation();
                                    }
                                    if(redRotateView!=null){
                                        redRotateView.clearAnimation();
                                    }
                                }
                            }
                            // lastSpeed is stored after the start and cancel checks, so those
                            // checks compare against the previous reading.
                            lastSpeed = carSpeed;
                            showCurrentSpeed(carSpeed);

                            // Target check for the chosen mode; readings are capped at 100, so a
                            // target of 100 is still reachable. E.g. imperial, mode 1: readings 0,
                            // 30, 61 start timing at 30 and stop at 61 against the target of 60.
                            if (unitMode == 0) {//公制
                                if (speedMode == 1) {//100
                                    if (carSpeed >= 100 && timing) {
                                        stopRotation();
                                    }
                                } else {//60
                                    if (carSpeed >= 60 && timing) {
                                        stopRotation();
                                    }
                                }
                            } else {//英制
                                if (speedMode == 1) {//60
                                    if (carSpeed >= 60 && timing) {
                                        stopRotation();
                                    }
                                } else {//100
                                    if (carSpeed >= 100 && timing) {
                                        stopRotation();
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
     * 上传加速记录
     */
    public final void uploadSpeedRecord(int speed,String time) {
        // Sends the finished run: speedMode as the speed argument, the displayed time text, the
        // VIN, the vehicle fields from the VIN query and the logged-in user's name.
        MLog.e("jdoe"," 开始上传数据 =============>>>>>>");
        String serial_number = PreferenceHelper.getInstance(mActivity).getString("serialNo");
        // The unit preference is read again and mapped: 1 is sent as 2, and any other value as 1.
        int    Measuresion   = PreferenceHelper.getInstance(getActivity()).getInt("Measuresion", 1);;
        // Runs on the IO scheduler and delivers on BackgroundExecutor's scheduler, so each
        // callback switches to the UI thread before touching views; bindToLifecycle ties the
        // request to the fragment's lifecycle.
        speedRecordApi.postSpeedRecord(vin,serial_number,Measuresion==1?2:1,speed,time,autoCode,marketModel,carYear,AppApplication.getCurrentLoginAuth().getUser().getName())
                .compose(bindToLifecycle())
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe(new ApiObserver<BaseResult<String>>() {

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        MLog.e("jdoe","postSpeedMileRecord  onException  message == "+throwable.getMessage());
                        // On an exception or failure, percentView is hidden; the result layout
                        // that stopRotation opened stays visible.
                        getActivity().runOnUiThread(() -> percentView.setVisibility(View.GONE));
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        MLog.e("jdoe","postSpeedMileRecord  onFailure  message == "+message);
                        getActivity().runOnUiThread(() -> percentView.setVisibility(View.GONE));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        addSubscrebe(disposable);
                    }


                    @Override
                    public void onSuccess(BaseResult<String> data) {
                        MLog.e("jdoe","postSpeedMileRecord  onSuccess  data == "+data.getData());
                        // On success the server's data string is kept as recordId and formatted
                        // into the share text.
                        getActivity().runOnUiThread(() -> {
                            showTimerDialog(true);
                            recordId = data.getData();
                            showShareText(recordId);
                        });
                    }
                });
    }

    /**
     * Blocking; called from initObdMode on the executor. The VIN is not returned by the read call
     * but taken from the "current_mvin" preference it leaves behind. Success posts event 85, which
     * triggers the VIN lookup on the main thread. In both outcomes the method waits 2 seconds and
     * goes on to queryDeviceStatus, so a failed VIN read does not stop the speed readings.
     */
    public final void readVin(){
        MLog.e("jdoe","进行读取Vin操作  》》》》》》》》》》》");
        DeviceConnection mDeviceConnection = ConnectionManager.getInstance().getDeviceConnection();
        if(DeviceCommandUtils.readSerialAndVin(mDeviceConnection,getActivity())){
            vin =PreferenceHelper.getInstance(mActivity).getString("current_mvin");
            MLog.e("jdoe","读取Vin成功  mVIN == "+vin);
            final Bundle data = new Bundle();
            data.putSerializable("mVIN", vin);
            postCommonEvent(85, data);
        }else{
            MLog.e("jdoe","读取Vin失败");
        }
        //读车况
        sleepQuietly(2000);
        queryDeviceStatus(mDeviceConnection);

    }
    /**
     * 显示启动提示
     */
    public final void showStartHint() {
        // Used by showTimingLayout; the target in this hint is fixed at 100 for metric and 60 for
        // imperial, while showTargetSpeed shows the spinner choice in noteView.
        if (unitMode == 0) {//公制
            startHintView.setText(getString(com.evratix.common.R.string.acceleration_timer_start, getString(com.evratix.common.R.string.format_car_speed, 0), getString(com.evratix.common.R.string.format_car_speed, 100)));
        } else {//英制
            startHintView.setText(getString(com.evratix.common.R.string.acceleration_timer_start, getString(com.evratix.common.R.string.format_car_speed_english, 0), getString(com.evratix.common.R.string.format_car_speed_english, 60)));
        }
    }
    /**
     * Writes the chosen target into noteView in the unit's format; called from initView and the
     * spinner listener, both after unitMode is set.
     */
    public final void showTargetSpeed(int speed){
        if (unitMode == 0) {//公制
            noteView.setText(getString(com.evratix.common.R.string.acceleration_timer_start, getString(com.evratix.common.R.string.format_car_speed, 0), getString(com.evratix.common.R.string.format_car_speed, speed)));
        } else {//英制
            noteView.setText(getString(com.evratix.common.R.string.acceleration_timer_start, getString(com.evratix.common.R.string.format_car_speed_english, 0), getString(com.evratix.common.R.string.format_car_speed_english, speed)));
        }
    }
    /**
     * 切换显示 启动小车文字 和 点击按钮
     * @param toStart
     */
    public void showStartButton(boolean toStart) {
        // Before setup the status text replaces the start button; queryDeviceStatus switches back
        // once the adapter is ready.
        if (toStart) {
            startButton.setVisibility(View.VISIBLE);
            startStateView.setVisibility(View.GONE);
        } else {
            startButton.setVisibility(View.GONE);
            startStateView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 切换计时布局显示
     *
     * @param toTiming true:显示计时动画布局 false:显示开始布局
     */
    public void showTimingLayout(boolean toTiming) {
        // Entering timing hides the spinner row, shows the speed and timer rows, and refreshes the
        // start hint.
        if (toTiming) {
            startButton.setVisibility(View.GONE);
            carSpeedLayout.setVisibility(View.VISIBLE);
            startHintView.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
            timerLayout.setVisibility(View.VISIBLE);
            showStartHint();
        } else {
            startButton.setVisibility(View.VISIBLE);
            carSpeedLayout.setVisibility(View.GONE);
            startHintView.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
            timerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 切换计时结束展示
     */
    public void showTimerDialog(boolean toShow) {
        // The same layout is also shown directly by stopRotation and hidden by onResume.
        if (toShow) {
            timerDialogLayout.setVisibility(View.VISIBLE);
        } else {
            timerDialogLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 开启旋转动画
     */
    public final void startRotation() {
        // Called from handleCarConditions when not already timing. The timer starts before the
        // layout change, and both images share one animation object.
        MLog.e("jdoe"," 开始旋转动画 =============>>>>>>");
        startTimer();
        showTimingLayout(true);
        showTimerDialog(false);
        if (rotateAnimation != null) {
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            blueRotateView.startAnimation(rotateAnimation);
            redRotateView.startAnimation(rotateAnimation);
        }
    }
    /**
     * 开启计时
     */
    public final void startTimer() {
        // timing is set before scheduling, so the first tick already counts.
        timing = true;
        // The task, named after this class, runs with a period of 10. Each tick adds 10 to
        // elapsedValue instead of reading a clock, so the shown time is the tick count times 10,
        // passed through DateUtils.millisToSeconds; e.g. 523 ticks give 5230.
        TimerTaskUtils.startTimer(AccelerationTimerFragment.class.getName(), 10, new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            // The timing check runs on the UI thread, so ticks queued before
                            // stopRotation or a drop to 0 leave the text unchanged.
                            if (timing) {
                                elapsedValue += 10;
                                timerText = decimalFormat.format(new BigDecimal(DateUtils.millisToSeconds(elapsedValue)));
                                // Views are skipped while the activity is finishing.
                                if (!getActivity().isFinishing()) {
                                    timerView.setText(timerText);
                                    dialogTimeView.setText(timerText);
                                }
                            }
                        }
                    }
                });
            }
        });
    }
    /**
     * 展示当前车速
     *
     * @param currentSpeed
     */
    public void showCurrentSpeed(int currentSpeed) {
        // The imperial format is used when unitMode is 1; the model line is refreshed together
        // with each speed reading.
        if (carSpeedView != null) {
            if (unitMode == 1) {//英制
                carSpeedView.setText(String.format(getString(com.evratix.common.R.string.format_car_speed_english), currentSpeed));
            } else {
                carSpeedView.setText(String.format(getString(com.evratix.common.R.string.format_car_speed), currentSpeed));
            }
        }
        updateCarInfoText();
    }
    //更新车辆型号显示
    public void updateCarInfoText(){
        // Nothing is written unless autoCode is set. The other parts are joined with "/", e.g.
        // "A/B/C", "A/B", "A/C" or "A" alone.
        if (!TextUtils.isEmpty(autoCode)) {
            if(!TextUtils.isEmpty(marketModel)) {
                if(!TextUtils.isEmpty(carYear)) {
                    carModelView.setText(autoCode+"/"+marketModel+"/"+carYear);
                }else{
                    carModelView.setText(autoCode+"/"+marketModel);
                }
            }else{
                if(!TextUtils.isEmpty(carYear)) {
                    carModelView.setText(autoCode+"/"+carYear);
                }else{
                    carModelView.setText(autoCode);
                }
            }
        }
    }
    /**
     * 停止旋转
     */
    public final void stopRotation() {
        // Called from handleCarConditions when the target is reached while timing. timing is
        // cleared first so queued ticks stop updating, and elapsedValue is reset while timerText
        // is kept for the upload. The share icon, share view and result layout are shown before
        // the upload starts.
        MLog.e("jdoe"," 停止旋转动画 =============>>>>>>");
        timing = false;
        elapsedValue = 0;
        TimerTaskUtils.stopAllTimer();
        if(blueRotateView!=null){
            blueRotateView.clearAnimation();
        }
        if(redRotateView!=null){
            redRotateView.clearAnimation();
        }
        mToolbarRightLeft.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);
        timerDialogLayout.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.GONE);
        // 上传记录
        uploadSpeedRecord(speedMode, timerText);
    }
    /**
     * 展示分享记录文字
     *
     * @param recordText
     */
    public void showShareText(String recordText) {
        // Called on the UI thread after a successful upload; percentView is hidden again if an
        // upload fails.
        if (percentView != null) {
            percentView.setVisibility(View.VISIBLE);
            percentView.setText(String.format(getString(com.evratix.common.R.string.acceleration_timer_dialog_share), recordText));
        }
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean setUseStatusView() {
        return true;
    }


    @Override
    public boolean setStatusbarGrey() {
        return false;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.acceleration_timer);
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }
    @Override
    public int setRightImg() {
        return com.evratix.common.R.mipmap.timer_records;
    }
    @Override
    public void setRightClick() {
        super.setRightClick();
        // Opens the list of acceleration records.
        startActivity(new Intent(mActivity, AccelerationListActivity.class));
    }
    @Override
    public int setRightLeftImg() {
        return com.evratix.common.R.mipmap.timer_share;
    }
    @Override
    public void setRightLeftClick() {
        super.setRightLeftClick();
        // The share icon is hidden in initView and shown by stopRotation, so this screenshot share
        // becomes reachable after a finished run.
        SystemShareUtil.shareeScreenShot(getActivity());
    }


    public final void sleepQuietly(long millis) {
        // Blocks the calling thread; used by initObdMode and readVin on the executor. An interrupt
        // ends the wait early and is only logged.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
  }
}
