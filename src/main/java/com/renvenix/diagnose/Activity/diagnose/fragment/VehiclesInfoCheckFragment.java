/*
 * Shows a one-page ViewPager screen where the user checks a vehicle's VIN, plate, brand, model and
 * year before starting diagnosis or opening repair records. onActivityCreated registers the
 * fragment with the activity as its result and key handler, then builds the page in initView.
 * initData fills the fields from the manager's extra bundle, or from a saved vehicle bundle with
 * the same VIN, and builds the brand, model and year choice lists from the candidate vehicle list.
 * Choosing a brand rebuilds the model list, and choosing a model copies that entry's engine,
 * gearbox and diagnostic details. The diagnose and repair-record buttons store the current
 * selection through saveVehicleInfo before leaving. checkDownloadState warns when the package is
 * not downloaded, or asks the user to pick one when packageId holds several.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvenix.diagnose.module.cloud.model.AutoCodeBean;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnose.widget.dialog.SpinnerDialog;
import com.renvenix.diagnose.widget.dialog.VinSelectDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import app.carlist.CarIconManager;
import app.diag.callback.ActivityResultHandler;
import app.diag.callback.DiagnoseView;
import app.diag.callback.KeyHandler;
import app.diag.callback.TimeSyncListener;
import app.diag.report.PlatePicUploadTask;
import app.diag.report.VinVehicleQuery;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.ui.DiagnoseManager;
import app.dialog.DrawerController;
import base.BaseFragment2;
import app.util2.AppUtils;
import calveno.dao.CloudVinManager;
import diagnose.adapter.ViewPagerAdapter;
import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives activity results and key events only while registered in onActivityCreated;
 * releaseCallbacks removes both registrations.
 */
public class VehiclesInfoCheckFragment extends BaseFragment2 implements View.OnClickListener,
        ActivityResultHandler, KeyHandler {
    public TextView titleView;
    public ImageView correctIcon, cameraButton;

    public TextView vinInfoText, plateText, vinCheckText;
    public TextView yearText, brandText, modelText;
    public Button confirmButton, vinCheckButton;
    public TextView correctedText;

    public LinearLayout platePanel;
    public LinearLayout checkInfoView, diagButtonsView;

    public RelativeLayout quickDiagnoseButton, diagnoseButton, repairRecordButton;
    public SpinnerDialog spinnerPopup;
    public TextView hintView;

    public View vehiclesListLayout;
    public ViewPagerAdapter pagerAdapter;
    public ArrayList<AutoCodeBean> vehiclesList;
    public Bundle initBundle;

    /**
     * Message codes read by messageHandler; each one shows an alert that names packageId.
     */
    public final int MSG_DOWNLOAD_TIP = 0x2101;
    public final int MSG_DOWNLOAD_OK = 0x2102;
    /**
     * packageId may hold several comma-separated package ids; checkDownloadState narrows it to the
     * single id the user picks.
     */
    public String vin = "", packageId, m_CarVender;
    /**
     * These start as "" so that fillFromBundle's blank checks fill them on first load; once a
     * field has a value, later fillFromBundle calls leave it unchanged.
     */
    public String plate = "", brand = "", model = "", year = "",
            displacement = "", gearBox = "", diagCarModel = "";
    public ViewPager viewPager = null;
    /**
     * Distinct values taken from vehiclesList; modelList holds only the models of the current
     * brand, while brandList and yearList cover every entry.
     */
    public ArrayList<String> brandList = new ArrayList<>();
    public ArrayList<String> modelList = new ArrayList<>();
    public ArrayList<String> yearList = new ArrayList<>();
    public TimeSyncListener activityCallback = null;
    /**
     * Passed to the scanner activity and matched again in onActivityResult.
     */
    public final int REQUEST_SCAN_PLATE = 0x1302;
    /**
     * When true and a saved selection matches the VIN, initData skips the check panel and shows
     * the diagnose buttons directly.
     */
    public boolean plateAutoDetect = false;
    /**
     * Set by the confirm button and read by initData, so a rebuild after confirmation
     * (onConfigurationChanged) keeps the diagnose buttons showing.
     */
    public boolean vinConfirmed = false;
    public DiagnoseView fragmentParent = null;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout holds only the pager; the actual content page is added later by
        // initView.
        View viewMain = inflater.inflate(com.renvenix.x431.diag.R.layout.layout_viewpager, container, false);
        viewPager = viewMain.findViewById(com.renvenix.x431.diag.R.id.pager);
        return viewMain;
    }

    @Override
    public void onBack() {
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // If the activity does not implement TimeSyncListener, the cast throws and the catch
            // below swallows it, so the DiagnoseView registration is skipped as well and the
            // fragment runs without result or key routing.
            activityCallback = (TimeSyncListener) getActivity();
            if (activityCallback != null) {
                activityCallback.setActivityResultHandler(this);
            }

            fragmentParent = (DiagnoseView) getActivity();
            if (fragmentParent != null) {
                fragmentParent.setKeyHandler(this);
            }
        } catch (Exception e) {
            MLog.e("XEE", "infaceFragmentParent Error:" + e.toString());

        }
        // The flag defaults to false when the preference was never saved.
        plateAutoDetect = PreferenceHelper.getInstance(context).getBoolean(
                "is_enable_license_plate_auto_detect", false);

        setRightMenuIcon(com.renvenix.x431.diag.R.drawable.select_right_top_btn_home);
        setTitleRes(R.string.Historical_records_title_txt);
        setBottomMenuVisible(false);
        DiagnoseManager.getInstance().hideFragment(getActivity(), CloudReportHistoryFragment.class.getName());
        // initView needs viewPager, which onCreateContentView has already set by the time this
        // callback runs.
        initView();
        // Paired with setVinReady(false) in onDestroyView.
        DiagnoseManager.getInstance().setVinReady(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DrawerController.getInstance().initDrawer(getActivity(), false);
    }

    private void initView() {
        // Inflated without a parent and then added as the pager's only page; a later call (after a
        // configuration change) builds a fresh page and adapter.
        vehiclesListLayout = getActivity().getLayoutInflater().inflate(com.renvenix.x431.diag.R.layout.fragment_vehicles_list_info, null);
        correctIcon = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.image_correct_icon);
        // VIN右侧的拍照按钮
        cameraButton = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.btn_camera);
        cameraButton.setOnClickListener(this);
        vinInfoText = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.tv_vin_info);
        vinCheckText = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.tv_vin_info_for_check); // VIN码
        plateText = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.tv_plate_info);
        yearText = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.tv_spinner_year);
        brandText = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.tv_spinner_brand);
        modelText = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.tv_spinner_model);
        confirmButton = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.btn_vin_confirm);
        vinCheckButton = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.btn_vin_check);
        correctedText = vehiclesListLayout
                .findViewById(com.renvenix.x431.diag.R.id.tv_correted);
        confirmButton.setOnClickListener(this);

        StateListDrawable sl = DeviceUtils2
                .getButtonSelector(context);
        // Applies the device-specific selector as the check button's background.
        vinCheckButton.setBackgroundDrawable(sl);
        vinCheckButton.setOnClickListener(this);
        brandText.setOnClickListener(this);
        modelText.setOnClickListener(this);
        yearText.setOnClickListener(this);

        platePanel = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.view_plate);
        checkInfoView = vehiclesListLayout
                .findViewById(com.renvenix.x431.diag.R.id.view_check_vin_info_and_btns);
        diagButtonsView = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.view_diag_btns);

        quickDiagnoseButton = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.btn_quick_diagnose);
        quickDiagnoseButton.setOnClickListener(this);
        diagnoseButton = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.btn_diagnose);
        diagnoseButton.setOnClickListener(this);
        repairRecordButton = vehiclesListLayout.findViewById(com.renvenix.x431.diag.R.id.btn_repair_record);
        repairRecordButton.setOnClickListener(this);

        ArrayList<View> listViews = new ArrayList<>();
        listViews.add(vehiclesListLayout);
        pagerAdapter = new ViewPagerAdapter(listViews);
        viewPager.setAdapter(pagerAdapter);

        // This only ever makes the plate panel visible; nothing here hides it.
        if (DeviceUtils2.isLicensePlateEnabled()) {
            platePanel.setVisibility(View.VISIBLE);
        }

        initData();
    }

    private void initData() {
        // When no extra bundle exists, the block below is skipped and only the existing vin and
        // plate values are shown.
        initBundle = DiagnoseManager.getInstance().getExtraBundle();
        if (null != initBundle) {
            // Only the presence of these keys matters, not their values; "corrected" wins if both
            // are present.
            if (initBundle.containsKey("corrected")) {
                MLog.e("XEE", "VIN 矫正之后进来的 ");
                diagButtonsView.setVisibility(View.VISIBLE);
                correctIcon.setVisibility(View.VISIBLE);
                correctedText.setVisibility(View.VISIBLE);
                checkInfoView.setVisibility(View.GONE);
            } else if (initBundle.containsKey("isScanPlateIN")) {
                MLog.e("XEE", "扫描车牌直接进入的 ");
                // A plate-scan entry clears the manager's stored plate, and the camera button is
                // hidden.
                DiagnoseManager.getInstance().setLicensePlate("");
                diagButtonsView.setVisibility(View.GONE);
                cameraButton.setVisibility(View.INVISIBLE);
                checkInfoView.setVisibility(View.VISIBLE);
            }

            // Runs after both branches above, so a confirmed VIN always shows the diagnose buttons
            // whichever entry path was taken.
            if (vinConfirmed) {
                checkInfoView.setVisibility(View.GONE);
                correctIcon.setVisibility(View.VISIBLE);
                diagButtonsView.setVisibility(View.VISIBLE);
            }

            vin = initBundle.getString("vin");
            Bundle vehicleBundle = DiagnoseManager.getInstance().getVehicleBundle();
            if (vehicleBundle != null) {
                // A saved selection is reused only for the same VIN, compared ignoring case; a
                // saved bundle for another VIN falls back to the extra bundle. Because
                // fillFromBundle fills only blank fields, values already set before a rebuild are
                // kept.
                if (vehicleBundle.getString("vin").equalsIgnoreCase(vin)) {
                    MLog.e("XEE", "用户已经做过选择了，直接显示用户上一次的选择 VIN:" + vehicleBundle.getString("vin"));
                    fillFromBundle(vehicleBundle);
                    if (plateAutoDetect) {
                        checkInfoView.setVisibility(View.GONE);
                        diagButtonsView.setVisibility(View.VISIBLE);
                    }
                } else {
                    fillFromBundle(initBundle);
                }
            } else {
                fillFromBundle(initBundle);
            }
            brandText.setText(brand);
            modelText.setText(model);
            yearText.setText(year);
            vinInfoText.setText(vin);
            vinCheckText.setText(vin);
            plateText.setText(plate);

            // Example: entries (A, X, 2010), (A, Y, 2011) and (B, Z, 2010) with brand "A" give
            // brands [A, B], models [X, Y] and years [2010, 2011]. The lists are not cleared
            // first, and the contains checks stop a rebuild from adding duplicates.
            vehiclesList = initBundle.getParcelableArrayList("vehicles_list");
            MLog.e("XEE", " VehiclesInfoCheckFragment initData:" + packageId + " size:" + vehiclesList.size() + " m_CarVender" + m_CarVender);
            for (AutoCodeBean autoCodeBean : vehiclesList) {
                if (!brandList.contains(autoCodeBean.getCarBrand())) {
                    brandList.add(autoCodeBean.getCarBrand());
                }
                if (!modelList.contains(autoCodeBean.getCarModel())) {
                    if (brand.equalsIgnoreCase(autoCodeBean.getCarBrand())) {
                        modelList.add(autoCodeBean.getCarModel());
                    }
                }
                if (!yearList.contains(autoCodeBean.getYear())) {
                    yearList.add(autoCodeBean.getYear());
                }
            }
            // With fewer than two choices, the dropdown drawable and click listener are removed,
            // so the field turns into plain text. For example, a single brand opens no spinner.
            if (brandList.size() < 2) {
                brandText.setCompoundDrawables(null, null, null, null);
                brandText.setOnClickListener(null);
            }
            if (modelList.size() < 2) {
                modelText.setCompoundDrawables(null, null, null, null);
                modelText.setOnClickListener(null);
            }
            if (yearList.size() < 2) {
                yearText.setCompoundDrawables(null, null, null, null);
                yearText.setOnClickListener(null);
            }

        }
        // Publishes the VIN through the shared constant for other diagnose code.
        DiagnoseConstants.VIN_CODE = vin;
        vinInfoText.setText(vin);
        vinCheckText.setText(vin);
        plateText.setText(plate);

        DiagnoseManager.getInstance().setCurrentFragment(
                VehicleInfoFragment.class.getName());

        // Runs on every initData, so the download warning can appear again after a rebuild.
        checkDownloadState();
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();

        // Confirming hides the check panel, marks vinConfirmed and checks the download state
        // again.
        if (id == com.renvenix.x431.diag.R.id.btn_vin_confirm) {
            checkInfoView.setVisibility(View.GONE);
            diagButtonsView.setVisibility(View.VISIBLE);
            correctIcon.setVisibility(View.VISIBLE);
            vinConfirmed = true;
            checkDownloadState();
        } else if (id == com.renvenix.x431.diag.R.id.btn_vin_check) {
            DiagnoseManager.getInstance().setCurrentFragment(
                    DiagnoseFragment2.class.getName());
            Bundle data = new Bundle();
            // Passes the current plate on to DiagnoseFragment2.
            data.putString("license_plate", plate);
            replaceFragmentWithArgs(DiagnoseFragment2.class.getName(), data);
        } else if (id == com.renvenix.x431.diag.R.id.tv_spinner_brand) {
            // A new popup is created on each tap and kept in spinnerPopup so that
            // onConfigurationChanged can dismiss it.
            spinnerPopup = new SpinnerDialog(context);
            spinnerPopup.setPopupWidth(brandText.getWidth());
            spinnerPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    try {
                        // Negative positions, such as an invalid row, are ignored.
                        if (-1 >= position) {
                            return;
                        }
                        // Picking the brand that is already selected does nothing, which keeps the
                        // current model choice.
                        if (brand.equalsIgnoreCase(brandList.get(position))) {
                            return;
                        }
                        brand = brandList.get(position);
                        brandText.setText(brand);
                        // Rebuilds the model list for the new brand and selects its first model.
                        refreshModelList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            spinnerPopup.showList(brandText, brandList, 0);
        } else if (id == com.renvenix.x431.diag.R.id.tv_spinner_model) {
            spinnerPopup = new SpinnerDialog(context);
            spinnerPopup.setPopupWidth(modelText.getWidth());
            spinnerPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    try {
                        if (-1 >= position) {
                            return;
                        }
                        // A new model refreshes displacement, gearbox and diagnostic model; year
                        // is left as it is.
                        model = modelList.get(position);
                        modelText.setText(model);
                        refreshVehicleDetailsFromList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            spinnerPopup.showList(modelText, modelList, 0);
        } else if (id == com.renvenix.x431.diag.R.id.tv_spinner_year) {
            spinnerPopup = new SpinnerDialog(context);
            spinnerPopup.setPopupWidth(yearText.getWidth());

            spinnerPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    try {
                        if (-1 >= position) {
                            return;
                        }
                        // Year is changed on its own and does not affect any other field.
                        year = yearList.get(position);
                        yearText.setText(year);
                        MLog.e("XEE", "spinner_year click:" + year);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            spinnerPopup.showList(yearText, yearList, 0);
        } else if (id == com.renvenix.x431.diag.R.id.btn_quick_diagnose) {
            // 快速诊断按钮不做处理
        } else if (id == com.renvenix.x431.diag.R.id.btn_diagnose) {
            // Diagnosis is blocked while the icon found for packageId is not marked as downloaded.
            if (!CarIconManager.getInstance(context).getCarIconBySoftPackageId(packageId).getIsDownload()) {
                showNotDownloadedDialog();
                return;
            }
            // Saving first means that coming back with the same VIN restores this selection
            // through the vehicle bundle.
            saveVehicleInfo();

            // The chosen model, year and vendor are sent through VinVehicleQuery only when there
            // was more than one candidate vehicle to choose from.
            if (null != vehiclesList && vehiclesList.size() > 1) {
                VinVehicleQuery vinVehicleQuery = new VinVehicleQuery(context);
                vinVehicleQuery.startSaveVin(vin, model, year, m_CarVender);
            }
            // 直接进入诊断软件
            DeviceUtils2.startDiagnose(getActivity(), "", packageId);

        } else if (id == com.renvenix.x431.diag.R.id.btn_repair_record) {
            // The selection is saved, then passed to the history fragment under the keys below.
            saveVehicleInfo();
            Bundle data = new Bundle();
            data.putString("vin", vin);
            data.putString("plate", plate);// 车牌
            data.putString("brand", brand);// 品牌
            data.putString("model", model);// 车型
            data.putString("year", year);
            data.putString("package_id", packageId);
            replaceFragment(CloudReportHistoryFragment.class.getName(), data,
                    true);
        } else if (id == com.renvenix.x431.diag.R.id.btn_camera) {// 车牌识别
            // If the scanner cannot be started, the user gets a message instead.
            if (!AppUtils.startScannerActivity(getActivity(), REQUEST_SCAN_PLATE, 1)) {
                DeviceUtils2.showMessage(getActivity(), getActivity().getString(R.string.license_plate_scanapk));
            }
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old popup belongs to views that are about to be replaced, so it is closed first.
        if (spinnerPopup != null) {
            spinnerPopup.dismissPopup();
        }
        // Rebuilds the page and runs initData again; current field values survive because
        // fillFromBundle fills only blank fields.
        initView();
    }

    /**
     * 提示诊断软件尚未下载
     */
    public final void showNotDownloadedDialog() {
        // Nothing is shown when canShowDialog returns false for this context.
        if (DeviceUtils2.canShowDialog(context)) {
            MessageDialog gotoDloadDialog = new MessageDialog(context) {
                @Override
                public void doningBetaClick(View v, int tag) {
                    super.doningBetaClick(v, tag);
                }
            };
            gotoDloadDialog.setTitle(R.string.common_title_tips);
            gotoDloadDialog.setMessage(R.string.soft_not_download_chain);
            // The only button has no listener of its own, so the dialog informs the user but
            // offers no download action.
            gotoDloadDialog.setBetaOnClickListener(R.string.confirm, true, null);
            gotoDloadDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the activity so results and keys no longer reach this fragment after
        // its view is gone.
        releaseCallbacks();
        DiagnoseManager.getInstance().setVinReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SCAN_PLATE:
                if (resultCode == Activity.RESULT_OK) {
                    // The scan result replaces the plate field and the global plate, the photo
                    // path is stored globally, and the photo is uploaded before the label is
                    // updated.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String scanResult = bundle.getString("result");
                        String resultPath = bundle.getString("resultPath");
                        plate = scanResult;
                        DiagnoseConstants.LICENSEPLATE = plate;// 车牌
                        DiagnoseConstants.LICENSEPLATE_PIC_PATH = resultPath;// 车牌照片本地存放地址
                        // 上传车牌照片
                        new PlatePicUploadTask(getActivity()).startUpload(DiagnoseConstants.LICENSEPLATE_PIC_PATH, plate);
                        plateText.setText(plate);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears both registrations made in onActivityCreated; calling it again just sets null a
     * second time.
     */
    public final void releaseCallbacks() {
        if (null != activityCallback) {
            activityCallback.setActivityResultHandler(null);
        }
        if (null != fragmentParent) {
            fragmentParent.setKeyHandler(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the back key's ACTION_DOWN, and only while no feedback log is being sent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!DiagnoseLogAutoFeedback.isSendingFeedback()) {
                    if (DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.DIAG_FRAGMENT2)) {
                        // In the DIAG_FRAGMENT2 mode, back closes the whole activity and the event
                        // is consumed.
                        getActivity().finish();
                        return true;
                    } else {
                        // In any other mode, the diagnose state and extra bundle are cleared, and
                        // false is returned so the event stays unconsumed.
                        DiagnoseManager.getInstance().resetDiagState();
                        DiagnoseManager.getInstance().setExtraBundle(null);
                        releaseCallbacks();
                    }
                }
            }
        }
        return false;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; the
     * isAdded check stops getString from being called on a detached fragment.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isAdded()) {
                if (msg.what == MSG_DOWNLOAD_TIP) {
                    showAlert(getString(R.string.soft_download_tip, packageId));
                } else if (msg.what == MSG_DOWNLOAD_OK) {
                    showAlert(getString(R.string.soft_download_ok_tip, packageId));
                }
            }
        }
    };
    public VinSelectDialog downloadDialog = null;
    /**
     * 显示提示
     *
     * @param text 提示消息
     */
    private void showAlert(String text) {
        // Any previous alert is closed first, so at most one alert from this method is showing.
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        messageDialog = new MessageDialog(getActivity(), getString(
                R.string.dialog_title_default), text, true);
        messageDialog.setAlphaOnClickListener(R.string.btn_confirm, false,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
        messageDialog.show();
    }

    private void checkDownloadState() {
        // Example: "A,B" splits into ["A", "B"] and opens the choice dialog; the chosen icon's id
        // replaces packageId, and an undownloaded choice triggers the warning.
        if (!AppUtils.isBlankOrNullText(packageId) && packageId.contains(",")) {
            String[] list = packageId.split(",");
            showIconDownloadDialog(list, new VinSelectDialog.OnCarSelectListener() {

                @Override
                public void onCarSelected(CarIcon icon) {
                    if (null != downloadDialog) {
                        downloadDialog.dismiss();
                    }
                    packageId = icon.getSoftPackageId();
                    if (!icon.getIsDownload()) {
                        showNotDownloadedDialog();
                    }
                }
            });

        } else {
            // A single id, or a blank one, is looked up directly, and the warning appears if it is
            // not downloaded.
            CarIcon icon = CarIconManager.getInstance(context).getCarIconBySoftPackageId(packageId);
            if (!icon.getIsDownload()) {
                showNotDownloadedDialog();
            }
        }

    }
    public MessageDialog messageDialog = null;

    public final void refreshModelList() {
        // Rebuilt from scratch for the current brand. m_CarVender ends up as the vendor of the
        // last model added; for example, brand A with X (vendor V1) and Y (vendor V2) gives models
        // [X, Y] and vendor V2.
        modelList.clear();
        for (AutoCodeBean autoCodeBean : vehiclesList) {
            if (!modelList.contains(autoCodeBean.getCarModel())) {
                if (brand.equalsIgnoreCase(autoCodeBean.getCarBrand())) {
                    modelList.add(autoCodeBean.getCarModel());
                    m_CarVender = autoCodeBean.getCarVender();
                }
            }
        }
        // The click listener is attached again only when there is more than one model.
        if (modelList.size() > 1) {
            modelText.setOnClickListener(this);
        }
        // If the brand has no models, model keeps its previous value and the details are not
        // refreshed.
        if (modelList.size() > 0) {
            model = modelList.get(0);
            modelText.setText(model);

            refreshVehicleDetailsFromList();
        }
    }

    public final void refreshVehicleDetailsFromList() {
        // Matches brand and model ignoring case; when several entries match, the last one's values
        // remain. Year plays no part in the match.
        for (AutoCodeBean autoCodeBean : vehiclesList) {
            if (model.equalsIgnoreCase(autoCodeBean.getCarModel())) {
                if (brand.equalsIgnoreCase(autoCodeBean.getCarBrand())) {
                    displacement = autoCodeBean.getDisplacement();
                    gearBox = autoCodeBean.getGearBox();
                    diagCarModel = autoCodeBean.getDiagCarModel();
                    MLog.e("XEE", "变更信息 m_Brand:" + brand + " m_Model:" + model
                            + " m_Diag_car_model:" + diagCarModel + " m_Year:"
                            + year + " m_GearBox:" + gearBox + " m_Displacement:"
                            + displacement + " m_CarVender:" + m_CarVender
                            + " m_PackageID:" + packageId);
                }
            }

        }

    }

    public void showIconDownloadDialog(String[] list,
                                       VinSelectDialog.OnCarSelectListener listener) {
        // A null array does nothing; blank ids are skipped, and the others are upper-cased before
        // lookup.
        if (null == list) {
            return;
        }
        List<CarIcon> selectedIcons = new ArrayList<>();
        for (String soft_package_id : list) {
            if (!AppUtils.isBlankOrNullText(soft_package_id)) {
                CarIcon icon = CarIconManager.getInstance(context).getCarIconBySoftPackageId(soft_package_id.toUpperCase());
                selectedIcons.add(icon);
            }
        }
        // Any earlier selection dialog is closed, and the new one cannot be cancelled, so the user
        // has to pick a package.
        if (null != downloadDialog) {
            downloadDialog.dismiss();
        }
        downloadDialog = new VinSelectDialog(context, selectedIcons, listener);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
    }

    public final void fillFromBundle(Bundle bundle) {
        // Each field is taken from the bundle only while it is still blank, so the first bundle
        // applied wins for that field.
        if (AppUtils.isBlankOrNullText(packageId)) {
            packageId = bundle.getString("autoCode");
        }
        if (AppUtils.isBlankOrNullText(plate)) {
            plate = bundle.getString("plate");
        }
        if (AppUtils.isBlankOrNullText(brand)) {
            brand = bundle.getString("carBrand");
        }
        if (AppUtils.isBlankOrNullText(model)) {
            model = bundle.getString("market_car_model");
        }
        if (AppUtils.isBlankOrNullText(year)) {
            year = bundle.getString("year");

        }
        if (AppUtils.isBlankOrNullText(m_CarVender)) {
            m_CarVender = bundle.getString("carVender");
        }
        if (AppUtils.isBlankOrNullText(diagCarModel)) {
            diagCarModel = bundle.getString("diag_car_model");
        }
        if (AppUtils.isBlankOrNullText(gearBox)) {
            gearBox = bundle.getString("gearBox");

        }
        if (AppUtils.isBlankOrNullText(displacement)) {
            displacement = bundle.getString("displacement");
        }
        // Once a plate is known, the camera button is hidden so the plate is not scanned again.
        if (!TextUtils.isEmpty(plate)) {
            cameraButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void saveVehicleInfo() {
        // Uses the same keys that fillFromBundle reads, so a later initData with the same VIN
        // restores exactly these values.
        Bundle bundle = new Bundle();
        bundle.putString("autoCode", packageId);
        bundle.putString("market_car_model", model);
        bundle.putString("year", year);
        bundle.putString("displacement", displacement);
        bundle.putString("gearBox", gearBox);
        bundle.putString("carVender", m_CarVender);
        bundle.putString("carBrand", brand);
        bundle.putString("diag_car_model", diagCarModel);
        bundle.putString("plate", plate);
        bundle.putString("vin", vin);
        DiagnoseManager.getInstance().setVehicleBundle(bundle);

        // The same selection is also written to the VIN store, with gearbox stored as trans.
        CloudVINInfo cloudVINInfo = new CloudVINInfo();
        cloudVINInfo.setVin(vin);
        cloudVINInfo.setPlate(plate);
        cloudVINInfo.setPackage_id(packageId);
        cloudVINInfo.setModel(model);
        cloudVINInfo.setYear(year);
        cloudVINInfo.setCar_brand(brand);
        cloudVINInfo.setDiagnose_model(diagCarModel);
        cloudVINInfo.setVender(m_CarVender);
        cloudVINInfo.setDisplacement(displacement);
        cloudVINInfo.setTrans(gearBox);
        MLog.e("XEE", "车辆信息界面更新VIN库：" + bundle.toString());
        CloudVinManager.getInstance(context).saveVinInfo(cloudVINInfo);
    }
}
