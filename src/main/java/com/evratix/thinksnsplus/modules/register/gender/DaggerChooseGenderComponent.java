package com.evratix.thinksnsplus.modules.register.gender;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.ContactsPresenterMembersInjector;

import app.cache2.AppConfigProvider;
import app.cache2.AppStatusProvider;
import app.cache2.CacheProvider;
import app.cache2.CacheRepository;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCache_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import app.cache2.DataCacheProvider;
import app.cache2.DeviceProvider;
import app.cache2.EventBusProvider;
import app.cache2.FeedProvider;
import app.cache2.FileProvider;
import app.cache2.ImageLoaderProvider;
import app.cache2.LogProvider;
import app.cache2.NetworkProvider;
import app.cache2.NotificationProvider;
import app.cache2.PermissionProvider;
import app.cache2.SettingsProvider;
import app.cache2.StorageProvider;
import app.cache2.SystemProvider;
import app.cache2.TagProvider;
import app.cache2.UploadProvider;
import app.cache2.UserProvider;
import app.cache2.VersionProvider;

import app.injection.ChooseGenderPresenter_MembersInjector;

import app.repository.AuthRepository2;
import app.repository.AuthRepository2_Factory;
import app.repository.CommentRepository_MembersInjector;
import app.repository.ContactsPresenterInjector;
import app.repository.RemoteProvider;
import app.repository.ServiceManagerProvider;
import app.repository.SystemRepository;
import app.repository.SystemRepository_Factory;
import app.repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

/**
 * Nothing is cached here, so every getter builds a fresh object on each call.
 */
@DaggerGenerated
public final class DaggerChooseGenderComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ChooseGenderModule chooseGenderModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder chooseGenderModule(ChooseGenderModule chooseGenderModule) {
      this.chooseGenderModule = Preconditions.checkNotNull(chooseGenderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChangeGenderComponent build() {
      // build() throws if either the module or the app component was never set.
      Preconditions.checkBuilderRequirement(chooseGenderModule, ChooseGenderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChangeGenderComponentImpl(chooseGenderModule, appComponent);
    }
  }

  /**
   * Every dependency is derived from the app component or the module. This component keeps no
   * scoped instances.
   */
  public static final class ChangeGenderComponentImpl implements ChangeGenderComponent {
    public final AppComponent appComponent;

    public final ChooseGenderModule chooseGenderModule;

    public final ChangeGenderComponentImpl changeGenderComponentImpl = this;

    public ChangeGenderComponentImpl(ChooseGenderModule chooseGenderModuleParam,
        AppComponent appComponentParam) {
      this.chooseGenderModule = chooseGenderModuleParam;
      this.appComponent = appComponentParam;
    }

    /**
     * Each injection builds a whole new presenter graph.
     */
    @Override
    public void inject(ChooseGenderActivity chooseGenderActivity) {
      injectChooseGenderActivity(chooseGenderActivity);
    }

    @nj.a_2
    private CirclePostListCache injectBaseModel(CirclePostListCache instance) {
      CirclePostListCache_MembersInjector.injectFeedProvider(instance, getFeedProvider());
      return instance;
    }

    @nj.a_2
    private UserRepository injectBaseService(UserRepository instance) {
      // UserRepository gets its own UserInfoRepository, separate from the one the presenter
      // receives.
      CommentRepository_MembersInjector.injectUserInfoRepository(instance, getUserInfoService());
      return instance;
    }

    @nj.a_2
    private SystemRepository injectBaseService2(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, getUserInfoRepository());
      SystemRepository_MembersInjector.injectFileProvider(instance, getFileProvider());
      return instance;
    }

    @nj.a_2
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, getUserInfoRepository());
      UserInfoRepository_MembersInjector.injectAppStatusProvider(instance, getAppStatusProvider());
      UserInfoRepository_MembersInjector.injectAuthRepository2(instance, getCommonRepository());
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectRemoteProvider(instance, getRemoteProvider());
      return instance;
    }

    @nj.a_2
    private AuthRepository2 injectBasePresenter(AuthRepository2 instance) {
      ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      ContactsPresenterInjector.injectAppStatusProvider(instance, getAppStatusProvider());
      ContactsPresenterInjector.injectCacheProvider(instance, getCacheProvider());
      ContactsPresenterInjector.injectSystemProvider(instance, getSystemProvider());
      ContactsPresenterInjector.injectStorageProvider(instance, getStorageProvider());
      ContactsPresenterInjector.injectLogProvider(instance, getLogProvider());
      ContactsPresenterInjector.injectNetworkProvider(instance, getNetworkProvider());
      ContactsPresenterInjector.injectDeviceProvider(instance, getDeviceProvider());
      ContactsPresenterInjector.injectAppConfigProvider(instance, getAppConfigProvider());
      ContactsPresenterInjector.injectFileProvider(instance, getFileProvider());
      ContactsPresenterInjector.injectPermissionProvider(instance, getPermissionProvider());
      ContactsPresenterInjector.injectTagProvider(instance, getTagProvider());
      ContactsPresenterInjector.injectImageLoaderProvider(instance, getImageLoaderProvider());
      ContactsPresenterInjector.injectCacheRepository(instance, getUserInfoRepository());
      ContactsPresenterInjector.injectUserProvider(instance, getUserProvider());
      ContactsPresenterInjector.injectNotificationProvider(instance, getNotificationProvider());
      ContactsPresenterInjector.injectSettingsProvider(instance, getSettingsProvider());
      ContactsPresenterInjector.injectCirclePostListCache(instance, getBaseModel());
      ContactsPresenterInjector.injectFeedProvider(instance, getFeedProvider());
      ContactsPresenterInjector.injectVersionProvider(instance, getVersionProvider());
      ContactsPresenterInjector.injectDataCacheProvider(instance, getDataCacheProvider());
      ContactsPresenterInjector.injectUploadProvider(instance, getUploadProvider());
      ContactsPresenterInjector.injectEventBusProvider(instance, getEventBusProvider());
      return instance;
    }

    /**
     * Created through ContactsDataModule, then given a fresh FeedProvider.
     */
    public CirclePostListCache getBaseModel() {
      return injectBaseModel(ContactsDataModule.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    /**
     * Each provider from here on is created on demand from the application context and is never
     * reused.
     */
    public AppConfigProvider getAppConfigProvider() {
      return new AppConfigProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DeviceProvider getDeviceProvider() {
      return new DeviceProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AppStatusProvider getAppStatusProvider() {
      return new AppStatusProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NetworkProvider getNetworkProvider() {
      return new NetworkProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public StorageProvider getStorageProvider() {
      return new StorageProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheProvider getCacheProvider() {
      return new CacheProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LogProvider getLogProvider() {
      return new LogProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public PermissionProvider getPermissionProvider() {
      return new PermissionProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public EventBusProvider getEventBusProvider() {
      return new EventBusProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ImageLoaderProvider getImageLoaderProvider() {
      return new ImageLoaderProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public VersionProvider getVersionProvider() {
      return new VersionProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FeedProvider getFeedProvider() {
      return new FeedProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DataCacheProvider getDataCacheProvider() {
      return new DataCacheProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UploadProvider getUploadProvider() {
      return new UploadProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserProvider getUserProvider() {
      return new UserProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public TagProvider getTagProvider() {
      return new TagProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FileProvider getFileProvider() {
      return new FileProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Returns a SystemRepository built from the service manager and the application, then
     * member-injected.
     */
    public SystemRepository getServiceProvider() {
      return injectBaseService2(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public SystemProvider getSystemProvider() {
      return new SystemProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Returns a UserRepository created through ServiceManagerProvider, then member-injected.
     */
    public UserRepository getServiceManagerRepository() {
      return injectBaseService(ServiceManagerProvider.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public RemoteProvider getRemoteProvider() {
      return new RemoteProvider(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    /**
     * Returns a new CacheRepository on every call, so the presenter's inherited cache field and
     * its own cache field hold separate instances.
     */
    public CacheRepository getUserInfoRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Returns a UserInfoRepository that is member-injected with its own fresh dependencies.
     */
    public UserInfoRepository getUserInfoService() {
      return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public SettingsProvider getSettingsProvider() {
      return new SettingsProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Returns a ConfigBeanGreenDao built from the application.
     */
    public ConfigBeanGreenDao getLoginProvider() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NotificationProvider getNotificationProvider() {
      return new NotificationProvider(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Each call builds and fully injects a new AuthRepository2.
     */
    public AuthRepository2 getCommonRepository() {
      return injectBasePresenter(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    @nj.a_2
    public final ChooseGenderPresenter injectPresenter(ChooseGenderPresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, getCommonRepository());
      ContactsPresenterMembersInjector.injectUserRepository(instance, getServiceManagerRepository());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, getUserInfoRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, getLoginProvider());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, getServiceProvider());
      ChooseGenderPresenter_MembersInjector.injectCommonRepository(instance, getCommonRepository());
      ChooseGenderPresenter_MembersInjector.injectUserInfoRepository(instance, getUserInfoService());
      ChooseGenderPresenter_MembersInjector.injectUserInfoBeanGreenDao(instance, getUserInfoRepository());
      return instance;
    }

    public ChooseGenderPresenter getChooseGenderPresenter() {
      // The view comes from the module, meaning the fragment the activity passed in.
      return injectPresenter(ChooseGenderPresenter_Factory.newInstance(ChooseGenderModule_ProvideViewFactory.provideView(chooseGenderModule)));
    }

    @nj.a_2
    public final ChooseGenderActivity injectChooseGenderActivity(ChooseGenderActivity instance) {
      // The presenter is the only member injected into the activity.
      BaseActivity_MembersInjector.injectMPresenter(instance, getChooseGenderPresenter());
      return instance;
    }
  }
}
