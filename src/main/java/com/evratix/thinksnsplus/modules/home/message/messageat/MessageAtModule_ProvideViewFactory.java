/*
 * Wraps MessageAtModule.provideView as a Dagger Factory. Both get() and the static
 * proxyProvideView read the module's view on each call and pass it through
 * checkNotNullFromProvides. So a module built with a null view throws NullPointerException when
 * the view is requested, not when the module is created.
 */
package com.evratix.thinksnsplus.modules.home.message.messageat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MessageAtModule_ProvideViewFactory implements Factory<MessageAtContract.View> {
  public final MessageAtModule module;

  public MessageAtModule_ProvideViewFactory(MessageAtModule module) {
    this.module = module;
  }

  @Override
  public MessageAtContract.View get() {
    return proxyProvideView(module);
  }

  public static MessageAtModule_ProvideViewFactory create(MessageAtModule module) {
    return new MessageAtModule_ProvideViewFactory(module);
  }

  public static MessageAtContract.View proxyProvideView(MessageAtModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
