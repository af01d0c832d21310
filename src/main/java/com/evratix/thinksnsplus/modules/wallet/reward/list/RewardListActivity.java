/*
 * Hosts the reward list: injects its presenter through a RewardListComponent and shows a fragment
 * built from the intent extras.
 */
package com.evratix.thinksnsplus.modules.wallet.reward.list;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

/**
 * <pre>
 *     desc    : 打赏列表
 * </pre>
 */
public class RewardListActivity extends TSActivity<RewardListPresenter, RewardListFragment> {
  @Override
  public void componentInject() {
    DaggerRewardListComponent
        .builder()
        .appComponent(AppApplication.AppComponentHolder.getAppComponent())
        .rewardListModule(new RewardListModule(mContanierFragment))
        .build()
        .inject(this);
  }

  @Override public RewardListFragment getFragment() {
    return RewardListFragment.newInstance(getIntent().getExtras());
  }
}
