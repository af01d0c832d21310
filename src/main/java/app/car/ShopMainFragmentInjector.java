/*
 * Dagger members injector that calls get() on its DataRepository provider on each injection and
 * stores the result in ShopMainFragment's apiService field. create() only wraps the provider in a
 * new injector. The static injectLaunchRepository does the single field assignment and can be
 * called directly with a given repository.
 */
package app.car;

import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;

import app.network3.DataRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Field injector for ShopMainFragment: assigns its DataRepository (mLaunchRepository).
 */
@DaggerGenerated
@QualifierMetadata
public final class ShopMainFragmentInjector implements MembersInjector<ShopMainFragment> {

    public final Provider<DataRepository> mLaunchRepository;

    public ShopMainFragmentInjector(Provider<DataRepository> mLaunchRepository) {
        this.mLaunchRepository = mLaunchRepository;
    }

    public static MembersInjector<ShopMainFragment> create(Provider<DataRepository> repository) {
        return new ShopMainFragmentInjector(repository);
    }

    @Override
    public void injectMembers(ShopMainFragment instance) {
        injectLaunchRepository(instance, mLaunchRepository.get());
    }

    /**
     * The annotation records which field this method writes, and the assignment below matches it.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.car.ShopMainFragment.apiService")
    public static void injectLaunchRepository(ShopMainFragment instance, DataRepository repository) {
        instance.apiService = repository;
    }
}
