/*
 * Provides the module's RewardContract.View to Dagger, either as an instance through create() and
 * get() or directly through the static provideView(), which the component calls.
 */
package com.evratix.thinksnsplus.modules.wallet.reward;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RewardViewFactory implements Factory<RewardContract.View> {
  public final RewardModule module;

  public RewardViewFactory(RewardModule module) {
    this.module = module;
  }

  @Override
  public RewardContract.View get() {
    return provideView(module);
  }

  public static RewardViewFactory create(RewardModule module) {
    return new RewardViewFactory(module);
  }

  public static RewardContract.View provideView(RewardModule instance) {
    // A null view from the module throws here instead of reaching the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
