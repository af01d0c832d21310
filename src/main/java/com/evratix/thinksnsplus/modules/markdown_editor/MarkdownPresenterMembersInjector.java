/*
 * Fills the injectable fields of an already-built ManuscriptListModule presenter from seven
 * providers, one per dependency. Dagger calls injectMembers, which hands the application context
 * and a setup call to the BasePresenter injector and the five shared repositories to the
 * BasePresenter2 injector. It then sets mUpLoadRepository itself through injectMUpLoadRepository.
 * The static create and inject methods let generated components build this injector, or set the
 * single field, without holding an instance.
 */
package com.evratix.thinksnsplus.modules.markdown_editor;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.repository.AuthRepository2;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.UserRepository;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class MarkdownPresenterMembersInjector<View extends MarkdownContract.View> implements
        MembersInjector<ManuscriptListModule<View>> {
    /**
     * The providers are kept rather than their values, so each injectMembers call asks every
     * provider for a get(). Whether that returns a shared instance depends on how the provider was
     * bound.
     */
    public final Provider<Application> applicationProvider;

    public final Provider<AuthRepository2> commonRepositoryProvider;

    public final Provider<UserRepository> cacheRepositoryProvider;

    public final Provider<CacheRepository> userRepositoryProvider;

    public final Provider<ConfigBeanGreenDao> feedRepositoryProvider;

    public final Provider<SystemRepository> uploadRepositoryProvider;

    public final Provider<SettingsRepository> upLoadRepositoryProvider;

    public MarkdownPresenterMembersInjector(Provider<Application> applicationProvider,
                                            Provider<AuthRepository2> commonRepositoryProvider,
                                            Provider<UserRepository> cacheRepositoryProvider,
                                            Provider<CacheRepository> userRepositoryProvider,
                                            Provider<ConfigBeanGreenDao> feedRepositoryProvider,
                                            Provider<SystemRepository> uploadRepositoryProvider,
                                            Provider<SettingsRepository> upLoadRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.uploadRepositoryProvider = uploadRepositoryProvider;
        this.upLoadRepositoryProvider = upLoadRepositoryProvider;
    }

    /**
     * Does the same as the constructor; View is inferred at the call site, so callers need not
     * spell out the type argument.
     */
    public static <View extends MarkdownContract.View> MembersInjector<ManuscriptListModule<View>> create(Provider<Application> applicationProvider,
                                                                                                          Provider<AuthRepository2> commonRepositoryProvider,
                                                                                                          Provider<UserRepository> cacheRepositoryProvider,
                                                                                                          Provider<CacheRepository> userRepositoryProvider,
                                                                                                          Provider<ConfigBeanGreenDao> feedRepositoryProvider,
                                                                                                          Provider<SystemRepository> uploadRepositoryProvider,
                                                                                                          Provider<SettingsRepository> upLoadRepositoryProvider) {
        return new MarkdownPresenterMembersInjector<View>(applicationProvider, commonRepositoryProvider, cacheRepositoryProvider, userRepositoryProvider, feedRepositoryProvider, uploadRepositoryProvider, upLoadRepositoryProvider);
    }

    /**
     * Writes the field directly, so the field must be visible from this package. It takes a value
     * rather than a provider, so the caller decides when get() runs.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.markdown_editor.MarkdownPresenter.mUpLoadRepository")
    public static <View extends MarkdownContract.View> void injectMUpLoadRepository(ManuscriptListModule<View> instance, SettingsRepository mUpLoadRepository) {
        instance.mUpLoadRepository = mUpLoadRepository;
    }

    @Override
    public void injectMembers(ManuscriptListModule<View> instance) {
        // Context goes in first and the setup call runs right after it, before any repository
        // below is set. That setup can use mContext but cannot rely on the fields this method sets
        // later.
        BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        // Providers are matched to injectors by their type argument, not by field name. For
        // example, the UserRepository from cacheRepositoryProvider goes to injectUserRepository,
        // and the CacheRepository from userRepositoryProvider goes to injectCacheRepository.
        BasePresenter2_MembersInjector.injectAuthRepository(instance, commonRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, cacheRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, userRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, feedRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, uploadRepositoryProvider.get());
        // The subclass's own field is set last, after every base-class field.
        injectMUpLoadRepository(instance, upLoadRepositoryProvider.get());
    }
}
