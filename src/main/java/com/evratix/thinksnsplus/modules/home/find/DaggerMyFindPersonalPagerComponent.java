package com.evratix.thinksnsplus.modules.home.find;

import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.baseproject.impl.share.ShareModule_ProvideSharePolicyFactory;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import cache.AccountCache;
import cache.AdCache;
import cache.ApplicationCache0;
import cache.ApplicationCache2;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCache_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import cache.ConfigCache;
import app.cache2.ContactsDataModule;
import cache.CountCache;
import cache.DataCache;
import cache.DiagnoseFlagUtil;
import cache.DownloadCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.LocationCache;
import cache.LogContext;
import cache.PathUtils;
import app.cache2.RechargeSuccessCache;
import cache.RegexUtils2;
import cache.RewardCache;
import cache.SearchCache;
import cache.StringUtil;
import cache.TopicCache;
import cache.UploadCache;
import cache.VideoCache;
import cache.VinInputFragment;

import util.Base64Utils;

import app.repository.AuthRepository2;
import repository.AuthRepositoryFactory;
import app.cache2.CacheRepository;
import repository.CommentRepository;
import app.repository.CommentRepository_MembersInjector;
import app.repository.ContactsPresenterInjector;
import repository.DynamicRepositoryFactory;
import app.repository.FollowPresenterFactory;
import repository.InfoListDataStore;
import app.repository.SearchPresenterFactory;
import app.repository.ServiceManagerProvider;
import app.repository.SettingsRepository;
import repository.SettingsRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_MembersInjector;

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
     * All fields are fixed at construction. Nothing below memoizes, so repeated calls never share
     * instances.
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
         * This builds a new UserInfoRepository each call, and through injectSpecialHelper a new
         * AuthRepository2 with its own caches.
         */
        public UserInfoRepository provideSpecialRepository() {
            return injectSpecialHelper(SearchPresenterFactory
                    .newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        /**
         * CacheRepository is built on the service manager, unlike the Application-based caches
         * below.
         */
        public CacheRepository provideWalletService() {
            return new CacheRepository(Preconditions
                    .e(appComponent.serviceManager()));
        }

        /**
         * This fills AuthRepository2 with about twenty freshly built caches, one provider call
         * each. It is the most expensive step in the graph and runs once per provideShareService
         * call.
         */
        @nj.a_2
        private AuthRepository2 injectBaseFragment(
                AuthRepository2 instance) {
            ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent
                    .Application()));
            ContactsPresenterInjector.injectApplicationCache0(instance, provideUserService());
            ContactsPresenterInjector.injectLogContext(instance, provideCommentRepository());
            ContactsPresenterInjector.injectAccountCache(instance, provideAccountService());
            ContactsPresenterInjector.injectStringUtil(instance, provideCacheService());
            ContactsPresenterInjector.injectVinInputFragment(instance, provideLikeService());
            ContactsPresenterInjector.injectDataCache(instance, provideDataSource());
            ContactsPresenterInjector.injectRegexUtils2(instance, provideDeviceHelper());
            ContactsPresenterInjector.injectPathUtils(instance, provideMediaHelper());
            ContactsPresenterInjector.injectUploadCache(instance, provideUploadService());
            ContactsPresenterInjector.injectSearchCache(instance, provideSearchService());
            ContactsPresenterInjector.injectRechargeSuccessCache(instance, provideMessageService());
            ContactsPresenterInjector.injectConfigCache(instance, provideConfigService());
            ContactsPresenterInjector.injectRewardCache(instance, provideRewardService());
            ContactsPresenterInjector.injectApplicationCache2(instance, provideChatService());
            ContactsPresenterInjector.injectAdCache(instance, provideAdService());
            ContactsPresenterInjector.injectLocationCache(instance, provideLocationService());
            ContactsPresenterInjector.injectCirclePostListCache(instance, provideShareUtil());
            ContactsPresenterInjector.injectCirclePostCommentCache(instance, provideFavoriteService());
            ContactsPresenterInjector.injectCountCache(instance, provideCountService());
            ContactsPresenterInjector.injectDiagnoseFlagUtil(instance, provideFollowService());
            ContactsPresenterInjector.injectVideoCache(instance, provideVideoService());
            ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, provideNotificationService());
            return instance;
        }

        /**
         * Like the other single-line cache providers, this is unscoped: each call constructs a new
         * instance from the Application.
         */
        public RechargeSuccessCache provideMessageService() {
            return new RechargeSuccessCache(Preconditions
                    .e(appComponent.Application()));
        }

        public ConfigBeanGreenDao provideTimelineService() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UploadCache provideUploadService() {
            return new UploadCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * The repository gets its own UserInfoRepository from provideSpecialRepository, separate
         * from the one given to the presenter.
         */
        @nj.a_2
        private BaseDynamicRepository injectDynamicRepository(
                BaseDynamicRepository instance) {
            InfoListDataStore.injectUserInfoRepository(instance, provideSpecialRepository());
            InfoListDataStore.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent
                    .Application()));
            InfoListDataStore.injectDataCache(instance, provideDataSource());
            InfoListDataStore.injectLogContext(instance, provideCommentRepository());
            InfoListDataStore.injectAccountCache(instance, provideAccountService());
            return instance;
        }

        public InfoDraftBeanGreenDao provideNotificationService() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DiagnoseFlagUtil provideFollowService() {
            return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RegexUtils2 provideDeviceHelper() {
            return new RegexUtils2(Preconditions
                    .e(appComponent.Application()));
        }

        /**
         * Called only from provideSpecialRepository, so every UserInfoRepository carries a
         * separate AuthRepository2.
         */
        @nj.a_2
        private UserInfoRepository injectSpecialHelper(
                UserInfoRepository instance) {
            UserInfoRepository_MembersInjector.injectRewardCache(instance, provideRewardService());
            UserInfoRepository_MembersInjector.injectApplicationCache0(instance, provideUserService());
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance, provideShareService());
            UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent
                    .Application()));
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, provideWalletService());
            return instance;
        }

        public ConfigCache provideConfigService() {
            return new ConfigCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CountCache provideCountService() {
            return new CountCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public VinInputFragment provideLikeService() {
            return new VinInputFragment(
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Each call creates an AuthRepository2 from the service manager and then fully injects it.
         */
        public AuthRepository2 provideShareService() {
            return injectBaseFragment(AuthRepositoryFactory
                    .newInstance(Preconditions.checkNotNullFromComponent(appComponent
                            .serviceManager())));
        }

        /**
         * This is the only path that builds BaseDynamicRepository, and it is reached from
         * injectPresenter.
         */
        public BaseDynamicRepository provideRepository() {
            return injectDynamicRepository(DynamicRepositoryFactory
                    .newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public LocationCache provideLocationService() {
            return new LocationCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public VideoCache provideVideoService() {
            return new VideoCache(
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostCommentCache provideFavoriteService() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DownloadCache provideDownloadService() {
            return new DownloadCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DataCache provideDataSource() {
            return new DataCache(Preconditions.checkNotNullFromComponent(appComponent
                    .Application()));
        }

        public ApplicationCache2 provideChatService() {
            return new ApplicationCache2(
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SearchCache provideSearchService() {
            return new SearchCache(
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Only mPresenter is injected into the activity. Everything else hangs off the presenter.
         */
        @nj.a_2
        public final MyFindPersonalPageActivity injectActivity(
                MyFindPersonalPageActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance,
                    providePresenter());
            return instance;
        }

        /**
         * CommentRepository needs only a UserInfoRepository, but that still pulls in a full
         * AuthRepository2.
         */
        @nj.a_2
        private CommentRepository injectUserRepository(
                CommentRepository instance) {
            CommentRepository_MembersInjector.injectUserInfoRepository(instance,
                    provideSpecialRepository());
            return instance;
        }

        public AccountCache provideAccountService() {
            return new AccountCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ApplicationCache0 provideUserService() {
            return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AdCache provideAdService() {
            return new AdCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * SettingsRepository is built with both the service manager and the Application before
         * these two caches are added.
         */
        @nj.a_2
        private SettingsRepository injectSettingsHelper(
                SettingsRepository instance) {
            SettingsRepository_MembersInjector.injectRewardCache(instance, provideRewardService());
            SettingsRepository_MembersInjector.injectUploadCache(instance, provideUploadService());
            return instance;
        }

        public LogContext provideCommentRepository() {
            return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * The view comes from pagerModule, which is the fragment given to the module at build
         * time.
         */
        public FindPersonalPresenter providePresenter() {
            return
                    injectPresenter(
                            ContactsPresenterFactory
                                    .newInstance(MyFindPersonalPageModule_ProvideViewFactory
                                            .provideView(pagerModule)));
        }

        /**
         * The newInstance result is post-injected with a separate CirclePostCommentCache from
         * provideFavoriteService.
         */
        public CirclePostListCache provideShareUtil() {
            return injectFollowHelper(ContactsDataModule
                    .newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        @nj.a_2
        private CirclePostListCache injectFollowHelper(
                CirclePostListCache instance) {
            CirclePostListCache_MembersInjector.injectCirclePostCommentCache(instance, provideFavoriteService());
            return instance;
        }

        public StringUtil provideCacheService() {
            return new StringUtil(Preconditions
                    .e(appComponent.Application()));
        }

        /**
         * Worked count: one presenter gets 3 UserInfoRepository instances (direct, via
         * provideServiceHelper, via provideRepository) and 4 AuthRepository2 (direct plus one
         * inside each UserInfoRepository).
         */
        @nj.a_2
        public final FindPersonalPresenter injectPresenter(
                FindPersonalPresenter instance) {
            // mContext is assigned before injectSetupListeners runs. Moving injections ahead of it
            // changes what that setup sees.
            BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent
                    .Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            ContactsPresenterMembersInjector.injectAuthRepository(instance, provideShareService());
            ContactsPresenterMembersInjector.injectCommentRepository(instance, provideServiceHelper());
            ContactsPresenterMembersInjector.injectRewardCache(instance, provideRewardService());
            ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, provideTimelineService());
            ContactsPresenterMembersInjector.injectSettingsRepository(instance, provideTaskManager());
            Base64Utils.injectApplicationCache0(instance, provideUserService());
            Base64Utils.injectLogContext(instance, provideCommentRepository());
            Base64Utils.injectCacheRepository(instance, provideWalletService());
            Base64Utils.injectUserInfoRepository(instance, provideSpecialRepository());
            Base64Utils.injectVinInputFragment(instance, provideLikeService());
            Base64Utils.injectDataCache(instance, provideDataSource());
            Base64Utils.injectStringUtil(instance, provideCacheService());
            Base64Utils.injectTopicCache(instance, provideTopicService());
            Base64Utils.injectDownloadCache(instance, provideDownloadService());
            Base64Utils.injectBaseDynamicRepository(instance, provideRepository());
            // The share policy is the only dependency drawn from shareModule.
            Base64Utils.injectSharePolicy(instance,
                    ShareModule_ProvideSharePolicyFactory.provideSharePolicy(shareModule));
            return instance;
        }

        public RewardCache provideRewardService() {
            return new RewardCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public TopicCache provideTopicService() {
            return new TopicCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * This wraps the service manager and then attaches another freshly built
         * UserInfoRepository.
         */
        public CommentRepository provideServiceHelper() {
            return injectUserRepository(ServiceManagerProvider
                    .newInstance(Preconditions.checkNotNullFromComponent(appComponent
                            .serviceManager())));
        }

        public PathUtils provideMediaHelper() {
            return new PathUtils(Preconditions
                    .e(appComponent.Application()));
        }

        /**
         * The service manager and the Application are both passed to the factory, service manager
         * first.
         */
        public SettingsRepository provideTaskManager() {
            return
                    injectSettingsHelper(
                            FollowPresenterFactory
                                    .newInstance(Preconditions
                                                    .e(appComponent.serviceManager()),
                                            Preconditions
                                                    .e(appComponent.Application())));
        }

        /**
         * Calling inject twice builds the whole presenter graph twice, because nothing is reused
         * between calls.
         */
        @Override
        public void inject(MyFindPersonalPageActivity activity) {
            injectActivity(activity);
        }
    }
}
