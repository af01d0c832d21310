/*
 * Fills the injected fields of a GalleryPresenter that has already been constructed, using six
 * providers. It leaves the constructor's view and comment DAO untouched. injectMembers sets the
 * context first, runs the setup hook, then sets the five repository and DAO fields, in the same
 * order as GalleryPresenter_Factory.get() and DaggerGalleryComponent.injectGalleryPresenter.
 */
package com.evratix.thinksnsplus.modules.gallery;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class GalleryPresenter_MembersInjector implements MembersInjector<GalleryPresenter> {
    public final Provider<Application> applicationProvider;

    public final Provider<AuthRepository2> authRepositoryProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<CacheRepository> cacheRepositoryProvider;

    public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

    public final Provider<SystemRepository> systemRepositoryProvider;

    public GalleryPresenter_MembersInjector(Provider<Application> applicationProvider,
                                            Provider<AuthRepository2> authRepositoryProvider,
                                            Provider<UserRepository> userRepositoryProvider,
                                            Provider<CacheRepository> cacheRepositoryProvider,
                                            Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
                                            Provider<SystemRepository> systemRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
        this.systemRepositoryProvider = systemRepositoryProvider;
    }

    /**
     * Calling this twice on one presenter runs the setup hook again and calls each provider's
     * get() again, injecting whatever the providers return the second time.
     */
    @Override
    public void injectMembers(GalleryPresenter instance) {
        BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
        // The hook is given no value and runs while only the context is set, before any repository
        // field is filled.
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    }

    /**
     * Returns the injector with the providers stored unresolved. The first provider is read only
     * when injectMembers runs, so an invalid provider fails at injection time rather than here.
     */
    public static MembersInjector<GalleryPresenter> create(Provider<Application> applicationProvider,
                                                           Provider<AuthRepository2> authRepositoryProvider,
                                                           Provider<UserRepository> userRepositoryProvider,
                                                           Provider<CacheRepository> cacheRepositoryProvider,
                                                           Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
                                                           Provider<SystemRepository> systemRepositoryProvider) {
        return new GalleryPresenter_MembersInjector(applicationProvider, authRepositoryProvider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider);
    }
}
