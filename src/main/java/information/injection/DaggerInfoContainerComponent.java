/*
 * Builds the dependency graph for the information container screen and injects its presenter into
 * InfoActivity. The builder needs an InfoContainerModule, which supplies the container view, and
 * an AppComponent, which supplies the Application and ApiClients. build refuses to run without
 * either. The component wires factories for the cached DAOs and repositories in two initialize
 * passes, each later provider taking earlier ones as inputs, and ends with one memoized
 * InfoMainPresenter provider that inject hands to the activity.
 */
package information.injection;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.information.infomain.InfoActivity;
import com.evratix.thinksnsplus.modules.information.infomain.InfoMainContract;
import com.evratix.thinksnsplus.modules.information.infomain.container.InfoContainerComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

import app.cache2.AccountBeanGreenDao;
import app.cache2.AccountBeanGreenDao_Factory;
import app.cache2.BlackListBeanGreenDao;
import app.cache2.BlackListBeanGreenDao_Factory;
import app.cache2.CacheRepository;
import app.cache2.CacheRepository_Factory;
import app.cache2.ChatGroupBeanGreenDao;
import app.cache2.ChatGroupBeanGreenDao_Factory;
import app.cache2.ChatMessageBeanGreenDao;
import app.cache2.ChatMessageBeanGreenDao_Factory;
import app.cache2.CircleInfoBeanGreenDao;
import app.cache2.CircleInfoBeanGreenDao_Factory;
import app.cache2.CommentBeanGreenDao;
import app.cache2.CommentBeanGreenDao_Factory;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.ConfigBeanGreenDao_Factory;
import app.cache2.DigBeanGreenDao;
import app.cache2.DigBeanGreenDao_Factory;
import app.cache2.DraftBeanGreenDao;
import app.cache2.DraftBeanGreenDao_Factory;
import app.cache2.DynamicBeanGreenDao;
import app.cache2.DynamicBeanGreenDao_Factory;
import app.cache2.DynamicCommentBeanGreenDao;
import app.cache2.DynamicCommentBeanGreenDao_Factory;
import app.cache2.FeedDetailBeanGreenDao;
import app.cache2.FeedDetailBeanGreenDao_Factory;
import app.cache2.FollowBeanGreenDao;
import app.cache2.FollowBeanGreenDao_Factory;
import app.cache2.GroupBeanGreenDao;
import app.cache2.GroupBeanGreenDao_Factory;
import app.cache2.InfoCategoryBeanGreenDao;
import app.cache2.InfoCategoryBeanGreenDao_Factory;
import app.cache2.InfoListBeanGreenDao;
import app.cache2.InfoListBeanGreenDao_Factory;
import app.cache2.InfoRecommendBeanGreenDao;
import app.cache2.InfoRecommendBeanGreenDao_Factory;
import app.cache2.MessageBeanGreenDao;
import app.cache2.MessageBeanGreenDao_Factory;
import app.cache2.NoticeBeanGreenDao;
import app.cache2.NoticeBeanGreenDao_Factory;
import app.cache2.QuestionBeanGreenDao;
import app.cache2.QuestionBeanGreenDao_Factory;
import app.cache2.SystemInfoBeanGreenDao;
import app.cache2.SystemInfoBeanGreenDao_Factory;
import app.cache2.TopicBeanGreenDao;
import app.cache2.TopicBeanGreenDao_Factory;
import app.cache2.UserInfoBeanGreenDao;
import app.cache2.UserInfoBeanGreenDao_Factory;
import app.cache2.UserTagBeanGreenDao;
import app.cache2.UserTagBeanGreenDao_Factory;

import app.repository.AuthRepository2;
import app.repository.AuthRepository2_Factory;
import app.repository.BaseInfoRepository;
import app.repository.BaseInfoRepository_Factory;
import app.repository.FollowFansRepository;
import app.repository.FollowFansRepository_Factory;
import app.repository.SystemRepository;
import app.repository.SystemRepository_Factory;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserRepository;
import app.repository.UserRepository_Factory;

import app.di.remote.ApiClients;

@DaggerGenerated
public final class DaggerInfoContainerComponent {
  public static InfoContainerComponentBuilder builder() {
    return new InfoContainerComponentBuilder();
  }

  public static final class InfoContainerComponentBuilder {
    /**
     * Both fields stay null until their setters run; build checks them rather than supplying a
     * default.
     */
    public InfoContainerModule containerModule;

    public AppComponent appComponent;

    public InfoContainerComponentBuilder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if a setter
     * was never called, so a half-configured component is never constructed.
     */
    public InfoContainerComponent build() {
      Preconditions.checkBuilderRequirement(containerModule, InfoContainerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InfoContainerComponentImpl(containerModule, appComponent);
    }

    public InfoContainerComponentBuilder setContainerModule(
        InfoContainerModule containerModule) {
      // Rejects null at set time with NullPointerException, so build only has to catch unset
      // fields; returning this allows chained calls.
      this.containerModule = Preconditions.checkNotNull(containerModule);
      return this;
    }

    public InfoContainerComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  public static final class InfoContainerComponentImpl implements InfoContainerComponent {
    public final InfoContainerComponentImpl component = this;

    /**
     * Each provider field is assigned once, in initialize or initialize2. Only
     * infoMainPresenterProvider is wrapped for reuse; the others are plain factories whose get
     * goes back through the factory each time.
     */
    public Provider<InfoMainContract.InfoContainerView> provideInfoContainerViewProvider;

    public Provider<Application> applicationProvider;

    public Provider<ApiClients> serviceManagerProvider;

    public Provider<UserInfoBeanGreenDao> userInfoBeanGreenDaoProvider;

    public Provider<DynamicBeanGreenDao> dynamicBeanGreenDaoProvider;

    public Provider<TopicBeanGreenDao> topicBeanGreenDaoProvider;

    public Provider<DraftBeanGreenDao> draftBeanGreenDaoProvider;

    public Provider<DynamicCommentBeanGreenDao> dynamicCommentBeanGreenDaoProvider;

    public Provider<DigBeanGreenDao> digBeanGreenDaoProvider;

    public Provider<CommentBeanGreenDao> commentBeanGreenDaoProvider;

    public Provider<CircleInfoBeanGreenDao> circleInfoBeanGreenDaoProvider;

    public Provider<SystemInfoBeanGreenDao> systemInfoBeanGreenDaoProvider;

    public Provider<FeedDetailBeanGreenDao> feedDetailBeanGreenDaoProvider;

    public Provider<QuestionBeanGreenDao> questionBeanGreenDaoProvider;

    public Provider<GroupBeanGreenDao> groupBeanGreenDaoProvider;

    public Provider<CacheRepository> cacheRepositoryProvider;

    public Provider<NoticeBeanGreenDao> noticeBeanGreenDaoProvider;

    public Provider<AccountBeanGreenDao> accountBeanGreenDaoProvider;

    public Provider<UserTagBeanGreenDao> userTagBeanGreenDaoProvider;

    public Provider<ChatGroupBeanGreenDao> chatGroupBeanGreenDaoProvider;

    public Provider<ChatMessageBeanGreenDao> chatMessageBeanGreenDaoProvider;

    public Provider<BlackListBeanGreenDao> blackListBeanGreenDaoProvider;

    public Provider<InfoListBeanGreenDao> infoListBeanGreenDaoProvider;

    public Provider<MessageBeanGreenDao> messageBeanGreenDaoProvider;

    public Provider<FollowBeanGreenDao> followBeanGreenDaoProvider;

    public Provider<AuthRepository2> authRepository2Provider;

    public Provider<FollowFansRepository> followFansRepositoryProvider;

    public Provider<UserInfoRepository> userInfoRepositoryProvider;

    public Provider<UserRepository> userRepositoryProvider;

    public Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

    public Provider<SystemRepository> systemRepositoryProvider;

    public Provider<InfoCategoryBeanGreenDao> infoCategoryBeanGreenDaoProvider;

    public Provider<InfoRecommendBeanGreenDao> infoRecommendBeanGreenDaoProvider;

    public Provider<BaseInfoRepository> baseInfoRepositoryProvider;

    public Provider<InfoMainPresenter> infoMainPresenterProvider;

    public InfoContainerComponentImpl(InfoContainerModule containerModuleParam,
        AppComponent appComponentParam) {
      // initialize must run first, because initialize2 reads applicationProvider,
      // serviceManagerProvider and the DAO providers it assigns. Swapping the calls would hand
      // still-null fields to the factories.
      initialize(containerModuleParam, appComponentParam);
      initialize2(containerModuleParam, appComponentParam);
    }

    public final void initialize(InfoContainerModule containerModuleParam,
        AppComponent appComponentParam) {
      // The view provider wraps the module instance given to the builder, so the view comes from
      // that module.
      this.provideInfoContainerViewProvider = InfoContainerModule_ProvideInfoContainerViewFactory.create(containerModuleParam);
      // Application and ApiClients are not built here; these providers fetch them from the
      // AppComponent each time they are asked.
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.serviceManagerProvider = new ServiceManagerProvider(appComponentParam);
      // These DAO factories and the cache repository factory depend only on the Application
      // provider.
      this.userInfoBeanGreenDaoProvider = UserInfoBeanGreenDao_Factory.create(applicationProvider);
      this.dynamicBeanGreenDaoProvider = DynamicBeanGreenDao_Factory.create(applicationProvider);
      this.topicBeanGreenDaoProvider = TopicBeanGreenDao_Factory.create(applicationProvider);
      this.draftBeanGreenDaoProvider = DraftBeanGreenDao_Factory.create(applicationProvider);
      this.dynamicCommentBeanGreenDaoProvider = DynamicCommentBeanGreenDao_Factory.create(applicationProvider);
      this.digBeanGreenDaoProvider = DigBeanGreenDao_Factory.create(applicationProvider);
      this.commentBeanGreenDaoProvider = CommentBeanGreenDao_Factory.create(applicationProvider);
      this.circleInfoBeanGreenDaoProvider = CircleInfoBeanGreenDao_Factory.create(applicationProvider);
      this.systemInfoBeanGreenDaoProvider = SystemInfoBeanGreenDao_Factory.create(applicationProvider);
      this.feedDetailBeanGreenDaoProvider = FeedDetailBeanGreenDao_Factory.create(applicationProvider);
      this.questionBeanGreenDaoProvider = QuestionBeanGreenDao_Factory.create(applicationProvider);
      this.groupBeanGreenDaoProvider = GroupBeanGreenDao_Factory.create(applicationProvider);
      this.cacheRepositoryProvider = CacheRepository_Factory.create(applicationProvider);
      this.noticeBeanGreenDaoProvider = NoticeBeanGreenDao_Factory.create(applicationProvider);
      this.accountBeanGreenDaoProvider = AccountBeanGreenDao_Factory.create(applicationProvider);
      this.userTagBeanGreenDaoProvider = UserTagBeanGreenDao_Factory.create(applicationProvider);
      // The field is typed as a plain Provider, so the create result is stored in it and cast back
      // to the concrete factory in the same expression. ChatMessageBeanGreenDao_Factory.create
      // takes that factory type, which is why chat groups are wired before chat messages.
      ChatGroupBeanGreenDao_Factory chatGroupBeanGreenDaoFactory = (ChatGroupBeanGreenDao_Factory) (this.chatGroupBeanGreenDaoProvider = ChatGroupBeanGreenDao_Factory.create(applicationProvider));
      this.chatMessageBeanGreenDaoProvider = ChatMessageBeanGreenDao_Factory.create(applicationProvider, chatGroupBeanGreenDaoFactory);
      this.blackListBeanGreenDaoProvider = BlackListBeanGreenDao_Factory.create(applicationProvider);
      this.infoListBeanGreenDaoProvider = InfoListBeanGreenDao_Factory.create(applicationProvider);
      this.messageBeanGreenDaoProvider = MessageBeanGreenDao_Factory.create(applicationProvider);
      this.followBeanGreenDaoProvider = FollowBeanGreenDao_Factory.create(applicationProvider);
    }

    public final void initialize2(InfoContainerModule containerModuleParam,
        AppComponent appComponentParam) {
      // AuthRepository2 takes the ApiClients, the Application, the cache repository and twenty-one
      // DAO providers, all set in initialize, so this call depends on every one of them being
      // assigned.
      this.authRepository2Provider = AuthRepository2_Factory.create(
          serviceManagerProvider, 
          applicationProvider, 
          userInfoBeanGreenDaoProvider, 
          dynamicBeanGreenDaoProvider, 
          topicBeanGreenDaoProvider, 
          draftBeanGreenDaoProvider, 
          dynamicCommentBeanGreenDaoProvider, 
          digBeanGreenDaoProvider, 
          commentBeanGreenDaoProvider, 
          circleInfoBeanGreenDaoProvider, 
          systemInfoBeanGreenDaoProvider, 
          feedDetailBeanGreenDaoProvider, 
          questionBeanGreenDaoProvider, 
          groupBeanGreenDaoProvider, 
          cacheRepositoryProvider, 
          noticeBeanGreenDaoProvider, 
          accountBeanGreenDaoProvider, 
          userTagBeanGreenDaoProvider, 
          chatMessageBeanGreenDaoProvider, 
          chatGroupBeanGreenDaoProvider, 
          blackListBeanGreenDaoProvider, 
          infoListBeanGreenDaoProvider, 
          messageBeanGreenDaoProvider, 
          followBeanGreenDaoProvider);
      // The same cast pattern keeps typed factories: UserInfoRepository_Factory.create takes the
      // FollowFansRepository_Factory, and UserRepository_Factory.create takes the
      // UserInfoRepository_Factory. These three lines must therefore stay in this order, after
      // authRepository2Provider is set.
      FollowFansRepository_Factory followFansRepositoryFactory = (FollowFansRepository_Factory) (this.followFansRepositoryProvider = FollowFansRepository_Factory.create(serviceManagerProvider));
      UserInfoRepository_Factory userInfoRepositoryFactory = (UserInfoRepository_Factory) (this.userInfoRepositoryProvider = UserInfoRepository_Factory.create(
          serviceManagerProvider, 
          cacheRepositoryProvider, 
          userInfoBeanGreenDaoProvider, 
          authRepository2Provider, 
          applicationProvider, 
          followFansRepositoryFactory));
      this.userRepositoryProvider = UserRepository_Factory.create(serviceManagerProvider, userInfoRepositoryFactory);
      // The config DAO and system repository do not depend on the repositories above; the system
      // repository reuses the cache repository and system info DAO providers.
      this.configBeanGreenDaoProvider = ConfigBeanGreenDao_Factory.create(applicationProvider);
      this.systemRepositoryProvider = SystemRepository_Factory.create(
          serviceManagerProvider, 
          applicationProvider, 
          cacheRepositoryProvider, 
          systemInfoBeanGreenDaoProvider);
      this.infoCategoryBeanGreenDaoProvider = InfoCategoryBeanGreenDao_Factory.create(applicationProvider);
      this.infoRecommendBeanGreenDaoProvider = InfoRecommendBeanGreenDao_Factory.create(applicationProvider);
      // The base info repository reads userInfoRepositoryProvider, so it must follow that
      // assignment; its typed factory is kept for the presenter factory below.
      BaseInfoRepository_Factory baseInfoRepositoryFactory = (BaseInfoRepository_Factory) (this.baseInfoRepositoryProvider = BaseInfoRepository_Factory.create(
          serviceManagerProvider, 
          userInfoRepositoryProvider, 
          cacheRepositoryProvider, 
          applicationProvider));
      // DoubleCheck.provider memoizes the presenter: the first get builds it, and every later get
      // on this component returns that same instance. cacheRepositoryProvider fills two of the
      // twelve parameter positions.
      this.infoMainPresenterProvider = DoubleCheck.provider(InfoMainPresenter_Factory.create(
          provideInfoContainerViewProvider, 
          applicationProvider, 
          authRepository2Provider, 
          userRepositoryProvider, 
          cacheRepositoryProvider, 
          configBeanGreenDaoProvider, 
          systemRepositoryProvider, 
          infoCategoryBeanGreenDaoProvider, 
          cacheRepositoryProvider, 
          userInfoRepositoryProvider, 
          infoRecommendBeanGreenDaoProvider, 
          baseInfoRepositoryFactory));
    }

    @Override
    public void inject(InfoActivity infoActivity) {
      injectInfoActivity(infoActivity);
    }

    @nj.a_2
    public final InfoActivity injectInfoActivity(InfoActivity instance) {
      // Only mPresenter is set; the presenter is created at this call if no earlier inject on this
      // component built it.
      BaseActivity_MembersInjector.injectMPresenter(instance, infoMainPresenterProvider.get());
      return instance;
    }

    /**
     * Reads the Application from the AppComponent on every get instead of caching it;
     * checkNotNullFromComponent throws NullPointerException if the AppComponent returns null.
     */
    public static final class ApplicationProvider implements Provider<Application> {
      public final AppComponent appComponent;

      public ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.Application());
      }
    }

    /**
     * Same delegation for ApiClients through appComponent.serviceManager(), with the same null
     * check on each get.
     */
    public static final class ServiceManagerProvider implements Provider<ApiClients> {
      public final AppComponent appComponent;

      public ServiceManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiClients get() {
        return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
      }
    }
  }
}
