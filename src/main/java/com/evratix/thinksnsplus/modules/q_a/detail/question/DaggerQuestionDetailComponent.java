/*
 * Wires the dependency graph for the question detail screen and puts a presenter into
 * QuestionDetailActivity. A caller sets a QuestionDetailModule, a ShareModule and an AppComponent
 * on the Builder, and build() passes them to QuestionDetailComponentImpl. Its constructor fills
 * the provider fields in two passes: first the view, application, API-client and cache providers,
 * then the repositories, share policy and presenter built on top of them. The presenter, and with
 * it the repositories and caches it takes, is first requested when inject calls get() on the
 * presenter provider. That provider is the only one wrapped in DoubleCheck, so one component
 * instance hands the same presenter to every activity it injects.
 */
package com.evratix.thinksnsplus.modules.q_a.detail.question;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.baseproject.impl.share.ShareModule;
import com.evratix.baseproject.impl.share.ShareModule_ProvideSharePolicyFactory;
import com.evratix.baseproject.share.SharePolicy;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import cache.AdvertCache;
import cache.AdvertCacheFactory;
import cache.AnswerCache;
import cache.AnswerCacheFactory;
import cache.ChatCache;
import cache.ChatCacheFactory;
import app.cache2.CirclePostListCache;
import cache.CirclePostListCacheFactory;
import cache.CollectCache;
import cache.CollectCacheFactory;
import cache.CommentCache;
import cache.CommentCacheFactory;
import cache.ConfigCache;
import cache.ConfigCacheFactory;
import cache.DraftCache;
import cache.DraftCacheFactory;
import cache.FeedCache;
import cache.FeedCacheFactory;
import cache.ImageCache;
import cache.ImageCacheFactory;
import cache.InfoDraftCache;
import cache.InfoDraftCacheFactory;
import cache.InfoListCache;
import cache.InfoListCacheFactory;
import cache.LocationCache;
import cache.LocationCacheFactory;
import cache.MessageCache;
import cache.MessageCacheFactory;
import cache.NoticeCache;
import cache.NoticeCacheFactory;
import cache.PostCache;
import cache.PostCacheFactory;
import cache.QuestionCache;
import cache.QuestionCacheFactory;
import app.cache2.RechargeSuccessCache;
import cache.RechargeSuccessCacheFactory;
import cache.RankIndexBeanGreenDao;
import cache.RankIndexBeanGreenDaoFactory;
import cache.SearchHistoryCache;
import cache.SearchHistoryCacheFactory;
import cache.SystemConfigCache;
import cache.SystemConfigCacheFactory;
import cache.TagCache;
import cache.TagCacheFactory;
import cache.TagGroupCache;
import cache.TagGroupCacheFactory;
import cache.TopicCache;
import cache.TopicCacheFactory;
import cache.UserInfoCache;
import cache.UserInfoCacheFactory;

import repository.AuthRepository;
import repository.AuthRepositoryFactory;
import repository.BaseRepository;
import repository.BaseRepositoryFactory;
import repository.CommentRepository;
import repository.CommentRepositoryFactory;
import repository.FollowRepository;
import repository.FollowRepositoryFactory;
import app.repository.SettingsRepository;
import repository.SettingsRepositoryFactory;
import app.repository.UserInfoRepository;
import repository.UserInfoRepositoryFactory;

import app.di.remote.ApiClients;

/**
 * Holds no state itself and is reached only through builder().
 */
@DaggerGenerated
public final class DaggerQuestionDetailComponent {

    /**
     * Each call returns a fresh, empty Builder, so separate builds give separate component
     * instances and therefore separate presenters.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds one provider field per dependency; the constructor assigns each field and inject reads
     * them afterwards, so no field is set lazily.
     */
    public static final class QuestionDetailComponentImpl implements QuestionDetailComponent {
        public Provider<BaseRepository> baseRepositoryProvider;
        public Provider<SettingsRepository> settingsRepositoryProvider;
        public Provider<UserInfoRepository> userInfoRepositoryProvider;
        public Provider<AuthRepository> authRepositoryProvider;
        public Provider<SystemConfigCache> systemConfigCacheProvider;
        public Provider<FollowRepository> followRepositoryProvider;
        public Provider<SharePolicy> sharePolicyProvider;
        public Provider<AdvertCache> advertCacheProvider;
        public Provider<PostCache> postCacheProvider;
        public Provider<CommentRepository> commentRepositoryProvider;
        /**
         * Wrapped in DoubleCheck in initializePresenter, so its first get() builds the presenter
         * and later calls return that same object for this component.
         */
        public Provider<QuestionDetailPresenter> presenterProvider;
        /**
         * Built from the module passed to the constructor; it supplies the view the presenter
         * receives.
         */
        public Provider<QuestionDetailContract.View> viewProvider;
        public Provider<Application> applicationProvider;
        /**
         * Backed by ServiceManagerProvider, which asks the AppComponent for its ApiClients on
         * every get().
         */
        public Provider<ApiClients> serviceManagerProvider;
        public Provider<UserInfoCache> userInfoCacheProvider;
        public Provider<FeedCache> feedCacheProvider;
        public Provider<TopicCache> topicCacheProvider;
        public Provider<CirclePostListCache> circlePostListCacheProvider;
        public Provider<CommentCache> commentCacheProvider;
        public Provider<RankIndexBeanGreenDao> rankIndexBeanGreenDaoProvider;
        public Provider<CollectCache> collectCacheProvider;
        public Provider<ConfigCache> configCacheProvider;
        public Provider<ImageCache> imageCacheProvider;
        public Provider<DraftCache> draftCacheProvider;
        public Provider<RechargeSuccessCache> rechargeSuccessCacheProvider;
        public Provider<InfoListCache> infoListCacheProvider;
        public Provider<InfoDraftCache> infoDraftCacheProvider;
        public Provider<MessageCache> messageCacheProvider;
        public Provider<NoticeCache> noticeCacheProvider;
        public Provider<QuestionCache> questionCacheProvider;
        public Provider<TagCache> tagCacheProvider;
        public Provider<TagGroupCache> tagGroupCacheProvider;
        public Provider<ChatCache> chatCacheProvider;
        public Provider<SearchHistoryCache> searchHistoryCacheProvider;
        public Provider<LocationCache> locationCacheProvider;
        public Provider<AnswerCache> answerCacheProvider;
        public final QuestionDetailComponentImpl self = this;

        /**
         * The two passes must run in this order: initializePresenter reads applicationProvider,
         * serviceManagerProvider and the cache providers, which stay null until initialize has
         * run. If the order were swapped, null providers would be handed to the repository and
         * presenter factories.
         */
        public QuestionDetailComponentImpl(QuestionDetailModule questionDetailModule, ShareModule shareModule, AppComponent appComponent) {
            initialize(questionDetailModule, shareModule, appComponent);
            initializePresenter(questionDetailModule, shareModule, appComponent);
        }

        public final void initialize(QuestionDetailModule questionDetailModule, ShareModule shareModule, AppComponent appComponent) {
            this.viewProvider = QuestionDetailViewFactory.create(questionDetailModule);
            // Application and ApiClients are fetched from the parent AppComponent through small
            // adapter providers, so each get() reads the value the parent returns at that moment.
            this.applicationProvider = new ApplicationProvider(appComponent);
            this.serviceManagerProvider = new ServiceManagerProvider(appComponent);
            // Each cache below is built from the application provider alone, except the tag group
            // cache, which also takes the tag cache provider.
            this.userInfoCacheProvider = UserInfoCacheFactory.create(this.applicationProvider);
            this.feedCacheProvider = FeedCacheFactory.create(this.applicationProvider);
            this.topicCacheProvider = TopicCacheFactory.create(this.applicationProvider);
            this.circlePostListCacheProvider = CirclePostListCacheFactory.create(this.applicationProvider);
            this.commentCacheProvider = CommentCacheFactory.create(this.applicationProvider);
            this.rankIndexBeanGreenDaoProvider = RankIndexBeanGreenDaoFactory.create(this.applicationProvider);
            this.collectCacheProvider = CollectCacheFactory.create(this.applicationProvider);
            this.configCacheProvider = ConfigCacheFactory.create(this.applicationProvider);
            this.imageCacheProvider = ImageCacheFactory.create(this.applicationProvider);
            this.draftCacheProvider = DraftCacheFactory.create(this.applicationProvider);
            this.rechargeSuccessCacheProvider = RechargeSuccessCacheFactory.create(this.applicationProvider);
            this.infoListCacheProvider = InfoListCacheFactory.create(this.applicationProvider);
            this.infoDraftCacheProvider = InfoDraftCacheFactory.create(this.applicationProvider);
            this.messageCacheProvider = MessageCacheFactory.create(this.applicationProvider);
            this.noticeCacheProvider = NoticeCacheFactory.create(this.applicationProvider);
            this.questionCacheProvider = QuestionCacheFactory.create(this.applicationProvider);
            this.tagCacheProvider = TagCacheFactory.create(this.applicationProvider);
            // tagCacheProvider is assigned on the line above; moving this line before it would
            // pass null into the factory.
            this.tagGroupCacheProvider = TagGroupCacheFactory.create(this.applicationProvider, this.tagCacheProvider);
            this.chatCacheProvider = ChatCacheFactory.create(this.applicationProvider);
            this.searchHistoryCacheProvider = SearchHistoryCacheFactory.create(this.applicationProvider);
            this.locationCacheProvider = LocationCacheFactory.create(this.applicationProvider);
            this.answerCacheProvider = AnswerCacheFactory.create(this.applicationProvider);
        }

        /**
         * Order matters inside this method too: baseRepositoryProvider feeds
         * userInfoRepositoryProvider, which in turn feeds both the auth and comment repository
         * providers. Each assignment must therefore come after the providers it reads.
         */
        public final void initializePresenter(QuestionDetailModule questionDetailModule, ShareModule shareModule, AppComponent appComponent) {
            // The base repository takes the API clients, the application and every cache provider
            // built in initialize, with tagGroupCacheProvider and tagCacheProvider passed as
            // separate arguments.
            this.baseRepositoryProvider = BaseRepositoryFactory.create(this.serviceManagerProvider, this.applicationProvider, this.userInfoCacheProvider, this.feedCacheProvider, this.topicCacheProvider, this.circlePostListCacheProvider, this.commentCacheProvider, this.rankIndexBeanGreenDaoProvider, this.collectCacheProvider, this.configCacheProvider, this.imageCacheProvider, this.draftCacheProvider, this.rechargeSuccessCacheProvider, this.infoListCacheProvider, this.infoDraftCacheProvider, this.messageCacheProvider, this.noticeCacheProvider, this.questionCacheProvider, this.tagGroupCacheProvider, this.tagCacheProvider, this.chatCacheProvider, this.searchHistoryCacheProvider, this.locationCacheProvider, this.answerCacheProvider);
            this.settingsRepositoryProvider = SettingsRepositoryFactory.create(this.serviceManagerProvider);
            this.userInfoRepositoryProvider = UserInfoRepositoryFactory.create(this.serviceManagerProvider, this.infoDraftCacheProvider, this.userInfoCacheProvider, this.baseRepositoryProvider, this.applicationProvider, this.settingsRepositoryProvider);
            this.authRepositoryProvider = AuthRepositoryFactory.create(this.serviceManagerProvider, this.userInfoRepositoryProvider);
            this.systemConfigCacheProvider = SystemConfigCacheFactory.create(this.applicationProvider);
            this.followRepositoryProvider = FollowRepositoryFactory.create(this.serviceManagerProvider, this.applicationProvider, this.infoDraftCacheProvider, this.imageCacheProvider);
            // The share policy comes from the ShareModule instance given to build(); it is the
            // only dependency in this method drawn from that module.
            this.sharePolicyProvider = ShareModule_ProvideSharePolicyFactory.create(shareModule);
            this.advertCacheProvider = AdvertCacheFactory.create(this.applicationProvider);
            this.postCacheProvider = PostCacheFactory.create(this.applicationProvider);
            this.commentRepositoryProvider = CommentRepositoryFactory.create(this.serviceManagerProvider, this.applicationProvider, this.messageCacheProvider, this.noticeCacheProvider, this.userInfoRepositoryProvider);
            // DoubleCheck makes the presenter lazily created and reused: the wrapped factory runs
            // once, on the first get(), and that call also resolves every repository and cache the
            // presenter takes.
            this.presenterProvider = DoubleCheck.provider(QuestionDetailPresenterFactory.create(this.viewProvider, this.applicationProvider, this.baseRepositoryProvider, this.authRepositoryProvider, this.infoDraftCacheProvider, this.systemConfigCacheProvider, this.followRepositoryProvider, this.sharePolicyProvider, this.advertCacheProvider, this.postCacheProvider, this.followRepositoryProvider, this.commentRepositoryProvider));
        }

        /**
         * Delegates to the typed injector method, which also returns the activity so callers can
         * chain on it.
         */
        @Override // com.evratix.thinksnsplus.modules.q_a.detail.question.QuestionDetailComponent
        public void inject(QuestionDetailActivity questionDetailActivity) {
            injectQuestionDetailActivity(questionDetailActivity);
        }

        @CanIgnoreReturnValue
        public final QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity questionDetailActivity) {
            // This get() is what first builds the presenter. A second inject on the same component
            // passes the already built presenter, so two activities injected by one component
            // share it.
            BaseActivity_MembersInjector.injectMPresenter(questionDetailActivity, this.presenterProvider.get());
            return questionDetailActivity;
        }

        /**
         * Defers to the parent component on each get(), so the ApiClients instance is whatever
         * AppComponent returns at call time.
         */
        public static final class ServiceManagerProvider implements Provider<ApiClients> {
            public final AppComponent appComponent;

            public ServiceManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ApiClients get() {
                // checkNotNullFromComponent throws a NullPointerException if the parent component
                // returns null, so null never reaches a repository factory.
                return Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager());
            }
        }

        /**
         * Same pattern as ServiceManagerProvider, applied to the Application that every cache and
         * most repositories take.
         */
        public static final class ApplicationProvider implements Provider<Application> {
            public final AppComponent appComponent;

            public ApplicationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                // A null Application from the parent fails here with a NullPointerException rather
                // than inside a cache constructor.
                return Preconditions.checkNotNullFromComponent(this.appComponent.Application());
            }
        }
    }

    /**
     * Collects the three required inputs; each setter overwrites any earlier value, so the last
     * call for a given input wins.
     */
    public static final class Builder {
        public AppComponent appComponent;
        public QuestionDetailModule questionDetailModule;
        public ShareModule shareModule;

        public Builder() {
        }

        public Builder questionDetailModule(QuestionDetailModule questionDetailModule) {
            // A null argument is rejected at once with a NullPointerException rather than being
            // stored and only failing in build().
            this.questionDetailModule = Preconditions.checkNotNull(questionDetailModule);
            return this;
        }

        public Builder shareModule(ShareModule shareModule) {
            this.shareModule = Preconditions.checkNotNull(shareModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * build() can be called more than once; each call creates a new
         * QuestionDetailComponentImpl from the inputs stored at that moment, so the results do not
         * share a presenter.
         */
        public QuestionDetailComponent build() {
            // If any of the three inputs was never set, checkBuilderRequirement throws an
            // IllegalStateException naming the missing class, so a component is never built with a
            // null module or parent.
            Preconditions.checkBuilderRequirement(this.questionDetailModule, QuestionDetailModule.class);
            Preconditions.checkBuilderRequirement(this.shareModule, ShareModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new QuestionDetailComponentImpl(this.questionDetailModule, this.shareModule, this.appComponent);
        }
    }
}
