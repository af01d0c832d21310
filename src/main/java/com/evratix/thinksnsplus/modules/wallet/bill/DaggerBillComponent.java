package com.evratix.thinksnsplus.modules.wallet.bill;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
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
import app.di.remote.ApiClients;
import app.repository.AuthRepository2;
import app.repository.AuthRepository2_Factory;
import app.repository.BillRepository;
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
import presenter.BasePresenter2;
import presenter.ContactsPresenterMembersInjector;
import repository.RewardRepository;

/**
 * Wires BillPresenter into BillActivity.
 * No binding is scoped: every inject builds a new presenter; its repositories are new instances on
 * the app component's Application and ApiClients.
 */
@DaggerGenerated
public final class DaggerBillComponent {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public DiagnoseReportModule module;

        public AppComponent appComponent;

        public Builder() {
        }

        public Builder setBillModule(DiagnoseReportModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Both the module and the AppComponent are required; build() throws if either was never set. */
        public BillComponent build() {
            Preconditions.checkBuilderRequirement(module, DiagnoseReportModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    public static final class ComponentImpl implements BillComponent {
        public final DiagnoseReportModule module;

        public final AppComponent appComponent;

        public ComponentImpl(DiagnoseReportModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(BillActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, presenter());
        }

        /** The bills presenter with the local bills table and the wallet repository. */
        public BillPresenter presenter() {
            BillPresenter instance = injectBase(new BillPresenter(module.provideView()));
            instance.mRechargeSuccessCache = new RechargeSuccessCache(application());
            instance.mBillRepository = billRepository();
            return instance;
        }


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

        public UserInfoRepository userInfoRepository() {
            UserInfoRepository instance = UserInfoRepository_Factory.newInstance(serviceManager());
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
            UserInfoRepository_MembersInjector.injectApplicationCache0(instance, new ApplicationCache0(application()));
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance, authRepository2());
            UserInfoRepository_MembersInjector.injectApplication(instance, application());
            UserInfoRepository_MembersInjector.injectSettingsRepository(instance, new SettingsRepository(serviceManager()));
            return instance;
        }

        public BillRepository billRepository() {
            return new BillRepository(serviceManager());
        }

        public RewardRepository rewardRepository() {
            return new RewardRepository(serviceManager());
        }

        /** The context, then setupListeners (the view learns its presenter), then BasePresenter2's fields. */
        public <V, P extends BasePresenter2<V>> P injectBase(P instance) {
            BasePresenter_MembersInjector.injectMContext(instance, application());
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            ContactsPresenterMembersInjector.injectAuthRepository(instance, authRepository2());
            ContactsPresenterMembersInjector.injectUserRepository(instance, userRepository());
            ContactsPresenterMembersInjector.injectCacheRepository(instance, cacheRepository());
            ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDao());
            ContactsPresenterMembersInjector.injectSystemRepository(instance, systemRepository());
            return instance;
        }
    }
}
