package com.evratix.thinksnsplus.modules.feedback;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import cache.ApplicationCache0;
import cache.ApplicationCache2;
import app.cache2.CacheRepository;
import cache.ChatCache;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCache_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import cache.ConfigCache;
import cache.ContactsDataModule_ProvideCacheFactory;
import cache.DiagnoseFlagUtil;
import cache.DraftCache;
import cache.FollowCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.LocationCache;
import cache.LogContext;
import cache.NetworkChecker;
import cache.PathUtils;
import app.cache2.RechargeSuccessCache;
import cache.RegexUtils2;
import cache.SearchCache;
import cache.StringUtil;
import cache.UserCache;
import cache.VinInputFragment;

import app.repository.AuthRepository2;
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
public final class DaggerFeedBackComponent {
  public static FeedBackComponentBuilder builder() {
    return new FeedBackComponentBuilder(null);
  }

  public static final class FeedBackComponentBuilder {
    public FeedBackModule feedBackModule;

    public AppComponent appComponent;

    /**
     * The marker is never read, so the null passed by builder() has no effect.
     */
    public FeedBackComponentBuilder(FeedBackBuilderMarker marker) {
      this();
    }

    public FeedBackComponentBuilder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so a missing app component fails here rather than on first use.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedBackComponentBuilder feedBackModule(FeedBackModule feedBackModule) {
      this.feedBackModule = Preconditions.checkNotNull(feedBackModule);
      return this;
    }

    public FeedBackComponent build() {
      // build throws if either setter was never called, so both must be set before building.
      Preconditions.checkBuilderRequirement(feedBackModule, FeedBackModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeedBackComponentImpl(feedBackModule, appComponent);
    }

    public FeedBackComponentBuilder() {
    }
  }

  /**
   * Nothing is cached: every accessor creates a new object each time it is called. Each injection
   * therefore gets its own repositories and caches, even of the same type.
   */
  public static final class FeedBackComponentImpl implements FeedBackComponent {
    public final FeedBackModule feedBackModule;

    public final AppComponent appComponent;

    public final FeedBackComponentImpl feedBackComponentImpl = this;

    public FeedBackComponentImpl(FeedBackModule feedBackModule, AppComponent appComponentParam) {
      this.feedBackModule = feedBackModule;
      this.appComponent = appComponentParam;

    }

    public AuthRepository2 authRepository2() {
      // serviceManager() is checked for null on every call, and a null from AppComponent throws
      // here.
      return injectAuthRepository2(ContactsPresenterFactory.newAuthRepository2(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public UserRepository userRepository() {
      return injectUserRepository(ServiceManagerProvider.newUserRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public CacheRepository cacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao configBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SystemRepository systemRepository() {
      return injectSystemRepository(FollowPresenterFactory.newSystemRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()),Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @nj.a_2
    private AuthRepository2 injectAuthRepository2(AuthRepository2 instance) {
      // Every cache below is a new instance, so this repository shares none of them with the
      // presenter or with other repositories.
      ContactsPresenterInjector.injectMApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectMApplicationCache0(instance, applicationCache0());
      ContactsPresenterInjector.injectMLogContext(instance, logContext());
      ContactsPresenterInjector.injectMSearchCache(instance, searchCache());
      ContactsPresenterInjector.injectMStringUtil(instance, stringUtil());
      ContactsPresenterInjector.injectMVinInputFragment(instance, vinInputFragment());
      ContactsPresenterInjector.injectMDraftCache(instance, draftCache());
      ContactsPresenterInjector.injectMRegexUtils2(instance, new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMPathUtils(instance, new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMUserCache(instance, new UserCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMChatCache(instance, new ChatCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMRechargeSuccessCache(instance, new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMInfoListDataStore(instance, new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMCacheRepository(instance, cacheRepository());
      ContactsPresenterInjector.injectMApplicationCache2(instance, new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMNetworkChecker(instance, new NetworkChecker(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMConfigCache(instance, new ConfigCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMCirclePostListCache(instance, circlePostListCache());
      ContactsPresenterInjector.injectMCirclePostCommentCache(instance, new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMLocationCache(instance, new LocationCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMDiagnoseFlagUtil(instance, new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMFollowCache(instance, new FollowCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      ContactsPresenterInjector.injectMInfoDraftBeanGreenDao(instance, new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      return instance;
    }

    @nj.a_2
    private UserRepository injectUserRepository(UserRepository instance) {
      // userInfoRepository() builds a further AuthRepository2 and SettingsRepository. One
      // userRepository() call therefore builds a chain of several repositories.
      CommentRepository_MembersInjector.injectMUserInfoRepository(instance, userInfoRepository());
      return instance;
    }

    @nj.a_2
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectMCacheRepository(instance, cacheRepository());
      SystemRepository_MembersInjector.injectMUserCache(instance, new UserCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      return instance;
    }

    @nj.a_2
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectMCacheRepository(instance, cacheRepository());
      UserInfoRepository_MembersInjector.injectMApplicationCache0(instance, new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      // This is a second AuthRepository2, separate from the presenter's. There is no cycle,
      // because injectAuthRepository2 never asks for a UserInfoRepository.
      UserInfoRepository_MembersInjector.injectMAuthRepository(instance, authRepository2());
      UserInfoRepository_MembersInjector.injectMApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
      return instance;
    }

    public CirclePostListCache circlePostListCache() {
      // The cache comes from ContactsDataModule_ProvideCacheFactory and then has its own new
      // comment cache injected.
      return injectCirclePostListCache(ContactsDataModule_ProvideCacheFactory.provideCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @nj.a_2
    private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
      CirclePostListCache_MembersInjector.injectCommentCache(instance, new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
      return instance;
    }

    public ApplicationCache0 applicationCache0() {
      return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DraftCache draftCache() {
      return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public StringUtil stringUtil() {
      return new StringUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LogContext logContext() {
      return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public VinInputFragment vinInputFragment() {
      return new VinInputFragment(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ChatCache chatCache() {
      return new ChatCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache rechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoListDataStore infoListDataStore() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache2 applicationCache2() {
      return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NetworkChecker networkChecker() {
      return new NetworkChecker(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigCache configCache() {
      return new ConfigCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostCommentCache circlePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LocationCache locationCache() {
      return new LocationCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DiagnoseFlagUtil diagnoseFlagUtil() {
      return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FollowCache followCache() {
      return new FollowCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserCache userCache() {
      return new UserCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchCache searchCache() {
      return new SearchCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository settingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public UserInfoRepository userInfoRepository() {
      return injectUserInfoRepository(SearchPresenterFactory.newUserInfoRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public PathUtils pathUtils() {
      return new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RegexUtils2 regexUtils2() {
      return new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @nj.a_2
    public final FeedBackPresenter injectFeedBackPresenter(FeedBackPresenter instance) {
      // The fields and their order match FeedBackPresenter_Factory.get(), so change both together.
      // One presenter ends up with two AuthRepository2 and five CacheRepository instances: one via
      // the direct AuthRepository2, two via UserInfoRepository and its AuthRepository2, one
      // direct, and one via SystemRepository.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, authRepository2());
      ContactsPresenterMembersInjector.injectUserRepository(instance, userRepository());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, cacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, systemRepository());
      return instance;
    }

    @Override
    public void inject(FeedBackActivity activity) {
      // Only the presenter is set on the activity here; no other member is touched.
      injectFeedBackActivity(activity);
    }

    @nj.a_2
    public final FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
      // The presenter is fully built, view and repositories included, before the activity receives
      // it.
      BaseActivity_MembersInjector.injectMPresenter(instance, getFeedBackPresenter());
      return instance;
    }

    public FeedBackPresenter getFeedBackPresenter() {
      // A null view from FeedBackModule throws here, during inject, not in build().
      return injectFeedBackPresenter(FeedBackPresenter_Factory.newFeedBackPresenter(FeedBackModule_ProvideViewFactory.proxyProvideView(feedBackModule)));
    }
  }
}
