package app.acceleration;

import app.repository.AccelerationTimerRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Member injector for AccelerationTimerFragment: assigns its AccelerationTimerRepository.
 */
@DaggerGenerated
@QualifierMetadata
public final class AccelerationTimerFragmentInjector implements MembersInjector<AccelerationTimerFragment> {
    public final Provider<AccelerationTimerRepository> accelerationTimerRepositoryProvider;

    public AccelerationTimerFragmentInjector(Provider<AccelerationTimerRepository> accelerationTimerRepositoryProvider) {
        this.accelerationTimerRepositoryProvider = accelerationTimerRepositoryProvider;
    }

    public static MembersInjector<AccelerationTimerFragment> create(Provider<AccelerationTimerRepository> accelerationTimerRepositoryProvider) {
        return new AccelerationTimerFragmentInjector(accelerationTimerRepositoryProvider);
    }

    @Override
    public void injectMembers(AccelerationTimerFragment instance) {
        injectAccelerationTimerRepository(instance, accelerationTimerRepositoryProvider.get());
    }

    @InjectedFieldSignature("app.acceleration.AccelerationTimerFragment.speedRecordApi")
    public static void injectAccelerationTimerRepository(AccelerationTimerFragment instance, AccelerationTimerRepository accelerationTimerRepository) {
        instance.speedRecordApi = accelerationTimerRepository;
    }
}
