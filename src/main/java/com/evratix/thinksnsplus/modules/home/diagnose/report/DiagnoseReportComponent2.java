package com.evratix.thinksnsplus.modules.home.diagnose.report;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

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

import app.repository.AuthRepository2;
import app.repository.AuthRepository2_Factory;
import app.repository.ContactsPresenterInjector;
import app.repository.SystemRepository;
import app.repository.SystemRepository_Factory;
import app.repository.SystemRepository_MembersInjector;
import app.repository.UserRepository;
import app.repository.UserRepository_Factory;
import repository.BaseDynamicRepositoryFactory;
import repository.BaseDynamicRepositoryMembersInjector;

import app.di.remote.ApiClients;

import injection.ReportFragmentMembersInjector;

/**
 * Component for the diagnose report screen. The builder collects the module and the app component,
 * and build() wires the providers behind the presenter that is injected into
 * DiagnoseReportForNetFragment.
 */
@DaggerGenerated
public final class DiagnoseReportComponent2 {

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Both setters reject null straight away, and build() rejects a setter that was never called,
     * so the component never starts with a null module or app component.
     */
    public static final class Builder {

        public DiagnoseReportModule module;
        public AppComponent appComponent;


        public Builder diagnoseReportModule(DiagnoseReportModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class when its
         * setter was never called.
         */
        public DiagnoseReportComponent build() {
            Preconditions.checkBuilderRequirement(this.module, DiagnoseReportModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerDiagnoseReportComponent(this.module, this.appComponent);
        }

        public Builder() {
        }
    }

    /**
     * Only the presenter provider is wrapped in DoubleCheck; the repositories it takes are built
     * when the presenter is, each a new instance on the app component's Application and ApiClients.
     */
    public static final class DaggerDiagnoseReportComponent implements DiagnoseReportComponent {
        public final AppComponent appComponent;

        public final DiagnoseReportModule module;

        public Provider<DiagnoseReportPresenterFactory> diagnoseReportPresenterFactoryProvider;

        public DaggerDiagnoseReportComponent(DiagnoseReportModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
            initialize();
        }

        public final void initialize() {
            // DoubleCheck memoizes the result. The first get() builds the presenter, and every
            // later get() on this component returns that same instance.
            diagnoseReportPresenterFactoryProvider = DoubleCheck.provider(DiagnoseReportPresenter_Factory.create(
                    () -> DiagnoseReportModule_ProvideViewFactory.provideView(module),
                    this::application,
                    this::authRepository2,
                    this::userRepository,
                    this::cacheRepository,
                    this::configBeanGreenDao,
                    this::systemRepository,
                    this::baseDynamicRepository));
        }

        @Override
        public void inject(DiagnoseReportForNetFragment fragment) {
            injectDiagnoseReportForNetFragment(fragment);
        }

        public final DiagnoseReportForNetFragment injectDiagnoseReportForNetFragment(
                DiagnoseReportForNetFragment fragment) {
            // Every fragment injected through one component receives the same presenter. A new
            // component is needed to get a new presenter.
            ReportFragmentMembersInjector.injectPresenter(fragment, diagnoseReportPresenterFactoryProvider.get());
            return fragment;
        }

        /** A null Application from the app component throws NullPointerException. */
        public Application application() {
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        public CacheRepository cacheRepository() {
            return new CacheRepository(application());
        }

        public ConfigBeanGreenDao configBeanGreenDao() {
            return new ConfigBeanGreenDao(application());
        }

        public UserRepository userRepository() {
            return UserRepository_Factory.newInstance(serviceManager());
        }

        /** AuthRepository2 with the caches that signing out empties, each a new instance. */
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

        public CirclePostListCache circlePostListCache() {
            CirclePostListCache instance = ContactsDataModule.newInstance(application());
            CirclePostListCacheInjector.injectCirclePostCommentCache(instance, new CirclePostCommentCache(application()));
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
    }
}
