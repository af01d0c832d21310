package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import cache.AccountCache;
import cache.ApplicationCache0;
import cache.ApplicationCache2;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import cache.DataCache;
import cache.DiagnoseFlagUtil;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.LogContext;
import cache.NetworkCache;
import cache.OrderCache;
import cache.PathUtils;
import cache.ProviderCache;
import app.cache2.RechargeSuccessCache;
import cache.RegexUtils2;
import cache.ServiceCache;
import cache.SettingsCache;
import cache.StringUtil;
import cache.TokenCache;
import cache.VinInputFragment;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import repository.BillRepository_Factory;
import repository.BillRepository_MembersInjector;
import app.repository.CommentRepository_MembersInjector;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.FollowPresenterFactory;
import app.repository.SearchPresenterFactory;
import app.repository.ServiceManagerProvider;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

import app.di.wallet.IntegrationWithdrawalsPresenter_MembersInjector;

/**
 * Builds the object graph for the withdrawal activity. No method below keeps what it creates.
 * Every call constructs a fresh instance, so callers never share an object.
 */
@DaggerGenerated
public final class DaggerIntegrationWithdrawalsComponent {
  public static Builder newBuilder() {
    return new Builder();
  }
  
  /**
   * Both module(...) and appComponent(...) must be set before build(). The impl reads appComponent
   * in every factory method and reads module when it builds the presenter.
   */
  public static final class Builder {
    public IntegrationWithdrawalsViewHolder module;
    
    public AppComponent appComponent;
    
    public Builder() {
    }
    
    public Builder module(IntegrationWithdrawalsViewHolder module) {
        this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    public IntegrationWithdrawalsComponent build() {
      Preconditions.a(module, IntegrationWithdrawalsViewHolder.class);
      Preconditions.a(appComponent, AppComponent.class);
      return new IntegrationWithdrawalsComponentImpl(module, appComponent);
    }
  }
  
  /**
   * Stores only the module and the app component. Application() and serviceManager() are read from
   * appComponent again on every factory call.
   */
  public static final class IntegrationWithdrawalsComponentImpl implements IntegrationWithdrawalsComponent {
    public final IntegrationWithdrawalsViewHolder module;
    
    public final AppComponent appComponent;
    
    public final IntegrationWithdrawalsComponentImpl self;
    
    public IntegrationWithdrawalsComponentImpl(IntegrationWithdrawalsViewHolder module,
        AppComponent appComponent) {
      this.self = this;
      this.module = module;
      this.appComponent = appComponent;
    }
    
    @nj.a_2
    public final IntegrationWithdrawalsPresenter injectIntegrationWithdrawalsPresenter(
        IntegrationWithdrawalsPresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
      // Invoked after mContext is set and before any repository below is injected. Among the
      // injected members, only the context is available at this point.
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      // Building one presenter creates three AuthRepository2 instances: one here, one inside
      // apiFactory() and one inside service(). Each of the last two comes through its own
      // UserInfoRepository.
      ContactsPresenterMembersInjector.injectAuthRepository(instance, repository());
      ContactsPresenterMembersInjector.injectUserRepository(instance, apiFactory());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, configFactory());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, sessionFactory());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, injectedCache());
      // Unlike the recharge presenter, this one receives no UserInfoRepository directly. The only
      // UserInfoRepository instances are the two nested in apiFactory() and service().
      IntegrationWithdrawalsPresenter_MembersInjector.injectMBillRepository(instance, service());
      return instance;
    }
    
    public SettingsCache settingsFactory() {
      return new SettingsCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    @nj.a_2
    private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
      CirclePostListCacheInjector.injectMCirclePostCommentCache(instance, store());
      return instance;
    }
    
    public OrderCache orderFactory() {
      return new OrderCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    /**
     * The repository() call here starts another complete AuthRepository2 build every time a
     * UserInfoRepository is made.
     */
    @nj.a_2
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectMCacheRepository(instance, configFactory());
      UserInfoRepository_MembersInjector.injectMApplicationCache0(instance, cacheFactory());
      UserInfoRepository_MembersInjector.injectMAuthRepository2(instance, repository());
      UserInfoRepository_MembersInjector.injectMApplication(instance, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
      UserInfoRepository_MembersInjector.injectMSettingsRepository(instance, userFactory());
      return instance;
    }
    
    public CirclePostCommentCache store() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public ProviderCache provider() {
      return new ProviderCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public VinInputFragment listenerFactory() {
      return new VinInputFragment(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public NetworkCache networkFactory() {
      return new NetworkCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public ServiceCache serviceFactory() {
      return new ServiceCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    @Override
    public void inject(IntegrationWithdrawalsActivity activity) {
      injectIntegrationWithdrawalsActivity(activity);
    }
    
    public LogContext providerFactory() {
      return new LogContext(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public ApplicationCache2 rateFactory() {
      return new ApplicationCache2(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public SettingsRepository userFactory() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()));
    }
    
    public InfoListDataStore mapperFactory() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    /**
     * The presenter is the activity's only injected member, and each inject() call builds a
     * complete new presenter graph for it.
     */
    @nj.a_2
    public final IntegrationWithdrawalsActivity injectIntegrationWithdrawalsActivity(
        IntegrationWithdrawalsActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, presenter());
      return instance;
    }
    
    public RechargeSuccessCache balanceFactory() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public InfoDraftBeanGreenDao loaderFactory() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    /**
     * ContactsDataModule.newInstance returns the CirclePostListCache, which then receives a newly
     * built CirclePostCommentCache.
     */
    public CirclePostListCache helperFactory() {
      return injectCirclePostListCache(ContactsDataModule.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.Application())));
    }
    
    /**
     * SystemRepository takes serviceManager and Application in its constructor. A new
     * CacheRepository and a new AccountCache are injected afterwards.
     */
    public SystemRepository injectedCache() {
      return injectSystemRepository(FollowPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(this.appComponent.Application())));
    }
    
    public TokenCache tokenFactory() {
      return new TokenCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public DataCache dataFactory() {
      return new DataCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public CacheRepository configFactory() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public PathUtils repositoryFactory() {
      return new PathUtils(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    /**
     * Each call builds a UserInfoRepository and, inside it, a new AuthRepository2 with all 22 of
     * its dependencies created fresh.
     */
    public UserInfoRepository injectedStore() {
      return injectUserInfoRepository(SearchPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
    }
    
    /**
     * Wires the presenter directly from the module's view through the static helpers.
     * IntegrationWithdrawalsPresenterFactory.get() is not on this path, so changes made there do
     * not reach the activity.
     */
    public IntegrationWithdrawalsPresenter presenter() {
      return injectIntegrationWithdrawalsPresenter(IntegrationWithdrawalsPresenterFactory.newPresenter(IntegrationWithdrawalsViewFactory.provideView(this.module)));
    }
    
    public AccountCache accountFactory() {
      return new AccountCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public DiagnoseFlagUtil walletFactory() {
      return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public RegexUtils2 storeFactory() {
      return new RegexUtils2(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    @nj.a_2
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectMCacheRepository(instance, configFactory());
      SystemRepository_MembersInjector.injectMAccountCache(instance, accountFactory());
      return instance;
    }
    
    /**
     * Constructs a BillRepository from serviceManager, then injects a UserInfoRepository that
     * belongs to this BillRepository alone.
     */
    public BillRepository service() {
      return injectWithdrawalsService(BillRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
    }
    
    public ConfigBeanGreenDao sessionFactory() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public UserRepository apiFactory() {
      return injectUserRepository(ServiceManagerProvider.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
    }
    
    public AuthRepository2 repository() {
      return injectWithdrawalsRepository(ContactsPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
    }
    
    /**
     * Fills 22 members, each with a newly built object. None of them is shared with any other
     * AuthRepository2 that this graph creates.
     */
    @nj.a_2
    private AuthRepository2 injectWithdrawalsRepository(AuthRepository2 instance) {
      ContactsPresenterInjector.injectMApplication(instance, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
      ContactsPresenterInjector.injectMApplicationCache0(instance, cacheFactory());
      ContactsPresenterInjector.injectMLogContext(instance, providerFactory());
      ContactsPresenterInjector.injectMSettingsCache(instance, settingsFactory());
      ContactsPresenterInjector.injectMStringUtil(instance, managerFactory());
      ContactsPresenterInjector.injectMVinInputFragment(instance, listenerFactory());
      ContactsPresenterInjector.injectMServiceCache(instance, serviceFactory());
      ContactsPresenterInjector.injectMRegexUtils2(instance, storeFactory());
      ContactsPresenterInjector.injectMPathUtils(instance, repositoryFactory());
      ContactsPresenterInjector.injectMAccountCache(instance, accountFactory());
      ContactsPresenterInjector.injectMDataCache(instance, dataFactory());
      ContactsPresenterInjector.injectMRechargeSuccessCache(instance, balanceFactory());
      ContactsPresenterInjector.injectMInfoListDataStore(instance, mapperFactory());
      ContactsPresenterInjector.injectMCacheRepository(instance, configFactory());
      ContactsPresenterInjector.injectMApplicationCache2(instance, rateFactory());
      ContactsPresenterInjector.injectMNetworkCache(instance, networkFactory());
      ContactsPresenterInjector.injectMTokenCache(instance, tokenFactory());
      // helperFactory() builds a CirclePostListCache that holds its own CirclePostCommentCache.
      // That object is separate from the one injected on the next line.
      ContactsPresenterInjector.injectMCirclePostListCache(instance, helperFactory());
      ContactsPresenterInjector.injectMCirclePostCommentCache(instance, store());
      ContactsPresenterInjector.injectMProviderCache(instance, provider());
      ContactsPresenterInjector.injectMDiagnoseFlagUtil(instance, walletFactory());
      ContactsPresenterInjector.injectMOrderCache(instance, orderFactory());
      ContactsPresenterInjector.injectMInfoDraftBeanGreenDao(instance, loaderFactory());
      return instance;
    }
    
    @nj.a_2
    private BillRepository injectWithdrawalsService(BillRepository instance) {
      BillRepository_MembersInjector.injectMUserInfoRepository(instance, injectedStore());
      return instance;
    }
    
    @nj.a_2
    private UserRepository injectUserRepository(UserRepository instance) {
      CommentRepository_MembersInjector.injectMUserInfoRepository(instance, injectedStore());
      return instance;
    }
    
    /**
     * Each single-argument cache here takes only the Application and is rebuilt on every call. Two
     * callers therefore hold different objects, even when the type is the same.
     */
    public ApplicationCache0 cacheFactory() {
      return new ApplicationCache0(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
    
    public StringUtil managerFactory() {
      return new StringUtil(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
    }
  }
}
