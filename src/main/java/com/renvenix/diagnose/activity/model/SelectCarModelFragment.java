/*
 * Shows the car models for a chosen brand and package, then passes the tapped model on to the
 * year-selection screen. initView injects the presenter, and initData depends on it: it reads the
 * package id and brand from the fragment arguments and requests the model list on the IO
 * scheduler. bindCarModels runs on the main thread, fills the ListView and installs the click
 * handler. That handler reads carInfoList by row position, starts SelectCarYearActivity with all
 * three values and finishes the host activity.
 */
package com.renvenix.diagnose.activity.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import b8.CarModelAdapter;

import butterknife.BindView;

import com.renvenix.diagnose.activity.year.SelectCarYearActivity;
import com.us.evtavo.R;
import com.us.evtavo.R.EvtavoViewIds;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.base.BaseJsonV2;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;

import f8.AppComponent2;

import java.util.ArrayList;

import javax.inject.Inject;

import pv.CarBrandPresenter;

import h30.IoScheduler;

import v20.MainScheduler;

public class SelectCarModelFragment extends TSFragment {


    /**
     * Set by the AppComponent2 injection in initView; it is null before that call, so initData
     * must not run earlier.
     */
    @Inject
    public CarBrandPresenter presenter;


    @BindView(EvtavoViewIds.lv_model)
    public ListView lv_model;

    public CarModelAdapter modelAdapter;

    /**
     * Extra name under which the tapped model's show value is handed to SelectCarYearActivity; the
     * package and brand keys are reused unchanged from the incoming arguments.
     */
    public static final String KEY_SELECT_CAR_MODEL = "key_select_car_model";

    /**
     * Replaced by each response in bindCarModels; the click handler indexes into it, so it must
     * stay the same list the adapter was built from.
     */
    public ArrayList<CarInfoBean> carInfoList;
    public String packageId;
    public String brandName;

    public static SelectCarModelFragment newInstance(Bundle bundle) {
        SelectCarModelFragment fragment = new SelectCarModelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        // inject the presenter
        AppComponent2
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().inject(this);
    }

    @Override
    public void initData() {
        // With no arguments, packageId and brandName stay null and are passed to the presenter and
        // the next screen as null.
        Bundle intent = getArguments();
        if (intent != null) {
            packageId = intent.getString("package_id");
            brandName = intent.getString("key_select_car_brand");
        }

        // The request runs on the IO scheduler, and its result is delivered on the main thread
        // because bindCarModels touches the ListView. Errors are only printed, so the list stays
        // empty on failure.
        addSubscrebe(
                presenter.getResetInfo(packageId, brandName, "", 2)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(

                                this::bindCarModels, Throwable::printStackTrace));
    }

    /**
     * Builds a new adapter on every response, even a null or empty list; the first-item log is
     * skipped in those cases so get(0) cannot throw.
     */
    private void bindCarModels(BaseJsonV2<ArrayList<CarInfoBean>> data) {

        carInfoList = data.getData();
        if (carInfoList != null && !carInfoList.isEmpty()) {
            MLog.d("wxt", carInfoList.get(0).getShow_value());
        }
        modelAdapter = new CarModelAdapter(mActivity, carInfoList);
        lv_model.setAdapter(modelAdapter);
        lv_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position from the ListView matches the index in carInfoList, because the
                // adapter wraps that same list.
                MLog.e("wxt", "选择了车辆车型： == " + getCarInfoList(SelectCarModelFragment.this).get(position).getShow_value());
                Intent intent = new Intent(getActivity(), SelectCarYearActivity.class);
                intent.putExtra("package_id", packageId);
                intent.putExtra("key_select_car_brand", brandName);
                intent.putExtra(KEY_SELECT_CAR_MODEL, getCarInfoList(SelectCarModelFragment.this).get(position).getShow_value());
                getHostActivity(SelectCarModelFragment.this).startActivity(intent);
                // Finishing after startActivity removes the model screen from the back stack, so
                // Back from the year screen skips it.
                getFinishableActivity(SelectCarModelFragment.this).finish();

            }
        });
    }

    /**
     * Static accessors used by the anonymous click listener; both activity getters return the same
     * mActivity.
     */
    public static ArrayList<CarInfoBean> getCarInfoList(SelectCarModelFragment fragment) {
        return fragment.carInfoList;
    }

    public static Activity getFinishableActivity(SelectCarModelFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity getHostActivity(SelectCarModelFragment fragment) {
        return fragment.mActivity;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.select_car_model);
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
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.select_car_model_list_item;
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

}
