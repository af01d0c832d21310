/*
 * Wires the objects behind a RemoteStartActivity. The builder takes an AppComponent and a
 * RemoteStartViewModule. inject(activity) then constructs a RemoteStartPresenter from the module's
 * view, fills its fields, and stores it in the activity's mPresenter. Field filling is recursive:
 * repositories are constructed from appComponent.serviceManager() (SystemRepository also from
 * Application()), then passed to a private inject method that calls further provideX methods for
 * their own fields, and each leaf helper is a new object made from appComponent.Application().
 * Apart from the module, these two accessors are the only inputs passed in. A null from either one
 * throws NullPointerException through checkNotNullFromComponent at the first provider that needs
 * it.
 */
package com.renvenix.diagnose.activity.remote.start;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import errorprone.CanIgnoreReturnValue;

import presenter.BasePresenter2_MembersInjector;

import cache.AppHelper;
import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import app.cache2.CacheRepository;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCache_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import cache.ConfigHelper;
import app.cache2.CirclePostListCache_Factory;
import cache.DataCache;
import cache.GroupDynamicListBeanGreenDao;
import cache.ImageHelper;
import app.cache2.InfoDraftBeanGreenDao;
import cache.ListDialogBase;
import cache.DynamicCommentBeanGreenDao;
import cache.LoginHelper;
import cache.NetworkHelper;
import cache.DigedBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.CommentedBeanGreenDao;
import cache.DynamicDigListBeanGreenDao;
import cache.TokenHelper;
import cache.UpdateHelper;
import cache.VehicleInfoHelper;
import cache.InfoTypeCatesBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.CommentRepository_MembersInjector;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import repository.FatherChildViewBuilder;
import app.repository.SystemRepository_Factory;
import repository.InfoListDataStore_MembersInjector;
import app.repository.UserRepository_Factory;
import app.repository.SystemRepository;
import repository.SystemRepository_MembersInjector;
import repository.UploadRepository;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryFactory;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

import remote.BuilderTag;
import remote.RemoteDynamicInjector;
import remote.RemoteStartActivityComponent;

/**
 * Object graph for RemoteStartActivity. Nothing is cached, so every provideX call builds a new
 * object. One createRemoteStartPresenter call therefore makes seven separate CacheRepository
 * instances and three AuthRepository2 instances.
 */
@DaggerGenerated
public final class RemoteStartComponent {
  /**
   * Returns an empty builder; nothing is checked until build().
   */
  public static RemoteStartComponentBuilder builder() {
    return new RemoteStartComponentBuilder(null);
  }

  /**
   * Both fields start null and are public, so they can also be set directly, skipping the setters'
   * null checks; build() still rejects a null value.
   */
  public static final class RemoteStartComponentBuilder {
    public RemoteStartViewModule module;

    public AppComponent appComponent;

    // Overload used by builder(); the tag argument is ignored.
    public RemoteStartComponentBuilder(BuilderTag tag) {
      // Delegates to the no-arg constructor, so both fields still start null.
      this();
    }

    public RemoteStartComponentBuilder() {
    }

    /**
     * Both module and appComponent must be set through their setters before build().
     */
    public RemoteStartActivityComponent build() {
      // Throws IllegalStateException naming RemoteStartViewModule if no module was set; the
      // appComponent check runs only after this one passes.
      Preconditions.checkBuilderRequirement(module, RemoteStartViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The builder is not reset, so a second build() yields another component that shares the
      // same module and appComponent.
      return new RemoteStartComponentImpl(module, appComponent);
    }

    /**
     * Setters return this for chaining; calling one twice keeps the last value.
     */
    public RemoteStartComponentBuilder module(RemoteStartViewModule module) {
      // checkNotNull throws NullPointerException here, so a null module fails at the setter, not
      // at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public RemoteStartComponentBuilder appComponent(AppComponent appComponent) {
      // Same check as module(): a null AppComponent fails here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds only the module and appComponent. Every dependency is created on demand from
   * appComponent.Application() or appComponent.serviceManager().
   */
  public static final class RemoteStartComponentImpl implements RemoteStartActivityComponent {
    /**
     * Only createRemoteStartPresenter reads this, to get the view.
     */
    public final RemoteStartViewModule module;

    public final RemoteStartComponentImpl self = this;

    /**
     * Every provider and inject method calls this object's accessors afresh; their results are
     * never stored in this class.
     */
    public final AppComponent appComponent;

    /**
     * Arguments are not checked here; only build() checks them.
     */
    public RemoteStartComponentImpl(RemoteStartViewModule moduleParam,
        AppComponent appComponentParam) {
      this.module = moduleParam;
      this.appComponent = appComponentParam;
    }

    /**
     * Look up providers by return type, not by name; for example, provideStorage returns
     * DynamicCommentBeanGreenDao and provideLogger returns InfoTypeCatesBeanGreenDao.
     */
    public GroupDynamicListBeanGreenDao provideDeviceInfo() {
      // checkNotNullFromComponent throws NullPointerException if Application() returns null. Every
      // Application-based provider below follows this same pattern.
      return new GroupDynamicListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public VehicleInfoHelper provideVehicleInfo() {
      // VehicleInfoHelper is requested only by injectDataService, as are the
      // GroupDynamicListBeanGreenDao, InfoDraftBeanGreenDao, DynamicDetailBeanGreenDao and
      // AppHelper. So each presenter gets three of each, one per AuthRepository2.
      return new VehicleInfoHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao provideBroadcastHelper() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NetworkHelper provideNetworkHelper() {
      // Called only from injectDataService, so a presenter gets three NetworkHelper objects.
      return new NetworkHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDetailBeanGreenDao provideDiagnoseInfo() {
      return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AppHelper provideAppHelper() {
      return new AppHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicCommentBeanGreenDao provideStorage() {
      // Four per presenter: one in each of the three AuthRepository2 objects and one set on the
      // BaseDynamicRepository.
      return new DynamicCommentBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoTypeCatesBeanGreenDao provideLogger() {
      return new InfoTypeCatesBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DataCache provideDataCache() {
      // Four per presenter: one in each of the three AuthRepository2 objects and one set directly
      // on the BaseDynamicRepository.
      return new DataCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserInfoRepository provideUserInfoRepository() {
      // Each call also builds a full AuthRepository2 through providePresenterService, including
      // its 23 injected helpers.
      return injectUserInfoRepository(UserInfoRepositoryFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public TokenHelper provideTokenHelper() {
      // Requested only by injectDataService, so there are three per presenter.
      return new TokenHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UpdateHelper provideUpdateHelper() {
      // Four per presenter: three from the AuthRepository2 objects and one inside
      // SystemRepository.
      return new UpdateHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LoginHelper provideLoginHelper() {
      // Like DataCache, four per presenter: three through AuthRepository2 and one through
      // injectRepository.
      return new LoginHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigHelper provideConfigHelper() {
      return new ConfigHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDigListBeanGreenDao provideSessionHelper() {
      return new DynamicDigListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheRepository provideAccountHelper() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache provideSignalHelper() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ListDialogBase provideNotifyHelper() {
      // Six per presenter: each AuthRepository2 takes one directly and one more through its
      // CirclePostListCache.
      return new ListDialogBase(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ImageHelper provideImageHelper() {
      return new ImageHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicBeanGreenDao provideDeviceHelper() {
      // Five per presenter: one in each AuthRepository2 and one in each of the two
      // UserInfoRepository objects.
      return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Sets 23 fields with 22 provideX calls and one Application lookup. provideCacheHelper is the
     * only nested call among them, and it builds its own ListDialogBase as well.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectDataService(AuthRepository2 instance) {
      AuthRepository2_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, provideDeviceHelper());
      AuthRepository2_MembersInjector.injectDynamicCommentBeanGreenDao(instance, provideStorage());
      AuthRepository2_MembersInjector.injectLoginHelper(instance, provideLoginHelper());
      AuthRepository2_MembersInjector.injectDynamicDigListBeanGreenDao(instance, provideSessionHelper());
      AuthRepository2_MembersInjector.injectInfoTypeCatesBeanGreenDao(instance, provideLogger());
      AuthRepository2_MembersInjector.injectDataCache(instance, provideDataCache());
      AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(instance, provideTimeHelper());
      AuthRepository2_MembersInjector.injectDigedBeanGreenDao(instance, provideFileHelper());
      AuthRepository2_MembersInjector.injectUpdateHelper(instance, provideUpdateHelper());
      AuthRepository2_MembersInjector.injectTokenHelper(instance, provideTokenHelper());
      AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, provideSignalHelper());
      AuthRepository2_MembersInjector.injectNetworkHelper(instance, provideNetworkHelper());
      AuthRepository2_MembersInjector.injectCacheRepository(instance, provideAccountHelper());
      AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, provideDiagnoseInfo());
      AuthRepository2_MembersInjector.injectAppHelper(instance, provideAppHelper());
      AuthRepository2_MembersInjector.injectConfigHelper(instance, provideConfigHelper());
      AuthRepository2_MembersInjector.injectCirclePostListCache(instance, provideCacheHelper());
      AuthRepository2_MembersInjector.injectListDialogBase(instance, provideNotifyHelper());
      AuthRepository2_MembersInjector.injectImageHelper(instance, provideImageHelper());
      AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(instance, provideDeviceInfo());
      AuthRepository2_MembersInjector.injectVehicleInfoHelper(instance, provideVehicleInfo());
      AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, provideBroadcastHelper());
      return instance;
    }

    /**
     * Returns the same instance it receives. Every call builds new repositories, sharing nothing
     * with presenters injected earlier.
     */
    @CanIgnoreReturnValue
    public final RemoteStartPresenter injectRemoteStartPresenter(RemoteStartPresenter instance) {
      // mContext is the Application, not an Activity.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, providePresenterService());
      // This UserRepository's UserInfoRepository carries a second AuthRepository2, separate from
      // the one just injected.
      BasePresenter2_MembersInjector.injectUserRepository(instance, provideServiceHelper());
      // A new CacheRepository, distinct from the ones inside the AuthRepository2 and
      // SystemRepository objects.
      BasePresenter2_MembersInjector.injectCacheRepository(instance, provideAccountHelper());
      // provideFormatHelper builds a ConfigBeanGreenDao from Application and is used only for this
      // field.
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, provideFormatHelper());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, provideSettingsPresenter());
      // The BaseDynamicRepository's UserInfoRepository brings in the third AuthRepository2.
      RemoteDynamicInjector.injectBaseDynamicRepository(instance, provideDynamicRepository());
      return instance;
    }

    /**
     * Its DataCache, DynamicCommentBeanGreenDao and LoginHelper are new objects. They are separate
     * from the ones of the same types inside the AuthRepository2 that its UserInfoRepository
     * holds.
     */
    @CanIgnoreReturnValue
    private BaseDynamicRepository injectRepository(BaseDynamicRepository instance) {
      InfoListDataStore_MembersInjector.injectUserInfoRepository(instance, provideUserInfoRepository());
      InfoListDataStore_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      InfoListDataStore_MembersInjector.injectDataCache(instance, provideDataCache());
      InfoListDataStore_MembersInjector.injectDynamicCommentBeanGreenDao(instance, provideStorage());
      InfoListDataStore_MembersInjector.injectLoginHelper(instance, provideLoginHelper());
      return instance;
    }

    /**
     * UserRepository receives a single field, a UserInfoRepository, through
     * CommentRepository_MembersInjector.
     */
    @CanIgnoreReturnValue
    private UserRepository injectUserRepository(UserRepository instance) {
      CommentRepository_MembersInjector.injectUserInfoRepository(instance, provideUserInfoRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
      // Yet another new CacheRepository, not the one the presenter holds directly.
      SystemRepository_MembersInjector.injectCacheRepository(instance, provideAccountHelper());
      SystemRepository_MembersInjector.injectUpdateHelper(instance, provideUpdateHelper());
      return instance;
    }

    /**
     * CirclePostListCache needs only a ListDialogBase after construction.
     */
    @CanIgnoreReturnValue
    private CirclePostListCache injectHelper(CirclePostListCache instance) {
      CirclePostListCache_MembersInjector.injectListDialogBase(instance, provideNotifyHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
      // Field order matches the other injectors: cache and device helpers first, Application near
      // the end.
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, provideAccountHelper());
      UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, provideDeviceHelper());
      UserInfoRepository_MembersInjector.injectAuthRepository2(instance, providePresenterService());
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      // Each UserInfoRepository gets its own UploadRepository, so a presenter holds two.
      UserInfoRepository_MembersInjector.injectUploadRepository(instance, provideFileUploader());
      return instance;
    }

    public DigedBeanGreenDao provideFileHelper() {
      return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CommentedBeanGreenDao provideTimeHelper() {
      return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao provideFormatHelper() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Not cached: two calls give two presenters with no repository in common.
     */
    public RemoteStartPresenter createRemoteStartPresenter() {
      // The view comes from the module through RemoteStartViewFactory. The presenter is then
      // constructed with that view and field-injected.
      return injectRemoteStartPresenter(RemoteStartPresenter_Factory.newRemoteStartPresenter(RemoteStartViewFactory.provideRemoteStartView(module)));
    }

    /**
     * Built from serviceManager alone and given no further fields.
     */
    public UploadRepository provideFileUploader() {
      return new UploadRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public SystemRepository provideSettingsPresenter() {
      // Unlike the other repositories, SystemRepository is built from both serviceManager and
      // Application.
      return injectSystemRepository(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    /**
     * Construction takes only serviceManager. injectUserRepository then adds the
     * UserInfoRepository, which in turn builds an AuthRepository2.
     */
    public UserRepository provideServiceHelper() {
      return injectUserRepository(UserRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Built from Application rather than serviceManager, then given a ListDialogBase. It is called
     * once per AuthRepository2, so there are three per presenter.
     */
    public CirclePostListCache provideCacheHelper() {
      return injectHelper(CirclePostListCache_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    /**
     * The constructor gets only serviceManager and the other fields are set afterward, so the
     * AuthRepository2 constructor cannot use any of them.
     */
    public AuthRepository2 providePresenterService() {
      return injectDataService(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * FatherChildViewBuilder.newInstance creates the BaseDynamicRepository from serviceManager;
     * injectRepository then fills it.
     */
    public BaseDynamicRepository provideDynamicRepository() {
      return injectRepository(FatherChildViewBuilder.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    @Override
    public void inject(RemoteStartActivity activity) {
      // Discards the activity that injectRemoteStartActivity returns.
      injectRemoteStartActivity(activity);
    }

    @CanIgnoreReturnValue
    public final RemoteStartActivity injectRemoteStartActivity(RemoteStartActivity instance) {
      // Each call builds and injects a separate presenter graph, so injecting twice replaces
      // mPresenter with a new one.
      BaseActivity_MembersInjector.injectMPresenter(instance, createRemoteStartPresenter());
      // Returning the activity allows chaining; inject ignores the result.
      return instance;
    }
  }
}
