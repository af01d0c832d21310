/*
 * Wraps RewardListModule.provideView() as a Factory. get() and the static proxy both return the
 * module's view, and DaggerRewardListComponent calls the static form.
 */
package com.evratix.thinksnsplus.modules.wallet.reward.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RewardListModule_ProvideViewFactory implements Factory<RewardListContract.View> {
  public final RewardListModule module;

  public RewardListModule_ProvideViewFactory(RewardListModule module) {
    this.module = module;
  }

  @Override
  public RewardListContract.View get() {
    return proxyProvideView(module);
  }

  public static RewardListModule_ProvideViewFactory create(RewardListModule module) {
    return new RewardListModule_ProvideViewFactory(module);
  }

  /**
   * Proxies {@link RewardListModule#provideView()}.
   */
  public static RewardListContract.View proxyProvideView(RewardListModule instance) {
    // checkNotNullFromProvides throws if the module holds a null view, so injection fails instead
    // of producing a presenter without a view.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
