/*
 * Builds, from an IntegrationWithdrawalsViewHolder and an AppComponent, the object that gives an
 * IntegrationWithdrawalsActivity its presenter. The Builder gathers the two inputs, build() passes
 * them to ComponentImpl, and every inject call runs presenter(). presenter() sets up a factory
 * over providers reading the view holder and the AppComponent and takes one presenter from it.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.di.remote.ApiClients;
import app.repository.BillRepository;

/**
 * Wires IntegrationWithdrawalsPresenter into IntegrationWithdrawalsActivity.
 * No binding is scoped: every inject builds a new presenter; the app component builds its repositories anew.
 */
@DaggerGenerated
public final class DaggerIntegrationWithdrawalsComponent {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public IntegrationWithdrawalsViewHolder module;

        public AppComponent appComponent;

        public Builder() {
        }

        public Builder module(IntegrationWithdrawalsViewHolder module) {
            // Null is rejected right away with an exception; a second call overwrites the first
            // value.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Both the module and the AppComponent are required; build() throws if either was never set. */
        public IntegrationWithdrawalsComponent build() {
            Preconditions.checkBuilderRequirement(module, IntegrationWithdrawalsViewHolder.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    public static final class ComponentImpl implements IntegrationWithdrawalsComponent {
        public final IntegrationWithdrawalsViewHolder module;

        public final AppComponent appComponent;

        public ComponentImpl(IntegrationWithdrawalsViewHolder module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(IntegrationWithdrawalsActivity instance) {
            // Each call builds a separate presenter, so two inject calls on one activity pass two
            // different presenters.
            BaseActivity_MembersInjector.injectMPresenter(instance, presenter());
        }

        public IntegrationWithdrawalsPresenter presenter() {
            // Eight providers, all read lazily inside the factory's get(): the view comes from the
            // view holder, application and bill repository from this component, the rest directly
            // from the AppComponent. No user-info repository is passed here.
            return IntegrationWithdrawalsPresenterFactory.create(() -> IntegrationWithdrawalsViewFactory.provideView(module), this::application,
                    appComponent::getAuthRepository2, appComponent::getUserRepository, appComponent::getCacheRepository,
                    appComponent::getConfigBeanGreenDao, appComponent::getSystemRepository,
                    this::billRepository).get();
        }

        public Application application() {
            // Fails with an exception if the AppComponent hands back a null Application.
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        public BillRepository billRepository() {
            // Every call fetches ApiClients again and builds a new BillRepository around it.
            return new BillRepository(serviceManager());
        }
    }
}
