/*
 * Assembles the mine-integration injector: Builder collects a MineIntegrationModule and an
 * AppComponent, build() turns them into a ComponentImpl, and inject() hands
 * MineIntegrationActivity a presenter. The presenter comes from a MinePresenterFactory whose
 * providers read the view from the module and the Application and five repositories from
 * AppComponent. Its BillRepository is made here from the AppComponent's ApiClients. Both builder
 * setters must be called before build(), and inject() only after that.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.di.remote.ApiClients;
import app.repository.BillRepository;

/**
 * Wires MineIntegrationPresenter into MineIntegrationActivity.
 * No binding is scoped: every inject builds a new presenter; the app component builds its repositories anew.
 */
@DaggerGenerated
public final class DaggerMineIntegrationComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public MineIntegrationModule module;

        public AppComponent appComponent;

        public Builder() {
        }

        public Builder module(MineIntegrationModule module) {
            // checkNotNull rejects a null argument at once with a NullPointerException, so a bad
            // value surfaces at the setter rather than at build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Both the module and the AppComponent are required; build() throws if either was never set. */
        public MineIntegrationComponent build() {
            Preconditions.checkBuilderRequirement(module, MineIntegrationModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    public static final class ComponentImpl implements MineIntegrationComponent {
        public final MineIntegrationModule module;

        public final AppComponent appComponent;

        public ComponentImpl(MineIntegrationModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(MineIntegrationActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, presenter());
        }

        public MineIntegrationPresenter presenter() {
            // Each call creates a new factory and calls get() once, and the method references are
            // only invoked inside that get(). The argument order must match the factory's
            // parameter list, with getUserInfoRepository before billRepository.
            return MinePresenterFactory.create(() -> MineViewFactory.provideView(module), this::application,
            appComponent::getAuthRepository2,
                    appComponent::getUserRepository, appComponent::getCacheRepository, appComponent::getConfigBeanGreenDao,
                    appComponent::getSystemRepository,
                    appComponent::getUserInfoRepository, this::billRepository).get();
        }

        public Application application() {
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        public BillRepository billRepository() {
            // A new BillRepository wraps the ApiClients from serviceManager(), which throws if the
            // AppComponent returns null.
            return new BillRepository(serviceManager());
        }
    }
}
