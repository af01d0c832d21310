/*
 * Fills the four repository fields of a SettingsViewModel from the providers this injector holds.
 * `create` builds an injector. `injectMembers` then calls `get` on each provider at injection time
 * and passes each value to a static per-field setter. Those setters can also be called on their
 * own to set a single field, for example when building the view model by hand.
 */
package com.evratix.thinksnsplus.modules.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.repository.CommonRepository;
import app.repository.SystemRepository;

@DaggerGenerated
@QualifierMetadata
public final class SettingViewModelMembersInjector implements MembersInjector<SettingsViewModel> {
    /**
     * Providers are kept rather than their values, so every `injectMembers` call asks each
     * provider again; whether that returns a shared instance depends on how the provider itself
     * was bound.
     */
    public final Provider<AuthRepository2> authRepositoryProvider;
    public final Provider<SystemRepository> systemRepositoryProvider;
    public final Provider<CommonRepository> commonRepositoryProvider;
    /**
     * Supplies a DataRepository that ends up in the view model's `mLaunchRepository` field, not in
     * a field named after the provider.
     */
    public final Provider<DataRepository> launchRepositoryProvider;

    public SettingViewModelMembersInjector(Provider<AuthRepository2> authRepositoryProvider, Provider<SystemRepository> systemRepositoryProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<DataRepository> launchRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.systemRepositoryProvider = systemRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.launchRepositoryProvider = launchRepositoryProvider;
    }

    /**
     * Static factory with the same effect as the constructor; no provider is checked for null
     * here, so a null one only fails when `injectMembers` calls `get` on it.
     */
    public static MembersInjector<SettingsViewModel> create(Provider<AuthRepository2> authRepositoryProvider, Provider<SystemRepository> systemRepositoryProvider, Provider<CommonRepository> commonRepositoryProvider, Provider<DataRepository> launchRepositoryProvider) {
        return new SettingViewModelMembersInjector(authRepositoryProvider, systemRepositoryProvider, commonRepositoryProvider, launchRepositoryProvider);
    }


    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.settings.SettingViewModel.mCommonRepository")
    public static void injectCommonRepository(SettingsViewModel instance, CommonRepository commonRepository) {
        instance.mCommonRepository = commonRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.settings.SettingViewModel.mIAuthRepository")
    public static void injectAuthRepository(SettingsViewModel instance, AuthRepository2 mIAuthRepository) {
        instance.mIAuthRepository = mIAuthRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.settings.SettingViewModel.mLaunchRepository")
    public static void injectLaunchRepository(SettingsViewModel instance, DataRepository mLaunchRepository) {
        instance.mLaunchRepository = mLaunchRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.settings.SettingViewModel.mSystemRepository")
    public static void injectSystemRepository(SettingsViewModel instance, SystemRepository mSystemRepository) {
        instance.mSystemRepository = mSystemRepository;
    }

    @Override
    public void injectMembers(SettingsViewModel instance) {
        // Fields are set in the order auth, system, common, launch; if one provider's `get`
        // throws, the fields before it are already set and the ones after it are left untouched.
        injectAuthRepository(instance, authRepositoryProvider.get());
        injectSystemRepository(instance, systemRepositoryProvider.get());
        injectCommonRepository(instance, commonRepositoryProvider.get());
        injectLaunchRepository(instance, launchRepositoryProvider.get());
    }
}
