package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presenter.BasePresenter2_MembersInjector;

/**
 * Builds the share-code page's graph from an AppComponent and a MyShareCodePresenterModule: one
 * MyShareCodePresenter per component, given to the fragment. The repositories of its base presenter
 * come from the AppComponent.
 */
@DaggerGenerated
public final class DaggerMyShareCodeComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public MyShareCodePresenterModule myShareCodePresenterModule;

    public AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder myShareCodePresenterModule(MyShareCodePresenterModule module) {
      this.myShareCodePresenterModule = Preconditions.checkNotNull(module);
      return this;
    }

    public MyShareCodeComponent build() {
      Preconditions.checkBuilderRequirement(myShareCodePresenterModule, MyShareCodePresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MyShareCodeComponentImpl(myShareCodePresenterModule, appComponent);
    }
  }

  public static final class MyShareCodeComponentImpl implements MyShareCodeComponent {
    public final MyShareCodePresenterModule module;

    public final AppComponent appComponent;

    public Provider<MyShareCodePresenter> presenter;

    public MyShareCodeComponentImpl(MyShareCodePresenterModule module, AppComponent appComponent) {
      this.module = module;
      this.appComponent = appComponent;
      this.presenter = DoubleCheck.provider(this::myShareCodePresenter);
    }

    @Override
    public void inject(MyShareCodeFragment fragment) {
      fragment.presenter = presenter.get();
    }

    public MyShareCodePresenter myShareCodePresenter() {
      MyShareCodePresenter instance = new MyShareCodePresenter(module.provideView());
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
      return instance;
    }
  }
}
