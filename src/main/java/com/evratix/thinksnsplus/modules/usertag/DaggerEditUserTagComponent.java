package com.evratix.thinksnsplus.modules.usertag;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCacheInjector;
import app.cache2.ContactsDataModule;
import app.cache2.InfoDraftBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import app.repository.AuthRepository2;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.SystemRepository_Factory;
import app.repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserInfoRepository_MembersInjector;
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
import cache.SystemCache;
import cache.TopicCache;
import cache.UserCache;
import cache.VinInputFragment;

import app.usertag.injection.EditUserTagPresenterMembersInjector;

/**
 * Builds and injects the presenter for EditUserTagActivity. Nothing is cached here: every get
 * method returns a new object each time it is called (the repositories are built the way
 * DaggerAppComponent builds them).
 */
@DaggerGenerated
public final class DaggerEditUserTagComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both setters must be called before build(), in any order. A later call to the same setter
     * replaces the earlier value.
     */
    public static final class Builder {
        public EditUserTagModule module;

        public AppComponent appComponent;

        public Builder() {
        }

        public EditUserTagComponent build() {
            // Throws IllegalStateException naming the missing class if either the module or the
            // app component was never set.
            Preconditions.checkBuilderRequirement(module, EditUserTagModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new EditUserTagComponentImpl(module, appComponent);
        }

        public Builder editUserTagModule(EditUserTagModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

    public static final class EditUserTagComponentImpl implements EditUserTagComponent {
        public final AppComponent appComponent;

        public final EditUserTagModule module;

        public EditUserTagComponentImpl(EditUserTagModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(EditUserTagActivity editUserTagActivity) {
            injectEditUserTagActivity(editUserTagActivity);
        }

        @CanIgnoreReturnValue
        public final EditUserTagActivity injectEditUserTagActivity(EditUserTagActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, createEditUserTagPresenter());
            return instance;
        }

        /**
         * The presenter's view comes from the module, which is the fragment the activity passed
         * in.
         */
        public EditUserTagPresenter createEditUserTagPresenter() {
            EditUserTagPresenter instance = EditUserTagPresenter_Factory.newInstance(EditUserTagModule_ProvideViewFactory.proxyProvideView(module));
            BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            EditUserTagPresenterMembersInjector.injectSystemRepository(instance, getSystemRepository());
            EditUserTagPresenterMembersInjector.injectUserInfoRepository(instance, getUserInfoRepository());
            EditUserTagPresenterMembersInjector.injectTagCategoryGreenDao(instance, getSystemCache());
            EditUserTagPresenterMembersInjector.injectUserTagGreenDao(instance, getUserCache());
            return instance;
        }

        public ApplicationCache0 getApplicationCache0() {
            return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ApplicationCache2 getApplicationCache2() {
            return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CacheRepository getCacheRepository() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ChatGroupCache getChatGroupCache() {
            return new ChatGroupCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CircleCache getCircleCache() {
            return new CircleCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostCommentCache getCirclePostCommentCache() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DiagnoseFlagUtil getDiagnoseFlagUtil() {
            return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DraftCache getDraftCache() {
            return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public FeedCache getFeedCache() {
            return new FeedCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoDraftBeanGreenDao getInfoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoListDataStore getInfoListDataStore() {
            return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public LogContext getLogContext() {
            return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public MessageCache getMessageCache() {
            return new MessageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public NetworkChecker getNetworkChecker() {
            return new NetworkChecker(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public NoticeCache getNoticeCache() {
            return new NoticeCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public PathUtils getPathUtils() {
            return new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RechargeSuccessCache getRechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RegexUtils2 getRegexUtils2() {
            return new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RewardCache getRewardCache() {
            return new RewardCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public StringUtil getStringUtil() {
            return new StringUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public TopicCache getTopicCache() {
            return new TopicCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserCache getUserCache() {
            return new UserCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public VinInputFragment getVinInputFragment() {
            return new VinInputFragment(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SystemCache getSystemCache() {
            return new SystemCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SettingsRepository getSettingsRepository() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public CirclePostListCache getCirclePostListCache() {
            CirclePostListCache instance = ContactsDataModule.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application()));
            CirclePostListCacheInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
            return instance;
        }

        public SystemRepository getSystemRepository() {
            SystemRepository instance = SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application()));
            SystemRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
            SystemRepository_MembersInjector.injectUserCache(instance, getUserCache());
            return instance;
        }

        public UserInfoRepository getUserInfoRepository() {
            UserInfoRepository instance = UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
            UserInfoRepository_MembersInjector.injectApplicationCache0(instance, getApplicationCache0());
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance, getAuthRepository2());
            UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserInfoRepository_MembersInjector.injectSettingsRepository(instance, getSettingsRepository());
            return instance;
        }

        public AuthRepository2 getAuthRepository2() {
            AuthRepository2 instance = ContactsPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
            ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            ContactsPresenterInjector.injectApplicationCache0(instance, getApplicationCache0());
            ContactsPresenterInjector.injectLogContext(instance, getLogContext());
            ContactsPresenterInjector.injectTopicCache(instance, getTopicCache());
            ContactsPresenterInjector.injectStringUtil(instance, getStringUtil());
            ContactsPresenterInjector.injectDraftCache(instance, getDraftCache());
            ContactsPresenterInjector.injectChatGroupCache(instance, getChatGroupCache());
            ContactsPresenterInjector.injectRegexUtils2(instance, getRegexUtils2());
            ContactsPresenterInjector.injectPathUtils(instance, getPathUtils());
            ContactsPresenterInjector.injectRewardCache(instance, getRewardCache());
            ContactsPresenterInjector.injectFeedCache(instance, getFeedCache());
            ContactsPresenterInjector.injectRechargeSuccessCache(instance, getRechargeSuccessCache());
            ContactsPresenterInjector.injectInfoListDataStore(instance, getInfoListDataStore());
            ContactsPresenterInjector.injectCacheRepository(instance, getCacheRepository());
            ContactsPresenterInjector.injectApplicationCache2(instance, getApplicationCache2());
            ContactsPresenterInjector.injectNetworkChecker(instance, getNetworkChecker());
            ContactsPresenterInjector.injectUserCache(instance, getUserCache());
            ContactsPresenterInjector.injectCirclePostListCache(instance, getCirclePostListCache());
            ContactsPresenterInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
            ContactsPresenterInjector.injectCircleCache(instance, getCircleCache());
            ContactsPresenterInjector.injectNoticeCache(instance, getNoticeCache());
            ContactsPresenterInjector.injectMessageCache(instance, getMessageCache());
            ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, getInfoDraftBeanGreenDao());
            ContactsPresenterInjector.injectDiagnoseFlagUtil(instance, getDiagnoseFlagUtil());
            ContactsPresenterInjector.injectVinInputFragment(instance, getVinInputFragment());
            return instance;
        }
    }
}
