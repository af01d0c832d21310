/*
 * Builds the object graph for the cover-upload screen. A builder collects a PublishInfoModule and
 * an AppComponent, and the resulting component fills an UploadCoverActivity with a fully wired
 * PublishInfoPresenter. Injection runs inject, then injectActivity, then providePresenter, then
 * injectPublishInfoPresenter, which pulls each repository from a provide method. Every provide
 * method constructs a new object on each call from the Application or serviceManager of the
 * AppComponent, so no cache, DAO or repository is shared between the objects it wires.
 * Repositories are made by their factories first and then completed by a private inject helper
 * that sets their fields.
 */
package com.evratix.thinksnsplus.modules.information.publish;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.information.publish.uploadcover.UploadCoverActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CirclePostListCache_Factory;
import cache.CirclePostListCacheInjector;
import cache.GroupDynamicListBeanGreenDao;
import cache.CropHelper;
import cache.DigedBeanGreenDao;
import cache.ImageHelper;
import cache.LinkHelper;
import app.cache2.InfoDraftBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import cache.DynamicBeanGreenDao;
import cache.CommentedBeanGreenDao;
import app.cache2.CacheRepository;
import cache.InfoListDataStore;
import cache.FileHelper;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.CirclePostCommentCache;
import app.cache2.RechargeSuccessCache;
import app.cache2.CirclePostListCache;
import cache.TextHelper;
import cache.LoaderHelper;
import cache.SearchHelper;
import cache.InfoTypeCatesBeanGreenDao;
import cache.TimeHelper;
import cache.VideoHelper;
import cache.CountryHelper;

import app.repository.AuthRepository2;
import app.repository.BaseInfoRepository;
import repository.BaseInfoRepositoryFactory;
import app.repository.AuthRepository2_Factory;
import repository.BaseInfoRepositoryInjector;
import app.repository.SystemRepository_Factory;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepositoryInjector;
import app.repository.CommentRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryFactory;
import repository.UserInfoRepositoryInjector;
import app.repository.UserRepository;
import repository.UserRepositoryFactory;
import app.repository.AuthRepository2_MembersInjector;

import app.publish.PublishInfoInjector;

@DaggerGenerated
public final class PublishInfoComponentFactory {

    /**
     * Entry point; both module and appComponent must be set on the returned builder before build()
     * is called.
     */
    public static PublishInfoComponentBuilder builder() {
        return new PublishInfoComponentBuilder();
    }

    public static final class PublishInfoComponentBuilder {
        public AppComponent appComponent;
        public PublishInfoModule module;

        public PublishInfoComponentBuilder() {
        }

        /**
         * Rejects null at once with a NullPointerException, so a missing module fails at the call
         * site rather than in build().
         */
        public PublishInfoComponentBuilder module(PublishInfoModule publishInfoModule) {
            this.module = Preconditions.checkNotNull(publishInfoModule);
            return this;
        }

        /**
         * Same null rule as module(): a null AppComponent throws here.
         */
        public PublishInfoComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked before the AppComponent, so if neither was set the
         * IllegalStateException names PublishInfoModule. The component only keeps the two
         * references and creates nothing until inject is called.
         */
        public PublishInfoComponent build() {
            Preconditions.checkBuilderRequirement(this.module, PublishInfoModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new PublishInfoComponentImpl(this.module, this.appComponent);
        }
    }

    /**
     * Holds only the module and the AppComponent and rebuilds the graph from them on every inject,
     * so two injected activities each get their own presenter and repositories.
     */
    public static final class PublishInfoComponentImpl implements PublishInfoComponent {
        public final AppComponent appComponent;
        public final PublishInfoComponentImpl self = this;
        public final PublishInfoModule module;

        public PublishInfoComponentImpl(PublishInfoModule publishInfoModule, AppComponent appComponent) {
            this.module = publishInfoModule;
            this.appComponent = appComponent;
        }

        /**
         * Delegates to injectActivity, which sets only the activity's presenter field.
         */
        @Override
        // com.evratix.thinksnsplus.base.InjectComponent
        public void inject(UploadCoverActivity uploadCoverActivity) {
            injectActivity(uploadCoverActivity);
        }

        /**
         * The UserRepository is built on serviceManager and then receives a UserInfoRepository
         * through injectReplyHelper, which in turn builds an AuthRepository2, so one call here
         * constructs that whole chain.
         */
        public UserRepository provideServiceHelper() {
            return injectReplyHelper(UserRepositoryFactory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        public RechargeSuccessCache provideRechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Fills 23 fields of a fresh AuthRepository2: the Application plus 22 provide calls, one
         * of which (the circle post list cache) builds an extra CirclePostCommentCache, so each
         * call creates 23 new helper, DAO and cache objects.
         */
        @CanIgnoreReturnValue
        private AuthRepository2 injectPublishHelper(AuthRepository2 authRepository2) {
            AuthRepository2_MembersInjector.injectApplication(authRepository2, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(authRepository2, provideDynamicBeanGreenDao());
            AuthRepository2_MembersInjector.injectTimeHelper(authRepository2, provideTimeHelper());
            AuthRepository2_MembersInjector.injectVideoHelper(authRepository2, provideVideoHelper());
            AuthRepository2_MembersInjector.injectLoaderHelper(authRepository2, provideLoaderHelper());
            AuthRepository2_MembersInjector.injectInfoTypeCatesBeanGreenDao(authRepository2, provideInfoTypeCatesBeanGreenDao());
            AuthRepository2_MembersInjector.injectFileHelper(authRepository2, provideFileHelper());
            AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(authRepository2, provideCommentedBeanGreenDao());
            AuthRepository2_MembersInjector.injectDigedBeanGreenDao(authRepository2, provideDigedBeanGreenDao());
            AuthRepository2_MembersInjector.injectCropHelper(authRepository2, provideCropHelper());
            AuthRepository2_MembersInjector.injectImageHelper(authRepository2, provideImageHelper());
            AuthRepository2_MembersInjector.injectRechargeSuccessCache(authRepository2, provideRechargeSuccessCache());
            AuthRepository2_MembersInjector.injectInfoListDataStore(authRepository2, provideInfoListDataStore());
            AuthRepository2_MembersInjector.injectCacheRepository(authRepository2, provideCacheRepository());
            AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(authRepository2, provideDynamicDetailBeanGreenDao());
            AuthRepository2_MembersInjector.injectTextHelper(authRepository2, provideTextHelper());
            AuthRepository2_MembersInjector.injectSearchHelper(authRepository2, provideSearchHelper());
            AuthRepository2_MembersInjector.injectCirclePostListCache(authRepository2, provideCirclePostListCache());
            AuthRepository2_MembersInjector.injectCirclePostCommentCache(authRepository2, provideCirclePostCommentCache());
            AuthRepository2_MembersInjector.injectCountryHelper(authRepository2, provideCountryHelper());
            AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(authRepository2, provideGroupDynamicListBeanGreenDao());
            AuthRepository2_MembersInjector.injectLinkHelper(authRepository2, provideLinkHelper());
            AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(authRepository2, provideInfoDraftBeanGreenDao());
            return authRepository2;
        }

        /**
         * This and the Application-backed providers below follow one pattern: the null-checked
         * Application goes into a new instance with no caching, so two targets asking for the same
         * type hold different objects.
         */
        public DynamicBeanGreenDao provideDynamicBeanGreenDao() {
            return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public TimeHelper provideTimeHelper() {
            return new TimeHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public VideoHelper provideVideoHelper() {
            return new VideoHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public LoaderHelper provideLoaderHelper() {
            return new LoaderHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public InfoTypeCatesBeanGreenDao provideInfoTypeCatesBeanGreenDao() {
            return new InfoTypeCatesBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public FileHelper provideFileHelper() {
            return new FileHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public CommentedBeanGreenDao provideCommentedBeanGreenDao() {
            return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public DigedBeanGreenDao provideDigedBeanGreenDao() {
            return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public CropHelper provideCropHelper() {
            return new CropHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public ImageHelper provideImageHelper() {
            return new ImageHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public InfoListDataStore provideInfoListDataStore() {
            return new InfoListDataStore(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Called from injectPublishHelper, injectPhotoHelper, injectUploadHelper,
         * injectCoverTaskHelper and injectPublishInfoPresenter; each gets its own CacheRepository.
         */
        public CacheRepository provideCacheRepository() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public DynamicDetailBeanGreenDao provideDynamicDetailBeanGreenDao() {
            return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public TextHelper provideTextHelper() {
            return new TextHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public SearchHelper provideSearchHelper() {
            return new SearchHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public CirclePostListCache provideCirclePostListCache() {
            // The cache comes from CirclePostListCache_Factory and then gets its comment cache from
            // injectPostHelper. That comment cache is a different instance from the one handed to
            // AuthRepository2 directly.
            return injectPostHelper(CirclePostListCache_Factory.provideCirclePostListCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application())));
        }

        public CirclePostCommentCache provideCirclePostCommentCache() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public CountryHelper provideCountryHelper() {
            return new CountryHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Sets fields in the order context, listener setup, the five BasePresenter2 repositories,
         * then the two publish-specific ones; PublishInfoPresenterFactory.get uses the same order,
         * so edit both together. The upload-repository slot receives a SettingsRepository and the
         * base-info slot a BaseInfoRepository. One call creates AuthRepository2 three times:
         * directly at the first BasePresenter2 line, and through UserInfoRepository inside both
         * provideServiceHelper and provideAuthHelper.
         */
        @CanIgnoreReturnValue
        public final PublishInfoPresenter injectPublishInfoPresenter(PublishInfoPresenter publishInfoPresenter) {
            BasePresenter_MembersInjector.injectMContext(publishInfoPresenter, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(publishInfoPresenter);
            BasePresenter2_MembersInjector.injectAuthRepository(publishInfoPresenter, provideAuthRepository());
            BasePresenter2_MembersInjector.injectUserRepository(publishInfoPresenter, provideServiceHelper());
            BasePresenter2_MembersInjector.injectCacheRepository(publishInfoPresenter, provideCacheRepository());
            BasePresenter2_MembersInjector.injectConfigBeanGreenDao(publishInfoPresenter, provideCacheStore());
            BasePresenter2_MembersInjector.injectSystemRepository(publishInfoPresenter, provideUploadManager());
            PublishInfoInjector.injectUpLoadRepository(publishInfoPresenter, provideServiceProxy());
            PublishInfoInjector.injectBaseInfoRepository(publishInfoPresenter, provideAuthHelper());
            return publishInfoPresenter;
        }

        public GroupDynamicListBeanGreenDao provideGroupDynamicListBeanGreenDao() {
            return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public LinkHelper provideLinkHelper() {
            return new LinkHelper(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        public InfoDraftBeanGreenDao provideInfoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Built from serviceManager alone with no further field injection; it is also handed to
         * every UserInfoRepository.
         */
        public SettingsRepository provideServiceProxy() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()));
        }

        /**
         * The view comes straight from the module through PublishInfoViewFactory, which throws if
         * that view is null, so PublishInfoModule must be built with a non-null view.
         */
        public PublishInfoPresenter providePresenter() {
            return injectPublishInfoPresenter(PublishInfoPresenterFactory.newInstance(PublishInfoViewFactory.provideView(this.module)));
        }

        /**
         * SystemRepository takes both serviceManager and the Application in its factory;
         * injectPhotoHelper then adds a cache repository and a crop helper.
         */
        public SystemRepository provideUploadManager() {
            return injectPhotoHelper(SystemRepository_Factory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(this.appComponent.Application())));
        }

        @CanIgnoreReturnValue
        private SystemRepository injectPhotoHelper(SystemRepository systemRepository) {
            SystemRepositoryInjector.injectCacheRepository(systemRepository, provideCacheRepository());
            SystemRepositoryInjector.injectCropHelper(systemRepository, provideCropHelper());
            return systemRepository;
        }

        /**
         * Gives the UserInfoRepository its own AuthRepository2; through this link, UserRepository
         * and BaseInfoRepository each end up holding a separate AuthRepository2.
         */
        @CanIgnoreReturnValue
        private UserInfoRepository injectUploadHelper(UserInfoRepository userInfoRepository) {
            UserInfoRepositoryInjector.injectCacheRepository(userInfoRepository, provideCacheRepository());
            UserInfoRepositoryInjector.injectDynamicBeanGreenDao(userInfoRepository, provideDynamicBeanGreenDao());
            UserInfoRepositoryInjector.injectAuthRepository(userInfoRepository, provideAuthRepository());
            UserInfoRepositoryInjector.injectApplication(userInfoRepository, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            UserInfoRepositoryInjector.injectSettingsRepository(userInfoRepository, provideServiceProxy());
            return userInfoRepository;
        }

        public ConfigBeanGreenDao provideCacheStore() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        /**
         * Only the presenter field is set, and it is a new PublishInfoPresenter on every call.
         */
        @CanIgnoreReturnValue
        public final UploadCoverActivity injectActivity(UploadCoverActivity uploadCoverActivity) {
            BaseActivity_MembersInjector.injectMPresenter(uploadCoverActivity, providePresenter());
            return uploadCoverActivity;
        }

        /**
         * BaseInfoRepository depends on UserInfoRepository, so one call builds BaseInfoRepository,
         * then UserInfoRepository, then AuthRepository2 with all of its helpers.
         */
        public BaseInfoRepository provideAuthHelper() {
            return injectCoverTaskHelper(BaseInfoRepositoryFactory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        @CanIgnoreReturnValue
        private BaseInfoRepository injectCoverTaskHelper(BaseInfoRepository baseInfoRepository) {
            BaseInfoRepositoryInjector.injectUserInfoRepository(baseInfoRepository, provideUserInfoRepository());
            BaseInfoRepositoryInjector.injectCacheRepository(baseInfoRepository, provideCacheRepository());
            BaseInfoRepositoryInjector.injectApplication(baseInfoRepository, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            return baseInfoRepository;
        }

        @CanIgnoreReturnValue
        private CirclePostListCache injectPostHelper(CirclePostListCache circlePostListCache) {
            CirclePostListCacheInjector.injectCommentCache(circlePostListCache, provideCirclePostCommentCache());
            return circlePostListCache;
        }

        /**
         * The only field set is the user-info repository, and its setter comes from
         * CommentRepository's injector applied to the UserRepository.
         */
        @CanIgnoreReturnValue
        private UserRepository injectReplyHelper(UserRepository userRepository) {
            CommentRepository_MembersInjector.injectMUserInfoRepository(userRepository, provideUserInfoRepository());
            return userRepository;
        }

        /**
         * Reached from both injectReplyHelper and injectCoverTaskHelper; each call returns a new,
         * fully injected instance.
         */
        public UserInfoRepository provideUserInfoRepository() {
            return injectUploadHelper(UserInfoRepositoryFactory.createUserInfoRepository(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }

        /**
         * Every call runs injectPublishHelper in full, so its cost is paid once for each path that
         * reaches here.
         */
        public AuthRepository2 provideAuthRepository() {
            return injectPublishHelper(AuthRepository2_Factory.create(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager())));
        }
    }
}
