package com.evratix.thinksnsplus.modules.home;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import cache.AdvertCache;
import cache.AdvertCacheFactory;
import cache.AnswerDraftCache;
import cache.AnswerDraftCacheFactory;
import cache.ApplicationCache0;
import app.cache2.ApplicationCache0Factory;
import cache.ApplicationCache2;
import app.cache2.ApplicationCache2Factory;
import app.cache2.CacheRepository;
import cache.CacheRepositoryFactory;
import cache.ChatGroupCache;
import cache.ChatGroupCacheFactory;
import cache.CircleInfoCache;
import cache.CircleInfoCacheFactory;
import app.cache2.CirclePostCommentCache;
import cache.CirclePostCommentCacheFactory;
import app.cache2.CirclePostListCache;
import cache.CommentDraftCache;
import cache.CommentDraftCacheFactory;
import app.cache2.ConfigBeanGreenDao;
import cache.ConfigBeanGreenDaoFactory;
import app.cache2.ContactsDataModule;
import cache.DynamicCommentCache;
import cache.DynamicCommentCacheFactory;
import cache.DynamicDetailCache;
import cache.DynamicDetailCacheFactory;
import cache.DynamicListCache;
import cache.DynamicListCacheFactory;
import cache.DynamicToolCache;
import cache.DynamicToolCacheFactory;
import cache.FollowFansCache;
import cache.FollowFansCacheFactory;
import cache.GroupInfoCache;
import cache.GroupInfoCacheFactory;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoDraftBeanGreenDaoFactory;
import cache.MusicAlbumCache;
import cache.MusicAlbumCacheFactory;
import cache.NoticeCache;
import cache.NoticeCacheFactory;
import app.cache2.OwHelper;
import app.cache2.RechargeSuccessCache;
import cache.RechargeSuccessCacheFactory;
import cache.SearchHistoryCache;
import cache.SearchHistoryCacheFactory;
import cache.SystemConversationCache;
import cache.SystemConversationCacheFactory;
import cache.TopicCache;
import cache.TopicCacheFactory;

import app.repository.AuthRepository2;
import repository.AuthRepository2Factory;
import repository.BaseDynamicRepositoryFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.FollowPresenterFactory;
import repository.HomeRepository;
import repository.HomeRepositoryFactory;
import app.repository.SearchPresenterFactory;
import app.repository.SettingsRepository;
import repository.SettingsRepositoryFactory;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryInjector;
import app.repository.UserRepository;
import repository.UserRepositoryFactory;

import app.di.remote.ApiClients;

import app.network3.DataRepository;
import app.network3.DataRepositoryFactory;

import injector.HomeFragment_MembersInjector;

/**
 * Builds the home screen's dependency graph from an AppComponent and a HomeModule. Apart from the
 * presenter provider, every object reached here is built anew on each request; nothing else is
 * held between calls.
 */
@dagger.internal.DaggerGenerated
public final class DaggerHomeComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build(). Neither has a default.
   */
  public static final class Builder {
    public HomeModule homeModule;

    public AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    /**
     * build() fails if homeModule or appComponent was never set, so a half-configured component is
     * never created.
     */
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HomeComponentImpl(homeModule, appComponent);
    }

    public Builder() {
    }
  }

  /**
   * Providers are fields because the factories created in initialize and initialize2 capture them
   * by reference at that moment. A provider that is still null when passed on stays null inside
   * that factory.
   */
  public static final class HomeComponentImpl implements HomeComponent {
    public final HomeComponentImpl self = this;

    public final AppComponent appComponent;

    public Provider<HomeContract.View> homeView;

    public Provider<Application> applicationProvider;

    public Provider<ApiClients> serviceManagerProvider;

    public Provider<ApplicationCache0> applicationCache0Provider;

    public Provider<DynamicListCache> dynamicListCacheProvider;

    public Provider<SystemConversationCache> systemConversationCacheProvider;

    public Provider<DynamicCommentCache> dynamicCommentCacheProvider;

    public Provider<DynamicToolCache> dynamicToolCacheProvider;

    public Provider<DynamicDetailCache> dynamicDetailCacheProvider;

    public Provider<ChatGroupCache> chatGroupCacheProvider;

    public Provider<CommentDraftCache> commentDraftCacheProvider;

    public Provider<SearchHistoryCache> searchHistoryCacheProvider;

    public Provider<FollowFansCache> followFansCacheProvider;

    public Provider<RechargeSuccessCache> rechargeSuccessCacheProvider;

    public Provider<GroupInfoCache> groupInfoCacheProvider;

    public Provider<CacheRepository> cacheRepositoryProvider;

    public Provider<ApplicationCache2> applicationCache2Provider;

    public Provider<AnswerDraftCache> answerDraftCacheProvider;

    public Provider<TopicCache> topicCacheProvider;

    public Provider<CirclePostCommentCache> circlePostCommentCacheProvider;

    public Provider<CirclePostListCache> circlePostListCacheProvider;

    public Provider<CircleInfoCache> circleInfoCacheProvider;

    public Provider<MusicAlbumCache> musicAlbumCacheProvider;

    public Provider<NoticeCache> noticeCacheProvider;

    public Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider;

    public Provider<AuthRepository2> authRepository2Provider;

    public Provider<SettingsRepository> settingsRepositoryProvider;

    public Provider<UserInfoRepository> userInfoRepositoryProvider;

    public Provider<UserRepository> userRepositoryProvider;

    public Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

    public Provider<SystemRepository> systemRepositoryProvider;

    public Provider<DataRepository> dataRepositoryProvider;

    public Provider<AdvertCache> advertCacheProvider;

    public Provider<HomeRepository> homeRepositoryProvider;

    public Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

    public Provider<HomePresenter> presenter;

    public HomeComponentImpl(HomeModule homeModule, AppComponent appComponentParam) {

      // The field is set before initialize runs because the instance methods below, such as
      // commentDraftCache(), read this.appComponent rather than the constructor argument.
      // initialize must precede initialize2, which consumes the providers it creates.
      this.appComponent = appComponentParam;
      initialize(homeModule, appComponentParam);
      initialize2(homeModule, appComponentParam);

    }

    /**
     * Fills an AuthRepository2 built from the service manager with the Application and 22 cache
     * and DAO objects. Each one is newly constructed here, so every call allocates a full new set.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    private AuthRepository2 injectAuthRepository2(AuthRepository2 authRepository2) {
      ContactsPresenterInjector.injectApplication(authRepository2, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectApplicationCache0(authRepository2, applicationCache0());
      ContactsPresenterInjector.injectDynamicListCache(authRepository2, dynamicListCache());
      ContactsPresenterInjector.injectSystemConversationCache(authRepository2, systemConversationCache());
      ContactsPresenterInjector.injectDynamicCommentCache(authRepository2, dynamicCommentCache());
      ContactsPresenterInjector.injectDynamicToolCache(authRepository2, dynamicToolCache());
      ContactsPresenterInjector.injectDynamicDetailCache(authRepository2, dynamicDetailCache());
      ContactsPresenterInjector.injectChatGroupCache(authRepository2, chatGroupCache());
      ContactsPresenterInjector.injectCommentDraftCache(authRepository2, commentDraftCache());
      ContactsPresenterInjector.injectSearchHistoryCache(authRepository2, searchHistoryCache());
      ContactsPresenterInjector.injectFollowFansCache(authRepository2, followFansCache());
      ContactsPresenterInjector.injectRechargeSuccessCache(authRepository2, rechargeSuccessCache());
      ContactsPresenterInjector.injectGroupInfoCache(authRepository2, groupInfoCache());
      ContactsPresenterInjector.injectCacheRepository(authRepository2, cacheRepository());
      ContactsPresenterInjector.injectApplicationCache2(authRepository2, applicationCache2());
      ContactsPresenterInjector.injectAnswerDraftCache(authRepository2, answerDraftCache());
      ContactsPresenterInjector.injectTopicCache(authRepository2, topicCache());
      ContactsPresenterInjector.injectCirclePostListCache(authRepository2, circlePostListCache());
      ContactsPresenterInjector.injectCirclePostCommentCache(authRepository2, circlePostCommentCache());
      ContactsPresenterInjector.injectCircleInfoCache(authRepository2, circleInfoCache());
      ContactsPresenterInjector.injectMusicAlbumCache(authRepository2, musicAlbumCache());
      ContactsPresenterInjector.injectNoticeCache(authRepository2, noticeCache());
      ContactsPresenterInjector.injectInfoDraftBeanGreenDao(authRepository2, infoDraftBeanGreenDao());
      return authRepository2;
    }

    /**
     * Gives the list cache its own newly built CirclePostCommentCache. It is not shared with any
     * other caller.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    private CirclePostListCache injectCirclePostListCache(CirclePostListCache circlePostListCache) {
      OwHelper.injectCirclePostCommentCache(circlePostListCache, circlePostCommentCache());
      return circlePostListCache;
    }

    /**
     * authRepository2() runs inside this method, so each UserInfoRepository also builds a complete
     * AuthRepository2 with all of its caches. This makes the method costly when called repeatedly.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository userInfoRepository) {
      UserInfoRepositoryInjector.injectCacheRepository(userInfoRepository, cacheRepository());
      UserInfoRepositoryInjector.injectApplicationCache0(userInfoRepository, applicationCache0());
      UserInfoRepositoryInjector.injectAuthRepository2(userInfoRepository, authRepository2());
      UserInfoRepositoryInjector.injectApplication(userInfoRepository, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepositoryInjector.injectSettingsRepository(userInfoRepository, settingsRepository());
      return userInfoRepository;
    }

    /**
     * This and the similar cache methods below return a new object on every call, each built from
     * the Application held by appComponent.
     */
    public CommentDraftCache commentDraftCache() {
      return new CommentDraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ChatGroupCache chatGroupCache() {
      return new ChatGroupCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache0 applicationCache0() {
      return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDetailCache dynamicDetailCache() {
      return new DynamicDetailCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicCommentCache dynamicCommentCache() {
      return new DynamicCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicListCache dynamicListCache() {
      return new DynamicListCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicToolCache dynamicToolCache() {
      return new DynamicToolCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FollowFansCache followFansCache() {
      return new FollowFansCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public GroupInfoCache groupInfoCache() {
      return new GroupInfoCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Creates the Application and service manager providers first, because every cache factory
     * after them captures applicationProvider.
     */
    public final void initialize(HomeModule homeModule, AppComponent appComponentParam) {
      this.homeView = HomeModule_ProvideViewFactory.create(homeModule);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.serviceManagerProvider = new ServiceManagerProvider(appComponentParam);
      this.applicationCache0Provider = ApplicationCache0Factory.create(applicationProvider);
      this.dynamicListCacheProvider = DynamicListCacheFactory.create(applicationProvider);
      this.systemConversationCacheProvider = SystemConversationCacheFactory.create(applicationProvider);
      this.dynamicCommentCacheProvider = DynamicCommentCacheFactory.create(applicationProvider);
      this.dynamicToolCacheProvider = DynamicToolCacheFactory.create(applicationProvider);
      this.dynamicDetailCacheProvider = DynamicDetailCacheFactory.create(applicationProvider);
      this.chatGroupCacheProvider = ChatGroupCacheFactory.create(applicationProvider);
      this.commentDraftCacheProvider = CommentDraftCacheFactory.create(applicationProvider);
      this.searchHistoryCacheProvider = SearchHistoryCacheFactory.create(applicationProvider);
      this.followFansCacheProvider = FollowFansCacheFactory.create(applicationProvider);
      this.rechargeSuccessCacheProvider = RechargeSuccessCacheFactory.create(applicationProvider);
      this.groupInfoCacheProvider = GroupInfoCacheFactory.create(applicationProvider);
      this.cacheRepositoryProvider = CacheRepositoryFactory.create(applicationProvider);
      this.applicationCache2Provider = ApplicationCache2Factory.create(applicationProvider);
      this.answerDraftCacheProvider = AnswerDraftCacheFactory.create(applicationProvider);
      this.topicCacheProvider = TopicCacheFactory.create(applicationProvider);
      // The assignment stores the comment-cache provider and also hands the same object to the
      // list-cache provider. Both fields therefore refer to one factory.
      CirclePostCommentCacheFactory circlePostCommentCacheFactory = (CirclePostCommentCacheFactory) (this.circlePostCommentCacheProvider = CirclePostCommentCacheFactory.create(applicationProvider));
      this.circlePostListCacheProvider = ContactsDataModule.create(applicationProvider, circlePostCommentCacheFactory);
      this.circleInfoCacheProvider = CircleInfoCacheFactory.create(applicationProvider);
      this.musicAlbumCacheProvider = MusicAlbumCacheFactory.create(applicationProvider);
      this.noticeCacheProvider = NoticeCacheFactory.create(applicationProvider);
      this.infoDraftBeanGreenDaoProvider = InfoDraftBeanGreenDaoFactory.create(applicationProvider);
    }

    /**
     * Runs after initialize: every provider passed here must already be assigned, or the factory
     * would capture null.
     */
    public final void initialize2(HomeModule homeModule, AppComponent appComponentParam) {
      this.authRepository2Provider = AuthRepository2Factory.create(
          serviceManagerProvider, 
          applicationProvider, 
          applicationCache0Provider, 
          dynamicListCacheProvider, 
          systemConversationCacheProvider, 
          dynamicCommentCacheProvider, 
          dynamicToolCacheProvider, 
          dynamicDetailCacheProvider, 
          chatGroupCacheProvider, 
          commentDraftCacheProvider, 
          searchHistoryCacheProvider, 
          followFansCacheProvider, 
          rechargeSuccessCacheProvider, 
          groupInfoCacheProvider, 
          cacheRepositoryProvider, 
          applicationCache2Provider, 
          answerDraftCacheProvider, 
          topicCacheProvider, 
          circlePostListCacheProvider, 
          circlePostCommentCacheProvider, 
          circleInfoCacheProvider, 
          musicAlbumCacheProvider, 
          noticeCacheProvider, 
          infoDraftBeanGreenDaoProvider);
      // settingsRepositoryFactory must exist before the UserInfoRepository provider on the next
      // line, which takes it as an argument.
      SettingsRepositoryFactory settingsRepositoryFactory = (SettingsRepositoryFactory) (this.settingsRepositoryProvider = SettingsRepositoryFactory.create(serviceManagerProvider));
      // The UserInfoRepository binding is produced by SearchPresenterFactory. It needs
      // authRepository2Provider, so it must follow that assignment. userRepositoryProvider,
      // homeRepositoryProvider and baseDynamicRepositoryProvider in turn capture this provider, so
      // they must come after it.
      SearchPresenterFactory searchPresenterFactory = (SearchPresenterFactory) (this.userInfoRepositoryProvider = SearchPresenterFactory.create(serviceManagerProvider, cacheRepositoryProvider, applicationCache0Provider, authRepository2Provider, applicationProvider, settingsRepositoryFactory));
      this.userRepositoryProvider = UserRepositoryFactory.create(serviceManagerProvider, searchPresenterFactory);
      this.configBeanGreenDaoProvider = ConfigBeanGreenDaoFactory.create(applicationProvider);
      this.systemRepositoryProvider = FollowPresenterFactory.create(serviceManagerProvider, applicationProvider, cacheRepositoryProvider, searchHistoryCacheProvider);
      this.dataRepositoryProvider = DataRepositoryFactory.create(serviceManagerProvider);
      // The same AdvertCacheFactory instance is stored in the field and passed to
      // HomeRepositoryFactory.
      AdvertCacheFactory advertCacheFactory = (AdvertCacheFactory) (this.advertCacheProvider = AdvertCacheFactory.create(applicationProvider));
      this.homeRepositoryProvider = HomeRepositoryFactory.create(serviceManagerProvider, applicationProvider, userInfoRepositoryProvider, cacheRepositoryProvider, systemRepositoryProvider, advertCacheFactory);
      // The local and the field hold one object. The presenter factory below receives it through
      // the local.
      BaseDynamicRepositoryFactory baseDynamicRepositoryFactory = (BaseDynamicRepositoryFactory) (this.baseDynamicRepositoryProvider = BaseDynamicRepositoryFactory.create(serviceManagerProvider, userInfoRepositoryProvider, applicationProvider, dynamicDetailCacheProvider, dynamicListCacheProvider, systemConversationCacheProvider));
      // Built last because it consumes providers from both initialize methods. This is the only
      // provider here that is wrapped rather than used bare.
      this.presenter = dagger.internal.DoubleCheck.provider(HomePresenter_Factory.create(
          homeView, 
          applicationProvider, 
          authRepository2Provider, 
          userRepositoryProvider, 
          cacheRepositoryProvider, 
          configBeanGreenDaoProvider, 
          systemRepositoryProvider, 
          userInfoRepositoryProvider, 
          dataRepositoryProvider, 
          homeRepositoryProvider, 
          advertCacheProvider, 
          dynamicListCacheProvider, 
          baseDynamicRepositoryFactory));
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    /**
     * The fragment's data, user-info and cache repositories come from this component's own
     * methods, so they are newly constructed on every inject call. Only the presenter is taken
     * from a provider.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final HomeFragment injectHomeFragment(HomeFragment homeFragmentInstance) {
      HomeFragment_MembersInjector.injectDataRepository(homeFragmentInstance, dataRepository());
      HomeFragment_MembersInjector.injectUserInfoRepository(homeFragmentInstance, userInfoRepository());
      HomeFragment_MembersInjector.injectCacheRepository(homeFragmentInstance, cacheRepository());
      HomeFragment_MembersInjector.injectPresenter(homeFragmentInstance, presenter.get());
      return homeFragmentInstance;
    }

    public DataRepository dataRepository() {
      return new DataRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public MusicAlbumCache musicAlbumCache() {
      return new MusicAlbumCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NoticeCache noticeCache() {
      return new NoticeCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache2 applicationCache2() {
      return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache rechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchHistoryCache searchHistoryCache() {
      return new SearchHistoryCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SystemConversationCache systemConversationCache() {
      return new SystemConversationCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository settingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public CacheRepository cacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * The instance comes from SearchPresenterFactory.newInstance and is then filled with its
     * fields. Without that filling, its cache, auth and settings members would stay unset.
     */
    public UserInfoRepository userInfoRepository() {
      return injectUserInfoRepository(SearchPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public TopicCache topicCache() {
      return new TopicCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AnswerDraftCache answerDraftCache() {
      return new AnswerDraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Construction needs only the service manager. Every other dependency is set afterwards by
     * injectAuthRepository2.
     */
    public AuthRepository2 authRepository2() {
      return injectAuthRepository2(AuthRepository2Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public CircleInfoCache circleInfoCache() {
      return new CircleInfoCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostCommentCache circlePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * The instance from ContactsDataModule needs its comment cache injected before it is returned.
     */
    public CirclePostListCache circlePostListCache() {
      return injectCirclePostListCache(ContactsDataModule.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    /**
     * Asks appComponent on every get() instead of keeping the first Application it sees.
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
     * Like ApplicationProvider, this reads serviceManager() from appComponent on every get().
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
