package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

/**
 * Withdrawing points.
 */
public interface IntegrationWithdrawalsContract {
    interface View extends IBaseView<Presenter> {
        /** The withdrawal was accepted: the screen closes. */
        void withdrawSuccess();
    }

    interface Presenter extends IBasePresenter {
        void integrationWithdrawals(int amount);
    }
}
