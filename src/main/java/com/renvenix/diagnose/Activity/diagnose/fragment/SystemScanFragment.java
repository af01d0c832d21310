/*
 * Shows the progress of an automatic system scan: a percentage bar and a list of per-system status
 * rows taken from DiagnoseManager, or a loading animation while that list is still empty. initData
 * runs initView, then starts the shared ScanTimer on the time view. The stop button and Back both
 * send the "ExitDiagnoseWithHomeBtn" broadcast rather than leaving the screen directly.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnose.utils.ScanProgressManager;
import com.renvenix.diagnose.utils.ScanTimer;
import com.renvenix.diagnose.widget.dialog.TCarProgressBar;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

import app.diagnose.ui.DiagnoseManager;

import diagnose.adapter.SystemScanAdapter;

public class SystemScanFragment extends BaseDiagnoseFragment {
    public ListView systemListView;
    public SystemScanAdapter statusAdapter;
    public TCarProgressBar progressBar;
    public Button stopButton;
    public ArrayList<BasicSystemStatusBean> statusList;
    public BasicSystemStatusBean currentStatus;
    public ImageView loadingImage;
    public AnimationDrawable loadingAnimation;
    public TextView diagnoseTimeView;
    public RelativeLayout diagnoseTimeLayout;

    private void initView() {
        setExitEnabled(false);
        setTitle(R.string.auto_inspection_title);
        progressBar = getView().findViewById(com.renvenix.x431.diag.R.id.system_Progressbar);
        systemListView = getView().findViewById(com.renvenix.x431.diag.R.id.system_value);
        stopButton = getView().findViewById(com.renvenix.x431.diag.R.id.btn_systemscan_stop);
        stopButton.setOnClickListener(this);
        loadingImage = getView().findViewById(com.renvenix.x431.diag.R.id.img_system_load);
        diagnoseTimeView = getView().findViewById(com.renvenix.x431.diag.R.id.diagnose_time);
        diagnoseTimeLayout = getView().findViewById(com.renvenix.x431.diag.R.id.diagnose_time_layout);


        // The status list and current status come from the DiagnoseManager singleton and are read
        // only once, when initData runs.
        statusList = DiagnoseManager.getInstance().getSystemStatusList();
        int offset = 0;
        if (statusList != null && statusList.size() > 0) {
            currentStatus = DiagnoseManager.getInstance().getSystemStatus();
            if (currentStatus != null) {
                // A current number of 0 is counted as one system done. For example, 0 of 20 shows
                // 5%, while 5 of 20 shows 25%.
                offset = currentStatus.getCurrentNum() == 0 ? 1 : 0;
                float process = 0.0f;
                // -1 means there is no system number. If no scan is running, the method returns
                // here and no adapter is set; if one is, the bar is set to 0.
                if (-1 == currentStatus.getCurrentNum()) {
                    if (!ScanProgressManager.getInstance().isScanning()) {
                        return;
                    }
                }else {
                    MLog.e("ykw",
                            "process:" + (currentStatus.getCurrentNum() + offset) + " /" + currentStatus.getTotleCount());
                    // A total of 0 makes this float division infinite, and the (int) cast turns
                    // that into Integer.MAX_VALUE.
                    process = ((currentStatus.getCurrentNum() + offset) * 100f) / currentStatus.getTotleCount();
                    MLog.e("ykw", "百分比进度条radio:" + (int) process);
                }
                progressBar.setProgress((int) process);
            }

            statusAdapter = new SystemScanAdapter(statusList, context);
            systemListView.setAdapter(statusAdapter);
            if (statusAdapter.getCount() > 0) {
                // Scrolls to the last row.
                systemListView.setSelection(statusAdapter.getCount() - 1);
            }

        } else {
            // 显示加载动画
            loadingImage.setVisibility(View.VISIBLE);
            // This drawable must be an AnimationDrawable for the cast in toggleLoadingAnimation.
            loadingImage.setImageResource(com.evratix.baseproject.R.drawable.frame_loading_center);
            toggleLoadingAnimation(true);
        }
    }


    /**
     * 开始或停止动画
     */
    public final void toggleLoadingAnimation(boolean start) {
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        if (loadingAnimation == null) {
            throw new IllegalArgumentException("load animation not be null");
        }
        if (start) {
            if (!loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        } else {
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_systemname_show, container, false);
    }

    @Override
    public void onClick(View view) {
        // Stop does not end the scan here; it broadcasts the exit action to whatever receivers are
        // registered, then still runs the base click handling.
        if (view.getId() == com.renvenix.x431.diag.R.id.btn_systemscan_stop) {
            Intent intent = new Intent("ExitDiagnoseWithHomeBtn");
            context.sendBroadcast(intent);
        }
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled the same way as the stop button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent exitIntent = new Intent("ExitDiagnoseWithHomeBtn");
            context.sendBroadcast(exitIntent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        initView();

        // The timer is started on the time view, and its current text is written at once as well.
        ScanTimer.getInstance(getActivity()).startTimer(diagnoseTimeView);
        diagnoseTimeView.setText(ScanTimer.getInstance(getActivity()).getTimeText());
    }



}
