/*
 * Loads the car brands for a package and acts on the user's pick. initView finds the list and
 * injects the repository. initData then reads the package id and event type from the arguments and
 * requests the brands off the main thread. The result is posted back to the list, which gets a
 * fresh adapter and click listener. A pick either returns the brand to the caller or opens model
 * selection, and in both cases this screen closes.
 */
package app.carbrand.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.device.DaggerFragmentComponent;
import app.repository.CommonRepository;

import com.renvenix.diagnose.activity.model.SelectCarModelActivity;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.base.BaseJsonV2;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication.AppComponentHolder;
import com.evratix.thinksnsplus.data.beans.CarInfoBean;

import schedulers.IoSchedulers;

import prefs.PreferenceHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import executors.BackgroundExecutor;

public class SelectCarBrandFragment extends TSFragment {
    /**
     * The same key carries the brand in the result intent and in the intent that opens model
     * selection.
     */
    public static final String KEY_SELECT_CAR_BRAND = "key_select_car_brand";
    public CarBrandAdapter adapter;
    public ArrayList<CarInfoBean> brands;
    /**
     * 1 means return the pick to the caller. Any other value continues to model selection,
     * including 0 when the argument is missing.
     */
    public int eventType;

    @Inject
    public CommonRepository service;
    public ListView listView;
    public String packageId;
    public String serialNo;

    /**
     * Reads brands, eventType and packageId from the fragment at click time, so it sees whatever
     * the last load stored.
     */
    public class BrandItemClickListener implements AdapterView.OnItemClickListener {
        public final SelectCarBrandFragment fragment;

        public BrandItemClickListener(SelectCarBrandFragment selectCarBrandFragment) {
            this.fragment = selectCarBrandFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MLog.e("wxt", "选择了车辆品牌： == " + this.fragment.brands.get(position).getShow_value());
            // When picking for a caller, hand the brand back instead of moving on to model selection
            if (this.fragment.eventType == 1) {
                Intent intent = new Intent();
                intent.putExtra(SelectCarBrandFragment.KEY_SELECT_CAR_BRAND, this.fragment.brands.get(position).getShow_value());
                // The caller reads the brand from KEY_SELECT_CAR_BRAND.
                this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                this.fragment.getActivity().finish();
                return;
            }
            // Otherwise open model selection with the package id and the brand. The caller gets
            // RESULT_OK with no data, and this screen finishes.
            Intent intent = new Intent(this.fragment.getActivity(), SelectCarModelActivity.class);
            intent.putExtra("package_id", this.fragment.packageId);
            intent.putExtra(SelectCarBrandFragment.KEY_SELECT_CAR_BRAND, this.fragment.brands.get(position).getShow_value());
            this.fragment.mActivity.setResult(Activity.RESULT_OK);
            this.fragment.mActivity.startActivity(intent);
            this.fragment.mActivity.finish();
        }
    }

    /**
     * The bundle may carry "package_id" and "eventType", which initData reads.
     */
    public static SelectCarBrandFragment newInstance(Bundle bundle) {
        SelectCarBrandFragment fragment = new SelectCarBrandFragment();
        fragment.setArguments(bundle);
        return fragment;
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
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.select_car_brand);
    }

    @Override
    public int setLeftImg() {
        return com.us.thinkdiag.plus.R.mipmap.topbar_white;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.select_car_brand_list_item;
    }

    @Override
    public void setLeftClick() {
        // Leaving through the toolbar tells the caller nothing was picked.
        getActivity().setResult(Activity.RESULT_CANCELED);
        super.setLeftClick();
    }

    /**
     * Called on the background scheduler. post moves the list work onto the UI thread, where views
     * must be changed.
     */
    public final void onBrandsLoaded(BaseJsonV2 result) throws Throwable {
        this.listView.post(() -> {
            // The data is cast without a check, so it is taken to be an ArrayList of CarInfoBean.
            this.brands = (ArrayList) result.getData();
            this.adapter = new CarBrandAdapter(this.mActivity, this.brands);
            this.listView.setAdapter(this.adapter);
            // The listener is set once the new brands are in place, so clicks index into the
            // loaded list.
            this.listView.setOnItemClickListener(new BrandItemClickListener(this));
        });
    }

    @Override
    public void initView(View rootView) {
        this.listView = (ListView) rootView.findViewById(R.id.lv_brand);
        // This fills the injected service, which initData needs before it sends the request.
        DaggerFragmentComponent.builder().appComponent(AppComponentHolder.getAppComponent()).build().injectSelectCarBrand(this);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            this.packageId = args.getString("package_id");
            // getInt gives 0 when the key is absent.
            this.eventType = args.getInt("eventType");
        }
        this.serialNo = PreferenceHelper.getInstance(this.mActivity).getString("serialNo");
        // The request runs on the IO scheduler and its result is handled on the background
        // scheduler. An error is only printed, so the list stays without an adapter.
        this.service.getResetInfo(this.packageId, "", "", 1)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler())
                .subscribe(result -> onBrandsLoaded(result), Throwable::printStackTrace);
    }
}
