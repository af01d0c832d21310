package com.evratix.thinksnsplus.modules.draftbox;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import draft.DraftBoxFragment_MembersInjector;
import draft.DraftBoxPresenter_MembersInjector;

import presenter.ContactsPresenterMembersInjector;

import app.cache2.ContactsDataModule;
import app.cache2.OwHelper;
import cache.DiagnoseFlagUtil;
import cache.LocalStore;
import cache.PathUtils;
import cache.DataCache;
import cache.DataStore;
import cache.BeanCache;
import cache.RegexUtils2;
import app.cache2.InfoDraftBeanGreenDao;
import cache.ApplicationCache2;
import cache.ApplicationCache0;
import cache.BeanStore;
import cache.InfoListDataStore;
import app.cache2.CacheRepository;
import cache.StringUtil;
import cache.RecordCache;
import cache.LogContext;
import app.cache2.ConfigBeanGreenDao;
import cache.RecordStore;
import cache.VinInputFragment;
import app.cache2.CirclePostCommentCache;
import app.cache2.RechargeSuccessCache;
import app.cache2.CirclePostListCache;
import cache.LocalCache;

import app.repository.CommentRepository_MembersInjector;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.ContactsPresenterInjector;
import app.repository.FollowPresenterFactory;
import repository.SystemRepository_MembersInjector;
import app.repository.SettingsRepository;
import app.repository.UserInfoRepository;
import app.repository.SearchPresenterFactory;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;
import app.repository.ServiceManagerProvider;
import app.repository.ContactsPresenterFactory;

/**
 * Wires DraftBoxFragment's presenter from a DraftBoxModule and an AppComponent. No binding here is
 * scoped. Every getter builds a fresh object on each call, so no two injected members share an
 * instance.
 */
@DaggerGenerated
public final class DaggerDraftBoxComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public DraftBoxModule draftBoxModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder draftBoxModule(DraftBoxModule draftBoxModule) {
      // A null argument throws NullPointerException here, at the call, rather than later in build.
      this.draftBoxModule = Preconditions.checkNotNull(draftBoxModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the module and the AppComponent must be set first; otherwise build throws
     * IllegalStateException naming the missing one.
     */
    public DraftBoxComponent build() {
      Preconditions.checkBuilderRequirement(draftBoxModule, DraftBoxModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DraftBoxComponentImpl(draftBoxModule, appComponent);
    }
  }

  public static final class DraftBoxComponentImpl implements DraftBoxComponent {
    public final DraftBoxModule draftBoxModule;

    public final AppComponent appComponent;

    public final DraftBoxComponentImpl componentImpl = this;

    public DraftBoxComponentImpl(DraftBoxModule draftBoxModule, AppComponent appComponent) {
      this.draftBoxModule = draftBoxModule;
      this.appComponent = appComponent;
    }

    /**
     * Wraps the module's view in a new presenter and then runs full member injection. Each call
     * builds the whole dependency graph below it again.
     */
    public DraftBoxPresenter getPresenter() {
      return injectPresenter(DraftBoxPresenter_Factory.newInstance(DraftBoxModule_ProvideViewFactory.provideView(draftBoxModule)));
    }

    /**
     * The chain is UserRepository, then UserInfoRepository, then AuthRepository2. Each call
     * therefore also builds a complete AuthRepository2 with all 23 of its members.
     */
    public UserRepository getServiceHelper() {
      // checkNotNullFromComponent throws NullPointerException if the AppComponent returns null.
      // The same holds for every serviceManager and Application lookup below.
      return injectServiceDeps(ServiceManagerProvider.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public AuthRepository2 getPresenterHelper() {
      return injectPresenterDeps(ContactsPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public UserInfoRepository getUserInfoRepository() {
      return injectRemoteDeps(SearchPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Needs both serviceManager and Application from the AppComponent.
     */
    public SystemRepository getSystemRepository() {
      return injectPresenterHelpers(FollowPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public SettingsRepository getSettingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public PathUtils getApplicationHelper() {
      return new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache0 getApplicationCache0() {
      return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LogContext getLogContext() {
      return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public StringUtil getStringUtil() {
      return new StringUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DataCache getDataCache() {
      return new DataCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BeanStore getBeanStore() {
      return new BeanStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DiagnoseFlagUtil getDiagnoseFlagUtil() {
      return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache2 getApplicationCache2() {
      return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LocalCache getLocalCache() {
      return new LocalCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostCommentCache getCirclePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RecordCache getRecordCache() {
      return new RecordCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DataStore getDataStore() {
      return new DataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoListDataStore getInfoListDataStore() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao getConfigBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RecordStore getRecordStore() {
      return new RecordStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BeanCache getBeanCache() {
      return new BeanCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RegexUtils2 getRegexUtils2() {
      return new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public VinInputFragment getVinInputFragment() {
      return new VinInputFragment(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache getRechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LocalStore getLocalStore() {
      return new LocalStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheRepository getCacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao getInfoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Built by a factory and then member-injected. It gets its own CirclePostCommentCache,
     * separate from the one AuthRepository2 receives directly.
     */
    public CirclePostListCache getCirclePostListCache() {
      return injectSystemDeps(ContactsDataModule.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @CanIgnoreReturnValue
    public final DraftBoxFragment injectDraftBoxFragment(DraftBoxFragment instance) {
      DraftBoxFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserRepository injectServiceDeps(UserRepository instance) {
      CommentRepository_MembersInjector.injectUserInfoRepository(instance, getUserInfoRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectSystemDeps(CirclePostListCache instance) {
      OwHelper.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
      return instance;
    }

    @CanIgnoreReturnValue
    private AuthRepository2 injectPresenterDeps(AuthRepository2 instance) {
      ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectApplicationCache0(instance, getApplicationCache0());
      ContactsPresenterInjector.injectLogContext(instance, getLogContext());
      ContactsPresenterInjector.injectBeanCache(instance, getBeanCache());
      ContactsPresenterInjector.injectStringUtil(instance, getStringUtil());
      ContactsPresenterInjector.injectVinInputFragment(instance, getVinInputFragment());
      ContactsPresenterInjector.injectBeanStore(instance, getBeanStore());
      ContactsPresenterInjector.injectRegexUtils2(instance, getRegexUtils2());
      ContactsPresenterInjector.injectPathUtils(instance, getApplicationHelper());
      ContactsPresenterInjector.injectLocalStore(instance, getLocalStore());
      ContactsPresenterInjector.injectDataCache(instance, getDataCache());
      ContactsPresenterInjector.injectRechargeSuccessCache(instance, getRechargeSuccessCache());
      ContactsPresenterInjector.injectInfoListDataStore(instance, getInfoListDataStore());
      ContactsPresenterInjector.injectCacheRepository(instance, getCacheRepository());
      ContactsPresenterInjector.injectApplicationCache2(instance, getApplicationCache2());
      ContactsPresenterInjector.injectLocalCache(instance, getLocalCache());
      ContactsPresenterInjector.injectRecordCache(instance, getRecordCache());
      ContactsPresenterInjector.injectCirclePostListCache(instance, getCirclePostListCache());
      ContactsPresenterInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
      ContactsPresenterInjector.injectRecordStore(instance, getRecordStore());
      ContactsPresenterInjector.injectDiagnoseFlagUtil(instance, getDiagnoseFlagUtil());
      ContactsPresenterInjector.injectDataStore(instance, getDataStore());
      ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, getInfoDraftBeanGreenDao());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserInfoRepository injectRemoteDeps(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      UserInfoRepository_MembersInjector.injectApplicationCache0(instance, getApplicationCache0());
      UserInfoRepository_MembersInjector.injectAuthRepository2(instance, getPresenterHelper());
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectSettingsRepository(instance, getSettingsRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private SystemRepository injectPresenterHelpers(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
      SystemRepository_MembersInjector.injectLocalStore(instance, getLocalStore());
      return instance;
    }

    @CanIgnoreReturnValue
    public final DraftBoxPresenter injectPresenter(DraftBoxPresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, getPresenterHelper());
      ContactsPresenterMembersInjector.injectUserRepository(instance, getServiceHelper());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, getCacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, getConfigBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, getSystemRepository());
      // DraftBoxPresenter's own members come after the ContactsPresenter ones;
      // DraftBoxPresenter_Factory.get follows the same order.
      DraftBoxPresenter_MembersInjector.injectApplicationCache2(instance, getApplicationCache2());
      DraftBoxPresenter_MembersInjector.injectLocalCache(instance, getLocalCache());
      DraftBoxPresenter_MembersInjector.injectDataStore(instance, getDataStore());
      DraftBoxPresenter_MembersInjector.injectInfoDraftBeanGreenDao(instance, getInfoDraftBeanGreenDao());
      return instance;
    }

    @Override
    public void inject(DraftBoxFragment dFragment) {
      injectDraftBoxFragment(dFragment);
    }
  }
}
