package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import app.diagnose.ui.DiagnoseManager;

/**
 * The diagnose page (DiagnoseManager.DIAG_FRAGMENT2, also used for ADAS): it shows the three steps
 * of identifying the car (find the car, read its VIN, check its software) and starts the
 * diagnosis when the user taps start. Unlike the other smart-identification pages it does not
 * open the diagnose entry on resume; the start button does.
 */
public class DiagnoseFragment2 extends BaseAiDiagnoseFragment {
    /** Extra of the product search opened from the diagnose page: list only software. */
    public static final String SEARCH_FLAG_KEY = "justSoft";

    public TextView tvStepSearch, tvStepVin, tvStepSoft, tvMessageTip;
    public ProgressBar progressSearch, progressVin, progressSoft;
    public Button btnStart;

    /** Step results kept so initView can redraw them after the view is recreated. */
    public Boolean searchResult, vinResult, softResult;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagonse2, container, false);
    }

    @Override
    public void initView() {
        View view = getView() != null ? getView() : rootView;
        tvStepSearch = view.findViewById(R.id.tv_step1);
        tvStepVin = view.findViewById(R.id.tv_step_read_vin);
        tvStepSoft = view.findViewById(R.id.tv_step2);
        tvMessageTip = view.findViewById(R.id.tv_message_tip);
        progressSearch = view.findViewById(R.id.progressbar_step1);
        progressVin = view.findViewById(R.id.progressbar_step_vin);
        progressSoft = view.findViewById(R.id.progressbar_step2);
        btnStart = view.findViewById(R.id.btn_start_diagnose);
        btnStart.setOnClickListener(v -> {
            btnStart.setEnabled(false);
            openDiagnoseEntry();
        });
        if (searchResult != null) showStep(tvStepSearch, progressSearch, searchResult);
        if (vinResult != null) showStep(tvStepVin, progressVin, vinResult);
        if (softResult != null) showStep(tvStepSoft, progressSoft, softResult);
    }

    /** A finished step hides its progress and shows success or failure. */
    public void showStep(TextView text, ProgressBar progress, boolean success) {
        progress.setVisibility(View.INVISIBLE);
        text.setVisibility(View.VISIBLE);
        text.setText(success ? com.evratix.common.R.string.success : com.evratix.common.R.string.failed);
    }

    @Override
    public void setAutoSearching(boolean haveCar) {
        searchResult = haveCar;
        showStep(tvStepSearch, progressSearch, haveCar);
        if (haveCar) {
            progressVin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setVinState(boolean success) {
        vinResult = success;
        showStep(tvStepVin, progressVin, success);
        if (success) {
            progressSoft.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSoftReady(boolean success) {
        softResult = success;
        showStep(tvStepSoft, progressSoft, success);
    }

    @Override
    public void onVinStepFinished(boolean finish) {
        DiagnoseManager.getInstance().resetDiagState();
        DiagnoseManager.getInstance().setExtraBundle(null);
        btnStart.setEnabled(true);
    }

    @Override
    public void showMessage(String msg) {
        tvMessageTip.setVisibility(View.VISIBLE);
        tvMessageTip.setText(msg);
    }

    @Override
    public void refreshDiagnoseUi() {
        DiagnoseManager.getInstance().resetDiagState();
        DiagnoseManager.getInstance().setExtraBundle(null);
        showMessage(getString(com.evratix.common.R.string.not_support_auto_diagnose));
        btnStart.setEnabled(true);
    }
}
