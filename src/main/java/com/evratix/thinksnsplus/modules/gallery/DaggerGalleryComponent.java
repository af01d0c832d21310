/*
 * Builds the objects behind GalleryPictureFragment. Builder collects a GalleryModule and an
 * AppComponent, and build() passes both to GalleryComponentImpl. That class turns inject(fragment)
 * into a new GalleryPresenter that is stored on the fragment. Every provide method constructs a
 * new object on each call from the Application or service manager taken from AppComponent, so two
 * presenters share nothing, and neither do two repositories of one presenter. Repositories are
 * built in two steps: a factory constructor call, then field injection. Those injection steps call
 * further provide methods, so one presenter request fans out into a tree of fresh repositories,
 * caches and DAOs.
 */
package com.evratix.thinksnsplus.modules.gallery;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.AppBeanCache;
import app.cache2.AppEntityCache;
import app.cache2.AppItemCache;
import app.cache2.AppLocalCache;
import app.cache2.AppRecordCache;
import app.cache2.AppStateCache;
import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCache_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.CirclePostListCache_Factory;
import cache.GroupDynamicListBeanGreenDao;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.DynamicCommentBeanGreenDao;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.DigedBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.CommentedBeanGreenDao;
import app.cache2.SharedDataCache;
import cache.DynamicDigListBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.CommentRepository_MembersInjector;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import app.repository.SystemRepository_Factory;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserRepository_Factory;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

@DaggerGenerated
public final class DaggerGalleryComponent {

    /**
     * Returns a new builder for {@link GalleryComponent}.
     */
    public static Builder builder() {
        // The null argument selects the GalleryPlaceholder-typed constructor. That constructor
        // only delegates to the no-argument one, so the returned builder starts with both fields
        // unset.
        return new Builder(null);
    }

    /**
     * A builder for {@link GalleryComponent}.
     */
    public static final class Builder {
        /**
         * Both fields start null and must be set through their setters before build(). build()
         * checks that both are set, not the order in which they were set.
         */
        public GalleryModule galleryModule;
        public AppComponent appComponent;

        public Builder(GalleryPlaceholder placeholder) {
            this();
        }

        public Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException at once for a null argument. A field that
            // is still null in build() can therefore only mean its setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder galleryModule(GalleryModule galleryModule) {
            this.galleryModule = Preconditions.checkNotNull(galleryModule);
            return this;
        }

        /**
         * Fails with IllegalStateException if GalleryModule was never set, and checks that before
         * AppComponent. Otherwise each call returns a separate component that shares the same
         * module and AppComponent.
         */
        public GalleryComponent build() {
            Preconditions.checkBuilderRequirement(galleryModule, GalleryModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new GalleryComponentImpl(galleryModule, appComponent);
        }
    }

    public static final class GalleryComponentImpl implements GalleryComponent {
        public final AppComponent appComponent;

        public final GalleryComponentImpl componentImpl = this;

        public final GalleryModule galleryModule;

        /**
         * Only stores its two inputs. No repository, cache or presenter exists until inject or a
         * provide method is called.
         */
        public GalleryComponentImpl(GalleryModule galleryModule, AppComponent appComponentParam) {
            this.galleryModule = galleryModule;
            this.appComponent = appComponentParam;

        }

        /**
         * Fills twenty-three fields of a newly created AuthRepository2: the Application first,
         * then twenty-two caches and DAOs, each from its own provide method. This repository
         * therefore owns fresh instances that it shares with neither the presenter nor any other
         * repository. If AppComponent returns a null Application, the first line throws
         * NullPointerException before any cache is built.
         */
        @nj.a_2
        private AuthRepository2 injectPresenterFields(AuthRepository2 instance) {
            AuthRepository2_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, provideDynamicBeanGreenDao());
            AuthRepository2_MembersInjector.injectDynamicCommentBeanGreenDao(instance, provideDynamicCommentBeanGreenDao());
            AuthRepository2_MembersInjector.injectAppEntityCache(instance, provideAppEntityCache());
            AuthRepository2_MembersInjector.injectDynamicDigListBeanGreenDao(instance, provideDynamicDigListBeanGreenDao());
            AuthRepository2_MembersInjector.injectInfoTypeCatesBeanGreenDao(instance, provideInfoTypeCatesBeanGreenDao());
            AuthRepository2_MembersInjector.injectAppLocalCache(instance, provideAppLocalCache());
            AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(instance, provideCommentedBeanGreenDao());
            AuthRepository2_MembersInjector.injectDigedBeanGreenDao(instance, provideDigedBeanGreenDao());
            AuthRepository2_MembersInjector.injectSharedDataCache(instance, provideSharedDataCache());
            AuthRepository2_MembersInjector.injectAppRecordCache(instance, provideAppRecordCache());
            AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, provideRechargeSuccessCache());
            AuthRepository2_MembersInjector.injectInfoListDataStore(instance, provideInfoListDataStore());
            AuthRepository2_MembersInjector.injectCacheRepository(instance, provideCacheRepository());
            AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, provideDynamicDetailBeanGreenDao());
            AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(instance, provideBackgroundRequestTaskBeanGreenDao());
            AuthRepository2_MembersInjector.injectAppStateCache(instance, provideAppStateCache());
            AuthRepository2_MembersInjector.injectCirclePostListCache(instance, provideCirclePostListCache());
            AuthRepository2_MembersInjector.injectCirclePostCommentCache(instance, provideCirclePostCommentCache());
            AuthRepository2_MembersInjector.injectAppItemCache(instance, provideAppItemCache());
            AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(instance, provideGroupDynamicListBeanGreenDao());
            AuthRepository2_MembersInjector.injectAppBeanCache(instance, provideAppBeanCache());
            AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, provideInfoDraftBeanGreenDao());
            return instance;
        }

        /**
         * The comment cache is set only after CirclePostListCache_Factory has constructed the list
         * cache, so it is not yet set while the list cache's constructor runs.
         */
        @nj.a_2
        private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
            CirclePostListCache_MembersInjector.injectCirclePostCommentCache(instance, provideCirclePostCommentCache());
            return instance;
        }

        /**
         * Sets the user-info repository through CommentRepository_MembersInjector. That call
         * builds a UserInfoRepository, which in turn builds its own AuthRepository2 with all of
         * that repository's caches.
         */
        @nj.a_2
        private UserRepository injectUserRepository(UserRepository instance) {
            CommentRepository_MembersInjector.injectMUserInfoRepository(instance, provideUserInfoRepository());
            return instance;
        }

        /**
         * Adds a fresh CacheRepository and SharedDataCache after the factory constructor has
         * received the service manager and the Application.
         */
        @nj.a_2
        private SystemRepository injectSystemRepository(SystemRepository instance) {
            SystemRepository_MembersInjector.injectCacheRepository(instance, provideCacheRepository());
            SystemRepository_MembersInjector.injectSharedDataCache(instance, provideSharedDataCache());
            return instance;
        }

        /**
         * Sets five fields, including a complete AuthRepository2 from provideAuthRepository and a
         * SettingsRepository built from the service manager. This is the second AuthRepository2
         * created for each presenter.
         */
        @nj.a_2
        private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, provideCacheRepository());
            UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, provideDynamicBeanGreenDao());
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance, provideAuthRepository());
            UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserInfoRepository_MembersInjector.injectSettingsRepository(instance, provideSettingsRepository());
            return instance;
        }

        /**
         * A call builds a UserRepository, a UserInfoRepository, a SettingsRepository and an
         * AuthRepository2 with its own caches. None of them is kept for later calls.
         */
        public UserRepository provideUserRepository() {
            // UserRepository_Factory creates the repository from the service manager, and its
            // field is filled afterwards.
            return injectUserRepository(UserRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        /**
         * This method and each single-line provider below construct a new object from the
         * AppComponent's Application on every call. A null Application throws NullPointerException
         * at that point.
         */
        public DigedBeanGreenDao provideDigedBeanGreenDao() {
            return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CommentedBeanGreenDao provideCommentedBeanGreenDao() {
            return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DynamicBeanGreenDao provideDynamicBeanGreenDao() {
            return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AppLocalCache provideAppLocalCache() {
            return new AppLocalCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DynamicDigListBeanGreenDao provideDynamicDigListBeanGreenDao() {
            return new DynamicDigListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DynamicCommentBeanGreenDao provideDynamicCommentBeanGreenDao() {
            return new DynamicCommentBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoTypeCatesBeanGreenDao provideInfoTypeCatesBeanGreenDao() {
            return new InfoTypeCatesBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * For one presenter this creates five CacheRepository objects: the presenter's own, one in
         * each of its two AuthRepository2 instances, one in SystemRepository and one in
         * UserInfoRepository. It also creates three SharedDataCache objects. All of these are
         * separate instances, not one shared object.
         */
        public GalleryPresenter getGalleryPresenter() {
            // The presenter constructor gets only the module's view and a new DynamicCommentBeanGreenDao.
            // Everything else is set by field injection afterwards. A null view throws
            // NullPointerException here.
            return injectGalleryPresenter(GalleryPresenter_Factory.newInstance(GalleryModule_ProvideViewFactory.provideView(galleryModule), provideDynamicCommentBeanGreenDao()));
        }

        public AppRecordCache provideAppRecordCache() {
            return new AppRecordCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoDraftBeanGreenDao provideInfoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoListDataStore provideInfoListDataStore() {
            return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Each call gives the fragment a newly built presenter. No binding in this implementation
         * is stored, despite the component's scope annotation.
         */
        @Override
        public void inject(GalleryPictureFragment fragment) {
            injectGalleryPictureFragment(fragment);
        }

        /**
         * The presenter is fully created, including all field injection, before the fragment
         * receives it.
         */
        @nj.a_2
        public final GalleryPictureFragment injectGalleryPictureFragment(GalleryPictureFragment instance) {
            GalleryPictureFragment_MembersInjector.injectPresenter(instance, getGalleryPresenter());
            return instance;
        }

        /**
         * Order matters. mContext is set first, then the setup hook runs with only the context
         * set, and only afterwards are the five repository and DAO fields assigned, so the hook
         * cannot rely on them. GalleryPresenter_Factory.get() and
         * GalleryPresenter_MembersInjector.injectMembers use the same sequence.
         */
        @nj.a_2
        public final GalleryPresenter injectGalleryPresenter(GalleryPresenter instance) {
            BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            BasePresenter2_MembersInjector.injectAuthRepository(instance, provideAuthRepository());
            BasePresenter2_MembersInjector.injectUserRepository(instance, provideUserRepository());
            BasePresenter2_MembersInjector.injectCacheRepository(instance, provideCacheRepository());
            BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, provideConfigBeanGreenDao());
            BasePresenter2_MembersInjector.injectSystemRepository(instance, provideSystemRepository());
            return instance;
        }

        public GroupDynamicListBeanGreenDao provideGroupDynamicListBeanGreenDao() {
            return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AppBeanCache provideAppBeanCache() {
            return new AppBeanCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DynamicDetailBeanGreenDao provideDynamicDetailBeanGreenDao() {
            return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public RechargeSuccessCache provideRechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SharedDataCache provideSharedDataCache() {
            return new SharedDataCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * The constructor receives both the service manager and the Application; two more fields
         * follow by injection.
         */
        public SystemRepository provideSystemRepository() {
            return injectSystemRepository(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        public AppEntityCache provideAppEntityCache() {
            return new AppEntityCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Built from the service manager only. This component gives it no field injection.
         */
        public SettingsRepository provideSettingsRepository() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public CacheRepository provideCacheRepository() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserInfoRepository provideUserInfoRepository() {
            return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public AppStateCache provideAppStateCache() {
            return new AppStateCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ConfigBeanGreenDao provideConfigBeanGreenDao() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public BackgroundRequestTaskBeanGreenDao provideBackgroundRequestTaskBeanGreenDao() {
            return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Builds the repository from the service manager, then runs the twenty-three-field
         * injection above. Each presenter request calls it once for the presenter and once inside
         * its UserInfoRepository.
         */
        public AuthRepository2 provideAuthRepository() {
            return injectPresenterFields(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public AppItemCache provideAppItemCache() {
            return new AppItemCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostCommentCache provideCirclePostCommentCache() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * The comment cache given to this list cache is separate from the one
         * injectPresenterFields passes to AuthRepository2 directly, because each comes from its
         * own provideCirclePostCommentCache call.
         */
        public CirclePostListCache provideCirclePostListCache() {
            // CirclePostListCache_Factory creates the list cache, and its comment cache is injected
            // afterwards.
            return injectCirclePostListCache(CirclePostListCache_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }
    }
}
