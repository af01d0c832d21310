/*
 * Assembles a HomePresenter and injects it, along with three repositories taken from the app
 * component, into a HomeFragment. Builder collects the two required inputs, and build checks both
 * and passes them to HomeComponentImpl. Its initialize wires a presenter factory to suppliers
 * drawn from the module, the app component and local helper methods. DoubleCheck memoizes the
 * presenter and chat-group providers per component instance, so repeated inject calls on one
 * component share a single presenter.
 */
package com.evratix.thinksnsplus.modules.home;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.renvenix.diagnose.utils.TaskExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import cache.DynamicCommentBeanGreenDao;
import data.ChatGroupService;

import repository.BaseDynamicRepositoryFactory;
import repository.BaseDynamicRepositoryMembersInjector;
import repository.HomeRepository;

import app.di.remote.ApiClients;

import injector.HomeFragment_MembersInjector;

/**
 * Builds the home screen's dependency graph from an AppComponent and a HomeModule. Apart from the
 * presenter and the chat-group member counts, every object reached here is built anew on each
 * request; nothing else is held between calls.
 */
@DaggerGenerated
public final class DaggerHomeComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public HomeModule homeModule;

    public AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public HomeComponent build() {
      // The module is checked first, so a builder missing both inputs reports HomeModule, while
      // builder().homeModule(m).build() throws IllegalStateException naming AppComponent.
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HomeComponentImpl(homeModule, appComponent);
    }

    public Builder() {
    }
  }

  public static final class HomeComponentImpl implements HomeComponent {
    public final AppComponent appComponent;

    public final HomeModule homeModule;

    public Provider<ChatGroupService> chatGroupServiceProvider;

    public Provider<HomePresenter> presenter;

    public HomeComponentImpl(HomeModule homeModule, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.homeModule = homeModule;
      initialize();
    }

    public final void initialize() {
      // This provider is built before the presenter because the field is passed to the factory
      // below; reversing the two statements would hand the factory a null provider. DoubleCheck
      // keeps the first get result for every later get.
      this.chatGroupServiceProvider = DoubleCheck.provider((Provider<ChatGroupService>) ChatGroupService::new);
      // Every other supplier is a lambda or method reference, run only when the factory's get
      // runs; DoubleCheck runs that get once, so these helpers feed only the first
      // presenter.get().
      this.presenter = DoubleCheck.provider(HomePresenter_Factory.create(
          () -> HomeModule_ProvideViewFactory.provideView(homeModule),
          this::application,
          appComponent::getAuthRepository2,
          appComponent::getUserRepository,
          appComponent::getCacheRepository,
          appComponent::getConfigBeanGreenDao,
          appComponent::getSystemRepository,
          this::dynamicCommentBeanGreenDao,
          this::homeRepository,
          this::baseDynamicRepository,
          this::taskExecutor,
          chatGroupServiceProvider,
          appComponent::getDataRepository));
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    /**
     * The fragment's data, user-info and cache repositories come from the app component,
     * so they are newly constructed on every inject call. Only the presenter is taken
     * from a provider.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public final HomeFragment injectHomeFragment(HomeFragment homeFragmentInstance) {
      HomeFragment_MembersInjector.injectDataRepository(homeFragmentInstance, appComponent.getDataRepository());
      HomeFragment_MembersInjector.injectUserInfoRepository(homeFragmentInstance, appComponent.getUserInfoRepository());
      HomeFragment_MembersInjector.injectCacheRepository(homeFragmentInstance, appComponent.getCacheRepository());
      // This returns the same cached presenter on each inject, while the three repository calls
      // above go to the app component on every call.
      HomeFragment_MembersInjector.injectPresenter(homeFragmentInstance, presenter.get());
      return homeFragmentInstance;
    }

    public Application application() {
      // checkNotNullFromComponent throws NullPointerException if the app component returns null,
      // so the failure surfaces here.
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }

    public ApiClients serviceManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }

    public DynamicCommentBeanGreenDao dynamicCommentBeanGreenDao() {
      return new DynamicCommentBeanGreenDao(application());
    }

    public TaskExecutor taskExecutor() {
      // The key is the presenter's fully qualified class name, so renaming or moving HomePresenter
      // changes which executor is looked up.
      return TaskExecutor.getInstance(HomePresenter.class.getName());
    }

    public BaseDynamicRepository baseDynamicRepository() {
      // The application is set by field injection after construction, so the factory cannot use
      // it.
      BaseDynamicRepository instance = BaseDynamicRepositoryFactory.newInstance(serviceManager());
      BaseDynamicRepositoryMembersInjector.injectApplication(instance, application());
      return instance;
    }

    public HomeRepository homeRepository() {
      return new HomeRepository(serviceManager(), appComponent.getUserInfoRepository());
    }
  }
}
