package injector;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.renvenix.diagnose.activity.remote.start.RemoteStartPresenter;

/**
 * Sets the dynamic repository field of the remote start presenter, as Dagger's generated
 * members injectors do.
 */
public final class DynamicRepositoryMembersInjector {
    private DynamicRepositoryMembersInjector() {
    }

    public static void injectDynamicRepository(RemoteStartPresenter instance, BaseDynamicRepository dynamicRepository) {
        instance.dynamicRepository = dynamicRepository;
    }
}
