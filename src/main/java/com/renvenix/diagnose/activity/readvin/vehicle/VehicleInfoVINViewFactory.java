package com.renvenix.diagnose.activity.readvin.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VehicleInfoVINViewFactory implements Factory<VehicleInfoVINContract.View2> {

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
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
