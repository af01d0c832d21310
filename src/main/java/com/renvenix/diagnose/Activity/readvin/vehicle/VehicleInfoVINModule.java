package com.renvenix.diagnose.activity.readvin.vehicle;

import l10.h_2;

@l10.g_2
public class VehicleInfoVINModule {
    public VehicleInfoVINContract.View2 view;

    public VehicleInfoVINModule(VehicleInfoVINContract.View2 view) {
        this.view = view;
    }

    @h_2
    public VehicleInfoVINContract.View2 provideView() {
        return view;
    }

}
