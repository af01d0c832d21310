/*
 * Supplies the guide view from a GuideModule, either through a Factory instance whose get() reads
 * the module on each call, or through the static provideView that the component calls directly.
 */
package com.evratix.thinksnsplus.modules.guide;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class GuideModule_ProvideViewFactory implements Factory<GuideContract.View> {
  public final GuideModule guideModule;

  public GuideModule_ProvideViewFactory(GuideModule guideModule) {
    this.guideModule = guideModule;
  }

  @Override
  public GuideContract.View get() {
    return provideView(guideModule);
  }

  public static GuideModule_ProvideViewFactory create(GuideModule guideModule) {
    return new GuideModule_ProvideViewFactory(guideModule);
  }

  /**
   * Throws NullPointerException if the module holds a null view, so the failure appears when the
   * presenter is created.
   */
  public static GuideContract.View provideView(GuideModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
