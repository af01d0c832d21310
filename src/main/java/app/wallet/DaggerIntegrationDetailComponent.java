/*
 * The builder collects the IntegrationDetailModule and the AppComponent, validates both in
 * build(), and hands them to ComponentImpl. ComponentImpl creates the presenter by passing the
 * view, the application and the repositories as lambdas or method references to
 * IntegrationDetailPresenterFactory, then calls get() on the result at once. Calling get()
 * resolves every supplier in that call. Application and ApiClients come from the AppComponent with
 * a null check. BillRepository is built locally on top of the ApiClients.
 */
package app.wallet;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.di.remote.ApiClients;
import app.repository.BillRepository;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailModule;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailComponent;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailFragment;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailPresenter;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailPresenterFactory;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailViewFactory;

/**
 * Wires IntegrationDetailPresenter into IntegrationDetailFragment (the module holds the fragment as the view).
 * No binding is scoped: every inject builds a new presenter; the app component builds its repositories anew.
 */
@DaggerGenerated
public final class DaggerIntegrationDetailComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public IntegrationDetailModule module;

        public AppComponent appComponent;

        public Builder() {
        }

        /**
         * Rejects null at once, so a missing module fails here rather than in build(). A second
         * call replaces the earlier module.
         */
        public Builder setIntegrationDetailModule(IntegrationDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Both the module and the AppComponent are required; build() throws if either was never set. */
        public IntegrationDetailComponent build() {
            // Throws IllegalStateException naming the missing class if either setter was skipped.
            Preconditions.checkBuilderRequirement(module, IntegrationDetailModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    public static final class ComponentImpl implements IntegrationDetailComponent {
        public final IntegrationDetailModule module;

        public final AppComponent appComponent;

        public ComponentImpl(IntegrationDetailModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(IntegrationDetailFragment instance) {
            presenter();
        }

        /** setupListeners hands the presenter to the module's view, the fragment. */
        public IntegrationDetailPresenter presenter() {
            // The suppliers must follow the factory's parameter order: view, application, auth,
            // user, cache, config, system, bill, then user info. Swapping two of them with the
            // same type would compile but wire the wrong repository.
            return IntegrationDetailPresenterFactory.create(() -> IntegrationDetailViewFactory.provideView(module), this::application,
                    appComponent::getAuthRepository2, appComponent::getUserRepository, appComponent::getCacheRepository,
                    appComponent::getConfigBeanGreenDao, appComponent::getSystemRepository,
                    this::billRepository, appComponent::getUserInfoRepository).get();
        }

        public Application application() {
            // Throws if the AppComponent returns a null Application, so a null never reaches the
            // presenter.
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        public BillRepository billRepository() {
            // Each call builds a new BillRepository over the current ApiClients, so every
            // presenter gets its own instance.
            return new BillRepository(serviceManager());
        }
    }
}
