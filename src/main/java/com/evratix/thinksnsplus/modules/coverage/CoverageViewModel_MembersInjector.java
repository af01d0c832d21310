/*
 * Sets the order client on a CoverageViewModel. A component either wraps a provider in this
 * injector and calls injectMembers, or calls the static injectOrderRepository with a value it
 * already holds.
 */
package com.evratix.thinksnsplus.modules.coverage;

import app.order.OrderClientProxy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Fills the mEvtaVoOrderRepository field of a CoverageViewModel from the provider. The field is
 * assigned directly, so it must stay visible to this package.
 */
@DaggerGenerated
@QualifierMetadata
public final class CoverageViewModel_MembersInjector implements MembersInjector<CoverageViewModel> {
  public final Provider<OrderClientProxy> repositoryProvider;

  public CoverageViewModel_MembersInjector(Provider<OrderClientProxy> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CoverageViewModel> create(
      Provider<OrderClientProxy> repositoryProvider) {
    return new CoverageViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CoverageViewModel instance) {
    // Asks the provider once per call, so injecting the same view model twice can store two
    // different clients if the provider makes new ones.
    injectOrderRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.coverage.CoverageViewModel.mEvtaVoOrderRepository")
  public static void injectOrderRepository(CoverageViewModel instance,
      OrderClientProxy mEvtaVoOrderRepository) {
    // No null check is made here; whatever the caller passes is stored.
    instance.mEvtaVoOrderRepository = mEvtaVoOrderRepository;
  }
}
