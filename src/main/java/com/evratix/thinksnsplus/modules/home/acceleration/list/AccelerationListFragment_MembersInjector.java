/*
 * Field injector for AccelerationListFragment. It takes an AccelerationListPresenter from its
 * provider and stores it in the fragment's public mAccelerationListPresenter field. The fragment's
 * component calls injectMembers when the fragment runs inject(this).
 */
package com.evratix.thinksnsplus.modules.home.acceleration.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccelerationListFragment_MembersInjector implements MembersInjector<AccelerationListFragment> {
  public final Provider<AccelerationListPresenter> presenterProvider;

  public AccelerationListFragment_MembersInjector(
      Provider<AccelerationListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccelerationListFragment> create(
      Provider<AccelerationListPresenter> presenterProvider) {
    return new AccelerationListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccelerationListFragment instance) {
    // Takes a presenter from the provider on each call; with a scoped provider that is the one
    // instance for the component.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListFragment.mAccelerationListPresenter")
  public static void injectPresenter(AccelerationListFragment instance,
      AccelerationListPresenter presenter) {
    // Plain field write, so the field has to stay public or package-visible for this to compile.
    instance.mAccelerationListPresenter = presenter;
  }
}
