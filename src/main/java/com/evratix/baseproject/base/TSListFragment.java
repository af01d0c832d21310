package com.evratix.baseproject.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import refresh.api.RefreshLayout;
import smartrefresh.listener.OnLoadMoreListener;
import smartrefresh.listener.OnRefreshListener;

/**
 * A list screen: a pull-to-refresh list of T. Pulling down reloads the first page from the server,
 * pulling up loads the next page after the last item; the presenter answers through
 * onNetResponseSuccess or onResponseError. The cache is shown first when the screen opens.
 */
public abstract class TSListFragment<P extends ITSListPresenter<T>, T> extends TSFragment<P>
        implements ITSListView<T, P>, OnRefreshListener, OnLoadMoreListener {
    public static final int DEFAULT_PAGE_SIZE = 20;
    /** The page size of lists read from the local database. */
    public static final int DEFAULT_PAGE_DB_SIZE = 20;
    /** The max id of a first page (mMaxId after a refresh). */
    public static final Long DEFAULT_PAGE_MAX_ID = 0L;

    protected List<T> mListDatas = new ArrayList<>();
    protected SmartRefreshLayout mRefreshlayout;
    protected RecyclerView mRvList;
    protected RecyclerView.Adapter mAdapter;
    protected Long mMaxId = 0L;
    /** The page the list has loaded up to: 1 after a refresh, one more with each load-more. */
    protected int page = 1;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_tslist;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshlayout = rootView.findViewById(R.id.refreshlayout);
        mRvList = rootView.findViewById(R.id.swipe_target);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = getAdapter();
        mRvList.setAdapter(mAdapter);
        if (mRefreshlayout != null) {
            mRefreshlayout.setOnRefreshListener(this);
            mRefreshlayout.setOnLoadMoreListener(this);
        }
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.requestCacheData(mMaxId, false);
        }
        if (isNeedRefreshDataWhenComeIn()) {
            startRefrsh();
        }
    }

    protected abstract RecyclerView.Adapter getAdapter();

    /**
     * @return whether the first page is asked from the server when the screen opens
     */
    protected boolean isNeedRefreshDataWhenComeIn() {
        return false;
    }

    protected void startRefrsh() {
        mMaxId = 0L;
        page = 1;
        requestNetData(mMaxId, false);
    }

    protected void refreshData() {
        mAdapter.notifyDataSetChanged();
    }

    protected void requestNetData(Long maxId, boolean isLoadMore) {
        if (mPresenter != null) {
            mPresenter.requestNetData(maxId, isLoadMore);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        startRefrsh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        requestNetData(mMaxId, true);
    }

    @Override
    public void onNetResponseSuccess(List<T> data, boolean isLoadMore) {
        handleReceiveData(data, isLoadMore, true);
    }

    @Override
    public void onCacheResponseSuccess(List<T> data, boolean isLoadMore) {
        handleReceiveData(data, isLoadMore, false);
    }

    private void handleReceiveData(List<T> data, boolean isLoadMore, boolean fromNet) {
        if (!isLoadMore) {
            mListDatas.clear();
        }
        if (data != null) {
            mListDatas.addAll(data);
        }
        mMaxId = (long) mListDatas.size();
        refreshData();
        setEmptyViewVisiable(mListDatas.isEmpty());
        if (mRefreshlayout != null && fromNet) {
            mRefreshlayout.finishRefresh();
            if (data != null && data.size() < DEFAULT_PAGE_SIZE) {
                mRefreshlayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshlayout.finishLoadMore();
            }
        }
        if (fromNet && mPresenter != null && data != null) {
            mPresenter.insertOrUpdateData(data, isLoadMore);
        }
    }

    @Override
    public void onResponseError(Throwable throwable, boolean isLoadMore) {
        if (mRefreshlayout != null) {
            mRefreshlayout.finishRefresh(false);
            mRefreshlayout.finishLoadMore(false);
        }
        if (!isLoadMore && mListDatas.isEmpty()) {
            showLoadViewLoadError();
        }
    }

    /**
     * Shows the empty view when nothing could be loaded.
     */
    protected void showLoadViewLoadError() {
        setEmptyViewVisiable(true);
    }

    @Override
    public void loadAllError() {
        showLoadViewLoadError();
    }

    @Override
    public List<T> getCacheData() {
        return mListDatas;
    }
}
