/*
 * Builds and holds the object graph that gives AnswerDetailsActivity its AnswerDetailsPresenter. A
 * Builder collects three required inputs: ShareModule, ListDialogBase and AppComponent. build
 * passes them to AnswerDetailsComponentImpl, whose constructor wires the providers in two passes.
 * The first pass, initialize, makes the Application and ServiceManager bridges and the local
 * data-access factories. The second, initialize2, stacks the repositories, the share policy and
 * the presenter provider on top of them. inject then hands the activity a presenter from a
 * DoubleCheck provider, so one component instance yields one presenter no matter how often inject
 * runs.
 */
package com.evratix.thinksnsplus.modules.q_a.detail.answer;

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

import localdata.AccountBeanGreenDaoImpl;
import localdata.AccountBeanGreenDaoImpl_Factory;
import localdata.AdvertDetailBeanGreenDaoImpl;
import localdata.AdvertDetailBeanGreenDaoImpl_Factory;
import localdata.AnswerDraftBeanGreenDaoImpl;
import localdata.AnswerDraftBeanGreenDaoImpl_Factory;
import localdata.AnswerInfoListBeanGreenDaoImpl;
import localdata.AnswerInfoListBeanGreenDaoImpl_Factory;
import app.cache2.CacheRepository;
import localdata.CacheRepository_Factory;
import localdata.CommentedBeanGreenDaoImpl;
import localdata.CommentedBeanGreenDaoImpl_Factory;
import app.cache2.ConfigBeanGreenDao;
import localdata.ConfigBeanGreenDao_Factory;
import localdata.DiagnoseReportModule;
import localdata.DiagnoseReportModule_Factory;
import localdata.DiagnoseReportPresenter_Factory;
import localdata.DiagnoseReportPresenter_Factory_Factory;
import localdata.DigestBeanGreenDaoImpl;
import localdata.DigestBeanGreenDaoImpl_Factory;
import localdata.DigestDetailBeanGreenDaoImpl;
import localdata.DigestDetailBeanGreenDaoImpl_Factory;
import localdata.DraftBeanGreenDaoImpl;
import localdata.DraftBeanGreenDaoImpl_Factory;
import localdata.FeedCommentBeanGreenDaoImpl;
import localdata.FeedCommentBeanGreenDaoImpl_Factory;
import localdata.FeedDetailBeanGreenDaoImpl;
import localdata.FeedDetailBeanGreenDaoImpl_Factory;
import localdata.FeedDigBeanGreenDaoImpl;
import localdata.FeedDigBeanGreenDaoImpl_Factory;
import localdata.FeedListBeanGreenDaoImpl;
import localdata.FeedListBeanGreenDaoImpl_Factory;
import localdata.FeedToolBeanGreenDaoImpl;
import localdata.FeedToolBeanGreenDaoImpl_Factory;
import localdata.FollowFansBeanGreenDaoImpl;
import localdata.FollowFansBeanGreenDaoImpl_Factory;
import localdata.GroupInfoBeanGreenDaoImpl;
import localdata.GroupInfoBeanGreenDaoImpl_Factory;
import localdata.LocationBeanGreenDaoImpl;
import localdata.LocationBeanGreenDaoImpl_Factory;
import localdata.MusicAlbumBeanGreenDaoImpl;
import localdata.MusicAlbumBeanGreenDaoImpl_Factory;
import localdata.NewsListBeanGreenDaoImpl;
import localdata.NewsListBeanGreenDaoImpl_Factory;
import localdata.PostListBeanGreenDaoImpl;
import localdata.PostListBeanGreenDaoImpl_Factory;
import localdata.QAListBeanGreenDaoImpl;
import localdata.QAListBeanGreenDaoImpl_Factory;
import localdata.RechargeBeanGreenDaoImpl;
import localdata.RechargeBeanGreenDaoImpl_Factory;
import localdata.TopicListBeanGreenDaoImpl;
import localdata.TopicListBeanGreenDaoImpl_Factory;
import localdata.UserInfoBeanGreenDaoImpl;
import localdata.UserInfoBeanGreenDaoImpl_Factory;

import app.repository.AuthRepository2;
import repository.AuthRepository2_Factory;
import repository.BaseQARepository;
import repository.BaseQARepository_Factory;
import app.repository.SystemRepository;
import repository.SystemRepository_Factory;
import repository.UserInfoClient;
import repository.UserInfoClient_Factory;
import app.repository.UserInfoRepository;
import repository.UserInfoRepository_Factory;
import app.repository.UserRepository;
import repository.UserRepository_Factory;

import service.ServiceManager;

@DaggerGenerated
public final class DaggerAnswerDetailsComponent {
    /**
     * Starts a builder with nothing set; all three inputs must then be supplied before build is
     * called.
     */
    public static Builder builder() {
        return new Builder(null);
    }

    /**
     * Holds the three inputs. Each setter rejects null with a NullPointerException and returns the
     * same builder for chaining. Setting one input twice keeps the last value.
     */
    public static final class Builder {
        public ShareModule shareModule;
        public ListDialogBase listDialogBase;
        public AppComponent appComponent;

        /**
         * The access argument is ignored: builder passes null here, and the call only runs the
         * no-argument constructor.
         */
        public Builder(DaggerAnswerDetailsComponentAccess access) {
            this();
        }

        public Builder listDialogBase(ListDialogBase listDialogBaseParam) {
            listDialogBase = Preconditions.checkNotNull(listDialogBaseParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing class if any of the three inputs was
         * never set. ShareModule gets no default, so shareModule must be called just like the
         * other two setters. Each call creates a new AnswerDetailsComponentImpl, and each one
         * caches its own presenter.
         */
        public AnswerDetailsComponent build() {
            Preconditions.checkBuilderRequirement(shareModule, ShareModule.class);
            Preconditions.checkBuilderRequirement(listDialogBase, ListDialogBase.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AnswerDetailsComponentImpl(shareModule, listDialogBase, appComponent);
        }

        public Builder shareModule(ShareModule shareModuleParam) {
            shareModule = Preconditions.checkNotNull(shareModuleParam);
            return this;
        }

        public Builder() {
        }
    }

    /**
     * Holds one provider per binding. The fields are non-final because they are assigned in
     * initialize and initialize2, not in the constructor body or in their declarations.
     */
    public static final class AnswerDetailsComponentImpl implements AnswerDetailsComponent {
        public Provider<AuthRepository2> authRepository2Provider;
        public Provider<UserInfoClient> userInfoClientProvider;
        public Provider<UserInfoRepository> userInfoRepositoryProvider;
        public Provider<UserRepository> userRepositoryProvider;
        public Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;
        public Provider<SystemRepository> systemRepositoryProvider;
        public Provider<SharePolicy> sharePolicyProvider;
        public Provider<DiagnoseReportPresenter_Factory> answerCommentListBeanGreenDaoProvider;
        public Provider<AnswerInfoListBeanGreenDaoImpl> answerInfoListBeanGreenDaoProvider;
        public Provider<AdvertDetailBeanGreenDaoImpl> advertDetailBeanGreenDaoProvider;
        public Provider<DiagnoseReportModule> allAdvertListBeanGreenDaoProvider;
        public Provider<BaseQARepository> baseQARepositoryProvider;
        /**
         * Wrapped in DoubleCheck, so the first get builds the presenter and every later get on
         * this component returns that same object.
         */
        public Provider<AnswerDetailsPresenter> answerDetailsPresenterProvider;
        /**
         * Supplies the view handed to the presenter, taken from the ListDialogBase given to the
         * builder rather than from AppComponent.
         */
        public Provider<AnswerDetailsConstract.View> viewProvider;
        public Provider<Application> applicationProvider;
        public Provider<ServiceManager> serviceManagerProvider;
        public Provider<UserInfoBeanGreenDaoImpl> userInfoBeanGreenDaoProvider;
        public Provider<FeedListBeanGreenDaoImpl> feedListBeanGreenDaoProvider;
        public Provider<FeedDetailBeanGreenDaoImpl> feedDetailBeanGreenDaoProvider;
        public Provider<FeedCommentBeanGreenDaoImpl> feedCommentBeanGreenDaoProvider;
        public Provider<FeedToolBeanGreenDaoImpl> feedToolBeanGreenDaoProvider;
        public Provider<FeedDigBeanGreenDaoImpl> feedDigBeanGreenDaoProvider;
        public Provider<TopicListBeanGreenDaoImpl> topicListBeanGreenDaoProvider;
        public Provider<FollowFansBeanGreenDaoImpl> followFansBeanGreenDaoProvider;
        public Provider<AccountBeanGreenDaoImpl> accountBeanGreenDaoProvider;
        public Provider<GroupInfoBeanGreenDaoImpl> groupInfoBeanGreenDaoProvider;
        public Provider<MusicAlbumBeanGreenDaoImpl> musicAlbumBeanGreenDaoProvider;
        public Provider<NewsListBeanGreenDaoImpl> newsListBeanGreenDaoProvider;
        public Provider<CacheRepository> cacheRepositoryProvider;
        public Provider<QAListBeanGreenDaoImpl> qaListBeanGreenDaoProvider;
        public Provider<AnswerDraftBeanGreenDaoImpl> answerDraftBeanGreenDaoProvider;
        public Provider<RechargeBeanGreenDaoImpl> rechargeBeanGreenDaoProvider;
        public Provider<DigestBeanGreenDaoImpl> digestBeanGreenDaoProvider;
        public Provider<DigestDetailBeanGreenDaoImpl> digestDetailBeanGreenDaoProvider;
        public Provider<CommentedBeanGreenDaoImpl> commentedBeanGreenDaoProvider;
        public Provider<DraftBeanGreenDaoImpl> draftBeanGreenDaoProvider;
        public Provider<PostListBeanGreenDaoImpl> postListBeanGreenDaoProvider;
        public Provider<LocationBeanGreenDaoImpl> locationBeanGreenDaoProvider;
        public final AnswerDetailsComponentImpl answerDetailsComponentImpl = this;

        /**
         * initialize must run before initialize2. The second pass reads applicationProvider,
         * serviceManagerProvider and the data-access providers that the first pass sets. If the
         * calls were swapped, the factories built there would receive null providers.
         */
        public AnswerDetailsComponentImpl(ShareModule shareModuleParam, ListDialogBase listDialogBaseParam, AppComponent appComponentParam) {
            initialize(shareModuleParam, listDialogBaseParam, appComponentParam);
            initialize2(shareModuleParam, listDialogBaseParam, appComponentParam);
        }

        /**
         * The two AppComponent bridges are created first because every factory below takes
         * applicationProvider, and initialize2 reads serviceManagerProvider. In this pass,
         * listDialogBaseParam is used only for the view, and shareModuleParam is not read at all.
         */
        public final void initialize(ShareModule shareModuleParam, ListDialogBase listDialogBaseParam, AppComponent appComponentParam) {
            // The view binding depends only on the ListDialogBase instance passed to the builder.
            viewProvider = ListDialogBase_ProvideViewFactory.create(listDialogBaseParam);
            applicationProvider = new ApplicationProvider(appComponentParam);
            serviceManagerProvider = new ServiceManagerProvider(appComponentParam);
            // Each data-access factory from here down is built from applicationProvider alone,
            // except the digest detail one, which also takes the digest factory.
            userInfoBeanGreenDaoProvider = UserInfoBeanGreenDaoImpl_Factory.create(applicationProvider);
            feedListBeanGreenDaoProvider = FeedListBeanGreenDaoImpl_Factory.create(applicationProvider);
            feedDetailBeanGreenDaoProvider = FeedDetailBeanGreenDaoImpl_Factory.create(applicationProvider);
            feedCommentBeanGreenDaoProvider = FeedCommentBeanGreenDaoImpl_Factory.create(applicationProvider);
            feedToolBeanGreenDaoProvider = FeedToolBeanGreenDaoImpl_Factory.create(applicationProvider);
            feedDigBeanGreenDaoProvider = FeedDigBeanGreenDaoImpl_Factory.create(applicationProvider);
            topicListBeanGreenDaoProvider = TopicListBeanGreenDaoImpl_Factory.create(applicationProvider);
            followFansBeanGreenDaoProvider = FollowFansBeanGreenDaoImpl_Factory.create(applicationProvider);
            accountBeanGreenDaoProvider = AccountBeanGreenDaoImpl_Factory.create(applicationProvider);
            groupInfoBeanGreenDaoProvider = GroupInfoBeanGreenDaoImpl_Factory.create(applicationProvider);
            musicAlbumBeanGreenDaoProvider = MusicAlbumBeanGreenDaoImpl_Factory.create(applicationProvider);
            newsListBeanGreenDaoProvider = NewsListBeanGreenDaoImpl_Factory.create(applicationProvider);
            cacheRepositoryProvider = CacheRepository_Factory.create(applicationProvider);
            qaListBeanGreenDaoProvider = QAListBeanGreenDaoImpl_Factory.create(applicationProvider);
            answerDraftBeanGreenDaoProvider = AnswerDraftBeanGreenDaoImpl_Factory.create(applicationProvider);
            rechargeBeanGreenDaoProvider = RechargeBeanGreenDaoImpl_Factory.create(applicationProvider);
            // Assigns the field and keeps a typed local in one step. The cast succeeds only while
            // create returns a DigestBeanGreenDaoImpl_Factory; otherwise it throws
            // ClassCastException. The local lets the next line pass the very same factory object
            // that the field holds.
            DigestBeanGreenDaoImpl_Factory digestBeanGreenDaoFactory = (DigestBeanGreenDaoImpl_Factory) (digestBeanGreenDaoProvider = DigestBeanGreenDaoImpl_Factory.create(applicationProvider));
            // Depends on the digest factory just created, so it has to stay below that line.
            digestDetailBeanGreenDaoProvider = DigestDetailBeanGreenDaoImpl_Factory.create(applicationProvider, digestBeanGreenDaoFactory);
            commentedBeanGreenDaoProvider = CommentedBeanGreenDaoImpl_Factory.create(applicationProvider);
            draftBeanGreenDaoProvider = DraftBeanGreenDaoImpl_Factory.create(applicationProvider);
            postListBeanGreenDaoProvider = PostListBeanGreenDaoImpl_Factory.create(applicationProvider);
            locationBeanGreenDaoProvider = LocationBeanGreenDaoImpl_Factory.create(applicationProvider);
        }

        /**
         * Builds the repositories in dependency order. authRepository2 comes first because
         * userInfoRepository takes it, and userInfoClient also precedes userInfoRepository.
         * userInfoRepository in turn precedes userRepository and baseQARepository. The presenter
         * provider comes last because it takes nearly every provider made before it.
         * shareModuleParam is read once here for the share policy, while listDialogBaseParam and
         * appComponentParam are not read.
         */
        public final void initialize2(ShareModule shareModuleParam, ListDialogBase listDialogBaseParam, AppComponent appComponentParam) {
            // Takes the ServiceManager and Application bridges plus twenty-two providers set up in
            // initialize, including the cache repository.
            authRepository2Provider = AuthRepository2_Factory.create(serviceManagerProvider, applicationProvider, userInfoBeanGreenDaoProvider, feedListBeanGreenDaoProvider, feedDetailBeanGreenDaoProvider, feedCommentBeanGreenDaoProvider, feedToolBeanGreenDaoProvider, feedDigBeanGreenDaoProvider, topicListBeanGreenDaoProvider, followFansBeanGreenDaoProvider, accountBeanGreenDaoProvider, groupInfoBeanGreenDaoProvider, musicAlbumBeanGreenDaoProvider, newsListBeanGreenDaoProvider, cacheRepositoryProvider, qaListBeanGreenDaoProvider, answerDraftBeanGreenDaoProvider, rechargeBeanGreenDaoProvider, digestDetailBeanGreenDaoProvider, digestBeanGreenDaoProvider, commentedBeanGreenDaoProvider, draftBeanGreenDaoProvider, postListBeanGreenDaoProvider, locationBeanGreenDaoProvider);
            // Uses the same assign-and-cast pattern as the digest factory; the typed local is
            // passed to the user-info repository factory on the next line.
            UserInfoClient_Factory userInfoClientFactory = (UserInfoClient_Factory) (userInfoClientProvider = UserInfoClient_Factory.create(serviceManagerProvider));
            // Needs authRepository2Provider, so it must stay below that assignment. Its typed
            // local then feeds the user repository factory.
            UserInfoRepository_Factory userInfoRepositoryFactory = (UserInfoRepository_Factory) (userInfoRepositoryProvider = UserInfoRepository_Factory.create(serviceManagerProvider, cacheRepositoryProvider, userInfoBeanGreenDaoProvider, authRepository2Provider, applicationProvider, userInfoClientFactory));
            // Receives the typed local rather than the field, but both refer to the same factory
            // object.
            userRepositoryProvider = UserRepository_Factory.create(serviceManagerProvider, userInfoRepositoryFactory);
            // Needs only the Application bridge, so it could sit anywhere after initialize has
            // run.
            configBeanGreenDaoProvider = ConfigBeanGreenDao_Factory.create(applicationProvider);
            // Reuses the account data-access provider from initialize, which AuthRepository2 also
            // receives.
            systemRepositoryProvider = SystemRepository_Factory.create(serviceManagerProvider, applicationProvider, cacheRepositoryProvider, accountBeanGreenDaoProvider);
            // This is the only use of shareModuleParam, so the share policy comes from the module
            // given to the builder.
            sharePolicyProvider = ShareModule_ProvideSharePolicyFactory.create(shareModuleParam);
            // answerCommentListBeanGreenDaoProvider is filled by
            // DiagnoseReportPresenter_Factory_Factory from applicationProvider alone.
            answerCommentListBeanGreenDaoProvider = DiagnoseReportPresenter_Factory_Factory.create(applicationProvider);
            answerInfoListBeanGreenDaoProvider = AnswerInfoListBeanGreenDaoImpl_Factory.create(applicationProvider);
            // advertDetailBeanGreenDaoProvider is built so that its factory can feed the next
            // line; nothing else in this component reads that field.
            AdvertDetailBeanGreenDaoImpl_Factory advertDetailBeanGreenDaoFactory = (AdvertDetailBeanGreenDaoImpl_Factory) (advertDetailBeanGreenDaoProvider = AdvertDetailBeanGreenDaoImpl_Factory.create(applicationProvider));
            allAdvertListBeanGreenDaoProvider = DiagnoseReportModule_Factory.create(applicationProvider, advertDetailBeanGreenDaoFactory);
            // Needs userInfoRepositoryProvider, so it must stay below that assignment. The typed
            // local is handed to the presenter factory next.
            BaseQARepository_Factory baseQARepositoryFactory = (BaseQARepository_Factory) (baseQARepositoryProvider = BaseQARepository_Factory.create(serviceManagerProvider, applicationProvider, qaListBeanGreenDaoProvider, answerDraftBeanGreenDaoProvider, userInfoRepositoryProvider));
            // The only DoubleCheck in this component, and so its only cached binding. Apart from
            // the view, which comes first, the arguments are the same twelve bindings, in the same
            // order, that AnswerDetailsPresenter_MembersInjector takes.
            answerDetailsPresenterProvider = DoubleCheck.provider(AnswerDetailsPresenter_Factory.create(viewProvider, applicationProvider, authRepository2Provider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider, sharePolicyProvider, userInfoRepositoryProvider, answerCommentListBeanGreenDaoProvider, answerInfoListBeanGreenDaoProvider, allAdvertListBeanGreenDaoProvider, baseQARepositoryFactory));
        }

        /**
         * Delegates to the helper. A second call, even with another activity, hands out the same
         * presenter object from this component.
         */
        @Override
        public void inject(AnswerDetailsActivity activity) {
            injectAnswerDetailsActivity(activity);
        }

        @CanIgnoreReturnValue
        public final AnswerDetailsActivity injectAnswerDetailsActivity(AnswerDetailsActivity instance) {
            // The first get on this component builds the presenter and its whole dependency tree
            // through the factories above. Only the activity's mPresenter field is set here.
            BaseActivity_MembersInjector.injectMPresenter(instance, (AnswerDetailsPresenter) answerDetailsPresenterProvider.get());
            return instance;
        }

        /**
         * Bridges AppComponent into this graph. get queries AppComponent on every call and caches
         * nothing. A null from AppComponent becomes a NullPointerException through
         * checkNotNullFromComponent.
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
         * Works like the Application bridge, but for the ServiceManager, which initialize2 passes
         * to every repository factory.
         */
        public static final class ServiceManagerProvider implements Provider<ServiceManager> {
            public final AppComponent appComponent;

            public ServiceManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ServiceManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
            }
        }
    }
}
