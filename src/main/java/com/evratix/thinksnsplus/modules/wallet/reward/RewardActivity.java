/*
 * Hosts the reward screen, injecting its presenter and creating its fragment from the intent
 * extras.
 */
package com.evratix.thinksnsplus.modules.wallet.reward;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class RewardActivity extends TSActivity<RewardPresenter, RewardFragment> {

    @Override
    public void componentInject() {
        DaggerRewardComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .rewardModule(new RewardModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public RewardFragment getFragment() {
        return RewardFragment.newInstance(getIntent().getExtras());
    }
}
