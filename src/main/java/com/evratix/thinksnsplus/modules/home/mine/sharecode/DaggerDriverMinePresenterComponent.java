package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.home.mine.DaggerNewMinePresenterComponent;
import com.evratix.thinksnsplus.modules.home.mine.DriverMineModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds MineFragment's graph from an AppComponent and a DriverMineModule: the Me tab's MinePresenter, made as
 * DaggerNewMinePresenterComponent makes it, given to the fragment.
 */
@DaggerGenerated
public final class DaggerDriverMinePresenterComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public DriverMineModule driverMineModule;

    public AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder driverMineModule(DriverMineModule driverMineModule) {
      this.driverMineModule = Preconditions.checkNotNull(driverMineModule);
      return this;
    }

    public DriverMinePresenterComponent build() {
      Preconditions.checkBuilderRequirement(driverMineModule, DriverMineModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      DaggerNewMinePresenterComponent.NewMinePresenterComponentImpl graph =
          new DaggerNewMinePresenterComponent.NewMinePresenterComponentImpl(driverMineModule, appComponent);
      return mineFragment -> mineFragment.minePresenter = graph.presenter.get();
    }
  }
}
