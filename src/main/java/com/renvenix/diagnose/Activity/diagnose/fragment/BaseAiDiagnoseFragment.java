/*
 * Base screen for automatic vehicle identification that turns an auto-search result into a
 * diagnosis launch. The diagnose engine drives it through the callback methods: setLoading and
 * dismissDialog arm or clear a timeout on the handler, and showError parses the search response
 * and calls updateStatus, which stores the VIN and package ids and calls decodeVin. The VIN lookup
 * callback fills the vehicle fields and calls updateCheckStatus, which settles one package id,
 * possibly through the car icon chooser, and reports progress to subclasses through the abstract
 * state hooks. startDiagnose then opens the vehicle info screen or enters diagnosis directly.
 * onActivityCreated registers this fragment with the host and DiagnoseManager, and onDestroyView
 * undoes that.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.renvenix.common.tools.model.AutoSearchSoftInfo;
import com.renvenix.common.tools.model.ResultFromAutoSearch;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.order.EvtaVoOrderService;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.VinSelectDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import app.diag.callback.ActivityResultHandler;
import app.diag.callback.DiagnoseCallback;
import app.diag.callback.DiagnoseView;
import app.diag.callback.KeyHandler;
import app.diag.callback.StateSaver;
import app.diag.callback.TimeSyncListener;

import app.diagnose.config.DeviceUtils2;
import app.carlist.CarIconManager;
import connection.ConnectionManager;
import app.util2.AppUtils;
import base.BaseFragment2;
import app.diagnose.ui.DiagnoseManager;
import calveno.dao.CloudVinManager;
import prefs.PreferenceHelper;
import router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能识别车辆的诊断基类
 */
public abstract class BaseAiDiagnoseFragment extends BaseFragment2 implements KeyHandler,
        DiagnoseCallback, ActivityResultHandler {

    /************************* 超时机制定义处 **********************************/
    private final int MSG_TIME_OUT = 0x2100;
    private final int MSG_DOWNLOAD_TIP = 0x2101;
    private final int MSG_START_DIAGNOSE = 0x2102;
    /**
     * Timeouts are in milliseconds; sendTimeOutMessage picks 30000 for the auto-search key and
     * 10000 for any other flag.
     */
    private final int DEFAULT_TIME_OUT = 10 * 1000; //默认诊断信息的超时
    private final int AUTO_SEARCH_TIME_OUT = 30 * 1000; //自动识别的超时
    /**
     * Sent as the message object of MSG_TIME_OUT; the handler compares the object's string form
     * with this key to tell an auto-search timeout from the others.
     */
    private final String AUTO_SEARCH_TIMEOUT_KEY = "AUTOSEARCH_TIME_OUT";

    /************************************* 成员变量与基础方法定义处 ***************************************/
    protected Activity activity;
    /**
     * Set in onAttach; the host activity must implement DiagnoseView or attaching throws.
     */
    protected DiagnoseView fragmentCallback = null;
    /**
     * Request code checked in onActivityResult; a VIN returned under it starts diagnosis by VIN.
     */
    private final int REQUEST_VIN_CODE = 0x1301;

    protected String cylinders;
    protected String camshaft;
    protected String displacement;
    /**
     * Parsed in showError; saveVinInfo reads its soft info list to fill in a missing model or
     * year.
     */
    protected ResultFromAutoSearch autoSearchResult;
    /**
     * Optional: stays null when the host is not a TimeSyncListener, and both uses check for null.
     */
    TimeSyncListener parentCallback = null;
    protected EvtaVoOrderService carOrderService;
    /**
     * 诊断VIN号
     */
    protected String vin = "";
    /**
     * 车辆序列号
     */
    protected String serialNo = "";
    /**
     * 车牌号
     */
    protected String plate = "";
    /**
     * 车辆品牌
     */
    protected String carBrand = "";
    /**
     * 车辆型号
     */
    protected String model = "";
    /**
     * 车辆年款
     */
    protected String year = "";
    /**
     * 软件包ID
     */
    protected String softPackageId = "";
    /**
     * 发动机
     */
    protected String engine = "";
    /**
     * Holds the plate argument last passed to updateStatus; showError and the timeout path both
     * pass an empty string.
     */
    protected String corrected = "";

    /**
     * True between setLoading(true) and setLoading(false); while it is true the back key shows the
     * exit dialog instead of leaving.
     */
    protected boolean autoSearching = false;
    protected boolean softChecked = false;
    protected boolean carIconsPending = false;
    protected boolean vinSearched = false;
    protected boolean dataLoaded = false;
    protected boolean diagnoseStarted = false;
    /**
     * 进入方式
     */
    protected String inputType = "8";
    private boolean paused = false;
    //智能识别到的VIN 力洋查询后是否返回多个结果
    protected boolean hasVehicleList = false;
    /**
     * Shared by the download tip dialog and the exit dialog; restartDelayed and onDestroyView
     * dismiss it.
     */
    private MessageDialog messageDialog;
    /**
     * Set when the plate came from the fragment arguments; decodeVin then blanks the corrected
     * value of a multi-vehicle result.
     */
    protected boolean plateFromArgs = false;
    /**
     * Set when the plate came from the value cached in DiagnoseManager; startDiagnose then shows
     * the vehicle info screen even in quick mode, unless scan mode is 9 or 10 or simple mode is
     * on.
     */
    public boolean plateFromCache = false;

    /**
     * Created on the looper of the thread that builds the fragment; messages that arrive once the
     * fragment is no longer added are dropped by the isAdded check.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            switch (msg.what) {
                case MSG_TIME_OUT: {
                    String data = msg.obj.toString();
                    MLog.e("XEE", "超时类型:" + data);
                    // Only an auto-search timeout is acted on, and not when diagnosis was started
                    // from a car icon; the search is then treated as finished with the current VIN
                    // and no package id.
                    if (AUTO_SEARCH_TIMEOUT_KEY.equals(data)) {
                        if (!DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.AI_DIAG_FROM_CAR_ICON)) {
                            if (DiagnoseLogAutoFeedback.isSendingFeedback()) {
                                hostActivity.finish();
                            }
                            // Reuses updateStatus with the current VIN and an empty package id: a
                            // blank VIN marks the VIN step failed, otherwise the VIN is looked up
                            // again.
                            updateStatus(vin, "", "");
                        }
                    }
                    break;
                }
                case MSG_DOWNLOAD_TIP: {
                    // The tip dialog is not cancelable; its confirm button ends the VIN step as
                    // failed.
                    showMessageDialog(getString(R.string.soft_download_tip, softPackageId), false);
                    break;
                }
                case MSG_START_DIAGNOSE: {
                    restartDelayed();
                    break;
                }
            }
        }
    };

    public BaseAiDiagnoseFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must implement DiagnoseView; otherwise attaching fails with a
        // ClassCastException that names the activity.
        try {
            fragmentCallback = (DiagnoseView) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentCallback.OnMenuOnClickListener");
        }
        // TimeSyncListener is optional: a failed cast is only logged, leaving parentCallback null.
        try {
            parentCallback = (TimeSyncListener) activity;
            if (parentCallback != null) {
                parentCallback.setActivityResultHandler(this);
            }
        } catch (Exception e) {
            MLog.e("XEE", "BaseDiagnoseFragment infaceFragmentParent Error:" + e.toString());
        }
        // The input_type argument, when present, replaces the default entry type that
        // openDiagnoseEntry passes on.
        if (getArguments() != null && getArguments().getString("input_type") != null) {
            inputType = getArguments().getString("input_type");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the subclass view so it matches the new configuration.
        this.initView();
    }

    protected abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order service is looked up by route path through Router, and the cast expects that
        // route to resolve to an EvtaVoOrderService.
        carOrderService = (EvtaVoOrderService) Router.getInstance().build("/app/EvtaVoOrderServiceImpl").navigation();
    }

    @Override
    public void showDialog(String title, String message, String button, boolean reset) {
        if (reset) {
            setSoftReady(true);
        } else {
            setSoftReady(false);
            handler.removeMessages(MSG_TIME_OUT);
            onVinStepFinished(true);
        }
    }

    protected abstract void refreshDiagnoseUi();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiagnoseManager.getInstance().setAutoDiagnose(false);
        if (carIconDialog != null) {
            carIconDialog.dismiss();
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        if (fragmentCallback != null) {
            fragmentCallback.setKeyHandler(null);
            fragmentCallback.setDiagnoseCallback(null);
        }
        if (parentCallback != null) {
            parentCallback.setActivityResultHandler(null);
        }
        DiagnoseManager.getInstance().setScanMode(0);
        DiagnoseManager.getInstance().setVinReady(false);

    }

    @Override
    public void setLoading(boolean show) {
        if (autoSearching && show) {
            return;
        }
        if (show) {
            autoSearching = true;
        } else {
            autoSearching = false;
            handler.removeMessages(MSG_TIME_OUT);
            onVinStepFinished(true);
        }

        setAutoSearching(autoSearching);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DiagnoseManager.getInstance().setVinReady(true);
        DiagnoseManager.getInstance().setAutoDiagnose(true);
        fragmentCallback.setKeyHandler(this);
        fragmentCallback.setDiagnoseCallback(this);
        setTitleRes(R.string.intelligent_identification_vehicles);
        setRightMenuIcon(com.renvenix.x431.diag.R.drawable.select_right_top_btn_home);
        setBottomMenuVisible(false);
        DiagnoseManager.getInstance().clearDiagInfo();
        Bundle args = getFragmentArgs();
        // Plate source order: the fragment argument first, then the plate cached in
        // DiagnoseManager, which is cleared after reading so it applies to one entry only. Each
        // source sets its own flag, which decodeVin and startDiagnose read later.
        if (args != null && args.containsKey("license_plate")) {
            DiagnoseConstants.LICENSEPLATE = args.getString("license_plate");
            MLog.e("XEE", "车牌:" + DiagnoseConstants.LICENSEPLATE);
            plateFromArgs = true;
        } else if (!AppUtils.isBlankOrNullText(DiagnoseManager.getInstance().getLicensePlate())) {
            DiagnoseConstants.LICENSEPLATE = DiagnoseManager.getInstance().getLicensePlate();
            //重置
            DiagnoseManager.getInstance().setLicensePlate("");
            MLog.e("XEE", "进入智能诊断 车牌是:" + DiagnoseConstants.LICENSEPLATE);
            plateFromCache = true;
        }
        // DiagnoseFragment2 does not open the diagnose entry here.
        if (!(this instanceof DiagnoseFragment2)) {
            this.openDiagnoseEntry();
        }
        MLog.e("XEE", "进入方式:" + inputType);
        // initView runs last so the subclass sees the plate flags and input type already set.
        initView();
    }

    /**
     * Called with false when updateStatus gets a blank VIN, and with true when a VIN is present or
     * one comes back from the VIN screen.
     */
    protected abstract void setVinState(boolean success);

    /**
     * true after loading ends or on the non-reset dialog path; false when the user exits, confirms
     * the tip dialog, or entering diagnosis is refused.
     */
    protected abstract void onVinStepFinished(boolean finish);

    /**
     * true once a single package id is settled; false when the lookup yields no package id or the
     * dialog path runs without reset.
     */
    protected abstract void setSoftReady(boolean success);

    protected abstract void setAutoSearching(boolean state);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (DiagnoseLogAutoFeedback.isSendingFeedback() || autoSearching) {
                showExitDialog();
            } else {
                ConnectionManager.getInstance().disconnect();
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onBack() {

    }

    @Override
    public void showError(String response) {
        // The response is parsed as an auto-search result; its VIN goes to the shared VIN_CODE,
        // and its soft ids, possibly comma-separated, go on to updateStatus.
        autoSearchResult = AppUtils.parseAutoSearchResult(response);
        DiagnoseConstants.VIN_CODE = autoSearchResult.getVin();
        updateStatus(autoSearchResult.getVin(), "", autoSearchResult.getSoftIds());
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public void updateStatus(String vinCode, String plate, String softPackageId) {
        MLog.e("mlee", "getVinByAutoSearch vin:" + vinCode + " softid:" + softPackageId);
        handler.removeMessages(MSG_TIME_OUT);
        this.vin = vinCode;
        this.softPackageId = softPackageId;
        corrected = plate;
        if (AppUtils.isBlankOrNullText(vin)) {
            setVinState(false);
        } else {
            setVinState(true);
            decodeVin();
        }
    }

    private void resolveSoftPackage() {
        // A comma means several candidate packages, e.g. "AB,CD": the chooser either picks the
        // only installed one or asks the user; a single id is ready at once.
        if (!AppUtils.isBlankOrNullText(softPackageId) && softPackageId.contains(",")) {
            showCarIconChooser(softPackageId.split(","), new VinSelectDialog.OnCarSelectListener() {

                @Override
                public void onCarSelected(CarIcon carIcon) {
                    if (carIconDialog != null)
                        carIconDialog.dismiss();
                    // The user's pick replaces the comma-separated list with one package id.
                    softPackageId = carIcon.getSoftPackageId();
                    setSoftReady(true);
                }
            });
        } else {
            setSoftReady(true);
        }
    }

    private void updateCheckStatus() {
        // Returns when the fragment is no longer added, since the lookup callback may run after it
        // was removed.
        if (!isAdded()) {
            return;
        }
        // Auto-diagnose is switched off once the lookup has produced a result.
        DiagnoseManager.getInstance().setAutoDiagnose(false);
        // With no package id the software is marked not ready; the delayed startDiagnose then
        // stops at its blank-package guard, so this path only dismisses the message dialog.
        if (AppUtils.isBlankOrNullText(softPackageId)) {
            MLog.e("jsmith", "BaseAIDiagnoseFragment  updataCheckStatus == flase >>>>>>>>>>>>>>> ");
            setSoftReady(false);
            restartDelayed();
            return;
        }
        // The id is passed through DiagnoseManager.resolveSoftPackage first, and its result may
        // still be a comma-separated list.
        softPackageId = DiagnoseManager.getInstance().resolveSoftPackage(context, softPackageId);
        resolveSoftPackage();
    }

    /**
     * 通过力洋接口，解析VIN所对应的品牌、型号、年款等信息
     */
    protected void decodeVin() {
        // updateCheckStatus is called from both onStart and onSaveState, so the package check can
        // run before the bundle fields are read and again after.
        DiagnoseManager.getInstance().queryVinInfo(context, vin, new StateSaver() {
            @Override
            public void onStart() {
                updateCheckStatus();
            }

            @Override
            public void onSaveState(Bundle outState) {
                // A vehicles_list key means the VIN matched several vehicles. With plate
                // auto-detect enabled, a plate from the arguments blanks corrected in the bundle,
                // while any other plate source clears the flag when the list has exactly one
                // entry. The bundle is kept in DiagnoseManager only when the flag is still set.
                if (outState.containsKey("vehicles_list")) {
                    hasVehicleList = true;
                    MLog.e("XEE", "智能识别到的VIN力洋查询后也返回多个结果，进入车型选择界面");
                    if (PreferenceHelper.getInstance(context).getBoolean("is_enable_license_plate_auto_detect", false)) {
                        if (plateFromArgs) {
                            outState.putString("corrected", "");
                        } else {
                            if (outState.getParcelableArrayList("vehicles_list").size() == 1) {
                                hasVehicleList = false;
                            }
                        }
                    }
                    if (hasVehicleList) {
                        DiagnoseManager.getInstance().setExtraBundle(outState);
                    }
                }
                // Every field, plate included, is overwritten from the bundle, so a key missing
                // from it leaves that field null.
                softPackageId = outState.getString("autoCode");
                model = outState.getString("market_car_model");
                carBrand = outState.getString("carBrand");
                year = outState.getString("year");
                plate = outState.getString("plate");
                engine = outState.getString("engine");
                cylinders = outState.getString("cylinders");
                camshaft = outState.getString("camshaft");
                displacement = outState.getString("displacement");
                MLog.e("jsmith", "BaseAIDiagnoseFragment  decodeVin完成 >>>>>>>>>>>>>>> m_PackageID == " + softPackageId + " m_Brand == " + carBrand + " m_Model == " + model + " m_Year == " + year);
                updateCheckStatus();
            }
        });
    }

    /**
     * Example: sendTimeOutMessage(AUTO_SEARCH_TIMEOUT_KEY) posts MSG_TIME_OUT after 30000 ms,
     * while any other flag gets 10000 ms. Earlier timeouts stay queued until some path calls
     * removeMessages.
     */
    protected void sendTimeOutMessage(String timeFlag) {
        Message message = new Message();
        message.what = MSG_TIME_OUT;
        message.obj = timeFlag;
        int time = DEFAULT_TIME_OUT;
        if (AUTO_SEARCH_TIMEOUT_KEY.equals(timeFlag)) {
            time = AUTO_SEARCH_TIME_OUT;
        }
        handler.sendMessageDelayed(message, time);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * 进入诊断各种属性
     */
    protected void openDiagnoseEntry() {
        // inputType is either the default or the input_type argument read in onAttach.
        DeviceUtils2.setDiagnoseEntry(activity, inputType);
    }

    /**
     * With a VIN present, diagnosis restarts after a delay; otherwise diagnosis is entered with an
     * empty VIN and the current package id, and a refusal ends the VIN step as failed.
     */
    private void checkVinState() {
        if (!AppUtils.isBlankOrNullText(vin)) {
            restartDelayed();
            return;
        }
        if (!DeviceUtils2.enterDiagnose(getActivity(), "", softPackageId)) {
            handler.removeMessages(MSG_TIME_OUT);
            this.onVinStepFinished(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The VIN field is replaced only on RESULT_OK with extras; on cancel, a VIN already held
        // still starts diagnosis below.
        if (REQUEST_VIN_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle args = data.getExtras();
                if (args != null) {
                    vin = args.getString("result");
                }
            }
            if (!AppUtils.isBlankOrNullText(vin)) {
                // A non-blank VIN is added to the saved vin_list, published to VIN_CODE and used
                // to start diagnosis by VIN.
                DeviceUtils2.saveToList(context, vin, "vin_list");
                setVinState(true);
                DiagnoseConstants.VIN_CODE = vin;
                DeviceUtils2.diagnoseByVin(getActivity(), vin);
            }
        }
    }

    /**
     * Dismisses the message dialog, then starts diagnosis 500 ms later through a new Handler on
     * the calling thread's looper.
     */
    private void restartDelayed() {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startDiagnose();
            }
        }, 500);
    }

    private void startDiagnose() {
        // Both a VIN and a package id are required; if either is blank, nothing happens.
        if (AppUtils.isBlankOrNullText(softPackageId) || AppUtils.isBlankOrNullText(vin)) {
            return;
        }
        // Runs before branching so both paths see the model and year filled in from the
        // auto-search data.
        saveVinInfo();
        // The vehicle info screen is shown when quick mode is off or the plate came from the
        // cache, and scan mode is neither 9 nor 10 and simple mode is off. Example: quick mode on
        // with a plate from the arguments skips the screen and enters diagnosis directly in mode
        // 9.
        if ((!DeviceUtils2.isQuickMode(context) || plateFromCache) && (DiagnoseManager.getInstance().getScanMode() != 9 && DiagnoseManager.getInstance().getScanMode() != 10 && !DeviceUtils2.isSimpleMode(context))) {
            Bundle bundle = new Bundle();
            bundle.putString("vin", vin);
            bundle.putString("plate", plate);
            bundle.putString("carBrand", carBrand);
            bundle.putString("market_car_model", model);
            bundle.putString("year", year);
            bundle.putString("engine", engine);
            bundle.putString("displacement", displacement);
            bundle.putString("cylinders", cylinders);
            bundle.putString("camshaft", camshaft);
            bundle.putString("autoCode", softPackageId);
            replaceFragmentWithArgs(VehicleInfoFragment.class.getName(), bundle);
        } else {
            // The direct path resets scan mode to 0 and records VehicleInfoFragment as current
            // before entering diagnosis in mode 9; a refusal ends the VIN step as failed.
            DiagnoseManager.getInstance().setScanMode(0);
            DiagnoseManager.getInstance().setCurrentFragment(VehicleInfoFragment.class.getName());
            if (!DeviceUtils2.enterDiagnoseWithMode(getActivity(), "", softPackageId, 9)) {
                this.onVinStepFinished(false);
            }
        }
    }

    @Override
    public void dismissDialog() {
        sendTimeOutMessage(AUTO_SEARCH_TIMEOUT_KEY);
    }

    protected boolean exitAutoSerach = false;

    private void showMessageDialog(String message, boolean isFinish) {
        // Dismisses and drops any earlier message dialog before the new one is created.
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }

        messageDialog = new MessageDialog(getActivity(), getString(R.string.dialog_title_default),
                message, true);
        messageDialog.setAlphaOnClickListener(R.string.btn_confirm, false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                handler.removeMessages(MSG_TIME_OUT);
                onVinStepFinished(false);
            }
        });
        // isFinish is passed on as the dialog's cancelable flag.
        messageDialog.setCancelable(isFinish);
        messageDialog.show();

    }

    private void showExitDialog() {
        // No just closes the dialog; yes finishes the host, cancels the timeout and reports the
        // VIN step as failed.
        messageDialog = new MessageDialog(getActivity(), R.string.dialog_diagnose_exit);
        messageDialog.setButtonBackground(2);
        messageDialog.setBetaOnClickListener(R.string.no, false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.setAlphaOnClickListener(R.string.yes, true,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hostActivity.finish();
                        handler.removeMessages(MSG_TIME_OUT);
                        onVinStepFinished(false);
                        messageDialog.dismiss();
                    }
                });
        messageDialog.show();
    }

    private void saveVinInfo() {
        // Uses only the first auto-search entry whose soft id matches the package id, ignoring
        // case. Model and year are filled only where they are blank, and the VIN record is saved
        // only if at least one was filled and a VIN exists. Example: model blank and year set, so
        // the model comes from the entry and the record is saved.
        if (autoSearchResult != null && autoSearchResult.getAutoSearchSoftInfoArrayList().size() > 0) {
            ArrayList<AutoSearchSoftInfo> autoSearchSoftInfoArrayList = autoSearchResult.getAutoSearchSoftInfoArrayList();
            boolean find = false;
            for (AutoSearchSoftInfo info : autoSearchSoftInfoArrayList) {
                if (info.getSoftID().equalsIgnoreCase(softPackageId)) {
                    //存储的数据模糊版不完整，需要更新一下数据库里的数据
                    if (AppUtils.isBlankOrNullText(model)) {
                        model = info.getModel();
                        find = true;
                    }
                    if (AppUtils.isBlankOrNullText(year)) {
                        year = info.getYear();
                        find = true;
                    }
                    break;
                }
            }
            if (find && !AppUtils.isBlankOrNullText(vin)) {
                CloudVINInfo vinInfo = new CloudVINInfo();
                vinInfo.setVin(vin);
                vinInfo.setPlate(plate);
                vinInfo.setPackage_id(softPackageId);
                vinInfo.setModel(model);
                vinInfo.setYear(year);
                vinInfo.setCar_brand(carBrand);
                vinInfo.setEngine(engine);
                vinInfo.setCylinders(cylinders);
                vinInfo.setCamshaft(camshaft);
                vinInfo.setDisplacement(displacement);
                MLog.e("XEE", "力洋没有返回车型或年款 但是AutoSearch返回了，更新一下VIN数据库：" + vin + " " + softPackageId + " " + plate + " " + carBrand + " " + model + " " + year);
                CloudVinManager.getInstance(context).saveCloudVin(vinInfo);
            }
        }
    }

    /********************** 车辆图标处理 ***********************************************************/
    private VinSelectDialog carIconDialog = null;

    /**
     * 展示单个软件匹配到的车的图标，为支持一个软件匹配到多款车的图标展示。
     * 如未按固定的图标展示车图标请继承该实例
     *
     * @param multiSelectId 图片ID列表
     */
    protected void showCarIconChooser(String[] multiSelectId, VinSelectDialog.OnCarSelectListener listener) {
        // Each non-blank id is upper-cased and kept only if the car icons for the stored serialNo
        // contain it. One match is chosen without asking; several open a non-cancelable dialog
        // that reports to the listener; no match makes no setSoftReady call. Example: "ab,cd" with
        // only AB installed selects AB.
        if (multiSelectId != null) {
            List<CarIcon> carIconList = new ArrayList<CarIcon>();
            List<CarIcon> iconList = CarIconManager.getInstance(activity).getCarIcons(PreferenceHelper.getInstance(context).getString("serialNo", ""));
            for (String carLogoId : multiSelectId) {
                if (!AppUtils.isBlankOrNullText(carLogoId)) {
                    carLogoId = carLogoId.toUpperCase();
                    if (CarIconManager.getInstance(activity).containsIcon(iconList,carLogoId)) {
                        carIconList.add(CarIconManager.getInstance(context).getCarIconBySoftPackageId(carLogoId));
                    }
                }
            }
            if (carIconList.size() == 1) {
                softPackageId = carIconList.get(0).getSoftPackageId();
                setSoftReady(true);
            } else if (carIconList.size() > 1) {
                if (carIconDialog != null) {
                    carIconDialog.dismiss();
                }
                carIconDialog = new VinSelectDialog(context, carIconList, listener);
                carIconDialog.setCancelable(false);
                carIconDialog.show();
            }
        }
    }
}
