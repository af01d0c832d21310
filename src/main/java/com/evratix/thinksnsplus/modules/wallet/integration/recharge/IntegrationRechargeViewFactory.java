/*
 * Supplies the IntegrationRechargeContract.View by asking the IntegrationRechargeModule for it.
 * The static provideView does the work and is used directly by the recharge component, while get()
 * just runs it on the stored module.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IntegrationRechargeViewFactory implements Factory<IntegrationRechargeContract.View> {
  public final IntegrationRechargeModule module;

  public IntegrationRechargeViewFactory(IntegrationRechargeModule module) {
    this.module = module;
  }

  public static IntegrationRechargeViewFactory create(IntegrationRechargeModule module) {
    return new IntegrationRechargeViewFactory(module);
  }

  public static IntegrationRechargeContract.View provideView(IntegrationRechargeModule module) {
    // Throws if the module returns a null view; the module is asked again on every call, with no
    // caching.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }

  @Override
  public IntegrationRechargeContract.View get() {
    return provideView(module);
  }
}
