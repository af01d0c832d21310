package com.evratix.baseproject.base;

import com.evratix.common.mvp.i.IBaseView;

import java.util.List;

/**
 * The list screen as its presenter sees it: pages arrive from the server or the cache, or fail.
 */
public interface ITSListView<T, P extends ITSListPresenter<T>> extends IBaseView<P> {
    void onNetResponseSuccess(List<T> data, boolean isLoadMore);

    void onCacheResponseSuccess(List<T> data, boolean isLoadMore);

    void onResponseError(Throwable throwable, boolean isLoadMore);

    void loadAllError();

    List<T> getCacheData();
}
