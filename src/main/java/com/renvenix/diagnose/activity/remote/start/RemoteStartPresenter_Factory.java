/*
 * Builds RemoteStartPresenter instances for Dagger from eight stored providers. create() only
 * captures the providers, and nothing is resolved until get(). get() builds the presenter from the
 * view alone, then hands each remaining provided value to a members injector for the base classes
 * or the presenter's own repository field. The presenter is usable only after all of those calls
 * have returned.
 */
package com.renvenix.diagnose.activity.remote.start;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

import injector.DynamicRepositoryMembersInjector;

/**
 * Builds a RemoteStartPresenter and fills its injected members. Each get() creates a new instance
 * and calls every provider again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteStartPresenter_Factory implements Factory<RemoteStartPresenter> {
    /**
     * Supplies the only value passed to the constructor. The other seven providers are used only
     * for member injection after construction.
     */
    public final Provider<RemoteStartContract.View2> viewProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<AuthRepository2> dataSourceProvider;

    public final Provider<UserRepository> configProvider;

    public final Provider<CacheRepository> imageProvider;

    public final Provider<ConfigBeanGreenDao> deviceProvider;

    public final Provider<SystemRepository> cacheProvider;

    /**
     * Its value becomes the presenter's dynamicRepository, which every request method of the
     * presenter calls on. An instance built without this step would fail on its first request.
     */
    public final Provider<BaseDynamicRepository> repositoryProvider;

    /**
     * Wiring follows argument position and type. The field names do not track their types
     * (configProvider holds UserRepository, for example), so create() and this constructor must
     * keep the same order.
     */
    public RemoteStartPresenter_Factory(Provider<RemoteStartContract.View2> viewProvider,
                                        Provider<Application> applicationProvider,
                                        Provider<AuthRepository2> dataSourceProvider,
                                        Provider<UserRepository> configProvider,
                                        Provider<CacheRepository> imageProvider,
                                        Provider<ConfigBeanGreenDao> deviceProvider,
                                        Provider<SystemRepository> cacheProvider,
                                        Provider<BaseDynamicRepository> repositoryProvider) {
        // Each field keeps the argument of the same position. Swapping two arguments of the same
        // generic type would compile, but it would inject the wrong object.
        this.viewProvider = viewProvider;
        this.applicationProvider = applicationProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.configProvider = configProvider;
        this.imageProvider = imageProvider;
        this.deviceProvider = deviceProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each provider's get() is called once per presenter built, so the result depends on those
     * providers' own scoping.
     */
    @Override
    public RemoteStartPresenter get() {
        // Order: construct with the view, then base members (context, listeners), then the
        // ContactsPresenter repositories, and dynamicRepository last. None of these members exists
        // yet while the constructor runs.
        RemoteStartPresenter instance = newPresenter(viewProvider.get());
        // mContext is set before any request method can run. connectRemote reads string resources
        // through it.
        BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
        // This takes only the instance and no provided value, so it has no provider field of its
        // own.
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        BasePresenter2_MembersInjector.injectAuthRepository(instance, dataSourceProvider.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, configProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, imageProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, deviceProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, cacheProvider.get());
        // dynamicRepository is declared on RemoteStartPresenter itself, so it is set through a
        // separate injector rather than the BasePresenter2 ones.
        DynamicRepositoryMembersInjector.injectDynamicRepository(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Calls no provider; it only stores them, so creating the factory is cheap and resolves no
     * dependencies.
     */
    public static RemoteStartPresenter_Factory create(
            Provider<RemoteStartContract.View2> viewProvider,
            Provider<Application> applicationProvider,
            Provider<AuthRepository2> dataSourceProvider,
            Provider<UserRepository> configProvider,
            Provider<CacheRepository> imageProvider,
            Provider<ConfigBeanGreenDao> deviceProvider,
            Provider<SystemRepository> cacheProvider,
            Provider<BaseDynamicRepository> repositoryProvider) {
        // Arguments are passed in the same positional order as the constructor parameters.
        return new RemoteStartPresenter_Factory(viewProvider, applicationProvider, dataSourceProvider, configProvider, imageProvider, deviceProvider, cacheProvider, repositoryProvider);
    }

    /**
     * Takes only the view; every other dependency is set by get() afterwards.
     */
    public static RemoteStartPresenter newPresenter(RemoteStartContract.View2 rootView) {
        // The view goes to the base presenter's constructor as the root view that the request
        // callbacks report to.
        return new RemoteStartPresenter(rootView);
    }
}
