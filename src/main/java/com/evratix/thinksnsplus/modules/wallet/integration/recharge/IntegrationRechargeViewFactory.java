package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.r_2;
import dagger.internal.v_2;
import dagger.internal.w_2;

/**
 * Supplies the contract view held by IntegrationRechargeModule. The component calls the static
 * provideView directly and does not go through get().
 */
@e_2
@v_2
@w_2
public final class IntegrationRechargeViewFactory implements h_2<IntegrationRechargeContract.View> {
  public final IntegrationRechargeModule module;

  public IntegrationRechargeViewFactory(IntegrationRechargeModule module) {
    this.module = module;
  }

  public static IntegrationRechargeViewFactory create(IntegrationRechargeModule module) {
    return new IntegrationRechargeViewFactory(module);
  }

  /**
   * Asks the module again on every call; nothing is kept in this class.
   */
  public static IntegrationRechargeContract.View provideView(IntegrationRechargeModule module) {
    return r_2.f(module.provideView());
  }

  @Override
  public IntegrationRechargeContract.View get() {
    return provideView(module);
  }
}
