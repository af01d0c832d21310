/*
 * Dagger-generated factory that builds a new OrderClientProxy on each get call, pulling ApiClients
 * from its provider at that moment; newInstance is the static path for when an ApiClients value is
 * already in hand.
 */
package app.order;

import app.di.remote.ApiClients;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderClientProxyFactory implements Factory<OrderClientProxy> {
  public final Provider<ApiClients> clientsProvider;

  public OrderClientProxyFactory(Provider<ApiClients> provider) {
    this.clientsProvider = provider;
  }

  @Override
  public OrderClientProxy get() {
    // Each call constructs a new proxy; nothing in this factory caches one.
    return newInstance(clientsProvider.get());
  }

  public static OrderClientProxyFactory create(Provider<ApiClients> provider) {
    return new OrderClientProxyFactory(provider);
  }

  public static OrderClientProxy newInstance(ApiClients clients) {
    return new OrderClientProxy(clients);
  }
}
