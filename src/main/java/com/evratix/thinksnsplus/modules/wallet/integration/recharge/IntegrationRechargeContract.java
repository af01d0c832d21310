package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;

/**
 * Recharging points: an order for an amount of money, paid by the chosen way.
 */
public interface IntegrationRechargeContract {
    interface View extends IBaseView<Presenter> {
        /** The order is open and waits for its payment. */
        void rechargeOrderCreated(RechargeSuccessBean order);
    }

    interface Presenter extends IBasePresenter {
        /** amount in the smallest unit of the money */
        void rechargeIntegration(int amount, String payType);
    }
}
