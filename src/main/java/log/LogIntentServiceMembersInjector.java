package log;

import com.evratix.thinksnsplus.service.log.LogIntentService;
import app.network3.DataRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LogIntentServiceMembersInjector implements MembersInjector<LogIntentService> {
    private final Provider<DataRepository> mLaunchRepositoryProvider;

    public LogIntentServiceMembersInjector(Provider<DataRepository> mLaunchRepositoryProvider) {
        this.mLaunchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<LogIntentService> create(Provider<DataRepository> mLaunchRepositoryProvider) {
        return new LogIntentServiceMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(LogIntentService instance) {
        injectLaunchRepository(instance, mLaunchRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.service.log.LogIntentService.mLaunchRepository")
    public static void injectLaunchRepository(LogIntentService instance, DataRepository mLaunchRepository) {
        instance.mLaunchRepository = mLaunchRepository;
    }
}
