package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.home.mine.DaggerNewMinePresenterComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import presenter.ContactsPresenterMembersInjector;

/**
 * Builds the share-code page's graph from an AppComponent and a MyShareCodePresenterModule: one
 * MyShareCodePresenter per component, given to the fragment. The repositories of its base presenter
 * are made as the Me tab's component makes them.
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

    public final DaggerNewMinePresenterComponent.NewMinePresenterComponentImpl repositories;

    public Provider<MyShareCodePresenter> presenter;

    public MyShareCodeComponentImpl(MyShareCodePresenterModule module, AppComponent appComponent) {
      this.module = module;
      this.repositories = new DaggerNewMinePresenterComponent.NewMinePresenterComponentImpl(null, appComponent);
      this.presenter = DoubleCheck.provider(this::myShareCodePresenter);
    }

    @Override
    public void inject(MyShareCodeFragment fragment) {
      fragment.presenter = presenter.get();
    }

    public MyShareCodePresenter myShareCodePresenter() {
      MyShareCodePresenter instance = new MyShareCodePresenter(module.provideView());
      BasePresenter_MembersInjector.injectMContext(instance, repositories.application());
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      ContactsPresenterMembersInjector.injectAuthRepository(instance, repositories.authRepository2());
      ContactsPresenterMembersInjector.injectUserRepository(instance, repositories.userRepository());
      ContactsPresenterMembersInjector.injectCacheRepository(instance, repositories.cacheRepository());
      ContactsPresenterMembersInjector.injectConfigBeanGreenDao(instance, repositories.configBeanGreenDao());
      ContactsPresenterMembersInjector.injectSystemRepository(instance, repositories.systemRepository());
      return instance;
    }
  }
}
