/*
 * Creates ServiceFacade instances from three providers, fetching each dependency anew on every get
 * call.
 */
package injection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFacadeFactory implements Factory<ServiceFacade> {
  public final Provider<DiagnoseReportPresenter_Factory> firstProvider;
  public final Provider<Base64Utils> secondProvider;
  public final Provider<HexUtil> thirdProvider;

  public ServiceFacadeFactory(Provider<DiagnoseReportPresenter_Factory> firstProvider, Provider<Base64Utils> secondProvider, Provider<HexUtil> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static Factory<ServiceFacade> create(Provider<DiagnoseReportPresenter_Factory> firstProvider, Provider<Base64Utils> secondProvider, Provider<HexUtil> thirdProvider) {
    return new ServiceFacadeFactory(firstProvider, secondProvider, thirdProvider);
  }

  @Override
  public ServiceFacade get() {
    // No caching happens here: every call returns a new ServiceFacade, so repeated calls yield
    // distinct facades unless the caller keeps the first one.
    return new ServiceFacade(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
