package com.evratix.thinksnsplus.modules.settings;

import dagger.MembersInjector;
import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.s_2;
import dagger.internal.v_2;
import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.repository.CommonRepository;
import app.repository.SystemRepository;

@e_2
@v_2
public final class SettingViewModelMembersInjector implements MembersInjector<SettingsViewModel> {
    public final s_2<AuthRepository2> authRepositoryProvider;
    public final s_2<SystemRepository> systemRepositoryProvider;
    public final s_2<CommonRepository> commonRepositoryProvider;
    public final s_2<DataRepository> launchRepositoryProvider;

    public SettingViewModelMembersInjector(s_2<AuthRepository2> authRepositoryProvider, s_2<SystemRepository> systemRepositoryProvider, s_2<CommonRepository> commonRepositoryProvider, s_2<DataRepository> launchRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.systemRepositoryProvider = systemRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.launchRepositoryProvider = launchRepositoryProvider;
    }

    public static MembersInjector<SettingsViewModel> create(s_2<AuthRepository2> authRepositoryProvider, s_2<SystemRepository> systemRepositoryProvider, s_2<CommonRepository> commonRepositoryProvider, s_2<DataRepository> launchRepositoryProvider) {
        return new SettingViewModelMembersInjector(authRepositoryProvider, systemRepositoryProvider, commonRepositoryProvider, launchRepositoryProvider);
    }


    @k_2("com.evratix.thinksnsplus.modules.settings.SettingViewModel.mCommonRepository")
    public static void injectCommonRepository(SettingsViewModel instance, CommonRepository commonRepository) {
        instance.commonRepository = commonRepository;
    }

    @k_2("com.evratix.thinksnsplus.modules.settings.SettingViewModel.mIAuthRepository")
    public static void injectAuthRepository(SettingsViewModel instance, AuthRepository2 mIAuthRepository) {
        instance.authRepository = mIAuthRepository;
    }

    @k_2("com.evratix.thinksnsplus.modules.settings.SettingViewModel.mLaunchRepository")
    public static void injectLaunchRepository(SettingsViewModel instance, DataRepository mLaunchRepository) {
        instance.launchRepository = mLaunchRepository;
    }

    @k_2("com.evratix.thinksnsplus.modules.settings.SettingViewModel.mSystemRepository")
    public static void injectSystemRepository(SettingsViewModel instance, SystemRepository mSystemRepository) {
        instance.systemRepository = mSystemRepository;
    }

    @Override
    public void injectMembers(SettingsViewModel instance) {
        injectAuthRepository(instance, authRepositoryProvider.get());
        injectSystemRepository(instance, systemRepositoryProvider.get());
        injectCommonRepository(instance, commonRepositoryProvider.get());
        injectLaunchRepository(instance, launchRepositoryProvider.get());
    }
}
