/*
 * Builds the dependency graph for the acceleration list screen. Builder collects an
 * AccelerationListModule and the app-wide AppComponent, and build() refuses to proceed unless both
 * are set. inject(fragment) goes through injectFragment and getPresenter, which takes the view
 * from the module, constructs an AccelerationListPresenter and fills its base and own fields.
 * Every create method builds a new object from AppComponent's Application or serviceManager on
 * each call and nothing is cached, so apart from what AppComponent returns, no two consumers here
 * share an object. checkNotNullFromComponent makes a null from AppComponent fail at the moment of
 * creation.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.CirclePostListCacheInjector;
import app.cache2.CirclePostListCache_Factory;
import cache.ChatGroupCache;
import cache.CircleCache;
import cache.DraftCache;
import cache.FeedCache;
import cache.MessageCache;
import cache.NoticeCache;
import cache.RankIndexBeanGreenDao;
import cache.TopicCache;
import cache.GroupDynamicListBeanGreenDao;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.DynamicCommentBeanGreenDao;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.DigedBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.CommentedBeanGreenDao;
import cache.DynamicDigListBeanGreenDao;
import cache.UserTagBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDao;

import app.repository.AccelerationTimerRepository;
import app.repository.AuthRepository2;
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
public final class DaggerAccelerationListModuleComponent {
    /**
     * The null marker is ignored: the marker constructor only delegates to the no-argument one.
     */
    public static Builder builder() {
        return new Builder(null);
    }

    public static final class Builder {
        public AccelerationListModule accelerationListModule;
        public AppComponent appComponent;

        public Builder() {
        }

        public Builder(ConstructorMarker marker) {
            this();
        }

        public Builder accelerationListModule(AccelerationListModule accelerationListModule) {
            // A null argument is rejected here with a NullPointerException, at the call that set
            // it, rather than later in build().
            this.accelerationListModule = Preconditions.checkNotNull(accelerationListModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AccelerationListModuleComponent build() {
            // An unset requirement makes build() throw an IllegalStateException that names the
            // missing class, before any graph object is created.
            Preconditions.checkBuilderRequirement(accelerationListModule, AccelerationListModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AccelerationListModuleComponentImpl(accelerationListModule, appComponent);
        }
    }

    public static final class AccelerationListModuleComponentImpl implements AccelerationListModuleComponent {
        public final AccelerationListModuleComponentImpl accelerationListModuleComponentImpl = this;
        public final AppComponent appComponent;
        public final AccelerationListModule accelerationListModule;

        public AccelerationListModuleComponentImpl(AccelerationListModule accelerationListModuleParam, AppComponent appComponentParam) {
            this.accelerationListModule = accelerationListModuleParam;
            this.appComponent = appComponentParam;
        }


        private CirclePostListCache injectPostListCache(CirclePostListCache instance) {
            // The list cache gets its own newly built CirclePostCommentCache. Returning the same
            // instance lets createAccelerationHelper wrap the factory call in one expression.
            CirclePostListCacheInjector.injectCirclePostCommentCache(instance, createVehicleHelper());
            return instance;
        }

        public CirclePostCommentCache createVehicleHelper() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Fills the Application and the caches whose tables signing out empties, each a fresh
         * instance. CirclePostCommentCache is created twice here: once inside
         * createAccelerationHelper and once directly. The list cache and the repository therefore
         * hold different objects.
         */
        private AuthRepository2 injectAccelerationRepository(AuthRepository2 instance) {
            // The Application is fetched once and reused for the caches constructed inline below.
            // The create helpers each fetch it again from AppComponent.
            Application application = Preconditions.checkNotNullFromComponent(appComponent.Application());
            AuthRepository2_MembersInjector.injectApplication(instance, application);
            AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, createCarRepository());
            AuthRepository2_MembersInjector.injectDynamicCommentBeanGreenDao(instance, createDataSource());
            AuthRepository2_MembersInjector.injectTopicCache(instance, new TopicCache(application));
            AuthRepository2_MembersInjector.injectDynamicDigListBeanGreenDao(instance, createCacheManager());
            AuthRepository2_MembersInjector.injectDraftCache(instance, new DraftCache(application));
            AuthRepository2_MembersInjector.injectChatGroupCache(instance, new ChatGroupCache(application));
            AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(instance, createMessageHelper());
            AuthRepository2_MembersInjector.injectDigedBeanGreenDao(instance, createTimerRecorder());
            AuthRepository2_MembersInjector.injectRankIndexBeanGreenDao(instance, new RankIndexBeanGreenDao(application));
            AuthRepository2_MembersInjector.injectFeedCache(instance, new FeedCache(application));
            AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, createLocationHelper());
            AuthRepository2_MembersInjector.injectInfoListDataStore(instance, createRecordHelper());
            AuthRepository2_MembersInjector.injectCacheRepository(instance, createAppSettings());
            AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, createAuthHelper());
            AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(instance, createAppHelper());
            AuthRepository2_MembersInjector.injectUserTagBeanGreenDao(instance, createUserRepository());
            AuthRepository2_MembersInjector.injectCirclePostListCache(instance, createAccelerationHelper());
            AuthRepository2_MembersInjector.injectCirclePostCommentCache(instance, createVehicleHelper());
            AuthRepository2_MembersInjector.injectCircleCache(instance, new CircleCache(application));
            AuthRepository2_MembersInjector.injectNoticeCache(instance, new NoticeCache(application));
            AuthRepository2_MembersInjector.injectMessageCache(instance, new MessageCache(application));
            AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, createStatisticsHelper());
            AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(instance, createFileHelper());
            AuthRepository2_MembersInjector.injectInfoTypeCatesBeanGreenDao(instance, createNetworkHelper());
            return instance;
        }

        /**
         * Like the other create methods in this class, each call returns a new cache over the
         * Application, so callers never receive a shared instance from here.
         */
        public GroupDynamicListBeanGreenDao createFileHelper() {
            return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoDraftBeanGreenDao createStatisticsHelper() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoListDataStore createRecordHelper() {
            return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ConfigBeanGreenDao createSpeedHelper() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserRepository createServiceRepository() {
            // UserRepository gets only the serviceManager through its factory and has no
            // member-injection step afterwards.
            return UserRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));

        }


        public UserInfoRepository createEventHelper() {
            // Building this repository also builds a complete AuthRepository2 through
            // createAccelerationRepository, with its 24 injected caches and stores, plus a
            // SettingsRepository.
            return injectUploadHelper(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        /**
         * CacheRepository and DynamicBeanGreenDao here are separate from the ones given to the
         * presenter and to AuthRepository2.
         */
        private UserInfoRepository injectUploadHelper(UserInfoRepository instance) {
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, createAppSettings());
            UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, createCarRepository());
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance, createAccelerationRepository());
            UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserInfoRepository_MembersInjector.injectSettingsRepository(instance, createDownloadHelper());
            return instance;
        }

        public SettingsRepository createDownloadHelper() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public AuthRepository2 createAccelerationRepository() {
            // The factory first creates the repository from serviceManager, and
            // injectAccelerationRepository then fills its fields. Both steps happen in this one
            // expression, so callers only ever see the filled object.
            return injectAccelerationRepository(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public DynamicBeanGreenDao createCarRepository() {
            return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostListCache createAccelerationHelper() {
            return injectPostListCache(CirclePostListCache_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        public DynamicCommentBeanGreenDao createDataSource() {
            return new DynamicCommentBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * Follows AccelerationListPresenter_MembersInjector.injectMembers step for step, but
         * builds each value with this component's create methods instead of Providers. The
         * presenter's objects are separate from those inside its repositories. For example, its
         * CacheRepository and the one inside its AuthRepository2 come from two different
         * createAppSettings calls.
         */
        public final AccelerationListPresenter injectPresenter(AccelerationListPresenter instance) {
            BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            presenter.BasePresenter2_MembersInjector.injectAuthRepository(instance, createAccelerationRepository());
            presenter.BasePresenter2_MembersInjector.injectUserRepository(instance, createServiceRepository());
            presenter.BasePresenter2_MembersInjector.injectCacheRepository(instance, createAppSettings());
            presenter.BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, createSpeedHelper());
            presenter.BasePresenter2_MembersInjector.injectSystemRepository(instance, createAppHelper2());
            AccelerationListPresenter_MembersInjector.injectMAccelerationTimerRepository(instance, createTimerRepository());
            return instance;
        }

        public SystemRepository createAppHelper2() {
            // SystemRepository is built from both serviceManager and Application. It then receives
            // its own CacheRepository and UserTagBeanGreenDao.
            return injectSpeedRecordHelper(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));

        }

        private SystemRepository injectSpeedRecordHelper(SystemRepository instance) {
            SystemRepository_MembersInjector.injectCacheRepository(instance, createAppSettings());
            SystemRepository_MembersInjector.injectUserTagBeanGreenDao(instance, createUserRepository());
            return instance;

        }

        public CacheRepository createAppSettings() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AccelerationTimerRepository createTimerRepository() {
            // The timer repository depends only on serviceManager and ends up in the presenter's
            // dataService field.
            return new AccelerationTimerRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public AccelerationListPresenter getPresenter() {
            // provideView takes the view held by the module, so the presenter is bound to whatever
            // view the module was built with. Each call returns a new presenter.
            return injectPresenter(AccelerationListPresenter_Factory.newAccelerationListPresenter(AccelerationListModule_ProvideViewFactory.provideView(accelerationListModule)));
        }

        public CommentedBeanGreenDao createMessageHelper() {
            return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public BackgroundRequestTaskBeanGreenDao createAppHelper() {
            return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        @Override
        public void inject(AccelerationListFragment fragment) {
            // Each call builds a new presenter, with its whole repository graph, for the given
            // fragment.
            injectFragment(fragment);
        }

        public final AccelerationListFragment injectFragment(AccelerationListFragment instance) {
            // The new presenter is handed to the fragment through its members injector, and the
            // same fragment instance is returned.
            AccelerationListFragment_MembersInjector.injectPresenter(instance, getPresenter());
            return instance;
        }

        public RechargeSuccessCache createLocationHelper() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DynamicDetailBeanGreenDao createAuthHelper() {
            return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DynamicDigListBeanGreenDao createCacheManager() {
            return new DynamicDigListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoTypeCatesBeanGreenDao createNetworkHelper() {
            return new InfoTypeCatesBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserTagBeanGreenDao createUserRepository() {
            return new UserTagBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DigedBeanGreenDao createTimerRecorder() {
            return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }
    }
}
