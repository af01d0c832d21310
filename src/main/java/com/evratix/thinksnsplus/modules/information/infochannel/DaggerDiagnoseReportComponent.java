package com.evratix.thinksnsplus.modules.information.infochannel;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import nj.a_2;

import presenter.ContactsPresenterMembersInjector;

import channel.RxPresenterMembersInjector;

import cache.ApplicationCache0;
import cache.ApplicationCache2;
import cache.ArticleCache;
import app.cache2.CacheRepository;
import cache.ChannelDataCache;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheInjector;
import app.cache2.ConfigBeanGreenDao;
import cache.ConfigCache;
import app.cache2.ContactsDataModule;
import cache.DiagnoseFlagUtil;
import cache.InfoCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.LogContext;
import cache.NetworkChecker;
import cache.PathUtils;
import cache.ReadCache;
import app.cache2.RechargeSuccessCache;
import cache.RegexUtils2;
import cache.ShareCache;
import cache.StringUtil;
import cache.SubscribeCache;
import cache.TypeCache;
import cache.VinInputFragment;

import app.repository.AuthRepository2;
import app.repository.CommentRepository_MembersInjector;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.SearchPresenterFactory;
import app.repository.ServiceManagerProvider;
import repository.ServiceRepository;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepositoryInjector;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

/**
 * Component for ChannelActivity. Nothing is cached: every accessor builds a new object on each
 * call, so two consumers of the same type never share an instance.
 */
@DaggerGenerated
public final class DaggerDiagnoseReportComponent {

    /**
     * Both builder setters must be called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public DiagnoseReportModule diagnoseReportModule;
        public AppComponent appComponent;

        public Builder() {
        }

        public InfoChannelComponent build() {
            // A missing module or AppComponent throws IllegalStateException here, before any
            // accessor can fail on it.
            Preconditions.checkBuilderRequirement(this.diagnoseReportModule, DiagnoseReportModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DiagnoseReportComponentImpl(this.diagnoseReportModule,
                    this.appComponent);
        }

        /**
         * A null module is rejected at once with NullPointerException. The view held inside it is
         * not checked until the presenter is built.
         */
        public Builder diagnoseReportModule(DiagnoseReportModule diagnoseReportModule) {
            this.diagnoseReportModule = Preconditions.checkNotNull(diagnoseReportModule);
            return this;
        }

        /**
         * A null AppComponent is rejected at once with NullPointerException.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Holds only the two builder inputs, and every dependency below is derived from them on
     * demand.
     */
    public static final class DiagnoseReportComponentImpl implements InfoChannelComponent {
        public final DiagnoseReportModule diagnoseReportModule;
        public final AppComponent appComponent;
        public final DiagnoseReportComponentImpl diagnoseReportComponentImpl = this;

        public DiagnoseReportComponentImpl(DiagnoseReportModule diagnoseReportModule,
                                           AppComponent appComponent) {
            this.diagnoseReportModule = diagnoseReportModule;
            this.appComponent = appComponent;
        }

        public AuthRepository2 authRepository() {
            // checkNotNullFromComponent throws NullPointerException when AppComponent returns
            // null, and every AppComponent read in this class goes through it. Each call yields a
            // fresh AuthRepository2 with all 23 of its members newly built.
            return injectAuthRepository(ContactsPresenterFactory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        public UserRepository userRepository() {
            // The chain userRepository -> userInfoRepository -> authRepository ends there, since
            // authRepository needs nothing from this chain, so construction cannot loop.
            return injectUserRepository(ServiceManagerProvider.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        public UserInfoRepository userInfoRepository() {
            return injectUserInfoRepository(SearchPresenterFactory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        public CacheRepository cacheRepository() {
            // A presenter build creates five CacheRepository instances: one for the presenter, one
            // for UserInfoRepository, one for SystemRepository and one for each of the two
            // AuthRepository2 copies.
            return new CacheRepository(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public ReadCache readCache() {
            return new ReadCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public ConfigBeanGreenDao configBeanGreenDao() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public PathUtils pathUtils() {
            return new PathUtils(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public RegexUtils2 regexUtils2() {
            return new RegexUtils2(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public SystemRepository systemRepository() {
            // This takes both serviceManager and Application from AppComponent, then gets its
            // caches injected.
            return injectSystemRepository(SystemRepository_MembersInjector.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(this.appComponent.Application())));
        }

        ;

        public ShareCache shareCache() {
            return new ShareCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public SettingsRepository settingsRepository() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()));
        }

        ;

        public ApplicationCache0 sharedPreferences() {
            return new ApplicationCache0(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public ServiceRepository serviceRepository() {
            return new ServiceRepository(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()));
        }

        public InfoCache infoCache() {
            return new InfoCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public SubscribeCache subscribeCache() {
            return new SubscribeCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public ChannelDataCache channelDataCache() {
            return new ChannelDataCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public StringUtil stringUtil() {
            return new StringUtil(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public VinInputFragment vinInputFragment() {
            return new VinInputFragment(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public ArticleCache articleCache() {
            return new ArticleCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public NetworkChecker networkChecker() {
            return new NetworkChecker(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public ApplicationCache2 applicationCache2() {
            return new ApplicationCache2(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public RechargeSuccessCache rechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public InfoListDataStore infoListDataStore() {
            return new InfoListDataStore(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        @a_2
        private AuthRepository2 injectAuthRepository(AuthRepository2 instance) {
            // Members are set one by one on the constructed instance, and each value comes from a
            // new accessor call.
            ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            ContactsPresenterInjector.injectApplicationCache0(instance, this.sharedPreferences());
            ContactsPresenterInjector.injectLogContext(instance, this.logContext());
            ContactsPresenterInjector.injectInfoCache(instance, this.infoCache());
            ContactsPresenterInjector.injectStringUtil(instance, this.stringUtil());
            ContactsPresenterInjector.injectVinInputFragment(instance, this.vinInputFragment());
            ContactsPresenterInjector.injectArticleCache(instance, this.articleCache());
            ContactsPresenterInjector.injectRegexUtils2(instance, this.regexUtils2());
            ContactsPresenterInjector.injectPathUtils(instance, this.pathUtils());
            ContactsPresenterInjector.injectSubscribeCache(instance, this.subscribeCache());
            ContactsPresenterInjector.injectChannelDataCache(instance, this.channelDataCache());
            ContactsPresenterInjector.injectRechargeSuccessCache(instance, this.rechargeSuccessCache());
            ContactsPresenterInjector.injectInfoListDataStore(instance, this.infoListDataStore());
            ContactsPresenterInjector.injectCacheRepository(instance, this.cacheRepository());
            ContactsPresenterInjector.injectApplicationCache2(instance, this.applicationCache2());
            ContactsPresenterInjector.injectNetworkChecker(instance, this.networkChecker());
            ContactsPresenterInjector.injectReadCache(instance, this.readCache());
            ContactsPresenterInjector.injectCirclePostListCache(instance, this.circlePostListCache());
            ContactsPresenterInjector.injectCirclePostCommentCache(instance, this.circlePostCommentCache());
            ContactsPresenterInjector.injectConfigCache(instance, this.configCache());
            ContactsPresenterInjector.injectDiagnoseFlagUtil(instance, this.diagnoseFlagUtil());
            ContactsPresenterInjector.injectTypeCache(instance, this.typeCache());
            ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, this.infoDraftBeanGreenDao());
            return instance;
        }

        public LogContext logContext() {
            return new LogContext(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public CirclePostListCache circlePostListCache() {
            // This is built through ContactsDataModule.create and then member-injected, unlike the
            // plain caches that are constructed directly.
            return injectCirclePostListCache(ContactsDataModule.create(Preconditions.checkNotNullFromComponent(this.appComponent.Application())));
        }

        ;

        public CirclePostCommentCache circlePostCommentCache() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public ConfigCache configCache() {
            return new ConfigCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public DiagnoseFlagUtil diagnoseFlagUtil() {
            return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public TypeCache typeCache() {
            return new TypeCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        /**
         * Its CirclePostCommentCache is a separate instance from the one injected straight into
         * AuthRepository2.
         */
        @a_2
        private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
            CirclePostListCacheInjector.injectCirclePostCommentCache(instance, this.circlePostCommentCache());
            return instance;
        }

        @a_2
        private UserRepository injectUserRepository(UserRepository instance) {
            CommentRepository_MembersInjector.injectMUserInfoRepository(instance, this.userInfoRepository());
            return instance;
        }

        @a_2
        private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, this.cacheRepository());
            UserInfoRepository_MembersInjector.injectApplicationCache0(instance, this.sharedPreferences());
            // UserInfoRepository gets its own AuthRepository2, distinct from the one the presenter
            // receives, so state held in one is not seen by the other.
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance, this.authRepository());
            UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            UserInfoRepository_MembersInjector.injectSettingsRepository(instance, this.settingsRepository());
            return instance;
        }

        @a_2
        private SystemRepository injectSystemRepository(SystemRepository instance) {
            SystemRepositoryInjector.injectCacheRepository(instance, this.cacheRepository());
            SystemRepositoryInjector.injectSubscribeCache(instance, this.subscribeCache());
            return instance;
        }

        /**
         * mContext is set and setupListeners runs before any repository is injected. Listener
         * setup therefore sees only the context and the constructor's view, and moving these lines
         * changes that.
         */
        @a_2
        public final DiagnoseReportPresenter injectDiagnoseReportPresenter(DiagnoseReportPresenter instance) {
            BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            ContactsPresenterMembersInjector.injectAuthRepository(instance, this.authRepository());
            ContactsPresenterMembersInjector.injectUserRepository(instance, this.userRepository());
            ContactsPresenterMembersInjector.injectCacheRepository(instance, this.cacheRepository());
            ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, this.configBeanGreenDao());
            ContactsPresenterMembersInjector.injectSystemRepository(instance, this.systemRepository());
            RxPresenterMembersInjector.injectServiceRepository(instance, this.serviceRepository());
            RxPresenterMembersInjector.injectShareCache(instance, this.shareCache());
            return instance;
        }

        @Override
        public void inject(ChannelActivity activity) {
            injectChannelActivity(activity);
        }

        @a_2
        public final ChannelActivity injectChannelActivity(ChannelActivity instance) {
            // Each inject call hands the activity a newly built presenter, and no presenter is
            // reused across calls.
            BaseActivity_MembersInjector.injectMPresenter(instance, this.diagnoseReportPresenter());
            return instance;
        }

        public DiagnoseReportPresenter diagnoseReportPresenter() {
            // The view is taken from the module. If it is null, provideView throws
            // NullPointerException here and the activity gets no presenter.
            return injectDiagnoseReportPresenter(DiagnoseReportPresenter_Factory.newInstance(ConfirmDialogBase.provideView(this.diagnoseReportModule)));

        }

    }

}
