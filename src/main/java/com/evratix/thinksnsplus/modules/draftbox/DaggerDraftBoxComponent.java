/*
 * Wires a DraftBoxFragment's presenter with Dagger. The Builder takes a DraftBoxModule and an
 * AppComponent, and build checks both and stores them in DraftBoxComponentImpl. inject then builds
 * a presenter from the module's view plus the AppComponent's application and repositories, and
 * sets it on the fragment. Nothing is cached between calls, so each inject yields a separate
 * presenter and PostDraftCache.
 */
package com.evratix.thinksnsplus.modules.draftbox;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import cache.PostDraftCache;

import draft.DraftBoxFragment_MembersInjector;
import draft.DraftBoxPresenter_MembersInjector;
import presenter.BasePresenter2_MembersInjector;

/**
 * Builds the draft box's presenter and hands it to DraftBoxFragment. Every get method makes a
 * new object (the repositories come from the AppComponent).
 */
@DaggerGenerated
public final class DaggerDraftBoxComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public DraftBoxModule draftBoxModule;
    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * Rejects null at once with NullPointerException; a second call replaces the earlier module.
     */
    public Builder draftBoxModule(DraftBoxModule draftBoxModule) {
      this.draftBoxModule = Preconditions.checkNotNull(draftBoxModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called, so
     * both are required before build.
     */
    public DraftBoxComponent build() {
      Preconditions.checkBuilderRequirement(draftBoxModule, DraftBoxModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DraftBoxComponentImpl(draftBoxModule, appComponent);
    }
  }

  public static final class DraftBoxComponentImpl implements DraftBoxComponent {
    public final DraftBoxModule draftBoxModule;
    public final AppComponent appComponent;

    public DraftBoxComponentImpl(DraftBoxModule draftBoxModule, AppComponent appComponent) {
      this.draftBoxModule = draftBoxModule;
      this.appComponent = appComponent;
    }

    @Override
    public void inject(DraftBoxFragment instance) {
      injectDraftBoxFragment(instance);
    }

    @CanIgnoreReturnValue
    public final DraftBoxFragment injectDraftBoxFragment(DraftBoxFragment instance) {
      // The presenter is fully built before it is assigned, so the fragment never holds a
      // half-injected one.
      DraftBoxFragment_MembersInjector.injectPresenter(instance, getPresenter());
      return instance;
    }

    public DraftBoxPresenter getPresenter() {
      // The view goes through DraftBoxModule_ProvideViewFactory.provideView, which fails with
      // NullPointerException if the module holds a null view.
      DraftBoxPresenter instance = DraftBoxPresenter_Factory.newInstance(DraftBoxModule_ProvideViewFactory.provideView(draftBoxModule));
      // Only the Application is null-checked; the repositories below are passed on exactly as the
      // AppComponent returns them.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      // Runs after mContext and before the BasePresenter2 and DraftBoxPresenter fields are set.
      // Dagger injects superclass members first, fields before methods, so this call cannot rely
      // on the repositories set below.
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
      DraftBoxPresenter_MembersInjector.injectInfoDraftBeanGreenDao(instance, appComponent.getInfoDraftBeanGreenDao());
      DraftBoxPresenter_MembersInjector.injectPostDraftCache(instance, getPostDraftCache());
      return instance;
    }

    public PostDraftCache getPostDraftCache() {
      return new PostDraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }
  }
}
