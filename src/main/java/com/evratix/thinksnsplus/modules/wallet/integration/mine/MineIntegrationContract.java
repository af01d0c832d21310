package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

/**
 * My integration (points): the sum and the rules, with recharge and withdraw.
 */
public interface MineIntegrationContract {
    interface View extends IBaseView<Presenter> {
        void updateIntegration(SystemConfigBean.CurrencyBean currency);
    }

    interface Presenter extends IBasePresenter {
        void getIntegrationConfig();
    }
}
