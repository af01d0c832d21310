/*
 * Dagger factory around a MyFindPersonalPageModule. Each get() returns the view that the module
 * holds, so components can inject it without calling the module directly.
 */
package com.evratix.thinksnsplus.modules.home.find;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyFindPersonalPageModule_ProvideViewFactory implements Factory<MyFindPersonalPagerContract.View> {
  public final MyFindPersonalPageModule module;

  public MyFindPersonalPageModule_ProvideViewFactory(MyFindPersonalPageModule module) {
    this.module = module;
  }

  @Override
  public MyFindPersonalPagerContract.View get() {
    return provideView(module);
  }

  public static MyFindPersonalPageModule_ProvideViewFactory create(
      MyFindPersonalPageModule module) {
    return new MyFindPersonalPageModule_ProvideViewFactory(module);
  }

  public static MyFindPersonalPagerContract.View provideView(MyFindPersonalPageModule instance) {
    // A null from provideView raises an exception here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
