/*
 * Supplies the IntegrationWithdrawalsContract.View by calling
 * provideIntegrationWithdrawalsContractView() on the IntegrationWithdrawalsViewHolder. The static
 * provideView holds the logic and is called directly by the withdrawals component; the instance
 * get() merely applies it to the stored view holder.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IntegrationWithdrawalsViewFactory implements Factory<IntegrationWithdrawalsContract.View> {
  public final IntegrationWithdrawalsViewHolder module;

  public IntegrationWithdrawalsViewFactory(IntegrationWithdrawalsViewHolder module) {
    this.module = module;
  }

  public static IntegrationWithdrawalsViewFactory create(IntegrationWithdrawalsViewHolder module) {
    return new IntegrationWithdrawalsViewFactory(module);
  }

  /**
   * Calls module.provideIntegrationWithdrawalsContractView() again each time; nothing is kept in this class.
   */
  public static IntegrationWithdrawalsContract.View provideView(IntegrationWithdrawalsViewHolder module) {
    // A null view from the view holder raises an exception here instead of reaching the presenter.
    return Preconditions.checkNotNullFromProvides(module.provideIntegrationWithdrawalsContractView());
  }

  @Override
  public IntegrationWithdrawalsContract.View get() {
    return provideView(module);
  }
}
