/*
 * Dagger factory for EditUserTagModule's provideView. Both get() and the static proxy call the
 * module's method and reject a null result, so each request returns the view the module was built
 * with.
 */
package com.evratix.thinksnsplus.modules.usertag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditUserTagModule_ProvideViewFactory implements Factory<EditUserTagContract.View> {
  private final EditUserTagModule module;

  public EditUserTagModule_ProvideViewFactory(EditUserTagModule module) {
    this.module = module;
  }

  @Override
  public EditUserTagContract.View get() {
    return proxyProvideView(module);
  }

  public static EditUserTagModule_ProvideViewFactory create(EditUserTagModule module) {
    return new EditUserTagModule_ProvideViewFactory(module);
  }

  public static EditUserTagContract.View proxyProvideView(EditUserTagModule instance) {
    // checkNotNullFromProvides throws if provideView returned null, so a module built with a null
    // view fails here instead of handing null onward.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
