/*
 * Dagger-generated injector that sets EvtaVoOrderServiceImpl.orderRepository from a Provider:
 * injectMembers asks the provider for a value and hands it to the static setter.
 */
package app.order;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EvtaVoOrderServiceMembersInjector implements MembersInjector<EvtaVoOrderServiceImpl> {
  /**
   * Supplies the value for EvtaVoOrderServiceImpl.orderRepository.
   */
  public final Provider<OrderClientProxy> orderRepositoryProvider;

  public EvtaVoOrderServiceMembersInjector(Provider<OrderClientProxy> provider) {
    this.orderRepositoryProvider = provider;
  }

  public static MembersInjector<EvtaVoOrderServiceImpl> create(Provider<OrderClientProxy> provider) {
    return new EvtaVoOrderServiceMembersInjector(provider);
  }

  @Override
  public void injectMembers(EvtaVoOrderServiceImpl instance) {
    // The provider is asked at injection time rather than at construction, so each injected
    // instance gets whatever the provider returns at that moment.
    setOrderRepository(instance, orderRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.renvenix.data.source.order.EvtaVoOrderServiceImpl.mEvtaVoOrderRepository")
  public static void setOrderRepository(EvtaVoOrderServiceImpl instance, OrderClientProxy orderRepository) {
    instance.orderRepository = orderRepository;
  }
}
