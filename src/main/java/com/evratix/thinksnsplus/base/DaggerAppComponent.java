/*
 * Wires the app's object graph for Dagger. A Builder collects five modules and passes them to
 * AppComponentImpl. Its constructor runs initialize and then initializeServices, which create
 * DoubleCheck providers for the HTTP stack, the API clients, the combined ApiClients, the RxCache
 * chain, the error handler and the image loader. Each such provider builds its object once and
 * returns that object afterwards, so all callers share one OkHttpClient, Retrofit and ApiClients.
 * Repositories, caches and GreenDao-named stores come instead from plain getters that build a new
 * object from the shared Application or ApiClients on every call. The inject methods fill the
 * fields of fragments, view models, services and presenters by calling those getters and the
 * member-injector helpers.
 */
package com.evratix.thinksnsplus.base;

import com.renvenix.diagnose.activity.shop.DownloadSoftFragment;
import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import backgroundtask.BackgroundTaskHandlerMembersInjector;

import app.diag.CarIconLogicMembersInjector;
import app.diag.CarSoftManager;

import com.renvenix.diagnose.activity.shop.SoftUpgradeFragment;
import com.evratix.baseproject.cache.CacheImp;
import com.evratix.baseproject.dagger.module.AppModule;
import com.evratix.baseproject.dagger.module.AppModule_ProvideApplicationFactory;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.dagger.module.HttpClientModule_ProRxErrorHandlerFactory;
import com.evratix.baseproject.dagger.module.HttpClientModule_ProvideBaseUrlFactory;
import com.evratix.baseproject.dagger.module.HttpClientModule_ProvideCacheFactory;
import com.evratix.baseproject.dagger.module.HttpClientModule_ProvideCacheFileFactory;
import com.evratix.baseproject.dagger.module.HttpClientModule_ProvideClientFactory;
import com.evratix.baseproject.dagger.module.HttpClientModule_ProvideInterceptFactory;
import com.evratix.baseproject.dagger.module.HttpClientModule_ProvideRetrofitFactory;
import com.evratix.baseproject.dagger.module.HttpClientModule_ProvideRxCacheFactory;
import com.evratix.baseproject.dagger.module.ImageModule;
import com.evratix.baseproject.dagger.module.ImageModule_ProvideImageLoaderFactory;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.common.utils.imageloader.core.ImageLoader;
import com.evratix.rxerrorhandler.RxErrorHandler;
import com.evratix.thinksnsplus.comment.CommentFragment;
import com.evratix.thinksnsplus.comment.CommentFragmentMembersInjector;
import com.evratix.thinksnsplus.comment.CommentListFragment;
import com.evratix.thinksnsplus.comment.CommentListFragmentMembersInjector;
import com.evratix.thinksnsplus.comment.CommonCommentClient;
import com.evratix.thinksnsplus.data.source.remote.AccelerationTimerClient;
import com.evratix.thinksnsplus.data.source.remote.ChannelClient;
import com.evratix.thinksnsplus.data.source.remote.ChatInfoClient;
import com.evratix.thinksnsplus.data.source.remote.CircleClient;
import com.evratix.thinksnsplus.data.source.remote.CommonClient;
import com.evratix.thinksnsplus.data.source.remote.DiagnoseClient;
import com.evratix.thinksnsplus.data.source.remote.DynamicClient;
import com.evratix.thinksnsplus.data.source.remote.EasemobClient;
import com.evratix.thinksnsplus.data.source.remote.FollowFansClient;
import com.evratix.thinksnsplus.data.source.remote.InfoMainClient;
import com.evratix.thinksnsplus.data.source.remote.LoginClient;
import com.evratix.thinksnsplus.data.source.remote.MusicClient;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.evratix.thinksnsplus.data.source.remote.PasswordClient;
import com.evratix.thinksnsplus.data.source.remote.QAClient;
import com.evratix.thinksnsplus.data.source.remote.RankClient;
import com.evratix.thinksnsplus.data.source.remote.RegisterClient;
import com.evratix.thinksnsplus.data.source.remote.TopicClient;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;
import com.evratix.thinksnsplus.data.source.remote.WalletClient;
import com.evratix.thinksnsplus.modules.coverage.CoverageViewModel;
import com.evratix.thinksnsplus.modules.coverage.CoverageViewModel_MembersInjector;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoViewModel;
import com.evratix.thinksnsplus.modules.guide.GuideViewModel;
import com.evratix.thinksnsplus.modules.guide.GuideViewModel_MembersInjector;
import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckMiniFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchPresenter;
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordViewModel;
import com.evratix.thinksnsplus.modules.settings.NoticeSettingViewModel;
import com.evratix.thinksnsplus.modules.settings.SettingViewModelMembersInjector;
import com.evratix.thinksnsplus.modules.settings.SettingsViewModel;
import com.evratix.thinksnsplus.service.StatisticsIntentService;
import com.evratix.thinksnsplus.service.StatisticsIntentService_MembersInjector;
import com.evratix.thinksnsplus.service.backgroundtask.BackgroundTaskHandler;
import com.evratix.thinksnsplus.service.log.LogIntentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.shop.injector.DeviceListFragment;
import app.shop.injector.DeviceListFragmentInjector;

import injection.diagnose.DiagnoseCheckFragment_MembersInjector;
import injection.diagnose.DiagnoseCheckMiniFragment_MembersInjector;
import injection.diagnose.DiagnoseFragment_MembersInjector;

import find.MyFindPersonalPageFragment_MembersInjector;

import info.InfoFragment;
import info.InfoFragmentMembersInjector;

import injection.AccelerationTimerClientFactory;
import injection.ApiServiceFactory;
import injection.AppApplicationMembersInjector;
import injection.CacheModule;
import injection.CacheModule_ProvideCacheImpFactory;
import injection.ChannelClientFactory;
import injection.ChatInfoClientFactory;
import injection.CircleClientFactory;
import injection.CommonClientFactory;
import injection.CommonCommentClientFactory;
import presenter.BasePresenter2_MembersInjector;
import injection.DiagnoseClientFactory;
import injection.DynamicClientFactory;
import injection.EasemobClientFactory;
import injection.FollowFansClientFactory;
import injection.InfoMainClientFactory;
import injection.LoginClientFactory;
import injection.MusicClientFactory;
import injection.OrderClientFactory;
import injection.PasswordClientFactory;
import injection.QAClientFactory;
import injection.RankClientFactory;
import injection.RegisterClientFactory;
import injection.ServiceModule;
import injection.SoftwareRepositoryFactory;
import injection.TopicClientFactory;
import injection.UserInfoClientFactory;
import injection.WalletClientFactory;

import java.io.File;

import app.network3.DataRepository;

import cache.DynamicBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDao;
import cache.GroupDynamicListBeanGreenDao;
import cache.MessageCache;
import cache.NoticeCache;
import cache.CircleCache;
import cache.UserTagBeanGreenDao;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.InfoListDataStore;
import cache.FeedCache;
import cache.RankIndexBeanGreenDao;
import cache.DigedBeanGreenDao;
import cache.CommentedBeanGreenDao;
import cache.ChatGroupCache;
import cache.DraftCache;
import cache.DynamicDigListBeanGreenDao;
import cache.TopicCache;
import cache.DynamicCommentBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import app.cache2.CacheImpFactory;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.CirclePostListCache_Factory;
import app.cache2.InfoDraftBeanGreenDao;
import app.cache2.CirclePostListCacheInjector;
import app.cache2.CacheImpCache;
import app.cache2.RechargeSuccessCache;

import log.LogIntentServiceMembersInjector;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import launch.viewmodel.OpenStatusViewModel;
import openstatus.OpenStatusViewModelMembersInjector;

import app.order.OrderClientProxy;

import app.repository.AuthRepository2;
import app.repository.CommentRepository_MembersInjector;
import app.repository.CommonRepository;
import repository.CommonRepositoryMembersInjector;
import app.repository.CommonRepository_Factory;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import app.repository.UserRepository_Factory;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.SystemRepository_MembersInjector;
import app.repository.SystemRepository_Factory;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_Factory;
import app.repository.UserInfoRepository_MembersInjector;
import app.repository.UserRepository;

import retrofit2.Retrofit;

import rxcache.RxCacheStore;

import search.SearchPresenterMembersInjector;

import app.di.remote.ApiClients;
import app.di.remote.ApiClients_Factory;

import app.car.CarShopFragment;
import app.car.ShopMainFragmentInjector;

import app.device.SnListViewModel;
import app.device.SnListViewModelInjector;

import app.network2.ApiService;
import app.network2.SoftwareRepository;

/**
 * Holds only static entry points; the component object itself is AppComponentImpl, reached through
 * builder().
 */
@DaggerGenerated
public final class DaggerAppComponent {
    /**
     * Returns a new Builder on each call, so module settings never carry over between two
     * components built this way.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances before build(). Setters may be called in any order, and a later
     * call for the same module replaces the earlier one.
     */
    public static final class Builder {
        /**
         * Required: build() throws if this is still null when it runs.
         */
        public AppModule appModule;
        public HttpClientModule httpClientModule;
        /**
         * Optional: build() substitutes a new ServiceModule when none was supplied.
         */
        public ServiceModule serviceModule;
        public CacheModule cacheModule;
        public ImageModule imageModule;

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException on a null argument, so a null module fails
            // here rather than later in build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Validates the modules and constructs the component. appModule, httpClientModule and
         * imageModule must have been supplied, or checkBuilderRequirement throws
         * IllegalStateException naming the missing class. serviceModule and cacheModule fall back
         * to fresh no-argument instances.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(httpClientModule, HttpClientModule.class);
            // ServiceModule and CacheModule can be created without arguments, so they are
            // defaulted here instead of being required.
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            if (cacheModule == null) {
                cacheModule = new CacheModule();
            }
            // imageModule is checked after the defaults are filled. A Builder that has only
            // appModule and httpClientModule set still fails at this line.
            Preconditions.checkBuilderRequirement(imageModule, ImageModule.class);
            // All five arguments are non-null here. The component receives the modules, not the
            // Builder, so reassigning the Builder's fields afterwards does not change the returned
            // component.
            return new AppComponentImpl(appModule, httpClientModule, serviceModule, cacheModule, imageModule);
        }

        public Builder cacheModule(CacheModule cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }

        public Builder httpClientModule(HttpClientModule httpClientModule) {
            this.httpClientModule = Preconditions.checkNotNull(httpClientModule);
            return this;
        }

        public Builder imageModule(ImageModule imageModule) {
            this.imageModule = Preconditions.checkNotNull(imageModule);
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public Builder() {}
    }

    /**
     * Object graph behind AppComponent. Each Provider field holds a DoubleCheck wrapper that
     * builds its object on the first get() and returns that same object afterwards. The get...
     * methods below instead construct a new object on every call. Within this class, the Provider
     * fields are assigned only in initialize and initializeServices.
     */
    public static final class AppComponentImpl implements AppComponent {
        public Provider<DiagnoseClient> diagnoseClient;
        public Provider<OrderClient> orderClient;
        public Provider<ApiService> apiService;
        public Provider<SoftwareRepository> softwareRepository;
        public Provider<AccelerationTimerClient> accelerationTimerClient;
        /**
         * The shared ApiClients, assembled from the 23 client providers. Most repositories and
         * several inject targets receive this one instance.
         */
        public Provider<ApiClients> serviceManager;
        public Provider<RxCacheStore> rxCache;
        /**
         * CacheImp from CacheModule, built over rxCache; cacheManager wraps this provider in turn.
         */
        public Provider<CacheImp> cacheImp;
        public Provider<CacheImpCache> cacheManager;
        public Provider<RxErrorHandler> rxErrorHandler;
        public Provider<ImageLoader> imageLoader;
        /**
         * Application from AppModule. Nearly every cache and repository getter calls
         * application.get(), which returns the same object each time.
         */
        public Provider<Application> application;
        public Provider<File> cacheFile;
        public Provider<Cache> cache;
        public Provider<Interceptor> interceptor;
        public Provider<OkHttpClient> okHttpClient;
        public Provider<HttpUrl> baseUrl;
        public Provider<Retrofit> retrofit;
        public Provider<CommonClient> commonClient;
        public Provider<LoginClient> loginClient;
        public Provider<RegisterClient> registerClient;
        public Provider<PasswordClient> passwordClient;
        public Provider<UserInfoClient> userInfoClient;
        public Provider<ChatInfoClient> chatInfoClient;
        public Provider<MusicClient> musicClient;
        public Provider<InfoMainClient> infoMainClient;
        public Provider<FollowFansClient> followFansClient;
        public Provider<DynamicClient> dynamicClient;
        public Provider<ChannelClient> channelClient;
        public Provider<WalletClient> walletClient;
        public Provider<QAClient> qaClient;
        public Provider<CommonCommentClient> commonCommentClient;
        public Provider<RankClient> rankClient;
        public Provider<CircleClient> circleClient;
        public Provider<EasemobClient> easemobClient;
        public Provider<TopicClient> topicClient;
        public final AppComponentImpl self = this;

        /**
         * Order matters here. initializeServices reads retrofit, okHttpClient, cacheFile and
         * application, which initialize assigns. Swapping the two calls would pass null provider
         * fields into the factories.
         */
        public AppComponentImpl(AppModule appModule, HttpClientModule httpClientModule, ServiceModule serviceModule, CacheModule cacheModule, ImageModule imageModule) {
            initialize(appModule, httpClientModule, serviceModule, cacheModule, imageModule);
            initializeServices(appModule, httpClientModule, serviceModule, cacheModule, imageModule);
        }

        /**
         * Fills the 25 injected fields of an AuthRepository2: the shared Application plus 24
         * objects from the getters, each new per call. getCirclePostListCache builds one more
         * CirclePostCommentCache of its own. One call therefore constructs 25 objects besides the
         * repository, and the method returns the instance it received.
         */
        @CanIgnoreReturnValue
        private AuthRepository2 injectUserInfoFields(AuthRepository2 instance) {
            AuthRepository2_MembersInjector.injectApplication(instance, application.get());
            AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, getDynamicBeanGreenDao());
            AuthRepository2_MembersInjector.injectDynamicCommentBeanGreenDao(instance, getDynamicCommentBeanGreenDao());
            AuthRepository2_MembersInjector.injectTopicCache(instance, getTopicCache());
            AuthRepository2_MembersInjector.injectDynamicDigListBeanGreenDao(instance, getDynamicDigListBeanGreenDao());
            AuthRepository2_MembersInjector.injectDraftCache(instance, getDraftCache());
            AuthRepository2_MembersInjector.injectChatGroupCache(instance, getChatGroupCache());
            AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(instance, getCommentedBeanGreenDao());
            AuthRepository2_MembersInjector.injectDigedBeanGreenDao(instance, getDigedBeanGreenDao());
            AuthRepository2_MembersInjector.injectRankIndexBeanGreenDao(instance, getRankIndexBeanGreenDao());
            AuthRepository2_MembersInjector.injectFeedCache(instance, getFeedCache());
            AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, getRechargeSuccessCache());
            AuthRepository2_MembersInjector.injectInfoListDataStore(instance, getInfoListDataStore());
            // This CacheRepository is distinct from the one a UserInfoRepository holds, because
            // each getCacheRepository() call builds a new one from the Application.
            AuthRepository2_MembersInjector.injectCacheRepository(instance, getCacheRepository());
            AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, getDynamicDetailBeanGreenDao());
            AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(instance, getBackgroundRequestTaskBeanGreenDao());
            AuthRepository2_MembersInjector.injectUserTagBeanGreenDao(instance, getUserTagBeanGreenDao());
            // getCirclePostListCache and getCirclePostCommentCache are called separately. The
            // comment cache inside the list cache is therefore a different object from the one
            // injected on the next line.
            AuthRepository2_MembersInjector.injectCirclePostListCache(instance, getCirclePostListCache());
            AuthRepository2_MembersInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
            AuthRepository2_MembersInjector.injectCircleCache(instance, getCircleCache());
            AuthRepository2_MembersInjector.injectNoticeCache(instance, getNoticeCache());
            AuthRepository2_MembersInjector.injectMessageCache(instance, getMessageCache());
            AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, getInfoDraftBeanGreenDao());
            AuthRepository2_MembersInjector.injectGroupDynamicListBeanGreenDao(instance, getGroupDynamicListBeanGreenDao());
            AuthRepository2_MembersInjector.injectInfoTypeCatesBeanGreenDao(instance, getInfoTypeCatesBeanGreenDao());
            return instance;
        }

        /**
         * Adds the CirclePostCommentCache dependency to a CirclePostListCache that its factory has
         * already constructed with the Application.
         */
        @CanIgnoreReturnValue
        private CirclePostListCache injectFollowFansFields(CirclePostListCache instance) {
            CirclePostListCacheInjector.injectCirclePostCommentCache(instance, getCirclePostCommentCache());
            return instance;
        }

        /**
         * Gives a UserRepository a new UserInfoRepository through
         * CommentRepository_MembersInjector. Through these getters that UserInfoRepository comes
         * to 30 objects: itself, a CacheRepository, a DynamicBeanGreenDao, an AuthRepository2 with
         * its 25, and a SettingsRepository.
         */
        @CanIgnoreReturnValue
        private UserRepository injectRankFields(UserRepository instance) {
            CommentRepository_MembersInjector.injectMUserInfoRepository(instance, getUserInfoRepository());
            return instance;
        }

        /**
         * Only the Application is added here; the ApiClients reached the repository through the
         * factory in getCommonRepository.
         */
        @CanIgnoreReturnValue
        private CommonRepository injectCommonRepository(CommonRepository instance) {
            CommonRepositoryMembersInjector.injectApplication(instance, application.get());
            return instance;
        }

        /**
         * Besides its constructor arguments it depends only on CacheRepository and
         * UserTagBeanGreenDao, so building it never creates an AuthRepository2.
         */
        @CanIgnoreReturnValue
        private SystemRepository injectSystemRepository(SystemRepository instance) {
            // Both values are new objects per call. The shared ApiClients and Application reach
            // SystemRepository through its factory instead.
            SystemRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
            SystemRepository_MembersInjector.injectUserTagBeanGreenDao(instance, getUserTagBeanGreenDao());
            return instance;
        }

        /**
         * The AuthRepository2 is built inside this call, so each UserInfoRepository owns a
         * distinct one. Fields are filled in this order: CacheRepository, DynamicBeanGreenDao,
         * AuthRepository2, Application, SettingsRepository.
         */
        @CanIgnoreReturnValue
        private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
            UserInfoRepository_MembersInjector.injectCacheRepository(instance, getCacheRepository());
            UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, getDynamicBeanGreenDao());
            // This is the costly step of the method: getAuthRepository2 constructs a repository
            // together with 25 cache and store objects.
            UserInfoRepository_MembersInjector.injectAuthRepository2(instance, getAuthRepository2());
            UserInfoRepository_MembersInjector.injectApplication(instance, application.get());
            UserInfoRepository_MembersInjector.injectSettingsRepository(instance, getSettingsRepository());
            return instance;
        }

        /**
         * Builds a new DataRepository per call around the one shared ApiClients. Each inject
         * target below therefore holds its own DataRepository, while all of them use the same
         * clients.
         */
        public DataRepository getDataRepository() {
            return new DataRepository(serviceManager.get());
        }

        /**
         * Exposes the single Application from AppModule; get() returns the first-created value
         * every time.
         */
        @Override
        public Application Application() {
            return application.get();
        }



        /**
         * Like the other cache getters in this class, this is a plain constructor call on the
         * Application with no memoization. A caller that needs one shared instance must keep the
         * reference itself.
         */
        public DynamicDetailBeanGreenDao getDynamicDetailBeanGreenDao() {
            return new DynamicDetailBeanGreenDao(application.get());
        }


        /**
         * Called twice for every AuthRepository2: once for its own field and once inside
         * getCirclePostListCache.
         */
        public CirclePostCommentCache getCirclePostCommentCache() {
            return new CirclePostCommentCache(application.get());
        }

        /**
         * Built by CirclePostListCache_Factory.newInstance and then given a separate
         * CirclePostCommentCache, unlike getCirclePostCommentCache, which is a plain constructor
         * call.
         */
        public CirclePostListCache getCirclePostListCache() {
            return injectFollowFansFields(CirclePostListCache_Factory.newInstance(application.get()));
        }

        public RechargeSuccessCache getRechargeSuccessCache() {
            return new RechargeSuccessCache(application.get());
        }

        /**
         * Built by UserRepository_Factory.newInstance over the shared ApiClients, then given a new
         * UserInfoRepository.
         */
        public UserRepository getUserRepository() {
            // Counting the nested UserInfoRepository and its AuthRepository2, one call constructs
            // 31 objects through the getters in this class.
            return injectRankFields(UserRepository_Factory.newInstance(serviceManager.get()));
        }



        /**
         * The factory receives the shared ApiClients, and injectCommonRepository then adds the
         * Application.
         */
        public CommonRepository getCommonRepository() {
            return injectCommonRepository(CommonRepository_Factory.newInstance(serviceManager.get()));
        }

        /**
         * The factory takes both the shared ApiClients and the Application. The remaining two
         * fields come from injectSystemRepository, so this getter builds 3 objects against the 30
         * of getUserInfoRepository.
         */
        public SystemRepository getSystemRepository() {
            return injectSystemRepository(SystemRepository_Factory.newInstance(serviceManager.get(), application.get()));
        }


        /**
         * Wraps the shared ApiClients; CoverageViewModel receives this proxy as its order
         * repository.
         */
        public OrderClientProxy getOrderClientProxy() {
            return new OrderClientProxy(serviceManager.get());
        }

        public DynamicBeanGreenDao getDynamicBeanGreenDao() {
            return new DynamicBeanGreenDao(application.get());
        }

        /**
         * Built directly over the shared ApiClients; UserInfoRepository takes it as its last
         * injected field.
         */
        public SettingsRepository getSettingsRepository() {
            return new SettingsRepository(serviceManager.get());
        }


        /**
         * Used by AuthRepository2, UserInfoRepository, SystemRepository, ProductSearchPresenter
         * and DiagnoseFragment. Nothing is cached, so each of those gets a separate instance.
         */
        public CacheRepository getCacheRepository() {
            return new CacheRepository(application.get());
        }

        /**
         * Not memoized. One call creates the UserInfoRepository and its own AuthRepository2. It
         * also creates 23 objects for that AuthRepository2: 22 fields, plus the
         * CirclePostCommentCache built inside CirclePostListCache. Finally it adds a
         * CacheRepository, a DynamicBeanGreenDao and a SettingsRepository for itself.
         */
        public UserInfoRepository getUserInfoRepository() {
            return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(serviceManager.get()));
        }



        public DynamicCommentBeanGreenDao getDynamicCommentBeanGreenDao() {
            return new DynamicCommentBeanGreenDao(application.get());
        }

        public TopicCache getTopicCache() {
            return new TopicCache(application.get());
        }

        public DynamicDigListBeanGreenDao getDynamicDigListBeanGreenDao() {
            return new DynamicDigListBeanGreenDao(application.get());
        }

        public DraftCache getDraftCache() {
            return new DraftCache(application.get());
        }

        public ChatGroupCache getChatGroupCache() {
            return new ChatGroupCache(application.get());
        }

        public CommentedBeanGreenDao getCommentedBeanGreenDao() {
            return new CommentedBeanGreenDao(application.get());
        }

        public DigedBeanGreenDao getDigedBeanGreenDao() {
            return new DigedBeanGreenDao(application.get());
        }

        public RankIndexBeanGreenDao getRankIndexBeanGreenDao() {
            return new RankIndexBeanGreenDao(application.get());
        }

        public FeedCache getFeedCache() {
            return new FeedCache(application.get());
        }

        public InfoListDataStore getInfoListDataStore() {
            return new InfoListDataStore(application.get());
        }

        public BackgroundRequestTaskBeanGreenDao getBackgroundRequestTaskBeanGreenDao() {
            return new BackgroundRequestTaskBeanGreenDao(application.get());
        }

        /**
         * Requested by both AuthRepository2 and SystemRepository, which therefore hold different
         * UserTagBeanGreenDao objects.
         */
        public UserTagBeanGreenDao getUserTagBeanGreenDao() {
            return new UserTagBeanGreenDao(application.get());
        }

        public CircleCache getCircleCache() {
            return new CircleCache(application.get());
        }

        public NoticeCache getNoticeCache() {
            return new NoticeCache(application.get());
        }

        public MessageCache getMessageCache() {
            return new MessageCache(application.get());
        }

        public GroupDynamicListBeanGreenDao getGroupDynamicListBeanGreenDao() {
            return new GroupDynamicListBeanGreenDao(application.get());
        }

        public InfoTypeCatesBeanGreenDao getInfoTypeCatesBeanGreenDao() {
            return new InfoTypeCatesBeanGreenDao(application.get());
        }

        /**
         * Only injectProductSearchFields calls this getter.
         */
        public ConfigBeanGreenDao getConfigBeanGreenDao() {
            return new ConfigBeanGreenDao(application.get());
        }


        public InfoDraftBeanGreenDao getInfoDraftBeanGreenDao() {
            return new InfoDraftBeanGreenDao(application.get());
        }


        /* Network stack and the first group of API clients. */
        public final void initialize(AppModule appModule, HttpClientModule httpClientModule, ServiceModule serviceModule, CacheModule cacheModule, ImageModule imageModule) {
            // Wrapped first because cacheFile and rxErrorHandler capture this field's value. The
            // field must be non-null before those factories are created.
            application = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModule));
            // cacheFile feeds both the OkHttp Cache here and rxCache in initializeServices, so
            // both use the same File instance.
            cacheFile = DoubleCheck.provider(HttpClientModule_ProvideCacheFileFactory.create(httpClientModule, application));
            cache = DoubleCheck.provider(HttpClientModule_ProvideCacheFactory.create(httpClientModule, cacheFile));
            // interceptor and baseUrl depend only on the module. Their position only has to come
            // before okHttpClient and retrofit, which read them.
            interceptor = DoubleCheck.provider(HttpClientModule_ProvideInterceptFactory.create(httpClientModule));
            // One OkHttpClient serves the app: retrofit below and softwareRepository in
            // initializeServices both take this provider.
            okHttpClient = DoubleCheck.provider(HttpClientModule_ProvideClientFactory.create(httpClientModule, cache, interceptor));
            baseUrl = DoubleCheck.provider(HttpClientModule_ProvideBaseUrlFactory.create(httpClientModule));
            // Every client factory from here on receives this same provider. All clients built
            // from it share one Retrofit, and through it one OkHttpClient and one base URL.
            retrofit = DoubleCheck.provider(HttpClientModule_ProvideRetrofitFactory.create(httpClientModule, okHttpClient, baseUrl));
            // Each DoubleCheck makes its client a single shared instance. The order among the
            // clients does not matter, because none of them takes another client.
            commonClient = DoubleCheck.provider(CommonClientFactory.create(serviceModule, retrofit));
            loginClient = DoubleCheck.provider(LoginClientFactory.create(serviceModule, retrofit));
            registerClient = DoubleCheck.provider(RegisterClientFactory.create(serviceModule, retrofit));
            passwordClient = DoubleCheck.provider(PasswordClientFactory.create(serviceModule, retrofit));
            userInfoClient = DoubleCheck.provider(UserInfoClientFactory.create(serviceModule, retrofit));
            chatInfoClient = DoubleCheck.provider(ChatInfoClientFactory.create(serviceModule, retrofit));
            musicClient = DoubleCheck.provider(MusicClientFactory.create(serviceModule, retrofit));
            infoMainClient = DoubleCheck.provider(InfoMainClientFactory.create(serviceModule, retrofit));
            followFansClient = DoubleCheck.provider(FollowFansClientFactory.create(serviceModule, retrofit));
            dynamicClient = DoubleCheck.provider(DynamicClientFactory.create(serviceModule, retrofit));
            channelClient = DoubleCheck.provider(ChannelClientFactory.create(serviceModule, retrofit));
            walletClient = DoubleCheck.provider(WalletClientFactory.create(serviceModule, retrofit));
            qaClient = DoubleCheck.provider(QAClientFactory.create(serviceModule, retrofit));
            commonCommentClient = DoubleCheck.provider(CommonCommentClientFactory.create(serviceModule, retrofit));
            rankClient = DoubleCheck.provider(RankClientFactory.create(serviceModule, retrofit));
            circleClient = DoubleCheck.provider(CircleClientFactory.create(serviceModule, retrofit));
            easemobClient = DoubleCheck.provider(EasemobClientFactory.create(serviceModule, retrofit));
            topicClient = DoubleCheck.provider(TopicClientFactory.create(serviceModule, retrofit));
        }

        /* Remaining API clients, the service manager, caches and image loading. */
        public final void initializeServices(AppModule appModule, HttpClientModule httpClientModule, ServiceModule serviceModule, CacheModule cacheModule, ImageModule imageModule) {
            // These five providers must be assigned before serviceManager, which receives them as
            // arguments a few lines below.
            diagnoseClient = DoubleCheck.provider(DiagnoseClientFactory.create(serviceModule, retrofit));
            orderClient = DoubleCheck.provider(OrderClientFactory.create(serviceModule, retrofit));
            apiService = DoubleCheck.provider(ApiServiceFactory.create(serviceModule, retrofit));
            // Unlike the other clients, softwareRepository is built from okHttpClient directly
            // rather than from retrofit.
            softwareRepository = DoubleCheck.provider(SoftwareRepositoryFactory.create(serviceModule, okHttpClient));
            accelerationTimerClient = DoubleCheck.provider(AccelerationTimerClientFactory.create(serviceModule, retrofit));
            // Combines the 18 client providers from initialize with the 5 above, 23 in total. The
            // arguments are matched by position, so their order must follow
            // ApiClients_Factory.create.
            serviceManager = DoubleCheck.provider(ApiClients_Factory.create(commonClient, loginClient, registerClient,
                    passwordClient, userInfoClient, chatInfoClient, musicClient, infoMainClient, followFansClient,
                    dynamicClient, channelClient, walletClient, qaClient, commonCommentClient, rankClient, circleClient,
                    easemobClient, topicClient, diagnoseClient, orderClient, apiService, softwareRepository,
                    accelerationTimerClient));
            rxCache = DoubleCheck.provider(HttpClientModule_ProvideRxCacheFactory.create(httpClientModule, cacheFile));
            // Chain from rxCache to cacheImp to cacheManager: each provider wraps the previous
            // one, and cacheManager() returns the last.
            cacheImp = DoubleCheck.provider(CacheModule_ProvideCacheImpFactory.create(cacheModule, rxCache));
            cacheManager = DoubleCheck.provider(CacheImpFactory.create(cacheImp));
            // Depends only on the module and the Application provider, both of which are set by
            // this point.
            rxErrorHandler = DoubleCheck.provider(HttpClientModule_ProRxErrorHandlerFactory.create(httpClientModule, application));
            // Needs nothing but the ImageModule, which is why build() insists on that module.
            imageLoader = DoubleCheck.provider(ImageModule_ProvideImageLoaderFactory.create(imageModule));
        }

        /**
         * Entry point from AppComponent; delegates to injectAppApplication and drops the returned
         * instance.
         */
        @Override
        public void inject(AppApplication application) {
            injectAppApplication(application);
        }

        @CanIgnoreReturnValue
        public final AppApplication injectAppApplication(AppApplication instance) {
            AppApplicationMembersInjector.injectSystemRepository(instance, getSystemRepository());
            return instance;
        }

        /**
         * The handler receives the Application and the shared ApiClients.
         */
        @CanIgnoreReturnValue
        public final BackgroundTaskHandler injectBackgroundTaskHandler(BackgroundTaskHandler instance) {
            BackgroundTaskHandlerMembersInjector.injectApplication(instance, application.get());
            BackgroundTaskHandlerMembersInjector.injectServiceManager(instance, serviceManager.get());
            return instance;
        }

        /**
         * Returns the shared CacheImpCache that sits on top of cacheImp and rxCache.
         */
        @Override
        public CacheImpCache cacheManager() {
            return cacheManager.get();
        }

        /**
         * Gives a CarSoftManager a new DataRepository through CarIconLogicMembersInjector.
         */
        @CanIgnoreReturnValue
        public final CarSoftManager injectFragmentFields(CarSoftManager instance) {
            CarIconLogicMembersInjector.injectRepository(instance, getDataRepository());
            return instance;
        }

        @Override
        public ImageLoader imageLoader() {
            return imageLoader.get();
        }

        /**
         * Performs no injection; the fragment is left as passed in.
         */
        @Override
        public void inject(SoftUpgradeFragment softUpgradeFragment) {}

        @Override
        public void inject(GuideViewModel guideViewModel) {
            injectGuideViewModel(guideViewModel);
        }

        /**
         * GuideViewModel gets a SystemRepository and a UserInfoRepository. The latter alone
         * constructs an AuthRepository2 with its 25 cache and store objects.
         */
        @CanIgnoreReturnValue
        public final GuideViewModel injectGuideViewModel(GuideViewModel instance) {
            GuideViewModel_MembersInjector.injectMSystemRepository(instance, getSystemRepository());
            GuideViewModel_MembersInjector.injectMUserInfoRepository(instance, getUserInfoRepository());
            return instance;
        }

        /**
         * CoverageViewModel gets an OrderClientProxy over the shared ApiClients.
         */
        @CanIgnoreReturnValue
        public final CoverageViewModel injectCoverageViewModel(CoverageViewModel instance) {
            CoverageViewModel_MembersInjector.injectOrderRepository(instance, getOrderClientProxy());
            return instance;
        }

        /**
         * Only the shared ApiClients is injected, so filling this fragment constructs nothing new.
         */
        @CanIgnoreReturnValue
        public final CommentFragment injectCommentFields(CommentFragment instance) {
            CommentFragmentMembersInjector.injectServiceManager(instance, serviceManager.get());
            return instance;
        }

        @CanIgnoreReturnValue
        public final DeviceListFragment injectDeviceListFragment(DeviceListFragment instance) {
            DeviceListFragmentInjector.injectLaunchRepository(instance, getDataRepository());
            return instance;
        }

        /**
         * DiagnoseCheckFragment receives a new DataRepository and then a new AuthRepository2.
         */
        @CanIgnoreReturnValue
        public final DiagnoseCheckFragment injectDiagnoseFields(DiagnoseCheckFragment instance) {
            DiagnoseCheckFragment_MembersInjector.injectLaunchRepository(instance, getDataRepository());
            DiagnoseCheckFragment_MembersInjector.injectAuthRepository(instance, getAuthRepository2());
            return instance;
        }

        /**
         * Fills four fields, each built fresh. A CacheRepository goes into the slot the injector
         * names UserInfoBeanGreenDao, followed by a UserInfoRepository, an AuthRepository2 and a
         * DataRepository. The UserInfoRepository holds its own AuthRepository2, so this fragment
         * ends up referring to two different AuthRepository2 instances.
         */
        @CanIgnoreReturnValue
        public final DiagnoseFragment injectDiagnoseFragment(DiagnoseFragment instance) {
            DiagnoseFragment_MembersInjector.injectUserInfoBeanGreenDao(instance, getCacheRepository());
            DiagnoseFragment_MembersInjector.injectUserInfoRepository(instance, getUserInfoRepository());
            DiagnoseFragment_MembersInjector.injectAuthRepository(instance, getAuthRepository2());
            DiagnoseFragment_MembersInjector.injectLaunchRepository(instance, getDataRepository());
            return instance;
        }

        /**
         * SystemRepository first, then a UserInfoRepository. The two share nothing beyond the
         * Application and the ApiClients.
         */
        @CanIgnoreReturnValue
        public final InfoFragment injectInfoFragment(InfoFragment instance) {
            InfoFragmentMembersInjector.injectSystemRepository(instance, getSystemRepository());
            InfoFragmentMembersInjector.injectUserInfoRepository(instance, getUserInfoRepository());
            return instance;
        }

        /**
         * Returns the same OkHttpClient that retrofit and softwareRepository were built with.
         */
        @Override
        public OkHttpClient okHttpClient() {
            return okHttpClient.get();
        }

        /**
         * LogIntentService receives only a new DataRepository.
         */
        @CanIgnoreReturnValue
        public final LogIntentService injectLogIntentService(LogIntentService instance) {
            LogIntentServiceMembersInjector.injectLaunchRepository(instance, getDataRepository());
            return instance;
        }

        /**
         * Only a new DynamicBeanGreenDao is injected; no repository is built for this fragment.
         */
        @CanIgnoreReturnValue
        public final MyFindPersonalPageFragment injectFindFields(MyFindPersonalPageFragment instance) {
            MyFindPersonalPageFragment_MembersInjector.injectDynamicBeanGreenDao(instance, getDynamicBeanGreenDao());
            return instance;
        }

        /**
         * Fields are filled in this order: the BasePresenter level first, then the BasePresenter2
         * level, then the SearchPresenter level. The presenter gets an AuthRepository2 directly
         * and another inside the UserRepository's UserInfoRepository, so it holds two separate
         * AuthRepository2 instances.
         */
        @CanIgnoreReturnValue
        public final ProductSearchPresenter injectProductSearchFields(ProductSearchPresenter instance) {
            BasePresenter_MembersInjector.injectMContext(instance, application.get());
            // injectSetupListeners takes no dependency. It is called after mContext has been set,
            // so it runs with the context already in place.
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            BasePresenter2_MembersInjector.injectAuthRepository(instance, getAuthRepository2());
            // getUserRepository builds a UserInfoRepository and its AuthRepository2, which makes
            // this the most expensive line of the method.
            BasePresenter2_MembersInjector.injectUserRepository(instance, getUserRepository());
            BasePresenter2_MembersInjector.injectCacheRepository(instance, getCacheRepository());
            BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, getConfigBeanGreenDao());
            BasePresenter2_MembersInjector.injectSystemRepository(instance, getSystemRepository());
            SearchPresenterMembersInjector.injectLaunchRepository(instance, getDataRepository());
            return instance;
        }

        /**
         * Shared error handler, built from the Application on the first get().
         */
        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler.get();
        }

        /**
         * Same as injectCommentFields: only the shared ApiClients is injected.
         */
        @CanIgnoreReturnValue
        public final CommentListFragment injectCommentListFields(CommentListFragment instance) {
            CommentListFragmentMembersInjector.injectServiceManager(instance, serviceManager.get());
            return instance;
        }

        /**
         * Returns the shared ApiClients that the repositories in this class were constructed with.
         */
        @Override
        public ApiClients serviceManager() {
            return serviceManager.get();
        }

        /**
         * Injects four new objects in this order: AuthRepository2, SystemRepository,
         * CommonRepository and DataRepository.
         */
        @CanIgnoreReturnValue
        public final SettingsViewModel injectSettingsFields(SettingsViewModel instance) {
            SettingViewModelMembersInjector.injectAuthRepository(instance, getAuthRepository2());
            SettingViewModelMembersInjector.injectSystemRepository(instance, getSystemRepository());
            SettingViewModelMembersInjector.injectCommonRepository(instance, getCommonRepository());
            SettingViewModelMembersInjector.injectLaunchRepository(instance, getDataRepository());
            return instance;
        }

        @CanIgnoreReturnValue
        public final ShopMainFragment injectShopMainFragment(ShopMainFragment instance) {
            ShopMainFragmentInjector.injectLaunchRepository(instance, getDataRepository());
            return instance;
        }

        @CanIgnoreReturnValue
        public final SnListViewModel injectSnListViewModel(SnListViewModel instance) {
            SnListViewModelInjector.injectLaunchRepository(instance, getDataRepository());
            return instance;
        }

        /**
         * StatisticsIntentService receives a new UserInfoRepository, which carries its own
         * AuthRepository2.
         */
        @CanIgnoreReturnValue
        public final StatisticsIntentService injectStatisticsIntentService(StatisticsIntentService instance) {
            StatisticsIntentService_MembersInjector.injectMUserInfoRepository(instance, getUserInfoRepository());
            return instance;
        }


        /**
         * Returns a new AuthRepository2 on each call. The factory receives the shared ApiClients,
         * and injectUserInfoFields adds the Application and the new cache objects. Called by
         * injectUserInfoRepository and by the inject paths for both diagnose check fragments,
         * DiagnoseFragment, ProductSearchPresenter and SettingsViewModel.
         */
        public AuthRepository2 getAuthRepository2() {
            return injectUserInfoFields(AuthRepository2_Factory.newInstance(serviceManager.get()));
        }

        /**
         * OpenStatusViewModel receives only a new DataRepository.
         */
        @CanIgnoreReturnValue
        public final OpenStatusViewModel injectOpenStatusViewModel(OpenStatusViewModel instance) {
            OpenStatusViewModelMembersInjector.injectLaunchRepository(instance, getDataRepository());
            return instance;
        }

        /**
         * No fields are injected into this view model.
         */
        @Override
        public void inject(UserInfoViewModel userInfoViewModel) {}

        @Override
        public void inject(ForgetPasswordViewModel forgetPasswordViewModel) {}

        @Override
        public void inject(NoticeSettingViewModel noticeSettingViewModel) {}

        /**
         * Delegates to injectBackgroundTaskHandler, which hands over only the shared Application
         * and ApiClients.
         */
        @Override
        public void inject(BackgroundTaskHandler backgroundTaskHandler) {
            injectBackgroundTaskHandler(backgroundTaskHandler);
        }

        @Override
        public void inject(CommentFragment commentFragment) {
            injectCommentFields(commentFragment);
        }

        @Override
        public void inject(CommentListFragment commentListFragment) {
            injectCommentListFields(commentListFragment);
        }

        @Override
        public void inject(DiagnoseFragment diagnoseFragment) {
            injectDiagnoseFragment(diagnoseFragment);
        }

        @Override
        public void inject(DiagnoseCheckFragment diagnoseCheckFragment) {
            injectDiagnoseFields(diagnoseCheckFragment);
        }

        /**
         * Injected inline rather than through a helper method. It receives a new DataRepository
         * and then a new AuthRepository2, like DiagnoseCheckFragment.
         */
        @Override
        public void inject(DiagnoseCheckMiniFragment diagnoseCheckMiniFragment) {
            DiagnoseCheckMiniFragment_MembersInjector.injectLaunchRepository(diagnoseCheckMiniFragment, getDataRepository());
            DiagnoseCheckMiniFragment_MembersInjector.injectAuthRepository(diagnoseCheckMiniFragment, getAuthRepository2());
        }

        @Override
        public void inject(ShopMainFragment fragment) {
            injectShopMainFragment(fragment);
        }

        /**
         * Leaves the fragment untouched.
         */
        @Override
        public void inject(CarShopFragment fragment) {}

        @Override
        public void inject(CarSoftManager fragment) {
            injectFragmentFields(fragment);
        }

        @Override
        public void inject(MyFindPersonalPageFragment myFindFragment) {
            injectFindFields(myFindFragment);
        }

        @Override
        public void inject(DeviceListFragment deviceListFragment) {
            injectDeviceListFragment(deviceListFragment);
        }

        /**
         * Assigns the dataRepository field directly instead of going through a members injector.
         * The field must therefore stay visible to this class.
         */
        @Override
        public void inject(com.evratix.thinksnsplus.modules.home.tools.ToolsFragment toolsFragment) {
            toolsFragment.dataRepository = getDataRepository();
        }

        @Override
        public void inject(ProductSearchPresenter productSearchPresenter) {
            injectProductSearchFields(productSearchPresenter);
        }

        @Override
        public void inject(SettingsViewModel settingsViewModel) {
            injectSettingsFields(settingsViewModel);
        }

        @Override
        public void inject(SnListViewModel snListViewModel) {
            injectSnListViewModel(snListViewModel);
        }

        @Override
        public void inject(CoverageViewModel coverageViewModel) {
            injectCoverageViewModel(coverageViewModel);
        }

        @Override
        public void inject(OpenStatusViewModel openStatusViewModel) {
            injectOpenStatusViewModel(openStatusViewModel);
        }

        @Override
        public void inject(InfoFragment infoFragment) {
            injectInfoFragment(infoFragment);
        }

        @Override
        public void inject(LogIntentService logIntentService) {
            injectLogIntentService(logIntentService);
        }

        @Override
        public void inject(StatisticsIntentService statisticsIntentService) {
            injectStatisticsIntentService(statisticsIntentService);
        }

        /**
         * Nothing is injected into this fragment.
         */
        @Override
        public void inject(DownloadSoftFragment downloadSoftFragment) {
        }

        /**
         * Same direct field assignment as for ToolsFragment: a new DataRepository around the
         * shared ApiClients.
         */
        @Override
        public void inject(com.renvenix.diagnose.activity.shop.ResetMainSoftFragment resetMainSoftFragment) {
            resetMainSoftFragment.dataRepository = getDataRepository();
        }
    }
}
