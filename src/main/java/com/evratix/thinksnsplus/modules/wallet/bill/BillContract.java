package com.evratix.thinksnsplus.modules.wallet.bill;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;

/**
 * The wallet's bills, a list of recharge and withdrawal records.
 */
public interface BillContract {
    interface View extends ITSListView<RechargeSuccessBean, Presenter> {
    }

    interface Presenter extends ITSListPresenter<RechargeSuccessBean> {
    }
}
