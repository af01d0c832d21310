package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import contacts.injection.ContactsInjectorHolder;
import presenter.ContactsPresenterMembersInjector;

import presenter.ContactsPresenter_MembersInjector;

import cache.ApplicationCache0;
import cache.ApplicationCache2;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import cache.ContactsFilterCache;
import cache.ContactsHelper;
import cache.ContactsListener;
import cache.ContactsMapper;
import cache.ContactsQuery;
import cache.ContactsRemoteSource;
import cache.ContactsSource;
import cache.ContactsState;
import cache.ContactsTracker;
import cache.DiagnoseFlagUtil;
import cache.FollowStateCache;
import cache.FollowUserCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import app.cache2.CacheRepository;
import app.cache2.RechargeSuccessCache;
import cache.SearchUserCache;
import cache.UserInfoBeanCache;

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

/**
 * Builds the contacts screen graph. No binding is scoped: every provide method constructs a new
 * object on each call, so no two consumers share an instance.
 */
@DaggerGenerated
public final class DaggerContactsComponent {
  /**
   * Both contactsModule and appComponent must be set before build().
   */
  public static Builder builder() {
    return new Builder(null);
  }

  public static final class Builder {
    public ContactsModule contactsModule;

    public AppComponent appComponent;

    /**
     * The holder argument is ignored; builder() passes null here.
     */
    public Builder(ContactsInjectorHolder holder) {
      this();
    }

    public Builder() {
    }

    public Builder contactsModule(ContactsModule contactsModule) {
      this.contactsModule = Preconditions.checkNotNull(contactsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ContactsComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(contactsModule, ContactsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ContactsComponentImpl(contactsModule, appComponent);
    }
  }

  public static final class ContactsComponentImpl implements ContactsComponent {
    public final ContactsComponentImpl self = this;

    public final ContactsModule contactsModule;

    public final AppComponent appComponent;

    /**
     * Only stores the two dependencies; nothing is created until inject or a provide method runs.
     */
    public ContactsComponentImpl(ContactsModule contactsModule, AppComponent appComponent) {

      this.contactsModule = contactsModule;
      this.appComponent = appComponent;


    }

    @nj.a_2
    private CirclePostListCache injectBaseItem(CirclePostListCache instance) {
      // This CirclePostCommentCache is a different instance from the one
      // injectContactsPresenterBase sets directly, so one presenter holds two.
      CirclePostListCacheInjector.bindCommentCache(instance, provideContactsLoader());
      return instance;
    }

    @nj.a_2
    private UserRepository injectPresenterItem(UserRepository instance) {
      CommentRepository_MembersInjector.injectMUserInfoRepository(instance, provideSearchPresenter());
      return instance;
    }

    @nj.a_2
    private SystemRepository injectFollowPresenter(SystemRepository instance) {
      SystemRepository_MembersInjector.injectMCacheRepository(instance, provideContactsDataManager());
      SystemRepository_MembersInjector.injectMContactsFilterCache(instance, provideContactsFilter());
      return instance;
    }

    @nj.a_2
    private UserInfoRepository injectSearchPresenter(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectMCacheRepository(instance, provideContactsDataManager());
      UserInfoRepository_MembersInjector.injectMApplicationCache0(instance, provideFollowState());
      // Each UserInfoRepository builds its own AuthRepository2, together with that repository's
      // full set of caches.
      UserInfoRepository_MembersInjector.injectMAuthRepository(instance, provideContactsPresenterBase());
      // appComponent.Application() is read again on every use rather than held in this component.
      UserInfoRepository_MembersInjector.injectMApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectMSettingsRepository(instance, provideContactsRepository());
      return instance;
    }

    @nj.a_2
    private AuthRepository2 injectContactsPresenterBase(AuthRepository2 instance) {
      ContactsPresenterInjector.injectMApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      // provideFollowState supplies ApplicationCache0; FollowStateCache comes from
      // provideGetFollowState.
      ContactsPresenterInjector.injectMApplicationCache0(instance, provideFollowState());
      ContactsPresenterInjector.injectMContactsState(instance, provideContactsState());
      ContactsPresenterInjector.injectMContactsMapper(instance, provideContactsMapper());
      ContactsPresenterInjector.injectMSearchUserCache(instance, provideSearchUser());
      ContactsPresenterInjector.injectMContactsSource(instance, provideContactsSource());
      ContactsPresenterInjector.injectMFollowUserCache(instance, provideFollowUser());
      ContactsPresenterInjector.injectMUserInfoBeanCache(instance, provideUserInfoBean());
      ContactsPresenterInjector.injectMFollowStateCache(instance, provideGetFollowState());
      ContactsPresenterInjector.injectMContactsFilterCache(instance, provideContactsFilter());
      ContactsPresenterInjector.injectMContactsQuery(instance, provideContactsQuery());
      ContactsPresenterInjector.injectMRechargeSuccessCache(instance, provideContactsSearch());
      ContactsPresenterInjector.injectMInfoListDataStore(instance, provideContactsSync());
      ContactsPresenterInjector.injectMCacheRepository(instance, provideContactsDataManager());
      ContactsPresenterInjector.injectMApplicationCache2(instance, provideContactsLocal());
      ContactsPresenterInjector.injectMContactsListener(instance, provideContactsListener());
      ContactsPresenterInjector.injectMContactsHelper(instance, provideContactsHelper());
      ContactsPresenterInjector.injectMCirclePostListCache(instance, provideContactsFactory());
      ContactsPresenterInjector.injectMCirclePostCommentCache(instance, provideContactsLoader());
      ContactsPresenterInjector.injectMContactsTracker(instance, provideContactsTracker());
      ContactsPresenterInjector.injectMDiagnoseFlagUtil(instance, provideContactsFeed());
      ContactsPresenterInjector.injectMContactsRemoteSource(instance, provideContactsRemote());
      ContactsPresenterInjector.injectMInfoDraftBeanGreenDao(instance, provideContactsCache());
      return instance;
    }

    /**
     * Same member order as ContactsPresenter_Factory.get(): base fields first, then
     * injectSetupListeners after mContext. Because nothing is shared, one presenter ends up with
     * three AuthRepository2: one set directly, plus one inside each of the two UserInfoRepository
     * (the one in UserRepository and the one in mUserInfoRepository). It also ends up with seven
     * CacheRepository: one direct, one in SystemRepository, two in the UserInfoRepository pair and
     * three in the AuthRepository2 trio.
     */
    @nj.a_2
    public final ContactsPresenter injectContactsPresenter(ContactsPresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenter_MembersInjector.injectMAuthRepository(instance, provideContactsPresenterBase());
      ContactsPresenter_MembersInjector.injectMUserRepository(instance, provideContactsPresenterItem());
      ContactsPresenter_MembersInjector.injectMCacheRepository(instance, provideContactsDataManager());
      ContactsPresenter_MembersInjector.injectMConfigBeanGreenDao(instance, provideContactsSettings());
      ContactsPresenter_MembersInjector.injectMSystemRepository(instance, provideFollowPresenter());
      ContactsPresenterMembersInjector.injectMUserInfoRepository(instance, provideSearchPresenter());
      return instance;
    }

    @Override
    public void inject(ContactsActivity contactsActivity) {
      injectActivity(contactsActivity);
    }

    @nj.a_2
    public final ContactsActivity injectActivity(ContactsActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, contactsPresenter());
      return instance;
    }

    public UserRepository provideContactsPresenterItem() {
      // UserRepository is created from the service manager, then gets its own UserInfoRepository.
      return injectPresenterItem(ServiceManagerProvider.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Each cache below is constructed from the Application on every call, so two consumers never
     * receive the same object.
     */
    public FollowStateCache provideGetFollowState() {
      return new FollowStateCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ContactsPresenter contactsPresenter() {
      // The view always comes from contactsModule. Every presenter this component makes is bound
      // to the view the module was built with, even if a different activity is injected.
      return injectContactsPresenter(ContactsPresenter_Factory.newInstance(ContactsModule_ProvideViewFactory.provideView(contactsModule)));
    }

    public UserInfoBeanCache provideUserInfoBean() {
      return new UserInfoBeanCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache0 provideFollowState() {
      return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FollowUserCache provideFollowUser() {
      return new FollowUserCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SearchUserCache provideSearchUser() {
      return new SearchUserCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ContactsState provideContactsState() {
      return new ContactsState(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ContactsSource provideContactsSource() {
      return new ContactsSource(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ContactsQuery provideContactsQuery() {
      return new ContactsQuery(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao provideContactsCache() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoListDataStore provideContactsSync() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DiagnoseFlagUtil provideContactsFeed() {
      return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ContactsRemoteSource provideContactsRemote() {
      return new ContactsRemoteSource(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache2 provideContactsLocal() {
      return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache provideContactsSearch() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ContactsFilterCache provideContactsFilter() {
      return new ContactsFilterCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SystemRepository provideFollowPresenter() {
      // SystemRepository receives a ContactsFilterCache separate from the one in AuthRepository2.
      return injectFollowPresenter(FollowPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public ContactsMapper provideContactsMapper() {
      return new ContactsMapper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository provideContactsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public CacheRepository provideContactsDataManager() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserInfoRepository provideSearchPresenter() {
      // Called twice per presenter: once for mUserInfoRepository and once inside UserRepository.
      return injectSearchPresenter(SearchPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public ContactsHelper provideContactsHelper() {
      return new ContactsHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao provideContactsSettings() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ContactsListener provideContactsListener() {
      return new ContactsListener(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AuthRepository2 provideContactsPresenterBase() {
      // Called three times per presenter; injectContactsPresenter shows where each call comes
      // from.
      return injectContactsPresenterBase(ContactsPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public ContactsTracker provideContactsTracker() {
      return new ContactsTracker(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostCommentCache provideContactsLoader() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostListCache provideContactsFactory() {
      return injectBaseItem(ContactsDataModule.create(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }
  }
}
