package com.evratix.thinksnsplus.modules.usertag;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import cache.ContactCache;
import cache.ContactsDataModule_DelegateFactory;
import cache.DiagnoseFlagUtil;
import cache.DraftCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.ApiCache;
import cache.ApplicationCache0;
import cache.ApplicationCache2;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheInjector;
import cache.LogContext;
import cache.NetworkChecker;
import cache.PathUtils;
import app.cache2.RechargeSuccessCache;
import cache.RecordCache;
import cache.RegexUtils2;
import cache.StringUtil;
import cache.TagCategoryGreenDao;
import cache.TagCategoryGreenDaoFactory;
import cache.TagCategoryGreenDaoMembersInjector;
import cache.TagDataCache;
import cache.UserTagCache;
import cache.UserTagGreenDao;
import cache.VinInputFragment;

import app.repository.AuthRepository2;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.repository.FollowPresenterFactory;
import app.repository.SearchPresenterFactory;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepositoryInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryInjector;

import app.usertag.injection.EditUserTagPresenterMembersInjector;

/**
 * Builds and injects the presenter for EditUserTagActivity. Nothing is cached here: every create
 * method returns a new object each time it is called.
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

    /**
     * Holds only the module and the app component, and builds every other dependency anew on each
     * request. One presenter injection makes three UserTagGreenDao and three CacheRepository
     * instances, plus two each of ApplicationCache0, UserTagCache and CirclePostCommentCache.
     * These are all separate objects.
     */
    public static final class EditUserTagComponentImpl implements EditUserTagComponent {
        public final AppComponent appComponent;

        public final EditUserTagModule module;

        public final EditUserTagComponentImpl editUserTagComponentImpl = this;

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
            return injectEditUserTagPresenter(
                    EditUserTagPresenter_Factory.newInstance(EditUserTagModule_ProvideViewFactory.proxyProvideView(module)));
        }


        @CanIgnoreReturnValue
        public final EditUserTagPresenter injectEditUserTagPresenter(EditUserTagPresenter instance) {
            BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            EditUserTagPresenterMembersInjector.injectSystemRepository(instance, createSystemRepository());
            EditUserTagPresenterMembersInjector.injectUserInfoRepository(instance, createUserInfoRepository());
            EditUserTagPresenterMembersInjector.injectTagCategoryGreenDao(instance, createTagCategoryGreenDao());
            EditUserTagPresenterMembersInjector.injectUserTagGreenDao(instance,createUserTagGreenDao());
            return instance;
        }

        /**
         * Built from the service manager and the application, then given its own CacheRepository
         * and UserTagCache.
         */
        public SystemRepository createSystemRepository() {
            return injectSystemRepository2(
                    FollowPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()),
                            Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        /**
         * Receives its own UserTagGreenDao, separate from the one injected into the presenter.
         */
        public TagCategoryGreenDao createTagCategoryGreenDao() {
            return injectTagCategoryGreenDao2(
                    TagCategoryGreenDaoFactory.create(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        /**
         * Called three times per presenter injection: once for the presenter, once for
         * TagCategoryGreenDao and once for AuthRepository2.
         */
        public UserTagGreenDao createUserTagGreenDao() {
            return new UserTagGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Called three times per presenter injection: once each for SystemRepository,
         * UserInfoRepository and AuthRepository2.
         */
        public CacheRepository createCacheRepository() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Built from the service manager alone. The application and four other dependencies are
         * set afterwards through field injection.
         */
        public UserInfoRepository createUserInfoRepository() {
            return injectUserInfoRepository2(
                    SearchPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        @CanIgnoreReturnValue
        private SystemRepository injectSystemRepository2(SystemRepository instance) {
            SystemRepositoryInjector.injectCacheRepository(instance, createCacheRepository());
            SystemRepositoryInjector.injectUserTagCache(instance, createUserTagCache());
            return instance;
        }

        /**
         * Called for both SystemRepository and AuthRepository2, so each of them holds its own
         * cache instance.
         */
        public UserTagCache createUserTagCache() {
            return new UserTagCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        @CanIgnoreReturnValue
        public final TagCategoryGreenDao injectTagCategoryGreenDao2(TagCategoryGreenDao instance) {
            TagCategoryGreenDaoMembersInjector.injectUserTagGreenDao(instance, createUserTagGreenDao());
            return instance;
        }

        @CanIgnoreReturnValue
        private UserInfoRepository injectUserInfoRepository2(UserInfoRepository instance) {
            UserInfoRepositoryInjector.injectCacheRepository(instance, createCacheRepository());
            UserInfoRepositoryInjector.injectApplicationCache(instance, createApplicationCache());
            UserInfoRepositoryInjector.injectAuthRepository(instance, createAuthRepository());
            UserInfoRepositoryInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserInfoRepositoryInjector.injectSettingsRepository(instance, createSettingsRepository());
            return instance;
        }

        /**
         * Called for both UserInfoRepository and AuthRepository2, so one injection creates two of
         * these.
         */
        public ApplicationCache0 createApplicationCache() {
            return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SettingsRepository createSettingsRepository() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public AuthRepository2 createAuthRepository() {
            return injectAuthRepository2(
                    ContactsPresenterFactory.create(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        @CanIgnoreReturnValue
        private AuthRepository2 injectAuthRepository2(AuthRepository2 instance) {
            ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            ContactsPresenterInjector.injectApplicationCache(instance, createApplicationCache());
            ContactsPresenterInjector.injectLogContext(instance, createLogContext());
            ContactsPresenterInjector.injectTagDataCache(instance, createTagDataCache());
            ContactsPresenterInjector.injectStringUtil(instance, createStringUtil());
            ContactsPresenterInjector.injectVinInputFragment(instance, createVinInputFragment());
            ContactsPresenterInjector.injectRecordCache(instance, createRecordCache());
            ContactsPresenterInjector.injectRegexUtils(instance, createRegexUtils());
            ContactsPresenterInjector.injectPathUtils(instance, createPathUtils());
            ContactsPresenterInjector.injectUserTagCache(instance, createUserTagCache());
            ContactsPresenterInjector.injectDraftCache(instance, createDraftCache());
            ContactsPresenterInjector.injectRechargeSuccessCache(instance, createRechargeSuccessCache());
            ContactsPresenterInjector.injectInfoListDataStore(instance, createInfoListDataStore());
            ContactsPresenterInjector.injectCacheRepository(instance, createCacheRepository());
            ContactsPresenterInjector.injectApplicationCache2(instance, createApplicationCache2());
            ContactsPresenterInjector.injectNetworkChecker(instance, createNetworkChecker());
            ContactsPresenterInjector.injectUserTagGreenDao(instance, createUserTagGreenDao());
            ContactsPresenterInjector.injectCirclePostListCache(instance, createCirclePostListCache());
            ContactsPresenterInjector.injectCirclePostCommentCache(instance, createCirclePostCommentCache());
            ContactsPresenterInjector.injectApiCache(instance, createApiCache());
            ContactsPresenterInjector.injectDiagnoseFlagUtil(instance, createDiagnoseFlagUtil());
            ContactsPresenterInjector.injectContactCache(instance, createContactCache());
            ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, createInfoDraftBeanGreenDao());
            return instance;
        }

        public LogContext createLogContext() {
            return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RechargeSuccessCache createRechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ApplicationCache2 createApplicationCache2() {
            return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ContactCache createContactCache() {
            return new ContactCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DiagnoseFlagUtil createDiagnoseFlagUtil() {
            return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ApiCache createApiCache() {
            return new ApiCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostCommentCache createCirclePostCommentCache() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Obtained through the delegate factory, then given its own CirclePostCommentCache,
         * separate from the one AuthRepository2 receives directly.
         */
        public CirclePostListCache createCirclePostListCache() {
            return injectCirclePostListCache(ContactsDataModule_DelegateFactory.delegate(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        @CanIgnoreReturnValue
        private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
            CirclePostListCacheInjector.injectCirclePostCommentCache(instance, createCirclePostCommentCache());
            return instance;
        }

        public InfoListDataStore createInfoListDataStore() {
            return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RecordCache createRecordCache() {
            return new RecordCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public VinInputFragment createVinInputFragment() {
            return new VinInputFragment(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public StringUtil createStringUtil() {
            return new StringUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public NetworkChecker createNetworkChecker() {
            return new NetworkChecker(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoDraftBeanGreenDao createInfoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DraftCache createDraftCache() {
            return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public TagDataCache createTagDataCache() {
            return new TagDataCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RegexUtils2 createRegexUtils() {
            return new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public PathUtils createPathUtils() {
            return new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }
    }
}
