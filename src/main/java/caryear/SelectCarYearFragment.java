/*
 * Shows the model years available for a chosen brand and model and reports the year the user taps.
 * initView finds the list and injects the repository, which initData then needs to fetch the
 * years. The reply fills an adapter on the main thread, and a tap posts the brand, model and year
 * on the event bus and closes the hosting activity.
 */
package caryear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.device.DaggerFragmentComponent;
import app.repository.CommonRepository;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.base.BaseJsonV2;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class SelectCarYearFragment extends TSFragment {
    /**
     * Bundle key under which the chosen year's show value is sent in the posted event.
     */
    public static final String KEY_SELECT_CAR_YEAR = "key_select_car_year";
    @Inject
    public CommonRepository commonRepository;
    public ListView listView;

    public ArrayList<CarInfoBean> cars;
    public CarYearAdapter adapter;
    public String packageId;
    public String selectedBrand;
    public String selectedModel;

    /**
     * The bundle is expected to hold package_id, key_select_car_brand and key_select_car_model,
     * which initData reads.
     */
    public static SelectCarYearFragment newInstance(Bundle bundle) {
        SelectCarYearFragment fragment = new SelectCarYearFragment();

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getBodyLayoutId() {
        return R.layout.select_car_year_list_item;
    }

    @Override
    public void initData() {
        // Without arguments the three values stay null, and the request is still sent with them.
        if (getArguments() != null) {
            packageId = getArguments().getString("package_id");
            selectedBrand = getArguments().getString("key_select_car_brand");
            selectedModel = getArguments().getString("key_select_car_model");
        }
        // The fetch runs on a computation thread and its result is delivered on the main thread,
        // because the callback touches the ListView. Errors are only printed, which leaves the
        // list without an adapter.
        addSubscrebe(commonRepository.getResetInfo(packageId, selectedBrand, selectedModel, 3)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonV2<ArrayList<CarInfoBean>>>() {
                    @Override
                    public void accept(BaseJsonV2<ArrayList<CarInfoBean>> arrayListBaseJson) throws Throwable {
                        cars = arrayListBaseJson.getData();
                        // The first entry is only logged when the list is not empty, so the
                        // adapter below is attached either way.
                        if (!cars.isEmpty()) {
                            MLog.d("car_year", cars.get(0).getShow_value());
                        }
                        // The adapter shares the same list object that the click handler indexes,
                        // so positions line up with the shown rows.
                        adapter = new CarYearAdapter(mActivity, cars);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent i = new Intent();
                                MLog.e("car_year", "选择了车辆年款： == " + cars.get(position).getShow_value());
                                // The event carries type 103 and a bundle with the brand and model
                                // received as arguments plus the tapped year, so a subscriber gets
                                // the whole selection in one event.
                                CommonEvent eventCarModel = new CommonEvent();
                                eventCarModel.setSuccessful(true);
                                eventCarModel.setEventType(103);
                                Bundle bundle = new Bundle();
                                bundle.putString("key_select_car_brand", selectedBrand);
                                bundle.putString("key_select_car_model", selectedModel);
                                bundle.putString(KEY_SELECT_CAR_YEAR, cars.get(position).getShow_value());
                                eventCarModel.setData(bundle);
                                EventBus.getDefault().post(eventCarModel);
                                // The activity is closed right after posting, so this screen
                                // leaves as soon as a year is picked.
                                mActivity.finish();

                            }
                        });

                    }
                }, Throwable::printStackTrace));

    }

    @Override
    public void initView(View rootView) {
        listView=rootView.findViewById(R.id.lv_year);
        // commonRepository stays null until this injection runs, and initData uses it, so initView
        // must run before initData.
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build()
                .injectSelectCarYear(this);

    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.select_car_year);
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
    }
}
