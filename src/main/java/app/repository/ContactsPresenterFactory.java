package app.repository;

import app.di.remote.ApiClients;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for AuthRepository2: builds the AuthRepository2 the presenters share, over the remote clients; its caches are injected after.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactsPresenterFactory implements Factory<AuthRepository2> {
  public final Provider<ApiClients> serviceManagerProvider;

  public ContactsPresenterFactory(Provider<ApiClients> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public AuthRepository2 get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static ContactsPresenterFactory create(Provider<ApiClients> serviceManagerProvider) {
    return new ContactsPresenterFactory(serviceManagerProvider);
  }

  public static AuthRepository2 newInstance(ApiClients serviceManager) {
    return new AuthRepository2(serviceManager);
  }

  public static AuthRepository2 newAuthRepository2(ApiClients serviceManager) {
    return new AuthRepository2(serviceManager);
  }

  public static AuthRepository2 provideAuthRepository(ApiClients serviceManager) {
    return new AuthRepository2(serviceManager);
  }
}
