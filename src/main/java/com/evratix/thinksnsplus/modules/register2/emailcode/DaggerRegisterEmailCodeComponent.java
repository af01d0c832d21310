package com.evratix.thinksnsplus.modules.register2.emailcode;

import app.di.remote.ApiClients;
import android.app.Application;
import cache.ApplicationCache0;
import cache.ApplicationCache2;
import app.repository.AuthRepository2;
import app.cache2.CacheRepository;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import cache.ChatGroupCache;
import cache.CircleCache;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCacheInjector;
import app.repository.CommentRepository_MembersInjector;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ContactsDataModule;
import app.repository.ContactsPresenterFactory;
import app.repository.ContactsPresenterInjector;
import app.network3.DataRepository;
import cache.DiagnoseFlagUtil;
import cache.DraftCache;
import cache.FeedCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.LogContext;
import cache.MessageCache;
import cache.NetworkChecker;
import cache.NoticeCache;
import cache.PathUtils;
import dagger.internal.Preconditions;
import app.cache2.RechargeSuccessCache;
import cache.RegexUtils2;
import cache.RewardCache;
import app.repository.ServiceManagerProvider;
import app.repository.SettingsRepository;
import cache.StringUtil;
import app.repository.SystemRepository;
import app.repository.SystemRepository_Factory;
import app.repository.SystemRepository_MembersInjector;
import cache.TopicCache;
import cache.UserCache;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;
import cache.VinInputFragment;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import inject.RegisterEmailCodePresenterMembersInjector;
import presenter.ContactsPresenterMembersInjector;
import repository.VerifyCodeRepository;

/**
 * Graph for the email-code register screen. Nothing is cached: every get call builds a new object,
 * and every inject call rebuilds its whole dependency chain.
 */
@DaggerGenerated
public final class DaggerRegisterEmailCodeComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public RegisterEmailCodeModule registerEmailCodeModule;

    public AppComponent appComponent;

    public Builder() {}

    /**
     * A null argument throws NullPointerException at once, so build never receives a null from
     * this setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Same null rule as appComponent.
     */
    public Builder registerEmailCodeModule(RegisterEmailCodeModule registerEmailCodeModule) {
      this.registerEmailCodeModule = Preconditions.checkNotNull(registerEmailCodeModule);
      return this;
    }

    /**
     * Both the module and the AppComponent must be set first; a missing one makes build throw
     * IllegalStateException.
     */
    public RegisterEmailCodeComponent build() {
      Preconditions.checkBuilderRequirement(registerEmailCodeModule, RegisterEmailCodeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(registerEmailCodeModule, appComponent);
    }
  }

  public static final class ComponentImpl implements RegisterEmailCodeComponent {
    public final RegisterEmailCodeModule registerEmailCodeModule;

    public final AppComponent appComponent;

    public final ComponentImpl componentImpl = this;

    public ComponentImpl(RegisterEmailCodeModule registerEmailCodeModule, AppComponent appComponent) {

      this.registerEmailCodeModule = registerEmailCodeModule;
      this.appComponent = appComponent;


    }

    /**
     * Every field gets a freshly built object, so this AuthRepository2 shares no cache
     * instance with any other consumer. It never asks for UserInfoRepository, while
     * UserInfoRepository asks for AuthRepository2. Adding that back-reference would recurse
     * without end, because neither binding is memoized.
     */
    @CanIgnoreReturnValue
    private AuthRepository2 injectUserInfoFields(AuthRepository2 instance) {
        ContactsPresenterInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
        ContactsPresenterInjector.injectApplicationCache0(instance, getApplicationCache0());
        ContactsPresenterInjector.injectLogContext(instance, getLogContext());
        ContactsPresenterInjector.injectTopicCache(instance, getTopicCache());
        ContactsPresenterInjector.injectStringUtil(instance, getStringUtil());
        ContactsPresenterInjector.injectDraftCache(instance, getDraftCache());
        ContactsPresenterInjector.injectChatGroupCache(instance, getChatGroupCache());
        ContactsPresenterInjector.injectRegexUtils2(instance, getRegexUtils2());
        ContactsPresenterInjector.injectPathUtils(instance, getPathUtils());
        ContactsPresenterInjector.injectRewardCache(instance, getRewardCache());
        ContactsPresenterInjector.injectFeedCache(instance, getFeedCache());
        ContactsPresenterInjector.injectRechargeSuccessCache(instance, getRechargeSuccessCache());
        ContactsPresenterInjector.injectInfoListDataStore(instance, getInfoListDataStore());
        ContactsPresenterInjector.injectCacheRepository(instance, getCacheRepository());
        ContactsPresenterInjector.injectApplicationCache2(instance, getApplicationCache2());
        ContactsPresenterInjector.injectNetworkChecker(instance, getNetworkChecker());
        ContactsPresenterInjector.injectUserCache(instance, getUserCache());
        ContactsPresenterInjector.injectCirclePostListCache(instance, getCirclePostListCache());
        ContactsPresenterInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
        ContactsPresenterInjector.injectCircleCache(instance, getCircleCache());
        ContactsPresenterInjector.injectNoticeCache(instance, getNoticeCache());
        ContactsPresenterInjector.injectMessageCache(instance, getMessageCache());
        ContactsPresenterInjector.injectInfoDraftBeanGreenDao(instance, getInfoDraftBeanGreenDao());
        ContactsPresenterInjector.injectDiagnoseFlagUtil(instance, getDiagnoseFlagUtil());
        ContactsPresenterInjector.injectVinInputFragment(instance, getVinInputFragment());
        return instance;
    }

    @CanIgnoreReturnValue
    private CirclePostListCache injectFollowFansFields(CirclePostListCache instance) {
        CirclePostListCacheInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
        return instance;
    }

    @CanIgnoreReturnValue
    private UserRepository injectRankFields(UserRepository instance) {
        CommentRepository_MembersInjector.injectMUserInfoRepository(instance, getUserInfoRepository());
        return instance;
    }

    /**
     * Besides its constructor arguments it depends only on CacheRepository and
     * UserCache, so building it never creates an AuthRepository2.
     */
    @CanIgnoreReturnValue
    private SystemRepository injectSystemRepository(SystemRepository instance) {
        SystemRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
        SystemRepository_MembersInjector.injectUserCache(instance, getUserCache());
        return instance;
    }

    /**
     * The AuthRepository2 is built inside this call, so each UserInfoRepository owns a
     * distinct one. Fields are filled in this order: CacheRepository, ApplicationCache0,
     * AuthRepository2, Application, SettingsRepository.
     */
    @CanIgnoreReturnValue
    private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
        UserInfoRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
        UserInfoRepository_MembersInjector.injectApplicationCache0(instance, getApplicationCache0());
        UserInfoRepository_MembersInjector.injectAuthRepository2(instance, getAuthRepository2());
        UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
        UserInfoRepository_MembersInjector.injectSettingsRepository(instance, getSettingsRepository());
        return instance;
    }

    public ApplicationCache0 getApplicationCache0() {
        return new ApplicationCache0(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ApplicationCache2 getApplicationCache2() {
        return new ApplicationCache2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public AuthRepository2 getAuthRepository2() {
        return injectUserInfoFields(ContactsPresenterFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public CacheRepository getCacheRepository() {
        return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ChatGroupCache getChatGroupCache() {
        return new ChatGroupCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CircleCache getCircleCache() {
        return new CircleCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public CirclePostCommentCache getCirclePostCommentCache() {
        return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Built by ContactsDataModule.newInstance and then given a separate
     * CirclePostCommentCache, unlike getCirclePostCommentCache, which is a plain constructor
     * call.
     */
    public CirclePostListCache getCirclePostListCache() {
        return injectFollowFansFields(ContactsDataModule.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public ConfigBeanGreenDao getConfigBeanGreenDao() {
        return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * A new DataRepository per call over the shared ApiClients. Every target injected with it
     * below gets its own.
     */
    public DataRepository getDataRepository() {
        return new DataRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public DiagnoseFlagUtil getDiagnoseFlagUtil() {
        return new DiagnoseFlagUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public DraftCache getDraftCache() {
        return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public FeedCache getFeedCache() {
        return new FeedCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoDraftBeanGreenDao getInfoDraftBeanGreenDao() {
        return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public InfoListDataStore getInfoListDataStore() {
        return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public LogContext getLogContext() {
        return new LogContext(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public MessageCache getMessageCache() {
        return new MessageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NetworkChecker getNetworkChecker() {
        return new NetworkChecker(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public NoticeCache getNoticeCache() {
        return new NoticeCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public PathUtils getPathUtils() {
        return new PathUtils(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RechargeSuccessCache getRechargeSuccessCache() {
        return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RegexUtils2 getRegexUtils2() {
        return new RegexUtils2(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public RewardCache getRewardCache() {
        return new RewardCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public SettingsRepository getSettingsRepository() {
        return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public StringUtil getStringUtil() {
        return new StringUtil(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Constructed with both ApiClients and Application, then two more fields are injected.
     */
    public SystemRepository getSystemRepository() {
        return injectSystemRepository(SystemRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()), Preconditions.checkNotNullFromComponent(appComponent.Application())));
    }

    public TopicCache getTopicCache() {
        return new TopicCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public UserCache getUserCache() {
        return new UserCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * Not memoized. One call creates the UserInfoRepository and its own AuthRepository2. It
     * also creates 23 objects for that AuthRepository2: 22 fields, plus the
     * CirclePostCommentCache built inside CirclePostListCache. Finally it adds a
     * CacheRepository, an ApplicationCache0 and a SettingsRepository for itself.
     */
    public UserInfoRepository getUserInfoRepository() {
        return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    /**
     * Built by ServiceManagerProvider.newInstance over the shared ApiClients, then given a new
     * UserInfoRepository.
     */
    public UserRepository getUserRepository() {
        return injectRankFields(ServiceManagerProvider.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    }

    public VinInputFragment getVinInputFragment() {
        return new VinInputFragment(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    /**
     * The presenter's view comes from the module given in
     * RegisterEmailCodeActivity.componentInject.
     */
    public RegisterEmailCodePresenter getRegisterEmailCodePresenter() {
      return injectRegisterEmailCodePresenter(RegisterEmailCodePresenter_Factory.newInstance(RegisterEmailCodeModule_ProvideViewFactory.provideView(registerEmailCodeModule)));
    }

    public VerifyCodeRepository getVerifyCodeRepository() {
      return new VerifyCodeRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    /**
     * setupListeners runs after mContext is set, so the context is in place when it runs. One call
     * builds AuthRepository2 three times: directly, through getUserRepository and through
     * getUserInfoRepository. The presenter therefore holds three separate instances.
     */
    @CanIgnoreReturnValue
    public final RegisterEmailCodePresenter injectRegisterEmailCodePresenter(RegisterEmailCodePresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, getAuthRepository2());
      ContactsPresenterMembersInjector.injectUserRepository(instance, getUserRepository());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, getCacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, getConfigBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, getSystemRepository());
      RegisterEmailCodePresenterMembersInjector.injectUserRepository(instance, getUserInfoRepository());
      RegisterEmailCodePresenterMembersInjector.injectVerifyCodeRepository(instance, getVerifyCodeRepository());
      RegisterEmailCodePresenterMembersInjector.injectCacheHelper(instance, getDataRepository());
      return instance;
    }

    /**
     * The activity receives only its presenter; every other object here is injected into the
     * presenter.
     */
    @CanIgnoreReturnValue
    public final RegisterEmailCodeActivity injectRegisterEmailCodeActivity(
        RegisterEmailCodeActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getRegisterEmailCodePresenter());
      return instance;
    }

    /**
     * Called from RegisterEmailCodeActivity.componentInject.
     */
    @Override
    public void inject(RegisterEmailCodeActivity activity) {
      injectRegisterEmailCodeActivity(activity);
    }
  }
}
