package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import payment.OrderPayRepository;
import presenter.BasePresenter2;
import presenter.BasePresenter2_MembersInjector;

/**
 * Builds the MyOrderDetailActivity's graph from an AppComponent and its module: a new
 * MyOrderDetailPresenter on the module's view, given to the activity.
 */
@DaggerGenerated
public final class DaggerMyOrderDetailComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public MyOrderDetailModule myOrderDetailModule;

    public AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder myOrderDetailModule(MyOrderDetailModule myOrderDetailModule) {
      this.myOrderDetailModule = Preconditions.checkNotNull(myOrderDetailModule);
      return this;
    }

    public MyOrderDetailComponent build() {
      Preconditions.checkBuilderRequirement(myOrderDetailModule, MyOrderDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      MyOrderDetailModule module = myOrderDetailModule;
      AppComponent app = appComponent;
      return activity -> BaseActivity_MembersInjector.injectMPresenter(activity, presenter(module, app));
    }
  }

  public static MyOrderDetailPresenter presenter(MyOrderDetailModule module, AppComponent appComponent) {
      MyOrderDetailPresenter instance = new MyOrderDetailPresenter(module.provideView());
      injectBase(instance, appComponent);
      instance.payRepository = new OrderPayRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
      return instance;
  }

  /** The members every BasePresenter2 takes from the app graph (also the Mini page's presenter). */
  static <V> void injectBase(BasePresenter2<V> instance, AppComponent appComponent) {
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
    BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
  }
}
