/*
 * List screen for the acceleration ranking. onCreate injects the presenter through
 * AccelerationListModuleComponent. Each refresh or load-more goes through requestNetData to
 * getRankList, and the presenter answers with the merged ranking and record rows. The title
 * follows the stored "Measuresion" unit preference. The same key also picks the ranking type the
 * presenter requests, so the title and the data agree.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.baseproject.recyclerview.MultiItemTypeAdapter;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import javax.inject.Inject;

import prefs.PreferenceHelper;

/**
 * 加速排行榜列表
 */
public class AccelerationListFragment extends TSListFragment<AccelerationListContract.Presenter , AccelerationTimerInfo> implements AccelerationListContract.View{

    /**
     * Filled by AccelerationListFragment_MembersInjector during injectDependencies; Dagger needs
     * the field non-private to write it.
     */
    @Inject
    public AccelerationListPresenter mAccelerationListPresenter;

    /**
     * The bundle is empty; the fragment reads no arguments.
     */
    public static AccelerationListFragment newInstance() {
        AccelerationListFragment fragment = new AccelerationListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean showToolBarDivider() {
        return true;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // "Measuresion" defaults to 1. A stored 0 gives the km/h title and anything else the mile
        // title. For the default 1, the presenter asks for rank type 2.
        if (PreferenceHelper.getInstance(getActivity()).getInt("Measuresion", 1) == 0) {
            setCenterText("100km/h List");
        }else {
            setCenterText("60Mile/h List");
        }
    }

    @Override
    public boolean isNeedRefreshDataWhenComeIn() {
        return true;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Both delegates share mListDatas; AccelerationItemViewDelegate takes position 0 and type
        // 0 rows, and the second delegate is registered for the remaining rows.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(mActivity, mListDatas);
        adapter.addItemViewDelegate(new AccelerationItemViewDelegate());
        adapter.addItemViewDelegate(new AccelerationListItemDelegate());
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before the view is made, so the presenter (with its repositories)
        // is set when initData asks for the first page. Errors are only printed.
        Observable.create((ObservableOnSubscribe<Object>) subscriber -> {
            injectDependencies(subscriber);
        }).subscribe(subscriber -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Builds the component from the application's AppComponent and a module carrying this fragment
     * as the view, injects this fragment, then completes the emitter. A throw here reaches the
     * onCreate subscriber's error handler, which only prints it.
     */
    public final void injectDependencies(ObservableEmitter subscriber) throws Throwable {
        DaggerAccelerationListModuleComponent.builder().appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .accelerationListModule(new AccelerationListModule(this)).build().inject(this);
        subscriber.onComplete();
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // 从服务请求数据
        if (mPresenter != null) {
            // maxId is ignored and slave id 0 is always sent. isLoadMore is passed through: false
            // reloads the ranking plus records, and true fetches only more records.
            mPresenter.getRankList(0l, isLoadMore);
        }
    }

    @Override
    public void loadAllError() {

    }
}
