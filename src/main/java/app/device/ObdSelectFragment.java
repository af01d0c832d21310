/*
 * Lets the user choose between the "EOBD2" and "HD_OBD" software packages, then sends that choice
 * to the download screen, an upgrade prompt or diagnosis. A click stores the chosen id in
 * softPackageId and calls selectSoft. selectSoft reads the saved serial number, then the car icon
 * and version list for that id. Missing files or versions lead to the download screen, a saved
 * upgrade flag shows a dialog, and otherwise diagnosis starts. When the download screen returns
 * RESULT_OK under request code 100, selectSoft runs again with the stored id, so the field must
 * hold the last package clicked.
 */
package app.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.carlist.CarIconManager;
import app.carlist.CarVersion;
import app.selnono.CarSoftListPresenter;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.EaseDeviceUtils;

import android.annotation.SuppressLint;

import prefs.PreferenceHelper;

import java.io.File;
import java.util.List;

public class ObdSelectFragment extends TSFragment implements View.OnClickListener {

    /**
     * Last package the user chose, "EOBD2" by default. startDiagnose and onActivityResult read it,
     * and selectSoft compares its argument against it to choose between diagnosis and the
     * navigator.
     */
    public String softPackageId = "EOBD2";

    public static ObdSelectFragment newInstance(Bundle args) {
        ObdSelectFragment fragment = new ObdSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView(View rootView) {
        rootView.findViewById(R.id.tv_obd).setOnClickListener(this);
        rootView.findViewById(R.id.tv_hml_obd).setOnClickListener(this);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.select_hml_obd;
    }

    /**
     * Request code 100 is the one onActivityResult checks before it retries selectSoft with the
     * stored package.
     */
    public final void startDownload(String softPackageId) {
        Intent intent = new Intent(getActivity(), DiagSelnoNoActvitiy.class);
        intent.putExtra("softPackageID", softPackageId);
        startActivityForResult(intent, 100);
    }

    /**
     * Does nothing while detached from an activity. The serial number comes from saved
     * preferences, so the icon and version lookups are made per device.
     */
    public final void selectSoft(String softPackageId) {
        if (getActivity() != null) {
            String serialno = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
            CarIcon carIcon = CarIconManager.getInstance(getActivity()).getCarIcon(serialno, softPackageId);
            // An icon whose vehicle path is gone from disk means the software files are missing,
            // so download comes first, before any versions are read.
            if (carIcon != null && !new File(carIcon.getVehiclePath()).exists()) {
                startDownload(softPackageId);
                return;
            }
            List<CarVersion> carVersions = CarIconManager.getInstance(getActivity()).getCarVersions(serialno, softPackageId);
            // Proceeds only when there is at least one version and an icon marked downloaded. A
            // null icon, a null version list or an empty one falls through to the download screen
            // in the else branch.
            if (carVersions != null && carVersions.size() > 0 && carIcon != null && carIcon.getIsDownload()) {
                // The flag key joins the prefix, the serial number and the package id. For
                // example, serial "X1" with "EOBD2" gives "tcar_software_has_upgradeX1EOBD2", and
                // a missing key reads as false.
                if (PreferenceHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + serialno + softPackageId, false)) {
                    showUpgradeDialog(softPackageId);
                } else {
                    // The local list is reloaded only when online, but diagnosis below starts
                    // either way.
                    if (EaseDeviceUtils.hasInternet(getActivity())) {
                        CarSoftListPresenter.getInstance(getActivity()).loadLocalList(serialno, softPackageId, true);
                    }
                    // Through onClick the argument and the field always match, so that path starts
                    // diagnosis. A different id passed directly goes to openFeedbackPage instead.
                    if (softPackageId.equals(this.softPackageId)) {
                        startDiagnose();
                    } else {
                        openFeedbackPage(softPackageId);
                    }
                }
            } else {
                startDownload(softPackageId);
            }
        }
    }

    /**
     * Confirm downloads the package again to get the upgrade, and cancel diagnoses with the
     * installed version. Because the dialog is cancelable, dismissing it does neither.
     */
    public final void showUpgradeDialog(String softPackageId) {
        MessageDialog messageDialog = new MessageDialog(this.getActivity());
        messageDialog.setCancelable(true);
        messageDialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.confirm, true, v -> {
            startDownload(softPackageId);
        });
        messageDialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel_img, true, v -> {
            startDiagnose();
        });
        messageDialog.setMessage(getString(R.string.software_has_upgrade));
        messageDialog.show();
    }

    public final void openFeedbackPage(String softPackageId) {
        // Driver-serial devices go through the navigator's shared instance, and all other devices
        // through a new navigator given the package id.
        if (DeviceTypeUtils.isDriverSerial()) {
            DiagnoseNavigatorImpl.getInstance().startDiag(getActivity());
        } else {
            new DiagnoseNavigatorImpl().navigateTo(mActivity, softPackageId);
        }
    }

    /**
     * Packs the fixed diagnose id, model "0" and the field softPackageId (not an argument) into a
     * "soft_data" bundle. It calls getActivity() directly, so it expects the fragment to be
     * attached.
     */
    public final void startDiagnose() {
        Intent launchIntent = new Intent(getActivity(), DiagnoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("diagnose_id", "evtavo_obd");
        bundle.putString("diag_model", "0");
        bundle.putString("soft_p_id", softPackageId);
        launchIntent.putExtra("soft_data", bundle);
        getActivity().startActivity(launchIntent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_hml_obd) {
            // The field is set before selectSoft so that a later download result and startDiagnose
            // use this package.
            softPackageId = "HD_OBD";
            selectSoft("HD_OBD");
        } else if (id == R.id.tv_obd) {
            softPackageId = "EOBD2";
            selectSoft("EOBD2");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.device_activi);
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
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
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the download screen retries the selection; a cancel or any
        // other request code leaves the screen as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            selectSoft(softPackageId);
        }

    }
}
