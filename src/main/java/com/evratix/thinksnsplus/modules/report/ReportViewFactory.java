/*
 * Turns the view held by a ReportModule into a Factory. get() defers to the static
 * proxyProvideView, which calls the module's provideView() and refuses a null result.
 */
package com.evratix.thinksnsplus.modules.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ReportViewFactory implements Factory<ReportContract.View> {
  public final ReportModule module;

  public ReportViewFactory(ReportModule module) {
    this.module = module;
  }

  @Override
  public ReportContract.View get() {
    return proxyProvideView(module);
  }

  public static ReportViewFactory create(ReportModule module) {
    return new ReportViewFactory(module);
  }

  public static ReportContract.View proxyProvideView(ReportModule instance) {
    // checkNotNullFromProvides throws NullPointerException when provideView() returns null, so a
    // missing view fails at provision time rather than inside the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
