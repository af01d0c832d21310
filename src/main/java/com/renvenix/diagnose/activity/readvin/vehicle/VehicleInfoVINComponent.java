package com.renvenix.diagnose.activity.readvin.vehicle;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

import cache.AccountCache;
import cache.CacheHelper;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.ConfigBeanGreenDao;
import cache.ContactsDataCache;
import cache.CrashHelper;
import cache.DeviceCache;
import cache.DeviceHelper;
import cache.DiagnosticHelper;
import cache.DownloadHelper;
import app.cache2.InfoDraftBeanGreenDao;
import cache.LogHelper;
import cache.NetworkHelper;
import cache.PermissionHelper;
import app.cache2.RechargeSuccessCache;
import cache.SettingsHelper;
import cache.ShareHelper;
import cache.StorageHelper;
import cache.UploadHelper;
import cache.UserHelper;
import cache.UserHelper_Factory;
import cache.UserHelper_MembersInjector;
import cache.VehicleHelper;

import repository.BaseDynamicRepositoryFactory;
import repository.BaseDynamicRepositoryMembersInjector;
import repository.CommentRepository;
import repository.CommentRepository_Factory;
import app.repository.CommentRepository_MembersInjector;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepository_Factory;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_Factory;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;
import repository.UserRepository_Factory;
import repository.UserRepository_MembersInjector;

import di.VehicleInfoVINInjector;
import di.VehicleInfoVINPresenterImpl_MembersInjector;

/**
 * Hand-wired injector for VehicleInfoVINActivity. Every provision method below builds a new
 * instance on each call, with no caching. Two requests for the same type therefore get separate
 * objects.
 */
@DaggerGenerated
public final class VehicleInfoVINComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both setters must be called before build().
     */
    public static final class Builder {

        public VehicleInfoVINModule vehicleModule;
        public AppComponent appComponent;

        public Builder() {
        }

        public Builder vehicleModule(VehicleInfoVINModule vehicleModule) {
            this.vehicleModule = Preconditions.checkNotNull(vehicleModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if either module or component was
         * never set.
         */
        public VehicleInfoVINInjector build() {
            Preconditions.checkBuilderRequirement(vehicleModule, VehicleInfoVINModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new VehicleInfoVINComponentImpl(vehicleModule, appComponent);
        }
    }

    /**
     * Holds the module and the app component. All helpers, caches and repositories are created
     * from them on demand.
     */
    public static final class VehicleInfoVINComponentImpl implements VehicleInfoVINInjector {
        public final VehicleInfoVINComponentImpl vehicleInfoVINComponentImpl = this;
        public final VehicleInfoVINModule vehicleInfoVINModule;
        public final AppComponent appComponent;

        public VehicleInfoVINComponentImpl(VehicleInfoVINModule vehicleInfoVINModule, AppComponent appComponent) {
            this.vehicleInfoVINModule = vehicleInfoVINModule;
            this.appComponent = appComponent;
        }

        public UserHelper userHelper() {
            return injectUserHelper(UserHelper_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        public SystemRepository systemRepository() {
            return injectSystemRepository(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public CacheHelper cacheHelper() {
            return new CacheHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CrashHelper crashHelper() {
            return new CrashHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DiagnosticHelper diagnosticHelper() {
            return new DiagnosticHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DownloadHelper downloadHelper() {
            return new DownloadHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public NetworkHelper networkHelper() {
            return new NetworkHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public AccountCache accountCache() {
            return new AccountCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ShareHelper shareHelper() {
            return new ShareHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CacheRepository cacheRepository() {
            return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DeviceCache deviceCache() {
            return new DeviceCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        /**
         * The only entry point. It sets the activity's presenter, which pulls in the whole
         * repository graph below.
         */
        @Override
        public void inject(VehicleInfoVINActivity activity) {
            injectVehicleInfoVINActivity(activity);
        }

        @nj.a_2
        public final UserInfoRepository injectUserInfoRepository(UserInfoRepository userInfoRepository) {
            UserInfoRepository_MembersInjector.injectApplication(userInfoRepository, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserInfoRepository_MembersInjector.injectDiagnosticHelper(userInfoRepository, diagnosticHelper());
            UserInfoRepository_MembersInjector.injectAccountCache(userInfoRepository, accountCache());
            UserInfoRepository_MembersInjector.injectCirclePostListCache(userInfoRepository, circlePostListCache());
            UserInfoRepository_MembersInjector.injectNetworkHelper(userInfoRepository, networkHelper());
            UserInfoRepository_MembersInjector.injectShareHelper(userInfoRepository, shareHelper());
            UserInfoRepository_MembersInjector.injectDownloadHelper(userInfoRepository, downloadHelper());
            UserInfoRepository_MembersInjector.injectCrashHelper(userInfoRepository, crashHelper());
            UserInfoRepository_MembersInjector.injectCacheHelper(userInfoRepository, cacheHelper());
            UserInfoRepository_MembersInjector.injectContactsDataCache(userInfoRepository, contactsDataCache());
            UserInfoRepository_MembersInjector.injectCacheRepository(userInfoRepository, cacheRepository());
            UserInfoRepository_MembersInjector.injectUploadHelper(userInfoRepository, uploadHelper());
            UserInfoRepository_MembersInjector.injectInfoDraftBeanGreenDao(userInfoRepository, infoDraftBeanGreenDao());
            UserInfoRepository_MembersInjector.injectLogHelper(userInfoRepository, logHelper());
            UserInfoRepository_MembersInjector.injectDeviceHelper(userInfoRepository, deviceHelper());
            UserInfoRepository_MembersInjector.injectVehicleHelper(userInfoRepository, vehicleHelper());
            UserInfoRepository_MembersInjector.injectPermissionHelper(userInfoRepository, permissionHelper());
            UserInfoRepository_MembersInjector.injectUserHelper(userInfoRepository, userHelper());
            UserInfoRepository_MembersInjector.injectStorageHelper(userInfoRepository, storageHelper());
            UserInfoRepository_MembersInjector.injectSettingsHelper(userInfoRepository, settingsHelper());
            UserInfoRepository_MembersInjector.injectConfigBeanGreenDao(userInfoRepository, configBeanGreenDao());
            UserInfoRepository_MembersInjector.injectCirclePostCommentCache(userInfoRepository, circlePostCommentCache());
            UserInfoRepository_MembersInjector.injectDeviceCache(userInfoRepository, deviceCache());
            return userInfoRepository;
        }

        @nj.a_2
        public final BaseDynamicRepository injectBaseDynamicRepository(BaseDynamicRepository repository) {
            BaseDynamicRepositoryMembersInjector.injectUserRepository(repository, userRepository());
            BaseDynamicRepositoryMembersInjector.injectApplication(repository, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BaseDynamicRepositoryMembersInjector.injectDownloadHelper(repository, downloadHelper());
            BaseDynamicRepositoryMembersInjector.injectAccountCache(repository, accountCache());
            BaseDynamicRepositoryMembersInjector.injectCirclePostListCache(repository, circlePostListCache());
            return repository;
        }

        @nj.a_2
        public final UserHelper injectUserHelper(UserHelper userHelper) {
            UserHelper_MembersInjector.injectStorageHelper(userHelper, storageHelper());
            return userHelper;
        }

        @nj.a_2
        public final SystemRepository injectSystemRepository(SystemRepository systemRepository) {
            // Builds a separate UserRepository from the one given to BaseDynamicRepository.
            SystemRepository_MembersInjector.injectUserRepository(systemRepository, userRepository());
            return systemRepository;
        }

        @nj.a_2
        public final CommentRepository injectCommentRepository(CommentRepository commentRepository) {
            CommentRepository_MembersInjector.injectLogHelper(commentRepository, logHelper());
            CommentRepository_MembersInjector.injectContactsDataCache(commentRepository, contactsDataCache());
            return commentRepository;
        }

        @nj.a_2
        public final UserRepository injectUserRepository(UserRepository userRepository) {
            UserRepository_MembersInjector.injectLogHelper(userRepository, logHelper());
            UserRepository_MembersInjector.injectDiagnosticHelper(userRepository, diagnosticHelper());
            UserRepository_MembersInjector.injectUserInfoRepository(userRepository, userInfoRepository());
            UserRepository_MembersInjector.injectApplication(userRepository, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            UserRepository_MembersInjector.injectSettingsRepository(userRepository, settingsRepository());
            return userRepository;
        }

        @nj.a_2
        public final VehicleInfoVINActivity injectVehicleInfoVINActivity(VehicleInfoVINActivity activity) {
            BaseActivity_MembersInjector.injectMPresenter(activity, vehicleInfoVINPresenterImpl());
            return activity;
        }

        @nj.a_2
        public final VehicleInfoVINPresenterImpl injectVehicleInfoVINPresenterImpl(VehicleInfoVINPresenterImpl presenter) {
            BasePresenter_MembersInjector.injectMContext(presenter, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(presenter);
            BasePresenter2_MembersInjector.injectUserInfoRepository(presenter, userInfoRepository());
            BasePresenter2_MembersInjector.injectSystemRepository(presenter, systemRepository());
            BasePresenter2_MembersInjector.injectLogHelper(presenter, logHelper());
            BasePresenter2_MembersInjector.injectRechargeSuccessCache(presenter, rechargeSuccessCache());
            BasePresenter2_MembersInjector.injectCommentRepository(presenter, commentRepository());
            VehicleInfoVINPresenterImpl_MembersInjector.injectRepository(presenter, baseDynamicRepository());
            return presenter;
        }

        public ConfigBeanGreenDao configBeanGreenDao() {
            return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CirclePostCommentCache circlePostCommentCache() {
            return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public DeviceHelper deviceHelper() {
            return new DeviceHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UploadHelper uploadHelper() {
            return new UploadHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public ContactsDataCache contactsDataCache() {
            return new ContactsDataCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public CommentRepository commentRepository() {
            return injectCommentRepository(CommentRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
        }

        public CirclePostListCache circlePostListCache() {
            return new CirclePostListCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public SettingsRepository settingsRepository() {
            return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }

        public LogHelper logHelper() {
            return new LogHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserRepository userRepository() {
            return injectUserRepository(UserRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public PermissionHelper permissionHelper() {
            return new PermissionHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public VehicleInfoVINPresenterImpl vehicleInfoVINPresenterImpl() {
            // The view comes from the module, i.e. the fragment passed in by the activity.
            return injectVehicleInfoVINPresenterImpl(VehicleInfoVINPresenterImpl_Factory.newInstance(VehicleInfoVINViewFactory.proxyProvideView(vehicleInfoVINModule)));
        }

        public RechargeSuccessCache rechargeSuccessCache() {
            return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public VehicleHelper vehicleHelper() {
            return new VehicleHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public UserInfoRepository userInfoRepository() {
            return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public BaseDynamicRepository baseDynamicRepository() {
            return injectBaseDynamicRepository(BaseDynamicRepositoryFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        public SettingsHelper settingsHelper() {
            return new SettingsHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public StorageHelper storageHelper() {
            return new StorageHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }
    }
}
