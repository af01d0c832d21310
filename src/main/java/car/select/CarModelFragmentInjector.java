package car.select;

import app.repository.CommonRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Member injector for CarModelFragment: assigns its CommonRepository.
 */
@DaggerGenerated
@QualifierMetadata
public final class CarModelFragmentInjector implements MembersInjector<CarModelFragment> {
    public final Provider<CommonRepository> commonRepositoryProvider;

    public CarModelFragmentInjector(Provider<CommonRepository> commonRepositoryProvider) {
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    public static MembersInjector<CarModelFragment> create(Provider<CommonRepository> commonRepositoryProvider) {
        return new CarModelFragmentInjector(commonRepositoryProvider);
    }

    @Override
    public void injectMembers(CarModelFragment instance) {
        injectCommonRepository(instance, commonRepositoryProvider.get());
    }

    @InjectedFieldSignature("car.select.CarModelFragment.carRepository")
    public static void injectCommonRepository(CarModelFragment instance, CommonRepository commonRepository) {
        instance.carRepository = commonRepository;
    }
}
