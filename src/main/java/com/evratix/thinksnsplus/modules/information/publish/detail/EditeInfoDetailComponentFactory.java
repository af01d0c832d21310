/*
 * Builds an EditeInfoDetailPresenter and places it in EditeInfoDetailActivity as mPresenter. The
 * builder requires an EditeInfoDetailModule, which supplies the presenter's view, and an
 * AppComponent, which supplies the Application and serviceManager every constructor here needs. No
 * provision method keeps an instance, so each call builds a new object graph; repositories are
 * made through their factories and then completed by private inject helpers. Besides the base
 * presenter members, the presenter receives a SettingsRepository as its markdown upload repository
 * and an InfoDraftBeanGreenDao.
 */
package com.evratix.thinksnsplus.modules.information.publish.detail;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.markdown_editor.MarkdownPresenterMembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

import injection.publish.EditeInfoDetailPresenter_MembersInjector;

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
import cache.UploadService;

import app.repository.AuthRepository2;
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
public final class EditeInfoDetailComponentFactory {
  /**
   * A new builder per call; two components from different builders share only the AppComponent
   * they were given.
   */
  public static EditeInfoDetailComponentBuilder builder() {
    return new EditeInfoDetailComponentBuilder();
  }

  public static final class EditeInfoDetailComponentBuilder {
    public EditeInfoDetailModule module;

    public AppComponent appComponent;

    public EditeInfoDetailComponentBuilder() {
    }

    /**
     * Null is rejected with a NullPointerException here, so build() sees null only when this
     * setter was never called.
     */
    public EditeInfoDetailComponentBuilder module(EditeInfoDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public EditeInfoDetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class if either setter was skipped, so the component
     * always has both inputs.
     */
    public EditeInfoDetailComponent build() {
      Preconditions.checkBuilderRequirement(module, EditeInfoDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditeInfoDetailComponentImpl(module, appComponent);
    }
  }

  /**
   * Keeps only the module and the AppComponent; every other object is created on demand and
   * discarded by the component after it is handed out.
   */
  public static final class EditeInfoDetailComponentImpl implements EditeInfoDetailComponent {
    public final EditeInfoDetailComponentImpl component = this;

    public final EditeInfoDetailModule module;

    public final AppComponent appComponent;

    public EditeInfoDetailComponentImpl(EditeInfoDetailModule module,
        AppComponent appComponent) {

      this.module = module;
      this.appComponent = appComponent;
    }

    /**
     * Fresh store per call, like every Application-backed provider here; checkNotNullFromComponent
     * throws NullPointerException if the AppComponent returns null.
     */
    public CategoryStore categoryStore() {
      return new CategoryStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingStore settingStore() {
      return new SettingStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LinkService linkService() {
      return new LinkService(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache rechargeSuccessCache() {
      return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ImageCache imageCache() {
      return new ImageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicBeanGreenDao dynamicBeanGreenDao() {
      return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DynamicDetailBeanGreenDao dynamicDetailBeanGreenDao() {
      return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoListDataStore infoListDataStore() {
      return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Each call builds a new AuthRepository2 from the serviceManager and then fills it through
     * injectEditePresenter.
     */
    public AuthRepository2 authRepository2() {
      return injectEditePresenter(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Fills 23 members, each from a provider that constructs a new object, including a
     * CirclePostListCache that receives its own CirclePostCommentCache besides the one injected
     * directly.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectEditePresenter(AuthRepository2 instance) {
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

    public DraftStore draftStore() {
      return new DraftStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoRemote infoRemote() {
      return new InfoRemote(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoCache infoCache() {
      return new InfoCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public BackgroundRequestTaskBeanGreenDao backgroundRequestTaskBeanGreenDao() {
      return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoLocal infoLocal() {
      return new InfoLocal(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FileHelper fileHelper() {
      return new FileHelper(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao configBeanGreenDao() {
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AttachmentStore attachmentStore() {
      return new AttachmentStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserRepository userRepository() {
      return injectTagHelper(UserRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * The single member, a new UserInfoRepository, is set through
     * CommentRepository_MembersInjector.
     */
    @CanIgnoreReturnValue
    private UserRepository injectTagHelper(UserRepository instance) {
      CommentRepository_MembersInjector.injectUserInfoRepository(instance, userInfoRepository());
      return instance;
    }

    /**
     * Its factory takes both the serviceManager and the Application; CacheRepository and
     * SettingStore are added afterwards by injectImageHelper.
     */
    public SystemRepository systemRepository() {
      return injectImageHelper(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @CanIgnoreReturnValue
    private SystemRepository injectImageHelper(SystemRepository instance) {
      SystemRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      SystemRepository_MembersInjector.injectSettingStore(instance, settingStore());
      return instance;
    }

    /**
     * Called twice per presenter, once inside UserInfoRepository and once for mUpLoadRepository,
     * yielding two separate instances.
     */
    public SettingsRepository settingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public CirclePostCommentCache circlePostCommentCache() {
      return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CacheRepository cacheRepository() {
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public EditeInfoDetailPresenter editeInfoDetailPresenter() {
      // The view comes from EditeInfoPresenterProvider.provideView applied to the builder's module
      // and is passed to the constructor before field injection starts.
      return injectEditeInfoDetailPresenter(EditeInfoPresenterFactory.newInstance(EditeInfoPresenterProvider.provideView(module)));
    }

    public UserInfoRepository userInfoRepository() {
      return injectSearchHelper(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * The authRepository2() call here gives every UserInfoRepository, and so every UserRepository,
     * its own AuthRepository2.
     */
    @CanIgnoreReturnValue
    private UserInfoRepository injectSearchHelper(UserInfoRepository instance) {
      UserInfoRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
      UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, dynamicBeanGreenDao());
      UserInfoRepository_MembersInjector.injectAuthRepository2(instance, authRepository2());
      UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      UserInfoRepository_MembersInjector.injectSettingsRepository(instance, settingsRepository());
      return instance;
    }

    public CirclePostListCache circlePostListCache() {
      return injectUploadHelper(CirclePostListCache_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectUploadHelper(CirclePostListCache instance) {
      OwHelper.injectCirclePostCommentCache(instance, circlePostCommentCache());
      return instance;
    }

    public InfoDraftBeanGreenDao infoDraftBeanGreenDao() {
      return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CollectStore collectStore() {
      return new CollectStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UploadService uploadService() {
      return new UploadService(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LinkParser linkParser() {
      return new LinkParser(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Each injection builds a new presenter, so repeated inject calls never hand the same
     * presenter to two activities.
     */
    @Override
    public void inject(EditeInfoDetailActivity editeInfoDetailActivity) {
      injectEditeInfoDetailActivity(editeInfoDetailActivity);
    }

    @CanIgnoreReturnValue
    public final EditeInfoDetailActivity injectEditeInfoDetailActivity(
        EditeInfoDetailActivity instance) {

      BaseActivity_MembersInjector.injectMPresenter(instance, editeInfoDetailPresenter());
      return instance;
    }

    /**
     * One presenter build creates two AuthRepository2 objects (direct and via userRepository),
     * five CacheRepository objects (two inside those AuthRepository2s, one in UserInfoRepository,
     * one direct, one in SystemRepository) and three InfoDraftBeanGreenDao objects (one per
     * AuthRepository2 plus the one injected last).
     */
    @CanIgnoreReturnValue
    public final EditeInfoDetailPresenter injectEditeInfoDetailPresenter(EditeInfoDetailPresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      // Runs after mContext is set but before the repositories below are injected, so anything
      // setupListeners does happens while those fields are still unset on this instance.
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, userRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepository());
      // The markdown upload repository is the serviceManager-backed SettingsRepository, not one of
      // the upload stores held by AuthRepository2.
      MarkdownPresenterMembersInjector.injectMUpLoadRepository(instance, settingsRepository());
      // Injected last, after every base and markdown member is already set.
      EditeInfoDetailPresenter_MembersInjector.injectInfoDraftBeanGreenDao(instance, infoDraftBeanGreenDao());
      return instance;
    }
  }
}
