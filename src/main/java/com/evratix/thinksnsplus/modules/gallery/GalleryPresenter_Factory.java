/*
 * Creates GalleryPresenter objects from eight providers, one for each dependency. get() passes the
 * view and a DynamicCommentBeanGreenDao to the two-argument constructor. It then sets the context,
 * runs the listener-setup hook and sets five repository or DAO fields, in the order that
 * DaggerGalleryComponent.injectGalleryPresenter also uses. Each get() calls every provider again,
 * so whether two presenters share an object depends only on the providers handed to create.
 */
package com.evratix.thinksnsplus.modules.gallery;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import cache.DynamicCommentBeanGreenDao;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GalleryPresenter_Factory implements Factory<GalleryPresenter> {
    public final Provider<GalleryConstract.View> viewProvider;

    /**
     * Supplies the second constructor argument. It is the only dependency besides the view that is
     * available inside the presenter's constructor.
     */
    public final Provider<DynamicCommentBeanGreenDao> presenterDependencyProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<AuthRepository2> authRepositoryProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<CacheRepository> cacheRepositoryProvider;

    public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;

    public final Provider<SystemRepository> systemRepositoryProvider;

    public GalleryPresenter_Factory(Provider<GalleryConstract.View> viewProvider,
                                    Provider<DynamicCommentBeanGreenDao> presenterDependencyProvider,
                                    Provider<Application> applicationProvider,
                                    Provider<AuthRepository2> authRepositoryProvider,
                                    Provider<UserRepository> userRepositoryProvider,
                                    Provider<CacheRepository> cacheRepositoryProvider,
                                    Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
                                    Provider<SystemRepository> systemRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.presenterDependencyProvider = presenterDependencyProvider;
        this.applicationProvider = applicationProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
        this.systemRepositoryProvider = systemRepositoryProvider;
    }

    /**
     * Steps run in this order: construct, set the context, run the setup hook, then set the five
     * BasePresenter2 fields. The hook therefore sees the context but not the repositories, which
     * this method has not yet set.
     */
    @Override
    public GalleryPresenter get() {
        // Only the view and DynamicCommentBeanGreenDao go through the constructor. The injected values are not yet
        // set while the constructor runs.
        GalleryPresenter instance = newInstance(viewProvider.get(), presenterDependencyProvider.get());
        BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        BasePresenter2_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, configBeanGreenDaoProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static GalleryPresenter_Factory create(Provider<GalleryConstract.View> viewProvider,
                                                  Provider<DynamicCommentBeanGreenDao> presenterDependencyProvider,
                                                  Provider<Application> applicationProvider,
                                                  Provider<AuthRepository2> authRepositoryProvider,
                                                  Provider<UserRepository> userRepositoryProvider,
                                                  Provider<CacheRepository> cacheRepositoryProvider,
                                                  Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider,
                                                  Provider<SystemRepository> systemRepositoryProvider) {
        return new GalleryPresenter_Factory(viewProvider, presenterDependencyProvider, applicationProvider, authRepositoryProvider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider);
    }

    /**
     * Calls the constructor without any field injection. Callers that use this directly, as
     * DaggerGalleryComponent does, must run the field injection themselves, or the context and
     * repositories stay as the constructor left them.
     */
    public static GalleryPresenter newInstance(GalleryConstract.View view,
                                               DynamicCommentBeanGreenDao presenterDependency) {
        return new GalleryPresenter(view, presenterDependency);
    }
}
