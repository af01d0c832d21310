package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

/**
 * Recharging points, opened from my points with the settings under "config".
 */
public class IntegrationRechargeActivity extends TSActivity<IntegrationRechargePresenter, IntegrationRechargeFragment> {

    @Override
    public void componentInject() {
        DaggerIntegrationRechargeComponent.newBuilder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .module(new IntegrationRechargeModule(mContanierFragment))
                .build().inject(this);
    }

    @Override
    public IntegrationRechargeFragment getFragment() {
        return IntegrationRechargeFragment.newInstance(getIntent().getExtras());
    }
}
