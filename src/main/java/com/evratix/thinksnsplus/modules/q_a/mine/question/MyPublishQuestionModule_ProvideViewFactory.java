/*
 * Wraps MyPublishQuestionModule as a Provider of the view: get() delegates to the static
 * provideView, which asks the module for its view and rejects null.
 */
package com.evratix.thinksnsplus.modules.q_a.mine.question;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyPublishQuestionModule_ProvideViewFactory implements Factory<MyPublishQuestionContract.View> {
  public final MyPublishQuestionModule module;

  public MyPublishQuestionModule_ProvideViewFactory(MyPublishQuestionModule module) {
    this.module = module;
  }

  @Override
  public MyPublishQuestionContract.View get() {
    return provideView(module);
  }

  public static MyPublishQuestionModule_ProvideViewFactory create(MyPublishQuestionModule module) {
    return new MyPublishQuestionModule_ProvideViewFactory(module);
  }

  /**
   * A module constructed with a null view makes every get() throw a NullPointerException here, so
   * the failure shows up when the presenter is created rather than later.
   */
  public static MyPublishQuestionContract.View provideView(MyPublishQuestionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
