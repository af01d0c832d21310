package app.diag;

import app.network3.DataRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Member injector for TpmsRegisterLogic: assigns its repository.
 */
@DaggerGenerated
@QualifierMetadata
public final class TpmsRegisterLogicMembersInjector implements MembersInjector<TpmsRegisterLogic> {
    public final Provider<DataRepository> repositoryProvider;

    public TpmsRegisterLogicMembersInjector(Provider<DataRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<TpmsRegisterLogic> create(Provider<DataRepository> repositoryProvider) {
        return new TpmsRegisterLogicMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(TpmsRegisterLogic instance) {
        injectRepository(instance, repositoryProvider.get());
    }

    @InjectedFieldSignature("app.diag.TpmsRegisterLogic.repository")
    public static void injectRepository(TpmsRegisterLogic instance, DataRepository repository) {
        instance.repository = repository;
    }
}
