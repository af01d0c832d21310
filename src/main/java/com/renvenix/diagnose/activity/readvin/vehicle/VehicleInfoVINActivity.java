package com.renvenix.diagnose.activity.readvin.vehicle;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class VehicleInfoVINActivity extends TSActivity<VehicleInfoVINPresenterImpl, ReadVinFragment> {
    @Override
    public ReadVinFragment getFragment() {
        // The fragment gets the activity's intent extras as its arguments.
        return ReadVinFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {
        // Passes the container fragment as the view, so mContanierFragment must already exist when
        // this runs.
        DaggerVehicleInfoVINComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.get())
                .vehicleModule(new VehicleInfoVINModule(mContanierFragment))
                .build()
                .inject(this);
    }
}
