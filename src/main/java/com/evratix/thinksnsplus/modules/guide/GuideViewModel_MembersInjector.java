package com.evratix.thinksnsplus.modules.guide;

import app.repository.SystemRepository;
import app.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GuideViewModel_MembersInjector implements MembersInjector<GuideViewModel> {
    private final Provider<SystemRepository> mSystemRepositoryProvider;
    private final Provider<UserInfoRepository> mUserInfoRepositoryProvider;

    public GuideViewModel_MembersInjector(Provider<SystemRepository> mSystemRepositoryProvider,
                                          Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
        this.mSystemRepositoryProvider = mSystemRepositoryProvider;
        this.mUserInfoRepositoryProvider = mUserInfoRepositoryProvider;
    }

    public static MembersInjector<GuideViewModel> create(Provider<SystemRepository> mSystemRepositoryProvider,
                                                         Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
        return new GuideViewModel_MembersInjector(mSystemRepositoryProvider, mUserInfoRepositoryProvider);
    }

    @Override
    public void injectMembers(GuideViewModel instance) {
        injectMSystemRepository(instance, mSystemRepositoryProvider.get());
        injectMUserInfoRepository(instance, mUserInfoRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.guide.GuideViewModel.mSystemRepository")
    public static void injectMSystemRepository(GuideViewModel instance, SystemRepository mSystemRepository) {
        instance.mSystemRepository = mSystemRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.guide.GuideViewModel.mUserInfoRepository")
    public static void injectMUserInfoRepository(GuideViewModel instance, UserInfoRepository mUserInfoRepository) {
        instance.mUserInfoRepository = mUserInfoRepository;
    }
}
