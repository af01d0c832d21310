package app.carbrand.select;

import app.repository.CommonRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Member injector for SelectCarBrandFragment: assigns its CommonRepository.
 */
@DaggerGenerated
@QualifierMetadata
public final class SelectCarBrandFragmentInjector implements MembersInjector<SelectCarBrandFragment> {
    public final Provider<CommonRepository> commonRepositoryProvider;

    public SelectCarBrandFragmentInjector(Provider<CommonRepository> commonRepositoryProvider) {
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    public static MembersInjector<SelectCarBrandFragment> create(Provider<CommonRepository> commonRepositoryProvider) {
        return new SelectCarBrandFragmentInjector(commonRepositoryProvider);
    }

    @Override
    public void injectMembers(SelectCarBrandFragment instance) {
        injectCommonRepository(instance, commonRepositoryProvider.get());
    }

    @InjectedFieldSignature("app.carbrand.select.SelectCarBrandFragment.service")
    public static void injectCommonRepository(SelectCarBrandFragment instance, CommonRepository commonRepository) {
        instance.service = commonRepository;
    }
}
