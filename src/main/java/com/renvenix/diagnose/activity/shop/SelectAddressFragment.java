/*
 * Lists countries, or the sub-regions under one country when a "cid" argument is given, fetched
 * from the API, and returns the tapped entry to the calling activity. initView injects apiService,
 * reads cid, sets the title and calls loadCountries. loadCountries picks the request, shows a
 * loading view while it runs and installs a CountryAdapter on success. A row click puts the
 * AddressCountry under "data" in the result intent and finishes the activity.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnosemodule.utils.AndroidToLan;
import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AddressCountry;
import com.evratix.thinksnsplus.widget.pager_recyclerview.RecyclerViewUtils;

import http.SimpleHttpObserver;

import di.DaggerAppComponent2Component;

import scheduling.BackgroundScheduler;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import mainthread.MainScheduler;

import nullness.NonNullParam;

import api.ApiService;

import reactive.ResultStream;

public class SelectAddressFragment extends TSFragment {

    @BindView(R.id.single_recycler)
    public RecyclerView singleRecycler;
    /**
     * 传递的id
     */
    public String countryId = null;

    @Inject
    public ApiService apiService;

    /**
     * 加载国家数据
     */
    public final void loadCountries() {
        // The region stays null only when the language id equals "1002"; any other id sends
        // "en-us".
        String region = null;
        if (!AndroidToLan.getLanId().equals("1002")) {
            region = "en-us";
        }
        // The top-level request is built first and replaced by getCountriesByParent when countryId
        // is set, so only the chosen stream is subscribed below.
        ResultStream<BaseResult<List<AddressCountry>>> countries =
                apiService.getApi().getCountries(region);
        if (countryId != null) {
            countries = apiService.getApi().getCountriesByParent(countryId, region);
        }
        // bindToLifecycle ties the request to the fragment's lifecycle; the work runs on the
        // background scheduler and the callbacks on the main thread, so they can touch views.
        countries.compose(bindToLifecycle()).subscribeOn(BackgroundScheduler.get()).observeOn(MainScheduler.get()).subscribe(new SimpleHttpObserver<BaseResult<List<AddressCountry>>>() {
            @Override
            public void onSubscribe(@NonNullParam Disposable d) {
                super.onSubscribe(d);
                showCenterLoading(com.fenrerix.video.R.string.loading);
            }

            @Override
            public void onSuccess(BaseResult<List<AddressCountry>> countryList) {
                // Only code 0 installs a fresh adapter; any other code leaves the list unchanged
                // and shows no message, while onComplete still hides the loading view.
                if (countryList.getCode() == 0) {
                    CountryAdapter adapter = new CountryAdapter();
                    singleRecycler.setAdapter(adapter);
                    adapter.setNewData(countryList.getData());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideCenterLoading();
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // On failure the loading view is hidden here as well, then a network error
                // snackbar is shown.
                hideCenterLoading();
                showSnackErrorMessage(getString(com.fenrerix.video.R.string.Network_error));
            }
        });
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        // Chooses title_add_s when a parent id was passed and title_add_c for the top-level list.
        if (countryId != null) {
            return getString(com.fenrerix.video.R.string.title_add_s);
        } else
            return getString(com.fenrerix.video.R.string.title_add_c);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.single_recyleview_layout;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    public static SelectAddressFragment newInstance(Bundle bundle) {
        SelectAddressFragment fragment = new SelectAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        DaggerAppComponent2Component.builder()
                .appComponent(AppApplication.AppModule.getAppComponent())
                .build().inject(this);

        // getArguments is read without a null check, so the fragment must be made through
        // newInstance with a bundle. This must come before the title is set, because the title
        // depends on countryId.
        countryId = getArguments().getString("cid", null);
        // Sets the toolbar text directly, because countryId is known only from this point on.
        mToolbarCenter.setText(setCenterTitle());
        super.initView(rootView);
        RecyclerViewUtils.initVeRecyleView(getActivity(), singleRecycler);
        loadCountries();

    }

    @Override
    public void setPresenter(Object presenter) {


    }

    public class CountryAdapter extends BaseQuickAdapter<AddressCountry, BaseViewHolder> {

        public CountryAdapter() {
            super(R.layout.country_item);
        }

        @Override
        public void convert(BaseViewHolder helper, AddressCountry item) {
            // Each bind attaches a new listener that captures this row's item, so a recycled row
            // returns the item it currently shows.
            helper.setText(R.id.country, item.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    // -1 is Activity.RESULT_OK; the caller reads the chosen AddressCountry from
                    // the "data" extra.
                    getActivity().setResult(-1, intent);
                    getActivity().finish();
                }
            });
        }
    }
}
