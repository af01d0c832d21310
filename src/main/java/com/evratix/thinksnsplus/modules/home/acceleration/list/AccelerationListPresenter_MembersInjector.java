/*
 * Fills an AccelerationListPresenter's injected fields from seven Providers given at construction,
 * calling get() once per provider on each injectMembers call. injectMembers sets the base
 * presenter's context first and then runs the listener setup. It then sets the five BasePresenter2
 * repositories and caches, and finally the presenter's own dataService field.
 * DaggerAccelerationListModuleComponent also calls the static injectMAccelerationTimerRepository
 * directly, with values it builds itself rather than through these providers.
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.repository.AccelerationTimerRepository;
import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AccelerationListPresenter_MembersInjector implements MembersInjector<AccelerationListPresenter> {
    /**
     * Each provider feeds the injection that matches its type, not its name:
     * acceleration_repositoryProvider gives the AuthRepository2, timerHelperProvider the
     * UserRepository, appSettingsProvider the CacheRepository, speedHelperProvider the
     * ConfigBeanGreenDao, and timerServiceProvider the SystemRepository.
     */
    public final Provider<AuthRepository2> acceleration_repositoryProvider;
    public final Provider<UserRepository> timerHelperProvider;
    public final Provider<Application> contextProvider;
    public final Provider<CacheRepository> appSettingsProvider;
    public final Provider<ConfigBeanGreenDao> speedHelperProvider;
    public final Provider<SystemRepository> timerServiceProvider;
    public final Provider<AccelerationTimerRepository> timerRepositoryProvider;

    public AccelerationListPresenter_MembersInjector(Provider<Application> contextProvider, Provider<AuthRepository2> acceleration_repositoryProvider, Provider<UserRepository> timerHelperProvider,
                                                     Provider<CacheRepository> appSettingsProvider, Provider<ConfigBeanGreenDao> speedHelperProvider, Provider<SystemRepository> timerServiceProvider,
                                                     Provider<AccelerationTimerRepository> timerRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.acceleration_repositoryProvider = acceleration_repositoryProvider;
        this.timerHelperProvider = timerHelperProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.speedHelperProvider = speedHelperProvider;
        this.timerServiceProvider = timerServiceProvider;
        this.timerRepositoryProvider = timerRepositoryProvider;
    }

    /**
     * Takes the same parameter order as the constructor, with the Application provider first. It
     * only stores the providers and calls get() on none of them until injectMembers runs.
     */
    public static MembersInjector<AccelerationListPresenter> create(Provider<Application> contextProvider, Provider<AuthRepository2> acceleration_repositoryProvider, Provider<UserRepository> timerHelperProvider,
                                                                    Provider<CacheRepository> appSettingsProvider, Provider<ConfigBeanGreenDao> speedHelperProvider, Provider<SystemRepository> timerServiceProvider,
                                                                    Provider<AccelerationTimerRepository> timerRepositoryProvider) {
        return new AccelerationListPresenter_MembersInjector(contextProvider, acceleration_repositoryProvider, timerHelperProvider, appSettingsProvider, speedHelperProvider, timerServiceProvider, timerRepositoryProvider);
    }

    @Override
    public void injectMembers(AccelerationListPresenter instance) {
        // The context is assigned before injectSetupListeners, so that step runs on a presenter
        // that already holds its context.
        BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        presenter.BasePresenter2_MembersInjector.injectAuthRepository(instance, acceleration_repositoryProvider.get());
        presenter.BasePresenter2_MembersInjector.injectUserRepository(instance, timerHelperProvider.get());
        presenter.BasePresenter2_MembersInjector.injectCacheRepository(instance, appSettingsProvider.get());
        presenter.BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, speedHelperProvider.get());
        presenter.BasePresenter2_MembersInjector.injectSystemRepository(instance, timerServiceProvider.get());
        // The subclass field is set last, after all BasePresenter2 members. Because get() is
        // called fresh here, whether presenters share these values depends entirely on the
        // providers passed in.
        injectMAccelerationTimerRepository(instance, timerRepositoryProvider.get());
    }

    /**
     * Assigns the field directly, so dataService must stay non-private.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListPresenter.dataService")
    public static void injectMAccelerationTimerRepository(AccelerationListPresenter instance, AccelerationTimerRepository mAccelerationTimerRepository) {
        instance.dataService = mAccelerationTimerRepository;
    }
}
