package injector;

import app.cache2.CacheRepository;
import app.network3.DataRepository;
import app.repository.UserInfoRepository;

import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.home.HomePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<UserInfoRepository> userInfoRepositoryProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;
    private final Provider<HomePresenter> presenterProvider;

    public HomeFragment_MembersInjector(Provider<DataRepository> dataRepositoryProvider,
                                       Provider<UserInfoRepository> userInfoRepositoryProvider,
                                       Provider<CacheRepository> cacheRepositoryProvider,
                                       Provider<HomePresenter> presenterProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<DataRepository> dataRepositoryProvider,
                                                       Provider<UserInfoRepository> userInfoRepositoryProvider,
                                                       Provider<CacheRepository> cacheRepositoryProvider,
                                                       Provider<HomePresenter> presenterProvider) {
        return new HomeFragment_MembersInjector(dataRepositoryProvider, userInfoRepositoryProvider,
                cacheRepositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        injectDataRepository(instance, dataRepositoryProvider.get());
        injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
        injectCacheRepository(instance, cacheRepositoryProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomeFragment.dataRepository")
    public static void injectDataRepository(HomeFragment instance, DataRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomeFragment.userInfoRepository")
    public static void injectUserInfoRepository(HomeFragment instance, UserInfoRepository userInfoRepository) {
        instance.userInfoRepository = userInfoRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomeFragment.cacheRepository")
    public static void injectCacheRepository(HomeFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.HomeFragment.presenter")
    public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }
}
