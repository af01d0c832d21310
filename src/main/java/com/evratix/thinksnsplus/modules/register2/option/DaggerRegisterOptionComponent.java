package com.evratix.thinksnsplus.modules.register2.option;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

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

/**
 * Builds the presenter for RegisterOptionsActivity from a RegisterOptionModule, which supplies the
 * view, and an AppComponent, which supplies Application and ApiClients.
 */
@DaggerGenerated
public final class DaggerRegisterOptionComponent {
  /**
   * Instances come only from builder().
   */
  private DaggerRegisterOptionComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  private static final class RegisterOptionComponentImpl implements RegisterOptionComponent {
    private final RegisterOptionComponentImpl registerOptionComponentImpl = this;

    private Provider<RegisterOptionPresenter> registerOptionPresenterProvider;

    private final AppComponent appComponent;

    private RegisterOptionComponentImpl(RegisterOptionModule registerOptionModule, AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(registerOptionModule, appComponent);
    }

    /**
     * Only the presenter is wrapped in DoubleCheck, so it is the one value cached per component
     * instance; every repository it takes is built anew from the AppComponent's Application and
     * ApiClients.
     */
    private void initialize(RegisterOptionModule registerOptionModule, AppComponent appComponent) {
      this.registerOptionPresenterProvider = DoubleCheck.provider(PresenterFactory.create(ViewFactory.create(registerOptionModule), new ApplicationProvider(appComponent), this::getAuthRepository2, this::getUserRepository, this::getCacheRepository, this::getConfigBeanGreenDao, this::getSystemRepository));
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

    @Override
    public void inject(RegisterOptionsActivity activity) {
      // This call is the first get on the presenter provider, so a missing view or AppComponent
      // value surfaces here.
      injectRegisterOptionsActivity(activity);
    }

    @CanIgnoreReturnValue
    private RegisterOptionsActivity injectRegisterOptionsActivity(RegisterOptionsActivity activity) {
      BaseActivity_MembersInjector.injectMPresenter(activity, registerOptionPresenterProvider.get());
      return activity;
    }

    /**
     * Reads from appComponent on every get. A null Application makes checkNotNullFromComponent
     * throw instead of passing null on.
     */
    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.Application());
      }
    }
  }

  /**
   * Both setters reject null at once. build throws if either was never called.
   */
  public static final class Builder {
    private RegisterOptionModule registerOptionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder registerOptionModule(RegisterOptionModule registerOptionModule) {
      this.registerOptionModule = Preconditions.checkNotNull(registerOptionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RegisterOptionComponent build() {
      // The module is checked first, so if both are missing the error names RegisterOptionModule.
      Preconditions.checkBuilderRequirement(registerOptionModule, RegisterOptionModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RegisterOptionComponentImpl(registerOptionModule, appComponent);
    }
  }
}
