package info;

import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class InfoFragmentMembersInjector implements MembersInjector<InfoFragment> {
    private final Provider<SystemRepository> systemRepositoryProvider;
    private final Provider<UserInfoRepository> userInfoRepositoryProvider;

    public InfoFragmentMembersInjector(Provider<SystemRepository> systemRepositoryProvider,
                                       Provider<UserInfoRepository> userInfoRepositoryProvider) {
        this.systemRepositoryProvider = systemRepositoryProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    }

    public static MembersInjector<InfoFragment> create(Provider<SystemRepository> systemRepositoryProvider,
                                                       Provider<UserInfoRepository> userInfoRepositoryProvider) {
        return new InfoFragmentMembersInjector(systemRepositoryProvider, userInfoRepositoryProvider);
    }

    @Override
    public void injectMembers(InfoFragment instance) {
        injectSystemRepository(instance, systemRepositoryProvider.get());
        injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    }

    @InjectedFieldSignature("info.InfoFragment.systemRepository")
    public static void injectSystemRepository(InfoFragment instance, SystemRepository systemRepository) {
        instance.systemRepository = systemRepository;
    }

    @InjectedFieldSignature("info.InfoFragment.userInfoRepository")
    public static void injectUserInfoRepository(InfoFragment instance, UserInfoRepository userInfoRepository) {
        instance.userInfoRepository = userInfoRepository;
    }
}
