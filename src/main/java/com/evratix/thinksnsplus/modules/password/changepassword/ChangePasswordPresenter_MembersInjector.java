/*
 * Sets the injectable members of an existing ChangePasswordPresenter. injectMembers passes the
 * application context and the setup call to the BasePresenter injector, then sets
 * passwordRepository. ChangePasswordPresenter_Factory also calls the static
 * injectPasswordRepository after constructing the presenter, so both paths set the field the same
 * way.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import repository.PasswordRepository;

@DaggerGenerated
@QualifierMetadata
public final class ChangePasswordPresenter_MembersInjector implements MembersInjector<ChangePasswordPresenter> {
    public final Provider<Application> applicationProvider;

    public final Provider<PasswordRepository> passwordRepositoryProvider;

    public ChangePasswordPresenter_MembersInjector(Provider<Application> applicationProvider, Provider<PasswordRepository> passwordRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.passwordRepositoryProvider = passwordRepositoryProvider;
    }

    public static MembersInjector<ChangePasswordPresenter> create(Provider<Application> applicationProvider, Provider<PasswordRepository> passwordRepositoryProvider) {
        return new ChangePasswordPresenter_MembersInjector(applicationProvider, passwordRepositoryProvider);
    }

    /**
     * Assigns the public field directly with the given value; the caller decides when its
     * provider's get() runs.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.password.changepassword.ChangePasswordPresenter.mPasswordRepository")
    public static void injectPasswordRepository(ChangePasswordPresenter instance, PasswordRepository passwordRepository) {
        instance.passwordRepository = passwordRepository;
    }

    @Override
    public void injectMembers(ChangePasswordPresenter instance) {
        // Context is set before the setup call, the same order the factory uses.
        BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        injectPasswordRepository(instance, passwordRepositoryProvider.get());
    }
}
