package repository;

import app.repository.CommonRepository;
import android.app.Application;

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
public final class CommonRepositoryMembersInjector implements MembersInjector<CommonRepository> {
    private final Provider<Application> applicationProvider;

    public CommonRepositoryMembersInjector(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static MembersInjector<CommonRepository> create(Provider<Application> applicationProvider) {
        return new CommonRepositoryMembersInjector(applicationProvider);
    }

    @Override
    public void injectMembers(CommonRepository instance) {
        injectApplication(instance, applicationProvider.get());
    }

    @InjectedFieldSignature("app.repository.CommonRepository.application")
    public static void injectApplication(CommonRepository instance, Application application) {
        instance.application = application;
    }
}
