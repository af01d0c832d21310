package com.evratix.thinksnsplus.modules.home.diagnose.report;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import cache.ApiCache;
import cache.ApiCacheFactory;
import cache.ApplicationCache0;
import app.cache2.ApplicationCache0Factory;
import cache.ApplicationCache2;
import app.cache2.ApplicationCache2Factory;
import app.cache2.CacheRepository;
import cache.CacheRepositoryFactory;
import app.cache2.CirclePostCommentCache;
import cache.CirclePostCommentCacheFactory;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheFactory;
import app.cache2.ConfigBeanGreenDao;
import cache.ConfigBeanGreenDaoFactory;
import cache.DiagnoseFlagUtil;
import cache.DiagnoseFlagUtilFactory;
import cache.DraftCache;
import cache.DraftCacheFactory;
import cache.FileCache;
import cache.FileCacheFactory;
import cache.ImageCache;
import cache.ImageCacheFactory;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoDraftBeanGreenDaoFactory;
import cache.InfoDraftCache;
import cache.InfoDraftCacheFactory;
import cache.InfoListDataStore;
import cache.InfoListDataStoreFactory;
import cache.LogContext;
import cache.LogContextFactory;
import cache.NetworkChecker;
import cache.NetworkCheckerFactory;
import cache.PathUtils;
import cache.PathUtilsFactory;
import app.cache2.RechargeSuccessCache;
import cache.RechargeSuccessCacheFactory;
import cache.ScreenCache;
import cache.ScreenCacheFactory;
import cache.StringUtil;
import cache.StringUtilFactory;
import cache.UserCache;
import cache.UserCacheFactory;
import cache.VersionCache;
import cache.VersionCacheFactory;
import cache.VinInputFragment;
import cache.VinInputFragmentFactory;

import app.repository.AuthRepository2;
import repository.AuthRepository2Factory;
import repository.BaseDynamicRepositoryFactory;
import app.repository.SettingsRepository;
import repository.SettingsRepositoryFactory;
import app.repository.SystemRepository;
import repository.SystemRepositoryFactory;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryFactory;
import app.repository.UserRepository;
import repository.UserRepositoryFactory;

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
     * Every provider here except the presenter one is unscoped, so each get() builds a new
     * instance. Only diagnoseReportPresenterFactoryProvider is wrapped in DoubleCheck.
     */
    public static final class DaggerDiagnoseReportComponent implements DiagnoseReportComponent {
        public Provider<AuthRepository2> authRepository2Provider;
        public Provider<SettingsRepository> settingsRepositoryProvider;
        public Provider<UserInfoRepository> userInfoRepositoryProvider;
        public Provider<UserRepository> userRepositoryProvider;
        public Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;
        public Provider<SystemRepository> systemRepositoryProvider;
        public Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;
        public Provider<DiagnoseReportPresenterFactory> diagnoseReportPresenterFactoryProvider;
        public Provider<DiagnoseReportContract.View> viewProvider;
        public Provider<Application> applicationProvider;
        public Provider<ApiClients> apiClientsProvider;
        public Provider<ApplicationCache0> applicationCache0Provider;
        public Provider<LogContext> logContextProvider;
        public Provider<ScreenCache> screenCacheProvider;
        public Provider<StringUtil> stringUtilProvider;
        public Provider<VinInputFragment> vinInputFragmentProvider;
        public Provider<DraftCache> draftCacheProvider;
        public Provider<VersionCache> versionCacheProvider;
        public Provider<PathUtils> pathUtilsProvider;
        public Provider<InfoDraftCache> infoDraftCacheProvider;
        public Provider<ImageCache> imageCacheProvider;
        public Provider<RechargeSuccessCache> rechargeSuccessCacheProvider;
        public Provider<InfoListDataStore> infoListDataStoreProvider;
        public Provider<CacheRepository> cacheRepositoryProvider;
        public Provider<ApplicationCache2> applicationCache2Provider;
        public Provider<NetworkChecker> networkCheckerProvider;
        public Provider<UserCache> userCacheProvider;
        public Provider<CirclePostCommentCache> circlePostCommentCacheProvider;
        public Provider<CirclePostListCache> circlePostListCacheProvider;
        public Provider<ApiCache> apiCacheProvider;
        public Provider<DiagnoseFlagUtil> diagnoseFlagUtilProvider;
        public Provider<FileCache> fileCacheProvider;
        public Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider;
        public final DaggerDiagnoseReportComponent daggerDiagnoseReportComponent = this;

        /**
         * initialize must run before initialize2. The second stage passes the application,
         * API-client and cache providers created in the first into the repository factories, and
         * with the order swapped it would capture null fields.
         */
        public DaggerDiagnoseReportComponent(DiagnoseReportModule module, AppComponent appComponent) {
            initialize(module, appComponent);
            initialize2(module, appComponent);
        }

        public final void initialize(DiagnoseReportModule module, AppComponent appComponent) {
            // The view comes from the module, so the presenter is tied to the exact view instance
            // given to DiagnoseReportModule.
            viewProvider = DiagnoseReportModule_ProvideViewFactory.create(module);
            // Application and ApiClients are fetched from the app component on each get(), not
            // once here.
            applicationProvider = new ApplicationProvider(appComponent);
            apiClientsProvider = new ApiClientsProvider(appComponent);
            applicationCache0Provider = ApplicationCache0Factory.create(applicationProvider);
            logContextProvider = LogContextFactory.create(applicationProvider);
            screenCacheProvider = ScreenCacheFactory.create(applicationProvider);
            stringUtilProvider = StringUtilFactory.create(applicationProvider);
            vinInputFragmentProvider = VinInputFragmentFactory.create(applicationProvider);
            draftCacheProvider = DraftCacheFactory.create(applicationProvider);
            versionCacheProvider = VersionCacheFactory.create(applicationProvider);
            pathUtilsProvider = PathUtilsFactory.create(applicationProvider);
            infoDraftCacheProvider = InfoDraftCacheFactory.create(applicationProvider);
            imageCacheProvider = ImageCacheFactory.create(applicationProvider);
            rechargeSuccessCacheProvider = RechargeSuccessCacheFactory.create(applicationProvider);
            infoListDataStoreProvider = InfoListDataStoreFactory.create(applicationProvider);
            cacheRepositoryProvider = CacheRepositoryFactory.create(applicationProvider);
            applicationCache2Provider = ApplicationCache2Factory.create(applicationProvider);
            networkCheckerProvider = NetworkCheckerFactory.create(applicationProvider);
            userCacheProvider = UserCacheFactory.create(applicationProvider);
            circlePostCommentCacheProvider = CirclePostCommentCacheFactory.create(applicationProvider);
            // This cast throws ClassCastException unless the field still holds a
            // CirclePostCommentCacheFactory. Changing what the line above assigns breaks it.
            circlePostListCacheProvider = CirclePostListCacheFactory.create(applicationProvider,
                    (CirclePostCommentCacheFactory) circlePostCommentCacheProvider);
            apiCacheProvider = ApiCacheFactory.create(applicationProvider);
            diagnoseFlagUtilProvider = DiagnoseFlagUtilFactory.create(applicationProvider);
            fileCacheProvider = FileCacheFactory.create(applicationProvider);
            infoDraftBeanGreenDaoProvider = InfoDraftBeanGreenDaoFactory.create(applicationProvider);
        }

        public final void initialize2(DiagnoseReportModule module, AppComponent appComponent) {
            // Built after every cache provider from initialize, because it takes all of them as
            // arguments.
            authRepository2Provider = AuthRepository2Factory.create(apiClientsProvider, applicationProvider,
                    applicationCache0Provider, logContextProvider, screenCacheProvider, stringUtilProvider,
                    vinInputFragmentProvider, draftCacheProvider, versionCacheProvider, pathUtilsProvider,
                    infoDraftCacheProvider, imageCacheProvider, rechargeSuccessCacheProvider,
                    infoListDataStoreProvider, cacheRepositoryProvider, applicationCache2Provider,
                    networkCheckerProvider, userCacheProvider, circlePostListCacheProvider,
                    circlePostCommentCacheProvider, apiCacheProvider, diagnoseFlagUtilProvider, fileCacheProvider,
                    infoDraftBeanGreenDaoProvider);
            settingsRepositoryProvider = SettingsRepositoryFactory.create(apiClientsProvider);
            // authRepository2Provider and settingsRepositoryProvider must already be assigned
            // above this line. The cast on settingsRepositoryProvider has the same rule as the
            // comment-cache cast.
            userInfoRepositoryProvider = UserInfoRepositoryFactory.create(apiClientsProvider, cacheRepositoryProvider,
                    applicationCache0Provider, authRepository2Provider, applicationProvider,
                    (SettingsRepositoryFactory) settingsRepositoryProvider);
            // The cast requires userInfoRepositoryProvider to still hold a
            // UserInfoRepositoryFactory.
            userRepositoryProvider = UserRepositoryFactory.create(apiClientsProvider,
                    (UserInfoRepositoryFactory) userInfoRepositoryProvider);
            configBeanGreenDaoProvider = ConfigBeanGreenDaoFactory.create(applicationProvider);
            systemRepositoryProvider = SystemRepositoryFactory.create(apiClientsProvider, applicationProvider,
                    cacheRepositoryProvider, infoDraftCacheProvider);
            baseDynamicRepositoryProvider = BaseDynamicRepositoryFactory.create(apiClientsProvider,
                    userInfoRepositoryProvider, applicationProvider, draftCacheProvider, logContextProvider,
                    screenCacheProvider);
            // DoubleCheck memoizes the result. The first get() builds the presenter, and every
            // later get() on this component returns that same instance.
            diagnoseReportPresenterFactoryProvider = DoubleCheck.provider(DiagnoseReportPresenter_Factory.create(
                    viewProvider, applicationProvider, authRepository2Provider, userRepositoryProvider,
                    cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider,
                    baseDynamicRepositoryProvider));
        }

        @Override
        public void inject(DiagnoseReportForNetFragment fragment) {
            injectDiagnoseReportForNetFragment(fragment);
        }

        @nj.a_2
        public final DiagnoseReportForNetFragment injectDiagnoseReportForNetFragment(
                DiagnoseReportForNetFragment fragment) {
            // Every fragment injected through one component receives the same presenter. A new
            // component is needed to get a new presenter.
            ReportFragmentMembersInjector.injectPresenter(fragment, diagnoseReportPresenterFactoryProvider.get());
            return fragment;
        }

        /**
         * checkNotNullFromComponent throws NullPointerException if the app component returns a
         * null Application.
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
         * Same as ApplicationProvider, but for serviceManager(); a null result throws
         * NullPointerException.
         */
        public static final class ApiClientsProvider implements Provider<ApiClients> {
            public final AppComponent appComponent;

            public ApiClientsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ApiClients get() {
                return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
            }
        }
    }
}
