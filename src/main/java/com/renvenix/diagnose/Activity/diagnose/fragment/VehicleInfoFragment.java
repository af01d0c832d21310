/*
 * Shows one vehicle's identity (VIN, plate, brand, model, year and engine details) as the single
 * page of a ViewPager, and offers buttons to start diagnosis, open the cloud report history, or
 * scan a licence plate. initView picks one of two layouts from the history-mode flag, then
 * initData fills the fields from the fragment arguments or from the diagnose manager's current car
 * info and copies them into DiagnoseConstants globals. updateCarBrand resolves the brand from the
 * car icon cache, then loads the package's ini text and pushes the record to the cloud VIN store.
 * The host activity is cast in onAttach and onActivityCreated to register key and activity-result
 * handlers, which clearCallbacks removes again. onResume rebuilds the view, except on the one
 * resume that follows a plate-scan result.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment2;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import app.diag.callback.ActivityResultHandler;
import app.diag.callback.DiagnoseView;
import app.diag.callback.KeyHandler;
import app.diag.callback.TimeSyncListener;
import app.carlist.CarIconManager;
import app.diagnose.config.DeviceUtils2;
import calveno.dao.CloudVinManager;
import app.dialog.DrawerController;
import app.diagnose.ui.DiagnoseManager;
import app.diag.report.CarIniLoader;
import app.diag.report.PlatePicUploadTask;
import app.util2.AppUtils;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.socket.utils.DiagCarInfo;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import diagnose.adapter.ViewPagerAdapter;

import prefs.PreferenceHelper;

import java.util.ArrayList;

import locale.LocaleUtils;

public class VehicleInfoFragment extends BaseFragment2 implements KeyHandler, View.OnClickListener, ActivityResultHandler

{
    public TextView diagInfoView;
    public TextView engineView;
    public TextView engineSizeView;
    public TextView diagnoseView;
    public TextView scanHistoryView;

    /**
     * Inflated page view; each initView call replaces it with a fresh inflation and makes it the
     * adapter's only page.
     */
    public View vehiclesInfoLayout;

    public TextView brandView;

    public TextView yearView;
    public TextView modelView;
    public TextView plateView;
    public TextView vinView;
    public RelativeLayout rootLayout;
    public LinearLayout scanPlateLayout;
    public RelativeLayout diagnoseLayout;
    public RelativeLayout repairRecordLayout;
    public ViewPagerAdapter pagerAdapter;
    public String packageId;
    /**
     * These start as empty strings, but initData can set them to null when a bundle key is absent.
     */
    public String carBrand = "";
    public String vin = "";
    public String plate = "";
    public String model = "";
    public String year = "";
    public String engine;
    public String displacement;
    public String cylinders;
    public String camshaft;
    public String engineSizeText = "";

    /**
     * Passed to the scanner activity and matched again in onActivityResult.
     */
    public final int REQUEST_SCAN_PLATE = 0x1302;

    public TimeSyncListener parentCallback = null;
    public ViewPager viewPager = null;
    /**
     * Set from DeviceUtils2 in initView; history mode uses the layout with a plate row, and the
     * other layout fills diagInfoView and the engine views.
     */
    public boolean isHistoryMode = true;
    /**
     * Set to false when the brand icon is not downloaded yet; onResume then retries
     * updateCarBrand, and MSG_DOWNLOAD_OK sets it back to true.
     */
    public boolean iconReady = true;

    public DiagnoseView fragmentCallback = null;

    /**
     * Cleared by a plate-scan result so the next onResume skips initView once; onResume then sets
     * it back to true.
     */
    public boolean needRefresh = true;

    public final int MSG_DOWNLOAD_TIP = 0x2200;
    public final int MSG_DOWNLOAD_OK = 0x2201;
    /**
     * The isAdded check keeps getString and the dialog from running once the fragment is detached,
     * where resource lookups can throw.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded())
                return;
            if (msg.what == MSG_DOWNLOAD_TIP) {
                showMessage(getString(R.string.soft_download_tip, packageId));

            } else if (msg.what == MSG_DOWNLOAD_OK) {
                iconReady = true;
                showMessage(getString(R.string.soft_download_ok_tip, packageId));
                // Once the package is reported as downloaded, its ini text is loaded again so
                // diagInfoView can show it.
                downloadDiagInfo();

            }
        }
    };

    public MessageDialog dialog;

    /**
     * Detaches this fragment from both host callbacks; it runs on view destruction and on the back
     * key.
     */
    private void clearCallbacks() {
        if (parentCallback != null) {
            parentCallback.setActivityResultHandler(null);
        }
        if (fragmentCallback != null) {
            fragmentCallback.setKeyHandler(null);
        }

    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Returns false so no key event is consumed here; back handling is in onKeyDown.
        return false;
    }

    /**
     * Builds the cloud record from the current field values; updateCarBrand calls it, so each
     * initData run sends one update.
     */
    private void uploadVinInfo() {
        CloudVINInfo info = new CloudVINInfo();
        info.setVin(vin);
        info.setPlate(plate);
        info.setPackage_id(packageId);
        info.setModel(model);
        info.setYear(year);
        info.setCar_brand(carBrand);
        MLog.e("XEE", "车辆信息界面更新VIN库：" + vin + " " + packageId + " " + plate + " " + carBrand + " " + model + " " + year);
        CloudVinManager.getInstance(context).updateVinInfo(info);
    }

    /**
     * Any previous dialog is dismissed first, so at most one message dialog from this fragment is
     * open.
     */
    private void showMessage(String message) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new MessageDialog(getActivity(), getString(R.string.dialog_title_default), message, true);
        dialog.setAlphaOnClickListener(R.string.btn_confirm, false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fragment arguments take priority over the manager's car info; if neither exists, the fields
     * keep their earlier values.
     */
    private void initData() {
        Bundle bundle = getFragmentArgs();
        if (bundle != null) {
            vin = bundle.getString("vin");
            plate = bundle.getString("plate");
            model = bundle.getString("market_car_model");
            carBrand = bundle.getString("carBrand");
            year = bundle.getString("year");
            engine = bundle.getString("engine");
            displacement = bundle.getString("displacement");
            cylinders = bundle.getString("cylinders");
            camshaft = bundle.getString("camshaft");
            packageId = bundle.getString("autoCode");
        } else {
            DiagCarInfo diagCarInfo = DiagnoseManager.getInstance().getCarInfo();
            if (diagCarInfo != null) {
                vin = diagCarInfo.getVin();
                plate = diagCarInfo.getPlate();
                model = diagCarInfo.getModel();
                year = diagCarInfo.getYear();
                engine = diagCarInfo.getEngine();
                displacement = diagCarInfo.getDisplacement();
                cylinders = diagCarInfo.getCylinders();
                camshaft = diagCarInfo.getCamshaft();
                carBrand = diagCarInfo.getCar_series();
                packageId = diagCarInfo.getPackageId();
            }
        }
        // Runs after the fields are loaded because it looks up the icon by packageId and writes
        // brandView, which initView has already found.
        updateCarBrand();
        // The plate read above is replaced by the global LICENSEPLATE, so the displayed plate
        // always comes from that global.
        plate = DiagnoseConstants.LICENSEPLATE;
        DiagnoseConstants.VIN_CODE = vin;
        DiagnoseConstants.MARKET_CAR_MODEL = model;
        DiagnoseConstants.RECORD_YEAR = year;
        vinView.setText(vin);
        if (plateView != null) {
            plateView.setText(plate);
        }

        // History mode prepends a label string resource to model and year; the other layout gets
        // the raw values.
        if (isHistoryMode) {
            modelView.setText(getResources().getString(R.string.Historical_records_model_txt) + model);
            yearView.setText(getResources().getString(R.string.Historical_records_year_txt) + year);
        } else {
            vinView.setText(vin);
            modelView.setText(model);
            yearView.setText(year);
        }
        if (engineView != null) {
            if (AppUtils.isBlankOrNullText(engine)) {
                engine = "";
            }
            engineView.setText(engine);
        }
        if (engineSizeView != null) {
            // Joins the non-blank parts with spaces, e.g. displacement "2.0L", cylinders "4",
            // camshaft "DOHC" gives "2.0L 4 DOHC"; with cylinders blank it gives "2.0L DOHC".
            engineSizeText = "";
            if (!AppUtils.isBlankOrNullText(displacement))
                engineSizeText = displacement + " ";
            if (!AppUtils.isBlankOrNullText(cylinders))
                engineSizeText += cylinders + " ";
            if (!AppUtils.isBlankOrNullText(camshaft))
                engineSizeText += camshaft;
            engineSizeView.setText(engineSizeText);
        }
        // showPlate does nothing unless plateView was found, which initView does only in history
        // mode.
        showPlate(plate);
        // onResume runs after onActivityCreated, so this name replaces the one set there.
        DiagnoseManager.getInstance().setCurrentFragment(VehicleInfoFragment.class.getName());
    }

    /**
     * Called from onResume and onConfigurationChanged; each call inflates a new layout and a new
     * adapter, so view fields point at the latest inflation.
     */
    private void initView() {
        isHistoryMode = DeviceUtils2.isHistoryMode();
        LayoutInflater mInflater = getActivity().getLayoutInflater();
        if (isHistoryMode) {
            setTitleRes(R.string.Historical_records_title_txt);
            vehiclesInfoLayout = mInflater.inflate(com.renvenix.x431.diag.R.layout.fragment_vehicles_info, null);
            plateView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_plate_info);
            scanPlateLayout = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.btn_scan_plate);
        } else {
            setTitleRes(R.string.intelligent_recognition_result);
            vehiclesInfoLayout = mInflater.inflate(com.renvenix.x431.diag.R.layout.fragment_vehicles_info_us, null);
            diagInfoView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_diag_info);
            diagInfoView.setMovementMethod(new ScrollingMovementMethod());
            engineView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_engine_info);
            engineSizeView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_engine_size_info);
            diagnoseView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_diagnose);
            scanHistoryView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_scan_history);
            float density = context.getResources().getDimension(R.dimen.dp_15);
        }
        vinView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_vin_info);
        brandView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_brand_info);
        modelView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_mode_info);
        yearView = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.tv_year_info);

        // Hides whole rows by hiding each text view's parent; the engine rows exist only in the
        // non-history layout, hence the null checks.
        if (DeviceUtils2.shouldHideCarDetails(context)) {
            ((View) modelView.getParent()).setVisibility(View.GONE);
            ((View) yearView.getParent()).setVisibility(View.GONE);
            if (engineView != null) {
                ((View) engineView.getParent()).setVisibility(View.GONE);
            }
            if (engineSizeView != null) {
                ((View) engineSizeView.getParent()).setVisibility(View.GONE);
            }
        }

        diagnoseLayout = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.btn_diagnose);
        diagnoseLayout.setOnClickListener(this);
        repairRecordLayout = vehiclesInfoLayout.findViewById(com.renvenix.x431.diag.R.id.btn_repair_record);
        repairRecordLayout.setOnClickListener(this);
        if (scanPlateLayout != null) {
            scanPlateLayout.setOnClickListener(this);
        }
        // The adapter gets a one-element list, so the pager shows only this page.
        ArrayList<View> viewArrayList = new ArrayList<View>();
        viewArrayList.add(vehiclesInfoLayout);
        pagerAdapter = new ViewPagerAdapter(viewArrayList);
        viewPager.setAdapter(pagerAdapter);

        // initData must come last because it writes into the views found above.
        initData();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the empty pager is created here; its page is added later by initView from onResume.
        View view = inflater.inflate(com.renvenix.x431.diag.R.layout.layout_viewpager, container, false);
        viewPager = view.findViewById(com.renvenix.x431.diag.R.id.pager);
        // fragmentCallback was set in onAttach, which runs before the view is created.
        if (fragmentCallback != null) {
            fragmentCallback.setKeyHandler(this);
        }
        return view;
    }

    @Override
    public void onBack() {

    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    /**
     * Works only outside history mode, the only mode in which diagInfoView is filled. On success
     * it shows ini_title followed by ini_text; on failure it shows a tip naming packageId.
     */
    public final void downloadDiagInfo()

    {
        if (!isHistoryMode) {
            new CarIniLoader(context).startLoading(packageId, new ResultCallback() {
                @Override
                public void onSuccess(Bundle b) {
                    if (diagInfoView != null) {
                        diagInfoView.setText(b.getString("ini_title") + b.getString("ini_text"));
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    // isAdded guards getString, because the callback can arrive after the fragment
                    // has been detached.
                    if (diagInfoView != null && isAdded()) {
                        diagInfoView.setText(getString(R.string.vinscan_download_tip, packageId));
                    }
                }
            });
        }
    }

    /**
     * Puts two spaces after the first two characters and one space before each later character,
     * e.g. "AB123" becomes "AB   1 2 3". Strings of one or two characters are shown unchanged, and
     * an empty or null plate shows the scanning prompt.
     */
    public final void showPlate(String plateStr) {
        if (plateView == null)
            return;
        if (!TextUtils.isEmpty(plateStr)) {
            if (plateStr.length() > 2) {
                String preFix = plateStr.substring(0, 2);
                String tempStr = plateStr.substring(2);
                String value = "";
                for (int i = 0; i < tempStr.length(); i++) {
                    value += " " + tempStr.charAt(i);
                }

                plateView.setText(preFix + "  " + value);
            } else {
                plateView.setText(plateStr);
            }
        } else
            plateView.setText(R.string.diagnose_car_scanning);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // A host that is not a TimeSyncListener throws here; the exception is only logged, and
            // parentCallback keeps its old value.
            parentCallback = (TimeSyncListener) getActivity();
            if (parentCallback != null)
                parentCallback.setActivityResultHandler(this);
        } catch (Exception ex) {
            MLog.e("XEE", "infaceFragmentParent Error:" + ex.toString());
        }
        setRightMenuIcon(com.renvenix.x431.diag.R.drawable.select_right_top_btn_home);
        setBottomMenuVisible(false);
        DiagnoseManager.getInstance().setCurrentFragment(CloudReportHistoryFragment.class.getName());
        DiagnoseManager.getInstance().setVehicleInfoShowing(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Drawer swiping is switched off before the cast, so it stays off even when the cast
            // fails.
            DrawerController.getInstance().setSwipeEnabled(false);

            // The fragment needs a DiagnoseView host; a failed cast is rethrown with a message
            // naming the required interface.
            fragmentCallback = (DiagnoseView) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement FragmentCallback.OnMenuOnClickListener");
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        int id = view.getId();
        // Taps on diagnose are ignored until the manager reports that it is ready.
        if (id == com.renvenix.x431.diag.R.id.btn_diagnose) {
            if (!DiagnoseManager.getInstance().isReady())
                return;
            DeviceUtils2.startDiagnose(getActivity(), "", packageId);
        } else if (id == com.renvenix.x431.diag.R.id.btn_repair_record) {
            // The history fragment receives "brand" and "package_id", which are different keys
            // from the ones initData reads.
            bundle = new Bundle();
            bundle.putString("vin", vin);
            bundle.putString("plate", plate);
            bundle.putString("brand", carBrand);
            bundle.putString("model", model);
            bundle.putString("year", year);
            bundle.putString("package_id", packageId);
            replaceFragment(CloudReportHistoryFragment.class.getName(), bundle, true);
        } else if (id == com.renvenix.x431.diag.R.id.btn_scan_plate) {
            // If no scanner activity could be started, a tip is shown instead.
            if (!AppUtils.startScannerActivity(getActivity(), REQUEST_SCAN_PLATE, 1))
                DeviceUtils2.showTip(getActivity(), getActivity().getString(R.string.license_plate_scanapk));
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuilding reinflates the layout so that resources for the new configuration take
        // effect.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiagnoseManager.getInstance().setVehicleInfoShowing(false);
        clearCallbacks();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled. While a log feedback is being sent, the key
        // is not consumed. In DIAG_FRAGMENT2 mode the activity is finished. Otherwise the diagnose
        // state and page listener are reset and false is returned, so default back handling still
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (DiagnoseLogAutoFeedback.isSendingFeedback())
                return false;
            if (DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.DIAG_FRAGMENT2)) {
                getActivity().finish();
                return true;
            }
            DiagnoseManager.getInstance().resetDiagState();
            DiagnoseManager.getInstance().activity.setPageListener(null);
            clearCallbacks();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is false only right after a plate-scan result, so that resume keeps the
        // current view.
        if (needRefresh)
            initView();
        needRefresh = true;
        if (!iconReady)
            updateCarBrand();
    }

    /**
     * Finds the icon by the stored serial number and packageId. The brand comes from the icon only
     * when it is blank: the Chinese display name for a "zh" locale, otherwise the icon name. When
     * no brand results, packageId is shown instead.
     */
    public final void updateCarBrand() {
        String diagSerialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        CarIconManager iconManager = CarIconManager.getInstance(context);
        CarIcon carIcon = iconManager.getCarIcon(diagSerialNo, packageId);
        if (carIcon != null && carIcon.getIsDownload()) {
            iconReady = true;
            if (AppUtils.isBlankOrNullText(carBrand)) {
                if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
                    carBrand = carIcon.getZhShowName(context);
                } else {
                    carBrand = carIcon.getName();
                }
            }
        } else
            iconReady = false;
        if (!TextUtils.isEmpty(carBrand)) {
            brandView.setText(carBrand);


        } else
            brandView.setText(packageId);

        // Runs whether or not the icon was found, so the ini text and the cloud record are
        // refreshed on every call.
        downloadDiagInfo();
        uploadVinInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SCAN_PLATE: {
                // Set before the resultCode check, so even a cancelled scan skips the next
                // rebuild.
                needRefresh = false;
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        plate = bundle.getString("result");
                        // Storing the plate globally lets the next initData, which reads
                        // LICENSEPLATE, keep the scanned value.
                        DiagnoseConstants.LICENSEPLATE = plate;
                        DiagnoseConstants.LICENSEPLATE_PIC_PATH = bundle.getString("resultPath");
                        showPlate(plate);

                        // Uploads the photo at the returned path together with the recognised
                        // plate text.
                        PlatePicUploadTask task = new PlatePicUploadTask(getActivity());
                        task.startUpload(DiagnoseConstants.LICENSEPLATE_PIC_PATH, plate);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

}
