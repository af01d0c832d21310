/*
 * Dagger factory for the feedback view binding; get() and the static proxyProvideView both read
 * the module's view on each call.
 */
package com.evratix.thinksnsplus.modules.feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedBackModule_ProvideViewFactory implements Factory<FeedBackContract.View> {
  public final FeedBackModule module;

  public FeedBackModule_ProvideViewFactory(FeedBackModule module) {
    this.module = module;
  }

  @Override
  public FeedBackContract.View get() {
    return proxyProvideView(module);
  }

  public static FeedBackModule_ProvideViewFactory create(FeedBackModule module) {
    return new FeedBackModule_ProvideViewFactory(module);
  }

  /**
   * DaggerFeedBackComponent calls this directly; a null view from the module throws
   * NullPointerException instead of reaching the presenter constructor.
   */
  public static FeedBackContract.View proxyProvideView(FeedBackModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getView());
  }
}
