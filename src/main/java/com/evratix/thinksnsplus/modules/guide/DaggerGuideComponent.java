/*
 * Builds the objects the guide screen needs: the nested Builder collects a GuideModule and an
 * AppComponent, and build() wraps them in GuideComponentImpl. Calling inject with a GuideActivity
 * gives it a new GuidePresenter. That presenter's repositories are assembled from stores, and each
 * store takes either the Application or the service manager supplied by AppComponent. Nothing is
 * cached: every accessor constructs new objects on each call, so separate repositories never share
 * a store instance through this class.
 */
package com.evratix.thinksnsplus.modules.guide;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.AppPresenter_MembersInjector;

import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import cache.BootStore;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCache_MembersInjector;
import cache.ConfigManager;
import cache.ConfigManager_Factory;
import cache.ConfigManager_MembersInjector;
import cache.ConfigStore;
import app.cache2.CirclePostListCache_Factory;
import cache.GroupDynamicListBeanGreenDao;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.LocalStore;
import cache.DynamicCommentBeanGreenDao;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.NotifyStore;
import cache.DigedBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.CommentedBeanGreenDao;
import cache.SearchStore;
import cache.SessionStore;
import cache.ShareStore;
import cache.DynamicDigListBeanGreenDao;
import cache.TokenStore;
import cache.InfoTypeCatesBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.BillRepository;
import repository.BillRepository_Factory;
import repository.BillRepository_MembersInjector;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import app.repository.SystemRepository_Factory;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_Factory;
import repository.UserInfoRepository_MembersInjector;

import app.network3.DataRepository;

@DaggerGenerated
public final class DaggerGuideComponent {
  /**
   * Each call returns a new, empty Builder, so both inputs must be set again before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; each setter rejects null with a NullPointerException and
   * returns this for chaining, and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    public GuideModule guideModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder guideModule(GuideModule guideModule) {
      this.guideModule = Preconditions.checkNotNull(guideModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GuideComponent build() {
      // Throws IllegalStateException naming the missing class if a setter was never called; for
      // example builder().appComponent(c).build() fails on GuideModule.
      Preconditions.checkBuilderRequirement(guideModule, GuideModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new GuideComponentImpl(guideModule, appComponent);
    }
  }

  /**
   * Holds only the module and the parent component, and every accessor below builds a fresh object
   * per call.
   */
  public static final class GuideComponentImpl implements GuideComponent {
    public final GuideModule guideModule;

    public final AppComponent appComponent;

    public final GuideComponentImpl guideComponentImpl = this;

    public GuideComponentImpl(GuideModule guideModuleParam, AppComponent appComponentParam) {
      this.guideModule = guideModuleParam;
      this.appComponent = appComponentParam;

    }

    /**
     * Wraps AppComponent's Application in a new cache each time; checkNotNullFromComponent throws
     * NullPointerException if the parent returns null, the same check used by every store accessor
     * below.
     */
    public CirclePostCommentCache circlePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Members injection runs after construction, so the comment cache is not set inside the
     * CirclePostListCache constructor, only once this returns.
     */
    @CanIgnoreReturnValue
    private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
      CirclePostListCache_MembersInjector.injectCirclePostCommentCache(instance, circlePostCommentCache());
      return instance;
    }

    public CirclePostListCache circlePostListCache() {
      // Constructs through the factory with the Application, then fills the comment-cache member
      // with a new comment cache, separate from the one circlePostCommentCache hands to
      // AuthRepository2.
      return injectCirclePostListCache(CirclePostListCache_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public CacheRepository cacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DigedBeanGreenDao dataCache() {
      return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CommentedBeanGreenDao userCache() {
      return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicBeanGreenDao getAppSettings() {
      return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Unlike the stores around it, this is built from AppComponent's serviceManager rather than
     * the Application.
     */
    public SettingsRepository getServiceRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public LocalStore localStore() {
      return new LocalStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDigListBeanGreenDao netWork() {
      return new DynamicDigListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicCommentBeanGreenDao fileStore() {
      return new DynamicCommentBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoTypeCatesBeanGreenDao imageStore() {
      return new InfoTypeCatesBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SessionStore sessionStore() {
      return new SessionStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ShareStore shareStore() {
      return new ShareStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchStore searchStore() {
      return new SearchStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigStore configStore() {
      return new ConfigStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BootStore bootStore() {
      return new BootStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public GroupDynamicListBeanGreenDao preset() {
      return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NotifyStore notifyStore() {
      return new NotifyStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public TokenStore tokenStore() {
      return new TokenStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache cacheStore() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BackgroundRequestTaskBeanGreenDao httpStore() {
      return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Gives the ConfigManager its own new ConfigStore, not one shared with other callers of
     * configStore().
     */
    @CanIgnoreReturnValue
    private ConfigManager injectConfigManager(ConfigManager instance) {
      ConfigManager_MembersInjector.injectConfigStore(instance, configStore());
      return instance;
    }

    public DynamicDetailBeanGreenDao appSettings() {
      return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigManager configManager() {
      // Constructed with the Application and then member-injected, so the ConfigStore is present
      // only after the constructor finishes.
      return injectConfigManager(ConfigManager_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public InfoListDataStore infoListDataStore() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Order matters: mContext is set first, then injectSetupListeners runs, and only afterwards
     * are the six repository and manager fields assigned, so whatever listener setup does runs
     * before those fields hold values. Each getter builds its own objects; getUserRepository here,
     * plus the calls inside getAdvertRepository and getUserInfoRepository, give three distinct
     * AuthRepository2 objects per presenter.
     */
    @CanIgnoreReturnValue
    public final GuidePresenter injectPresenter(GuidePresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      AppPresenter_MembersInjector.injectUserRepository(instance, getUserRepository());
      AppPresenter_MembersInjector.injectSystemRepository(instance, getSystemRepository());
      AppPresenter_MembersInjector.injectAdvertRepository(instance, getAdvertRepository());
      AppPresenter_MembersInjector.injectConfigManager(instance, configManager());
      // The presenter's serviceRepository receives a UserInfoRepository built here, separate from
      // the one inside advertRepository.
      AppPresenter_MembersInjector.injectServiceRepository(instance, getUserInfoRepository());
      AppPresenter_MembersInjector.injectServiceManager(instance, getServiceManager());
      return instance;
    }

    public GuidePresenter guidePresenter() {
      // The view comes from GuideModule through the static provider method, which throws
      // NullPointerException if the module holds a null view; the constructor gets only the view,
      // and injectPresenter fills every other field.
      return injectPresenter(GuidePresenter_Factory.newInstance(GuideModule_ProvideViewFactory.provideView(guideModule)));
    }

    /**
     * Replaces the activity's mPresenter with a brand-new presenter on every call, so injecting
     * the same activity twice discards the first presenter.
     */
    @CanIgnoreReturnValue
    public final GuideActivity injectGuideActivity(GuideActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, guidePresenter());
      return instance;
    }

    /**
     * Wraps the parent's serviceManager in a new DataRepository each time; this is the object the
     * presenter receives as serviceManager.
     */
    public DataRepository getServiceManager() {
      return new DataRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    /**
     * Fills twenty-three members after AuthRepository2 was constructed with the service manager:
     * the Application first, then the stores in the listed order, each store argument freshly
     * built.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectUserRepository(AuthRepository2 instance) {
      AuthRepository2_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, getAppSettings());
      AuthRepository2_MembersInjector.injectDynamicCommentBeanGreenDao(instance, fileStore());
      AuthRepository2_MembersInjector.injectShareStore(instance, shareStore());
      AuthRepository2_MembersInjector.injectDynamicDigListBeanGreenDao(instance, netWork());
      AuthRepository2_MembersInjector.injectInfoTypeCatesBeanGreenDao(instance, imageStore());
      AuthRepository2_MembersInjector.injectLocalStore(instance, localStore());
      AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(instance, userCache());
      AuthRepository2_MembersInjector.injectDigedBeanGreenDao(instance, dataCache());
      AuthRepository2_MembersInjector.injectSearchStore(instance, searchStore());
      AuthRepository2_MembersInjector.injectSessionStore(instance, sessionStore());
      AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, cacheStore());
      AuthRepository2_MembersInjector.injectInfoListDataStore(instance, infoListDataStore());
      AuthRepository2_MembersInjector.injectCacheRepository(instance, cacheRepository());
      AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, appSettings());
      AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(instance, httpStore());
      AuthRepository2_MembersInjector.injectTokenStore(instance, tokenStore());
      AuthRepository2_MembersInjector.injectCirclePostListCache(instance, circlePostListCache());
      AuthRepository2_MembersInjector.injectCirclePostCommentCache(instance, circlePostCommentCache());
      AuthRepository2_MembersInjector.injectBootStore(instance, bootStore());
      AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(instance, preset());
      AuthRepository2_MembersInjector.injectNotifyStore(instance, notifyStore());
      AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDao());
      return instance;
    }

    public AuthRepository2 getUserRepository() {
      // Constructed with the service manager, then member-injected; injectPresenter calls it
      // directly and getUserInfoRepository calls it indirectly, and each call yields an
      // independent instance.
      return injectUserRepository(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * The BillRepository's only injected member is a new UserInfoRepository, which brings its own
     * full AuthRepository2 with it.
     */
    @CanIgnoreReturnValue
    public final BillRepository injectAdvertRepository(BillRepository instance) {
      BillRepository_MembersInjector.injectServiceRepository(instance, getUserInfoRepository());
      return instance;
    }

    public BillRepository getAdvertRepository() {
      return injectAdvertRepository(BillRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Each UserInfoRepository gets its own AuthRepository2 through getUserRepository, and the
     * Application is injected after the repositories, following this member order.
     */
    @CanIgnoreReturnValue
    private UserInfoRepository injectServiceRepository(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, getAppSettings());
      UserInfoRepository_MembersInjector.injectUserRepository(instance, getUserRepository());
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectSettingsRepository(instance, getServiceRepository());
      return instance;
    }

    public UserInfoRepository getUserInfoRepository() {
      return injectServiceRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      SystemRepository_MembersInjector.injectSearchStore(instance, searchStore());
      return instance;
    }

    /**
     * Entry point declared by the component interface; delegates to injectGuideActivity and
     * ignores the returned activity.
     */
    @Override
    public void inject(GuideActivity activity) {
      injectGuideActivity(activity);
    }

    public SystemRepository getSystemRepository() {
          // The only constructor call here that takes both serviceManager and Application; a null
          // from the parent for either throws before the repository exists.
          return injectSystemRepository(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }
  }
}
