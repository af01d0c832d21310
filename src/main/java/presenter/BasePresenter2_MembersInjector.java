package presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

/**
 * Dagger's field injection of the app presenters' base (BasePresenter2): the session, users,
 * users table, configuration cache and launch configuration every presenter may use. Each
 * presenter's own injector calls these after BasePresenter_MembersInjector and before its own
 * fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class BasePresenter2_MembersInjector {

    private BasePresenter2_MembersInjector() {
    }

    @InjectedFieldSignature("presenter.BasePresenter2.authRepository")
    public static void injectAuthRepository(BasePresenter2<?> instance, AuthRepository2 authRepository) {
        instance.authRepository = authRepository;
    }

    @InjectedFieldSignature("presenter.BasePresenter2.userRepository")
    public static void injectUserRepository(BasePresenter2<?> instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    @InjectedFieldSignature("presenter.BasePresenter2.cacheRepository")
    public static void injectCacheRepository(BasePresenter2<?> instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    @InjectedFieldSignature("presenter.BasePresenter2.configBeanGreenDao")
    public static void injectConfigBeanGreenDao(BasePresenter2<?> instance, ConfigBeanGreenDao configBeanGreenDao) {
        instance.configBeanGreenDao = configBeanGreenDao;
    }

    @InjectedFieldSignature("presenter.BasePresenter2.systemRepository")
    public static void injectSystemRepository(BasePresenter2<?> instance, SystemRepository systemRepository) {
        instance.systemRepository = systemRepository;
    }
}
