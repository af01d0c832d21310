package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

/**
 * My integration (points).
 */
public class MineIntegrationActivity extends TSActivity<MineIntegrationPresenter, MineIntegrationFragment> {

    @Override
    public void componentInject() {
        DaggerMineIntegrationComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .module(new MineIntegrationModule(mContanierFragment))
                .build().inject(this);
    }

    @Override
    public MineIntegrationFragment getFragment() {
        return MineIntegrationFragment.newInstance(getIntent().getExtras());
    }
}
