package com.renvenix.diagnose.activity.readvin.vehicle;

import dagger.Provides;

@dagger.Module
public class VehicleInfoVINModule {
    public VehicleInfoVINContract.View2 view;

    public VehicleInfoVINModule(VehicleInfoVINContract.View2 view) {
        this.view = view;
    }

    @Provides
    public VehicleInfoVINContract.View2 provideView() {
        return view;
    }

}
