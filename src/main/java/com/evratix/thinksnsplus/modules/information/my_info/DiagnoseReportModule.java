/*
 * Wraps a ManuscriptListModule as a Factory of its view: get() and the static provideView both
 * read the module's view, and provideView throws NullPointerException when the module holds null.
 */
package com.evratix.thinksnsplus.modules.information.my_info;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DiagnoseReportModule implements Factory<ManuscriptListContract.View> {
  public final ManuscriptListModule module;

  public DiagnoseReportModule(ManuscriptListModule module) {
    this.module = module;
  }

  public static DiagnoseReportModule create(ManuscriptListModule module) {
    return new DiagnoseReportModule(module);
  }

  public static ManuscriptListContract.View provideView(ManuscriptListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  /**
   * Each call re-reads the module, so a view reassigned on the module shows up on the next get().
   */
  @Override
  public ManuscriptListContract.View get() {
    return provideView(module);
  }
}
