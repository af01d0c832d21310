package app.diag;

import app.network3.DataRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Member injector for CarSoftManager (the car-icon logic): assigns its repository.
 */
@DaggerGenerated
@QualifierMetadata
public final class CarIconLogicMembersInjector implements MembersInjector<CarSoftManager> {
    public final Provider<DataRepository> repositoryProvider;

    public CarIconLogicMembersInjector(Provider<DataRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<CarSoftManager> create(Provider<DataRepository> repositoryProvider) {
        return new CarIconLogicMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(CarSoftManager instance) {
        injectRepository(instance, repositoryProvider.get());
    }

    @InjectedFieldSignature("app.diag.CarSoftManager.repository")
    public static void injectRepository(CarSoftManager instance, DataRepository repository) {
        instance.repository = repository;
    }
}
