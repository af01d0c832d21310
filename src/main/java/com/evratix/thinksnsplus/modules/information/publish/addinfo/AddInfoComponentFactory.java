/*
 * Wires an AddInfoPresenter into the two add-info screens, AddInfoActivity and
 * AddInfoCategoryActivity. A builder collects a required AddInfoPresenterModule and AppComponent,
 * and build() hands both to AddInfoComponentImpl, which reads the Application and serviceManager
 * from the AppComponent for every object it makes. No provision method keeps an instance: each
 * call constructs a new object and, for repositories, completes it through a private inject
 * helper, so one presenter ends up holding several independent copies of the same repository and
 * cache types. The graph has no cycle: AuthRepository2 needs only Application-built stores,
 * UserInfoRepository needs AuthRepository2, and UserRepository and BaseInfoRepository each need a
 * UserInfoRepository.
 */
package com.evratix.thinksnsplus.modules.information.publish.addinfo;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

import infopublish.ExtraMembersInjector;

import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import cache.AttachmentStore;
import app.cache2.CacheRepository;
import cache.CategoryStore;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import cache.CollectStore;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.CirclePostListCache_Factory;
import cache.DraftStore;
import cache.FileHelper;
import cache.ImageCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoCache;
import cache.InfoListDataStore;
import cache.InfoLocal;
import cache.InfoRemote;
import cache.LinkParser;
import cache.LinkService;
import cache.BackgroundRequestTaskBeanGreenDao;
import app.cache2.OwHelper;
import app.cache2.RechargeSuccessCache;
import cache.SettingStore;
import cache.TopicSource;
import cache.UploadService;

import app.repository.AuthRepository2;
import app.repository.BaseInfoRepository;
import repository.BaseInfoRepositoryFactory;
import repository.BaseInfoRepository_MembersInjector;
import app.repository.CommentRepository_MembersInjector;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import app.repository.SystemRepository_Factory;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserRepository_Factory;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import repository.SystemRepository_MembersInjector;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

@DaggerGenerated
public final class AddInfoComponentFactory {
  /**
   * Each call returns a new, empty builder, so components built from separate builders share
   * nothing but the AppComponent passed in.
   */
  public static AddInfoComponentBuilder builder() {
    return new AddInfoComponentBuilder();
  }

  /**
   * Both setters must be called before build(); the order of the two calls does not matter.
   */
  public static final class AddInfoComponentBuilder {
    public AddInfoPresenterModule presenterModule;

    public AppComponent appComponent;

    public AddInfoComponentBuilder() {
    }

    /**
     * A null module is rejected right here with a NullPointerException, so later in build() this
     * field can be null only if the setter was never called.
     */
    public AddInfoComponentBuilder presenterModule(AddInfoPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public AddInfoComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class, so a
     * component is never created with either dependency absent.
     */
    public AddInfoComponent build() {
      Preconditions.checkBuilderRequirement(presenterModule, AddInfoPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AddInfoComponentImpl(presenterModule, appComponent);
    }
  }

  /**
   * Holds only the two builder inputs; every dependency below is made on demand from appComponent,
   * and nothing is cached between calls.
   */
  public static final class AddInfoComponentImpl implements AddInfoComponent {
    public final AddInfoComponentImpl component = this;

    public final AddInfoPresenterModule presenterModule;

    public final AppComponent appComponent;

    public AddInfoComponentImpl(AddInfoPresenterModule presenterModule,
        AppComponent appComponent) {

      this.presenterModule = presenterModule;
      this.appComponent = appComponent;
    }

    /**
     * Same pattern as every Application-backed store below: a fresh instance per call, and
     * checkNotNullFromComponent throws NullPointerException if the AppComponent returns null
     * instead of an Application.
     */
    public BackgroundRequestTaskBeanGreenDao backgroundRequestTaskBeanGreenDao() {
      return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicBeanGreenDao dynamicBeanGreenDao() {
      return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoCache infoCache() {
      return new InfoCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoLocal infoLocal() {
      return new InfoLocal(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AttachmentStore attachmentStore() {
      return new AttachmentStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LinkService linkService() {
      return new LinkService(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LinkParser linkParser() {
      return new LinkParser(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDetailBeanGreenDao dynamicDetailBeanGreenDao() {
      return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CollectStore collectStore() {
      return new CollectStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheRepository cacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserInfoRepository userInfoRepository() {
      // Constructed from the serviceManager and then completed by injectInfoSearchHelper, so each
      // call also builds a new AuthRepository2 with its whole set of stores.
      return injectInfoSearchHelper(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Completes a new UserInfoRepository; the authRepository2() call here means every
     * UserInfoRepository, and therefore every UserRepository and BaseInfoRepository, carries its
     * own private AuthRepository2.
     */
    @CanIgnoreReturnValue
    private UserInfoRepository injectInfoSearchHelper(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, dynamicBeanGreenDao());
      UserInfoRepository_MembersInjector.injectAuthRepository2(instance, authRepository2());
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectSettingsRepository(instance, settingsRepository());
      return instance;
    }

    public SettingsRepository settingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public ConfigBeanGreenDao configBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BaseInfoRepository baseInfoRepository() {
      return injectInfoCategoryHelper(BaseInfoRepositoryFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * BaseInfoRepository receives its own UserInfoRepository, so building one BaseInfoRepository
     * also builds one more AuthRepository2 through that chain.
     */
    @CanIgnoreReturnValue
    private BaseInfoRepository injectInfoCategoryHelper(BaseInfoRepository instance) {
      BaseInfoRepository_MembersInjector.injectUserInfoRepository(instance, userInfoRepository());
      BaseInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      BaseInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      return instance;
    }

    public InfoListDataStore infoListDataStore() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Built from the serviceManager and completed by injectInfoPublishPresenter; callers never
     * share the result.
     */
    public AuthRepository2 authRepository2() {
      return injectInfoPublishPresenter(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Fills 23 members of a new AuthRepository2, each from a provision method that constructs a
     * fresh object, so one AuthRepository2 costs more than twenty new stores and caches.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectInfoPublishPresenter(AuthRepository2 instance) {
      AuthRepository2_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, dynamicBeanGreenDao());
      AuthRepository2_MembersInjector.injectInfoLocal(instance, infoLocal());
      AuthRepository2_MembersInjector.injectLinkService(instance, linkService());
      AuthRepository2_MembersInjector.injectInfoCache(instance, infoCache());
      AuthRepository2_MembersInjector.injectAttachmentStore(instance, attachmentStore());
      AuthRepository2_MembersInjector.injectInfoRemote(instance, infoRemote());
      AuthRepository2_MembersInjector.injectDraftStore(instance, draftStore());
      AuthRepository2_MembersInjector.injectCategoryStore(instance, categoryStore());
      AuthRepository2_MembersInjector.injectSettingStore(instance, settingStore());
      AuthRepository2_MembersInjector.injectLinkParser(instance, linkParser());
      AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, rechargeSuccessCache());
      AuthRepository2_MembersInjector.injectInfoListDataStore(instance, infoListDataStore());
      AuthRepository2_MembersInjector.injectCacheRepository(instance, cacheRepository());
      AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, dynamicDetailBeanGreenDao());
      AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(instance, backgroundRequestTaskBeanGreenDao());
      AuthRepository2_MembersInjector.injectCollectStore(instance, collectStore());
      AuthRepository2_MembersInjector.injectCirclePostListCache(instance, circlePostListCache());
      AuthRepository2_MembersInjector.injectCirclePostCommentCache(instance, circlePostCommentCache());
      AuthRepository2_MembersInjector.injectFileHelper(instance, fileHelper());
      AuthRepository2_MembersInjector.injectImageCache(instance, imageCache());
      AuthRepository2_MembersInjector.injectUploadService(instance, uploadService());
      AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDao());
      return instance;
    }

    public CategoryStore categoryStore() {
      return new CategoryStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoRemote infoRemote() {
      return new InfoRemote(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DraftStore draftStore() {
      return new DraftStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Created through CirclePostListCache_Factory and then field-injected. Its CirclePostCommentCache is
     * separate from any other one this component builds.
     */
    public CirclePostListCache circlePostListCache() {
      return injectInfoUploadHelper(CirclePostListCache_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectInfoUploadHelper(CirclePostListCache instance) {
      OwHelper.injectCirclePostCommentCache(instance, circlePostCommentCache());
      return instance;
    }

    public CirclePostCommentCache circlePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FileHelper fileHelper() {
      return new FileHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingStore settingStore() {
      return new SettingStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * The only repository here whose factory takes both the serviceManager and the Application;
     * its two remaining stores arrive through injectInfoImageHelper.
     */
    public SystemRepository systemRepository() {
      return injectInfoImageHelper(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @CanIgnoreReturnValue
    private SystemRepository injectInfoImageHelper(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      SystemRepository_MembersInjector.injectSettingStore(instance, settingStore());
      return instance;
    }

    public RechargeSuccessCache rechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserRepository userRepository() {
      return injectInfoTagHelper(UserRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * UserRepository gets a single member, a fresh UserInfoRepository, through
     * CommentRepository_MembersInjector.
     */
    @CanIgnoreReturnValue
    private UserRepository injectInfoTagHelper(UserRepository instance) {
      CommentRepository_MembersInjector.injectUserInfoRepository(instance, userInfoRepository());
      return instance;
    }

    public ImageCache imageCache() {
      return new ImageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UploadService uploadService() {
      return new UploadService(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public TopicSource topicSource() {
      return new TopicSource(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * The view comes from AddInfoViewModule.provideView applied to the builder's presenterModule
     * and goes into the constructor, so every presenter from one component gets a view derived
     * from that same module but its own repositories.
     */
    public AddInfoPresenter addInfoPresenter() {
      return injectAddInfoPresenter(AddInfoPresenterProvider.newInstance(AddInfoViewModule.provideView(presenterModule)));
    }

    /**
     * Building one presenter creates three separate AuthRepository2 objects (direct, via
     * userRepository, via baseInfoRepository) and eight CacheRepository objects: one direct, three
     * inside those AuthRepository2s, two inside the two UserInfoRepositories, one in
     * SystemRepository and one in BaseInfoRepository.
     */
    @CanIgnoreReturnValue
    public final AddInfoPresenter injectAddInfoPresenter(AddInfoPresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      // Runs after mContext is set but before any repository below is injected, so whatever
      // setupListeners does happens while those fields are still unset on this instance.
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, userRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepository());
      // ExtraMembersInjector adds the add-info members last: a BaseInfoRepository, which brings
      // yet another UserInfoRepository and AuthRepository2, and a TopicSource.
      ExtraMembersInjector.injectBaseInfoRepository(instance, baseInfoRepository());
      ExtraMembersInjector.injectTopicSource(instance, topicSource());
      return instance;
    }

    /**
     * Each inject call builds a new presenter, so AddInfoActivity and AddInfoCategoryActivity
     * injected from one component do not share a presenter or its state.
     */
    @Override
    public void inject(AddInfoActivity addInfoActivity) {
      injectAddInfoActivity(addInfoActivity);
    }

    @CanIgnoreReturnValue
    public final AddInfoActivity injectAddInfoActivity(AddInfoActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, addInfoPresenter());
      return instance;
    }

    @Override
    public void inject(AddInfoCategoryActivity addInfoCategoryActivity) {
      injectAddInfoCategoryActivity(addInfoCategoryActivity);
    }

    @CanIgnoreReturnValue
    public final AddInfoCategoryActivity injectAddInfoCategoryActivity(
        AddInfoCategoryActivity instance) {

      // Same presenter type as AddInfoActivity, but a separate instance created by this call.
      BaseActivity_MembersInjector.injectMPresenter(instance, addInfoPresenter());
      return instance;
    }
  }
}
