/*
 * Shows live vehicle readings on a dashboard screen: a gauge for speed, engine speed and
 * temperature, plus four labelled value tiles. initData reads an initial list of readings from the
 * fragment arguments, binds and labels the views, registers the fragment with the diagnose
 * controller as a data listener, and then paints that list. Later lists arrive through
 * onDataChanged. Both paths go through updateValues, which sends each reading to a view by its
 * pid, so the views must be bound before any update reaches it.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvenix.diagnose.module.diagnose.model.CarConsInfomationBean;
import com.renvenix.x431.diag.R;
import com.evratix.baseproject.widget.CarMainValueView;
import com.evratix.baseproject.widget.DashboardView;

import java.math.BigDecimal;
import java.util.ArrayList;

import androidx.core.content.ContextCompat;

/**
 * 仪表盘显示处理
 */
public class DashboardFragment extends BaseDiagnoseFragment {
    /**
     * Gauge that takes pid 13 through setSpeedValue, pid 12 through setRmpValue in thousands, and
     * pid 5 through setTemperature.
     */
    public DashboardView dashboardView;
    public CarMainValueView voltageView;
    public CarMainValueView faultCodeView;
    public CarMainValueView speedRatioView;
    public CarMainValueView consumptionView;

    /**
     * Holds only the list passed in the arguments; lists delivered later through onDataChanged are
     * displayed but not stored here.
     */
    public ArrayList<CarConsInfomationBean> consInfoList;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        dashboardView = (DashboardView) getActivity().findViewById(R.id.fragment_dash_board_view);
        voltageView = (CarMainValueView) getActivity().findViewById(R.id.fragment_dashboard_voltage);
        faultCodeView = (CarMainValueView) getActivity().findViewById(R.id.fragment_dashboard_faultcode);
        speedRatioView = (CarMainValueView) getActivity().findViewById(R.id.fragment_dashboard_speed_ratio);
        consumptionView = (CarMainValueView) getActivity().findViewById(R.id.fragment_dashboard_consultion);
        // Only the fault count tile gets its own value colour; the other tiles keep their default.
        faultCodeView.setValueColor(ContextCompat.getColor(getActivity(), com.evratix.common.R.color.dashboard_faultcode_value_color));
        voltageView.setName(getString(com.evratix.common.R.string.dashboard_valtage));
        faultCodeView.setName(getString(com.evratix.common.R.string.dashboard_fault_code));
        speedRatioView.setName(getString(com.evratix.common.R.string.dashboard_speed_ratio));
        consumptionView.setName(getString(com.evratix.common.R.string.dashboard_consumption));
    }

    /**
     * Walks the list in order and dispatches each entry on its pid; a null list does nothing and
     * other pids are ignored. The outer catch means a failed parse or cast ends the walk, so every
     * later entry in that list is left undisplayed. Pid 17 has its own catch and skips only
     * itself.
     */
    public final void updateValues(ArrayList<CarConsInfomationBean> consInfoList) {
        try {
            if (consInfoList != null) {
                for (int i = 0; i < consInfoList.size(); i++) {
                    CarConsInfomationBean carConsInfomationBean = consInfoList.get(i);
                    if (carConsInfomationBean.getPid() == 13) {
                        // Integer.parseInt rejects text with a fraction such as "42.5", which ends
                        // the whole loop through the outer catch.
                        dashboardView.setSpeedValue(Integer.parseInt(carConsInfomationBean.getCarData()));
                        consumptionView.setValue(carConsInfomationBean.getFuelConsforkm());
                    } else if (carConsInfomationBean.getPid() == 12) {
                        //发动机转速
                        float carDataFloat = Float.parseFloat(carConsInfomationBean.getCarData()) / 1000f;
                        // Scales to thousands and rounds to two places, e.g. "2468" becomes 2.468
                        // and then 2.47. A BigDecimal built from a float takes its exact binary
                        // value, so halfway cases round by that value rather than by the decimal
                        // text.
                        BigDecimal bBigDecimal3 = new BigDecimal(carDataFloat);
                        float roundNumberFloat = bBigDecimal3.setScale(2, BigDecimal.ROUND_HALF_UP)
                                .floatValue();
                        dashboardView.setRmpValue(roundNumberFloat);
                    } else if (carConsInfomationBean.getPid() == 5) {
                        dashboardView.setTemperature(Float.parseFloat(carConsInfomationBean.getCarData()));
                    } else if (carConsInfomationBean.getPid() == 1) {
                        //故障码的数量
                        faultCodeView.setValue(carConsInfomationBean.getFaultcodeNum());
                    } else if (carConsInfomationBean.getPid() == 66) {
                        //主控电源电压
                        voltageView.setValue(carConsInfomationBean.getCarData());
                    } else if (carConsInfomationBean.getPid() == 17) {
                        //空燃比
                        try {
                            // Rounds to two decimals before display, e.g. "14.678" shows as 14.68;
                            // a parse failure is caught here, so later entries still update.
                            float carDataFloat = Float.parseFloat(carConsInfomationBean.getCarData());
                            BigDecimal BigDecimal3 = new BigDecimal(carDataFloat);
                            float roundNnumberFloat = BigDecimal3.setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .floatValue();
                            speedRatioView.setValue(String.valueOf(roundNnumberFloat));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        carConsInfomationBean.getPid();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataChanged(ArrayList<?> date) {
        super.onDataChanged(date);
        // The cast is unchecked; an element that is not a CarConsInfomationBean fails inside
        // updateValues and is absorbed by its catch.
        updateValues((ArrayList<CarConsInfomationBean>) date);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Arguments may be absent, leaving consInfoList null, which updateValues treats as nothing
        // to show.
        if (bundle != null) {
            consInfoList = (ArrayList<CarConsInfomationBean>) bundle.getSerializable("data");
        }
        initViews();

        // Views are bound before registering, since each incoming update writes straight into
        // them.
        getDiagnoseController().registerDataListener(this);
        updateValues(consInfoList);
    }
}
