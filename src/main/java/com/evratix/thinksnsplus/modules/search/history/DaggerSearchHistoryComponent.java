package com.evratix.thinksnsplus.modules.search.history;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import injection.base.ContactsPresenterMembersInjector;

import app.cache2.BaseHelper;
import app.cache2.CacheHelper;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCache_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ConfigHelper;
import app.cache2.ContactsDataModule;
import app.cache2.DataHelper;
import app.cache2.HistoryCache;
import app.cache2.HistoryDao;
import app.cache2.HistoryStore;
import app.cache2.InfoDraftBeanGreenDao;
import app.cache2.LogHelper;
import app.cache2.NetworkHelper;
import app.cache2.ApplicationHelper;
import app.cache2.RechargeSuccessCache;
import app.cache2.ResultHelper;
import app.cache2.SearchAdapter;
import app.cache2.SearchHelper;
import app.cache2.SearchHistoryModel;
import app.cache2.SettingsHelper;
import app.cache2.StorageHelper;
import app.cache2.TagHelper;
import app.cache2.UserHelper;

import app.repository.AuthRepository2;
import app.repository.CommentRepository_MembersInjector;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.FollowPresenterFactory;
import app.repository.SearchPresenterFactory;
import app.repository.ServiceManagerProvider;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

import injection.search.SearchHistoryFragment_MembersInjector;

/**
 * Get a Builder, set both the module and the AppComponent, then call build(). Nothing in the
 * component caches, so each injection builds a fresh object graph.
 */
@DaggerGenerated
public final class DaggerSearchHistoryComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provide method constructs a new object on each call. No instance is shared between two
   * injected fields, even within one presenter.
   */
  public static final class SearchHistoryComponentImpl implements SearchHistoryComponent {
    public final SearchHistoryComponentImpl component = this;

    public final SearchHistoryModule searchHistoryModule;

    public final AppComponent appComponent;

    public SearchHistoryComponentImpl(SearchHistoryModule searchHistoryModuleParam,
        AppComponent appComponentParam) {
      this.searchHistoryModule = searchHistoryModuleParam;
      this.appComponent = appComponentParam;
    }

    /**
     * Sets 23 members on the AuthRepository2, each from its own provide call. A second call yields
     * a second, independent set.
     */
    @nj.a_2
    private AuthRepository2 injectRepositoryMembers(AuthRepository2 instance) {
      ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectStorageHelper(instance, provideStorageHelper());
      ContactsPresenterInjector.injectSearchHelper(instance, provideSearchHelper());
      ContactsPresenterInjector.injectResultHelper(instance, provideResultHelper());
      ContactsPresenterInjector.injectUserHelper(instance, provideUserHelper());
      ContactsPresenterInjector.injectSettingsHelper(instance, provideSettingsHelper());
      ContactsPresenterInjector.injectConfigHelper(instance, provideConfigHelper());
      ContactsPresenterInjector.injectCacheHelper(instance, provideCacheHelper());
      ContactsPresenterInjector.injectApplicationHelper(instance, provideApplicationHelper());
      ContactsPresenterInjector.injectSearchAdapter(instance, provideSearchAdapter());
      ContactsPresenterInjector.injectLogHelper(instance, provideLogHelper());
      ContactsPresenterInjector.injectHistoryMapper(instance, provideRechargeSuccessCache());
      ContactsPresenterInjector.injectNetworkHelper(instance, provideNetworkHelper());
      ContactsPresenterInjector.injectSearchRepository(instance, provideCacheRepository());
      ContactsPresenterInjector.injectHistoryStore(instance, provideHistoryStore());
      ContactsPresenterInjector.injectBaseHelper(instance, provideBaseHelper());
      ContactsPresenterInjector.injectTagHelper(instance, provideTagHelper());
      // provideCirclePostListCache already injects its own CirclePostCommentCache. This repository
      // therefore holds two separate CirclePostCommentCache objects: that one and the one passed
      // to injectCommonHelper below.
      ContactsPresenterInjector.injectDataModel(instance, provideCirclePostListCache());
      ContactsPresenterInjector.injectCommonHelper(instance, provideCirclePostCommentCache());
      ContactsPresenterInjector.injectDataHelper(instance, provideDataHelper());
      ContactsPresenterInjector.injectHistoryDao(instance, provideHistoryDao());
      ContactsPresenterInjector.injectHistoryCache(instance, provideHistoryCache());
      ContactsPresenterInjector.injectInfoDraft(instance, provideInfoDraftDao());
      return instance;
    }

    @nj.a_2
    private CirclePostListCache injectDataModel(CirclePostListCache instance) {
      CirclePostListCache_MembersInjector.injectCommentCache(instance, provideCirclePostCommentCache());
      return instance;
    }

    /**
     * Only the UserInfoRepository member is set here. That repository builds its own
     * AuthRepository2 in turn.
     */
    @nj.a_2
    private UserRepository injectRepository(UserRepository instance) {
      CommentRepository_MembersInjector.injectMUserInfoRepository(instance, provideUserInfoRepository());
      return instance;
    }

    @nj.a_2
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      SystemRepository_MembersInjector.injectMCacheRepository(instance, provideCacheRepository());
      SystemRepository_MembersInjector.injectMSearchAdapter(instance, provideSearchAdapter());
      return instance;
    }

    /**
     * Gets its own CacheRepository and AuthRepository2, separate from the ones the presenter
     * receives directly.
     */
    @nj.a_2
    private UserInfoRepository injectHistoryRepository(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectMCacheRepository(instance, provideCacheRepository());
      UserInfoRepository_MembersInjector.injectMStorageHelper(instance, provideStorageHelper());
      UserInfoRepository_MembersInjector.injectMAuthRepository(instance, provideAuthRepository());
      UserInfoRepository_MembersInjector.injectMApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepository());
      return instance;
    }

    public UserRepository provideServiceRepository() {
      return injectRepository(ServiceManagerProvider.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public ApplicationHelper provideApplicationHelper() {
      return new ApplicationHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheHelper provideCacheHelper() {
      return new CacheHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public StorageHelper provideStorageHelper() {
      return new StorageHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigHelper provideConfigHelper() {
      return new ConfigHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserHelper provideUserHelper() {
      return new UserHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchHelper provideSearchHelper() {
      return new SearchHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsHelper provideSettingsHelper() {
      return new SettingsHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LogHelper provideLogHelper() {
      return new LogHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao provideInfoDraftDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NetworkHelper provideNetworkHelper() {
      return new NetworkHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @Override
    public void inject(SearchHistoryFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Only the presenter field is set. A new presenter is built on every inject call, so injecting
     * the same fragment twice replaces its presenter.
     */
    @nj.a_2
    public final SearchHistoryFragment injectFragment(SearchHistoryFragment instance) {
      SearchHistoryFragment_MembersInjector.injectSearchHistoryPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * The view comes from the module and is the same object every time. The model is newly
     * constructed.
     */
    public SearchHistoryPresenter createPresenter() {
      return injectPresenterMembers(SearchHistoryPresenterFactory.newPresenter(SearchHistoryViewFactory.proxyProvideView(searchHistoryModule), provideSearchHistoryModel()));
    }

    /**
     * Members are set after the constructor has run, so the SearchHistoryPresenter constructor
     * sees none of them. Building one presenter creates five distinct CacheRepository objects: one
     * direct, one in each of the two AuthRepository2 instances (direct and inside
     * UserInfoRepository), one in UserInfoRepository and one in SystemRepository.
     */
    @nj.a_2
    public final SearchHistoryPresenter injectPresenterMembers(SearchHistoryPresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      // Runs after mContext is set and before any repository field is injected.
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectMAuthRepository(instance, provideAuthRepository());
      ContactsPresenterMembersInjector.injectMUserRepository(instance, provideServiceRepository());
      ContactsPresenterMembersInjector.injectMCacheRepository(instance, provideCacheRepository());
      ContactsPresenterMembersInjector.injectMConfigRepository(instance, provideConfigBeanGreenDao());
      ContactsPresenterMembersInjector.injectMSystemRepository(instance, provideSystemRepository());
      return instance;
    }

    public BaseHelper provideBaseHelper() {
      return new BaseHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Created from the app's service manager, then filled by injectRepositoryMembers.
     */
    public AuthRepository2 provideAuthRepository() {
      return injectRepositoryMembers(ContactsPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public DataHelper provideDataHelper() {
      return new DataHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostCommentCache provideCirclePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * ContactsDataModule.create yields the CirclePostListCache, whose comment cache is then set.
     */
    public CirclePostListCache provideCirclePostListCache() {
      return injectDataModel(ContactsDataModule.create(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public HistoryDao provideHistoryDao() {
      return new HistoryDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public HistoryCache provideHistoryCache() {
      return new HistoryCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public HistoryStore provideHistoryStore() {
      return new HistoryStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache provideRechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchAdapter provideSearchAdapter() {
      return new SearchAdapter(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Needs both the service manager and the Application.
     */
    public SystemRepository provideSystemRepository() {
      return injectSystemRepository(FollowPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public ResultHelper provideResultHelper() {
      return new ResultHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository provideSettingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public CacheRepository provideCacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserInfoRepository provideUserInfoRepository() {
      return injectHistoryRepository(SearchPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public TagHelper provideTagHelper() {
      return new TagHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao provideConfigBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchHistoryModel provideSearchHistoryModel() {
      return new SearchHistoryModel(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }
  }

  /**
   * Both setters must be called before build(). If either is missing, checkBuilderRequirement
   * throws IllegalStateException.
   */
  public static final class Builder {
    public SearchHistoryModule searchHistoryModule;

    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * Returns the builder for chaining. A later call overwrites the module set earlier.
     */
    public Builder searchHistoryModule(SearchHistoryModule searchHistoryModule) {
      this.searchHistoryModule = Preconditions.checkNotNull(searchHistoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchHistoryComponent build() {
      // Checked in this order, so when both are missing the error names SearchHistoryModule.
      Preconditions.checkBuilderRequirement(searchHistoryModule, SearchHistoryModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchHistoryComponentImpl(searchHistoryModule, appComponent);
    }
  }
}
