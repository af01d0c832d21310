package com.evratix.thinksnsplus.modules.home.find;

import android.app.Application;

import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.baseproject.impl.share.ShareModule_ProvideSharePolicyFactory;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCacheInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import app.cache2.InfoDraftBeanGreenDao;
import app.cache2.QASearchHistoryCache;
import app.cache2.RechargeSuccessCache;
import app.di.remote.ApiClients;
import cache.ApplicationCache0;
import cache.ApplicationCache2;
import cache.ChatGroupCache;
import cache.CircleCache;
import cache.DiagnoseFlagUtil;
import cache.DraftCache;
import cache.FeedCache;
import cache.GroupCache;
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

@DaggerGenerated
public final class DaggerMyFindPersonalPagerComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setter order is free. Only build() enforces that all three dependencies were supplied.
     */
    public static final class Builder {
        public MyFindPersonalPageModule pagerModule;
        public AppComponent appComponent;
        public ShareModule shareModule;

        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }

        public MyFindPersonalPagerComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class if
            // that field is still null, so a partly filled builder fails here rather than later.
            Preconditions.checkBuilderRequirement(pagerModule, MyFindPersonalPageModule.class);
            Preconditions.checkBuilderRequirement(shareModule, ShareModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MyFindPersonalPagerComponentImpl(pagerModule, shareModule, appComponent);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder pagerModule(MyFindPersonalPageModule pagerModule) {
            this.pagerModule = Preconditions.checkNotNull(pagerModule);
            return this;
        }
    }

    /**
     * All fields are fixed at construction. Nothing below memoizes, so each inject builds a new
     * presenter with new repositories and caches.
     */
    public static final class MyFindPersonalPagerComponentImpl
            implements MyFindPersonalPagerComponent {
        public final AppComponent appComponent;
        public final MyFindPersonalPagerComponentImpl self;
        public final MyFindPersonalPageModule pagerModule;
        public final ShareModule shareModule;

        public MyFindPersonalPagerComponentImpl(MyFindPersonalPageModule pagerModule,
                ShareModule shareModule, AppComponent appComponent) {
            this.self = this;
            this.pagerModule = pagerModule;
            this.appComponent = appComponent;
            this.shareModule = shareModule;
        }

        /**
         * Calling inject twice builds the whole presenter graph twice, because nothing is reused
         * between calls.
         */
        @Override
        public void inject(MyFindPersonalPageActivity activity) {
            injectActivity(activity);
        }

        /**
         * Only mPresenter is injected into the activity. Everything else hangs off the presenter.
         */
        @com.google.errorprone.annotations.CanIgnoreReturnValue
        public final MyFindPersonalPageActivity injectActivity(
                MyFindPersonalPageActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, providePresenter());
            return instance;
        }

        /**
         * The view comes from pagerModule, which is the fragment given to the module at build
         * time; the share policy is the only dependency drawn from shareModule.
         */
        public FindPersonalPresenter providePresenter() {
            return FindPersonalPresenter_Factory.create(
                    () -> MyFindPersonalPageModule_ProvideViewFactory.provideView(pagerModule),
                    this::application,
                    this::authRepository2,
                    this::userRepository,
                    this::cacheRepository,
                    this::configBeanGreenDao,
                    this::systemRepository,
                    () -> new ApplicationCache0(application()),
                    () -> new LogContext(application()),
                    this::settingsRepository,
                    this::userInfoRepository,
                    () -> new VinInputFragment(application()),
                    () -> new CirclePostCommentCache(application()),
                    () -> new GroupCache(application()),
                    () -> new FeedCache(application()),
                    () -> new QASearchHistoryCache(application()),
                    this::baseDynamicRepository,
                    () -> ShareModule_ProvideSharePolicyFactory.provideSharePolicy(shareModule)).get();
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
         * The instance from ContactsDataModule needs its comment cache injected before it is
         * returned.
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
    }
}
