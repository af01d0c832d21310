/*
 * Builds a ConfirmDialogBase from the view held by ManuscriptListModule and a tree of
 * repositories, caches and DAOs rooted in the Application and serviceManager exposed by
 * AppComponent, then hands it to a DiagnoseReportModule_ProvideViewFactory through inject. Builder
 * collects those two roots, and build returns ManuscriptListComponentImpl. There, each public
 * provision method constructs its object anew, and an inject method then fills fields on objects
 * that need them, so one inject call walks through confirmDialogBase, baseInfoRepository,
 * userInfoRepository, authRepository2 and the caches below them. Nothing is stored between calls,
 * so dependencies that several objects share arrive as separate instances.
 */
package com.evratix.thinksnsplus.modules.information.my_info;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import info.InfoListPresenterInjector;

import presenter.BasePresenter2_MembersInjector;

import cache.AppCache;
import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import cache.ApplicationConfigCache;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCache_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.CirclePostListCache_Factory;
import cache.DeviceCache;
import cache.GroupDynamicListBeanGreenDao;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.LocalCache;
import cache.DynamicCommentBeanGreenDao;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.DigedBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.CommentedBeanGreenDao;
import cache.ShareCache;
import cache.DynamicDigListBeanGreenDao;
import cache.TopicCache;
import cache.InfoTypeCatesBeanGreenDao;
import cache.VoteCache;

import app.repository.AuthRepository2;
import app.repository.BaseInfoRepository;
import repository.BaseInfoRepository_MembersInjector;
import app.repository.CommentRepository_MembersInjector;
import repository.ContactsPresenterMembersInjector_MembersInjector;
import repository.DeviceCommandUtils;
import app.repository.SystemRepository_Factory;
import repository.ReportPresenterFactory;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserRepository_Factory;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

@DaggerGenerated
public final class DaggerDiagnoseReportComponent {
  /**
   * Entry point for obtaining a component; each call returns an independent Builder, so settings
   * on one never reach another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; setters may be called in any order and repeated, with the
   * last value kept, but neither accepts null.
   */
  public static final class Builder {
    /**
     * Passed to the implementation in build, where it supplies the view through
     * DiagnoseReportModule.provideView.
     */
    public ManuscriptListModule manuscriptListModule;

    /**
     * Passed on in build; every Application and serviceManager used below is fetched from it on
     * demand, not captured here.
     */
    public AppComponent appComponent;

    public Builder() {}

    /**
     * Rejects null at once with NullPointerException rather than waiting for build, and returns
     * this for chaining.
     */
    public Builder manuscriptListModule(ManuscriptListModule manuscriptListModule) {
      this.manuscriptListModule = Preconditions.checkNotNull(manuscriptListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException naming the missing class if either setter was never called,
     * checking the module first; only then is the implementation created, so a half-configured
     * component cannot exist. For example, builder().appComponent(c).build() fails on
     * ManuscriptListModule.
     */
    public ManuscriptListComponent build() {
      Preconditions.checkBuilderRequirement(manuscriptListModule, ManuscriptListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ManuscriptListComponentImpl(manuscriptListModule, appComponent);
    }
  }

  /**
   * Holds only the two roots; every other object is created by the methods below each time it is
   * asked for, so the component keeps no per-object state and each returned object is new.
   */
  public static final class ManuscriptListComponentImpl implements ManuscriptListComponent {
    public final ManuscriptListModule manuscriptListModule;

    public final AppComponent appComponent;

    public final ManuscriptListComponentImpl componentImpl = this;

    public ManuscriptListComponentImpl(
        ManuscriptListModule manuscriptListModuleParam, AppComponent appComponentParam) {

      this.manuscriptListModule = manuscriptListModuleParam;
      this.appComponent = appComponentParam;
    }

    /**
     * Completes a ConfirmDialogBase already built by its constructor: sets the Application as
     * context, runs the listener-setup hook with that context already in place, then sets five
     * BasePresenter2 dependencies, each from a fresh provision call. It returns the same instance
     * it was given, so callers can wrap construction in it.
     */
    @CanIgnoreReturnValue
    public final ConfirmDialogBase injectConfirmDialogBase(ConfirmDialogBase instance) {
      BasePresenter_MembersInjector.injectMContext(
          instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(
          instance, authRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(
          instance, userRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(
          instance, cacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(
          instance, configBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(
          instance, systemRepository());
      return instance;
    }

    /**
     * Fills an AuthRepository2 made by ReportPresenterFactory.create with the Application and a
     * long list of caches and DAOs. Each argument comes from its own provision call, so, for
     * example, the CirclePostCommentCache set here is a different object from the one set inside
     * the CirclePostListCache passed alongside it.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectAuthRepository2(AuthRepository2 instance) {
      ContactsPresenterMembersInjector_MembersInjector.injectApplication(
          instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterMembersInjector_MembersInjector.injectDynamicBeanGreenDao(
          instance, dynamicBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectDynamicCommentBeanGreenDao(
          instance, dynamicCommentBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectAppCache(
          instance, appCache());
      ContactsPresenterMembersInjector_MembersInjector.injectDynamicDigListBeanGreenDao(
          instance, dynamicDigListBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectInfoTypeCatesBeanGreenDao(
          instance, infoTypeCatesBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectShareCache(
          instance, shareCache());
      ContactsPresenterMembersInjector_MembersInjector.injectCommentedBeanGreenDao(
          instance, commentedBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectDigedBeanGreenDao(
          instance, digedBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectApplicationConfigCache(
          instance, applicationConfigCache());
      ContactsPresenterMembersInjector_MembersInjector.injectLocalCache(
          instance, localCache());
      ContactsPresenterMembersInjector_MembersInjector.injectRechargeSuccessCache(
          instance, rechargeSuccessCache());
      ContactsPresenterMembersInjector_MembersInjector.injectInfoListDataStore(
          instance, infoListDataStore());
      ContactsPresenterMembersInjector_MembersInjector.injectCacheRepository(
          instance, cacheRepository());
      ContactsPresenterMembersInjector_MembersInjector.injectDynamicDetailBeanGreenDao(
          instance, dynamicDetailBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(
          instance, backgroundRequestTaskBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectTopicCache(
          instance, topicCache());
      ContactsPresenterMembersInjector_MembersInjector.injectCirclePostListCache(
          instance, circlePostListCache());
      ContactsPresenterMembersInjector_MembersInjector.injectCirclePostCommentCache(
          instance, circlePostCommentCache());
      ContactsPresenterMembersInjector_MembersInjector.injectVoteCache(
          instance, voteCache());
      ContactsPresenterMembersInjector_MembersInjector.injectGroupDynamicListBeanGreenDao(
          instance, groupDynamicListBeanGreenDao());
      ContactsPresenterMembersInjector_MembersInjector.injectDeviceCache(
          instance, deviceCache());
      ContactsPresenterMembersInjector_MembersInjector.injectInfoDraftBeanGreenDao(
          instance, infoDraftBeanGreenDao());
      return instance;
    }

    /**
     * Sets a UserInfoRepository, a CacheRepository and the Application on a BaseInfoRepository;
     * userInfoRepository() in turn builds an AuthRepository2 with its full cache set, so this step
     * pulls in a whole second layer of objects.
     */
    @CanIgnoreReturnValue
    public final BaseInfoRepository injectBaseInfoRepository(BaseInfoRepository instance) {
      BaseInfoRepository_MembersInjector.injectUserInfoRepository(instance, userInfoRepository());
      BaseInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      BaseInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      return instance;
    }

    /**
     * The comment cache injected here is created fresh, not shared with the AuthRepository2 that
     * also receives one.
     */
    @CanIgnoreReturnValue
    private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
      CirclePostListCache_MembersInjector.injectCirclePostCommentCache(instance, circlePostCommentCache());
      return instance;
    }

    /**
     * Sets the user-info repository of a UserRepository; the UserInfoRepository built for it, with
     * its own AuthRepository2, is separate from the one under baseInfoRepository.
     */
    @CanIgnoreReturnValue
    private UserRepository injectUserRepository(UserRepository instance) {
      CommentRepository_MembersInjector.injectMUserInfoRepository(instance, userInfoRepository());
      return instance;
    }

    /**
     * Gives UserInfoRepository a cache repository, a DynamicBeanGreenDao, a full AuthRepository2,
     * the Application and a SettingsRepository built from serviceManager; this is where the
     * user-info path reaches the AuthRepository2 graph.
     */
    @CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, dynamicBeanGreenDao());
      UserInfoRepository_MembersInjector.injectAuthRepository2(instance, authRepository2());
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectSettingsRepository(instance, settingsRepository());
      return instance;
    }

    /**
     * SystemRepository already received serviceManager and Application through its factory; this
     * adds the cache repository and the application config cache.
     */
    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      SystemRepository_MembersInjector.injectApplicationConfigCache(
          instance, applicationConfigCache());
      return instance;
    }

    /**
     * Pattern shared by the plain provision methods below: look up the Application from
     * AppComponent on every call, throw NullPointerException if AppComponent returns null, and
     * pass it to a new cache or DAO. Two calls give two objects.
     */
    public DeviceCache deviceCache() {
      return new DeviceCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao configBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache rechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AppCache appCache() {
      return new AppCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public TopicCache topicCache() {
      return new TopicCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Unlike the plain caches, this one is made by a factory method and then has its comment cache
     * injected before it is returned.
     */
    public CirclePostListCache circlePostListCache() {
      return injectCirclePostListCache(
          CirclePostListCache_Factory.provideCirclePostListCache(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public BackgroundRequestTaskBeanGreenDao backgroundRequestTaskBeanGreenDao() {
      return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Built from serviceManager by ReportPresenterFactory.create and then filled by
     * injectAuthRepository2; every call therefore builds the whole cache set again.
     */
    public AuthRepository2 authRepository2() {
      return injectAuthRepository2(
          ReportPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public UserRepository userRepository() {
      return injectUserRepository(UserRepository_Factory.provideUserRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public DynamicBeanGreenDao dynamicBeanGreenDao() {
      return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostCommentCache circlePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheRepository cacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public VoteCache voteCache() {
      return new VoteCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public GroupDynamicListBeanGreenDao groupDynamicListBeanGreenDao() {
      return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoTypeCatesBeanGreenDao infoTypeCatesBeanGreenDao() {
      return new InfoTypeCatesBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDigListBeanGreenDao dynamicDigListBeanGreenDao() {
      return new DynamicDigListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Reads the view from the module, failing with NullPointerException if it is null, builds a
     * BaseInfoRepository graph, constructs through DiagnoseReportPresenter_Factory.newInstance and
     * then runs injectConfirmDialogBase. Constructor arguments are resolved before field
     * injection, so the view and BaseInfoRepository exist before the context is set.
     */
    public ConfirmDialogBase confirmDialogBase() {
      return injectConfirmDialogBase(
          DiagnoseReportPresenter_Factory.newInstance(
              DiagnoseReportModule.provideView(manuscriptListModule), baseInfoRepository()));
    }

    public DigedBeanGreenDao digedBeanGreenDao() {
      return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationConfigCache applicationConfigCache() {
      return new ApplicationConfigCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDetailBeanGreenDao dynamicDetailBeanGreenDao() {
      return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository settingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public DynamicCommentBeanGreenDao dynamicCommentBeanGreenDao() {
      return new DynamicCommentBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserInfoRepository userInfoRepository() {
      return injectUserInfoRepository(UserInfoRepository_Factory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public ShareCache shareCache() {
      return new ShareCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Needs both roots at construction, serviceManager then Application, each null-checked, before
     * injectSystemRepository adds its caches.
     */
    public SystemRepository systemRepository() {
      return injectSystemRepository(SystemRepository_Factory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public CommentedBeanGreenDao commentedBeanGreenDao() {
      return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LocalCache localCache() {
      return new LocalCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * DeviceCommandUtils.create supplies the bare BaseInfoRepository from serviceManager;
     * injectBaseInfoRepository then completes it.
     */
    public BaseInfoRepository baseInfoRepository() {
      return injectBaseInfoRepository(DeviceCommandUtils.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public InfoListDataStore infoListDataStore() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Required of ManuscriptListComponent through InjectComponent; it discards the returned
     * instance and delegates to the injector below.
     */
    @Override
    public void inject(DiagnoseReportModule_ProvideViewFactory diagnoseReportModule_ProvideViewFactory
        ) {
      injectDiagnoseReportModule_ProvideViewFactory(diagnoseReportModule_ProvideViewFactory);
    }

    /**
     * Sets a newly built ConfirmDialogBase on the target; calling inject twice builds a second,
     * unrelated ConfirmDialogBase and dependency graph.
     */
    @CanIgnoreReturnValue
    public final DiagnoseReportModule_ProvideViewFactory injectDiagnoseReportModule_ProvideViewFactory(
        DiagnoseReportModule_ProvideViewFactory instance) {
      InfoListPresenterInjector.injectPresenter(instance, confirmDialogBase());
      return instance;
    }
  }
}
