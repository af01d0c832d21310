package com.evratix.thinksnsplus.modules.wallet.reward;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import support.PresenterMembersInjector;

import cache.CirclePostListCache_Factory;
import app.cache2.OwHelper;
import cache.DiagnoseCache;
import cache.ShareCache;
import cache.PathCache;
import cache.MessageCache;
import cache.ChannelCache;
import cache.VersionCache;
import cache.DraftCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.NetworkCache;
import cache.AppCache;
import cache.ThemeCache;
import cache.LanguageCache;
import app.cache2.CacheRepository;
import cache.TokenCache;
import cache.DeviceCache;
import cache.UserCache;
import app.cache2.ConfigBeanGreenDao;
import cache.LocationCache;
import cache.SearchCache;
import app.cache2.CirclePostCommentCache;
import app.cache2.RechargeSuccessCache;
import app.cache2.CirclePostListCache;
import cache.HistoryCache;

import repository.UserRepository_MembersInjector;
import app.repository.SystemRepository;
import app.repository.ContactsPresenterInjector;
import repository.SystemRepository_Factory;
import repository.SystemRepository_MembersInjector;
import app.repository.SettingsRepository;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_Factory;
import repository.UserInfoRepository_MembersInjector;
import repository.ServiceRepository;
import app.repository.UserRepository;
import repository.UserRepository_Factory;
import repository.AuthRepository;
import repository.AuthRepository_Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerRewardComponent {

  public static RewardComponentBuilder builder() {
    return new RewardComponentBuilder();
  }

  public static final class RewardComponentBuilder {
    public RewardModule rewardModule;

    public AppComponent appComponent;

    public RewardComponentBuilder() {
    }

    /**
     * Null is rejected at once with NullPointerException, here and in rewardModule().
     */
    public RewardComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RewardComponentBuilder rewardModule(RewardModule rewardModule) {
      this.rewardModule = Preconditions.checkNotNull(rewardModule);
      return this;
    }

    /**
     * Both inputs are required. A missing one throws IllegalStateException here instead of failing
     * later during injection.
     */
    public RewardComponent build() {
      Preconditions.checkBuilderRequirement(rewardModule, RewardModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RewardComponentImpl(rewardModule, appComponent);
    }
  }

  public static final class RewardComponentImpl implements RewardComponent {
    public final RewardComponentImpl rewardComponentImpl = this;

    public final RewardModule rewardModule;

    public final AppComponent appComponent;

    public RewardComponentImpl(RewardModule rewardModuleParam, AppComponent appComponentParam) {
      this.rewardModule = rewardModuleParam;
      this.appComponent = appComponentParam;
    }

    /**
     * Every Application and serviceManager lookup in this class is checked for null. An
     * AppComponent that returns null therefore fails when the object is constructed.
     */
    @SuppressWarnings("unchecked")
    public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public NetworkCache networkCache() {
      return new NetworkCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public ConfigBeanGreenDao configBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public TokenCache tokenCache() {
      return new TokenCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public LanguageCache languageCache() {
      return new LanguageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public MessageCache messageCache() {
      return new MessageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public DiagnoseCache diagnoseCache() {
      return new DiagnoseCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public SearchCache searchCache() {
      return new SearchCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public ServiceRepository serviceRepository() {
      return new ServiceRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    @SuppressWarnings("unchecked")
    public ChannelCache channelCache() {
      return new ChannelCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public LocationCache locationCache() {
      return new LocationCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public HistoryCache historyCache() {
      return new HistoryCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public UserCache userCache() {
      return new UserCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public DraftCache draftCache() {
      return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * The constructor takes serviceManager and then Application. The cache repository and share
     * cache are assigned afterwards through member injection, so they are not available inside the
     * constructor.
     */
    @SuppressWarnings("unchecked")
    public SystemRepository systemRepository() {
      return injectSystemRepository(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @SuppressWarnings("unchecked")
    public CirclePostListCache circlePostListCache() {
      return injectCirclePostListCache(CirclePostListCache_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @SuppressWarnings("unchecked")
    public CirclePostCommentCache circlePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public VersionCache versionCache() {
      return new VersionCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public SettingsRepository settingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    @SuppressWarnings("unchecked")
    public RechargeSuccessCache rechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public ShareCache shareCache() {
      return new ShareCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public PathCache pathCache() {
      return new PathCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public AppCache appCache() {
      return new AppCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public DeviceCache deviceCache() {
      return new DeviceCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public ThemeCache themeCache() {
      return new ThemeCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public CacheRepository cacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @SuppressWarnings("unchecked")
    public AuthRepository authRepository() {
      return injectAuthRepository(AuthRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Builds a chain: UserRepository needs UserInfoRepository, which builds its own AuthRepository
     * with its own set of fresh caches.
     */
    @SuppressWarnings("unchecked")
    public UserRepository userRepository() {
      return injectUserRepository(UserRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    @SuppressWarnings("unchecked")
    public UserInfoRepository userInfoRepository() {
      return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * The view comes from the fragment stored in the module. All presenter members are filled in
     * before the presenter is returned.
     */
    @SuppressWarnings("unchecked")
    public RewardPresenter rewardPresenter() {
      return injectRewardPresenter(RewardPresenter_Factory.newInstance(RewardViewFactory.provideView(rewardModule)));
    }

    @Override
    public void inject(RewardActivity rewardActivity) {
      injectRewardActivity(rewardActivity);
    }

    @CanIgnoreReturnValue
    private UserRepository injectUserRepository(UserRepository instance) {
      UserRepository_MembersInjector.injectMUserInfoRepository(instance, userInfoRepository());
      return instance;
    }

    /**
     * This comment cache is a separate instance from the one that AuthRepository receives.
     */
    @CanIgnoreReturnValue
    private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
      OwHelper.injectCommentCache(instance, circlePostCommentCache());
      return instance;
    }

    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectMCacheRepository(instance, cacheRepository());
      SystemRepository_MembersInjector.injectMShareCache(instance, shareCache());
      return instance;
    }

    /**
     * Fills 23 fields: the Application plus 22 caches and repositories, each newly built. None of
     * them are shared with SystemRepository, UserInfoRepository or the presenter.
     */
    @CanIgnoreReturnValue
    private AuthRepository injectAuthRepository(AuthRepository instance) {
      ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectAppCache(instance, appCache());
      ContactsPresenterInjector.injectUserCache(instance, userCache());
      ContactsPresenterInjector.injectVersionCache(instance, versionCache());
      ContactsPresenterInjector.injectTokenCache(instance, tokenCache());
      ContactsPresenterInjector.injectSearchCache(instance, searchCache());
      ContactsPresenterInjector.injectThemeCache(instance, themeCache());
      ContactsPresenterInjector.injectDraftCache(instance, draftCache());
      ContactsPresenterInjector.injectPathCache(instance, pathCache());
      ContactsPresenterInjector.injectShareCache(instance, shareCache());
      ContactsPresenterInjector.injectMessageCache(instance, messageCache());
      ContactsPresenterInjector.injectRechargeSuccessCache(instance, rechargeSuccessCache());
      ContactsPresenterInjector.injectLanguageCache(instance, languageCache());
      ContactsPresenterInjector.injectCacheRepository(instance, cacheRepository());
      ContactsPresenterInjector.injectNetworkCache(instance, networkCache());
      ContactsPresenterInjector.injectHistoryCache(instance, historyCache());
      ContactsPresenterInjector.injectDeviceCache(instance, deviceCache());
      ContactsPresenterInjector.injectCirclePostListCache(instance, circlePostListCache());
      ContactsPresenterInjector.injectCirclePostCommentCache(instance, circlePostCommentCache());
      ContactsPresenterInjector.injectLocationCache(instance, locationCache());
      ContactsPresenterInjector.injectDiagnoseCache(instance, diagnoseCache());
      ContactsPresenterInjector.injectChannelCache(instance, channelCache());
      ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDao());
      return instance;
    }

    /**
     * authRepository() here builds a second AuthRepository, in addition to the one the presenter
     * receives directly.
     */
    @CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectMCacheRepository(instance, cacheRepository());
      UserInfoRepository_MembersInjector.injectMAppCache(instance, appCache());
      UserInfoRepository_MembersInjector.injectMAuthRepository(instance, authRepository());
      UserInfoRepository_MembersInjector.injectMApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
      return instance;
    }

    /**
     * Called by inject(). The presenter is fully built before it is assigned to the activity, so
     * mPresenter is never seen half-filled.
     */
    @CanIgnoreReturnValue
    public final RewardActivity injectRewardActivity(RewardActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, rewardPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    public final RewardPresenter injectRewardPresenter(RewardPresenter instance) {
      // mContext is set first. setupListeners runs right after it and before any repository below
      // is assigned, so listener setup can use the context but not the repositories.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      // Worked count for one presenter: cacheRepository() runs five times. Once directly, once for
      // SystemRepository, once for UserInfoRepository, and once in each of the two AuthRepository
      // builds.
      ContactsPresenterMembersInjector.injectAuthRepository(instance, authRepository());
      ContactsPresenterMembersInjector.injectUserRepository(instance, userRepository());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, cacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, systemRepository());
      PresenterMembersInjector.injectServiceRepository(instance, serviceRepository());
      return instance;
    }
  }
}
