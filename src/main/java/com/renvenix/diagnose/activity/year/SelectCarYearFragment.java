/*
 * Shows the model years for a brand and model passed in the fragment arguments and reports the one
 * the user taps. initView injects the repository, then initData reads the arguments and fetches
 * the list off the main thread. When the list arrives on the main thread, it is shown in lv_year.
 * A tap posts a CommonEvent of type 103 with the brand, model and chosen year, then finishes the
 * host activity.
 */
package com.renvenix.diagnose.activity.year;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.base.BaseJsonV2;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;

import f8.CarInfoInjector;

import g8.CarYearAdapter;

import h30.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

import pv.CarInfoRepository;

import v20.AndroidSchedulers;

import z20.Consumer;

public class SelectCarYearFragment extends TSFragment {

    @BindView(R.id.lv_year)
    public ListView lv_year;

    @Inject
    public CarInfoRepository carInfoService;
    /**
     * Replaced by each response; the click listener looks rows up here by position, so it must
     * stay the list given to the adapter.
     */
    public ArrayList<CarInfoBean> carInfoList;

    /**
     * Bundle key for the chosen year in the posted event.
     */
    public static final String KEY_SELECT_CAR_YEAR = "key_select_car_year";

    //品牌
    public String selectedBrand;
    //型号
    public String selectedModel;
    public CarYearAdapter carYearAdapter;
    /**
     * Read from "package_id"; stays null when no arguments were given.
     */
    public String packageId;

    public static SelectCarYearFragment newInstance(Bundle bundle) {
        SelectCarYearFragment elogPoolFragment = new SelectCarYearFragment();
        elogPoolFragment.setArguments(bundle);
        return elogPoolFragment;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.fenrerix.video.R.string.select_car_year);
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.select_car_year_list_item;
    }

    @Override
    public int setLeftImg() {
        return com.zenmeno.core.R.mipmap.topbar_white;
    }

    @Override
    public void initView(View rootView) {
        CarInfoInjector.builder().appComponent(AppApplication.ComponentHolder.getAppComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        Bundle bundle = this.getArguments();
        // Without arguments, packageId, brand and model stay null and are still sent in the
        // request.
        if (null != bundle) {
            packageId = bundle.getString("package_id");
            selectedBrand = bundle.getString("key_select_car_brand");
            selectedModel = bundle.getString("key_select_car_model");
        }
        // The request runs on the io scheduler, and its result comes back on the main thread,
        // where the adapter and ListView can be touched. The subscription is passed to
        // addSubscrebe.
        addSubscrebe(carInfoService.getResetInfo(packageId, selectedBrand, selectedModel, 3)
                .subscribeOn(Schedulers.io())//请求在新的io线程
                .observeOn(AndroidSchedulers.mainThread())         //请求完成后在主线程更显UI
                .subscribe(new Consumer<BaseJsonV2<ArrayList<CarInfoBean>>>() {
                    @Override
                    public void accept(BaseJsonV2<ArrayList<CarInfoBean>> carInfoBean) throws Throwable {
                        carInfoList = carInfoBean.getData();
                        // Null data is turned into an empty list, so the adapter never gets null.
                        if (carInfoList == null) {
                            carInfoList = new ArrayList<>();
                        }
                        // The first year is logged only when the returned list has entries.
                        if (!carInfoList.isEmpty()) {
                            MLog.d("qzt", carInfoList.get(0).getShow_value());
                        }
                        carYearAdapter = new CarYearAdapter(mActivity, carInfoList);
                        lv_year.setAdapter(carYearAdapter);
                        // The listener is set again with each response and reads carInfoList at
                        // tap time.
                        lv_year.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent it = new Intent();
                                MLog.e("qzt", "选择了车辆年款： == " + carInfoList.get(position).getShow_value());
                                CommonEvent event = new CommonEvent();
                                event.setSuccessful(true);
                                event.setEventType(103);
                                Bundle bundle = new Bundle();
                                bundle.putString("key_select_car_brand", selectedBrand);
                                bundle.putString("key_select_car_model", selectedModel);
                                // Brand and model go back with the year so the receiver gets all
                                // three in one bundle, e.g. tapping row 2 sends
                                // carInfoList.get(2).getShow_value() under KEY_SELECT_CAR_YEAR.
                                bundle.putString(KEY_SELECT_CAR_YEAR, carInfoList.get(position).getShow_value());
                                event.setData(bundle);
                                EventBus.getDefault().post(event);
                                // The event is posted before finish, so it is sent while this
                                // fragment is still active.
                                mActivity.finish();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request is only printed; no adapter is set, so the list stays
                        // empty.
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
