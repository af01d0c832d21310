package openstatus;

import launch.viewmodel.OpenStatusViewModel;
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
public final class OpenStatusViewModelMembersInjector implements MembersInjector<OpenStatusViewModel> {
    private final Provider<DataRepository> mLaunchRepositoryProvider;

    public OpenStatusViewModelMembersInjector(Provider<DataRepository> mLaunchRepositoryProvider) {
        this.mLaunchRepositoryProvider = mLaunchRepositoryProvider;
    }

    public static MembersInjector<OpenStatusViewModel> create(Provider<DataRepository> mLaunchRepositoryProvider) {
        return new OpenStatusViewModelMembersInjector(mLaunchRepositoryProvider);
    }

    @Override
    public void injectMembers(OpenStatusViewModel instance) {
        injectLaunchRepository(instance, mLaunchRepositoryProvider.get());
    }

    @InjectedFieldSignature("launch.viewmodel.OpenStatusViewModel.mLaunchRepository")
    public static void injectLaunchRepository(OpenStatusViewModel instance, DataRepository mLaunchRepository) {
        instance.mLaunchRepository = mLaunchRepository;
    }
}
