/*
 * Builds the message center's dependency graph. The Builder requires a MessageViewModule and an
 * AppComponent. MessageCenterComponentImpl then creates providers for the local caches from the
 * Application, and for the remote repositories from ApiClients, both obtained through
 * AppComponent, in two ordered phases. MessagePresenter is wrapped in DoubleCheck, so one instance
 * serves the whole component. When a MessageCenterFragment is injected it receives that shared
 * presenter plus a UserInfoRepository and a CacheRepository that the create methods build from
 * scratch, each with a fresh graph of its own dependencies.
 */
package com.evratix.thinksnsplus.modules.home.message;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import cache.DynamicBeanGreenDao;
import app.cache2.DynamicBeanGreenDao_Factory;
import cache.DynamicDetailBeanGreenDao;
import app.cache2.DynamicDetailBeanGreenDao_Factory;
import app.cache2.CacheRepository;
import cache.CacheRepositoryFactory;
import app.cache2.CirclePostCommentCache;
import cache.CirclePostCommentCacheFactory;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheFactory;
import cache.CirclePostListCacheMembersInjector;
import cache.CommentRepository;
import cache.CommentRepositoryFactory;
import app.cache2.ConfigBeanGreenDao;
import cache.ConfigBeanGreenDaoFactory;
import cache.GroupDynamicListBeanGreenDao;
import cache.GroupDynamicListBeanGreenDaoFactory;
import cache.GroupRepository;
import cache.GroupRepositoryFactory;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoDraftBeanGreenDaoFactory;
import cache.InfoListDataStore;
import cache.InfoListDataStoreFactory;
import cache.DynamicCommentBeanGreenDao;
import cache.DynamicCommentBeanGreenDaoFactory;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.BackgroundRequestTaskBeanGreenDaoFactory;
import cache.DigedBeanGreenDao;
import cache.DigedBeanGreenDaoFactory;
import cache.PhotoRepository;
import cache.PhotoRepositoryFactory;
import app.cache2.RechargeSuccessCache;
import cache.RechargeSuccessCacheFactory;
import cache.CommentedBeanGreenDao;
import cache.CommentedBeanGreenDaoFactory;
import cache.SearchCache;
import cache.SearchCacheFactory;
import cache.SessionRepository;
import cache.SessionRepositoryFactory;
import cache.SettingRepository;
import cache.SettingRepositoryFactory;
import cache.TagRepository;
import cache.TagRepositoryFactory;
import cache.ThemeRepository;
import cache.ThemeRepositoryFactory;
import cache.InfoTypeCatesBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDaoFactory;
import app.di.message.MessageCenterFragment_MembersInjector;
import app.di.remote.ApiClients;
import app.repository.AuthRepository2;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import repository.MessageCenterRepository;
import repository.MessageCenterRepositoryFactory;
import app.repository.SettingsRepository;
import repository.SettingsRepositoryFactory;
import app.repository.SystemRepository;
import repository.SystemRepositoryFactory;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryFactory;
import repository.UserInfoRepositoryMembersInjector;
import app.repository.UserRepository;
import repository.UserRepositoryFactory;

/**
 * Obtained only through builder(); the class itself holds no state.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMessageComponent {
  public static Builder builder() {
    return new Builder();
  }

  // Both setters reject null at once, and build refuses to run until both values are present.
  public static final class Builder {
    public MessageViewModule messageCenterModule;

    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * A null module fails here with an exception instead of later inside a provider.
     */
    public Builder messageCenterModule(MessageViewModule messageCenterModule) {
      this.messageCenterModule = Preconditions.checkNotNull(messageCenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement fails if either setter was never called, so a component cannot exist
     * without both inputs.
     */
    public MessageCenterComponent build() {
      Preconditions.checkBuilderRequirement(messageCenterModule, MessageViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MessageCenterComponentImpl(messageCenterModule, appComponent);
    }
  }

  // Holds every provider as a field that is assigned once, during construction.
  public static final class MessageCenterComponentImpl implements MessageCenterComponent {
    public final AppComponent appComponent;

    public final MessageCenterComponentImpl messageCenterComponentImpl = this;

    /**
     * Delegates to AppComponent on every get rather than holding the Application itself.
     */
    public Provider<Application> applicationProvider;

    /**
     * Supplies ApiClients from AppComponent; all of the remote repositories below are built from
     * it.
     */
    public Provider<ApiClients> serviceManagerProvider;

    public Provider<DynamicBeanGreenDao> dynamicRepositoryProvider;

    public Provider<DynamicCommentBeanGreenDao> userRepositoryProvider;

    public Provider<TagRepository> followRepositoryProvider;

    public Provider<CacheRepository> userInfoCacheProvider;

    public Provider<SettingsRepository> followServiceRepositoryProvider;

    public Provider<UserInfoRepository> userInfoRepositoryProvider;

    public Provider<PhotoRepository> photoRepositoryProvider;

    public Provider<SearchCache> searchRepositoryProvider;

    public Provider<RechargeSuccessCache> groupInfoRepositoryProvider;

    public Provider<InfoListDataStore> notificationRepositoryProvider;

    public Provider<ConfigBeanGreenDao> messageBeanDaoProvider;

    public Provider<GroupRepository> groupRepositoryProvider;

    public Provider<DynamicDetailBeanGreenDao> groupCateRepositoryProvider;

    public Provider<InfoTypeCatesBeanGreenDao> messageRepositoryProvider;

    public Provider<UserRepository> chatRepositoryProvider;

    public Provider<AuthRepository2> aPresenterProvider;

    public Provider<CommentRepository> feedSourceFileUtilsProvider;

    /**
     * Set in initialize2 through DoubleCheck, so every get on this component returns the same
     * MessagePresenter.
     */
    public Provider<MessagePresenter> messagePresenterProvider;

    public Provider<DigedBeanGreenDao> feedFileUtilsProvider;

    public Provider<BackgroundRequestTaskBeanGreenDao> broadcastReceiverProvider;

    public Provider<ThemeRepository> themeRepositoryProvider;

    public Provider<CirclePostCommentCache> personalCertificationRepositoryProvider;

    public Provider<CirclePostListCache> accountCheckRepositoryProvider;

    public Provider<SessionRepository> messageDaoProvider;

    public Provider<GroupDynamicListBeanGreenDao> feedReportRepositoryProvider;

    public Provider<SettingRepository> draftMessageDaoProvider;

    public Provider<MessageContract.View> messageViewProvider;

    public Provider<InfoDraftBeanGreenDao> topicFilePrintProgressListenerProvider;

    public Provider<CommentedBeanGreenDao> topicFileUtilsProvider;

    public Provider<SystemRepository> systemRepositoryProvider;

    public Provider<MessageCenterRepository> messageCenterRepositoryProvider;

    /**
     * initialize must run before initialize2: the second phase passes providers assigned by the
     * first into its factories, and in the other order those fields would still be null.
     */
    public MessageCenterComponentImpl(MessageViewModule messageCenterModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(messageCenterModuleParam, appComponentParam);
      initialize2(messageCenterModuleParam, appComponentParam);
    }

    /**
     * Like every create method here, this builds a new instance from the Application on each call
     * and shares nothing with the providers or with other calls; the return type, not the method
     * name, says what is made.
     */
    public DigedBeanGreenDao createTopicSource() {
      return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CommentedBeanGreenDao createFeedSource() {
      return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Called from both injectUserInfoRepository and injectPresenter, so the two repositories get
     * separate DynamicBeanGreenDao instances.
     */
    public DynamicBeanGreenDao createDynamicRepository() {
      return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CommentRepository createCommentRepository() {
      return new CommentRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public GroupRepository createGroupRepository() {
      return new GroupRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicCommentBeanGreenDao createUserRepository() {
      return new DynamicCommentBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoTypeCatesBeanGreenDao createMessageRepository() {
      return new InfoTypeCatesBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchCache createSearchCache() {
      return new SearchCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao createMessageSource() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoListDataStore createNotificationRepository() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Within this phase applicationProvider is assigned before every factory that takes it,
     * because each factory receives the field's current value.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final MessageViewModule messageCenterModuleParam,
        final AppComponent appComponentParam) {
      // The view comes from the module through its generated factory.
      this.messageViewProvider = MessageViewModule_ProvideViewFactory.create(messageCenterModuleParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.serviceManagerProvider = new ServiceManagerProvider(appComponentParam);
      this.dynamicRepositoryProvider = DynamicBeanGreenDao_Factory.create(applicationProvider);
      this.userRepositoryProvider = DynamicCommentBeanGreenDaoFactory.create(applicationProvider);
      this.followRepositoryProvider = TagRepositoryFactory.create(applicationProvider);
      this.groupRepositoryProvider = GroupRepositoryFactory.create(applicationProvider);
      this.messageRepositoryProvider = InfoTypeCatesBeanGreenDaoFactory.create(applicationProvider);
      this.feedSourceFileUtilsProvider = CommentRepositoryFactory.create(applicationProvider);
      this.topicFileUtilsProvider = CommentedBeanGreenDaoFactory.create(applicationProvider);
      this.feedFileUtilsProvider = DigedBeanGreenDaoFactory.create(applicationProvider);
      this.photoRepositoryProvider = PhotoRepositoryFactory.create(applicationProvider);
      this.searchRepositoryProvider = SearchCacheFactory.create(applicationProvider);
      this.groupInfoRepositoryProvider = RechargeSuccessCacheFactory.create(applicationProvider);
      this.notificationRepositoryProvider = InfoListDataStoreFactory.create(applicationProvider);
      this.userInfoCacheProvider = CacheRepositoryFactory.create(applicationProvider);
      this.groupCateRepositoryProvider = DynamicDetailBeanGreenDao_Factory.create(applicationProvider);
      this.broadcastReceiverProvider = BackgroundRequestTaskBeanGreenDaoFactory.create(applicationProvider);
      this.themeRepositoryProvider = ThemeRepositoryFactory.create(applicationProvider);
      this.personalCertificationRepositoryProvider = CirclePostCommentCacheFactory.create(applicationProvider);
      // Needs personalCertificationRepositoryProvider, which is why it is assigned after the
      // previous line.
      this.accountCheckRepositoryProvider = CirclePostListCacheFactory.create(applicationProvider, personalCertificationRepositoryProvider);
      this.messageDaoProvider = SessionRepositoryFactory.create(applicationProvider);
      this.feedReportRepositoryProvider = GroupDynamicListBeanGreenDaoFactory.create(applicationProvider);
      this.draftMessageDaoProvider = SettingRepositoryFactory.create(applicationProvider);
      this.topicFilePrintProgressListenerProvider = InfoDraftBeanGreenDaoFactory.create(applicationProvider);
    }

    /**
     * Builds the repositories that depend on phase one and on each other, in the order
     * AuthRepository2, then SettingsRepository, UserInfoRepository, UserRepository,
     * SystemRepository, MessageCenterRepository and finally the presenter.
     */
    public final void initialize2(final MessageViewModule messageCenterModuleParam,
        final AppComponent appComponentParam) {
      // Twenty-four providers are passed by position, so their order must match the factory's
      // parameter list; this provider is not memoized.
      this.aPresenterProvider = AuthRepository2_Factory.create(serviceManagerProvider, applicationProvider, dynamicRepositoryProvider, userRepositoryProvider, followRepositoryProvider, groupRepositoryProvider, messageRepositoryProvider, feedSourceFileUtilsProvider, topicFileUtilsProvider, feedFileUtilsProvider, photoRepositoryProvider, searchRepositoryProvider, groupInfoRepositoryProvider, notificationRepositoryProvider, userInfoCacheProvider, groupCateRepositoryProvider, broadcastReceiverProvider, themeRepositoryProvider, accountCheckRepositoryProvider, personalCertificationRepositoryProvider, messageDaoProvider, feedReportRepositoryProvider, draftMessageDaoProvider, topicFilePrintProgressListenerProvider);
      this.followServiceRepositoryProvider = SettingsRepositoryFactory.create(serviceManagerProvider);
      // Needs aPresenterProvider and followServiceRepositoryProvider, which is why it comes after
      // both of them.
      this.userInfoRepositoryProvider = UserInfoRepositoryFactory.create(serviceManagerProvider, userInfoCacheProvider, dynamicRepositoryProvider, aPresenterProvider, applicationProvider, followServiceRepositoryProvider);
      this.chatRepositoryProvider = UserRepositoryFactory.create(serviceManagerProvider, userInfoRepositoryProvider);
      this.messageBeanDaoProvider = ConfigBeanGreenDaoFactory.create(applicationProvider);
      this.systemRepositoryProvider = SystemRepositoryFactory.create(serviceManagerProvider, applicationProvider, userInfoCacheProvider, photoRepositoryProvider);
      this.messageCenterRepositoryProvider = MessageCenterRepositoryFactory.create(serviceManagerProvider, applicationProvider, userInfoRepositoryProvider, userInfoCacheProvider, systemRepositoryProvider);
      // DoubleCheck builds the presenter on its first get and returns that instance afterwards,
      // guarding the first creation with a lock; the presenter's view comes from
      // messageViewProvider.
      this.messagePresenterProvider = DoubleCheck.provider(MessagePresenter_Factory.create(messageViewProvider, applicationProvider, aPresenterProvider, chatRepositoryProvider, userInfoCacheProvider, messageBeanDaoProvider, systemRepositoryProvider, messageCenterRepositoryProvider, userInfoRepositoryProvider));
    }

    @Override
    public void inject(MessageCenterFragment messageFragment) {
      injectMessageFragment(messageFragment);
    }

    @CanIgnoreReturnValue
    public final MessageCenterFragment injectMessageFragment(MessageCenterFragment instance) {
      MessageCenterFragment_MembersInjector.injectMessagePresenter(instance, messagePresenterProvider.get());
      MessageCenterFragment_MembersInjector.injectUserInfoRepository(instance, createUserInfoRepository());
      MessageCenterFragment_MembersInjector.injectUserInfoBeanDao(instance, createUserInfoDao());
      return instance;
    }

    public GroupDynamicListBeanGreenDao createGroupDynamicListBeanGreenDao() {
      return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingRepository createSettingRepository() {
      return new SettingRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDetailBeanGreenDao createCacheRepository() {
      return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache createLikeRepository() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public PhotoRepository createPhotoRepository() {
      return new PhotoRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public TagRepository createFollowRepository() {
      return new TagRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository createFollowServiceRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    /**
     * Every call returns a new CacheRepository, including the ones made for UserInfoRepository and
     * AuthRepository2.
     */
    public CacheRepository createUserInfoDao() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Constructs the repository from ApiClients and then fills its five members, one of which is a
     * new AuthRepository2 whose own injection builds twenty-three more objects.
     */
    public UserInfoRepository createUserInfoRepository() {
      return injectUserInfoRepository(UserInfoRepositoryFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public ThemeRepository createThemeRepository() {
      return new ThemeRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BackgroundRequestTaskBeanGreenDao createPushRepository() {
      return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Despite its name, this returns an AuthRepository2 that is constructed from ApiClients and
     * then member-injected.
     */
    public AuthRepository2 createPresenter() {
      return injectPresenter(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public SessionRepository createSessionRepository() {
      return new SessionRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostCommentCache createWalletRepository() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Each member comes from its own create call, so nothing here is shared with the component's
     * providers.
     */
    @CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      UserInfoRepositoryMembersInjector.injectCacheRepository(instance, createUserInfoDao());
      UserInfoRepositoryMembersInjector.injectDynamicBeanGreenDao(instance, createDynamicRepository());
      UserInfoRepositoryMembersInjector.injectAuthRepository(instance, createPresenter());
      UserInfoRepositoryMembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepositoryMembersInjector.injectSettingsRepository(instance, createFollowServiceRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectMessageDao(CirclePostListCache instance) {
      CirclePostListCacheMembersInjector.injectCommentRepository(instance, createWalletRepository());
      return instance;
    }

    /**
     * Builds the CirclePostListCache from the Application and then gives it its own new
     * CirclePostCommentCache.
     */
    public CirclePostListCache createMessageDao() {
      return injectMessageDao(CirclePostListCacheFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    /**
     * Fills twenty-three members, each with a newly built object; the CirclePostCommentCache
     * inside the CirclePostListCache and the one injected directly are therefore separate
     * instances.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectPresenter(AuthRepository2 instance) {
      AuthRepository2_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, createDynamicRepository());
      AuthRepository2_MembersInjector.injectDynamicCommentBeanGreenDao(instance, createUserRepository());
      AuthRepository2_MembersInjector.injectTagRepository(instance, createFollowRepository());
      AuthRepository2_MembersInjector.injectGroupRepository(instance, createGroupRepository());
      AuthRepository2_MembersInjector.injectInfoTypeCatesBeanGreenDao(instance, createMessageRepository());
      AuthRepository2_MembersInjector.injectCommentRepository(instance, createCommentRepository());
      AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(instance, createFeedSource());
      AuthRepository2_MembersInjector.injectDigedBeanGreenDao(instance, createTopicSource());
      AuthRepository2_MembersInjector.injectPhotoRepository(instance, createPhotoRepository());
      AuthRepository2_MembersInjector.injectSearchCache(instance, createSearchCache());
      AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, createLikeRepository());
      AuthRepository2_MembersInjector.injectInfoListDataStore(instance, createNotificationRepository());
      AuthRepository2_MembersInjector.injectCacheRepository(instance, createUserInfoDao());
      AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, createCacheRepository());
      AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(instance, createPushRepository());
      AuthRepository2_MembersInjector.injectThemeRepository(instance, createThemeRepository());
      AuthRepository2_MembersInjector.injectCirclePostListCache(instance, createMessageDao());
      AuthRepository2_MembersInjector.injectCirclePostCommentCache(instance, createWalletRepository());
      AuthRepository2_MembersInjector.injectSessionRepository(instance, createSessionRepository());
      AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(instance, createGroupDynamicListBeanGreenDao());
      AuthRepository2_MembersInjector.injectSettingRepository(instance, createSettingRepository());
      AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, createMessageSource());
      return instance;
    }

    /**
     * Re-reads AppComponent.Application() on every get; a null answer throws instead of being
     * passed on.
     */
    public static final class ApplicationProvider implements Provider<Application> {
      public final AppComponent appComponent;

      public ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.Application());
      }
    }

    /**
     * Behaves like ApplicationProvider but for ApiClients, via AppComponent.serviceManager().
     */
    public static final class ServiceManagerProvider implements Provider<ApiClients> {
      public final AppComponent appComponent;

      public ServiceManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiClients get() {
        return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
      }
    }
  }
}
