/*
 * Pairs the view and presenter interfaces for the acceleration ranking list. The fragment
 * implements View and calls Presenter to load rows. The presenter reports back through the list
 * callbacks and loadAllError.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.AccelerationTimerInfo;

/**
 * 加速排行榜列表
 */
public class AccelerationListContract {
    public interface View extends ITSListView<AccelerationTimerInfo, Presenter> {
        /**
         * The presenter calls this after onResponseError whenever either the ranking request or
         * the record request fails.
         */
        void loadAllError();
    }
    public interface Presenter extends ITSListPresenter<AccelerationTimerInfo> {
        /**
         * The presenter treats the boolean as a load-more flag. When it is false, the ranking is
         * fetched first and then chains into getMyRecordList.
         */
        void getRankList(Long slave_id,boolean isRefresh);
        void getMyRecordList(Long slave_id,boolean isRefresh);
    }
}
