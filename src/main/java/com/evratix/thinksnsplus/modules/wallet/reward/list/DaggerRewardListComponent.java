/*
 * Assembles a RewardListComponent from a RewardListModule and an AppComponent, and uses it to put
 * a RewardListPresenter into a RewardListActivity. The Builder collects both parts and rejects
 * nulls at once. build() passes them to ComponentImpl, whose inject() asks presenter() for a new
 * instance. presenter() takes the view from the module and the shared repositories from the
 * AppComponent, and makes its own RewardRepository from the AppComponent's ApiClients.
 */
package com.evratix.thinksnsplus.modules.wallet.reward.list;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.di.remote.ApiClients;
import repository.RewardRepository;

/**
 * Wires RewardListPresenter into RewardListActivity.
 * No binding is scoped: every inject builds a new presenter; the app component builds its repositories anew.
 */
@DaggerGenerated
public final class DaggerRewardListComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public RewardListModule module;

        public AppComponent appComponent;

        public Builder() {
        }

        public Builder rewardListModule(RewardListModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Both the module and the AppComponent are required; build() throws if either was never set. */
        public RewardListComponent build() {
            Preconditions.checkBuilderRequirement(module, RewardListModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    public static final class ComponentImpl implements RewardListComponent {
        public final RewardListModule module;

        public final AppComponent appComponent;

        public ComponentImpl(RewardListModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(RewardListActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, presenter());
        }

        public RewardListPresenter presenter() {
            // Each dependency is wrapped as a lambda or method reference so the factory draws it
            // lazily; the factory is discarded right after its single get() call.
            return RewardListPresenter_Factory.create(() -> RewardListModule_ProvideViewFactory.proxyProvideView(module), this::application,
                    appComponent::getAuthRepository2, appComponent::getUserRepository, appComponent::getCacheRepository,
                    appComponent::getConfigBeanGreenDao, appComponent::getSystemRepository,
                    this::rewardRepository).get();
        }

        public Application application() {
            // checkNotNullFromComponent throws if the AppComponent hands back a null Application,
            // so a missing binding fails here rather than inside the presenter.
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        public RewardRepository rewardRepository() {
            // Each call builds a new repository around the ApiClients, so two presenters never
            // share one through this method.
            return new RewardRepository(serviceManager());
        }
    }
}
