/*
 * Builds a ChangePasswordPresenter for Dagger. get() constructs it with the view, then sets the
 * same members ChangePasswordPresenter_MembersInjector would, taking one value from each of its
 * three providers per call. newInstance and create are static entry points for generated
 * components.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import repository.PasswordRepository;

/**
 * Each get() builds a new presenter; the FragmentScoped scope metadata is what lets the component
 * keep one per component instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.evratix.baseproject.dagger.scope.FragmentScoped")
public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
    public final Provider<ChangePasswordContract.View> viewProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<PasswordRepository> passwordRepositoryProvider;

    public ChangePasswordPresenter_Factory(Provider<ChangePasswordContract.View> viewProvider, Provider<Application> applicationProvider, Provider<PasswordRepository> passwordRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.applicationProvider = applicationProvider;
        this.passwordRepositoryProvider = passwordRepositoryProvider;
    }

    public static ChangePasswordPresenter_Factory create(Provider<ChangePasswordContract.View> viewProvider, Provider<Application> applicationProvider, Provider<PasswordRepository> passwordRepositoryProvider) {
        return new ChangePasswordPresenter_Factory(viewProvider, applicationProvider, passwordRepositoryProvider);
    }

    /**
     * Proxies {@link ChangePasswordPresenter#ChangePasswordPresenter(ChangePasswordContract.View)}.
     */
    public static ChangePasswordPresenter newInstance(ChangePasswordContract.View rootView) {
        return new ChangePasswordPresenter(rootView);
    }

    @Override
    public ChangePasswordPresenter get() {
        // The constructor runs first with only the view. Context, the setup call and the
        // repository are set afterwards, so the constructor cannot use them.
        ChangePasswordPresenter instance = newInstance(viewProvider.get());
        BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        // Injection order matches the members injector: base fields first, then
        // passwordRepository.
        ChangePasswordPresenter_MembersInjector.injectPasswordRepository(instance, passwordRepositoryProvider.get());
        return instance;
    }
}
