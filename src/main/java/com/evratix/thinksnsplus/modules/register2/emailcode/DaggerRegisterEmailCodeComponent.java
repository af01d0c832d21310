/*
 * Builds the dependency graph for the email-code registration screen. Builder collects the screen
 * module and the app-wide AppComponent, and build checks that both were set. ComponentImpl's
 * inject then creates a RegisterEmailCodePresenter around the module's view, fills its fields from
 * AppComponent and stores it as the activity's presenter. A new presenter and a new
 * VerifyCodeRepository are made on each call.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import app.repository.AuthRepository2;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import inject.RegisterEmailCodePresenterMembersInjector;
import presenter.BasePresenter2_MembersInjector;
import repository.VerifyCodeRepository;

@DaggerGenerated
public final class DaggerRegisterEmailCodeComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter throws NullPointerException on null. build throws IllegalStateException if either
   * part was never set.
   */
  public static final class Builder {
    public RegisterEmailCodeModule registerEmailCodeModule;

    public AppComponent appComponent;

    public Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder registerEmailCodeModule(RegisterEmailCodeModule registerEmailCodeModule) {
      this.registerEmailCodeModule = Preconditions.checkNotNull(registerEmailCodeModule);
      return this;
    }

    public RegisterEmailCodeComponent build() {
      Preconditions.checkBuilderRequirement(registerEmailCodeModule, RegisterEmailCodeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(registerEmailCodeModule, appComponent);
    }
  }

  public static final class ComponentImpl implements RegisterEmailCodeComponent {
    public final RegisterEmailCodeModule registerEmailCodeModule;

    public final AppComponent appComponent;

    public final ComponentImpl componentImpl = this;

    public ComponentImpl(RegisterEmailCodeModule registerEmailCodeModule, AppComponent appComponent) {

      this.registerEmailCodeModule = registerEmailCodeModule;
      this.appComponent = appComponent;
    }

    /**
     * Constructs the presenter with the view provided by the module, then runs field injection on
     * it before returning.
     */
    public RegisterEmailCodePresenter getRegisterEmailCodePresenter() {
      return injectRegisterEmailCodePresenter(RegisterEmailCodePresenter_Factory.newInstance(RegisterEmailCodeModule_ProvideViewFactory.provideView(registerEmailCodeModule)));
    }

    /**
     * Wraps the AppComponent's service manager. checkNotNullFromComponent fails if the app
     * component returns null for it.
     */
    public VerifyCodeRepository getVerifyCodeRepository() {
      return new VerifyCodeRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    @CanIgnoreReturnValue
    public final RegisterEmailCodePresenter injectRegisterEmailCodePresenter(RegisterEmailCodePresenter instance) {
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
      // This user repository comes from getUserInfoRepository, a separate source from the
      // getUserRepository value given at BasePresenter2 level.
      RegisterEmailCodePresenterMembersInjector.injectUserRepository(instance, appComponent.getUserInfoRepository());
      RegisterEmailCodePresenterMembersInjector.injectVerifyCodeRepository(instance, getVerifyCodeRepository());
      // The cache helper is filled from getDataRepository.
      RegisterEmailCodePresenterMembersInjector.injectCacheHelper(instance, appComponent.getDataRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    public final RegisterEmailCodeActivity injectRegisterEmailCodeActivity(
        RegisterEmailCodeActivity instance) {
      // A fresh presenter is built here, so injecting twice replaces the activity's presenter with
      // a new instance.
      BaseActivity_MembersInjector.injectMPresenter(instance, getRegisterEmailCodePresenter());
      return instance;
    }

    @Override
    public void inject(RegisterEmailCodeActivity activity) {
      injectRegisterEmailCodeActivity(activity);
    }
  }
}
