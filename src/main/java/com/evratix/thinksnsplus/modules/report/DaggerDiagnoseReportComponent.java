/*
 * Wires the report screen together. A Builder takes a ReportModule and an AppComponent, and
 * build() hands both to ReportComponentImpl. inject(ReportActivity) gives the activity a freshly
 * built ReportPresenter, whose repositories come from the provision methods below. Each provision
 * method reads the Application or serviceManager from the AppComponent and builds its object anew
 * on every call, since no field keeps a built object, so dependencies that look shared are
 * separate instances. Repositories made by a factory are finished by a private inject* method that
 * sets their fields before they are returned.
 */
package com.evratix.thinksnsplus.modules.report;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

import extra.ExtraPresenterMembersInjector;

import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import app.cache2.CacheRepository;
import cache.CircleCache;
import app.cache2.CirclePostCommentCache;
import cache.CirclePostDraftCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.CirclePostListCache_Factory;
import cache.DeviceCache;
import cache.GroupDynamicListBeanGreenDao;
import cache.FeedCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.DigedBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.CommentedBeanGreenDao;
import cache.RelationCache;
import cache.ShareCache;
import cache.DynamicDigListBeanGreenDao;
import cache.TagCategoryBeanGreenDao;
import cache.UserTagBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDao;

import repository.AuthRepository;
import app.repository.CommentRepository_MembersInjector;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import app.repository.SystemRepository_Factory;
import repository.MessageRepository;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserRepository_Factory;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepositoryMembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryMembersInjector;
import app.repository.UserRepository;

@DaggerGenerated
public final class DaggerDiagnoseReportComponent {
    /**
     * Starting point for creating the component; both builder setters must be called before
     * build() succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds only the two inputs and a self-reference; no provision method stores its result, so
     * every call rebuilds the whole sub-graph it needs.
     */
    public static final class ReportComponentImpl implements ReportComponent {
        public final ReportModule reportModule;
        public final AppComponent appComponent;
        /**
         * Always points to this same instance; it is set first in the constructor.
         */
        public final ReportComponentImpl reportComponentImpl;

        public ReportComponentImpl(ReportModule reportModuleParam, AppComponent appComponentParam) {
            this.reportComponentImpl = this;
            this.reportModule = reportModuleParam;
            this.appComponent = appComponentParam;
        }

        /**
         * Every Application-backed provider below follows this shape: checkNotNullFromComponent
         * throws a NullPointerException if the AppComponent returns null, otherwise the object is
         * built with new, so two calls give two distinct objects.
         */
        public DynamicBeanGreenDao dynamicBeanGreenDao() {
            return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Each call runs the factory and then injectResumeRepository1, which calls 23 other
         * providers; one reportPresenter() reaches this method three times (directly, through
         * userRepository and through userInfoRepository), so the presenter and its nested
         * repositories hold different AuthRepository objects.
         */
        public AuthRepository authRepository() {
            return injectResumeRepository1(AuthRepository2_Factory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        /**
         * Worked count for one reportPresenter(): 1 direct call, 1 from systemRepository, 2 from
         * userInfoRepository and 3 from authRepository give seven separate CacheRepository
         * objects.
         */
        public CacheRepository cacheRepository() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public CircleCache circleCache() {
            return new CircleCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public CirclePostCommentCache circlePostCommentCache() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public CirclePostDraftCache circlePostDraftCache() {
            return new CirclePostDraftCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Built in two steps: CirclePostListCache_Factory creates the cache, then injectVinRepository sets
         * a comment cache. That comment cache is a separate instance from the one handed to
         * AuthRepository.
         */
        public CirclePostListCache circlePostListCache() {
            return injectVinRepository(CirclePostListCache_Factory.create(Preconditions.checkNotNullFromComponent(this.appComponent.Application())));
        }

        public ConfigBeanGreenDao configBeanGreenDao() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public DeviceCache deviceCache() {
            return new DeviceCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }
/**
 * Same pattern as the Application-backed providers above; called only from
 * injectResumeRepository1.
 */
public FeedCache feedCache() {
            return new FeedCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public InfoListDataStore infoListDataStore() {
            return new InfoListDataStore(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public InfoTypeCatesBeanGreenDao infoTypeCatesBeanGreenDao() {
            return new InfoTypeCatesBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Backed by serviceManager rather than the Application, with the same null check.
         */
        public MessageRepository messageRepository() {
            return new MessageRepository(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()));
        }

        public GroupDynamicListBeanGreenDao groupDynamicListBeanGreenDao() {
            return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public BackgroundRequestTaskBeanGreenDao backgroundRequestTaskBeanGreenDao() {
            return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public DigedBeanGreenDao digedBeanGreenDao() {
            return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public RechargeSuccessCache rechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public CommentedBeanGreenDao commentedBeanGreenDao() {
            return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public RelationCache relationCache() {
            return new RelationCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public SettingsRepository settingsRepository() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()));
        }

        public ShareCache shareCache() {
            return new ShareCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public DynamicDigListBeanGreenDao dynamicDigListBeanGreenDao() {
            return new DynamicDigListBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public TagCategoryBeanGreenDao tagCategoryBeanGreenDao() {
            return new TagCategoryBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Needs both the serviceManager and the Application from the AppComponent; its two cache
         * fields are set afterward by injectSystemRepository2.
         */
        public SystemRepository systemRepository() {
            return injectSystemRepository2(SystemRepository_Factory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(this.appComponent.Application())));
        }

        public UserTagBeanGreenDao userTagBeanGreenDao() {
            return new UserTagBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Building a UserRepository also builds a full UserInfoRepository, and with it another
         * AuthRepository, through injectUserRepository2.
         */
        public UserRepository userRepository() {
            return injectUserRepository2(UserRepository_Factory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        /**
         * The chain ends here: authRepository() never reaches back to userInfoRepository(), so
         * there is no cycle between these providers.
         */
        public UserInfoRepository userInfoRepository() {
            return injectPlaceRepository2(UserInfoRepository_Factory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        /**
         * The view comes from the ReportModule given to the builder; ReportPresenterFactory builds
         * the presenter around it, and injectVinPresenter then fills its fields.
         */
        public ReportPresenter reportPresenter() {
            return injectVinPresenter(ReportPresenterFactory.newPresenter(ReportViewFactory.proxyProvideView(this.reportModule)));
        }

        /**
         * Sets 23 fields on the given repository in place and returns the same object so the
         * factory call can be wrapped; callers may ignore the return value.
         */
        @CanIgnoreReturnValue
        private AuthRepository injectResumeRepository1(AuthRepository authRepository) {
            AuthRepository2_MembersInjector.injectApplication(authRepository, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(authRepository, dynamicBeanGreenDao());
            AuthRepository2_MembersInjector.injectDeviceCache(authRepository, deviceCache());
            AuthRepository2_MembersInjector.injectRelationCache(authRepository, relationCache());
            AuthRepository2_MembersInjector.injectDynamicDigListBeanGreenDao(authRepository, dynamicDigListBeanGreenDao());
            AuthRepository2_MembersInjector.injectInfoTypeCatesBeanGreenDao(authRepository, infoTypeCatesBeanGreenDao());
            AuthRepository2_MembersInjector.injectUserTagBeanGreenDao(authRepository, userTagBeanGreenDao());
            AuthRepository2_MembersInjector.injectRegexUtils(authRepository, commentedBeanGreenDao());
            AuthRepository2_MembersInjector.injectDigedBeanGreenDao(authRepository, digedBeanGreenDao());
            AuthRepository2_MembersInjector.injectCirclePostDraftCache(authRepository, circlePostDraftCache());
            AuthRepository2_MembersInjector.injectCircleCache(authRepository, circleCache());
            AuthRepository2_MembersInjector.injectRechargeSuccessCache(authRepository, rechargeSuccessCache());
            AuthRepository2_MembersInjector.injectInfoListDataStore(authRepository, infoListDataStore());
            AuthRepository2_MembersInjector.injectCacheRepository(authRepository, cacheRepository());
            AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(authRepository, dynamicDetailBeanGreenDao());
            AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(authRepository, backgroundRequestTaskBeanGreenDao());
            AuthRepository2_MembersInjector.injectTagCategoryBeanGreenDao(authRepository, tagCategoryBeanGreenDao());
            AuthRepository2_MembersInjector.injectCirclePostListCache(authRepository, circlePostListCache());
            AuthRepository2_MembersInjector.injectCirclePostCommentCache(authRepository, circlePostCommentCache());
            AuthRepository2_MembersInjector.injectShareCache(authRepository, shareCache());
            AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(authRepository, groupDynamicListBeanGreenDao());
            AuthRepository2_MembersInjector.injectFeedCache(authRepository, feedCache());
            AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(authRepository, infoDraftBeanGreenDao());
            return authRepository;
        }

        /**
         * Sets two cache fields in place on the repository built by systemRepository(), each from
         * a fresh provider call.
         */
        @CanIgnoreReturnValue
        private SystemRepository injectSystemRepository2(SystemRepository systemRepository) {
            SystemRepositoryMembersInjector.injectMCacheRepository(systemRepository, cacheRepository());
            SystemRepositoryMembersInjector.injectMCirclePostDraftCache(systemRepository, circlePostDraftCache());
            return systemRepository;
        }

        /**
         * Only caller is circlePostListCache(); the comment cache set here is built fresh for this
         * call.
         */
        @CanIgnoreReturnValue
        private CirclePostListCache injectVinRepository(CirclePostListCache circlePostListCache) {
            CirclePostListCacheInjector.injectCirclePostCommentCache(circlePostListCache, circlePostCommentCache());
            return circlePostListCache;
        }

        /**
         * Sets a single field from a freshly built userInfoRepository(), which in turn builds its
         * own AuthRepository and CacheRepository.
         */
        @CanIgnoreReturnValue
        private UserRepository injectUserRepository2(UserRepository userRepository) {
            CommentRepository_MembersInjector.injectMUserInfoRepository(userRepository, userInfoRepository());
            return userRepository;
        }

        /**
         * The AuthRepository set here comes from its own authRepository() call, separate from the
         * one the presenter receives directly.
         */
        @CanIgnoreReturnValue
        private UserInfoRepository injectPlaceRepository2(UserInfoRepository userInfoRepository) {
            UserInfoRepositoryMembersInjector.injectMCacheRepository(userInfoRepository, cacheRepository());
            UserInfoRepositoryMembersInjector.injectMDynamicBeanGreenDao(userInfoRepository, dynamicBeanGreenDao());
            UserInfoRepositoryMembersInjector.injectMAuthRepository(userInfoRepository, authRepository());
            UserInfoRepositoryMembersInjector.injectMContext(userInfoRepository, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            UserInfoRepositoryMembersInjector.injectMSettingsRepository(userInfoRepository, settingsRepository());
            return userInfoRepository;
        }

        /**
         * Fills the BasePresenter fields first (context, then injectSetupListeners, which takes no
         * dependency), then the BasePresenter2 repositories, then the ExtraPresenter ones. Public
         * and returns its argument, so any ReportPresenter can be passed through it.
         */
        @CanIgnoreReturnValue
        public final ReportPresenter injectVinPresenter(ReportPresenter reportPresenter) {
            BasePresenter_MembersInjector.injectMContext(reportPresenter, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(reportPresenter);
            BasePresenter2_MembersInjector.injectAuthRepository(reportPresenter, authRepository());
            BasePresenter2_MembersInjector.injectUserRepository(reportPresenter, userRepository());
            BasePresenter2_MembersInjector.injectCacheRepository(reportPresenter, cacheRepository());
            BasePresenter2_MembersInjector.injectConfigBeanGreenDao(reportPresenter, configBeanGreenDao());
            BasePresenter2_MembersInjector.injectSystemRepository(reportPresenter, systemRepository());
            ExtraPresenterMembersInjector.injectMessageRepository(reportPresenter, messageRepository());
            ExtraPresenterMembersInjector.injectUserInfoRepository(reportPresenter, userInfoRepository());
            return reportPresenter;
        }

        /**
         * Each call builds a new ReportPresenter and assigns it to the activity, replacing any
         * presenter set before.
         */
        @Override
        public void inject(ReportActivity report) {
            injectReportActivity(report);
        }

        /**
         * Sets only the activity's presenter field through BaseActivity_MembersInjector; nothing
         * else on the activity is touched here.
         */
        @CanIgnoreReturnValue
        public final ReportActivity injectReportActivity(ReportActivity report) {
            BaseActivity_MembersInjector.injectMPresenter(report, reportPresenter());
            return report;
        }
/**
 * Same pattern as the other Application-backed providers; called only from
 * injectResumeRepository1.
 */
public DynamicDetailBeanGreenDao dynamicDetailBeanGreenDao() {
            return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }
    }

    /**
     * Collects the two inputs; the setters may be called in any order, and a second call to one
     * replaces the earlier value.
     */
    public static final class Builder {
        public ReportModule reportModule;
        public AppComponent appComponent;

        /**
         * checkNotNull throws a NullPointerException at once for a null argument instead of
         * waiting until build().
         */
        public Builder reportModule(ReportModule reportModule) {
            this.reportModule = Preconditions.checkNotNull(reportModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Each build() returns a new ReportComponentImpl that shares the same module and
         * AppComponent objects, so calling it twice gives two components.
         */
        public ReportComponent build() {
            // checkBuilderRequirement throws IllegalStateException when a setter was never called;
            // for example, building with only reportModule(...) set fails on the AppComponent
            // check.
            Preconditions.checkBuilderRequirement(this.reportModule, ReportModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ReportComponentImpl(this.reportModule, this.appComponent);
        }
    }
}
