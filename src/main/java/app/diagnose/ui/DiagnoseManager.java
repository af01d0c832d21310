package app.diagnose.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import base.BaseFragment2;
import app.diag.callback.DiagnoseCallback;
import app.diag.callback.StateSaver;
import app.diag.callback.StringCallback;
import app.carlist.CarIconManager;
import client.RemoteDiagClient;
import com.renvenix.common.tools.model.AutoSearchSoftInfo;
import com.renvenix.common.tools.model.ResultFromAutoSearch;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.AutoDiagnoseFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.CloudReportHistoryFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.DiagnoseFragment2;
import com.renvenix.diagnose.Activity.diagnose.fragment.LoadingConnectFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.ImDiagnoseFragment;
import com.renvenix.diagnose.activity.readvin.vehicle.ReadVinFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.VehicleInfoFragment;
import com.renvenix.diagnose.Activity.diagnose.fragment.VehiclesInfoCheckFragment;
import vin.input.VinInputFragment;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.cloud.model.CloudData;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.module.diagnose.model.DiagnoseRunningInfo;
import com.renvenix.diagnose.module.diagnose.model.RemoteDiagRunningInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.module.report.TCarReportInfo;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.LoadingDialog2;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.utils.CopyFile;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.DiagnoseInfo;
import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;
import com.renvenix.diagnosemodule.utils.JsonUtils;
import com.renvenix.remotediag.RemoteDiagConfig;
import com.renvenix.socket.utils.DiagCarInfo;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import identity.DiagIdentityHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import prefs.PreferenceHelper;
import app.diag.report.CloudReportUploader;
import app.diag.report.VinQueryTask;
import app.diag.report.VinVehicleQuery;
import diag.packet.MessageDispatcher;
import remote.RemoteCallUtil;
import diag.report.ReportManager;
import session.RemoteDiagSession;
import app.config5.SocketClient;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.IniConfig;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.SystemUtils;
import app.util2.AppUtils;
import calveno.dao.CloudVinManager;

/**
 * 诊断模块入口管理类
 */
public class DiagnoseManager {
    /** Use case of startDiagnose for the AIT full-system scan: the diagnosis page, run in AIT mode by ApplicationConfig.IS_AIT. */
    public static final int MODE_AIT = 0;
    /**
     * Marker page name: onDiagnoseExit treats it like having no current page, finishing the
     * activity and releasing the remote session first when feedback has finished.
     */
    public static final String HISTORY_GOTO_CAR_ICON = "HistoryFragmentGotoCarIconFragmentForAll";
    /**
     * Marker page name: on exit the state is reset and the fragment stack cleared before
     * finishing, and uploadCloudRecord always clears the session while this is the current page.
     */
    public static final String REPAIR_GOTO_CAR_ICON = "RepairFragmentGotoCarIconFragmentForAll";
    /**
     * Identity that, while a flow is active and no feedback is being sent, reopens
     * DiagnoseActivity with diagnose_flag set to this value instead of going through the busy
     * checks.
     */
    public static final String REMOTE_DIAG = "RemoteDiag";
    /**
     * Routed as code 11, which shows AutoDiagnoseFragment while recording TRADITION_DIAG as the
     * diagnose type.
     */
    public static final String AI_DIAG_FROM_CAR_ICON = "AI_DIAG_FROM_CARICON";
    /**
     * Routed as code 12, which shows DiagnoseFragment2 but records ADAS_DIAG as the type;
     * isInDiagnoseFlow counts it as an active flow.
     */
    public static final String ADAS_DIAG = "ADAS_DIAG";
    //手持计入口
    public static final String SYTEVEX_DIAG = "SYTEVEX_DIAG";
    //诊断界面
    public static final String DIAG_FRAGMENT2 = DiagnoseFragment2.class.getName();
    //传统界面
    public static final String TRADITION_DIAG = AppBootstrap.getDiagClassName();
    //OBD链接界面
    public static final String OBD_GUIDE_FRAGMENT = ImDiagnoseFragment.class.getName();
    //VIN码输入界面
    public static final String VIN_INPUT_FRAGMENT = VinInputFragment.class.getName();
    //设备连接界面
    public static final String LOADING_CONNECT_FRAGMENT = LoadingConnectFragment.class.getName();
    //读VIN码界面
    public static final String READ_VIN_FRAGMENT = ReadVinFragment.class.getName();
    //读VIN码入口（车辆列表的获取VIN）
    public static final String TYPE_VIN = READ_VIN_FRAGMENT;
    /**
     * Lazily created by getInstance with no locking, and public, so every caller shares whatever
     * state it currently holds.
     */
    public static DiagnoseManager instance;
    public String logTag = "DiagFlow";
    /**
     * Bound by init; most methods dereference it without a null check, so they require init to
     * have run.
     */
    public DiagnoseActivity activity = null;
    /**
     * Current vehicle record; null before initDiagInfo, after clearDiagInfo and for AUTOSEARCH
     * sessions. loadCarInfoFromJson, uploadCccReportForPackage and uploadImReport create it on
     * demand.
     */
    public DiagCarInfo carInfo;

    // 当前的fragment
    public String currentFragment = "";
    //自动诊断状态
    public boolean autoDiagnose = false;
    // 是否是远程诊断
    public boolean isRemote = false;
    // 是否全系统扫描
    public boolean fullScanEnabled = false;
    //扫描过程正在使用的诊断接口
    public String diagnoseType = "";
    // 存放车的相关信息，用来上传记录到云平台
    public ArrayList<CloudData> cloudDataList = new ArrayList<>();
    // 是否开始了诊断
    public boolean diagStarted = false;

    // 报告是否已经上传了
    public boolean reportSent = false;
    /**
     * Filled by init with the tags that removeTaggedFragments detaches; every init call appends
     * the four tags again.
     */
    public ArrayList<String> fragmentTags = new ArrayList<>();
    /**
     * Epoch seconds recorded when initDiagInfo meets an AUTOSEARCH package; uploadImReport uses it
     * as the report's start time.
     */
    public long lastExitTime = 0;
    /**
     * 2 is the value clearDiagInfo restores; uploadCloudRecord sends the full system report only
     * while this is 2 or feedback has finished.
     */
    public int uploadType = 2;
    /**
     * Epoch seconds; 0 means unset, so the first loadCarInfoFromJson fixes it and later JSON
     * updates keep the same start time.
     */
    public long diagStartTime = 0;
    /**
     * When true, refreshCarInfoDisplay keeps carInfo's model instead of overwriting it with
     * DiagnoseInfo's model; yearFromCloud does the same for the year.
     */
    public boolean modelFromCloud = false;
    public boolean yearFromCloud = false;
    public boolean remoteFlag = false;
    /**
     * Set by queryLicensePlate and read through getLicensePlate; carInfo takes its plate from
     * DiagnoseConstants.LICENSEPLATE instead.
     */
    public String licensePlate = "";

    /**
     * Set by init; fillCarInfo and clearReportSettings read or write it.
     */
    public PreferenceHelper prefs;
    /**
     * Second init argument; used for dialogs, ReportManager, CloudVinManager and preference reads.
     */
    public Context context;
    /**
     * Filled by uploadCloudRecord only when the report-sending preference is on;
     * uploadDiagnoseData builds its own local JSON of the same name.
     */
    public JSONObject diagJson;
    public int scanMode = 0;
    /**
     * initDiagInfo sets this back to true for every new session.
     */
    public boolean isReady = true;
    public boolean vinReady = false;
    /**
     * At most one is kept: queryCarInfoFromServer dismisses the previous dialog before creating
     * the next.
     */
    public LoadingDialog2 loadingDialog;
    public Bundle vehicleBundle;
    /**
     * Holds the result bundle of a successful plate lookup in queryLicensePlate.
     */
    public Bundle extraBundle;
    /**
     * -1 means nothing has been selected.
     */
    public int selectedIndex = -1;
    // 车辆信息界面是否正在显示
    public boolean vehicleInfoShowing = false;

    /**
     * Not synchronized, so the first concurrent calls could each create an instance; later calls
     * share the stored one.
     */
    public static DiagnoseManager getInstance() {
        if (instance == null) {
            instance = new DiagnoseManager();
        }
        return instance;
    }

    /**
     * Reads the app data directory from ApplicationInfo.dataDir and deletes the two library
     * folders under its libs directory; any exception is printed and swallowed.
     */
    public static void clearLibFiles(Context libPath) {
        try {
            PackageManager pathManager = libPath.getPackageManager();
            String nativeLibraryPath = null;
            try {
                nativeLibraryPath = pathManager.getApplicationInfo(libPath.getPackageName(), 0).dataDir;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            CopyFile.delectFile(nativeLibraryPath + "/libs/EvtaVo/");
            CopyFile.delectFile(nativeLibraryPath + "/libs/renvenix/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVehicleInfoShowing(boolean vehicleInfoShowing) {
        this.vehicleInfoShowing = vehicleInfoShowing;
    }

    /**
     * Requires init to have bound activity.
     */
    public void finishDiagActivity() {
        activity.finish();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Sends fault data only for a non-AUTOSEARCH session after feedback has finished. A null list
     * means all systems recorded by DiagnoseProcessInfoUtil; otherwise only the given systems are
     * sent. The JSON is converted by JsonUtils and sent over the socket only when it differs from
     * the last string sent, so identical repeats are dropped; sendCachedData can replay it.
     */
    public void uploadDiagnoseData(ArrayList<BasicSystemStatusBean> statList) {
        if (carInfo != null && !"AUTOSEARCH".equalsIgnoreCase(carInfo.getPackageId()) &&
                DiagnoseLogAutoFeedback.isFeedbackFinished()) {
            JSONObject diagJson = new JSONObject();
            try {
                if (statList == null) {
                    diagJson.put("diagnose_data", ReportManager.getInstance(activity).buildDiagnoseData(DiagnoseProcessInfoUtil.getInstance().getArSysData()));
                } else {
                    diagJson.put("diagnose_data", ReportManager.getInstance(activity).buildDiagnoseData(statList));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If building the data threw, the JSON lacks diagnose_data but is still converted and
            // compared.
            String arg = JsonUtils.specialObveViaSyestemFaultCodeJsonUser(diagJson);
            if (!arg.equals(lastDiagnoseData)) {
                lastDiagnoseData = arg;
                SocketClient.getInstance().sendString(arg);
            }
        }

    }

    /**
     * Last strings sent over the socket or to the service, used to drop duplicates and by
     * sendCachedData to resend; clearDiagInfo and feedback sessions in initDiagInfo reset them.
     */
    public String lastVehicleInfo = "";
    public String lastDiagnoseData = "";
    /**
     * Model and year from the previous loadCarInfoFromJson call, used to tell whether the cloud
     * flags still apply.
     */
    public String lastModel = "";
    public String lastYear = "";

    /**
     * Synchronized on the shared instance because it runs from the mileage broadcast as well as
     * from uploadCccReportForPackage. It uploads a one-time CCC report per record, guarded by
     * isUpdata, skips DEMO packages and needs a VIN. Upload type is 3 after feedback finished, 1
     * when the input type is "5", otherwise 2.
     */
    public synchronized void uploadCccReport() {
        if (carInfo == null) {
            return;
        }
        if (!carInfo.isUpdata()) { //是否已经压入报告
            if ("DEMO".equalsIgnoreCase(carInfo.getPackageId())) {
                return;
            }
            carInfo.setDiag_end_time(System.currentTimeMillis() / 1000L);
            // report_type is switched to CCC only while the cloud data is built and is restored
            // afterwards, so later reports keep their own type.
            String report = carInfo.getReport_type();
            carInfo.setReport_type("CCC");
            if (!AppUtils.isBlankOrNullText(carInfo.getVin())) {
                // The record is marked uploaded before the upload starts, so a repeated call skips
                // it. While feedback is being sent and mileage is still blank the mark is removed
                // again, so a later onMileageReceived can upload once more with the mileage filled
                // in.
                carInfo.setUpdata(true);
                if (DiagnoseLogAutoFeedback.isSendingFeedback()) {
                    if (!AppUtils.isBlankOrNullText(carInfo.getMileage())) {
                        carInfo.setUpdata(true);
                    } else {
                        carInfo.setUpdata(false);
                    }
                } else {
                    // Only outside feedback sending does this block the one-time CCC upload in
                    // uploadCloudRecord.
                    reportSent = true;
                }
                int type;
                if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                    type = 3;
                } else if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("5")) {
                    type = 1;
                } else {
                    type = 2;
                }
                MLog.e("CloudUpload", "DiagnoseUtil uploadCCCReport type:" + type);
                // No system list is passed, so only vehicle data is built; get(0) throws if
                // buildCloudData returns an empty list.
                cloudDataList = ReportManager.getInstance(activity).buildCloudData(carInfo, null, type);
                cloudDataList.get(0).setUploadStatus(1);
                new CloudReportUploader(activity).uploadReport(cloudDataList);
            }
            carInfo.setReport_type(report);
        }
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setVinReady(boolean vinReady) {
        this.vinReady = vinReady;
    }

    /**
     * Builds and uploads the cloud records when a session ends, then decides whether to keep the
     * session data. It does nothing without carInfo or in AIT builds. The ReportManager cache is
     * cleared first so entries from an earlier session are not included.
     */
    public void uploadCloudRecord() {
        MLog.d("DiagFlow", "uploadCloudData 上传云诊断记录:" + carInfo);
        if (carInfo == null || ApplicationConfig.IS_AIT) {
            return;
        }
        // 清空报告里的已有条目
        ReportManager.getInstance(context).clearCache();
        ArrayList<BasicSystemStatusBean> arSysData = DiagnoseProcessInfoUtil.getInstance().getArSysData();
        MLog.e("DiagFlow", "sys size:" + arSysData.size() + " vin:" + carInfo.getVin());
        // Example: a BENZ package with input type "1" outside feedback gives 1, EOBD gives 2, and
        // any package gives 3 once feedback has finished. The package id must be non-null here
        // because equalsIgnoreCase is called on it.
        int type;
        if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
            type = 3;
        } else if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("5")
                || !carInfo.getPackageId().equalsIgnoreCase("eobd") && !carInfo.getPackageId().equalsIgnoreCase("eobd2")) {
            type = 1;
        } else {
            type = 2;
        }
        MLog.e("CloudUpload", "DiagnoseUtil uploadCloudData type:" + type);
        // With recorded systems, for non-DEMO packages and input types other than "5": the full
        // report goes up when uploadType is 2 or feedback has finished, and the vehicle-only CCC
        // record goes up once if a VIN exists and nothing was sent before.
        if (arSysData.size() > 0 && !"DEMO".equalsIgnoreCase(carInfo.getPackageId()) && !DiagnoseConstants.DIAG_INPUT_TYPE.equals("5")) {
            if (getInstance().getUploadType() == 2 || DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                cloudDataList = ReportManager.getInstance(activity).buildCloudData(carInfo, arSysData, type);
                TCarReportInfo report = ReportManager.getInstance(context).buildReportInfo(carInfo, arSysData, type);
                CloudReportUploader app = new CloudReportUploader(activity);
                app.uploadReportWithSubType(cloudDataList, report, String.valueOf(type));
            }
            //没有上传过云诊断信息时上传
            if (!TextUtils.isEmpty(carInfo.getVin()) && !carInfo.isUpdata() && !reportSent) {
                String report = carInfo.getReport_type();
                carInfo.setReport_type("CCC");
                carInfo.setUpdata(true);
                reportSent = true;
                cloudDataList = ReportManager.getInstance(activity).buildCloudData(carInfo, null, type);
                cloudDataList.get(0).setUploadStatus(1);
                new CloudReportUploader(activity).uploadReport(cloudDataList);
                carInfo.setReport_type(report);
            }
        } else if (arSysData.size() == 0 && !"DEMO".equalsIgnoreCase(carInfo.getPackageId()) && !TextUtils.isEmpty(carInfo.getVin()) && !carInfo.isUpdata()) {
            if (!reportSent) {
                String report = carInfo.getReport_type();
                carInfo.setReport_type("CCC");
                carInfo.setUpdata(true);
                reportSent = true;
                cloudDataList = ReportManager.getInstance(activity).buildCloudData(carInfo, null, type);
                cloudDataList.get(0).setUploadStatus(1);
                new CloudReportUploader(activity).uploadReport(cloudDataList);
                carInfo.setReport_type(report);
            }
        } else if (arSysData.size() > 0 && "DEMO".equalsIgnoreCase(carInfo.getPackageId()) && "TC".equalsIgnoreCase(carInfo.getRemote_type())) {
            MLog.e("DiagFlow", "WEB远程开始上传DEMO报告");
            cloudDataList = ReportManager.getInstance(activity).buildCloudData(carInfo, arSysData, type);
            CloudReportUploader app = new CloudReportUploader(activity);
            app.uploadReport(cloudDataList);
        }
        // The JSON kept in diagJson is built only when this preference is on.
        boolean isReport = PreferenceHelper.getInstance(context).getBoolean("is_enable_send_report_to_icarzoo", false);
        if (isReport) {
            diagJson = carInfo.getJSONObject(carInfo);
            try {
                diagJson.put("diagnose_data", ReportManager.getInstance(activity).buildDiagnoseData(arSysData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Outside a diagnosis flow, and unless the vehicle info or cloud history page is showing,
        // the whole session is cleared; otherwise the VIN is copied back to DiagnoseConstants so
        // those pages still see it, except that the repair marker page clears it anyway.
        if (!isInDiagnoseFlow() && !VehicleInfoFragment.class.getName().equals(currentFragment) && !CloudReportHistoryFragment.class.getName().equals(currentFragment)) {
            clearDiagInfo();
        } else {
            DiagnoseConstants.VIN_CODE = carInfo.getVin();
            if (currentFragment.equals(REPAIR_GOTO_CAR_ICON)) {
                clearDiagInfo();
            }
        }
    }

    public void setExtraBundle(Bundle msg) {
        this.extraBundle = msg;
    }

    public ArrayList<BasicSystemStatusBean> getSystemStatusList() {
        return systemStatusList;
    }

    public void setCurrentFragment(String fragment) {
        this.currentFragment = fragment;
    }

    /**
     * Ignores empty, "0" and single-space values, a missing record, and running-info status 1. It
     * stores the mileage and retries the CCC upload, which only proceeds if the record is not yet
     * marked uploaded. Requires init, since activity is dereferenced.
     */
    public void onMileageReceived(String mileage) {
        if (!TextUtils.isEmpty(mileage)) {
            MLog.e("DiagEntry", "获取到里程广播:" + mileage);
            if (!"0".equals(mileage) && !TextUtils.isEmpty(mileage) && !" ".equals(mileage) && carInfo != null && activity.getRunningInfo().getDiagnoseStatue() != 1) {
                carInfo.setMileage(mileage);
                uploadCccReport();
            }
        }
    }

    /**
     * Accumulated by addSystemStatus; clearStatusLists empties this list and faultStatusList, and
     * initDiagInfo calls it when a full scan starts.
     */
    public ArrayList<BasicSystemStatusBean> systemStatusList = new ArrayList<BasicSystemStatusBean>();
    public BasicSystemStatusBean systemStatus;

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    /**
     * Returns null before init binds the activity; getDiagnoseRunningInfo behaves the same.
     */
    public RemoteDiagRunningInfo getRemoteDiagRunningInfo() {
        if (activity != null) {
            return activity.getRemoteDiagRunningInfo();
        }
        return null;
    }

    /**
     * clearDiagInfo sets this back to true; markNotFresh clears it.
     */
    public boolean isFresh = true;

    public void markNotFresh() {
        isFresh = false;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    /**
     * 初始化
     */
    public void init(DiagnoseActivity diagnoseActivity, Context intent) {
        // Must run before the methods that use activity, context or prefs. The second argument
        // becomes context, which dialogs and the report and cache managers use.
        this.activity = diagnoseActivity;
        this.context = intent;
        prefs = PreferenceHelper.getInstance(diagnoseActivity);
        // These tags are what clearFragmentStack detaches when switching pages.
        fragmentTags.add(DIAG_FRAGMENT2);
        fragmentTags.add(VehicleInfoFragment.class.getName());
        fragmentTags.add(CloudReportHistoryFragment.class.getName());
        fragmentTags.add(TRADITION_DIAG);
    }

    /**
     * 根据车牌号查询车辆信息后进入诊断
     *
     * @param activity
     */
    public void queryLicensePlate(final Activity activity, String vin) {
        // The argument is stored as the plate both globally and in licensePlate, then looked up
        // with VinQueryTask. A successful lookup stores its bundle as extraBundle and clears
        // vehicleBundle before entering the diagnosis page.
        DiagnoseConstants.LICENSEPLATE = vin;
        setLicensePlate(vin);
        VinQueryTask queryManager = new VinQueryTask(activity);
        queryManager.queryVin(DiagnoseConstants.LICENSEPLATE, new ResultCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                setExtraBundle(bundle);
                setVehicleBundle(null);
                enterDiagModule(activity, DIAG_FRAGMENT2);
            }

            @Override
            public void onFailure(int result) {
                // A failed lookup still enters diagnosis, only without lookup data.
                enterDiagModule(activity, DIAG_FRAGMENT2);
            }
        });
    }

    /**
     * Does nothing before init; otherwise attaches the bundle to the activity intent under
     * select_version.
     */
    public void putSelectVersion(Bundle bundle) {
        if (activity != null)
            activity.getIntent().putExtra("select_version", bundle);
    }

    public void checkSerialThen(Context context, final StringCallback callback) {
        loadSerialNumbers(context, false, callback);
    }

    /**
     * Returns the first id, in list order, whose car icon reports it as downloaded, or "" if none
     * is. Example: for [A, B] with only B downloaded it returns "B".
     */
    public final String findDownloadedSoft(Context context, List<String> superSoftList) {
        for (String packageId : superSoftList) {
            if (CarIconManager.getInstance(context).getIcon(packageId).getIsDownload()) {
                MLog.e("SoftPackage", packageId + " 已经下载--");
                return packageId;
            }
            MLog.e("SoftPackage", packageId + " 未下载--");
        }
        return "";
    }

    /**
     * 启动扫描界面
     *
     * @param activity
     * @param requestCode
     */
    public final void startVinScan(Activity activity, int requestCode) {
        // The same scanner launcher is used here with 0 and in openLicenseScan with 1; when it
        // reports it could not start, a toast with the vin_scanapk text is shown.
        boolean isIntent = AppUtils.startScannerActivity(activity, requestCode, 0);
        if (!isIntent) {
            DeviceUtils2.showToastMessage(activity, activity.getString(R.string.vin_scanapk));
        }
    }

    public void setFullScanEnabled(boolean fullScanEnabled) {
        this.fullScanEnabled = fullScanEnabled;
    }

    /**
     * Prepares a new session from the activity's running info. An AUTOSEARCH package gets no
     * vehicle record, only the callback's loading state and the exit timestamp, and those only
     * when a callback is given. Other packages write the SysFunSrv config, start process
     * recording, hand the handler to MessageDispatcher and build a fresh TC record. Both paths end
     * by writing the package id into APPDATA.INI.
     */
    public void initDiagInfo(String libPath, Handler handler, DiagnoseCallback callback, CarIcon icon) {
        MLog.e("DiagFlow", "initDiagInfo vin:" + DiagnoseConstants.VIN_CODE);
        isReady = true;
        ReportManager.getInstance(activity).reset();
        String carName = activity.getRunningInfo().getCarSoftName();
        // The running info's package id must be non-null; it is upper-cased with the default
        // locale before every comparison below.
        String packageId = activity.getRunningInfo().getSoftPackageid().toUpperCase(Locale.getDefault());
        if ("AUTOSEARCH".equalsIgnoreCase(packageId)) {
            if (null != callback) {
                callback.setLoading(true);
                callback.dismissDialog();
                carInfo = null;
                lastExitTime = System.currentTimeMillis() / 1000L;
            }
        } else {
            MLog.e("DiagFlow", "DiagnoseConstants.DIAG_INPUT_TYPE:" + DiagnoseConstants.DIAG_INPUT_TYPE);
            // The config is enabled or removed by device type. Stored-serial devices enable it
            // only for input type "5"; SN type 13 devices with an expired purchase disable it;
            // special devices disable it for BENZ, FERRARI and MASERATI; all others enable it.
            if (DeviceTypeUtils.isDiagStoredSerial()) {
                if (DiagnoseConstants.DIAG_INPUT_TYPE.equals("5")) {
                    applySysFunConfig(activity, true);
                } else {
                    applySysFunConfig(activity, false);
                }
            } else if (DeviceTypeUtils.isSnType13() && icon.motorIsPurchasedAndExpired()) {
                applySysFunConfig(activity, false);
            } else if (DeviceTypeUtils.isSpecialDevice()) {
                if (packageId.equals("BENZ") || packageId.equals("FERRARI") || packageId.equals("MASERATI")) {
                    applySysFunConfig(activity, false);
                } else {
                    applySysFunConfig(activity, true);
                }
            } else {
                applySysFunConfig(activity, true);
            }
            diagStarted = true;
            //记录诊断接口
            DiagnoseProcessInfoUtil.getInstance().startRecordProcess();

            MessageDispatcher.getInstance().setHandler(handler);
            carInfo = new DiagCarInfo();
            carInfo.setReport_type("TC");
            // During auto feedback or after it has finished, the duplicate caches are emptied so
            // this session's vehicle info and data are sent even if they match the previous
            // session's.
            if (DiagnoseLogAutoFeedback.isAutoFeedbackEnabled() || DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                lastDiagnoseData = "";
                lastVehicleInfo = "";
                carInfo = new DiagCarInfo();
                carInfo.setReport_type("TC");
            }
            if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                activity.requestRemoteStatus();
            }
            carInfo.setPackageId(packageId);
            carInfo.setCar_series(carName);
            carInfo.setCarName(carName);
            carInfo.setLibPath(libPath);
            carInfo.setPath(libPath);
            // A full scan marks the record with full_scan 5 and empties the shared status lists so
            // earlier systems are not mixed in.
            if (fullScanEnabled) {
                carInfo.setFull_scan(5);
                getInstance().clearStatusLists();
            }
            carInfo.setDiagnosis_path(DiagnoseConstants.DIAGNOSE_CURRENT_PATH);
            // Unit type 1 is recorded as miles, anything else as km; this needs carInfo, which was
            // just created.
            setMetric(DeviceUtils2.getUnitType(context) == 1 ? "miles" : "km");
            // Pulls the VIN from DiagnoseConstants, merges the local VIN cache, device details and
            // the software version into the new record.
            fillCarInfo(true);
            // Vehicle info is pushed when the running status is 0 or feedback has finished, the
            // same condition canSendVehicleInfo checks.
            if (activity.getRunningInfo().getDiagnoseStatue() == 0 || DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                sendVehicleInfo();
            }

            if ("HD_DFLZSYOLZY".equals(packageId) && null != callback) {
                callback.setLoading(true);
            }
            // Report recording starts only for manual, non-DEMO sessions.
            if (!DiagnoseLogAutoFeedback.isAutoFeedbackEnabled() && !DiagnoseLogAutoFeedback.isFeedbackFinished() && !"DEMO".equalsIgnoreCase(carInfo.getPackageId())) {
                ReportManager.getInstance(context).startRecord();
            }
        }
        // Runs for AUTOSEARCH too. A library path that does not already contain the current
        // storage path is resolved against it, so the INI file is looked up under the active
        // storage root.
        String coreFilePath = StoragePaths.getCurrentPath();
        if (!TextUtils.isEmpty(libPath) && !libPath.contains(coreFilePath)) {
            libPath = StoragePaths.resolvePath(coreFilePath, libPath);
        }
        MLog.d("DiagFlow", "versionPath=" + libPath);
        // APPDATA.INI in that folder gets SOFT_NAME/MAKE set to the upper-cased package id, read
        // again from the running info.
        String appDataFilePath = libPath + File.separator + "APPDATA.INI";
        MLog.d("DiagFlow", "iniFileName=" + appDataFilePath);
        //修改APPDATA.INI
        FileUtils2.writeIniValue(appDataFilePath, "SOFT_NAME", "MAKE", getDiagnoseRunningInfo().getSoftPackageid().toUpperCase(Locale.getDefault()));

    }

    public  void  setVehicleBundle(Bundle msg){
        this.vehicleBundle=msg;
    }
    public Bundle getVehicleBundle(){
        return  vehicleBundle;
    }

    public void setDiagnoseType(String tradition) {
        this.diagnoseType=tradition;
    }

    /**
     * Spaces are stripped first. The VIN is taken only when a record exists without a VIN and the
     * running status is not 1, so the first broadcast VIN wins. It is pushed out when allowed,
     * then looked up on the server; a failed lookup leaves the record unchanged.
     */
    public void onVinBroadcast(String vin) {
        if (!AppUtils.isBlankOrNullText(vin)) {
            vin = vin.replace(" ", "");
        }
        if (!AppUtils.isBlankOrNullText(vin) && activity.getRunningInfo().getDiagnoseStatue() != 1 && carInfo != null) {
            if (AppUtils.isBlankOrNullText(carInfo.getVin())) {
                MLog.e("DiagEntry", "获取到VIN码的广播 VIN:" + vin);
                carInfo.setVin(vin);
                DiagnoseConstants.VIN_CODE = vin;
                if (activity.getRunningInfo().getDiagnoseStatue() == 0 || DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                    sendVehicleInfo();
                }
                // queryVinInfo shows the waiting dialog only for manual local sessions.
                queryVinInfo(activity, DiagnoseConstants.VIN_CODE, new StateSaver() {
                    @Override
                    public void onSaveState(Bundle msg) {

                        // The session may have been cleared while the query ran, so the bundle is
                        // applied only if a record still exists.
                        if (getCarInfo() != null) {
                            applyVehicleBundle(msg);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        }
    }

    /**
     * Stored in epoch seconds, like every time stamp this class puts on the record.
     */
    public void setDiagEndTime() {
        if (carInfo != null) {
            carInfo.setDiag_end_time(System.currentTimeMillis() / 1000L);
        }
    }

    public String getStatusText() {
        return extraInfo;
    }

    public void setDiagStarted(boolean diagStarted) {
        this.diagStarted = diagStarted;
    }

    public DiagCarInfo getCarInfo() {
        return carInfo;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public BasicSystemStatusBean getSystemStatus() {
        return systemStatus;
    }

    public void setSystemStatus(BasicSystemStatusBean systemStatus) {
        this.systemStatus = systemStatus;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public ArrayList<BasicSystemStatusBean> getFaultStatusList() {

        return faultStatusList;
    }
    /**
     * Also mirrored into the static DiagnoseConstants flag so code reading that flag sees the same
     * state.
     */
    public void setAutoDiagnose(boolean autoDiagnose) {
        DiagnoseConstants.isAutoDiagnose = autoDiagnose;
        this.autoDiagnose = autoDiagnose;
    }
    /**
     * 开始诊断
     */
 public    int startDiagnose(Activity mActivity, int mUseCase, int arg) {
        // Returns 163 when the network is available but the permission check fails. Otherwise it
        // dispatches on the use case: 0 opens the diagnosis page, 1 opens the plate scanner with
        // arg as request code, 2 opens ADAS, and 3 opens the read-VIN page.
        if (NetworkUtils3.isNetworkAvailable(mActivity) && !DeviceUtils2.isPermissionGranted(mActivity)) {
            return 163;
        }
            if (mUseCase == 0) {
                getInstance().enterDiagModule(mActivity, DIAG_FRAGMENT2);
            } else if (mUseCase == 1) {
                openLicenseScan(mActivity, arg);
            } else if (mUseCase == 2) {
                getInstance().enterDiagModule(mActivity, ADAS_DIAG);
            } else if (mUseCase == 3) {
                //进入读VIN码界面
                MLog.d("AiDiag", "auto search存在，进入读VIN界面");
                getInstance().enterDiagModule(mActivity, READ_VIN_FRAGMENT);
            }

        // 160 is returned for every use case, including values that match none of the branches and
        // open nothing.
        return 160;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    /**
     * Routing is skipped while feedback is being sent; isDiagMessage then shows a warning if
     * another flow is running.
     */
    public final void showDiagFragment() {
         String diagIdentity =DIAG_FRAGMENT2;
        if (!isDiagMessage(diagIdentity)) {
            getInstance().routeDiagFragment(diagIdentity);
        }
    }


    /**
     * Switches only while the given activity is visible.
     */
    public void showDiagFragmentIfNeeded(Activity activity) {
        if (DeviceUtils2.isActivityVisible(activity)) {
            showDiagFragment();
        }
    }

    public void setRemote(boolean remote) {
        isRemote = remote;
    }

    public boolean isAutoDiagnose() {
        return autoDiagnose;
    }


    /**
     * With a known VIN, the local VIN cache is updated too, so later lookups by that VIN return
     * the new plate.
     */
    public void setPlate(String plate) {
        if (carInfo != null) {
            carInfo.setPlate(plate);
            if (!AppUtils.isBlankOrNullText(carInfo.getVin())) {
                CloudVinManager.getInstance(context).updatePlate(carInfo.getVin(), plate);
            }
        }
    }

    /**
     * The fragment stack is cleared before the session data, then AutoDiagnoseFragment is shown
     * without a back-stack entry.
     */
    public void openPageFragment(Bundle bundle) {
        // 清空fragment栈
        clearFragmentStack();
        clearDiagInfo();
        currentFragment = AutoDiagnoseFragment.class.getName();
        showFragment(AutoDiagnoseFragment.class.getName(), bundle, false);
    }

    public void setRemoteFlag(boolean remoteFlag) {
        this.remoteFlag = remoteFlag;
    }
    /**
     * clearDiagInfo empties the global VIN, so the bundle's VIN_CODE must be stored after it; the
     * reverse order would wipe the new VIN.
     */
    public void openByVinBundle(Bundle bundle) {
        clearDiagInfo();
        clearFragmentStack();
        DiagnoseConstants.VIN_CODE = bundle.getString("VIN_CODE");
        String vinCode = DiagnoseConstants.VIN_CODE;
        DeviceUtils2.openVinDiagnose(activity, vinCode);
    }

    /**
     * Also stamps the end time, in seconds, alongside the advice.
     */
    public void setRemoteTechAdvise(String vinRemoteFail) {
        if (carInfo != null) {
            carInfo.setRemote_tech_advise(vinRemoteFail);
            carInfo.setDiag_end_time(System.currentTimeMillis() / 1000L);
        }
    }

    /**
     * Model and year come from DiagnoseInfo unless the cloud supplied them, and blank or null
     * values become "". The bottom bar gets the plate (only when plates are shown), "series model
     * year" and the VIN line. Example: series "BMW", model "X5" and a blank year give "BMW X5 ".
     */
    public void refreshCarInfoDisplay() {
        if (carInfo != null) {
            if (!modelFromCloud) {
                carInfo.setModel(DiagnoseInfo.getInstance().getModel());
            }
            if (!yearFromCloud) {
                carInfo.setYear(DiagnoseInfo.getInstance().getYear());
            }
            carInfo.setModel(AppUtils.isBlankOrNullText(carInfo.getModel()) ? "" : carInfo.getModel());
            carInfo.setYear(AppUtils.isBlankOrNullText(carInfo.getYear()) ? "" : carInfo.getYear());
            String plate = carInfo.getPlate();
            String[] infos = new String[3];
            infos[0] = DeviceUtils2.isPlateShown() ? plate : "";
            infos[1] = carInfo.getCar_series() + " " + carInfo.getModel() + " " + carInfo.getYear();
            infos[2] = TextUtils.isEmpty(carInfo.getVin()) ? "" : activity.getResources().getString(R.string.vin_code) + " " + carInfo.getVin();
            activity.setBottomTexts(infos);
        } else if (!AppBootstrap.isEnableImNewUi() && activity != null) {
            activity.hideBottomTexts();
        }
    }

    public void setLicensePlate(String plate) {
        this.licensePlate = plate;
    }

    /**
     * Passing false makes endDiagnoseAndSave also write the record to the local VIN cache.
     */
    public void endDiagnose() {
        endDiagnoseAndSave(false);
    }
    /**
     * 启动车牌扫描界面
     *
     * @param activity
     * @param requestCode 请求码
     */
    public void openLicenseScan(Activity activity, int requestCode) {
        // Same launcher as startVinScan but with 1; failure shows the license_plate_scanapk toast.
        boolean isIntent = AppUtils.startScannerActivity(activity, requestCode, 1);
        if (!isIntent) {
            DeviceUtils2.showToastMessage(activity, activity.getString(R.string.license_plate_scanapk));
        }
    }

    public void applySysFunConfig(Context context, boolean enable) {
        writeSysFunConfig(context, enable, true);
    }
    /**
     * Completes the record before exit. Blank model, diagnose model and year are filled from
     * DiagnoseInfo; the plate and end time are set; the VIN is taken from the global value when
     * the record has none and the global is neither empty nor the text "null". After finished
     * feedback the remote technician fields are copied. AUTOSEARCH sessions and a missing record
     * are skipped.
     */
    public void endDiagnoseAndSave(boolean isSave) {
        if (carInfo == null || "AUTOSEARCH".equalsIgnoreCase(carInfo.getPackageId())) {
            return;
        }
        if (AppUtils.isBlankOrNullText(carInfo.getModel())) {
            carInfo.setModel(DiagnoseInfo.getInstance().getModel());
        }
        if (AppUtils.isBlankOrNullText(carInfo.getDiag_car_mode())) {
            carInfo.setDiag_car_mode(DiagnoseInfo.getInstance().getModel());
        }
        if (AppUtils.isBlankOrNullText(carInfo.getYear())) {
            carInfo.setYear(DiagnoseInfo.getInstance().getYear());
        }
        carInfo.setPlate(DiagnoseConstants.LICENSEPLATE);
        carInfo.setDiag_end_time(System.currentTimeMillis() / 1000L);
        if (TextUtils.isEmpty(carInfo.getVin()) && !TextUtils.isEmpty(DiagnoseConstants.VIN_CODE) && !"null".equalsIgnoreCase(DiagnoseConstants.VIN_CODE)) {
            carInfo.setVin(DiagnoseConstants.VIN_CODE);
        }
        if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
            carInfo.setRemote_tech_advise(RemoteCallUtil.TECH_ADVISE);
            carInfo.setRemote_tech_id(RemoteCallUtil.TECH_ID);
            carInfo.setRemote_tech_name(RemoteCallUtil.TECH_NAME);
            carInfo.setRemote_type("TC");
        }
        // The GPS array must hold at least three entries: latitude, longitude and type.
        String[] gps = ReportManager.getInstance(context).getGpsInfo();
        carInfo.setLat(gps[0]);
        carInfo.setLon(gps[1]);
        carInfo.setGpsType(gps[2]);
        // Only the false path writes to the local VIN cache; true just updates the record.
        if (!isSave) {
            MLog.e("DiagFlow", "---退出时诊断信息---:" + carInfo.toString());
            saveCloudVinInfo();
        }
    }

    /**
     * 开始写入配置文件
     *
     * @param context      上下文
     * @param forEncrypted 是否增加配置
     */
    public void writeSysFunConfig(Context context, boolean forEncrypted, boolean isApply) {
        // StdCfg.ini in the config directory gets STD_CFG/SysFunSrv set to "1;" when the flag is
        // true, and has that key removed when false, then is saved. Any failure is printed and
        // ignored, so diagnosis continues with the file unchanged.
        try {
            String cfgpath = StoragePaths.getConfigDir(context) + File.separator + "StdCfg.ini";
            IniConfig ini = new IniConfig(new File(cfgpath), true);
            if (forEncrypted) {
                MLog.e("DiagFlow", "*******************增加配置**************");
                String CFG_SYSFUN = "STD_CFG";
                String CFG_SYSFUNSRV = "SysFunSrv";
                ini.putValue(CFG_SYSFUN, CFG_SYSFUNSRV, "1;");
            } else {
                MLog.e("DiagFlow", "*******************去掉配置**************");
                ini.removeValue("STD_CFG", "SysFunSrv");
            }
            ini.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returned by getStatusText.
     */
    public String extraInfo = "";
    public ArrayList<BasicSystemStatusBean> faultStatusList = new ArrayList<>();

    public void addFaultStatus(BasicSystemStatusBean systemStatus) {
        faultStatusList.add(systemStatus);
    }

    /**
     * Returns true whenever feedback is being sent, which stops showDiagFragment from routing. A
     * warning dialog appears only when the requested identity differs from the running type, and
     * it uses context, so init must have run.
     */
    public boolean isDiagMessage(String diagIdentity) {
        MLog.e("DiagFlow", "isDiagMessage 开始进入:" + diagIdentity + ",diagnoseType:" + diagnoseType);
        if (DiagnoseLogAutoFeedback.isSendingFeedback()) {
            MLog.e("DiagFlow", "正在诊断中...");
            if (!isCurrentDiagType(diagIdentity)) {
                final MessageDialog dialog = new MessageDialog(context, R.string.dialog_title_default, R.string.exit_current_diagnose_frist, true);
                dialog.setAlphaOnClickListener(R.string.btn_confirm, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * The waiting dialog is shown only when the session is neither automatic, nor feedback, nor
     * remote.
     */
    public void queryVinInfo(Context context, String vin, StateSaver callback) {
        queryCarInfo(context, vin, !isAutoDiagnose() && !DiagnoseLogAutoFeedback.isSendingFeedback() && !isRemote(), callback);
    }

    public boolean isRemote() {
        return isRemote;
    }

    public void addSystemStatus(BasicSystemStatusBean systemStatus) {
        systemStatusList.add(systemStatus);
    }

    public boolean isFresh() {
        return isFresh;
    }


    /**
     * 查询车辆信息
     */
    public void queryCarInfoFromServer(Context context, String vin, String plate, boolean show, final StateSaver stateSaver) {
        // Dismisses any previous dialog so only one is tracked, then creates a non-cancellable one
        // that is displayed only if show is true. Both cloud flags are reset before the query so
        // stale flags do not survive a failed lookup.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog2(context, false, context.getResources().getString(R.string.common_title_tips), context.getString(R.string.identify_now), false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        if (show) {
            loadingDialog.show();
        }
        modelFromCloud = false;
        yearFromCloud = false;
        VinVehicleQuery queryManager = new VinVehicleQuery(context);
        queryManager.startQuery(vin, "", plate, new ResultCallback() {
            @Override
            public void onSuccess(Bundle msg) {
                loadingDialog.dismiss();
                // A flag is set only for a non-blank field, so refreshCarInfoDisplay keeps that
                // value instead of DiagnoseInfo's.
                if (!AppUtils.isBlankOrNullText(msg.getString("market_car_model"))) {
                    modelFromCloud = true;
                    MLog.e("VinQuery", "力洋已经返回车型:" + msg.getString("market_car_model"));
                }
                if (!AppUtils.isBlankOrNullText(msg.getString("year"))) {
                    yearFromCloud = true;
                    MLog.e("VinQuery", "力洋已经返回年款:" + msg.getString("year"));
                }
                stateSaver.onSaveState(msg);
            }

            @Override
            public void onFailure(int result) {
                loadingDialog.dismiss();
                stateSaver.onStart();
            }
        });
    }

    /**
     * Clears the feedback-sending flag, then acts on the page that was showing. No page (empty or
     * null, as enterDiagModule leaves it) or the history marker finishes the activity, releasing
     * remote resources first if feedback finished. The diagnosis, OBD and read-VIN pages reset
     * state and finish. The repair marker also clears the stack. The loading page also posts event
     * 52. Any other page is shown again inside the activity. Exceptions are swallowed, leaving the
     * activity open.
     */
    public void onDiagnoseExit() {
        DiagnoseLogAutoFeedback.setSendingFeedback(false);
        MLog.d(logTag, "OnDiagnoseExit:之前的界面:" + currentFragment + " type:" + diagnoseType);
        try {
            if (TextUtils.isEmpty(currentFragment) || currentFragment.equals(HISTORY_GOTO_CAR_ICON)) {
                // 没有currentFragment，直接关闭
                if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                    releaseDiag();
                }
                activity.finish();
            } else if (currentFragment.equals(DIAG_FRAGMENT2) || currentFragment.equals(OBD_GUIDE_FRAGMENT) || currentFragment.equals(READ_VIN_FRAGMENT)) {
                // 诊断界面直接退出
                resetDiagState();
                activity.finish();
            } else if (currentFragment.equals(REPAIR_GOTO_CAR_ICON)) {
                resetDiagState();
                clearFragmentStack();
                activity.finish();
            } else if (currentFragment.equals(LOADING_CONNECT_FRAGMENT)) {
                resetDiagState();
                postEvent(52);
                activity.finish();
            } else {
                MLog.d(logTag, "diagnoseType:" + diagnoseType + "--之前的界面--:" + currentFragment);
                activity.replaceFragmentWithArgs(currentFragment, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCurrentDiagType(String diagIdentity) {
        return diagnoseType.equals(diagIdentity);
    }

    /**
     * The plate always comes from DiagnoseConstants.LICENSEPLATE.
     */
    public void queryCarInfo(Context context, String vin, boolean show, StateSaver stateSaver) {
        queryCarInfoFromServer(context, vin, DiagnoseConstants.LICENSEPLATE, show, stateSaver);
    }

    /**
     * Only the page state and auto flag are reset; the vehicle data is cleared separately by
     * clearDiagInfo.
     */
    public void resetDiagState() {
        diagnoseType = "";
        currentFragment = "";
        setAutoDiagnose(false);
    }

    public boolean isFullScanEnabled() {
        return fullScanEnabled;
    }

    /**
     * 进入诊断模块
     */
    public void enterDiagModule(Activity fromActivity, String diagIdentity) {
        // With no feedback in progress but a flow already running, a REMOTE_DIAG request reopens
        // the activity with that flag. During feedback that is finished or automatic, the activity
        // is simply brought forward. When idle, a different identity drops the record and starts
        // DiagnoseActivity. When busy, a different identity gets the exit dialog and the same
        // identity reopens the activity. Example: type "" and target DIAG_FRAGMENT2 gives an idle
        // start with diagnose_flag set to that class name.
        MLog.e("DiagEntry", "进入诊断模块:" + diagIdentity + " 当前的诊断模块:" + diagnoseType + " currentFragment:" + currentFragment);
        if (!DiagnoseLogAutoFeedback.isSendingFeedback() && isInDiagnoseFlow()) {
            if (diagIdentity.equals(REMOTE_DIAG)) {
                if (isInDiagnoseFlow()) {
                    DeviceUtils2.startActivityIntent(fromActivity, DiagnoseActivity.class, new Intent().putExtra("diagnose_flag", REMOTE_DIAG));
                    return;
                }
            }
        }

        // 如果正在反馈则直接启动DiagnoseActivity
        if (DiagnoseLogAutoFeedback.isSendingFeedback() && (DiagnoseLogAutoFeedback.isFeedbackFinished() || DiagnoseLogAutoFeedback.isAutoFeedbackEnabled())) {
            DeviceUtils2.startActivityClass(fromActivity, DiagnoseActivity.class, null);
            return;
        }

        if (!DiagnoseLogAutoFeedback.isSendingFeedback() && !isInDiagnoseFlow()) {
            if (!isCurrentDiagType(diagIdentity)) {
                carInfo = null;
                // The traditional page is opened without a flag; the other identities pass theirs
                // under diagnose_flag.
                if (diagIdentity == TRADITION_DIAG) {
                    DeviceUtils2.startActivityClass(fromActivity, DiagnoseActivity.class, null);
                } else {
                    // A null page makes onDiagnoseExit treat the activity as having no page to
                    // return to.
                    currentFragment = null;
                    Intent intent = new Intent(fromActivity, DiagnoseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("diagnose_flag", diagIdentity);
                    intent.putExtras(bundle);
                    fromActivity.startActivity(intent);
                }
                return;
            } else {
                if (isInDiagnoseFlow() && currentFragment.equals(DIAG_FRAGMENT2)) {
                    this.currentFragment = "";
                    carInfo = null;
                    Intent intent = new Intent(fromActivity, DiagnoseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("diagnose_flag", diagIdentity);
                    intent.putExtras(bundle);
                    fromActivity.startActivity(intent);
                    return;
                } else if (isInDiagnoseFlow() && currentFragment.equals(READ_VIN_FRAGMENT)) {
                    MLog.d("AiDiag", "启动诊断类");
                    this.currentFragment = "";
                    carInfo = null;
                    Intent intent = new Intent(fromActivity, DiagnoseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("diagnose_flag", diagIdentity);
                    intent.putExtras(bundle);
                    fromActivity.startActivity(intent);
                    return;
                }
                DeviceUtils2.startActivityClass(fromActivity, DiagnoseActivity.class, null);
                return;
            }
        }
        // Reached while feedback is being sent without finishing or auto mode, or while another
        // flow is running.
        MLog.e("DiagEntry", "正在诊断中...");
        if (!isCurrentDiagType(diagIdentity)) {
            showExitDialog(fromActivity);
        } else {
            DeviceUtils2.startActivityClass(fromActivity, DiagnoseActivity.class, null);
        }

    }

    /**
     * 进入胎压枪诊断模块
     */
    public void enterTpmsDiag(Activity fromActivity, String diagIdentity, Bundle softinfo) {
        // Works like enterDiagModule without the feedback and remote shortcuts. An idle start with
        // a new identity drops the record, clears the study flag and passes the soft-info bundle
        // under sytevex_softinfo. Busy cases get the exit dialog or a plain reopen.
        MLog.e("DiagFlow", "进入诊断模块:" + diagIdentity + " 当前的诊断模块:" + diagnoseType + " currentFragment:" + currentFragment);
        if (!DiagnoseLogAutoFeedback.isSendingFeedback() && !isInDiagnoseFlow()) {
            if (!isCurrentDiagType(diagIdentity)) {
                carInfo = null;
                //是否存在学习模式,false为没有
                DiagnoseConstants.isStudyDiag = false;
                currentFragment = null;
                Intent intent = new Intent();
                intent.putExtra("sytevex_softinfo", softinfo);
                DeviceUtils2.startActivityIntent(fromActivity, DiagnoseActivity.class, intent);
            } else {
                DeviceUtils2.startActivityClass(fromActivity, DiagnoseActivity.class, null);
            }
            return;
        }
        MLog.e("DiagFlow", "正在诊断中...");
        if (!isCurrentDiagType(diagIdentity)) {
            showExitDialog(fromActivity);
        } else {
            DeviceUtils2.startActivityClass(fromActivity, DiagnoseActivity.class, null);
        }

    }

    /**
     * 清空诊断信息
     */
    public void clearDiagInfo() {
        // Empties the per-vehicle DiagnoseConstants fields, flags and caches and restores the
        // defaults (uploadType 2, diagStartTime 0, isFresh true). diagnoseType and currentFragment
        // are left to resetDiagState.
        MLog.e("DiagFlow", "清空诊断信息 clearDiagInfo");
        DiagLogUtils.getInstance().resetLogFile();
        DiagnoseConstants.RECORD_MODEL = "";
        DiagnoseConstants.RECORD_YEAR = "";
        DiagnoseConstants.MARKET_CAR_MODEL = "";
        DiagnoseConstants.LICENSEPLATE_PIC_PATH = "";
        DiagnoseConstants.LICENSEPLATE = "";
        DiagnoseConstants.RECORD_DISPLACEMENT = "";
        DiagnoseConstants.RECORD_TRANS = "";
        DiagnoseConstants.VIN_CODE = "";
        DiagnoseConstants.CAR_VENDER = "";
        DiagnoseConstants.IS_RESET = false;
        ApplicationConfig.licenseLocals = null;
        reportSent = false;
        modelFromCloud = false;
        yearFromCloud = false;
        if (carInfo != null) {
            // The old record is cleaned and dropped; a new one appears only through initDiagInfo
            // or the methods that create it on demand.
            carInfo.clean();
            carInfo = null;
        }
        uploadType = 2;
        diagStartTime = 0;
        isFresh = true;
        lastDiagnoseData = "";
        lastVehicleInfo = "";
        lastModel = "";
        lastYear = "";

    }

    public boolean isDiagStarted() {
        return diagStarted;
    }

    /**
     * 如果正在诊断，则进入当前的诊断
     */
    public boolean checkDiagBusyAndEnter(final Activity mContext, String diagIdentity) {
        // Returns true when it handled navigation itself (a feedback session, or a dialog or
        // reopen while busy) and false when idle so the caller proceeds. The REMOTE_DIAG case
        // launches the activity but still returns false.
        if (!DiagnoseLogAutoFeedback.isSendingFeedback() && isInDiagnoseFlow()) {
            if (diagIdentity.equals(REMOTE_DIAG)) {
                if (isInDiagnoseFlow()) {
                    DeviceUtils2.startActivityIntent(mContext, DiagnoseActivity.class, new Intent().putExtra("diagnose_flag", REMOTE_DIAG));
                    return false;
                }
            }
        }
        // 如果正在反馈则直接启动DiagnoseActivity
        if (DiagnoseLogAutoFeedback.isSendingFeedback() && (DiagnoseLogAutoFeedback.isFeedbackFinished() || DiagnoseLogAutoFeedback.isAutoFeedbackEnabled())) {
            DeviceUtils2.startActivityClass(mContext, DiagnoseActivity.class, null);
            return true;
        }
        // Idle: nothing is launched and the caller continues its own flow.
        if (!DiagnoseLogAutoFeedback.isSendingFeedback() && !isInDiagnoseFlow()) {
            return false;
        }
        MLog.e("DiagEntry", "正在诊断中...");
        // Unlike isDiagMessage, this dialog's confirm button also opens DiagnoseActivity.
        if (!isCurrentDiagType(diagIdentity)) {
            final MessageDialog dialog = new MessageDialog(mContext, R.string.dialog_title_default, R.string.exit_current_diagnose_frist, true);
            dialog.setAlphaOnClickListener(R.string.btn_confirm, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    DeviceUtils2.startActivityClass(mContext, DiagnoseActivity.class, null);
                }
            });
            dialog.show();
        } else {
            DeviceUtils2.startActivityClass(mContext, DiagnoseActivity.class, null);
        }
        return true;
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * 开始VIN扫描识别
     *
     * @param activity    当前Activity
     * @param requestCode 请求码
     */
    public void openVinScan(final Activity activity, final int requestCode) {
        // Does nothing during an upgrade. Without a stored serial number, starting the scanner is
        // left to the callback given to checkSerialThen.
        if (DeviceUtils2.isUpgrading(activity)) {
            return;
        }
        if (!DeviceUtils2.hasSerialNumber(activity)) {
            checkSerialThen(activity, new StringCallback() {

                @Override
                public void onString(String serialNo) {
                    startVinScan(activity, requestCode);
                }
            });
            return;
        }
        startVinScan(activity, requestCode);
    }


    /**
     * A fresh instance is always created, and any fragment already holding the tag is detached
     * first. fragName must name a BaseFragment2 subclass or the cast throws. It is placed in the
     * container, added to the back stack only when isPipaction is true, and committed allowing
     * state loss so the commit does not throw after the activity state is saved.
     */
    public void showFragment(String fragName, Bundle bundle, boolean isPipaction) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragName);
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, fragName);
        } else {
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitAllowingStateLoss();
            fragment = Fragment.instantiate(activity, fragName);
        }
        ((BaseFragment2) fragment).setFragmentArgs(bundle);
        FragmentTransaction fg = activity.getSupportFragmentManager().beginTransaction();
        fg.replace(com.renvenix.x431.diag.R.id.layout_fragment_contanier, fragment, fragName);
        if (isPipaction) {
            fg.addToBackStack(fragName);
        }
        fg.commitAllowingStateLoss();
    }

    /**
     * Only detaches; a null activity or a missing tag is ignored.
     */
    public void hideFragment(FragmentActivity activity, String fragName) {
        if (activity != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragName);
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitAllowingStateLoss();
            }
        }
    }

    public boolean isRemoteFlag() {
        return remoteFlag;
    }

    /**
     * Handles only the loading-connect page: it sets that type, and unless the page is already
     * showing it clears the stack and opens it with guard_Type and, if present, bundle_data. Other
     * or empty values change nothing.
     */
    public void openGuardFragment(String msg, String guardType, Bundle extraBundle) {
        MLog.e("DiagFlow", "开始进入:" + msg + ",diagnoseType:" + diagnoseType + ",guardType:" + guardType);
        if (!TextUtils.isEmpty(msg)) {
            MLog.d(logTag, "之前的界面:" + currentFragment);
            if (msg.equals(LOADING_CONNECT_FRAGMENT)) {
                diagnoseType = LOADING_CONNECT_FRAGMENT;
                if (TextUtils.isEmpty(currentFragment) || !currentFragment.equals(LoadingConnectFragment.class.getName())) {
                    clearFragmentStack();
                    currentFragment = LoadingConnectFragment.class.getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("guard_Type", guardType);
                    if (extraBundle != null) {
                        bundle.putBundle("bundle_data", extraBundle);
                    }
                    activity.replaceFragmentWithArgs(LoadingConnectFragment.class.getName(), bundle, false);
                }
            }
        }
    }

    /**
     * Equivalent to use case 0 with arg 0, going through the same update, upgrade and serial
     * checks.
     */
    public int startDiag(Activity fromActivity) {
        return startDiagWithArgs(fromActivity, 0, 0);
    }

    public int startDiagWithArgs(Activity fromActivity, int useCase, int arg) {
        return startDiagWithChecks(fromActivity, useCase, arg);
    }

    public void clearStatusLists() {
        if (faultStatusList != null) {
            faultStatusList.clear();
        }
        if (systemStatusList != null) {
            systemStatusList.clear();
        }
    }


    //是否在诊断流程中
    public boolean isInDiagnoseFlow() {
         // Only these four types count as a running flow; traditional, VIN input and
         // loading-connect sessions do not. Example: after code 9 the type is VIN input, so this
         // returns false.
         return diagnoseType.equals(DIAG_FRAGMENT2) || diagnoseType.equals(OBD_GUIDE_FRAGMENT)
                || diagnoseType.equals(ADAS_DIAG) || diagnoseType.equals(READ_VIN_FRAGMENT);
    }

    /**
     * 根据诊断标识切换界面
     *
     * @param msg
     */
    public void routeDiagFragment(String msg) {
        // Any non-blank target other than the diagnosis page first switches off auto mode and
        // clears the vehicle data, then the target is mapped to a page code.
        MLog.e("DiagFlow", "开始进入 showIconFragment:" + msg);
         final String diagIdentity= DIAG_FRAGMENT2;
        // 进入其他模块前重置自动诊断状态并清空诊断信息
        if (!diagIdentity.equalsIgnoreCase(msg) && !AppUtils.isBlankOrNullText(msg)) {
            DiagnoseManager.getInstance().setAutoDiagnose(false);
            clearDiagInfo();
        }
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals(TRADITION_DIAG)) {
                switchFragmentByCode(0);
            } else if (msg.equals(diagIdentity)) {
                switchFragmentByCode(2);
            } else if (msg.equals(REMOTE_DIAG)) {
                switchFragmentByCode(5);
            } else if (msg.equals(OBD_GUIDE_FRAGMENT)) {
                switchFragmentByCode(6);
            } else if (msg.equals(VIN_INPUT_FRAGMENT)) {
                switchFragmentByCode(9);
            } else if (msg.equals(AI_DIAG_FROM_CAR_ICON)) {
                switchFragmentByCode(11);
            } else if (msg.equals(ADAS_DIAG)) {
                switchFragmentByCode(12);
            } else if (msg.equals(READ_VIN_FRAGMENT)) {
                switchFragmentByCode(13);
            }
        }
    }

    /**
     * 按界面编号切换到对应的fragment(0:传统 2:诊断 6:OBD 9:VIN输入 11:AI诊断 12:ADAS 13:读VIN)
     */
    public final void switchFragmentByCode(int code) {
        // Each case records the diagnose type and, unless that page is already current, clears the
        // stack, records the page and replaces the content, so repeating a request keeps the
        // existing page. Case 11 always rebuilds. Cases 2 and 12 share DiagnoseFragment2, so
        // moving between them changes only the type.
        MLog.d(logTag, "之前的界面:" + currentFragment);
        switch (code) {
            case 0: {
                // The type and the bundle value are both TRADITION_DIAG; the page class comes from
                // AppBootstrap.
                String tradition = diagnoseType = TRADITION_DIAG;
                if (TextUtils.isEmpty(currentFragment) || !currentFragment.equals(AppBootstrap.getDiagClassName())) {
                    clearFragmentStack();
                    currentFragment = AppBootstrap.getDiagClassName();
                    Bundle bundle = new Bundle();
                    bundle.putString("TRADITION_DIAG", tradition);
                    activity.replaceFragmentWithArgs(AppBootstrap.getDiagClassName(), bundle, false);
                }
                break;
            }
            case 2:
                diagnoseType = DIAG_FRAGMENT2;
                if (TextUtils.isEmpty(currentFragment) || !currentFragment.equals(DiagnoseFragment2.class.getName())) {
                    clearFragmentStack();
                    currentFragment = DiagnoseFragment2.class.getName();
                    activity.replaceFragmentByName(DiagnoseFragment2.class.getName());
                }
                break;
            case 6: {
                String obdGuide = OBD_GUIDE_FRAGMENT;
                diagnoseType = obdGuide;
                if (TextUtils.isEmpty(currentFragment) || !currentFragment.equals(obdGuide)) {
                    clearFragmentStack();
                    currentFragment = obdGuide;
                    Bundle bundle = new Bundle();
                    // The OBD page receives input_type "7".
                    bundle.putString("input_type", "7");
                    activity.replaceFragmentWithArgs(obdGuide, bundle, false);
                }
                break;
            }
            case 9:
                if (TextUtils.isEmpty(currentFragment) || !currentFragment.equals(VIN_INPUT_FRAGMENT)) {
                    clearFragmentStack();
                    currentFragment = VIN_INPUT_FRAGMENT;
                    activity.replaceFragmentByName(VIN_INPUT_FRAGMENT);
                }
                diagnoseType = VIN_INPUT_FRAGMENT;
                break;
            case 11:
                // Unlike the other cases, this one always rebuilds and records TRADITION_DIAG as
                // the type.
                clearFragmentStack();
                currentFragment = AutoDiagnoseFragment.class.getName();
                getInstance().setDiagnoseType(TRADITION_DIAG);
                activity.replaceFragmentByName(AutoDiagnoseFragment.class.getName());
                break;
            case 12:
                diagnoseType = ADAS_DIAG;
                if (TextUtils.isEmpty(currentFragment) || !currentFragment.equals(DiagnoseFragment2.class.getName())) {
                    clearFragmentStack();
                    currentFragment = DiagnoseFragment2.class.getName();
                    activity.replaceFragmentByName(DiagnoseFragment2.class.getName());
                }
                break;
            case 13:
                diagnoseType = READ_VIN_FRAGMENT;
                if (TextUtils.isEmpty(currentFragment) || !currentFragment.equals(ReadVinFragment.class.getName())) {
                    clearFragmentStack();
                    currentFragment = ReadVinFragment.class.getName();
                    activity.replaceFragmentByName(ReadVinFragment.class.getName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * True for the vehicle-info, cloud-history, vehicle-check and auto-diagnose pages.
     */
    public boolean isOnVinPage() {
        return VehicleInfoFragment.class.getName().equals(currentFragment) || CloudReportHistoryFragment.class.getName().equals(currentFragment) || VehiclesInfoCheckFragment.class.getName().equals(currentFragment)
                || AutoDiagnoseFragment.class.getName().equals(currentFragment);
    }

    /**
     * Requires carInfo, activity and prefs to be set. The VIN is copied from the global value even
     * when blank; a non-blank VIN merges the local cache, a blank one clears the auto entrance id.
     * The software version is added only when requested, which the callers without a running
     * package skip.
     */
    public final void fillCarInfo(boolean withSoftVersion) {
        carInfo.setVin(DiagnoseConstants.VIN_CODE);
        if (!AppUtils.isBlankOrNullText(DiagnoseConstants.VIN_CODE)) {
            fillCarInfoFromCloud(DiagnoseConstants.VIN_CODE);
        } else {
            DiagnoseConstants.RECORD_AutoEntranceID = "";
        }
        carInfo.setApkVersion(DeviceUtils2.getApkVersion(activity));
        carInfo.setCountry(DiagnoseConstants.DIAGNOSE_LANGUAGE);
        carInfo.setSerialNo(PreferenceHelper.getInstance(activity).getString("serialNo"));
        carInfo.setBin_ver(activity.getRunningInfo().getBinVersion());
        carInfo.setDiag_start_time(System.currentTimeMillis() / 1000L);
        carInfo.setLanguage(DeviceUtils2.getLanguage(activity));
        if (withSoftVersion) {
            carInfo.setSoftVersion(activity.getRunningInfo().getSoftVersion());
        }
        // The preference key is the current plate text itself.
        carInfo.setPlate_url(prefs.getString(DiagnoseConstants.LICENSEPLATE));
        carInfo.setCvn(DiagnoseConstants.RECORD_CVN);
        // Concatenation turns a null preference into the text "null".
        carInfo.setNetInfo_type("" + PreferenceHelper.getInstance(context).getString("netInfo_type"));
        String[] gps = ReportManager.getInstance(context).getGpsInfo();
        carInfo.setLat(gps[0]);
        carInfo.setLon(gps[1]);
        carInfo.setGpsType(gps[2]);
        carInfo.setFlag_customized(DeviceUtils2.getCustomizedFlag(context));
        carInfo.setSystem_ver(Build.DISPLAY);
    }

    /**
     * Copies each non-blank cached field into the record, mirrors several into DiagnoseConstants
     * and sets the cloud flags for model and year. A global plate takes priority; a blank one is
     * taken from the cache and stored globally. Without a cache entry only the global plate is
     * applied.
     */
    public final void fillCarInfoFromCloud(String vin) {
        CloudVINInfo info = CloudVinManager.getInstance(context).queryByVin(vin);
        if (info != null) {
            if (!AppUtils.isBlankOrNullText(info.getModel())) {
                carInfo.setModel(info.getModel());
                modelFromCloud = true;
                DiagnoseConstants.MARKET_CAR_MODEL = info.getModel();
            }
            if (!AppUtils.isBlankOrNullText(info.getDiagnose_model())) {
                carInfo.setDiag_car_mode(info.getDiagnose_model());
                DiagnoseConstants.RECORD_MODEL = info.getDiagnose_model();
            }
            if (!AppUtils.isBlankOrNullText(info.getYear())) {
                carInfo.setYear(info.getYear());
                yearFromCloud = true;
                DiagnoseConstants.RECORD_YEAR = info.getYear();
            }
            if (!AppUtils.isBlankOrNullText(info.getVender())) {
                carInfo.setCarVender(info.getVender());
                DiagnoseConstants.CAR_VENDER = info.getVender();
            }

            if (!AppUtils.isBlankOrNullText(info.getDisplacement())) {
                carInfo.setDisplacement(info.getDisplacement());
                DiagnoseConstants.RECORD_DISPLACEMENT = info.getDisplacement();
            }
            if (!AppUtils.isBlankOrNullText(info.getTrans())) {
                carInfo.setTransmission(info.getTrans());
                DiagnoseConstants.RECORD_TRANS = info.getTrans();
            }
            if (!AppUtils.isBlankOrNullText(info.getCar_brand())) {
                carInfo.setCar_series(info.getCar_brand());
            }
            if (!AppUtils.isBlankOrNullText(info.getEngine())) {
                carInfo.setEngine(info.getEngine());
            }
            if (!AppUtils.isBlankOrNullText(info.getCylinders())) {
                carInfo.setCylinders(info.getCylinders());
            }
            if (!AppUtils.isBlankOrNullText(info.getCamshaft())) {
                carInfo.setCamshaft(info.getCamshaft());
            }
            if (AppUtils.isBlankOrNullText(DiagnoseConstants.LICENSEPLATE)) {
                DiagnoseConstants.LICENSEPLATE = info.getPlate();
                carInfo.setPlate(DiagnoseConstants.LICENSEPLATE);
            } else {
                carInfo.setPlate(DiagnoseConstants.LICENSEPLATE);
            }
        } else {
            carInfo.setPlate(DiagnoseConstants.LICENSEPLATE);
        }
    }

    /**
     * 显示退出的提示对话框
     */
    public final void showExitDialog(final Activity activity) {
        // Confirming brings the running DiagnoseActivity forward rather than starting the
        // requested flow.
        final MessageDialog dialog = new MessageDialog(activity, R.string.dialog_title_default, R.string.exit_current_diagnose_frist, true);
        dialog.setAlphaOnClickListener(R.string.btn_confirm, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DeviceUtils2.startActivityClass(activity, DiagnoseActivity.class, null);
            }
        });
        dialog.show();
    }

    /**
     * 保存车辆信息到本地,供再次查询使用
     */
    public final void saveCloudVinInfo() {
        // The inverse of fillCarInfoFromCloud: car_series is stored as car_brand, which is read
        // back into car_series on the next lookup.
        if (carInfo != null) {
            CloudVINInfo info = new CloudVINInfo();
            info.setVin(carInfo.getVin());
            info.setPlate(carInfo.getPlate());
            info.setPackage_id(carInfo.getPackageId());
            info.setModel(carInfo.getModel());
            info.setDiagnose_model(carInfo.getDiag_car_mode());
            info.setYear(carInfo.getYear());
            info.setVender(carInfo.getCarVender());
            info.setDisplacement(carInfo.getDisplacement());
            info.setTrans(carInfo.getTransmission());
            info.setCar_brand(carInfo.getCar_series());
            CloudVinManager.getInstance(context).saveVinInfo(info);
        }
    }

    /**
     * True only on the diagnosis-page type, and only while feedback is being sent or the VIN is
     * ready.
     */
    public boolean isOnDiagFragment() {
        if (isCurrentDiagType(DIAG_FRAGMENT2)) {
            return DiagnoseLogAutoFeedback.isSendingFeedback() || vinReady;
        }
        return false;
    }

    /**
     * 是否允许切换界面
     *
     * @param fromActivity
     * @param useCase      使用模块(0:诊断，1:车牌)
     */
    public final int startDiagWithChecks(Activity fromActivity, int useCase, int arg) {
        //如果是车牌扫码，并且再反馈，不允许扫码
        if (useCase == 1 && DiagnoseLogAutoFeedback.isSendingFeedback()) {
            // A plate scan is refused during feedback sending, with the exit dialog, returning
            // 165.
            showExitDialog(fromActivity);
            return 165;
        }
        // 161 while an update check or upgrade is running.
        if (DeviceUtils2.isCheckingUpdate(context) || DeviceUtils2.isUpgrading(fromActivity)) {
            return 161;
        }
        // 162 when no serial number is stored; starting is left to the checkSerialThen callback.
        if (!DeviceUtils2.hasSerialNumber(fromActivity)) {
            checkSerialThen(fromActivity, new StringCallback() {

                @Override
                public void onString(String serialNo) {
                    startDiagnose(fromActivity, useCase, arg);
                }
            });
            return 162;
        }
        // Otherwise returns startDiagnose's own result, 160 or 163.
        return startDiagnose(fromActivity, useCase, arg);
    }

    public void loadSerialNumbers(Context context, boolean must, StringCallback callback) {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        String carSerialNo = PreferenceHelper.getInstance(context).getString("carSerialNo");
        String heavySerialNo = PreferenceHelper.getInstance(context).getString("heavydutySerialNo");

    }

    /**
     * Resends the last vehicle info and fault data over the socket, bypassing the duplicate
     * checks; blank entries are skipped.
     */
    public void sendCachedData() {
        if (!AppUtils.isBlankOrNullText(lastVehicleInfo)) {
            SocketClient.getInstance().sendString(lastVehicleInfo);
        }
        if (!AppUtils.isBlankOrNullText(lastDiagnoseData)) {
            SocketClient.getInstance().sendString(lastDiagnoseData);
        }
    }

    public void setMetric(String metric) {
        if (carInfo != null) {
            carInfo.setMetric(metric);
        }
    }

    public String getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Blanks the report preferences and raises the refresh flags; the comment and vehicle-info
     * keys are blanked only when history is enabled. prefs must have been set by init.
     */
    public void clearReportSettings() {
        prefs.putString("car_owner_name", "");
        prefs.putString("car_tester", "");
        prefs.putString("car_remark", "");
        prefs.putString("remote_report_url", "");
        prefs.putString("licensePlateNumberDiagnew", "");
        prefs.putString("car_vin", "");
        prefs.putString("report_customer_name", "");
        DiagnoseConstants.FAULTCODE_REFRESH = true;
        DiagnoseConstants.SPECIAFUNCTIONCODE_REFRESH = true;
        DiagnoseConstants.RECORD_DISPLACEMENT = "";
        prefs.putString("report_sensing_html", "");
        prefs.putString("report_select_image_path", "");
        prefs.putString("report_sensing_normal", "");
        prefs.putInt("repair_type", 0);
        if (DeviceUtils2.isHistoryEnabled(context)) {
            prefs.putString("report_comment", "");
            prefs.putString("report_vehicle_info", "");
        }
    }

    /**
     * Serializes the record through JsonUtils and does nothing if the result equals the last one.
     * After finished feedback it is written to the socket. Otherwise, while the running status is
     * 0, it goes to the activity's service as message code 101 with the vehicle_info extra and the
     * activity's reply messenger.
     */
    public void sendVehicleInfo() {
        if (carInfo != null && !"AUTOSEARCH".equalsIgnoreCase(carInfo.getPackageId())) {
            String vehicleInfo = JsonUtils.specialRemoteVehicleInfoJsonUser(carInfo.getJSONObject(carInfo));
            if (!vehicleInfo.equals(lastVehicleInfo)) {
                lastVehicleInfo = vehicleInfo;
                if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                    // 处在自动反馈中则直接发送给WEBSOCKET
                    SocketClient.getInstance().sendString(vehicleInfo);
                    return;
                }
                if (getDiagnoseRunningInfo().getDiagnoseStatue() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicle_info", vehicleInfo);
                    Message message = Message.obtain(null, 101);
                    message.replyTo = activity.getReplyMessenger();
                    message.setData(bundle);
                    activity.sendMessageToService(message);
                }
            }
        }
    }

    /**
     * Returns null before init binds the activity.
     */
    public DiagnoseRunningInfo getDiagnoseRunningInfo() {
        if (activity != null) {
            return activity.getRunningInfo();
        }
        return null;
    }

    /**
     * Wraps the codes into one system entry named by DiagnoseInfo's current system id, emptying
     * the list when IS_SET_NO_DTC is set, and hands it to uploadDiagnoseData. That method only
     * sends after finished feedback. A null list is ignored.
     */
    public void reportFaultCodes(ArrayList<BasicFaultCodeBean> faultcodes) {
        if (null == faultcodes) {
            return;
        }
        String system = DiagnoseInfo.getInstance().getSysId();
        BasicSystemStatusBean systemStatusBean = new BasicSystemStatusBean();
        systemStatusBean.setSystemName(system);
        systemStatusBean.setSystemFaultCodeBean(faultcodes);
        if (DiagnoseConstants.IS_SET_NO_DTC) {
            systemStatusBean.getSystemFaultCodeBean().clear();
        }
        ArrayList<BasicSystemStatusBean> diagnoseData = new ArrayList<BasicSystemStatusBean>();
        diagnoseData.add(systemStatusBean);
        uploadDiagnoseData(diagnoseData);
    }

    public String getDiagnoseType() {
        return diagnoseType;
    }

    public void setServiceFee(String charge) {
        if (carInfo != null) {
            carInfo.setService_fee(charge);
        }
    }

    public void showDiagMessage(String message) {
        activity.sendRemoteOtherMessage(message);
    }

    /**
     * For a comma-separated id list, ids with no dedicated/general group are kept as they are, and
     * grouped ids and their members form one candidate list. Example: "A,B" with no group for A
     * and [B1,B2] for B gives candidates [B, B1, B2]; if B1 is the first downloaded the result is
     * "A,B1". A single id returns its first downloaded candidate. With nothing downloaded the
     * original text is returned.
     */
    public String resolveSoftPackage(Context mContext, String mPackageId) {
        if (AppUtils.isBlankOrNullText(mPackageId)) {
            return mPackageId;
        }
        if (mPackageId.contains(",")) {
            //packageId用逗号分隔了多个车型
            String[] superIdArray = mPackageId.split(",");
            List<String> superSoftList = new ArrayList<>();
            //非专用,非通用packageId
            List<String> commonPackageId = new ArrayList<String>();
            for (String packageId : superIdArray) {
                // Blank entries, such as those produced by a trailing comma, are skipped.
                if (AppUtils.isBlankOrNullText(packageId)) {
                    continue;
                }
                List<String> softItem = SystemUtils.loadStringList(packageId.toUpperCase());
                if (softItem.size() == 0) {
                    //表明为普通版本,直接添加
                    commonPackageId.add(packageId);
                    continue;
                }
                if (!superSoftList.contains(packageId)) {
                    superSoftList.add(packageId);
                }
                if (softItem.size() > 0) {
                    for (String item : softItem) {
                        if (!superSoftList.contains(item)) {
                            superSoftList.add(item);
                        }
                    }
                }
            }
            if (superSoftList.size() > 0) {
                for (String superSoft : superSoftList) {
                    MLog.e("SoftPackage", "--专用通用的车型列表---" + superSoft);
                }
                String superSoftPackage = findDownloadedSoft(mContext, superSoftList);
                if (TextUtils.isEmpty(superSoftPackage)) {
                    //表明都没下载
                    MLog.e("SoftPackage", "--专用和通用都没有下载，按原有逻辑走---:" + mPackageId);
                } else {
                    //表明在专用，通用中有一个下载了的车型
                    if (commonPackageId.size() > 0) {
                        commonPackageId.add(superSoftPackage);
                        // Joins the kept ids and the chosen package with commas, with none after
                        // the last.
                        StringBuilder re = new StringBuilder("");
                        for (int i = 0; i < commonPackageId.size(); i++) {
                            if (i == commonPackageId.size() - 1) {
                                re.append(commonPackageId.get(i));
                            } else {
                                re.append(commonPackageId.get(i)).append(",");
                            }
                        }
                        MLog.e("SoftPackage", "--返回了专用通用和其他类型的软件包，重新组装的软件包ID---:" + re.toString());
                        return re.toString();
                    } else {
                        MLog.e("SoftPackage", "--只返回了专用和通用软件包，其中已经下载的是---:" + superSoftPackage);
                        return superSoftPackage;
                    }
                }
            } else {
                MLog.e("SoftPackage", "--没有专用和通用软件，按原有逻辑走---:" + mPackageId);
                return mPackageId;
            }
        } else {
            List<String> superSoftList = SystemUtils.loadStringList(mPackageId.toUpperCase());
            if (superSoftList.size() == 0) {
                MLog.e("SoftPackage", "不存在专用通用的车型,按原有逻辑处理---" + mPackageId);
                return mPackageId;
            }
            String superSoftPackage = findDownloadedSoft(mContext, superSoftList);
            if (TextUtils.isEmpty(superSoftPackage)) {
                //表明都没下载
                MLog.e("SoftPackage", "--只返回一个通用或专用软件包,都没下载，按原有逻辑走----:" + mPackageId);
                return mPackageId;
            } else {
                MLog.e("SoftPackage", "--只返回一个通用或专用软件包,其中已经下载的是----:" + superSoftPackage);
                return superSoftPackage;
            }
        }

        // Reached when candidates existed but none was downloaded, so the input is returned
        // unchanged.
        return mPackageId;
    }

    public int getScanMode() {
        return scanMode;
    }

    /**
     * Joins the non-blank engine, displacement, cylinders and camshaft with spaces. Example:
     * "N20", "2.0L", "4" and no camshaft give "N20 2.0L 4 " with a trailing space. Returns ""
     * without a record.
     */
    public String buildEngineDesc() {
        if (carInfo == null)
            return "";
        String engineDesc = "";
        if (!AppUtils.isBlankOrNullText(carInfo.getEngine())) {
            engineDesc += carInfo.getEngine() + " ";
        }
        if (!AppUtils.isBlankOrNullText(carInfo.getDisplacement())) {
            engineDesc += carInfo.getDisplacement() + " ";
        }
        if (!AppUtils.isBlankOrNullText(carInfo.getCylinders())) {
            engineDesc += carInfo.getCylinders() + " ";

        }

        if (!AppUtils.isBlankOrNullText(carInfo.getCamshaft())) {
            engineDesc += carInfo.getCamshaft();
        }

        return engineDesc;
    }

    /**
     * This and the following report setters do nothing while no record exists.
     */
    public void setReportRepairType(String repair_type_english) {
        if (carInfo != null) {
            carInfo.setReport_repair_type(repair_type_english);
        }
    }

    public void setReportCustomer(String customer) {
        if (carInfo != null) {
            carInfo.setReport_customer(customer);
        }
    }

    public void setReportTester(String mechanic) {
        if (carInfo != null) {
            carInfo.setReport_tester(mechanic);
        }
    }

    public void setReportRemark(String comments) {
        if (carInfo != null) {
            carInfo.setReport_remark(comments);
        }
    }

    /**
     * Skips a null result, an empty soft list or a blank VIN. Otherwise the VIN becomes the global
     * VIN, and the first entry whose soft id equals packageId is saved to the local cache with its
     * model and year. With no match, only the global VIN changes. Soft ids must be non-null.
     */
    public void updateVinLibrary(ResultFromAutoSearch autoSearch, final String packageId) {
        if (autoSearch == null || autoSearch.getAutoSearchSoftInfoArrayList().size() <= 0) {
            return;
        }
        if (AppUtils.isBlankOrNullText(autoSearch.getVin())) {
            return;
        }
        DiagnoseConstants.VIN_CODE = autoSearch.getVin();
        for (AutoSearchSoftInfo info : autoSearch.getAutoSearchSoftInfoArrayList()) {
            if (info.getSoftID().equals(packageId)) {
                CloudVINInfo item = new CloudVINInfo();
                item.setVin(autoSearch.getVin());
                item.setPackage_id(packageId);
                item.setModel(info.getModel());
                item.setYear(info.getYear());
                MLog.e("DiagEntry",
                        "车辆信息界面更新VIN库：" + DiagnoseConstants.VIN_CODE + " packageid:" + packageId + "  model" + info.getModel() + "  year" + info.getYear());
                CloudVinManager.getInstance(context).saveVinInfo(item);
                break;
            }
        }
    }

    /**
     * Posts a successful CommonEvent of the given type on the default EventBus; onDiagnoseExit
     * uses 52 when leaving the loading page.
     */
    public final void postEvent(int mMsgType) {
        MLog.e("DiagFlow", "diagnose util 将事件发送给监听者:" + mMsgType);
        CommonEvent mCommonEvent = new CommonEvent<>();
        mCommonEvent.setEventType(mMsgType);
        mCommonEvent.setSuccessful(true);
        EventBus.getDefault().post(mCommonEvent);
    }

    /**
     * 从JSON中读取车辆信息
     */
    public void loadCarInfoFromJson(String json) {
        // The start time is fixed by the first call and reused. The record is replaced by the
        // parsed JSON, set to TC, and reportSent is raised so uploadCloudRecord skips the one-time
        // CCC upload. Model and year keep their cloud flag only when non-blank and unchanged from
        // the previous call. Example: a first call with "X5" clears the flag (previous ""), a
        // second call with "X5" keeps it.
        if (diagStartTime == 0L) {
            diagStartTime = System.currentTimeMillis() / 1000L;
        }
        // The previous model and year are forgotten only when starting from no record.
        if (carInfo == null) {
            carInfo = new DiagCarInfo();
            lastModel = "";
            lastYear = "";
        }
        modelFromCloud = true;
        yearFromCloud = true;
        carInfo = carInfo.getDiagCarInfoFromJSon(json);
        carInfo.setReport_type("TC");
        carInfo.setDiag_start_time(diagStartTime);
        reportSent = true;
        if (TextUtils.isEmpty(DiagnoseConstants.DIAGNOSE_LANGUAGE)) {
            DiagnoseConstants.DIAGNOSE_LANGUAGE = carInfo.getLanguage();
        }
        // 车型、年款与上次不同时需重新获取
        if (AppUtils.isBlankOrNullText(carInfo.getModel()) || !lastModel.equals(carInfo.getModel())) {
            modelFromCloud = false;
        }
        if (AppUtils.isBlankOrNullText(carInfo.getYear()) || !lastYear.equals(carInfo.getYear())) {
            yearFromCloud = false;
        }
        // Concatenation stores a null value as the text "null", which then never equals a later
        // null.
        lastModel = "" + carInfo.getModel();
        lastYear = "" + carInfo.getYear();
    }

    /**
     * Clears recorded system data and the report, then builds a CCC record for the package and
     * tries the one-time upload. The upload happens only if fillCarInfo found a global VIN and the
     * record is not already marked uploaded.
     */
    public void uploadCccReportForPackage(String packageId, String carSeries) {
        DiagnoseProcessInfoUtil.getInstance().clearAllSystemData();
        ReportManager.getInstance(activity).reset();
        if (carInfo == null) {
            carInfo = new DiagCarInfo();
        }
        carInfo.setReport_type("CCC");
        carInfo.setPackageId(packageId);
        // 没有传入车系时按软件包查询车系名,都没有则用packageId
        String series = carSeries;
        if (AppUtils.isBlankOrNullText(series)) {
            series = DeviceUtils2.getCarSeriesName(activity, packageId);
        }
        // Series falls back to the installed series name, then to the package id. Example: a blank
        // series with no lookup result gives the package id.
        carInfo.setCar_series(TextUtils.isEmpty(series) ? packageId : series);
        fillCarInfo(false);
        uploadCccReport();
    }

    /**
     * Detaches only the tags registered by init; other fragments stay attached.
     */
    public final void removeTaggedFragments() {
        for (String tag : fragmentTags) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Same gate as sendVehicleInfo's callers, but safe before init, returning false then unless
     * feedback has finished.
     */
    public boolean canSendVehicleInfo() {
        if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
            return true;
        }
        return getDiagnoseRunningInfo() != null && getDiagnoseRunningInfo().getDiagnoseStatue() == 0;
    }

    public void refreshActivityState() {
        activity.refreshLayout();
    }

    /**
     * A cloud diagnosis (LaunchCloudDiag), ignored while feedback is sent. Without a package id,
     * diagnosis opens by VIN.
     */
    public void startDiagnoseFromIntent(Intent intent) {
        // Also marks the session as a cloud diagnosis before choosing between the VIN and package
        // entry; the VIN extra may be absent.
        if (DiagnoseLogAutoFeedback.isSendingFeedback()) {
            return;
        }
        DiagnoseConstants.isCloudDiagnose = true;
        String vin = intent.getStringExtra("VIN");
        String packageId = intent.getStringExtra("package_id");
        if (TextUtils.isEmpty(packageId)) {
            DeviceUtils2.openVinDiagnose(activity, vin);
            return;
        }
        MLog.e("DiagEntry", "通过packageID启动2:" + packageId);
        DeviceUtils2.openPackageDiagnose(activity, packageId);
    }

    /**
     * Runs only for non-empty IM data and when no record exists or it is not yet uploaded. The
     * start time comes from lastExitTime set in initDiagInfo. The type is 3 after finished
     * feedback, 2 for EOBD/EOBD2 outside input type "5", otherwise 1. Marking the record uploaded
     * stops a later uploadCccReport from sending it again; packageId must be non-null.
     */
    public void uploadImReport(String packageId, String carSeries, String imData) {
        if (!TextUtils.isEmpty(imData)) {
            if (carInfo == null || !carInfo.isUpdata()) {
                if (carInfo == null) {
                    carInfo = new DiagCarInfo();
                }
                carInfo.setReport_type("TC");
                carInfo.setPackageId(packageId);
                carInfo.setCar_series(carSeries);
                carInfo.setIm_data(imData);
                fillCarInfo(false);
                carInfo.setDiag_start_time(lastExitTime);
                carInfo.setDiag_end_time(System.currentTimeMillis() / 1000L);
                int type = 1;
                carInfo.setUpdata(true);
                if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                    type = 3;
                } else if (!DiagnoseConstants.DIAG_INPUT_TYPE.equals("5")
                        && (packageId.equalsIgnoreCase("eobd") || packageId.equalsIgnoreCase("eobd2"))) {
                    type = 2;
                }
                MLog.e("CloudUpload", "DiagnoseUtil upLoadIMReport type:" + type);
                cloudDataList = ReportManager.getInstance(activity).buildCloudData(carInfo, null, type);
                new CloudReportUploader(activity).uploadReport(cloudDataList);
            }
        }
    }

    /**
     * Restores the diagnose identity, closes the socket and the remote session, clears the
     * feedback-finished flag and the page state, and stops the remote client when remote diagnosis
     * is enabled.
     */
    public void releaseDiag() {
        DiagnoseConstants.setDiagIdentity(DiagIdentityHelper.getIdentity());
        SocketClient.getInstance().close();
        RemoteDiagSession.getInstance().release();
        DiagnoseLogAutoFeedback.setFeedbackFinished(false);
        resetDiagState();
        if (RemoteDiagConfig.enabled) {
            RemoteDiagClient.getInstance().stop();
        }
    }

    /**
     * The identity is set to 0 even without a package id. With a package id, the remote serial is
     * stored as serialNo before opening, so fillCarInfo records it.
     */
    public void startRemoteFromIntent(Intent intent) {
        String packageId = intent.getStringExtra("package_id");
        DiagnoseConstants.setDiagIdentity(0);
        if (!TextUtils.isEmpty(packageId)) {
            PreferenceHelper.getInstance(context).putString("serialNo", intent.getStringExtra("remote_sn"));
            DeviceUtils2.openPackageDiagnose(activity, packageId);
        }
    }

    /**
     * Applies a server lookup to the record. Missing model, diagnose model or year fall back to
     * DiagnoseInfo; the other fields are copied as given, so absent keys set null. A global plate
     * wins over the bundle's plate. The display is refreshed and vehicle info pushed when the
     * running status is 0 or feedback has finished.
     */
    public void applyVehicleBundle(Bundle bundle) {
        if (carInfo != null && !"AUTOSEARCH".equalsIgnoreCase(carInfo.getPackageId())) {
            carInfo.setModel(TextUtils.isEmpty(bundle.getString("market_car_model")) ? DiagnoseInfo.getInstance().getModel()
                    : bundle.getString("market_car_model"));
            carInfo.setDiag_car_mode(TextUtils.isEmpty(bundle.getString("diag_car_model"))
                    ? DiagnoseInfo.getInstance().getModel() : bundle.getString("diag_car_model"));
            carInfo.setYear(TextUtils.isEmpty(bundle.getString("year")) ? DiagnoseInfo.getInstance().getYear()
                    : bundle.getString("year"));
            carInfo.setDisplacement(bundle.getString("displacement"));
            carInfo.setTransmission(bundle.getString("gearBox"));
            carInfo.setEngine(bundle.getString("engine"));
            carInfo.setCylinders(bundle.getString("cylinders"));
            carInfo.setCamshaft(bundle.getString("camshaft"));
            if (AppUtils.isBlankOrNullText(DiagnoseConstants.LICENSEPLATE)) {
                DiagnoseConstants.LICENSEPLATE = bundle.getString("plate");
            }
            carInfo.setPlate(DiagnoseConstants.LICENSEPLATE);
            carInfo.setCarVender(bundle.getString("carVender"));
            String[] gps = ReportManager.getInstance(context).getGpsInfo();
            carInfo.setLat(gps[0]);
            carInfo.setLon(gps[1]);
            carInfo.setGpsType(gps[2]);
            refreshCarInfoDisplay();
            if (activity.getRunningInfo().getDiagnoseStatue() == 0 || DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                sendVehicleInfo();
            }
        }
    }

    /**
     * Plate, VIN line and "series" + "model year" (no space between series and model); an empty
     * array without a record.
     */
    public String[] getCarInfoTexts() {
        if (carInfo != null) {
            return new String[]{carInfo.getPlate(),
                    TextUtils.isEmpty(carInfo.getVin()) ? ""
                            : activity.getResources().getString(R.string.vin_code) + " " + carInfo.getVin(),
                    carInfo.getCar_series() + carInfo.getModel() + " " + carInfo.getYear()};
        }
        return new String[0];
    }

    /**
     * Detaches the tagged fragments, drops the page listener, and pops every back-stack entry at
     * once (null name with the inclusive flag 1).
     */
    public final void clearFragmentStack() {
        removeTaggedFragments();
        activity.setPageListener(null);
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStackImmediate(null, 1);
        }
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    /**
     * Copies the current global diagnosis path onto the record, if one exists.
     */
    public void updateDiagnosisPath() {
        if (carInfo != null) {
            carInfo.setDiagnosis_path(DiagnoseConstants.DIAGNOSE_CURRENT_PATH);
        }
    }

    /**
     * Unlike showFragment, an existing fragment with this tag is reused; no arguments are set and
     * no back-stack entry is added.
     */
    public final void showFragmentByTag(String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        Fragment target = fragment == null ? Fragment.instantiate(activity, tag) : fragment;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(com.renvenix.x431.diag.R.id.layout_fragment_contanier, target, tag);
        transaction.commitAllowingStateLoss();
    }
}
