package com.evratix.thinksnsplus.modules.wallet;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import injection.WalletPresenterMembersInjector;

import cache.AccountHelper;
import cache.ApplicationCache0;
import cache.ApplicationCache2;
import cache.AuthHelper;
import cache.CacheHelper;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CodeHelper;
import cache.CommentHelper;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import cache.CredentialHelper;
import cache.GeoHelper;
import app.cache2.InfoDraftBeanGreenDao;
import cache.LikeHelper;
import cache.LocalHelper;
import cache.NoticeHelper;
import app.cache2.OwHelper;
import app.cache2.RechargeSuccessCache;
import cache.RemoteHelper;
import cache.ReportHelper;
import cache.ShareHelper;
import cache.SignHelper;
import cache.UserTagGreenDao;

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

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerWalletComponent {
  private DaggerWalletComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Both walletModule and appComponent are required. The setters reject null at once, and build()
  // fails if either was never set.
  public static final class Builder {
    private WalletModule walletModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder walletModule(WalletModule walletModule) {
      this.walletModule = Preconditions.checkNotNull(walletModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WalletComponent build() {
      Preconditions.checkBuilderRequirement(walletModule, WalletModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WalletComponentImpl(walletModule, appComponent);
    }
  }

  // Nothing here is cached: every provide call builds a fresh object graph, so no two fields share
  // an instance. One WalletActivity injection creates CacheRepository nine times. That is one each
  // for the presenter, its AuthRepository2 and its SystemRepository, plus two per
  // UserInfoRepository. There are three of those: the presenter's own, the one inside
  // UserRepository and the one inside BillRepository.
  private static final class WalletComponentImpl implements WalletComponent {
    private final WalletModule walletModule;

    private final WalletComponentImpl walletComponentImpl = this;

    private final AppComponent appComponent;

    private WalletComponentImpl(WalletModule walletModule, AppComponent appComponent) {
      this.walletModule = walletModule;
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WalletActivity activity) {
      injectWalletActivity(activity);
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
      OwHelper.injectCommentCache(instance, provideCirclePostCommentCache());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, provideCacheRepository());
      UserInfoRepository_MembersInjector.injectApplicationCache0(instance, provideApplicationCache0());
      UserInfoRepository_MembersInjector.injectAuthRepository(instance, provideAuthRepository2());
      // checkNotNullFromComponent throws a NullPointerException as soon as AppComponent hands back
      // null, instead of storing the null.
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectSettingsRepository(instance, provideSettingsRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, provideCacheRepository());
      SystemRepository_MembersInjector.injectCredentialHelper(instance, provideCredentialHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private BillRepository injectBillRepository(BillRepository instance) {
      BillRepository_MembersInjector.injectUserInfoRepository(instance, provideUserInfoRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserRepository injectUserRepository(UserRepository instance) {
      // UserRepository receives its UserInfoRepository through the CommentRepository members
      // injector, as mUserInfoRepository.
      CommentRepository_MembersInjector.injectMUserInfoRepository(instance, provideUserInfoRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private AuthRepository2 injectAuthRepository2(AuthRepository2 instance) {
      // Only the Application comes from AppComponent. The other twenty-two values are constructed
      // anew on this call.
      ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectApplicationCache0(instance, provideApplicationCache0());
      ContactsPresenterInjector.injectLikeHelper(instance, provideLikeHelper());
      ContactsPresenterInjector.injectSignHelper(instance, provideSignHelper());
      ContactsPresenterInjector.injectCommentHelper(instance, provideCommentHelper());
      ContactsPresenterInjector.injectShareHelper(instance, provideShareHelper());
      ContactsPresenterInjector.injectRemoteHelper(instance, provideRemoteHelper());
      ContactsPresenterInjector.injectLocalHelper(instance, provideLocalHelper());
      ContactsPresenterInjector.injectGeoHelper(instance, provideGeoHelper());
      ContactsPresenterInjector.injectCredentialHelper(instance, provideCredentialHelper());
      ContactsPresenterInjector.injectNoticeHelper(instance, provideNoticeHelper());
      ContactsPresenterInjector.injectRechargeSuccessCache(instance, provideRechargeSuccessCache());
      ContactsPresenterInjector.injectReportHelper(instance, provideReportHelper());
      ContactsPresenterInjector.injectCacheRepository(instance, provideCacheRepository());
      ContactsPresenterInjector.injectApplicationCache2(instance, provideApplicationCache2());
      ContactsPresenterInjector.injectAuthHelper(instance, provideAuthHelper());
      ContactsPresenterInjector.injectUserTagGreenDao(instance, provideUserTagGreenDao());
      // The list cache already holds its own comment cache, so this repository ends up with two
      // distinct CirclePostCommentCache objects.
      ContactsPresenterInjector.injectCirclePostListCache(instance, provideCirclePostListCache());
      ContactsPresenterInjector.injectCirclePostCommentCache(instance, provideCirclePostCommentCache());
      ContactsPresenterInjector.injectCodeHelper(instance, provideCodeHelper());
      ContactsPresenterInjector.injectAccountHelper(instance, provideAccountHelper());
      ContactsPresenterInjector.injectCacheHelper(instance, provideCacheHelper());
      ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, provideInfoDraftBeanGreenDao());
      return instance;
    }

    /**
     * Plain providers: each call constructs a new object from AppComponent's Application or
     * serviceManager.
     */
    public ConfigBeanGreenDao provideConfigBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostListCache provideCirclePostListCache() {
      return injectCirclePostListCache(ContactsDataModule.create(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public CirclePostCommentCache provideCirclePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * The create methods build the repositories from serviceManager, and for SystemRepository also
     * from Application. Their remaining fields are filled by the matching inject method right
     * after.
     */
    public UserInfoRepository provideUserInfoRepository() {
      return injectUserInfoRepository(SearchPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public SystemRepository provideSystemRepository() {
      return injectSystemRepository(FollowPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public BillRepository provideBillRepository() {
      return injectBillRepository(BillRepository_Factory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public CacheRepository provideCacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserRepository provideUserRepository() {
      return injectUserRepository(ServiceManagerProvider.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public AuthRepository2 provideAuthRepository2() {
      return injectAuthRepository2(ContactsPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public GeoHelper provideGeoHelper() {
      return new GeoHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LocalHelper provideLocalHelper() {
      return new LocalHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache0 provideApplicationCache0() {
      return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository provideSettingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public CredentialHelper provideCredentialHelper() {
      return new CredentialHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CommentHelper provideCommentHelper() {
      return new CommentHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LikeHelper provideLikeHelper() {
      return new LikeHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ShareHelper provideShareHelper() {
      return new ShareHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NoticeHelper provideNoticeHelper() {
      return new NoticeHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ReportHelper provideReportHelper() {
      return new ReportHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache2 provideApplicationCache2() {
      return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache provideRechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RemoteHelper provideRemoteHelper() {
      return new RemoteHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AccountHelper provideAccountHelper() {
      return new AccountHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SignHelper provideSignHelper() {
      return new SignHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserTagGreenDao provideUserTagGreenDao() {
      return new UserTagGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CodeHelper provideCodeHelper() {
      return new CodeHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AuthHelper provideAuthHelper() {
      return new AuthHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao provideInfoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheHelper provideCacheHelper() {
      return new CacheHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public WalletPresenter providePresenter() {
      // The presenter is constructed with the view held by walletModule, which is the fragment
      // WalletActivity passes in.
      return injectWalletPresenter(WalletPresenter_Factory.newInstance(WalletModule_ProvideViewFactory.proxyProvideView(walletModule)));
    }

    @CanIgnoreReturnValue
    private WalletActivity injectWalletActivity(WalletActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, providePresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    private WalletPresenter injectWalletPresenter(WalletPresenter instance) {
      // Context first, then setup listeners, then the repositories and DAO. The repositories are
      // injected only after setup.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, provideAuthRepository2());
      ContactsPresenterMembersInjector.injectUserRepository(instance, provideUserRepository());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, provideCacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, provideConfigBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, provideSystemRepository());
      // This UserInfoRepository is a separate instance from the ones held by the UserRepository
      // and the BillRepository.
      WalletPresenterMembersInjector.injectUserInfoRepository(instance, provideUserInfoRepository());
      WalletPresenterMembersInjector.injectBillRepository(instance, provideBillRepository());
      return instance;
    }
  }
}
