/*
 * Shows the car models for a brand and forwards the picked model to the year-selection screen.
 * initView looks up the ListView and injects the repository. initData then reads the package id
 * and brand from the arguments, fetches the list off the main thread, and binds it on the main
 * thread. A click builds an Intent carrying package id, brand and the chosen model's display
 * value, starts the next activity and finishes the current one. Both initData and the click
 * handler depend on state that initView sets.
 */
package car.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.device.DaggerFragmentComponent;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;
import com.renvenix.diagnose.activity.year.SelectCarYearActivity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import app.repository.CommonRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

// 车型选择界面 车型选择之后跳转至 SelectCarYearActivity
public class CarModelFragment extends TSFragment {
    /**
     * Intent extra key under which the chosen model's display value is sent on.
     */
    public static final String KEY_SELECT_CAR_MODEL = "key_select_car_model";
    public CarModelAdapter adapter;
    public String packageId;
    public String brand;
    public ListView listView;

    /**
     * Stays null until the fetch succeeds. The adapter and the click listener both read this same
     * list.
     */
    public ArrayList<CarInfoBean> carList; //车型集合

    public CarModelFragment() {
    }

    @Inject
    public CommonRepository carRepository;

    public static CarModelFragment newInstance(Bundle bundle) {
        CarModelFragment modelFragment = new CarModelFragment();
        modelFragment.setArguments(bundle);
        return modelFragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.select_car_model_list_item;
    }

    @Override
    public void initData() {
        // With no arguments, packageId and brand stay null and are passed to the repository as
        // null.
        Bundle args = getArguments();
        if (args != null) {
            packageId = args.getString("package_id");
            brand = args.getString("key_select_car_brand");
        }

        // Uses carRepository and listView, so injection and the view lookup in initView must
        // already have run. The subscription is handed to addSubscrebe rather than kept here.
        addSubscrebe(carRepository.getResetInfo(packageId, brand, "", 2)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseJsonV2 -> {
                                   carList = baseJsonV2.getData();
                                   // Logs the first model only when the list is not empty.
                                   if (!carList.isEmpty()) {
                                       MLog.d("jdoe", carList.get(0).getShow_value());
                                   }
                                   adapter = new CarModelAdapter(mActivity, carList);
                                   listView.setAdapter(adapter);
                                   listView.setOnItemClickListener(new CarModelClickListener(CarModelFragment.this));
                           }, Throwable::printStackTrace

                ));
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
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.select_car_model);
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
    }

    @Override
    public void initView(View rootView) {
        listView = rootView.findViewById(R.id.lv_model);
        // Fills the @Inject field carRepository. Without this step, initData would dereference
        // null.
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.get())
                .build()
                .injectCarModel(this);
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * Static so it holds the fragment only through an explicit reference. It reads the fragment's
     * list, ids and host activity at click time.
     */
    public static class CarModelClickListener implements AdapterView.OnItemClickListener {
        private final CarModelFragment fragment;

        public CarModelClickListener(final CarModelFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position comes from the ListView and indexes the same carList that the adapter
            // shows.
            MLog.e("jdoe", "选择了车辆车型： == " + ((CarInfoBean) getCarList(fragment).get(position)).getShow_value());
            Intent intent = new Intent(fragment.getActivity(), SelectCarYearActivity.class);
            intent.putExtra("package_id", fragment.packageId);
            intent.putExtra("key_select_car_brand", fragment.brand); //传递品牌和车型
            intent.putExtra(KEY_SELECT_CAR_MODEL, ((CarInfoBean) getCarList(fragment).get(position)).getShow_value()); //传递品牌和车型
            getActivityForStart(fragment).startActivity(intent);
            // Finishing after starting the next screen drops the model picker from the back stack.
            getActivityForFinish(fragment).finish();
        }
    }

    public static Activity getActivityForStart(final CarModelFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity getActivityForFinish(final CarModelFragment fragment) {
        return fragment.mActivity;
    }

    public static ArrayList getCarList(final CarModelFragment fragment) {
        return fragment.carList;
    }

}
