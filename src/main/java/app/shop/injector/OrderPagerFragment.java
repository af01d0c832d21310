/*
 * Shows the user's orders in a two-tab pager, with an unpaid tab and a paid tab, each backed by an
 * OrderFragment. initView injects launchRepository and then runs the base setup. initData reads
 * the stored serial number and calls loadOrderList, which requests the order list for that serial
 * on an IO thread and hands the result to both pages on the main thread. A centred loading
 * indicator appears when the request subscribes and is hidden when it completes. A failed request
 * shows a network error snackbar.
 */
package app.shop.injector;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvenix.diagnose.activity.shop.OrderFragment;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.thinksnsplus.base.AppApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import androidx.annotation.NonNull;
import app.device.DaggerFragmentComponent;
import executors.BackgroundExecutor;
import app.network3.DataRepository;
import observer.ApiObserver;
import prefs.PreferenceHelper;
import schedulers.IoSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

public class OrderPagerFragment extends TSViewPagerFragment
{

    @Inject
    public DataRepository launchRepository;
    /**
     * Read from preferences under the key "serialNo" in initData; it is the only argument of the
     * order-list request.
     */
    public String serialNo;

    @Override
    public int getOffsetPage() {
        return 2;
    }



    @Override
    public List<Fragment> initFragments() {
        // The list is built only once, so later calls return the same two fragments. loadOrderList
        // casts index 0 and index 1 to OrderFragment, and their order matches the two titles from
        // initTitles.
        if (mFragmentList == null) {

            mFragmentList = new ArrayList<>();
            mFragmentList.add(OrderFragment.newInstance(0));
            mFragmentList.add(OrderFragment.newInstance(1));
        }
        return mFragmentList;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    @Override
    public String setCenterTitle() {
        return getString(com.evratix.common.R.string.mine_my_order);
    }

    @Override
    public List<String> initTitles() {
        return Arrays.asList(getString(com.evratix.common.R.string.mine_order_unpaid), getString(com.evratix.common.R.string.mine_order_paid));
    }

    @Override
    public int tabSpacing() {
        return getResources().getDimensionPixelOffset(com.evratix.common.R.dimen.spacing_bigger_large_58);
    }

    @Override
    public void initView(View rootView) {
        // Injection runs before the base setup and before initData, so launchRepository is already
        // set when loadOrderList uses it; without this step that call would dereference a null
        // field.
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build()
                .injectOrderPager(this);
        super.initView(rootView);
        mTsvToolbar.setLeftImg(0);
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    public static OrderPagerFragment newInstance(Bundle bundle){
        OrderPagerFragment fragment = new OrderPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // If nothing is stored under this key, the request is sent with whatever PreferenceHelper
        // returns for a missing value.
        serialNo = PreferenceHelper.getInstance(mActivity).getString(
                "serialNo");

        loadOrderList();
    }

    @Override
    public void setPresenter(Object presenter) {

    }



    public void loadOrderList()
    {
        // The request runs on the IO scheduler, its result is delivered on the main thread, and
        // bindToLifecycle ties the subscription to this fragment's lifecycle, so page updates
        // happen on the UI thread.
        launchRepository.getUserOrderList(serialNo)
                .subscribeOn(IoSchedulers.io())
                .compose(bindToLifecycle())
                .observeOn(BackgroundExecutor.mainThread())
                .subscribe(new ApiObserver<UserOrderListInfoResponse>()
                {
                    @Override
                    public void onSuccess(UserOrderListInfoResponse response) {
                        // Both pages receive the same full list. A null response or a null list
                        // leaves both pages as they were.
                        if (response != null&&response.getOrderList()!=null) {
                            ((OrderFragment) mFragmentList.get(0)).setOrders(response.getOrderList());
                            ((OrderFragment) mFragmentList.get(1)).setOrders(response.getOrderList());
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        showSnackErrorMessage(getString(R.string.err_net_not_work));

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // The loading indicator is shown as soon as the subscription starts and is
                        // hidden in onComplete below.
                        showCenterLoading(getString(R.string.loading));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideCenterLoading();
                    }
                });
    }
}
