package com.evratix.thinksnsplus.modules.home.mine;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import dagger.internal.DoubleCheck;
import presenter.BasePresenter2_MembersInjector;
import repository.HomeRepository;

import app.di.remote.ApiClients;

/**
 * Builds the Me tab's graph from an AppComponent and a MineModule: one MinePresenter per component,
 * given to the fragment; the repositories it needs are built anew on each request.
 */
@DaggerGenerated
public final class DaggerNewMinePresenterComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public MineModule mineModule;

    public AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public NewMinePresenterComponent build() {
      Preconditions.checkBuilderRequirement(mineModule, MineModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewMinePresenterComponentImpl(mineModule, appComponent);
    }

    public Builder() {
    }
  }

  public static final class NewMinePresenterComponentImpl implements NewMinePresenterComponent {
    public final AppComponent appComponent;

    public final MineModule mineModule;

    public Provider<MinePresenter> presenter;

    public NewMinePresenterComponentImpl(MineModule mineModule, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.mineModule = mineModule;
      this.presenter = DoubleCheck.provider(this::minePresenter);
    }

    @Override
    public void inject(NewMineFragment newMineFragment) {
      newMineFragment.mineRepository = presenter.get();
    }

    @Override
    public void inject(DriverMineFragment driverMineFragment) {
      driverMineFragment.dataManager = presenter.get();
    }

    public MinePresenter minePresenter() {
      MinePresenter instance = new MinePresenter(mineModule.provideView());
      BasePresenter_MembersInjector.injectMContext(instance, application());
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
      instance.userInfoRepository = appComponent.getUserInfoRepository();
      instance.homeRepository = homeRepository();
      return instance;
    }

    public Application application() {
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }

    public ApiClients serviceManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }

    public HomeRepository homeRepository() {
      return new HomeRepository(serviceManager(), appComponent.getUserInfoRepository());
    }
  }
}
