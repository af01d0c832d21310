/*
 * Wires the feedback screen. A builder collects a FeedBackModule and an AppComponent, build()
 * checks that both are present, and inject() gives the activity a fully populated presenter. The
 * presenter is constructed from the module's view and then receives the application context and
 * repositories from AppComponent getters. Both builder setters reject null at once, and build()
 * rejects a setter that was never called, so callers must set both before build().
 */
package com.evratix.thinksnsplus.modules.feedback;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

@DaggerGenerated
public final class DaggerFeedBackComponent {
  public static FeedBackComponentBuilder builder() {
    // The marker argument is ignored; that constructor only forwards to the no-argument one.
    return new FeedBackComponentBuilder(null);
  }

  public static final class FeedBackComponentBuilder {
    public FeedBackModule feedBackModule;

    public AppComponent appComponent;

    public FeedBackComponentBuilder(FeedBackBuilderMarker marker) {
      this();
    }

    public FeedBackComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedBackComponentBuilder feedBackModule(FeedBackModule feedBackModule) {
      this.feedBackModule = Preconditions.checkNotNull(feedBackModule);
      return this;
    }

    public FeedBackComponent build() {
      // A missing module or app component fails here with IllegalStateException, rather than later
      // with a NullPointerException during injection.
      Preconditions.checkBuilderRequirement(feedBackModule, FeedBackModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeedBackComponentImpl(feedBackModule, appComponent);
    }

    public FeedBackComponentBuilder() {
    }
  }

  /**
   * Nothing is cached here: each injection builds a new presenter, on the AppComponent's
   * repositories.
   */
  public static final class FeedBackComponentImpl implements FeedBackComponent {
    public final FeedBackModule feedBackModule;

    public final AppComponent appComponent;

    public final FeedBackComponentImpl feedBackComponentImpl = this;

    public FeedBackComponentImpl(FeedBackModule feedBackModule, AppComponent appComponentParam) {
      this.feedBackModule = feedBackModule;
      this.appComponent = appComponentParam;

    }

    @CanIgnoreReturnValue
    public final FeedBackPresenter injectFeedBackPresenter(FeedBackPresenter instance) {
      // The fields and their order match FeedBackPresenter_Factory.get(), so change both together.
      // The session and repositories are the AppComponent's (the other version's cache graph
      // exists nowhere).
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
      return instance;
    }

    @Override
    public void inject(FeedBackActivity activity) {
      injectFeedBackActivity(activity);
    }

    @CanIgnoreReturnValue
    public final FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
      // A new presenter is built on every call, so injecting the same activity twice replaces its
      // presenter with a fresh one.
      BaseActivity_MembersInjector.injectMPresenter(instance, getFeedBackPresenter());
      return instance;
    }

    public FeedBackPresenter getFeedBackPresenter() {
      // Only the static helpers of the two factories are used, so no Provider objects are created;
      // the view check throws NullPointerException if the module holds a null view.
      return injectFeedBackPresenter(FeedBackPresenter_Factory.newFeedBackPresenter(FeedBackModule_ProvideViewFactory.proxyProvideView(feedBackModule)));
    }
  }
}
