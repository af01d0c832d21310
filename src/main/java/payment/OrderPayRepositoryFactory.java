/*
 * Dagger factory for OrderPayRepository. create wraps a Provider of ApiClients, and every get()
 * asks that provider for an ApiClients and builds a new repository through newPayRepository, so
 * this factory keeps no instance between calls. newPayRepository can also be called directly with
 * an ApiClients already in hand.
 */
package payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.remote.ApiClients;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderPayRepositoryFactory implements Factory<OrderPayRepository> {
  public final Provider<ApiClients> appComponentProvider;

  public OrderPayRepositoryFactory(Provider<ApiClients> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public OrderPayRepository get() {
    // A new OrderPayRepository is built on each call, so both of its clients are fetched again
    // from whatever ApiClients the provider returns.
    return newPayRepository(appComponentProvider.get());
  }

  public static OrderPayRepositoryFactory create(Provider<ApiClients> appComponentProvider) {
    return new OrderPayRepositoryFactory(appComponentProvider);
  }

  public static OrderPayRepository newPayRepository(ApiClients appComponent) {
    return new OrderPayRepository(appComponent);
  }
}
