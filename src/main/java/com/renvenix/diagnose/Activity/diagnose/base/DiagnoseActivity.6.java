package com.renvenix.diagnose.Activity.diagnose.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import app.diag.callback.ActivityResultHandler;
import app.diag.callback.DiagnoseView;
import app.diag.callback.KeyHandler;
import app.diag.callback.TimeSyncListener;
import app.carlist.CarIconManager;
import com.renvenix.diagnose.Activity.BaseActivity;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteServiceInfoData;
import com.renvenix.diagnose.module.history.model.VehicleInfo;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.utils.ScanProgressManager;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.DiagnoseEdgeParameters;
import com.renvenix.diagnosemodule.bean.MultiPageCompData.MultiPageCompUtils;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.renvenix.diagnosemodule.utils.DiagnoseLogUtil;
import com.renvenix.diagnosemodule.utils.DialogContentPrintUtil;
import com.lzy.okserver.OkDownload;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.network.remote.DiagClient;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.R;
import com.evratix.common.callback.DiagInterface;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.DiagnoseFeedBackCommand;
import com.evratix.common.utils.MLog;
import app.diagnose.config.AppConstants;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;
import connection.ConnectionManager;
import dialog.DiagnoseLoadingDialog;
import app.dialog.DrawerController;
import app.dialog.RemoteDiagHandler;
import history.SoftwareHistoryManager;
import android.annotation.SuppressLint;
import app.diagnose.ui.DeviceInfoNotifier;
import manager.DiagnoseFragmentController;
import app.diagnose.ui.DiagnoseManager;
import prefs.PreferenceHelper;
import app.connect.RemoteDiagnoseManager;
import report.DiagReportManager;
import schedulers.IoSchedulers;
import app.report2.ToastUtils2;
import app.sytevex.SyteVexManager;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class DiagnoseActivity extends BaseActivity implements DiagnoseView, TimeSyncListener, DiagInterface {

    public BaseDialog alertDialog;
    public PowerManager powerManager = null;

    public RemoteDiagRunningInfo remoteRunningInfo = null;
    public PowerManager.WakeLock wakeLock = null;

    public DeviceInfoNotifier connectionController;

    public StoragePaths diagPathHelper;
    public DiagnoseEdgeParameters edgeParameters;
    public RelativeLayout overlayLayout;
    public SoundPool soundPool;
    public CarIconManager carDataManager;

    public Window activityWindow;
    public View contentView2;

    public TextView chatWindowName;
    public Handler uiHandler;
    public int retryCount;

    public MessageDialog exitDialog;
    public MessageDialog alertDialog2;

    public DiagnoseLoadingDialog loadingDialog;

    public Context context2;
    public boolean btIntPending;
    public boolean chatRoomOpen;
    public PreferenceHelper prefHelper;
    public Timer timer;

    public KeyHandler diagnoseRequest = null;
    public RemoteDiagHandler diagTask = null;
    public ActivityResultHandler activityResultHandler = null;
    public DiagnoseFragmentController diagFragment;

    public ArrayList<CarVersionInfo> carVersions;
    public int selectedIndex;
    public String carSerial;
    public boolean diagRunning;
    public boolean isAutoSearching;

    @Override
    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(
                com.renvenix.x431.diag.R.id.layout_fragment_contanier, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
        Log.v("xlc", fragment.getClass().getName());
    }

    /**
     * Starts a session for one vehicle. It returns without doing anything when info is null, on a
     * repeat tap within 3000 ms, or while log feedback is being sent. getVersionInfo must return
     * at least two entries: the version and the text passed on as tpErrorText.
     */
    public void startVehicleDiagnose(Activity activity, VehicleInfo info, boolean fromHistory, String inputType) {
        if (info == null) {
            return;
        }
        String[] tpErrInfo = CarIconManager.getInstance(activity).getVersionInfo(info.getSN(), info.getVehicleUID());
        String version = tpErrInfo[0];
        // An empty version is reported, but the flow still continues and puts the empty version
        // into the path and the running info.
        if (TextUtils.isEmpty(version)) {
            DeviceUtils2.handleMissingSoftVersion(activity, info.getVehicleUID());
        }
        // The rapid-click guard comes after the version lookup, so a rejected repeat tap still
        // triggers the missing-version handling.
        if (AppUtils.checkRapidClick(3000L, 291)) return;
        if (DiagnoseLogAutoFeedback.isSendingFeedback()) {
            return;
        }
        // 直接进入诊断
        int vid = info.getVehicleId();
        // A launch from history replaces the vehicle id with the software table id, narrowed to
        // int.
        if (fromHistory) { // 使用软件历史进入诊断，获取云镜软件库表id
            vid = (int) SoftwareHistoryManager.getInstance(activity).getSoftwareTableId(info);
        }
        String tpErrorText = tpErrInfo[1];
        String path = new StoragePaths(activity).getDiagPath(activity,
                info.getSN(),
                info.getVehicleUID(),
                version);
        // DiagnoseInfo is cleared before it is filled, so fields left over from the previous
        // vehicle cannot survive into this session.
        DiagnoseInfo.getInstance().clear();
        DiagnoseInfo.getInstance().setMake(info.getMark());
        DiagnoseInfo.getInstance().setModel(info.getModel());
        DiagnoseInfo.getInstance().setYear(info.getYear());
        DiagnoseInfo.getInstance().setEngine(info.getEngine());
        DiagnoseInfo.getInstance().setVin(info.getVIN());

        getRunningInfo().setCarSoftName(DeviceUtils2.getCarSoftName(activity, info.getVehicleUID()));
        getRunningInfo().setSerialNum(info.getSN());
        getRunningInfo().setSoftPackageid(info.getVehicleUID());
        getRunningInfo().setSoftVersion(version);
        getRunningInfo().setSoftLan(DeviceUtils2.getSoftLanguage(activity));
        getRunningInfo().setVID(vid);
        carSerial = info.getVehicleUID();
        getRunningInfo().setVin(info.getVIN());
        // The global VIN_CODE is the fallback VIN for the report in releaseDiagnoseSession and for
        // uploadDiagnosedVehicle.
        DiagnoseConstants.VIN_CODE = info.getVIN();

        DiagnoseConstants.DIAG_INPUT_TYPE = inputType;

        // The list is rebuilt with exactly one entry, so selectedIndex 0 always points to a valid
        // element.
        if (carVersions == null){
            carVersions = new ArrayList<>();
        }
        carVersions.clear();

        CarVersionInfo mVersoinInfo = new CarVersionInfo();
        mVersoinInfo.setVersion(version);
        mVersoinInfo.setLanguage(DeviceUtils2.getSoftLanguage(activity));

        carVersions.add(mVersoinInfo);
        selectedIndex = 0;

        startDiagnose(DeviceUtils2.getCarSoftName(activity, info.getVehicleUID()), path, tpErrorText, true);
    }

    /**
     * Tears down the current session. The report fields are set before submit(), and the diag
     * state is reset only after that. The report VIN prefers DiagnoseInfo and falls back to
     * VIN_CODE.
     */
    public void releaseDiagnoseSession() {
        MLog.d("ykw", "unbindDiagnoseServer ");
        if (alertDialog != null && alertDialog.isShowing()) {
            MLog.d("ykw", "currentDialog.dismiss");
            alertDialog.finish();
        }

        // The cloud record is uploaded and its state cleared for every upload type except 1.
        if (DiagnoseManager.getInstance().getUploadType() != 1) {
            DiagnoseManager.getInstance().uploadCloudRecord();
            DiagnoseManager.getInstance().clearUploadState();
        }
        DiagReportManager.getInstance().setVin(TextUtils.isEmpty(DiagnoseInfo.getInstance().getVin())
                ? DiagnoseConstants.VIN_CODE
                : DiagnoseInfo.getInstance().getVin());
        DiagReportManager.getInstance().setOdometer(DiagnoseConstants.DIAG_ODO_DATA);
        DiagReportManager.getInstance().setModel(DiagnoseInfo.getInstance().getModel());
        DiagReportManager.getInstance().setYear(DiagnoseInfo.getInstance().getYear());
        DiagReportManager.getInstance().submit();
        DiagnoseManager.getInstance().resetDiagState();
        DiagnoseManager.getInstance().clearReportSettings();

        // The static session flags go back to their starting values (faultCodeShown false,
        // funcfgResult -1000) so the next session does not inherit them.
        DiagnoseServiceController.faultCodeShown = false;
        DiagnoseServiceController.funcfgResult = -1000;
        AppConstants.basicSelectMenuList = null;
        DiagnoseLogAutoFeedback.setSendingFeedback(false);

        serviceController.stopDiagnose();
        ScanProgressManager.getInstance().reset();

        //恢复诊断状态
        setDiagnosing(false);

        ConnectionManager.getInstance().setHighFrequency(false);
        ConnectionManager.getInstance().setLowLatency(false);

        PreferenceHelper.getInstance(context2).putBoolean("is_start_diagnoseactivity", false);

        ConnectionManager.getInstance().setLowPowerLock(false);
        if (isTpmsPackage()) {
            SyteVexManager.getInstance(context2).endSyteVexFunction();
        }

        MultiPageCompUtils.getInstance().clear();
        if (getRunningInfo() != null) {
            getRunningInfo().setMultiPage(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MLog.d("ykw", "DiagnoseActivity onKeyDown start");
        // While diagnose status is 1 and the chat room is open, a back press is consumed and a
        // toast is shown instead.
        if(getRunningInfo().getDiagnoseStatue() == 1){
            if(chatRoomOpen){
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(event.getAction() == KeyEvent.ACTION_DOWN){
                        ToastUtils2.show(overlayLayout, this, R.string.close_chat_room_first);
                        return true;
                    }
                }
            }
        }
        // diagnoseRequest gets the key before the default handling and can consume it.
        if (diagnoseRequest != null) {
            if (diagnoseRequest.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With auto feedback enabled and C0() returning 0, back asks for exit confirmation
            // instead of leaving.
            if (DiagnoseLogAutoFeedback.isAutoFeedbackEnabled() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showExitConfirmDialog();
                return true;
            }
        }
        MLog.d("ykw", "DiagnoseActivity onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        MLog.e("ykw", "diagnoseActivity onResume");
        super.onResume();
        // The wake lock is acquired in onResume and released in onPause. Each acquire must be
        // matched by one release, so these two calls have to stay paired.
        wakeLock.acquire();
        setTouchEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        wakeLock.release();
        setTouchEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        listenKeyboardLayout();
        // 监听键盘高度（软键盘）
        listenKeyboardHeight();
    }

    /**
     * super is not called, so nothing is saved here; onCreate discards any saved bundle anyway, so
     * a recreated activity always starts a fresh session.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSuccess(int id, Object t) {
        // A success on request 20014 resets the retry counter. The result is ignored when there is
        // no remote running info; otherwise the address is stored in preferences and then applied.
        if (id == 20014) {// 请求远程诊断地址信息成功
            retryCount = 0;
            if (remoteRunningInfo == null)
                return;
            RemoteServiceInfoData remoteServiceInfo = (RemoteServiceInfoData) t;
            PreferenceHelper.getInstance(context2).putString("device_remote_host_ip", remoteServiceInfo.getIp());
            PreferenceHelper.getInstance(context2).putInt("device_remote_host_port", remoteServiceInfo.getPort());
            PreferenceHelper.getInstance(context2).putString("device_remote_host_domain", remoteServiceInfo.getDomain());
            setRemoteService(remoteServiceInfo.getIp(), remoteServiceInfo.getPort(), remoteServiceInfo.getDomain());

        } else {
            super.onSuccess(id, t);
        }
    }

    @Override
    public void onFailure(int id, int error, Object msg) {
        if (id == 20014) {// 请求远程诊断地址信息失败
            // Request 20014 gets one automatic retry. On the second failure the counter goes back
            // to 0 and a dialog is shown. Example: fail, retry with count 1, fail, dialog with
            // count 0, so the dialog's Retry button again gets one automatic retry.
            if (retryCount < 1) {
                retryCount++;
                // retry one time
                showMenuPage(20014);
                return;
            }
            retryCount = 0;
            if (diagTask != null) {
                diagTask.cancel();
            }
            // Any previous address dialog is dismissed so that only one is on screen.
            if (alertDialog2 != null && alertDialog2.isShowing())
                alertDialog2.dismiss();

            alertDialog2 = new MessageDialog(context2, R.string.remote_dialog_title, R.string.fail_to_request_address, false);
            alertDialog2.setAlphaOnClickListener(R.string.retry, true, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showMenuPage(20014);
                }
            });

            alertDialog2.setBetaOnClickListener(R.string.exitbtn, true, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exitDiagnose(1);
                }
            });

            alertDialog2.show();
        } else {
            super.onFailure(id, error, msg);
        }
    }

    public ResultCallback activityResultListener;

    public interface ResultCallback {
        public void onSuccess2(Object o);

        public void onFailure2(Object o);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.e("ykw", "onActivityResult onActivityResultListenter is null=" + activityResultHandler);
        // A request 274 result with no listener set is not consumed here; it falls through to
        // activityResultHandler or super.
        if (requestCode == 274) {
            if (activityResultListener != null) {
                // The listener fires once and is cleared after either success or failure, so a
                // later 274 result needs a new listener.
                if (resultCode == Activity.RESULT_OK) {
                    activityResultListener.onSuccess2(data);
                    activityResultListener = null;
                } else {
                    activityResultListener.onFailure2(data);
                    activityResultListener = null;
                }
                return;
            }
        } else if (requestCode == 275) {
            // The result is framed as "01", then the hex of the string's bytes, then "00", and
            // sent with command "93". For "AB" the bytes are 0x41 0x42. A result other than
            // RESULT_OK sends just "00".
            if (resultCode == Activity.RESULT_OK) {
                String strRet = data.getStringExtra("strRet");
                byte[] strRetBytes = strRet.getBytes();

                StringBuilder builder = new StringBuilder();
                builder.append("01");
                builder.append(ByteHexHelper.bytesToHexString(strRetBytes));
                builder.append("00");

                forwardCommand("93", builder.toString(), 3);
            } else {
                forwardCommand("93", "00", 3);
            }
            return;
        }

        if (activityResultHandler != null) {
            activityResultHandler.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void clearDiagnoseSession() {
        DiagnoseManager.clearLibFiles(context2);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, there is no "write_vin" branch here, and "select_version" routes by
        // diagnose_flag exactly like the default case.
        if (null != intent) {
            if (intent.hasExtra("soft_data")) {
                handleIntentAction(intent);
            } else if (intent.hasExtra("VIN_INFO")) {
                DiagnoseManager.getInstance().openByVinBundle(intent.getBundleExtra("VIN_INFO"));
            } else if (intent.hasExtra("select_version")) {
                DiagnoseManager.getInstance().routeDiagFragment(intent.getStringExtra("diagnose_flag"));

            } else {
                DiagnoseManager.getInstance().routeDiagFragment(intent.getStringExtra("diagnose_flag"));
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post("", "event_upload_statistics");
        MLog.e("qdd", "退出诊断");
        StatisticsUtils.diagnoseCommand("退出诊断");
        DiagnoseFeedBackCommand.getInstance().clear();
        // This unregisters the global reference set at the end of onCreate.
        ApplicationConfig.diagnoseActivity = null;
        ApplicationConfig.KEY_START_ID = "";
        // This clears the keep-screen-on flag that was added at the start of onCreate.
        activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PreferenceHelper.getInstance(ApplicationConfig.context).putInt("obd_iso", 0);
        // This runs before clearDiagInfo() and releaseDiagnoseSession(), while the running info
        // and the VIN are still set; moving it later can leave it without a serial or VIN to send.
        uploadDiagnosedVehicle();
        // Steps in this try run in order. If one throws, the rest of the block, super.onDestroy()
        // included, is skipped and only the stack trace is printed.
        try {
            DiagnoseLogUtil.getInstance().stopRecord();
            EventBus.getDefault().post("", "diag_log_upload");

            unregisterReceiver(actionReceiver);
            DiagnoseManager.getInstance().clearDiagInfo();
            OkDownload.getInstance().clearListener();
            releaseDiagnoseSession();
            DiagnoseConstants.driviceConnStatus = false;
            ApplicationConfig.IS_AIT = false;
            ApplicationConfig.fcaShowEvtaVo = false;
            ConnectionManager.getInstance().disconnect();
            ConnectionManager.getInstance().release(context2);
            ConnectionManager.getInstance().setRunning(false);
            StatisticsUtils.diagnoseCommand("", true);
            ApplicationConfig.currentPre = 0;
            ApplicationConfig.currentTemp = 0;
            ApplicationConfig.commandSb = null;
            ApplicationConfig.FixFirmwareComment = null;
            ApplicationConfig.tc001Count = 0;
            ApplicationConfig.commandCount = 0;
            if (timer != null) {
                timer.cancel();
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sound pool is released in its own try so that an exception in the block above does
        // not also skip this release.
        try {
            if(soundPool != null){
                soundPool.release();
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

        DialogContentPrintUtil.removeOnClickPrintListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityWindow = getWindow();
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ApplicationConfig.commandSb = new StringBuilder();

        // initFiles runs on a background thread alongside the rest of onCreate, so nothing below
        // can assume the files are ready.
        new Thread() {
            @Override
            public void run() {
                FileUtils2.initFiles(DiagnoseActivity.this);
            }
        }.start();

        // savedInstanceState is forced to null. This stops super.onCreate() from restoring
        // fragments, and it means the launch-intent branch and the contentView2 lookup below
        // always run, even when the activity is recreated.
        if (savedInstanceState != null) {
            savedInstanceState = null;
        }

        super.onCreate(savedInstanceState);
        prefHelper = PreferenceHelper.getInstance(context2);
        DrawerController.getInstance().bind(this, false);
        showWithResId(0, 0, com.renvenix.x431.diag.R.layout.activity_main_remotediag);

        serviceController = new DiagnoseServiceController(this);
        diagFragment = new DiagnoseFragmentController(this);

        exitDialog = null;
        context2 = this;
        AppConstants.isFlagC = false;
        //远程诊断界面
        overlayLayout = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.layout_remote_mask);
        DiagnoseManager.getInstance().init(DiagnoseActivity.this, context2);
        DiagnoseManager.getInstance().clearReportSettings();
        registerActionReceiver();

        // 电源管理
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is created here but held only between onResume and onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Lock");

        try {
            // 版本号
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // The app version always starts with a V: "1.2.3" becomes "V1.2.3", while "v1.2" is
            // kept as it is.
            StringBuffer sb_version = new StringBuffer(pi.versionName);
            if (sb_version.charAt(0) != 'V' && sb_version.charAt(0) != 'v')
                sb_version.insert(0, 'V');
            getRunningInfo().setAppVersion(sb_version.toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        loadingDialog = new DiagnoseLoadingDialog(context2, true, getResources().getString(com.evratix.common.R.string.common_title_tips), "", this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        diagFragment.setLoadingDialog(loadingDialog);
        // When the intent carries vehicleInfo, the diagnose is launched, and the extras below are
        // still checked afterwards.
        if (savedInstanceState == null && getIntent() != null) {
            Intent intent = getIntent();
            VehicleInfo vehicleInfo = (VehicleInfo) intent.getSerializableExtra("vehicleInfo");
            if (vehicleInfo != null) {
                launchDiagnose(this, vehicleInfo, false);
            }

            if (intent.hasExtra("soft_data")) {
                handleIntentAction(intent);
            } else if (intent.hasExtra("VIN_INFO")) {
                DiagnoseManager.getInstance().openByVinBundle(intent.getBundleExtra("VIN_INFO"));
            } else if (intent.hasExtra("write_vin")) {
                DiagnoseManager.getInstance().openPageFragment(intent.getBundleExtra("write_vin"));
            } else {
                DiagnoseManager.getInstance().routeDiagFragment(intent.getStringExtra("diagnose_flag"));
            }
        }

        if (savedInstanceState == null) {
            contentView2 = findViewById(com.renvenix.x431.diag.R.id.sliding_contanier);
        }

        // realSn comes from "real_sn" and falls back to "serialNo" when that is empty.
        if (TextUtils.isEmpty(ApplicationConfig.realSn = PreferenceHelper.getInstance(context2).getString("real_sn", ""))) {
            ApplicationConfig.realSn = PreferenceHelper.getInstance(this).getString("serialNo");
        }
        // The empty listener makes the mask consume clicks.
        overlayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // consumes clicks so they do not reach the views under the mask
            }
        });

        chatWindowName = (TextView) findViewById(com.renvenix.x431.diag.R.id.chatwindow_name);
        diagPathHelper = new StoragePaths(context2);
        carDataManager = CarIconManager.getInstance(context2);
        PreferenceHelper.getInstance(context2).putBoolean("launch_datastream_show_fragment", true);
        diagRunning = false;
        isAutoSearching = false;

        RemoteDiagnoseManager.getInstance().setRemoteSession(this);

        if (DialogContentPrintUtil.enable(this)) {
            DialogContentPrintUtil.setOnClickPrintListener(new DialogContentPrintUtil.OnClickPrintListener() {
                @Override
                public void onClick(String msg) {
                    printMessage(msg);
                }
            });
        }

        connectionController = new DeviceInfoNotifier(this);
        edgeParameters = null;
        ApplicationConfig.diagnoseActivity = this;
        DiagnoseFeedBackCommand.getInstance().logPath = StoragePaths.getLogPath();
        DiagnoseFeedBackCommand.getInstance().renameAllDiagnoseLog();
    }

    public final BroadcastReceiver actionReceiver;

    /**
     * Reports the device serial and VIN once per session. The serial comes from running info, then
     * realSn, then "serialNo"; the VIN comes from running info, then DiagnoseInfo, then VIN_CODE.
     * Nothing is sent if either is empty. The call runs on the io scheduler and its result is only
     * logged.
     */
    public final void uploadDiagnosedVehicle() {
        try {
            DiagnoseRunningInfo info = getRunningInfo();
            String sn;
            if (info != null && !TextUtils.isEmpty(info.getSerialNum())) {
                sn = info.getSerialNum();
            } else if (!TextUtils.isEmpty(ApplicationConfig.realSn)) {
                sn = ApplicationConfig.realSn;
            } else {
                sn = PreferenceHelper.getInstance(context2).getString("serialNo");
            }
            String vin;
            if (info != null && !TextUtils.isEmpty(info.getVin())) {
                vin = info.getVin();
            } else if (!TextUtils.isEmpty(DiagnoseInfo.getInstance().getVin())) {
                vin = DiagnoseInfo.getInstance().getVin();
            } else {
                vin = DiagnoseConstants.VIN_CODE;
            }
            if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(vin)) {
                MLog.d("ykw", "uploadDiagnosedVehicle skip, device_sn or vin empty");
                return;
            }
            JSONObject json = new JSONObject();
            json.put("device_sn", sn);
            json.put("vin", vin);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
            DiagClient diagClient = HttpClientModule.getRetrofit().create(DiagClient.class);
            diagClient.reportDiagnosedVehicle(body)
                    .subscribeOn(IoSchedulers.io())
                    .subscribe(
                            res -> MLog.d("ykw", "uploadDiagnosedVehicle code=" + (res != null ? res.getCode() : null) + ", msg=" + (res != null ? res.getMessage() : null)),
                            err -> MLog.e("ykw", "uploadDiagnosedVehicle failed: " + (err != null ? err.getMessage() : ""))
                    );
        } catch (Exception e) {
            MLog.e("ykw", "uploadDiagnosedVehicle error: " + e.getMessage());
        }
    }

}
