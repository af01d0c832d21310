/*
 * Lets the user pick a country, or a state of the country whose id arrives as the cid argument,
 * and returns the choice to the calling activity. initView injects the repository, reads cid, sets
 * the title from it and calls loadCountries. loadCountries fetches the list off the main thread
 * and shows it through a new CountryAdapter. Tapping a row puts that AddressCountry in the result
 * intent under data, sets RESULT_OK and finishes the activity.
 */
package app.shop.injector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.network3.DataRepository;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.BaseResult;
import locale.LocaleUtils;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AddressCountry;
import com.evratix.thinksnsplus.widget.pager_recyclerview.RecyclerViewUtils;

import java.util.List;

import javax.inject.Inject;

import app.device.DaggerFragmentComponent;

import schedulers.IoSchedulers;

import observer.ApiObserver;

import executors.BackgroundExecutor;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

public class SelectAddressFragment extends TSFragment{
    public RecyclerView recyclerView;
    @Inject
    public DataRepository mLaunchRepository;
    /**
     * Null means the country list is loaded. A value switches both the request and the title over
     * to states.
     */
    public String countryId= null;

    public static SelectAddressFragment newInstance(Bundle bundle){
        SelectAddressFragment fragment=new SelectAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public final void loadCountries(){
        String language;
        // A language id of 1002 sends a null language; any other id sends en-us.
        if (LocaleUtils.getLanId().equals("1002")) {
            language = null;
        }else{
            language="en-us";
        }
        // The country request is built first and is replaced by the state request when countryId
        // is set. Both requests use the same language value.
        Observable<BaseResult<List<AddressCountry>>> observable=mLaunchRepository.getApi().getCountryList(language);
        if(countryId!=null){
            observable=mLaunchRepository.getApi().getStateList(countryId,language);
        }
        // The request runs on the io scheduler and results return on the main thread, since the
        // callbacks touch views. bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        observable.compose(this.bindToLifecycle())
                .subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.mainThread()).
                subscribe(new ApiObserver<BaseResult<List<AddressCountry>>>(){

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                              hideCenterLoading();
                        showSnackErrorMessage(getString(R.string.Network_error));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        showCenterLoading(R.string.loading);
                    }

                    @Override
                    public void onSuccess(BaseResult<List<AddressCountry>> listBaseResult) {
                        // Only code 0 fills the list. Any other code leaves the list as it was and
                        // shows no message from this callback.
                        if(listBaseResult.getCode() == 0){
                             CountryAdapter adapter=new CountryAdapter();
                             recyclerView.setAdapter(adapter);
                             adapter.setNewData(listBaseResult.getData());
                        }
                    }
                });
    }
    /**
     * An inner class, so each row's click handler can reach the fragment's activity to return the
     * result.
     */
    public class CountryAdapter extends BaseQuickAdapter<AddressCountry,BaseViewHolder> {

        public CountryAdapter(){
            super(com.us.evtavo.R.layout.country_item);
        }
        @Override
        public void convert(BaseViewHolder helper, AddressCountry item) {
            helper.setText(com.us.evtavo.R.id.country,item.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // This putExtra overload compiles only because AddressCountry is Serializable
                    // or Parcelable, so the whole item travels in the intent.
                    intent.putExtra("data",item);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }
            });

        }
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.single_recyleview_layout;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * No presenter is used; requests go straight through mLaunchRepository.
     */
    @Override
    public void setPresenter(Object presenter) {

    }


    /**
     * Requires arguments, as set by newInstance. cid must be read before the title is set, because
     * setCenterTitle depends on it, and injection must come before loadCountries, which uses the
     * repository.
     */
    @Override
    public void initView(View rootView) {
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build().injectSelectAddress(this);
        countryId=getArguments().getString("cid",null);
        mToolbarCenter.setText(setCenterTitle());
        super.initView(rootView);
        recyclerView = rootView.findViewById(com.us.evtavo.R.id.single_recycler);
        RecyclerViewUtils.initVeRecyleView(getActivity(),recyclerView);
        loadCountries();
    }

    @Override
    public String setCenterTitle() {
        return countryId!=null?getString(com.evratix.common.R.string.title_add_s):getString(com.evratix.common.R.string.title_add_c);
    }
}
