package com.renvenix.diagnose.activity.readvin.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.h_2;
import dagger.internal.v_2;
import dagger.internal.w_2;

@DaggerGenerated
@v_2
@w_2
public final class VehicleInfoVINViewFactory implements h_2<VehicleInfoVINContract.View2> {

  public final VehicleInfoVINModule module;

  public VehicleInfoVINViewFactory(VehicleInfoVINModule module) {
    this.module = module;
  }

  @Override
  public VehicleInfoVINContract.View2 get() {
    return proxyProvideView(module);
  }

  public static VehicleInfoVINViewFactory create(VehicleInfoVINModule module) {
    return new VehicleInfoVINViewFactory(module);
  }

  /**
   * The component calls this directly instead of creating a factory instance.
   */
  public static VehicleInfoVINContract.View2 proxyProvideView(VehicleInfoVINModule instance) {
    return Preconditions.f(instance.provideView());
  }
}
