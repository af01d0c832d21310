package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.r_2;
import dagger.internal.v_2;
import dagger.internal.w_2;

/**
 * Supplies the contract view held by IntegrationWithdrawalsViewHolder. The component calls the
 * static provideView directly and does not go through get().
 */
@e_2
@v_2
@w_2
public final class IntegrationWithdrawalsViewFactory implements h_2<IntegrationWithdrawalsContract.View> {
  public final IntegrationWithdrawalsViewHolder module;

  public IntegrationWithdrawalsViewFactory(IntegrationWithdrawalsViewHolder module) {
    this.module = module;
  }

  public static IntegrationWithdrawalsViewFactory create(IntegrationWithdrawalsViewHolder module) {
    return new IntegrationWithdrawalsViewFactory(module);
  }

  /**
   * Calls module.getView() again each time; nothing is kept in this class.
   */
  public static IntegrationWithdrawalsContract.View provideView(IntegrationWithdrawalsViewHolder module) {
    return r_2.f(module.getView());
  }

  @Override
  public IntegrationWithdrawalsContract.View get() {
    return provideView(module);
  }
}
