package com.evratix.thinksnsplus.modules.password.changepassword;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import repository.PasswordRepository;

/**
 * Graph for the change-password screen. Nothing is cached: every inject call builds a new presenter
 * with its own repository.
 */
@DaggerGenerated
public final class DaggerChangePasswordComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ChangePasswordModule changePasswordModule;

    public AppComponent appComponent;

    public Builder() {}

    public Builder changePasswordModule(ChangePasswordModule changePasswordModule) {
      this.changePasswordModule = Preconditions.checkNotNull(changePasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChangePasswordComponent build() {
      Preconditions.checkBuilderRequirement(changePasswordModule, ChangePasswordModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChangePasswordComponentImpl(changePasswordModule, appComponent);
    }
  }

  public static final class ChangePasswordComponentImpl implements ChangePasswordComponent {
    public final ChangePasswordModule changePasswordModule;

    public final AppComponent appComponent;

    public ChangePasswordComponentImpl(ChangePasswordModule changePasswordModuleParam,
        AppComponent appComponentParam) {
      this.changePasswordModule = changePasswordModuleParam;
      this.appComponent = appComponentParam;
    }

    public PasswordRepository getPasswordRepository() {
      return new PasswordRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    }

    public ChangePasswordPresenter getChangePasswordPresenter() {
      return ChangePasswordPresenter_Factory.create(
          () -> ChangePasswordModule_ProvideViewFactory.provideView(changePasswordModule),
          () -> Preconditions.checkNotNullFromComponent(appComponent.Application()),
          this::getPasswordRepository).get();
    }

    public ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getChangePasswordPresenter());
      return instance;
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }
  }
}
