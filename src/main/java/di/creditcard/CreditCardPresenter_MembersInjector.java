/*
 * Dagger members injector that fills a CreditCardPresenter in inheritance order. The context and
 * listener setup go through BasePresenter's injector first. Five repositories then go through
 * BasePresenter2's injector. The presenter's own payService and creditCardService fields are set
 * last. Each provider is read once per injectMembers call, and the static inject methods let
 * generated code assign those two fields without an injector instance.
 */
package di.creditcard;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import payment.OrderPayRepository;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.network3.DataRepository;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class CreditCardPresenter_MembersInjector implements MembersInjector<CreditCardPresenter> {
  /**
   * Supplies the Application that is passed to injectMContext.
   */
  public final Provider<Application> applicationProvider;

  /**
   * Provider names do not follow their types: this one supplies AuthRepository2, serviceProvider
   * supplies UserRepository, eventProvider CacheRepository, cacheProvider ConfigBeanGreenDao, and
   * settingsProvider SystemRepository.
   */
  public final Provider<AuthRepository2> dataProvider;

  public final Provider<UserRepository> serviceProvider;

  public final Provider<CacheRepository> eventProvider;

  public final Provider<ConfigBeanGreenDao> cacheProvider;

  public final Provider<SystemRepository> settingsProvider;

  /**
   * Supplies the repository written to payService.
   */
  public final Provider<OrderPayRepository> payRepositoryProvider;

  /**
   * Supplies the DataRepository written to creditCardService.
   */
  public final Provider<DataRepository> launchProvider;

  /**
   * The parameter order must stay the same as in create, which forwards its arguments by position.
   */
  public CreditCardPresenter_MembersInjector(Provider<Application> applicationProvider,
      Provider<AuthRepository2> dataProvider, Provider<UserRepository> serviceProvider,
      Provider<CacheRepository> eventProvider, Provider<ConfigBeanGreenDao> cacheProvider,
      Provider<SystemRepository> settingsProvider, Provider<OrderPayRepository> payRepositoryProvider,
      Provider<DataRepository> launchProvider) {
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.serviceProvider = serviceProvider;
    this.eventProvider = eventProvider;
    this.cacheProvider = cacheProvider;
    this.settingsProvider = settingsProvider;
    this.payRepositoryProvider = payRepositoryProvider;
    this.launchProvider = launchProvider;
  }

  public static MembersInjector<CreditCardPresenter> create(
      Provider<Application> applicationProvider, Provider<AuthRepository2> dataProvider,
      Provider<UserRepository> serviceProvider, Provider<CacheRepository> eventProvider,
      Provider<ConfigBeanGreenDao> cacheProvider, Provider<SystemRepository> settingsProvider,
      Provider<OrderPayRepository> payRepositoryProvider, Provider<DataRepository> launchProvider) {
    return new CreditCardPresenter_MembersInjector(applicationProvider, dataProvider, serviceProvider, eventProvider, cacheProvider, settingsProvider, payRepositoryProvider, launchProvider);
  }

  @Override
  public void injectMembers(CreditCardPresenter instance) {
    // Inherited members go first, so the presenter's own fields are set only after everything it
    // inherits.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Takes no dependency and runs right after the context is injected, before any repository
    // field is set.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, dataProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, serviceProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, eventProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, cacheProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, settingsProvider.get());
    // The presenter's own fields come last, each from its own provider.
    injectPayService(instance, payRepositoryProvider.get());
    injectCreditCardService(instance, launchProvider.get());
  }

  /**
   * Assigns the field directly, so payService must stay non-private and keep this name.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardPresenter.payService")
  public static void injectPayService(CreditCardPresenter instance,
      OrderPayRepository payService) {
    instance.payService = payService;
  }

  /**
   * Same rule for creditCardService: direct field write, name and visibility must be kept.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardPresenter.creditCardService")
  public static void injectCreditCardService(CreditCardPresenter instance, DataRepository creditCardService) {
    instance.creditCardService = creditCardService;
  }
}
