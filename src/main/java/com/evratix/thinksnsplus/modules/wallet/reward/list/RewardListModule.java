/*
 * Carries the list view given by the activity and returns that same instance whenever the view is
 * requested.
 */
package com.evratix.thinksnsplus.modules.wallet.reward.list;

import dagger.Module;
import dagger.Provides;

@Module
public class RewardListModule {
  public final RewardListContract.View view;

  public RewardListModule(RewardListContract.View view) {
    this.view = view;
  }

  @Provides
  public RewardListContract.View provideView() {
    return view;
  }
}
