package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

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

import app.di.remote.ApiClients;
import app.network3.DataRepository;
import app.network3.DataRepositoryFactory;

import di.creditcard.CreditCardFragment_MembersInjector;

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

    /**
     * Each inject builds a new presenter; its repositories are new instances on the app
     * component's Application and ApiClients.
     */
    public static final class CreditCardComponentImpl implements CreditCardComponent {
        public final CreditCardModule creditCardModule;

        public final AppComponent appComponent;

        public CreditCardComponentImpl(CreditCardModule creditCardModule, AppComponent appComponent) {
            this.creditCardModule = creditCardModule;
            this.appComponent = appComponent;
        }

        public CreditCardPresenter creditCardPresenter() {
            return CreditCardPresenter_Factory.create(
                    () -> CreditCardModule_ProvideViewFactory.provideView(creditCardModule),
                    this::application,
                    this::authRepository2,
                    this::userRepository,
                    this::cacheRepository,
                    this::configBeanGreenDao,
                    this::systemRepository,
                    this::orderPayRepository,
                    this::dataRepository).get();
        }

        @Override
        public void inject(CreditCardFragment fragment) {
            injectCreditCardFragment(fragment);
        }

        public final CreditCardFragment injectCreditCardFragment(CreditCardFragment instance) {
            CreditCardFragment_MembersInjector.injectPayPresenter(instance, creditCardPresenter());
            return instance;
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

        public OrderPayRepository orderPayRepository() {
            return new OrderPayRepository(serviceManager());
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
    }
}
