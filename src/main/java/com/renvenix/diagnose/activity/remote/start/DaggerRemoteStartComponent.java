package com.renvenix.diagnose.activity.remote.start;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.home.DaggerHomeComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Component of the remote start screen (RemoteStartActivity): builds the screen's presenter on the
 * view of RemoteStartViewModule, with the repositories the app component builds (the application and the
 * dynamic repository as the home component makes them).
 */
@DaggerGenerated
public final class DaggerRemoteStartComponent {
    public final RemoteStartViewModule module;
    public final AppComponent appComponent;
    private final DaggerHomeComponent.HomeComponentImpl home;

    private DaggerRemoteStartComponent(RemoteStartViewModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
        this.home = new DaggerHomeComponent.HomeComponentImpl(null, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public RemoteStartViewModule module;
        public AppComponent appComponent;

        public Builder module(RemoteStartViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerRemoteStartComponent build() {
            Preconditions.checkBuilderRequirement(module, RemoteStartViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRemoteStartComponent(module, appComponent);
        }
    }

    public void inject(RemoteStartActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, RemoteStartPresenter_Factory.create(
                () -> RemoteStartViewFactory.provideView(module),
                home::application,
                appComponent::getAuthRepository2,
                appComponent::getUserRepository,
                appComponent::getCacheRepository,
                appComponent::getConfigBeanGreenDao,
                appComponent::getSystemRepository,
                home::baseDynamicRepository).get());
    }
}
