/*
 * Builds the dependency graph for MyPublishQuestionFragment. The Builder collects a
 * MyPublishQuestionModule and an AppComponent, and build() creates MyPublishQuestionComponentImpl,
 * whose constructor wires a chain of providers. inject() then hands the fragment a presenter taken
 * from that chain. The Application and ApiClients come from the AppComponent through two nested
 * adapters; the caches are built from the Application, the repositories from ApiClients plus those
 * caches, and the presenter from all of them. Providers must be created in dependency order,
 * because each factory stores the provider references it is given when it is created.
 */
package com.evratix.thinksnsplus.modules.q_a.mine.question;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fragment.BaseFragment_MembersInjector;

import local.AnswerInfoCache;
import local.AnswerInfoCache_Factory;
import app.cache2.CacheRepository;
import local.CacheRepository_Factory;
import local.ChatGroupCache;
import local.ChatGroupCache_Factory;
import local.CircleListCache;
import local.CircleListCache_Factory;
import app.cache2.CirclePostCommentCache;
import local.CirclePostCommentCache_Factory;
import app.cache2.CirclePostListCache;
import local.CirclePostListCache_Factory;
import local.CommentedListCache;
import local.CommentedListCache_Factory;
import app.cache2.ConfigBeanGreenDao;
import local.ConfigBeanGreenDao_Factory;
import local.DigListCache;
import local.DigListCache_Factory;
import local.DynamicCommentCache;
import local.DynamicCommentCache_Factory;
import local.DynamicDetailCache;
import local.DynamicDetailCache_Factory;
import local.DynamicListCache;
import local.DynamicListCache_Factory;
import local.FollowFansCache;
import local.FollowFansCache_Factory;
import local.GroupInfoCache;
import local.GroupInfoCache_Factory;
import local.InfoListCache;
import local.InfoListCache_Factory;
import local.LocationCache;
import local.LocationCache_Factory;
import local.MusicAlbumCache;
import local.MusicAlbumCache_Factory;
import local.QuestionCommentCache;
import local.QuestionCommentCache_Factory;
import local.QuestionInfoCache;
import local.QuestionInfoCache_Factory;
import local.QuestionListCache;
import local.QuestionListCache_Factory;
import local.SystemConversationCache;
import local.SystemConversationCache_Factory;
import local.TopicListCache;
import local.TopicListCache_Factory;
import local.UserInfoCache;
import local.UserInfoCache_Factory;
import local.UserTagCache;
import local.UserTagCache_Factory;

import app.di.remote.ApiClients;

import repository.DynamicRepository;
import repository.DynamicRepository_Factory;
import repository.QuestionRepository;
import repository.QuestionRepository_Factory;
import app.repository.SystemRepository;
import repository.SystemRepository_Factory;
import repository.UploadRepository;
import repository.UploadRepository_Factory;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_Factory;
import app.repository.UserRepository;
import repository.UserRepository_Factory;

@DaggerGenerated
public final class DaggerMyPublishQuestionComponent {

  /**
   * Entry point: callers set both dependencies on the returned Builder, in either order, and then
   * call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two inputs until build(). Each setter rejects null at once with a
   * NullPointerException and returns the builder so calls can be chained.
   */
  public static final class Builder {
    public MyPublishQuestionModule publishQuestionModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder publishQuestionModule(MyPublishQuestionModule publishQuestionModule) {
      // Calling this setter again replaces the earlier module; only the last one reaches build().
      this.publishQuestionModule = Preconditions.checkNotNull(publishQuestionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException naming the missing class if either setter was never called,
     * so a half-configured component is never created. Each call makes a new component with its
     * own provider chain and therefore its own presenter.
     */
    public MyPublishQuestionComponent build() {
      Preconditions.checkBuilderRequirement(publishQuestionModule, MyPublishQuestionModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyPublishQuestionComponentImpl(publishQuestionModule, appComponent);
    }
  }

  /**
   * Owns the providers for one fragment graph, and the constructor fills every field once. Only
   * the presenter provider is wrapped for caching here; every other provider is used exactly as
   * its factory returns it.
   */
  public static final class MyPublishQuestionComponentImpl implements MyPublishQuestionComponent {
    public final MyPublishQuestionComponentImpl myPublishQuestionComponentImpl = this;

    /**
     * Supplies the view held by the module that was passed to the Builder.
     */
    public Provider<MyPublishQuestionContract.View> provideViewProvider;

    public Provider<Application> applicationProvider;

    /**
     * Supplies the UserInfoRepository. Under this name it is passed both to the DynamicRepository
     * factory and to the presenter factory.
     */
    public Provider<UserInfoRepository> eventBusProvider;

    public Provider<ApiClients> serviceManagerProvider;

    public Provider<QuestionListCache> questionListCacheProvider;

    public Provider<QuestionInfoCache> questionInfoCacheProvider;

    public Provider<AnswerInfoCache> answerInfoCacheProvider;

    public Provider<UserInfoCache> userInfoCacheProvider;

    public Provider<FollowFansCache> followFansCacheProvider;

    public Provider<UserTagCache> userTagCacheProvider;

    public Provider<DynamicListCache> dynamicListCacheProvider;

    public Provider<DynamicDetailCache> dynamicDetailCacheProvider;

    public Provider<DynamicCommentCache> dynamicCommentCacheProvider;

    public Provider<DigListCache> digListCacheProvider;

    public Provider<CommentedListCache> commentedListCacheProvider;

    public Provider<SystemConversationCache> systemConversationCacheProvider;

    public Provider<InfoListCache> infoListCacheProvider;

    public Provider<TopicListCache> topicListCacheProvider;

    public Provider<GroupInfoCache> groupInfoCacheProvider;

    public Provider<ChatGroupCache> chatGroupCacheProvider;

    public Provider<CircleListCache> circleListCacheProvider;

    public Provider<CirclePostListCache> circlePostListCacheProvider;

    public Provider<CirclePostCommentCache> circlePostCommentCacheProvider;

    public Provider<MusicAlbumCache> musicAlbumCacheProvider;

    public Provider<QuestionCommentCache> questionCommentCacheProvider;

    public Provider<LocationCache> locationCacheProvider;

    public Provider<UploadRepository> uploadRepositoryProvider;

    public Provider<DynamicRepository> dynamicRepositoryProvider;

    public Provider<QuestionRepository> questionRepositoryProvider2;

    /**
     * These four providers share one base name but each supplies a different type: UserRepository,
     * CacheRepository, ConfigBeanGreenDao and SystemRepository, in that order.
     */
    public Provider<UserRepository> messageRepositoryProvider;

    public Provider<CacheRepository> messageRepositoryProvider2;

    /**
     * Assigned in initialize rather than initialize2 because the UserInfoRepository,
     * DynamicRepository and SystemRepository factories all take it.
     */
    public Provider<ConfigBeanGreenDao> messageRepositoryProvider3;

    public Provider<SystemRepository> messageRepositoryProvider4;

    /**
     * Caching provider: the first get() builds the presenter, and later calls return that same
     * instance for the life of this component.
     */
    public Provider<MyPublishQuestionPresenter> myPublishQuestionPresenterProvider;

    public MyPublishQuestionComponentImpl(MyPublishQuestionModule publishQuestionModuleParam,
        AppComponent appComponentParam) {

      // initialize must run first. initialize2 reads applicationProvider, serviceManagerProvider
      // and the caches assigned there, and a field still null at that point would be stored as
      // null inside the factories.
      initialize(publishQuestionModuleParam, appComponentParam);
      initialize2(publishQuestionModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final MyPublishQuestionModule publishQuestionModuleParam,
        final AppComponent appComponentParam) {
      this.provideViewProvider = MyPublishQuestionModule_ProvideViewFactory.create(publishQuestionModuleParam);
      // Must be assigned before any cache factory below, since each factory receives this field's
      // current value.
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.questionListCacheProvider = QuestionListCache_Factory.create(applicationProvider);
      // Not used by the caches; only the repository factories in initialize2 read it.
      this.serviceManagerProvider = new ServiceManagerProvider(appComponentParam);
      this.questionInfoCacheProvider = QuestionInfoCache_Factory.create(applicationProvider);
      this.answerInfoCacheProvider = AnswerInfoCache_Factory.create(applicationProvider);
      this.messageRepositoryProvider3 = ConfigBeanGreenDao_Factory.create(applicationProvider);
      this.userInfoCacheProvider = UserInfoCache_Factory.create(applicationProvider);
      this.followFansCacheProvider = FollowFansCache_Factory.create(applicationProvider);
      this.userTagCacheProvider = UserTagCache_Factory.create(applicationProvider);
      this.dynamicListCacheProvider = DynamicListCache_Factory.create(applicationProvider);
      this.dynamicDetailCacheProvider = DynamicDetailCache_Factory.create(applicationProvider);
      this.dynamicCommentCacheProvider = DynamicCommentCache_Factory.create(applicationProvider);
      this.digListCacheProvider = DigListCache_Factory.create(applicationProvider);
      this.commentedListCacheProvider = CommentedListCache_Factory.create(applicationProvider);
      this.systemConversationCacheProvider = SystemConversationCache_Factory.create(applicationProvider);
      this.infoListCacheProvider = InfoListCache_Factory.create(applicationProvider);
      this.topicListCacheProvider = TopicListCache_Factory.create(applicationProvider);
      this.groupInfoCacheProvider = GroupInfoCache_Factory.create(applicationProvider);
      this.chatGroupCacheProvider = ChatGroupCache_Factory.create(applicationProvider);
      this.circleListCacheProvider = CircleListCache_Factory.create(applicationProvider);
      // Takes circleListCacheProvider, so it has to come after the line that assigns it.
      this.circlePostListCacheProvider = CirclePostListCache_Factory.create(applicationProvider, circleListCacheProvider);
      this.circlePostCommentCacheProvider = CirclePostCommentCache_Factory.create(applicationProvider);
      this.musicAlbumCacheProvider = MusicAlbumCache_Factory.create(applicationProvider);
      this.questionCommentCacheProvider = QuestionCommentCache_Factory.create(applicationProvider);
    }

    public final void initialize2(final MyPublishQuestionModule publishQuestionModuleParam,
        final AppComponent appComponentParam) {
      this.locationCacheProvider = LocationCache_Factory.create(applicationProvider);
      // The UserInfoRepository factory takes the ApiClients and Application providers plus 22
      // more, drawn from the caches and ConfigBeanGreenDao. All of them must already exist,
      // including locationCacheProvider set just above.
      this.eventBusProvider = UserInfoRepository_Factory.create(serviceManagerProvider, applicationProvider, userInfoCacheProvider, followFansCacheProvider, userTagCacheProvider, dynamicListCacheProvider, dynamicDetailCacheProvider, dynamicCommentCacheProvider, digListCacheProvider, commentedListCacheProvider, systemConversationCacheProvider, infoListCacheProvider, topicListCacheProvider, groupInfoCacheProvider, messageRepositoryProvider3, questionInfoCacheProvider, answerInfoCacheProvider, chatGroupCacheProvider, circlePostListCacheProvider, circleListCacheProvider, circlePostCommentCacheProvider, musicAlbumCacheProvider, questionCommentCacheProvider, locationCacheProvider);
      this.uploadRepositoryProvider = UploadRepository_Factory.create(serviceManagerProvider);
      // DynamicRepository needs the UserInfoRepository and UploadRepository providers, so both are
      // assigned on the two lines above.
      this.dynamicRepositoryProvider = DynamicRepository_Factory.create(serviceManagerProvider, messageRepositoryProvider3, userInfoCacheProvider, eventBusProvider, applicationProvider, uploadRepositoryProvider);
      // QuestionRepository is built on top of DynamicRepository, which is why it follows it. This
      // is the repository the presenter queries for network data.
      this.questionRepositoryProvider2 = QuestionRepository_Factory.create(serviceManagerProvider, applicationProvider, questionInfoCacheProvider, answerInfoCacheProvider, dynamicRepositoryProvider);
      // UserRepository also depends on DynamicRepository and so must follow it.
      this.messageRepositoryProvider = UserRepository_Factory.create(serviceManagerProvider, dynamicRepositoryProvider);
      this.messageRepositoryProvider2 = CacheRepository_Factory.create(applicationProvider);
      this.messageRepositoryProvider4 = SystemRepository_Factory.create(serviceManagerProvider, applicationProvider, messageRepositoryProvider3, systemConversationCacheProvider);
      // The presenter factory gets the view, the question list cache and the question repository
      // for the constructor, and six more providers for member injection. Wrapping it in
      // DoubleCheck gives one presenter per component, matching the FragmentScoped annotation on
      // the presenter class.
      this.myPublishQuestionPresenterProvider = DoubleCheck.provider(MyPublishQuestionPresenter_Factory.create(provideViewProvider, questionListCacheProvider, questionRepositoryProvider2, applicationProvider, eventBusProvider, messageRepositoryProvider, messageRepositoryProvider3, messageRepositoryProvider2, messageRepositoryProvider4));
    }

    @Override
    public void inject(MyPublishQuestionFragment myPublishQuestionFragment) {
      // Delegates to the fragment-specific injector, which can also be called directly and returns
      // the instance.
      injectMyPublishQuestionFragment(myPublishQuestionFragment);
    }

    @CanIgnoreReturnValue
    public final MyPublishQuestionFragment injectMyPublishQuestionFragment(
        MyPublishQuestionFragment instance) {
      // Sets the fragment's presenter through the base fragment injector. Repeated injections,
      // even into different fragment objects, receive the same presenter because its provider
      // caches.
      BaseFragment_MembersInjector.injectPresenter(instance, myPublishQuestionPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts the AppComponent into a Provider. The Application is fetched from the parent
     * component on each get(), not when this adapter is constructed.
     */
    public static final class ApplicationProvider implements Provider<Application> {
      public final AppComponent appComponent;

      public ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // Throws a NullPointerException if the parent component returns null, so a null
        // Application never reaches the cache factories.
        return Preconditions.checkNotNullFromComponent(appComponent.Application());
      }
    }

    /**
     * Same adapter pattern for ApiClients, read through the parent component's serviceManager()
     * method.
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
