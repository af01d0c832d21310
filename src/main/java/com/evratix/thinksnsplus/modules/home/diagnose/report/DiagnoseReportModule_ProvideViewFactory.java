/*
 * Adapts DiagnoseReportModule.provideView to Dagger's Factory interface. The view can be obtained
 * through an instance's get(), which takes its module from the constructor, or through the static
 * provideView helper that the component calls directly.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiagnoseReportModule_ProvideViewFactory
    implements Factory<DiagnoseReportContract.View> {
  public final DiagnoseReportModule module;

  public DiagnoseReportModule_ProvideViewFactory(DiagnoseReportModule module) {
    this.module = module;
  }

  @Override
  public DiagnoseReportContract.View get() {
    return provideView(module);
  }

  public static DiagnoseReportModule_ProvideViewFactory create(DiagnoseReportModule module) {
    return new DiagnoseReportModule_ProvideViewFactory(module);
  }

  /**
   * Throws a NullPointerException when the module was built with a null view, so a null never
   * enters the graph.
   */
  public static DiagnoseReportContract.View provideView(DiagnoseReportModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
