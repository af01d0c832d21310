package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Builds the MyOrderDetailMiniActivity's graph from an AppComponent and its module: a new
 * MyOrderDetailMiniPresenter on the module's view, given to the activity.
 */
@DaggerGenerated
public final class DaggerMyOrderDetailMiniComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public MyOrderDetailMiniModule myOrderDetailMiniModule;

    public AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder myOrderDetailMiniModule(MyOrderDetailMiniModule myOrderDetailMiniModule) {
      this.myOrderDetailMiniModule = Preconditions.checkNotNull(myOrderDetailMiniModule);
      return this;
    }

    public MyOrderDetailMiniComponent build() {
      Preconditions.checkBuilderRequirement(myOrderDetailMiniModule, MyOrderDetailMiniModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      MyOrderDetailMiniModule module = myOrderDetailMiniModule;
      AppComponent app = appComponent;
      return activity -> BaseActivity_MembersInjector.injectMPresenter(activity, presenter(module, app));
    }
  }

  public static MyOrderDetailMiniPresenter presenter(MyOrderDetailMiniModule module, AppComponent appComponent) {
      MyOrderDetailMiniPresenter instance = new MyOrderDetailMiniPresenter(module.provideView());
      DaggerMyOrderDetailComponent.injectBase(instance, appComponent);
      return instance;
  }
}
