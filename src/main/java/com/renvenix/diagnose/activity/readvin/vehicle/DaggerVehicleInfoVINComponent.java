package com.renvenix.diagnose.activity.readvin.vehicle;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.home.DaggerHomeComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Component of the read-VIN screen (VehicleInfoVINActivity): builds its presenter through
 * VehiclePresenterFactory on the view of VehicleInfoVINModule, with the repositories the app
 * component builds (the application and the dynamic repository as the home component makes them),
 * as DaggerRemoteStartComponent does for the remote start screen.
 */
@DaggerGenerated
public final class DaggerVehicleInfoVINComponent {
    public final VehicleInfoVINModule module;
    public final AppComponent appComponent;
    private final DaggerHomeComponent.HomeComponentImpl home;

    private DaggerVehicleInfoVINComponent(VehicleInfoVINModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
        this.home = new DaggerHomeComponent.HomeComponentImpl(null, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public VehicleInfoVINModule vehicleModule;
        public AppComponent appComponent;

        public Builder vehicleModule(VehicleInfoVINModule vehicleModule) {
            this.vehicleModule = Preconditions.checkNotNull(vehicleModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerVehicleInfoVINComponent build() {
            Preconditions.checkBuilderRequirement(vehicleModule, VehicleInfoVINModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerVehicleInfoVINComponent(vehicleModule, appComponent);
        }
    }

    public void inject(VehicleInfoVINActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, VehiclePresenterFactory.create(
                () -> VehicleInfoVINViewFactory.proxyProvideView(module),
                home::application,
                appComponent::getAuthRepository2,
                appComponent::getUserRepository,
                appComponent::getCacheRepository,
                appComponent::getConfigBeanGreenDao,
                appComponent::getSystemRepository,
                home::baseDynamicRepository).get());
    }
}
