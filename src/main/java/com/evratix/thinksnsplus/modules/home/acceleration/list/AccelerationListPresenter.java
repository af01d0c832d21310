/*
 * Loads the acceleration list in two chained requests. getRankList fetches the ranking on refresh,
 * tags its rows as type 0 and then calls getMyRecordList. getMyRecordList tags the user's records
 * as type 1 and reports to the view. The rank type sent depends on the "Measuresion" preference.
 * Failures in either request end with onResponseError followed by loadAllError. Each request's
 * disposable goes to addSubscrebe.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import com.renvenix.data.beans.BaseResult;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import prefs.PreferenceHelper;
import observer.ApiObserver;
import presenter.BasePresenter2;
import app.repository.AccelerationTimerRepository;

/**
 * Builds one list from two requests: the ranking rows (type 0) followed by the user's own records
 * (type 1). dataList keeps the merged rows across load-more calls; a refresh starts it over.
 */
public class AccelerationListPresenter extends BasePresenter2<AccelerationListContract.View> implements AccelerationListContract.Presenter {

    /**
     * Shared by both response handlers. A refresh clears it in the rank handler, and record rows
     * are appended after it, on load-more too.
     */
    public List<AccelerationTimerInfo> dataList = new ArrayList<>();

    /**
     * Checked for null at the start of both request methods; if it is missing, no request is made
     * and the view gets no callback.
     */
    @Inject
    public AccelerationTimerRepository dataService;

    @Inject
    public AccelerationListPresenter(AccelerationListContract.View rootView) {
        super(rootView);
    }

    /**
     * Returns false without touching the data; the list is built only in the response handlers
     * below.
     */
    @Override
    public boolean insertOrUpdateData(@NotNull List<AccelerationTimerInfo> data, boolean isLoadMore) {
        return false;
    }

    /**
     * Left empty; the fragment reaches the server through getRankList instead.
     */
    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
    }

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        // Always reports a null cache result, so no cached rows are shown before the network
        // answer.
        mRootView.onCacheResponseSuccess(null, isLoadMore);
    }

    @Override
    public void getRankList(Long slave_id,boolean isLoadMore) {
        if (dataService != null) {
            if (!isLoadMore){
                // "Measuresion" 1 (the default) asks for rank type 2, and any other value asks for
                // type 1; e.g. a stored 0 gives getRankRecords(1).
                int Measuresion = PreferenceHelper.getInstance(mContext).getInt("Measuresion", 1);
                dataService.getRankRecords(Measuresion == 1 ? 2 : 1)
                        .subscribe(new ApiObserver<BaseResult<List<AccelerationTimerInfo>>>() {
                            @Override
                            public void onFailure(String message, int code) {
                                MLog.d("zhangsan","getRankList接口 == "+message);
                                // A failed ranking stops the chain: getMyRecordList is not called,
                                // so no record rows are loaded on this refresh.
                                mRootView.onResponseError(null,isLoadMore);
                                mRootView.loadAllError();
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                MLog.d("zhangsan","getRankList接口 == "+throwable.getMessage());
                                mRootView.onResponseError(throwable,isLoadMore);
                                mRootView.loadAllError();
                            }

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                super.onSubscribe(d);
                                // Registers the request's disposable with the base presenter
                                // through addSubscrebe.
                                AccelerationListPresenter.this.addSubscrebe(d);
                            }

                            @Override
                            public void onSuccess(BaseResult<List<AccelerationTimerInfo>> data) {
                                MLog.d("zhangsan","getRankList接口 == "+(data.getData() == null ? 0 : data.getData().size()));
                                List<AccelerationTimerInfo> list = data.getData();
                                // Each refresh starts the list over, so a null or empty ranking
                                // leaves no rows of the previous load behind.
                                dataList.clear();
                                if (list != null && !list.isEmpty()) {
                                    for (AccelerationTimerInfo info :list) {
                                        // Type 0 routes the row to AccelerationItemViewDelegate
                                        // and makes it show speed rather than speed_time.
                                        info.setDataType(0);
                                        dataList.add(info);
                                    }
                                }
                                // Records are requested only after the ranking succeeds, which
                                // keeps ranking rows ahead of record rows in dataList.
                                getMyRecordList(slave_id,isLoadMore);
                            }
                        });
            }else {
                // Load-more skips the ranking and only appends another page of records.
                getMyRecordList(slave_id, isLoadMore);
            }
        }
    }

    @Override
    public void getMyRecordList(Long slave_id,boolean isLoadMore) {
        if (dataService != null) {
            // Sends the fixed first argument 10 together with the slave id from the caller, which
            // the fragment always sets to 0.
            dataService.getMyRecords(10,slave_id)
                    .subscribe(new ApiObserver<BaseResult<List<AccelerationTimerInfo>>>() {
                        @Override
                        public void onFailure(String message, int code) {
                            MLog.d("zhangsan","getMyRecordList接口 == "+message);
                            mRootView.onResponseError(null,isLoadMore);
                            mRootView.loadAllError();
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            MLog.d("zhangsan","getMyRecordList接口 == "+throwable.getMessage());
                            mRootView.onResponseError(throwable,isLoadMore);
                            mRootView.loadAllError();
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            AccelerationListPresenter.this.addSubscrebe(d);
                        }

                        @Override
                        public void onSuccess(BaseResult<List<AccelerationTimerInfo>> data) {
                            MLog.d("zhangsan","getMyRecordList接口 == "+(data.getData() == null ? 0 : data.getData().size()));
                            List<AccelerationTimerInfo>  list = data.getData();
                            if (list != null && !list.isEmpty()) {
                                for (int index =0; index < list.size(); index++) {
                                    AccelerationTimerInfo info = list.get(index);
                                    // Type 1 makes both list bindings show speed_time for this
                                    // row.
                                    info.setDataType(1);
                                    // On refresh, index is the row's position within this
                                    // response, e.g. the third record gets 2; load-more rows keep
                                    // the index they arrived with.
                                    if (!isLoadMore) {
                                        info.setIndex(index);
                                    }
                                    dataList.add(info);
                                }
                            }
                            // A refresh hands over the whole dataList, e.g. 3 ranking rows and 2
                            // records give 5 rows with load-more false. Load-more hands over only
                            // this response's list with true, though its rows were also appended
                            // to dataList.
                            if (!isLoadMore) {
                                mRootView.onNetResponseSuccess(dataList, false);
                            }else {
                                mRootView.onNetResponseSuccess(list, true);
                            }
                        }
                    });
        }
    }
    /**
     * Inner, non-static holder for one record list and one rank list; creating one requires an
     * enclosing presenter instance.
     */
    public class ListPair{
        public List<AccelerationTimerInfo> recordList;
        public List<AccelerationTimerInfo>  rankList;
        public ListPair(List<AccelerationTimerInfo> recordList, List<AccelerationTimerInfo>  rankList) {
            this.recordList = recordList;
            this.rankList = rankList;
        }
        /**
         * Unwraps both results through getData. The argument order is records first and then
         * ranking, and a null result throws here.
         */
        public ListPair(BaseResult<List<AccelerationTimerInfo>> recordResult, BaseResult<List<AccelerationTimerInfo>> rankResult) {
            this.recordList = recordResult.getData();
            this.rankList = rankResult.getData();
        }
    }
}
