package com.evratix.thinksnsplus.modules.register2.option;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import local.AccountBeanGreenDao;
import local.AccountBeanGreenDao_Factory;
import local.AnswerDraftBeanGreenDao;
import local.AnswerDraftBeanGreenDao_Factory;
import app.cache2.CacheRepository;
import local.CacheRepository_Factory;
import local.ChatGroupBeanGreenDao;
import local.ChatGroupBeanGreenDao_Factory;
import local.CircleInfoBeanGreenDao;
import local.CircleInfoBeanGreenDao_Factory;
import local.CirclePostListBeanGreenDao;
import local.CirclePostListBeanGreenDao_Factory;
import local.CommentedBeanGreenDao;
import local.CommentedBeanGreenDao_Factory;
import app.cache2.ConfigBeanGreenDao;
import local.ConfigBeanGreenDao_Factory;
import local.DigBeanGreenDao;
import local.DigBeanGreenDao_Factory;
import local.DynamicBeanGreenDao;
import local.DynamicBeanGreenDao_Factory;
import local.DynamicCommentBeanGreenDao;
import local.DynamicCommentBeanGreenDao_Factory;
import local.DynamicDetailBeanGreenDao;
import local.DynamicDetailBeanGreenDao_Factory;
import local.DynamicToolBeanGreenDao;
import local.DynamicToolBeanGreenDao_Factory;
import local.FollowFansBeanGreenDao;
import local.FollowFansBeanGreenDao_Factory;
import local.GroupInfoBeanGreenDao;
import local.GroupInfoBeanGreenDao_Factory;
import app.cache2.InfoDraftBeanGreenDao;
import local.InfoDraftBeanGreenDao_Factory;
import local.InfoListBeanGreenDao;
import local.InfoListBeanGreenDao_Factory;
import local.MessageItemBeanGreenDao;
import local.MessageItemBeanGreenDao_Factory;
import local.MusicAlbumBeanGreenDao;
import local.MusicAlbumBeanGreenDao_Factory;
import local.QADraftBeanGreenDao;
import local.QADraftBeanGreenDao_Factory;
import local.SystemConversationBeanGreenDao;
import local.SystemConversationBeanGreenDao_Factory;
import local.TopDynamicBeanGreenDao;
import local.TopDynamicBeanGreenDao_Factory;
import local.UserInfoBeanGreenDao;
import local.UserInfoBeanGreenDao_Factory;

import remote.ServiceManager;

import repository.AuthRepository;
import repository.AuthRepository_Factory;
import repository.FriendRepository;
import repository.FriendRepository_Factory;
import app.repository.SystemRepository;
import repository.SystemRepository_Factory;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_Factory;
import app.repository.UserRepository;
import repository.UserRepository_Factory;

/**
 * Builds the presenter for RegisterOptionsActivity from a RegisterOptionModule, which supplies the
 * view, and an AppComponent, which supplies Application and ServiceManager.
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

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<FriendRepository> friendRepositoryProvider;

    private Provider<UserInfoRepository> userInfoRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

    private Provider<SystemRepository> systemRepositoryProvider;

    private Provider<RegisterOptionPresenter> registerOptionPresenterProvider;

    private Provider<RegisterOptionContract.View> viewProvider;

    private Provider<Application> applicationProvider;

    private Provider<ServiceManager> serviceManagerProvider;

    private Provider<UserInfoBeanGreenDao> userInfoBeanGreenDaoProvider;

    private Provider<AccountBeanGreenDao> accountBeanGreenDaoProvider;

    private Provider<DynamicBeanGreenDao> dynamicBeanGreenDaoProvider;

    private Provider<DynamicCommentBeanGreenDao> dynamicCommentBeanGreenDaoProvider;

    private Provider<DynamicDetailBeanGreenDao> dynamicDetailBeanGreenDaoProvider;

    private Provider<DynamicToolBeanGreenDao> dynamicToolBeanGreenDaoProvider;

    private Provider<CommentedBeanGreenDao> commentedBeanGreenDaoProvider;

    private Provider<DigBeanGreenDao> digBeanGreenDaoProvider;

    private Provider<SystemConversationBeanGreenDao> systemConversationBeanGreenDaoProvider;

    private Provider<FollowFansBeanGreenDao> followFansBeanGreenDaoProvider;

    private Provider<InfoListBeanGreenDao> infoListBeanGreenDaoProvider;

    private Provider<GroupInfoBeanGreenDao> groupInfoBeanGreenDaoProvider;

    private Provider<CacheRepository> cacheRepositoryProvider;

    private Provider<MessageItemBeanGreenDao> messageItemBeanGreenDaoProvider;

    private Provider<ChatGroupBeanGreenDao> chatGroupBeanGreenDaoProvider;

    private Provider<TopDynamicBeanGreenDao> topDynamicBeanGreenDaoProvider;

    private Provider<CircleInfoBeanGreenDao> circleInfoBeanGreenDaoProvider;

    private Provider<CirclePostListBeanGreenDao> circlePostListBeanGreenDaoProvider;

    private Provider<AnswerDraftBeanGreenDao> answerDraftBeanGreenDaoProvider;

    private Provider<InfoDraftBeanGreenDao> infoDraftBeanGreenDaoProvider;

    private Provider<MusicAlbumBeanGreenDao> musicAlbumBeanGreenDaoProvider;

    private Provider<QADraftBeanGreenDao> qaDraftBeanGreenDaoProvider;

    /**
     * initialize must run before initialize2. initialize2 passes providers that initialize
     * assigns, and swapping them would hand nulls to the factories.
     */
    private RegisterOptionComponentImpl(RegisterOptionModule registerOptionModule, AppComponent appComponent) {
      initialize(registerOptionModule, appComponent);
      initialize2(registerOptionModule, appComponent);
    }

    /**
     * Every DAO and the cache repository hang off applicationProvider, so it is assigned first.
     * circleInfoBeanGreenDaoProvider must be set before circlePostListBeanGreenDaoProvider, which
     * takes it as an argument.
     */
    private void initialize(RegisterOptionModule registerOptionModule, AppComponent appComponent) {
      this.viewProvider = ViewFactory.create(registerOptionModule);
      this.applicationProvider = new ApplicationProvider(appComponent);
      this.serviceManagerProvider = new ServiceManagerProvider(appComponent);
      this.userInfoBeanGreenDaoProvider = UserInfoBeanGreenDao_Factory.create(applicationProvider);
      this.accountBeanGreenDaoProvider = AccountBeanGreenDao_Factory.create(applicationProvider);
      this.dynamicBeanGreenDaoProvider = DynamicBeanGreenDao_Factory.create(applicationProvider);
      this.dynamicCommentBeanGreenDaoProvider = DynamicCommentBeanGreenDao_Factory.create(applicationProvider);
      this.dynamicDetailBeanGreenDaoProvider = DynamicDetailBeanGreenDao_Factory.create(applicationProvider);
      this.dynamicToolBeanGreenDaoProvider = DynamicToolBeanGreenDao_Factory.create(applicationProvider);
      this.commentedBeanGreenDaoProvider = CommentedBeanGreenDao_Factory.create(applicationProvider);
      this.digBeanGreenDaoProvider = DigBeanGreenDao_Factory.create(applicationProvider);
      this.systemConversationBeanGreenDaoProvider = SystemConversationBeanGreenDao_Factory.create(applicationProvider);
      this.followFansBeanGreenDaoProvider = FollowFansBeanGreenDao_Factory.create(applicationProvider);
      this.infoListBeanGreenDaoProvider = InfoListBeanGreenDao_Factory.create(applicationProvider);
      this.groupInfoBeanGreenDaoProvider = GroupInfoBeanGreenDao_Factory.create(applicationProvider);
      this.cacheRepositoryProvider = CacheRepository_Factory.create(applicationProvider);
      this.messageItemBeanGreenDaoProvider = MessageItemBeanGreenDao_Factory.create(applicationProvider);
      this.chatGroupBeanGreenDaoProvider = ChatGroupBeanGreenDao_Factory.create(applicationProvider);
      this.topDynamicBeanGreenDaoProvider = TopDynamicBeanGreenDao_Factory.create(applicationProvider);
      this.circleInfoBeanGreenDaoProvider = CircleInfoBeanGreenDao_Factory.create(applicationProvider);
      this.circlePostListBeanGreenDaoProvider = CirclePostListBeanGreenDao_Factory.create(applicationProvider, circleInfoBeanGreenDaoProvider);
      this.answerDraftBeanGreenDaoProvider = AnswerDraftBeanGreenDao_Factory.create(applicationProvider);
      this.infoDraftBeanGreenDaoProvider = InfoDraftBeanGreenDao_Factory.create(applicationProvider);
      this.musicAlbumBeanGreenDaoProvider = MusicAlbumBeanGreenDao_Factory.create(applicationProvider);
      this.qaDraftBeanGreenDaoProvider = QADraftBeanGreenDao_Factory.create(applicationProvider);
    }

    /**
     * Order follows dependencies. authRepositoryProvider and friendRepositoryProvider feed
     * userInfoRepositoryProvider, which feeds userRepositoryProvider. Only the presenter is
     * wrapped in DoubleCheck, so it is the one value cached per component instance.
     */
    private void initialize2(RegisterOptionModule registerOptionModule, AppComponent appComponent) {
      this.authRepositoryProvider = AuthRepository_Factory.create(serviceManagerProvider, applicationProvider, userInfoBeanGreenDaoProvider, accountBeanGreenDaoProvider, dynamicBeanGreenDaoProvider, dynamicCommentBeanGreenDaoProvider, dynamicDetailBeanGreenDaoProvider, dynamicToolBeanGreenDaoProvider, commentedBeanGreenDaoProvider, digBeanGreenDaoProvider, systemConversationBeanGreenDaoProvider, followFansBeanGreenDaoProvider, infoListBeanGreenDaoProvider, groupInfoBeanGreenDaoProvider, cacheRepositoryProvider, messageItemBeanGreenDaoProvider, chatGroupBeanGreenDaoProvider, topDynamicBeanGreenDaoProvider, circlePostListBeanGreenDaoProvider, circleInfoBeanGreenDaoProvider, answerDraftBeanGreenDaoProvider, infoDraftBeanGreenDaoProvider, musicAlbumBeanGreenDaoProvider, qaDraftBeanGreenDaoProvider);
      this.friendRepositoryProvider = FriendRepository_Factory.create(serviceManagerProvider);
      this.userInfoRepositoryProvider = UserInfoRepository_Factory.create(serviceManagerProvider, cacheRepositoryProvider, userInfoBeanGreenDaoProvider, authRepositoryProvider, applicationProvider, friendRepositoryProvider);
      this.userRepositoryProvider = UserRepository_Factory.create(serviceManagerProvider, userInfoRepositoryProvider);
      this.configBeanGreenDaoProvider = ConfigBeanGreenDao_Factory.create(applicationProvider);
      this.systemRepositoryProvider = SystemRepository_Factory.create(serviceManagerProvider, applicationProvider, cacheRepositoryProvider, systemConversationBeanGreenDaoProvider);
      // DoubleCheck makes repeated get calls on this component return the same presenter. The
      // graph is only walked on the first call.
      this.registerOptionPresenterProvider = DoubleCheck.provider(PresenterFactory.create(viewProvider, applicationProvider, authRepositoryProvider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider));
    }

    @Override
    public void inject(RegisterOptionsActivity activity) {
      // This call is the first get on the presenter provider, so a missing view or AppComponent
      // value surfaces here.
      injectRegisterOptionsActivity(activity);
    }

    @nj.a_2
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

    /**
     * Same delegation as ApplicationProvider. A null ServiceManager from appComponent throws.
     */
    private static final class ServiceManagerProvider implements Provider<ServiceManager> {
      private final AppComponent appComponent;

      ServiceManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ServiceManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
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
