/*
 * Dagger factory that supplies BlackBoxContract.BlackBoxView by calling provideView() on the held
 * BlackBoxModule each time get() runs; the result passes through
 * Preconditions.checkNotNullFromProvides, so a null view fails right away instead of being
 * injected.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * @see BlackBoxModule#provideView()
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BlackBoxModule_ProvideViewFactory implements Factory<BlackBoxContract.BlackBoxView> {
  public final BlackBoxModule module;

  public BlackBoxModule_ProvideViewFactory(BlackBoxModule module) {
    this.module = module;
  }

  public static BlackBoxModule_ProvideViewFactory create(BlackBoxModule module) {
    return new BlackBoxModule_ProvideViewFactory(module);
  }

  public static BlackBoxContract.BlackBoxView provideView(BlackBoxModule instance) {
    // The static form lets generated component code obtain the view from a module instance
    // directly, without building this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }

  @Override
  public BlackBoxContract.BlackBoxView get() {
    return provideView(module);
  }
}
