package com.evratix.thinksnsplus.modules.wallet.reward.list;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.RewardsListBean;
import com.evratix.thinksnsplus.modules.wallet.reward.RewardType;

/**
 * Who rewarded one news item, post, answer or group post.
 */
public interface RewardListContract {
    interface View extends ITSListView<RewardsListBean, Presenter> {
        RewardType getCurrentType();

        long getSourceId();
    }

    interface Presenter extends ITSListPresenter<RewardsListBean> {
    }
}
