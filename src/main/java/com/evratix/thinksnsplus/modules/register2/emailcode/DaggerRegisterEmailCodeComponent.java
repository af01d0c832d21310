package com.evratix.thinksnsplus.modules.register2.emailcode;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import app.network3.DataRepository;

import app.repository.AuthRepository2;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.FollowPresenterFactory;
import app.repository.RegisterServiceProvider;
import app.repository.SearchPresenterFactory;
import app.repository.ServiceManagerProvider;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.SystemRepositoryMembersInjector;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepositoryMembersInjector;
import app.repository.UserRepository;
import app.repository.UserRepositoryMembersInjector;

import app.cache2.AccountCache;
import app.cache2.AppSettingsCache;
import app.cache2.CacheRepository;
import cache.ChatCache;
import app.cache2.ChatHistoryCache;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCacheMembersInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ConfigCache;
import app.cache2.ContactCache;
import app.cache2.ContactsDataModule_ProvideCirclePostListCacheFactory;
import app.cache2.DownloadCache;
import cache.DraftCache;
import app.cache2.FlagCache;
import app.cache2.ImageCache;
import app.cache2.InfoDraftBeanGreenDao;
import app.cache2.InfoListCache;
import app.cache2.LocationCache;
import app.cache2.NotificationCache;
import app.cache2.PhotoCache;
import app.cache2.RechargeSuccessCache;
import app.cache2.SearchCache;
import app.cache2.ThemeCache;
import app.cache2.TokenCache;

import presenter.ContactsPresenterMembersInjector;

import register.RegisterPresenterHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Graph for the email-code register screen. Nothing is cached: every get call builds a new object,
 * and every inject call rebuilds its whole dependency chain.
 */
@DaggerGenerated
public final class DaggerRegisterEmailCodeComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public RegisterEmailCodeModule registerEmailCodeModule;

    public AppComponent appComponent;

    public Builder() {}

    /**
     * A null argument throws NullPointerException at once, so build never receives a null from
     * this setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Same null rule as appComponent.
     */
    public Builder registerEmailCodeModule(RegisterEmailCodeModule registerEmailCodeModule) {
      this.registerEmailCodeModule = Preconditions.checkNotNull(registerEmailCodeModule);
      return this;
    }

    /**
     * Both the module and the AppComponent must be set first; a missing one makes build throw
     * IllegalStateException.
     */
    public RegisterEmailCodeComponent build() {
      Preconditions.checkBuilderRequirement(registerEmailCodeModule, RegisterEmailCodeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(registerEmailCodeModule, appComponent);
    }
  }

  public static final class ComponentImpl implements RegisterEmailCodeComponent {
    public final RegisterEmailCodeModule registerEmailCodeModule;

    public final AppComponent appComponent;

    public final ComponentImpl componentImpl = this;

    public ComponentImpl(RegisterEmailCodeModule registerEmailCodeModule, AppComponent appComponent) {

      this.registerEmailCodeModule = registerEmailCodeModule;
      this.appComponent = appComponent;


    }

    /**
     * Each call returns a fresh UserRepository, which gets its own new UserInfoRepository and
     * AuthRepository2.
     */
    public UserRepository getUserRepository() {
      // checkNotNullFromComponent turns a null from AppComponent into a NullPointerException here,
      // not a null field later.
      return injectUserRepository(ServiceManagerProvider.provideUserRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    @CanIgnoreReturnValue
    private UserRepository injectUserRepository(UserRepository instance) {
      UserRepositoryMembersInjector.injectUserInfoRepository(instance, getUserInfoRepository());
      return instance;
    }

    /**
     * Each cache getter constructs a new instance from the Application, so two calls never share
     * one object.
     */
    public ImageCache getImageCache() {
      return new ImageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public PhotoCache getPhotoCache() {
      return new PhotoCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AppSettingsCache getAppSettingsCache() {
      return new AppSettingsCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DownloadCache getDownloadCache() {
      return new DownloadCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AccountCache getAccountCache() {
      return new AccountCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public TokenCache getTokenCache() {
      return new TokenCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchCache getSearchCache() {
      return new SearchCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DataRepository getDataRepository() {
      return new DataRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public ThemeCache getThemeCache() {
      return new ThemeCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DraftCache getDraftCache() {
      return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache getRechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoListCache getInfoListCache() {
      return new InfoListCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheRepository getCacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ContactCache getContactCache() {
      return new ContactCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ChatHistoryCache getChatHistoryCache() {
      return new ChatHistoryCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NotificationCache getNotificationCache() {
      return new NotificationCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostListCache getCirclePostListCache() {
      // Built by a factory rather than new, then given its own comment cache. That cache is a
      // separate instance from any other getCirclePostCommentCache result.
      return injectCirclePostListCache(ContactsDataModule_ProvideCirclePostListCacheFactory.provideCirclePostListCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public CirclePostCommentCache getCirclePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ChatCache getChatCache() {
      return new ChatCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FlagCache getFlagCache() {
      return new FlagCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LocationCache getLocationCache() {
      return new LocationCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao getInfoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
      CirclePostListCacheMembersInjector.injectCommentCache(instance, getCirclePostCommentCache());
      return instance;
    }

    /**
     * Sets the Application and twenty-two cache fields, each a new instance. The
     * CirclePostCommentCache set directly is not the one inside the injected CirclePostListCache.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectAuthRepository(AuthRepository2 instance) {
      ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectAppSettingsCache(instance, getAppSettingsCache());
      ContactsPresenterInjector.injectTokenCache(instance, getTokenCache());
      ContactsPresenterInjector.injectConfigCache(instance, getConfigCache());
      ContactsPresenterInjector.injectAccountCache(instance, getAccountCache());
      ContactsPresenterInjector.injectSearchCache(instance, getSearchCache());
      ContactsPresenterInjector.injectDownloadCache(instance, getDownloadCache());
      ContactsPresenterInjector.injectPhotoCache(instance, getPhotoCache());
      ContactsPresenterInjector.injectImageCache(instance, getImageCache());
      ContactsPresenterInjector.injectThemeCache(instance, getThemeCache());
      ContactsPresenterInjector.injectDraftCache(instance, getDraftCache());
      ContactsPresenterInjector.injectRechargeSuccessCache(instance, getRechargeSuccessCache());
      ContactsPresenterInjector.injectInfoListCache(instance, getInfoListCache());
      ContactsPresenterInjector.injectCacheRepository(instance, getCacheRepository());
      ContactsPresenterInjector.injectContactCache(instance, getContactCache());
      ContactsPresenterInjector.injectChatHistoryCache(instance, getChatHistoryCache());
      ContactsPresenterInjector.injectNotificationCache(instance, getNotificationCache());
      ContactsPresenterInjector.injectCirclePostListCache(instance, getCirclePostListCache());
      ContactsPresenterInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
      ContactsPresenterInjector.injectChatCache(instance, getChatCache());
      ContactsPresenterInjector.injectFlagCache(instance, getFlagCache());
      ContactsPresenterInjector.injectLocationCache(instance, getLocationCache());
      ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, getInfoDraftBeanGreenDao());
      return instance;
    }

    /**
     * Runs the whole injection above again each time an AuthRepository2 is needed.
     */
    public AuthRepository2 getAuthRepository() {
      return injectAuthRepository(ContactsPresenterFactory.provideAuthRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public ConfigCache getConfigCache() {
      return new ConfigCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao getConfigBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository getSettingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    @CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      UserInfoRepositoryMembersInjector.injectCacheRepository(instance, getCacheRepository());
      UserInfoRepositoryMembersInjector.injectAppSettingsCache(instance, getAppSettingsCache());
      UserInfoRepositoryMembersInjector.injectAuthRepository(instance, getAuthRepository());
      UserInfoRepositoryMembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepositoryMembersInjector.injectSettingsRepository(instance, getSettingsRepository());
      return instance;
    }

    /**
     * UserInfoRepository depends on AuthRepository2, so each call also rebuilds a full
     * AuthRepository2 with all its caches.
     */
    public UserInfoRepository getUserInfoRepository() {
      return injectUserInfoRepository(SearchPresenterFactory.provideUserInfoRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepositoryMembersInjector.injectCacheRepository(instance, getCacheRepository());
      SystemRepositoryMembersInjector.injectThemeCache(instance, getThemeCache());
      return instance;
    }

    public SystemRepository getSystemRepository() {
      // Needs both the service manager and the Application; if either is null, it throws before
      // the repository is made.
      return injectSystemRepository(FollowPresenterFactory.provideSystemRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    /**
     * The presenter's view comes from the module given in
     * RegisterEmailCodeActivity.componentInject.
     */
    public RegisterEmailCodePresenter getRegisterEmailCodePresenter() {
      return injectRegisterEmailCodePresenter(RegisterEmailCodePresenterFactory.newInstance(RegisterEmailCodeModuleViewFactory.provideView(registerEmailCodeModule)));
    }

    public RegisterServiceProvider getRegisterServiceProvider() {
      return new RegisterServiceProvider(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    /**
     * setupListeners runs after mContext is set, so the context is in place when it runs. One call
     * builds AuthRepository2 three times: directly, through getUserRepository and through
     * getUserInfoRepository. The presenter therefore holds three separate instances.
     */
    @CanIgnoreReturnValue
    public final RegisterEmailCodePresenter injectRegisterEmailCodePresenter(RegisterEmailCodePresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, getAuthRepository());
      ContactsPresenterMembersInjector.injectUserRepository(instance, getUserRepository());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, getCacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, getConfigBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, getSystemRepository());
      RegisterPresenterHelper.injectUserInfoRepository(instance, getUserInfoRepository());
      RegisterPresenterHelper.injectRegisterServiceProvider(instance, getRegisterServiceProvider());
      RegisterPresenterHelper.injectDataRepository(instance, getDataRepository());
      return instance;
    }

    /**
     * The activity receives only its presenter; every other object here is injected into the
     * presenter.
     */
    @CanIgnoreReturnValue
    public final RegisterEmailCodeActivity injectRegisterEmailCodeActivity(
        RegisterEmailCodeActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getRegisterEmailCodePresenter());
      return instance;
    }

    /**
     * Called from RegisterEmailCodeActivity.componentInject.
     */
    @Override
    public void inject(RegisterEmailCodeActivity activity) {
      injectRegisterEmailCodeActivity(activity);
    }
  }
}
