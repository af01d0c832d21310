package com.evratix.thinksnsplus.modules.wallet.bill;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import cache.ApplicationCache0;
import cache.ApplicationCache2;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheMembersInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import cache.DiagnoseFlagUtil;
import cache.DraftCache;
import cache.FileCache;
import cache.ImageCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.LogContext;
import cache.NetworkChecker;
import cache.NotifyCache;
import cache.PathUtils;
import app.cache2.RechargeSuccessCache;
import cache.RegexUtils2;
import cache.SearchCache;
import cache.ServiceCache;
import cache.StringUtil;
import cache.TokenCache;
import cache.VinInputFragment;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import repository.BillRepositoryFactory;
import repository.BillRepositoryMembersInjector;
import app.repository.CommentRepository_MembersInjector;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.FollowPresenterFactory;
import app.repository.SearchPresenterFactory;
import app.repository.ServiceManagerProvider;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepositoryMembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryMembersInjector;
import app.repository.UserRepository;

import wallet.WalletPresenterMembersInjector;

/**
 * Dagger component that builds the bill screen's presenter and injects it into BillActivity.
 * Nothing here is scoped: every provide method builds a fresh object graph on each call.
 */
@DaggerGenerated
public final class DaggerBillComponent {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Both the bill module and the AppComponent must be set before build().
   */
  public static final class Builder {
    public DiagnoseReportModule billModule;

    public AppComponent appComponent;

    public Builder() {}

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at once, so a missing argument fails here rather than later during injection.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setBillModule(DiagnoseReportModule billModule) {
      this.billModule = Preconditions.checkNotNull(billModule);
      return this;
    }

    public BillComponent build() {
      // Throws IllegalStateException if either dependency was never set; the order of these two
      // checks only decides which one is reported first.
      Preconditions.checkBuilderRequirement(billModule, DiagnoseReportModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BillComponentImpl(billModule, appComponent);
    }
  }

  public static final class BillComponentImpl implements BillComponent {
    public final BillComponentImpl selfRef = this;

    public final AppComponent appComponent;

    public final DiagnoseReportModule billModule;

    /**
     * Holds the two sources every binding below draws from: the module supplies the view, and the
     * AppComponent supplies Application and serviceManager.
     */
    public BillComponentImpl(DiagnoseReportModule billModuleParam, AppComponent appComponentParam) {
      this.billModule = billModuleParam;
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(BillActivity billActivity) {
      injectBillActivity(billActivity);
    }

    /**
     * Sets every member of the auth repository from this component. Each provide call builds a new
     * object, so nothing set here is shared with the presenter's own caches. Returns the same
     * instance so callers can chain it.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectSharedDependencies(AuthRepository2 instance) {
      // checkNotNullFromComponent throws NullPointerException if the AppComponent hands back null,
      // instead of storing a null member.
      ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectApplicationCache0(instance, provideApplicationCache0());
      ContactsPresenterInjector.injectLogContext(instance, provideLogContext());
      ContactsPresenterInjector.injectTokenCache(instance, provideTokenCache());
      ContactsPresenterInjector.injectStringUtil(instance, provideStringUtil());
      ContactsPresenterInjector.injectVinInputFragment(instance, provideVinInputFragment());
      ContactsPresenterInjector.injectNotifyCache(instance, provideNotifyCache());
      ContactsPresenterInjector.injectRegexUtils2(instance, provideRegexUtils2());
      ContactsPresenterInjector.injectPathUtils(instance, providePathUtils());
      ContactsPresenterInjector.injectServiceCache(instance, provideServiceCache());
      ContactsPresenterInjector.injectDraftCache(instance, provideDraftCache());
      ContactsPresenterInjector.injectRechargeSuccessCache(instance, provideRechargeSuccessCache());
      ContactsPresenterInjector.injectInfoListDataStore(instance, provideInfoListDataStore());
      ContactsPresenterInjector.injectCacheRepository(instance, provideCacheRepository());
      ContactsPresenterInjector.injectApplicationCache2(instance, provideApplicationCache2());
      ContactsPresenterInjector.injectNetworkChecker(instance, provideNetworkChecker());
      ContactsPresenterInjector.injectSearchCache(instance, provideSearchCache());
      // This list cache gets its own comment cache through injectAccountDependencies, separate
      // from the one injected on the next line.
      ContactsPresenterInjector.injectCirclePostListCache(instance, provideCirclePostListCache());
      ContactsPresenterInjector.injectCirclePostCommentCache(instance, provideCirclePostCommentCache());
      ContactsPresenterInjector.injectImageCache(instance, provideImageCache());
      ContactsPresenterInjector.injectDiagnoseFlagUtil(instance, provideDiagnoseFlagUtil());
      ContactsPresenterInjector.injectFileCache(instance, provideFileCache());
      ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, provideInfoDraftBeanGreenDao());
      return instance;
    }

    @CanIgnoreReturnValue
    private BillRepository injectBillRepository(BillRepository instance) {
      BillRepositoryMembersInjector.injectUserInfoRepository(instance, provideUserInfoRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectAccountDependencies(CirclePostListCache instance) {
      // Gives the list cache its comment cache right after it is created.
      CirclePostListCacheMembersInjector.injectCommentCache(instance, provideCirclePostCommentCache());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserRepository injectWalletDependencies(UserRepository instance) {
      // Builds a full UserInfoRepository, which in turn builds its own auth repository.
      CommentRepository_MembersInjector.injectMUserInfoRepository(instance, provideUserInfoRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private SystemRepository injectTransactionDependencies(SystemRepository instance) {
      SystemRepositoryMembersInjector.injectCacheRepository(instance, provideCacheRepository());
      SystemRepositoryMembersInjector.injectServiceCache(instance, provideServiceCache());
      return instance;
    }

    /**
     * UserInfoRepository needs an auth repository, and this builds that whole graph again through
     * provideAuthRepository.
     */
    @CanIgnoreReturnValue
    private UserInfoRepository injectServiceDependencies(UserInfoRepository instance) {
      UserInfoRepositoryMembersInjector.injectCacheRepository(instance, provideCacheRepository());
      UserInfoRepositoryMembersInjector.injectApplicationCache0(instance, provideApplicationCache0());
      UserInfoRepositoryMembersInjector.injectAuthRepository(instance, provideAuthRepository());
      UserInfoRepositoryMembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepositoryMembersInjector.injectSettingsRepository(instance, provideSettingsRepository());
      return instance;
    }

    /**
     * Each call creates a new auth repository and sets over twenty members on it, all of them new
     * objects as well.
     */
    public AuthRepository2 provideAuthRepository() {
      return injectSharedDependencies(ContactsPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Each call builds a new user info repository together with its own auth repository.
     */
    public UserInfoRepository provideUserInfoRepository() {
      return injectServiceDependencies(SearchPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public ApplicationCache2 provideApplicationCache2() {
      // Like the other cache and DAO providers below, this constructs a new instance from the
      // Application on every call; nothing is cached between calls.
      return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NetworkChecker provideNetworkChecker() {
      return new NetworkChecker(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoListDataStore provideInfoListDataStore() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository provideSettingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public SystemRepository provideSystemRepository() {
      // Needs both serviceManager and Application; either one being null from the AppComponent
      // throws here.
      return injectTransactionDependencies(FollowPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public BillRepository provideBillRepository() {
      // The bill repository is given its own UserInfoRepository, separate from the one inside the
      // user repository.
      return injectBillRepository(BillRepositoryFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public ConfigBeanGreenDao provideConfigBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao provideInfoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserRepository provideUserRepository() {
      return injectWalletDependencies(ServiceManagerProvider.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public TokenCache provideTokenCache() {
      return new TokenCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache provideRechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchCache provideSearchCache() {
      return new SearchCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public PathUtils providePathUtils() {
      return new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FileCache provideFileCache() {
      return new FileCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public StringUtil provideStringUtil() {
      return new StringUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RegexUtils2 provideRegexUtils2() {
      return new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NotifyCache provideNotifyCache() {
      return new NotifyCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheRepository provideCacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DraftCache provideDraftCache() {
      return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ServiceCache provideServiceCache() {
      return new ServiceCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public VinInputFragment provideVinInputFragment() {
      return new VinInputFragment(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LogContext provideLogContext() {
      return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostListCache provideCirclePostListCache() {
      // Created through ContactsDataModule, then its comment cache is set before the cache is
      // returned.
      return injectAccountDependencies(ContactsDataModule.create(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public CirclePostCommentCache provideCirclePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache0 provideApplicationCache0() {
      return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DiagnoseFlagUtil provideDiagnoseFlagUtil() {
      return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ImageCache provideImageCache() {
      return new ImageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Puts a new presenter into the activity. Calling this again replaces the presenter with a
     * completely new graph.
     */
    @CanIgnoreReturnValue
    public final BillActivity injectBillActivity(BillActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, provideBillPresenter());
      return instance;
    }

    /**
     * The view comes from the bill module; everything else is set afterwards by
     * injectBillPresenter.
     */
    public BillPresenter provideBillPresenter() {
      return injectBillPresenter(BillPresenter_Factory.create(DiagnoseReportModule_ProvideViewFactory.create(billModule)));
    }

    @CanIgnoreReturnValue
    public final BillPresenter injectBillPresenter(BillPresenter instance) {
      // The context is set first, so it is already in place when setupListeners is called on the
      // next line.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      // A method injection with no argument; Dagger runs injected methods after fields, and this
      // call keeps that order.
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, provideAuthRepository());
      ContactsPresenterMembersInjector.injectUserRepository(instance, provideUserRepository());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, provideCacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, provideConfigBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, provideSystemRepository());
      // Wallet members come after the base and contacts members. The recharge cache here is a
      // separate instance from the one inside the auth repository.
      WalletPresenterMembersInjector.injectRechargeSuccessCache(instance, provideRechargeSuccessCache());
      WalletPresenterMembersInjector.injectBillRepository(instance, provideBillRepository());
      return instance;
    }
  }
}
