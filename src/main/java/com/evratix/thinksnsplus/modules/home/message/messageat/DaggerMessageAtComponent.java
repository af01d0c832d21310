/*
 * Assembles MessageAtActivity's presenter and every repository, cache and DAO behind it from two
 * inputs: an AppComponent and a MessageAtModule. The Builder requires both and passes them to
 * MessageAtComponentImpl. Its inject call builds the presenter around the module's view, fills in
 * its context, listener setup and repositories, and stores it in the activity. Every getter
 * constructs a new object on each call, using only the Application or the service manager from
 * AppComponent, so nothing is shared between injections or between the fields of one presenter.
 * The inject helpers call these getters in chains, so a dependency that led back to its own getter
 * would recurse until StackOverflowError.
 */
package com.evratix.thinksnsplus.modules.home.message.messageat;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import dynamicpresenter.CacheImpCache;

import local.AppLogHelper;
import local.DynamicBeanGreenDao;
import local.DynamicDetailBeanGreenDao;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import local.CirclePostListCache_MembersInjector;
import local.ChatCache;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.CirclePostListCache_Factory;
import app.cache2.CacheRepository;
import local.GroupDynamicListBeanGreenDao;
import local.DraftCache;
import local.ImageCache;
import app.cache2.InfoDraftBeanGreenDao;
import local.BackgroundRequestTaskBeanGreenDao;
import local.DigedBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import local.CommentedBeanGreenDao;
import local.RouteCache;
import local.ShareCache;
import local.DynamicDigListBeanGreenDao;
import local.ThemeCache;
import local.TokenCache;
import local.VersionCache;
import local.ViewHelper;

import presenter.BasePresenter2_MembersInjector;

import app.repository.AuthRepository2;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import app.repository.CommentRepository_MembersInjector;
import repository.FatherChildViewBuilder;
import app.repository.SystemRepository_Factory;
import repository.InfoListDataStore_MembersInjector;
import app.repository.UserInfoRepository_Factory;
import repository.ServiceRepository;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;
import repository.UserRepository_Factory;

@DaggerGenerated
public final class DaggerMessageAtComponent {
  /**
   * Returns an empty Builder; both appComponent and messageAtModule must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Both fields stay null until their setters run, and build() rejects either one that is still
     * null.
     */
    public MessageAtModule messageAtModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Preconditions.checkNotNull throws NullPointerException here, so a null argument fails at
      // the setter rather than at build(); the same holds for messageAtModule.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder messageAtModule(MessageAtModule messageAtModule) {
      this.messageAtModule = Preconditions.checkNotNull(messageAtModule);
      return this;
    }

    public MessageAtComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class whose setter was
      // never called; the module is checked first, so with both missing the error names
      // MessageAtModule.
      Preconditions.checkBuilderRequirement(messageAtModule, MessageAtModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MessageAtComponentImpl(messageAtModule, appComponent);
    }
  }

  public static final class MessageAtComponentImpl implements MessageAtComponent {
    /**
     * Source of the view for getMessageAtPresenter, which reads it on every call.
     */
    public final MessageAtModule messageAtModule;

    public final MessageAtComponentImpl messageAtComponentImpl = this;

    public MessageAtComponentImpl(MessageAtModule messageAtModuleParam,
        AppComponent appComponentParam) {

      // Only stores the inputs; nothing is built until inject or a getter is called.
      this.messageAtModule = messageAtModuleParam;
      this.appComponent = appComponentParam;

    }

    public GroupDynamicListBeanGreenDao getGroupDynamicListBeanGreenDao() {
      // checkNotNullFromComponent throws NullPointerException if AppComponent hands back a null;
      // the same guard wraps every Application and serviceManager read in this class.
      return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @Override
    public void inject(MessageAtActivity messageAtActivity) {
      // Each call goes through getMessageAtPresenter, so injecting the same activity again gives
      // it a new presenter with new repositories.
      injectMessageAtActivity(messageAtActivity);
    }

    /**
     * Queried by every getter at call time rather than once at construction, so each object gets
     * whatever AppComponent returns at that moment.
     */
    public final AppComponent appComponent;

    public ViewHelper getViewHelper() {
      return new ViewHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BaseDynamicRepository getBaseDynamicRepository() {
      // FatherChildViewBuilder.create gets the service manager, and its result then has five more
      // fields set by injectBaseDynamicRepository.
      return injectBaseDynamicRepository(FatherChildViewBuilder.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public VersionCache getVersionCache() {
      return new VersionCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ThemeCache getThemeCache() {
      return new ThemeCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserRepository getUserRepository() {
      // The UserRepository then gets a UserInfoRepository, which in turn brings its own new
      // AuthRepository2 and all of that repository's caches.
      return injectUserRepository(UserRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public UserInfoRepository getUserInfoRepository() {
      return injectUserInfoRepository(UserInfoRepository_Factory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public CacheRepository getCacheRepository() {
      // CacheRepository is handed separately to AuthRepository2, UserInfoRepository,
      // SystemRepository and the presenter, each time as a different instance.
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicBeanGreenDao getDynamicBeanGreenDao() {
      return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao getInfoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SystemRepository getSystemRepository() {
      // SystemRepository_Factory needs both the service manager and Application; the result then
      // gets its CacheRepository and ChatCache.
      return injectSystemRepository(SystemRepository_Factory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public DynamicDigListBeanGreenDao getDynamicDigListBeanGreenDao() {
      return new DynamicDigListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ImageCache getImageCache() {
      return new ImageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DigedBeanGreenDao getDigedBeanGreenDao() {
      return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ServiceRepository getServiceRepository() {
      // ServiceRepository and SettingsRepository take the service manager instead of the
      // Application.
      return new ServiceRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public ChatCache getChatCache() {
      // ChatCache goes to both SystemRepository and AuthRepository2, as distinct objects.
      return new ChatCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DraftCache getDraftCache() {
      return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache getRechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ShareCache getShareCache() {
      return new ShareCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AuthRepository2 getAuthRepository2() {
      // Worked count: injectAuthRepository2 sets twenty-three fields, twenty-two of them from
      // getters plus the Application. getCirclePostListCache adds one more CirclePostCommentCache,
      // so each call here creates twenty-four objects, counting the repository itself.
      return injectAuthRepository2(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public DynamicDetailBeanGreenDao getDynamicDetailBeanGreenDao() {
      return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BackgroundRequestTaskBeanGreenDao getBackgroundRequestTaskBeanGreenDao() {
      return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public TokenCache getTokenCache() {
      return new TokenCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RouteCache getRouteCache() {
      // RouteCache, VersionCache and ThemeCache are each built twice when a BaseDynamicRepository
      // is made: once for it, and once for the AuthRepository2 under its UserInfoRepository.
      return new RouteCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostListCache getCirclePostListCache() {
      // This CirclePostListCache gets its own CirclePostCommentCache, separate from any other one
      // returned by getCirclePostCommentCache.
      return injectCirclePostListCache(CirclePostListCache_Factory.create(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public CirclePostCommentCache getCirclePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository getSettingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public ConfigBeanGreenDao getConfigBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AppLogHelper getAppLogHelper() {
      return new AppLogHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CommentedBeanGreenDao getCommentedBeanGreenDao() {
      return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectCirclePostListCache(
        CirclePostListCache instance) {
      // Only the CirclePostCommentCache is injected here; the Application already went to the
      // factory.
      CirclePostListCache_MembersInjector.injectCirclePostListCache(instance, getCirclePostCommentCache());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      // UserInfoRepository gets a full AuthRepository2 here, so every getUserInfoRepository call
      // also pays for that repository's whole set of caches and DAOs.
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, getDynamicBeanGreenDao());
      UserInfoRepository_MembersInjector.injectAuthRepository2(instance, getAuthRepository2());
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectSettingsRepository(instance, getSettingsRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      SystemRepository_MembersInjector.injectChatCache(instance, getChatCache());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserRepository injectUserRepository(UserRepository instance) {
      // The only field set on UserRepository goes through CommentRepository_MembersInjector.
      CommentRepository_MembersInjector.injectMUserInfoRepository(instance, getUserInfoRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseDynamicRepository injectBaseDynamicRepository(BaseDynamicRepository instance) {
      // Each field gets a fresh object, including a UserInfoRepository separate from the one
      // injectMessageAtPresenter sets on the presenter.
      InfoListDataStore_MembersInjector.injectUserInfoRepository(instance, getUserInfoRepository());
      InfoListDataStore_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      InfoListDataStore_MembersInjector.injectRouteCache(instance, getRouteCache());
      InfoListDataStore_MembersInjector.injectVersionCache(instance, getVersionCache());
      InfoListDataStore_MembersInjector.injectThemeCache(instance, getThemeCache());
      return instance;
    }

    @CanIgnoreReturnValue
    private AuthRepository2 injectAuthRepository2(AuthRepository2 instance) {
      // The Application comes straight from AppComponent and every other value is built on the
      // spot. None of them calls back into getAuthRepository2, which keeps the chain finite.
      AuthRepository2_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, getDynamicBeanGreenDao());
      AuthRepository2_MembersInjector.injectVersionCache(instance, getVersionCache());
      AuthRepository2_MembersInjector.injectThemeCache(instance, getThemeCache());
      AuthRepository2_MembersInjector.injectDynamicDigListBeanGreenDao(instance, getDynamicDigListBeanGreenDao());
      AuthRepository2_MembersInjector.injectImageCache(instance, getImageCache());
      AuthRepository2_MembersInjector.injectRouteCache(instance, getRouteCache());
      AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(instance, getCommentedBeanGreenDao());
      AuthRepository2_MembersInjector.injectDigedBeanGreenDao(instance, getDigedBeanGreenDao());
      AuthRepository2_MembersInjector.injectChatCache(instance, getChatCache());
      AuthRepository2_MembersInjector.injectDraftCache(instance, getDraftCache());
      AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, getRechargeSuccessCache());
      AuthRepository2_MembersInjector.injectShareCache(instance, getShareCache());
      AuthRepository2_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, getDynamicDetailBeanGreenDao());
      AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(instance, getBackgroundRequestTaskBeanGreenDao());
      AuthRepository2_MembersInjector.injectTokenCache(instance, getTokenCache());
      AuthRepository2_MembersInjector.injectCirclePostListCache(instance, getCirclePostListCache());
      AuthRepository2_MembersInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
      AuthRepository2_MembersInjector.injectViewHelper(instance, getViewHelper());
      AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(instance, getGroupDynamicListBeanGreenDao());
      AuthRepository2_MembersInjector.injectAppLogHelper(instance, getAppLogHelper());
      AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, getInfoDraftBeanGreenDao());
      return instance;
    }

    @CanIgnoreReturnValue
    public final MessageAtActivity injectMessageAtActivity(MessageAtActivity instance) {
      // The presenter stored here is the activity's only member injected by this component.
      BaseActivity_MembersInjector.injectMPresenter(instance, getMessageAtPresenter());
      return instance;
    }

    public MessageAtPresenter getMessageAtPresenter() {
      // The view comes through proxyProvideView, which throws NullPointerException for a null view
      // before the presenter exists. Only the static newInstance of MessageAtPresenter_Factory is
      // used, never its provider-based get().
      return injectMessageAtPresenter(MessageAtPresenter_Factory.newInstance(MessageAtModule_ProvideViewFactory.proxyProvideView(messageAtModule)));
    }

    @CanIgnoreReturnValue
    public final MessageAtPresenter injectMessageAtPresenter(MessageAtPresenter instance) {
      // Order runs from superclass members down: mContext, then the setup call, then the
      // BasePresenter2 fields, then the CacheImpCache fields. So injectSetupListeners runs before
      // any repository below is injected.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      // Worked count: one injection builds four separate AuthRepository2 objects: one here, one
      // inside getUserRepository's UserInfoRepository, one in the UserInfoRepository set below,
      // and one inside getBaseDynamicRepository's UserInfoRepository.
      BasePresenter2_MembersInjector.injectAuthRepository(instance, getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, getSystemRepository());
      // CacheImpCache holds the injectors for the last three presenter fields.
      CacheImpCache.injectUserInfoRepository(instance, getUserInfoRepository());
      CacheImpCache.injectServiceRepository(instance, getServiceRepository());
      CacheImpCache.injectBaseDynamicRepository(instance, getBaseDynamicRepository());
      return instance;
    }
  }
}
