package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;

/**
 * The points records (recharges and withdrawals) with the user's sum above them.
 */
public interface IntegrationDetailContract {
    interface View extends ITSListView<RechargeSuccessBean, Presenter> {
        void updateSum(long sum);
    }

    interface Presenter extends ITSListPresenter<RechargeSuccessBean> {
    }
}
