/*
 * Hands out the module's draft box view, either through a Factory instance or through the static
 * provideView that DaggerDraftBoxComponent calls directly.
 */
package com.evratix.thinksnsplus.modules.draftbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DraftBoxModule_ProvideViewFactory
        implements Factory<DraftBoxContract.View> {
  public final DraftBoxModule module;

  public DraftBoxModule_ProvideViewFactory(DraftBoxModule module) {
    this.module = module;
  }

  @Override
  public DraftBoxContract.View get() {
    return provideView(module);
  }

  public static DraftBoxModule_ProvideViewFactory create(DraftBoxModule module) {
    return new DraftBoxModule_ProvideViewFactory(module);
  }

  public static DraftBoxContract.View provideView(DraftBoxModule instance) {
    // Throws NullPointerException if the module's provideView returns null, so a null view fails
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
