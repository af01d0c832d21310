/*
 * Shows the connector and OBD steps of an AI diagnosis, with setAutoSearching filling step 1 and
 * setSoftReady filling step 2. initView builds the page and then replays state held in the
 * base-class fields autoSearching, softChecked and dataLoaded, so results recorded before the
 * views existed still appear. onVinStepFinished and refreshDiagnoseUi end the screen by resetting
 * the manager's state, clearing the callbacks on fragmentCallback and finishing the activity.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renvenix.x431.diag.R;

import java.util.ArrayList;

import diagnose.adapter.ViewPagerAdapter;
import app.dialog.DrawerController;
import app.diagnose.ui.DiagnoseManager;
import app.util2.AppUtils;

/**
 * Single-page pager that shows the connector and OBD step progress. Every step result is written
 * into the views of imDiagnoseLayout.
 */
public class ImDiagnoseFragment extends BaseAiDiagnoseFragment {

    public View imDiagnoseLayout;
    public ViewPagerAdapter pagerAdapter;
    public ImageView imageConnecter;
    public ImageView imageObd;
    public ImageView imageAllowStep1;
    public ProgressBar progressStep1;
    public ProgressBar progressStep2;
    public TextView tvStep1;
    public TextView tvStep2;
    public TextView tvMessageTip;
    public ViewPager viewPager = null;

    public ImDiagnoseFragment() {
        super();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_viewpager, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        return rootView;
    }

    @Override
    public void initView() {
        // The step widgets are null until this runs, so setAutoSearching and setSoftReady need it
        // first.
        imDiagnoseLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_auto_im_diagnose, null);
        imageConnecter = (ImageView) imDiagnoseLayout.findViewById(R.id.image_connecter);
        imageObd = (ImageView) imDiagnoseLayout.findViewById(R.id.image_obd);

        imageAllowStep1 = (ImageView) imDiagnoseLayout.findViewById(R.id.image_allow_step1);
        progressStep1 = (ProgressBar) imDiagnoseLayout.findViewById(R.id.progressbar_step1);
        progressStep2 = (ProgressBar) imDiagnoseLayout.findViewById(R.id.progressbar_step2);

        tvStep1 = (TextView) imDiagnoseLayout.findViewById(R.id.tv_step1);

        tvStep2 = (TextView) imDiagnoseLayout.findViewById(R.id.tv_step2);

        tvMessageTip = (TextView) imDiagnoseLayout.findViewById(R.id.tv_message_tip);
        ArrayList<View> routeViews = new ArrayList<View>();
        routeViews.add(imDiagnoseLayout);
        pagerAdapter = new ViewPagerAdapter(routeViews);
        viewPager.setAdapter(pagerAdapter);

        // If searching is set but soft is not checked, only step 1 is shown as passed. Once soft
        // is checked, step 1 is shown as passed and setVinState, empty here, receives dataLoaded.
        // With neither flag set, the layout defaults stay.
        boolean soft = autoSearching;
        if (soft && !softChecked) {
            setAutoSearching(soft);
        } else if (softChecked) {
            setAutoSearching(true);
            setVinState(dataLoaded);
        }
        setTitleRes(com.evratix.common.R.string.im_readiness_main_title);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The drawer is set up for the host activity on every attach, with false passed.
        DrawerController.getInstance().initDrawer(getActivity(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setVinState(boolean state) {
    }

    @Override
    public void onVinStepFinished(boolean state) {
        DiagnoseManager.getInstance().resetDiagState();
        fragmentCallback.setPageListener(null);
        fragmentCallback.setDiagnoseCallback(null);
        if (state) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        finishActivity2();
                    }
                }
            }, 1000);
        } else {
            finishActivity2();
        }
    }

    public final void finishActivity2() {
        getActivity().finish();
    }

    @Override
    public void showMessage(String message) {
        tvMessageTip.setVisibility(View.VISIBLE);
        tvMessageTip.setText(message);
    }

    @Override
    public void refreshDiagnoseUi() {
        // Ends the screen at once rather than redrawing it.
        onVinStepFinished(false);
    }

    @Override
    public void setSoftReady(boolean state) {
        carIconsPending = true;
        if (!state) {
            progressStep2.setVisibility(View.INVISIBLE);
            tvStep2.setText(com.evratix.common.R.string.failed);
            tvStep2.setTextColor(context.getResources().getColor(com.evratix.common.R.color.red_500));
        } else {
            progressStep2.setVisibility(View.INVISIBLE);
            tvStep2.setVisibility(View.VISIBLE);
            tvStep2.setText(com.evratix.common.R.string.success);
        }
    }

    @Override
    public void setAutoSearching(boolean state) {

        if (state) {
            progressStep1.setVisibility(View.INVISIBLE);
            tvStep1.setText(com.evratix.common.R.string.success);
            tvMessageTip.setVisibility(View.INVISIBLE);
            if (AppUtils.isLandscape(context)) {
                imageAllowStep1.setImageResource(R.drawable.vin_scan_allow_normal_h);
            } else {
                imageAllowStep1.setImageResource(R.drawable.vin_scan_allow_normal_v);
            }
            progressStep2.setVisibility(View.VISIBLE);
            tvStep2.setVisibility(View.VISIBLE);
            imageObd.setImageResource(R.drawable.vin_scan_step3_normal);
        } else {
            progressStep1.setVisibility(View.INVISIBLE);
            tvStep1.setText(com.evratix.common.R.string.failed);
            tvStep1.setTextColor(context.getResources().getColor(com.evratix.common.R.color.red_500));
            tvMessageTip.setVisibility(View.INVISIBLE);
        }
    }

}
