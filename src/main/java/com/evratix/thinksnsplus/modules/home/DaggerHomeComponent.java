package com.evratix.thinksnsplus.modules.home;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.renvenix.diagnose.utils.TaskExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCacheInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import app.cache2.InfoDraftBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.ApplicationCache0;
import cache.ApplicationCache2;
import cache.ChatGroupCache;
import cache.CircleCache;
import cache.DiagnoseFlagUtil;
import cache.DraftCache;
import cache.FeedCache;
import cache.InfoListDataStore;
import cache.LogContext;
import cache.MessageCache;
import cache.NetworkChecker;
import cache.NoticeCache;
import cache.PathUtils;
import cache.RegexUtils2;
import cache.RewardCache;
import cache.StringUtil;
import cache.TopicCache;
import cache.UserCache;
import cache.VinInputFragment;
import data.InputDialogBase;

import app.repository.AuthRepository2;
import app.repository.AuthRepository2_Factory;
import app.repository.ContactsPresenterInjector;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.SystemRepository_Factory;
import app.repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;
import app.repository.UserRepository_Factory;
import repository.BaseDynamicRepositoryFactory;
import repository.BaseDynamicRepositoryMembersInjector;
import repository.HomeRepository;

import app.di.remote.ApiClients;

import app.network3.DataRepository;
import app.network3.DataRepositoryFactory;

import injector.HomeFragment_MembersInjector;

/**
 * Builds the home screen's dependency graph from an AppComponent and a HomeModule. Apart from the
 * presenter and the chat-group member counts, every object reached here is built anew on each
 * request; nothing else is held between calls.
 */
@DaggerGenerated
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

  public static final class HomeComponentImpl implements HomeComponent {
    public final AppComponent appComponent;

    public final HomeModule homeModule;

    public Provider<InputDialogBase> inputDialogBaseProvider;

    public Provider<HomePresenter> presenter;

    public HomeComponentImpl(HomeModule homeModule, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.homeModule = homeModule;
      initialize();
    }

    public final void initialize() {
      this.inputDialogBaseProvider = DoubleCheck.provider((Provider<InputDialogBase>) InputDialogBase::new);
      this.presenter = DoubleCheck.provider(HomePresenter_Factory.create(
          () -> HomeModule_ProvideViewFactory.provideView(homeModule),
          this::application,
          this::authRepository2,
          this::userRepository,
          this::cacheRepository,
          this::configBeanGreenDao,
          this::systemRepository,
          this::logContext,
          this::homeRepository,
          this::baseDynamicRepository,
          this::taskExecutor,
          inputDialogBaseProvider,
          this::dataRepository));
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

    public Application application() {
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }

    public ApiClients serviceManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }

    public DataRepository dataRepository() {
      return DataRepositoryFactory.newInstance(serviceManager());
    }

    public CacheRepository cacheRepository() {
      return new CacheRepository(application());
    }

    public ConfigBeanGreenDao configBeanGreenDao() {
      return new ConfigBeanGreenDao(application());
    }

    public LogContext logContext() {
      return new LogContext(application());
    }

    public TaskExecutor taskExecutor() {
      return TaskExecutor.getInstance(HomePresenter.class.getName());
    }

    public SettingsRepository settingsRepository() {
      return new SettingsRepository(serviceManager());
    }

    public UserRepository userRepository() {
      return UserRepository_Factory.newInstance(serviceManager());
    }

    /**
     * Construction needs only the service manager; the Application and the caches whose tables
     * signing out empties are set afterwards, each a new instance.
     */
    public AuthRepository2 authRepository2() {
      AuthRepository2 instance = AuthRepository2_Factory.newInstance(serviceManager());
      Application application = application();
      ContactsPresenterInjector.injectApplication(instance, application);
      ContactsPresenterInjector.injectApplicationCache0(instance, new ApplicationCache0(application));
      ContactsPresenterInjector.injectLogContext(instance, new LogContext(application));
      ContactsPresenterInjector.injectTopicCache(instance, new TopicCache(application));
      ContactsPresenterInjector.injectStringUtil(instance, new StringUtil(application));
      ContactsPresenterInjector.injectDraftCache(instance, new DraftCache(application));
      ContactsPresenterInjector.injectChatGroupCache(instance, new ChatGroupCache(application));
      ContactsPresenterInjector.injectRegexUtils2(instance, new RegexUtils2(application));
      ContactsPresenterInjector.injectPathUtils(instance, new PathUtils(application));
      ContactsPresenterInjector.injectRewardCache(instance, new RewardCache(application));
      ContactsPresenterInjector.injectFeedCache(instance, new FeedCache(application));
      ContactsPresenterInjector.injectRechargeSuccessCache(instance, new RechargeSuccessCache(application));
      ContactsPresenterInjector.injectInfoListDataStore(instance, new InfoListDataStore(application));
      ContactsPresenterInjector.injectCacheRepository(instance, new CacheRepository(application));
      ContactsPresenterInjector.injectApplicationCache2(instance, new ApplicationCache2(application));
      ContactsPresenterInjector.injectNetworkChecker(instance, new NetworkChecker(application));
      ContactsPresenterInjector.injectUserCache(instance, new UserCache(application));
      ContactsPresenterInjector.injectCirclePostListCache(instance, circlePostListCache());
      ContactsPresenterInjector.injectCirclePostCommentCache(instance, new CirclePostCommentCache(application));
      ContactsPresenterInjector.injectCircleCache(instance, new CircleCache(application));
      ContactsPresenterInjector.injectNoticeCache(instance, new NoticeCache(application));
      ContactsPresenterInjector.injectMessageCache(instance, new MessageCache(application));
      ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, new InfoDraftBeanGreenDao(application));
      ContactsPresenterInjector.injectDiagnoseFlagUtil(instance, new DiagnoseFlagUtil(application));
      ContactsPresenterInjector.injectVinInputFragment(instance, new VinInputFragment(application));
      return instance;
    }

    /**
     * The instance from ContactsDataModule needs its comment cache injected before it is returned.
     */
    public CirclePostListCache circlePostListCache() {
      CirclePostListCache instance = ContactsDataModule.newInstance(application());
      CirclePostListCacheInjector.injectCirclePostCommentCache(instance, new CirclePostCommentCache(application()));
      return instance;
    }

    public UserInfoRepository userInfoRepository() {
      UserInfoRepository instance = UserInfoRepository_Factory.newInstance(serviceManager());
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      UserInfoRepository_MembersInjector.injectApplicationCache0(instance, new ApplicationCache0(application()));
      UserInfoRepository_MembersInjector.injectAuthRepository2(instance, authRepository2());
      UserInfoRepository_MembersInjector.injectApplication(instance, application());
      UserInfoRepository_MembersInjector.injectSettingsRepository(instance, settingsRepository());
      return instance;
    }

    public SystemRepository systemRepository() {
      SystemRepository instance = SystemRepository_Factory.newInstance(serviceManager(), application());
      SystemRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      SystemRepository_MembersInjector.injectUserCache(instance, new UserCache(application()));
      return instance;
    }

    public BaseDynamicRepository baseDynamicRepository() {
      BaseDynamicRepository instance = BaseDynamicRepositoryFactory.newInstance(serviceManager());
      BaseDynamicRepositoryMembersInjector.injectApplication(instance, application());
      return instance;
    }

    public HomeRepository homeRepository() {
      return new HomeRepository(serviceManager(), userInfoRepository());
    }
  }
}
