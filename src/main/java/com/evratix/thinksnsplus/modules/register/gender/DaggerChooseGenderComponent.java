/*
 * Builds the injector for ChooseGenderActivity. Builder collects the screen module and
 * AppComponent, and build checks that both were given. The resulting ChangeGenderComponentImpl
 * creates a presenter on every inject call, with the view from the module and the context and
 * repositories from AppComponent. The cache and config stores are made anew around the
 * Application.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.injection.ChooseGenderPresenter_MembersInjector;

import app.repository.AuthRepository2;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
public final class DaggerChooseGenderComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build, in either order.
   */
  public static final class Builder {
    public ChooseGenderModule chooseGenderModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder chooseGenderModule(ChooseGenderModule chooseGenderModule) {
      // checkNotNull rejects a null module at once with NullPointerException, before build is
      // reached.
      this.chooseGenderModule = Preconditions.checkNotNull(chooseGenderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChangeGenderComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called.
      Preconditions.checkBuilderRequirement(chooseGenderModule, ChooseGenderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChangeGenderComponentImpl(chooseGenderModule, appComponent);
    }
  }

  public static final class ChangeGenderComponentImpl implements ChangeGenderComponent {
    public final AppComponent appComponent;

    public final ChooseGenderModule chooseGenderModule;

    public final ChangeGenderComponentImpl changeGenderComponentImpl = this;

    public ChangeGenderComponentImpl(ChooseGenderModule chooseGenderModuleParam,
        AppComponent appComponentParam) {
      this.chooseGenderModule = chooseGenderModuleParam;
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(ChooseGenderActivity chooseGenderActivity) {
      // Sets the activity's presenter to a new instance; injecting twice yields two presenters,
      // since nothing here is cached.
      injectChooseGenderActivity(chooseGenderActivity);
    }

    /**
     * The repositories come from the app graph (AppComponent), as the other screens' components take them; the
     * graph this component was made for (a provider class for each app service) is another version's.
     */
    public AuthRepository2 getCommonRepository() {
      return appComponent.getAuthRepository2();
    }

    public UserRepository getServiceManagerRepository() {
      return appComponent.getUserRepository();
    }

    public SystemRepository getServiceProvider() {
      return appComponent.getSystemRepository();
    }

    public UserInfoRepository getUserInfoService() {
      return appComponent.getUserInfoRepository();
    }

    public CacheRepository getUserInfoRepository() {
      // Makes a new CacheRepository on every call, so the presenter's base cache field and
      // userInfoBeanGreenDao hold two separate instances over the same Application.
      return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    public ConfigBeanGreenDao getLoginProvider() {
      // Also made anew on each call from the Application; checkNotNullFromComponent throws if
      // AppComponent returns a null Application.
      return new ConfigBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
    }

    @CanIgnoreReturnValue
    public final ChooseGenderPresenter injectPresenter(ChooseGenderPresenter instance) {
      // Same field order as ChooseGenderPresenter_Factory.get: context, listeners, base
      // repositories, then the presenter's own three.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, getCommonRepository());
      BasePresenter2_MembersInjector.injectUserRepository(instance, getServiceManagerRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, getUserInfoRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, getLoginProvider());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, getServiceProvider());
      ChooseGenderPresenter_MembersInjector.injectCommonRepository(instance, getCommonRepository());
      ChooseGenderPresenter_MembersInjector.injectUserInfoRepository(instance, getUserInfoService());
      // A second getUserInfoRepository call, which gives this field its own CacheRepository
      // instance.
      ChooseGenderPresenter_MembersInjector.injectUserInfoBeanGreenDao(instance, getUserInfoRepository());
      return instance;
    }

    public ChooseGenderPresenter getChooseGenderPresenter() {
      // The view comes through ChooseGenderModule_ProvideViewFactory, so a null fragment fails
      // here with NullPointerException.
      return injectPresenter(ChooseGenderPresenter_Factory.newInstance(ChooseGenderModule_ProvideViewFactory.provideView(chooseGenderModule)));
    }

    @CanIgnoreReturnValue
    public final ChooseGenderActivity injectChooseGenderActivity(ChooseGenderActivity instance) {
      // BaseActivity_MembersInjector puts the freshly built presenter into the activity's
      // mPresenter field.
      BaseActivity_MembersInjector.injectMPresenter(instance, getChooseGenderPresenter());
      return instance;
    }
  }
}
