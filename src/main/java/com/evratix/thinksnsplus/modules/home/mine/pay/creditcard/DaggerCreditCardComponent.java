package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import di.creditcard.CreditCardFragment_MembersInjector;
import di.creditcard.CreditCardPresenter_MembersInjector;

import presenter.ContactsPresenterMembersInjector;

import cache.AppCache;
import cache.ApplicationCache0;
import cache.ApplicationCache2;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheInjector;
import app.cache2.ConfigBeanGreenDao;
import cache.ConfigCache;
import app.cache2.ContactsDataModule;
import cache.DeviceCache;
import cache.DiagnoseFlagUtil;
import cache.HttpCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.LogContext;
import cache.OrderCache;
import cache.PathUtils;
import cache.PayCache;
import app.cache2.RechargeSuccessCache;
import cache.RegexUtils2;
import cache.ServiceCache;
import cache.ShareCache;
import cache.StringUtil;
import cache.VinInputFragment;

import app.repository.AuthRepository2;
import repository.AuthRepository3;
import app.repository.CommentRepository_MembersInjector;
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

import app.network3.DataRepository;

import payment.OrderPayRepository;

/**
 * Wires CreditCardPresenter into CreditCardFragment. No binding is scoped, so every provision
 * method builds a new object on each call, and no two injection sites share an instance.
 */
@DaggerGenerated
public final class DaggerCreditCardComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public CreditCardModule creditCardModule;

        public AppComponent appComponent;

        public Builder() {
        }

        /**
         * Both the module and the AppComponent are required. build() throws if either setter was
         * never called.
         */
        public CreditCardComponent build() {
            Preconditions.checkBuilderRequirement(creditCardModule, CreditCardModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CreditCardComponentImpl(creditCardModule, appComponent);
        }

        public Builder creditCardModule(CreditCardModule creditCardModule) {
            // A null argument fails here at the setter, not later in build().
            this.creditCardModule = Preconditions.checkNotNull(creditCardModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    public static final class CreditCardComponentImpl implements CreditCardComponent {
        public final CreditCardModule creditCardModule;

        public final CreditCardComponentImpl self = this;

        public final AppComponent appComponent;

        public CreditCardComponentImpl(CreditCardModule creditCardModule,
                AppComponent appComponent) {

            this.creditCardModule = creditCardModule;
            this.appComponent = appComponent;

        }

        /**
         * Each call builds a new presenter around the module's view, then fills its fields. Every
         * inject() therefore gets a distinct presenter.
         */
        public CreditCardPresenter creditCardPresenter() {
            return injectCreditCardPresenter(CreditCardPresenter_Factory
                    .newInstance(CreditCardModule_ProvideViewFactory.provideView(creditCardModule)));
        }

        @Override
        public void inject(CreditCardFragment fragment) {
            injectCreditCardFragment(fragment);
        }

        @CanIgnoreReturnValue
        public final CreditCardFragment injectCreditCardFragment(CreditCardFragment instance) {
            CreditCardFragment_MembersInjector
                    .injectMCreditCardPresenter(instance, creditCardPresenter());
            return instance;
        }

        @CanIgnoreReturnValue
        public final CreditCardPresenter injectCreditCardPresenter(CreditCardPresenter instance) {
            // Injection order is base class first, then ContactsPresenter fields, then
            // CreditCardPresenter's own. Because of this order, injectSetupListeners runs when
            // only mContext is set, before any repository field is assigned.
            BasePresenter_MembersInjector
                    .injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            ContactsPresenterMembersInjector
                    .injectMAuthRepository(instance, authRepository2());
            ContactsPresenterMembersInjector
                    .injectMPaymentHelper(instance, paymentHelper());
            ContactsPresenterMembersInjector
                    .injectMCacheRepository(instance, cacheRepository());
            ContactsPresenterMembersInjector
                    .injectMConfigBeanGreenDao(instance, configBeanGreenDao());
            // The method name is downloadPresenter, but it supplies the SystemRepository.
            ContactsPresenterMembersInjector
                    .injectMSystemRepository(instance, downloadPresenter());
            CreditCardPresenter_MembersInjector.injectMPayRepository(instance, orderPayRepository());
            CreditCardPresenter_MembersInjector.injectMLaunch(instance, dataRepository());
            return instance;
        }

        /**
         * The per-call helpers below are all rebuilt from the Application. Building one
         * AuthRepository2 creates about twenty of them.
         */
        public PathUtils pathUtils() {
            return new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        @CanIgnoreReturnValue
        private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
            CirclePostListCacheInjector.bindCommentCache(instance, circlePostCommentCache());
            return instance;
        }

        public RegexUtils2 regexUtils2() {
            return new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ApplicationCache0 applicationCache0() {
            return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ServiceCache serviceCache() {
            return new ServiceCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public StringUtil stringUtil() {
            return new StringUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public LogContext logContext() {
            return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public VinInputFragment vinInputFragment() {
            return new VinInputFragment(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DeviceCache deviceCache() {
            return new DeviceCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoListDataStore infoListDataStore() {
            return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * These repositories are built from the service manager, not from the Application.
         */
        public DataRepository dataRepository() {
            return new DataRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public DiagnoseFlagUtil diagnoseFlagUtil() {
            return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public OrderPayRepository orderPayRepository() {
            return new OrderPayRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public ShareCache shareCache() {
            return new ShareCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ApplicationCache2 applicationCache2() {
            return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RechargeSuccessCache rechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AppCache appCache() {
            return new AppCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ConfigCache configCache() {
            return new ConfigCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SettingsRepository settingsRepository() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public CacheRepository cacheRepository() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public OrderCache orderCache() {
            return new OrderCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ConfigBeanGreenDao configBeanGreenDao() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public PayCache payCache() {
            return new PayCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public HttpCache httpCache() {
            return new HttpCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostCommentCache circlePostCommentCache() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Built by ServiceManagerProvider, then given a freshly built UserInfoRepository.
         */
        public UserRepository paymentHelper() {
            return injectPaymentHelper(ServiceManagerProvider
                    .create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        @CanIgnoreReturnValue
        private UserRepository injectPaymentHelper(UserRepository instance) {
            CommentRepository_MembersInjector
                    .injectMUserInfoRepository(instance, paymentPresenter());
            return instance;
        }

        /**
         * Built by ContactsDataModule, then given a new CirclePostCommentCache.
         */
        public CirclePostListCache circlePostListCache() {
            return injectCirclePostListCache(ContactsDataModule
                    .provideContactsData(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        /**
         * Needs both the service manager and the Application. Its cache and app-cache fields are
         * filled afterwards.
         */
        public SystemRepository downloadPresenter() {
            return injectDownloadPresenter(FollowPresenterFactory
                    .create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()),
                            Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        @CanIgnoreReturnValue
        private UserInfoRepository injectPaymentPresenter(UserInfoRepository instance) {
            UserInfoRepository_MembersInjector
                    .injectMCacheRepository(instance, cacheRepository());
            UserInfoRepository_MembersInjector
                    .injectMApplicationCache0(instance, applicationCache0());
            UserInfoRepository_MembersInjector
                    .injectMAuthRepository(instance, authRepository2());
            UserInfoRepository_MembersInjector
                    .injectMApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserInfoRepository_MembersInjector
                    .injectMSettingsRepository(instance, settingsRepository());
            return instance;
        }

        public UserInfoRepository paymentPresenter() {
            return injectPaymentPresenter(SearchPresenterFactory
                    .create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        @CanIgnoreReturnValue
        private SystemRepository injectDownloadPresenter(SystemRepository instance) {
            SystemRepository_MembersInjector
                    .injectMCacheRepository(instance, cacheRepository());
            SystemRepository_MembersInjector
                    .injectMAppCache(instance, appCache());
            return instance;
        }

        /**
         * Fills every field of a new AuthRepository2 with newly built helpers. Nothing is reused
         * from earlier calls.
         */
        @CanIgnoreReturnValue
        private AuthRepository2 injectAuthRepository2(AuthRepository2 instance) {
            ContactsPresenterInjector
                    .injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            ContactsPresenterInjector
                    .injectApplicationCache0(instance, applicationCache0());
            ContactsPresenterInjector.injectLogContext(instance, logContext());
            ContactsPresenterInjector.injectConfigCache(instance, configCache());
            ContactsPresenterInjector.injectStringUtil(instance, stringUtil());
            ContactsPresenterInjector.injectVinInputFragment(instance, vinInputFragment());
            ContactsPresenterInjector.injectServiceCache(instance, serviceCache());
            ContactsPresenterInjector.injectRegexUtils(instance, regexUtils2());
            ContactsPresenterInjector.injectPathUtils(instance, pathUtils());
            ContactsPresenterInjector.injectAppCache(instance, appCache());
            ContactsPresenterInjector.injectDeviceCache(instance, deviceCache());
            ContactsPresenterInjector
                    .injectRechargeSuccessCache(instance, rechargeSuccessCache());
            ContactsPresenterInjector
                    .injectInfoListDataStore(instance, infoListDataStore());
            ContactsPresenterInjector
                    .injectCacheRepository(instance, cacheRepository());
            ContactsPresenterInjector
                    .injectApplicationCache2(instance, applicationCache2());
            ContactsPresenterInjector.injectPayCache(instance, payCache());
            ContactsPresenterInjector.injectOrderCache(instance, orderCache());
            ContactsPresenterInjector.injectCirclePostListCache(instance, circlePostListCache());
            ContactsPresenterInjector
                    .injectCirclePostCommentCache(instance, circlePostCommentCache());
            ContactsPresenterInjector.injectHttpCache(instance, httpCache());
            ContactsPresenterInjector
                    .injectDiagnoseFlagUtil(instance, diagnoseFlagUtil());
            ContactsPresenterInjector.injectShareCache(instance, shareCache());
            ContactsPresenterInjector
                    .injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDao());
            return instance;
        }

        public AuthRepository2 authRepository2() {
            return injectAuthRepository2(AuthRepository3.create(
                    Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }
    }
}
