/*
 * Wires a RegisterOptionsActivity to its presenter. Builder collects a RegisterOptionModule and an
 * AppComponent, build() creates RegisterOptionComponentImpl, and inject() gives the activity a
 * presenter. The presenter's view comes from the module through ViewFactory, and its Application
 * comes from ApplicationProvider. Its repositories and DAO come from AppComponent getters passed
 * as method references. PresenterFactory assembles all of these, and the component wraps it once
 * so that inject calls on one component reuse the same presenter.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.di.remote.ApiClients;
import android.app.Application;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Builds the presenter for RegisterOptionsActivity from a RegisterOptionModule, which supplies the
 * view, and an AppComponent, which supplies Application and ApiClients.
 */
@DaggerGenerated
public final class DaggerRegisterOptionComponent {
  private DaggerRegisterOptionComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  private static final class RegisterOptionComponentImpl implements RegisterOptionComponent {
    private final RegisterOptionComponentImpl registerOptionComponentImpl = this;

    private Provider<RegisterOptionPresenter> registerOptionPresenterProvider;

    private RegisterOptionComponentImpl(RegisterOptionModule registerOptionModule, AppComponent appComponent) {
      initialize(registerOptionModule, appComponent);
    }

    /**
     * Only the presenter is wrapped in DoubleCheck, so it is the one value cached per component
     * instance; every repository it takes is built anew by the
     * AppComponent.
     */
    private void initialize(RegisterOptionModule registerOptionModule, AppComponent appComponent) {
      // Nothing is built here. The first get() runs PresenterFactory once, and because the method
      // references adapt AppComponent getters to Provider, each getter is called only at that
      // moment.
      this.registerOptionPresenterProvider = DoubleCheck.provider(PresenterFactory.create(ViewFactory.create(registerOptionModule),
          new ApplicationProvider(appComponent), appComponent::getAuthRepository2, appComponent::getUserRepository,
          appComponent::getCacheRepository, appComponent::getConfigBeanGreenDao, appComponent::getSystemRepository));
    }

    @Override
    public void inject(RegisterOptionsActivity activity) {
      injectRegisterOptionsActivity(activity);
    }

    @CanIgnoreReturnValue
    private RegisterOptionsActivity injectRegisterOptionsActivity(RegisterOptionsActivity activity) {
      // Sets the activity's mPresenter. The first inject on this component is what triggers
      // building the presenter.
      BaseActivity_MembersInjector.injectMPresenter(activity, registerOptionPresenterProvider.get());
      return activity;
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // Throws a NullPointerException if AppComponent returns a null Application, so the fault
        // surfaces at injection instead of later inside the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.Application());
      }
    }
  }

  public static final class Builder {
    private RegisterOptionModule registerOptionModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder registerOptionModule(RegisterOptionModule registerOptionModule) {
      this.registerOptionModule = Preconditions.checkNotNull(registerOptionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RegisterOptionComponent build() {
      // Both parts are required: a missing one makes build() throw IllegalStateException, and the
      // setters above already reject null with a NullPointerException.
      Preconditions.checkBuilderRequirement(registerOptionModule, RegisterOptionModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RegisterOptionComponentImpl(registerOptionModule, appComponent);
    }
  }
}
