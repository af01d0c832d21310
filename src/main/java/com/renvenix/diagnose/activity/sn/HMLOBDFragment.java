/*
 * Lets the user pick between two diagnostic software packages, EOBD2 and HD_OBD, and sends them
 * either to a download screen or into diagnosis. A click stores the chosen package id in
 * softPackageId and calls checkSoftVersion, which reads the device serial from preferences and
 * looks the package up through CarIconManager. A package without usable local files leads to
 * DiagSelnoNoActvitiy, started for a result. When that activity returns RESULT_OK the same package
 * is checked again.
 */
package com.renvenix.diagnose.activity.sn;

import app.selnono.CarSoftListPresenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvenix.diagnose.widget.dialog.MessageDialog;

import butterknife.OnClick;

import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.EaseDeviceUtils;
import com.fenrerix.video.R;

import app.device.DiagnoseNavigatorImpl;

import java.io.File;
import java.util.List;

import prefs.PreferenceHelper;
import app.carlist.CarIconManager;
import app.carlist.CarVersion;
import com.renvenix.diagnose.utils.DeviceTypeUtils;

public class HMLOBDFragment extends TSFragment {

    public static HMLOBDFragment newInstance(Bundle data) {
        HMLOBDFragment mHMLOBDFragment = new HMLOBDFragment();
        mHMLOBDFragment.setArguments(data);
        return mHMLOBDFragment;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.device_activi);
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initData() {

    }

    /**
     * Holds the last chosen package and starts as EOBD2. onActivityResult rechecks it and
     * openDiagnose sends it, so it must be set before checkSoftVersion runs.
     */
    public String softPackageId = "EOBD2";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the download activity started by openSelnoNo. After a successful
        // download the last selected package is checked again.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
            checkSoftVersion(softPackageId);
        }
    }

    public final void checkSoftVersion(String softPackageId) {
        if (getActivity() == null) {
            return;
        }
        String mSnNum = PreferenceHelper.getInstance(getActivity()).getString("serialNo");
        CarIconManager mDiagnoseDb = CarIconManager.getInstance(getActivity());
        CarIcon carSeriesParm = mDiagnoseDb.getCarIcon(mSnNum, softPackageId);

        // A known package whose vehicle path no longer exists on disk goes to download, even if it
        // is marked as downloaded.
        if (carSeriesParm != null && !new File(carSeriesParm.getVehiclePath()).exists()) {
            openSelnoNo(softPackageId);
            return;
        }
        List<CarVersion> softList = CarIconManager.getInstance(getActivity()).getCarVersionList(mSnNum, softPackageId);
        // Diagnosis is reached only when version records exist and the package is both known and
        // marked downloaded; every other case falls through to the download screen at the end.
        if ((softList != null) && (softList.size() > 0) &&
                (carSeriesParm != null) && (carSeriesParm.getIsDownload())) {

            // The key joins the fixed prefix, the serial and the package id, so for HD_OBD it is
            // the prefix, then the serial, then HD_OBD. The flag defaults to false when it was
            // never written.
            boolean has_upgrade = PreferenceHelper.getInstance(getActivity()).getBoolean("tcar_software_has_upgrade" + mSnNum + softPackageId, false);

            if (has_upgrade) {
                showUpgradeDialog(softPackageId);
                return;
            }
            // Without internet the local list refresh is skipped, and diagnosis still opens.
            if (EaseDeviceUtils.hasInternet(getActivity()))
                CarSoftListPresenter.getInstance(getActivity()).loadLocalList(mSnNum, softPackageId,true);
            // Every call in this class passes the field itself, so the comparison holds and
            // openDiagnose runs. openSoftPackage is taken only for an argument that differs from
            // the field.
            if (softPackageId.equals(this.softPackageId))
                openDiagnose();
            else
                openSoftPackage(softPackageId);
            return;
        }
        openSelnoNo(softPackageId);
    }

    public final void openSelnoNo(String softPackageId) {
        Intent intent = new Intent(getActivity(), DiagSelnoNoActvitiy.class);
        intent.putExtra("softPackageID", softPackageId);
        startActivityForResult(intent, 100);
    }

    public final void showUpgradeDialog(String softPackageId) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setCancelable(true);
        // Confirm reopens the download screen for this package; cancel goes straight to diagnosis
        // with what is installed.
        dialog.setAlphaOnClickListener(R.string.confirm, true, v -> onUpgradeConfirmed(softPackageId, v));

        dialog.setBetaOnClickListener(R.string.cancel_img, true, v -> onUpgradeCancelled(v));

        dialog.setMessage(getString(R.string.software_has_upgrade));
        dialog.show();
    }

    private void onUpgradeConfirmed(String softPackageId, View v) {
        openSelnoNo(softPackageId);
    }

    private void onUpgradeCancelled(View v) {
        openDiagnose();
    }

    public final void openSoftPackage(String softPackageId) {
        // Driver-serial devices start diagnosis through the shared navigator instance; other
        // devices navigate to the given package with a new navigator.
        if (DeviceTypeUtils.isDriverSerial())
            DiagnoseNavigatorImpl.getInstance().startDiag(getActivity());
        else
            new DiagnoseNavigatorImpl().navigateTo(mActivity, softPackageId);
    }

    /**
     * Starts DiagnoseActivity with a nested bundle under soft_data. The bundle holds a fixed
     * diagnose id, model 0 and the field softPackageId rather than any parameter.
     */
    public final void openDiagnose() {
        Intent intent = new Intent(getActivity(), com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity.class);
        Bundle b = new Bundle();
        String diagnoseId = "evtavo_obd";
        String diagnose_model = "0";
        b.putString("diagnose_id", diagnoseId);
        b.putString("diag_model", diagnose_model);
        b.putString("soft_p_id", softPackageId);
        intent.putExtra("soft_data", b);
        getActivity().startActivity(intent);
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.select_hml_obd;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean showToolBarDivider() {
        return true;
    }

    @OnClick({com.us.evtavo.R.id.tv_obd, com.us.evtavo.R.id.tv_hml_obd})
    public void onViewClicked(View view) {
        // Both cases set the field before checking, which lets onActivityResult and openDiagnose
        // see the selection later.
        switch (view.getId()) {
            case com.us.evtavo.R.id.tv_obd:
                softPackageId = "EOBD2";
                checkSoftVersion(softPackageId);
                break;

            case com.us.evtavo.R.id.tv_hml_obd:
                softPackageId = "HD_OBD";
                checkSoftVersion(softPackageId);
                break;
        }
    }
}
