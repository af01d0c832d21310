package com.evratix.thinksnsplus.modules.wallet.reward;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

/**
 * Gives a reward (in points) to a news item, post, answer, group post or user.
 */
public interface RewardContract {
    interface View extends IBaseView<Presenter> {
        /** The reward was given: the screen closes. */
        void rewardSuccess();
    }

    interface Presenter extends IBasePresenter {
        void reward(long amount, RewardType rewardType, long sourceId);
    }
}
