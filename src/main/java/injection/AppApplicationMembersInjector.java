package injection;

import com.evratix.thinksnsplus.base.AppApplication;

import app.repository.SystemRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AppApplicationMembersInjector implements MembersInjector<AppApplication> {
    private final Provider<SystemRepository> systemRepositoryProvider;

    public AppApplicationMembersInjector(Provider<SystemRepository> systemRepositoryProvider) {
        this.systemRepositoryProvider = systemRepositoryProvider;
    }

    public static MembersInjector<AppApplication> create(Provider<SystemRepository> systemRepositoryProvider) {
        return new AppApplicationMembersInjector(systemRepositoryProvider);
    }

    @Override
    public void injectMembers(AppApplication instance) {
        injectSystemRepository(instance, systemRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.base.AppApplication.mSystemRepository")
    public static void injectSystemRepository(AppApplication instance, SystemRepository systemRepository) {
        instance.mSystemRepository = systemRepository;
    }
}
