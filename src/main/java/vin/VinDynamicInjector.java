package vin;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.renvenix.diagnose.activity.readvin.vehicle.VehicleInfoVINPresenterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Member injector of VehicleInfoVINPresenterImpl's repository field (Dagger's generated form).
 */
@DaggerGenerated
public final class VinDynamicInjector {
    private VinDynamicInjector() {
    }

    @InjectedFieldSignature("com.renvenix.diagnose.activity.readvin.vehicle.VehicleInfoVINPresenterImpl.repository")
    public static void injectBaseDynamicRepository(VehicleInfoVINPresenterImpl instance, BaseDynamicRepository repository) {
        instance.repository = repository;
    }
}
