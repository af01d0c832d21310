/*
 * Drives a three-step automatic-diagnosis progress screen: finding the vehicle, reading its VIN,
 * then readying the software. Each step is shown with a spinner, an arrow and a success text or a
 * red failure text. onCreateContentView supplies the ViewPager, and initView must run after it to
 * inflate the step layout as the pager's single page. setAutoSearching, setVinState and
 * setSoftReady each paint one step and record its outcome in flags inherited from the base
 * fragment, so initView can replay the steps already reached when the view is rebuilt.
 * onVinStepFinished and refreshDiagnoseUi both reset the diagnose manager and detach the callbacks
 * before closing the activity.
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

import app.diagnose.ui.DiagnoseManager;
import app.dialog.DrawerController;
import app.util2.AppUtils;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.x431.diag.R;
import diagnose.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class AutoDiagnoseFragment extends BaseAiDiagnoseFragment {
    public ViewPagerAdapter pagerAdapter;
    public ViewPager viewPager = null;
    /**
     * Step images; the arrows between steps switch between a horizontal and a vertical drawable
     * depending on screen orientation.
     */
    public ImageView connecterImage, autoCarImage, allowStep1Image, readVinImage;
    public TextView textStep1, textStep2, textReadVin,messageTip;
    /** The VIN step's own text colours, which a VIN result puts back after a failure's red. */
    public android.content.res.ColorStateList readVinColors;
    public ProgressBar progressStepVin, progressStep1, progressStep2;
    public View autoDiagnoseLayout;
    public ImageView imageAllowStep2;

    @Override
    public void setAutoSearching(boolean haveCar) {
        if (haveCar) {
            progressStep1.setVisibility(View.INVISIBLE);
            textStep1.setText(com.evratix.common.R.string.success);
            messageTip.setVisibility(View.INVISIBLE);
            // The arrow drawable has horizontal and vertical variants, picked by the current
            // orientation.
            if (AppUtils.isLandscape(context))
                allowStep1Image.setImageResource(R.drawable.vin_scan_allow_normal_h);
            else allowStep1Image.setImageResource(R.drawable.vin_scan_allow_normal_v);
            progressStepVin.setVisibility(View.VISIBLE);
            readVinImage.setImageResource(R.drawable.vin_scan_step2_normal);
            textReadVin.setVisibility(View.VISIBLE);

        } else {
            progressStep1.setVisibility(View.INVISIBLE);
            textStep1.setText(com.evratix.common.R.string.failed);
            textStep1.setTextColor(context.getResources().getColor(com.evratix.common.R.color.red_500));
            messageTip.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_viewpager, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        return view;
    }

    @Override
    public void initView() {
        // Inflated without a parent because it is handed to the ViewPagerAdapter as its only page
        // rather than attached here.
        autoDiagnoseLayout = getActivity().getLayoutInflater().inflate(R.layout.fragment_auto_diagnose, null);
        connecterImage = (ImageView) autoDiagnoseLayout.findViewById(R.id.image_connecter);
        autoCarImage = (ImageView) autoDiagnoseLayout.findViewById(R.id.image_auto_car);
        allowStep1Image = (ImageView) autoDiagnoseLayout.findViewById(R.id.image_allow_step1);
        imageAllowStep2 = (ImageView) autoDiagnoseLayout.findViewById(R.id.image_allow_step2);
        readVinImage = (ImageView) autoDiagnoseLayout.findViewById(R.id.image_read_vin);

        progressStep1 = (ProgressBar) autoDiagnoseLayout.findViewById(R.id.progressbar_step1);
        progressStepVin = (ProgressBar) autoDiagnoseLayout.findViewById(R.id.progressbar_step_vin);
        progressStep2 = (ProgressBar) autoDiagnoseLayout.findViewById(R.id.progressbar_step2);

        textStep1 = (TextView) autoDiagnoseLayout.findViewById(R.id.tv_step1);
        textStep2 = (TextView) autoDiagnoseLayout.findViewById(R.id.tv_step2);
        textReadVin = (TextView) autoDiagnoseLayout.findViewById(R.id.tv_step_read_vin);
        readVinColors = textReadVin.getTextColors();

        messageTip = (TextView)autoDiagnoseLayout.findViewById(R.id.tv_message_tip);// 提示信息
        ArrayList<View> viewlist = new ArrayList<View>();
        viewlist.add(autoDiagnoseLayout);
        pagerAdapter = new ViewPagerAdapter(viewlist);
        viewPager.setAdapter(pagerAdapter);
        // Replays saved progress after the view is recreated. If setVinState has not run, only
        // step one is painted. Once setVinState has run and setSoftReady has not, step one is
        // painted plus the VIN result taken from dataLoaded. Once setSoftReady has run, all three
        // steps are painted, with the VIN step replayed as success.
        // setAutoSearching(autoSearching) here always receives true, since its branch requires it.
        if (autoSearching && !softChecked) {
            setAutoSearching(autoSearching);
        } else if (autoSearching && softChecked && !vinSearched && !carIconsPending) {
            setAutoSearching(true);
            setVinState(dataLoaded);
        } else if (carIconsPending) {
            setAutoSearching(true);
            setVinState(true);
            setSoftReady(vinSearched);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DrawerController.getInstance().initDrawer(getActivity(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarVisible(true);
    }

    @Override
    public void onVinStepFinished(boolean packageFindFast) {
        DiagnoseManager.getInstance().resetDiagState();
        DiagnoseManager.getInstance().setExtraBundle(null);
        fragmentCallback.setKeyHandler(null);
        fragmentCallback.setDiagnoseCallback(null);
        if (packageFindFast) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 1000);
        } else {
            getActivity().finish();
        }
    }


    @Override
    public void showMessage(String msg) {
        messageTip.setVisibility(View.VISIBLE);
        messageTip.setText(msg);
    }

    @Override
    public void refreshDiagnoseUi() {
        DiagnoseManager.getInstance().resetDiagState();
        DiagnoseManager.getInstance().setExtraBundle(null);
        fragmentCallback.setKeyHandler(null);
        fragmentCallback.setDiagnoseCallback(null);
        MessageDialog dialog = new MessageDialog(getActivity(), com.evratix.common.R.string.dialog_title_default, com.evratix.common.R.string.not_support_auto_diagnose, false);
        dialog.setAlphaOnClickListener(com.evratix.common.R.string.btn_confirm, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });

        dialog.show();
    }

    @Override
    public void setSoftReady(boolean bResult) {
        carIconsPending = true;
        if (!bResult) {
            progressStep2.setVisibility(View.INVISIBLE);
            textStep2.setText(com.evratix.common.R.string.failed);
            textStep2.setTextColor(context.getResources().getColor(com.evratix.common.R.color.red_500));
            vinSearched = false;
        } else {
            progressStep2.setVisibility(View.INVISIBLE);
            textStep2.setVisibility(View.VISIBLE);
            textStep2.setText(com.evratix.common.R.string.success);
            vinSearched = true;
        }
    }

    @Override
    public void setVinState(boolean vinResult) {
        softChecked = true;
        if (vinResult) {
            textReadVin.setTextColor(readVinColors);
            textReadVin.setText(com.evratix.common.R.string.success);
            progressStepVin.setVisibility(View.INVISIBLE);
            progressStep2.setVisibility(View.VISIBLE);
            if (AppUtils.isLandscape(context))
                imageAllowStep2.setImageResource(R.drawable.vin_scan_allow_normal_h);
            else imageAllowStep2.setImageResource(R.drawable.vin_scan_allow_normal_v);
            autoCarImage.setImageResource(R.drawable.vin_scan_step3_normal);
            textStep2.setVisibility(View.VISIBLE);
            dataLoaded = true;
            return;
        }
        progressStepVin.setVisibility(View.INVISIBLE);
        textReadVin.setVisibility(View.VISIBLE);
        textReadVin.setText(com.evratix.common.R.string.failed);
        textReadVin.setTextColor(context.getResources().getColor(com.evratix.common.R.color.red_500));
        dataLoaded = false;
    }
}
