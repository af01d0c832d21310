/*
 * Builds the credit card payment component that injects a presenter into the credit card fragment.
 * A builder takes a CreditCardModule and an AppComponent and refuses to build until both are set.
 * The implementation then serves inject calls. Each one hands the factory one supplier per
 * presenter dependency: the view from the module, several repositories and a DAO fetched from the
 * app component, and an order-pay repository constructed here.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.di.remote.ApiClients;

import di.creditcard.CreditCardFragment_MembersInjector;

import payment.OrderPayRepository;

@DaggerGenerated
public final class DaggerCreditCardComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public CreditCardModule creditCardModule;

        public AppComponent appComponent;

        public Builder() {
        }

        public CreditCardComponent build() {
            // Build fails unless both builder setters were called first, so a missing dependency
            // is caught here rather than at injection time.
            Preconditions.checkBuilderRequirement(creditCardModule, CreditCardModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CreditCardComponentImpl(creditCardModule, appComponent);
        }

        public Builder creditCardModule(CreditCardModule creditCardModule) {
            // Null is rejected at set time, so a null module fails in this setter instead of in
            // build.
            this.creditCardModule = Preconditions.checkNotNull(creditCardModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each inject builds a new presenter; its repositories are new instances on the app
     * component's Application and ApiClients.
     */
    public static final class CreditCardComponentImpl implements CreditCardComponent {
        public final CreditCardModule creditCardModule;

        public final AppComponent appComponent;

        public CreditCardComponentImpl(CreditCardModule creditCardModule, AppComponent appComponent) {
            this.creditCardModule = creditCardModule;
            this.appComponent = appComponent;
        }

        public CreditCardPresenter creditCardPresenter() {
            // Dependencies are passed as suppliers, and get() calls them to construct the
            // presenter, so every call resolves them all again.
            return CreditCardPresenter_Factory.create(
                    () -> CreditCardModule_ProvideViewFactory.provideView(creditCardModule),
                    this::application,
                    appComponent::getAuthRepository2,
                    appComponent::getUserRepository,
                    appComponent::getCacheRepository,
                    appComponent::getConfigBeanGreenDao,
                    appComponent::getSystemRepository,
                    this::orderPayRepository,
                    appComponent::getDataRepository).get();
        }

        @Override
        public void inject(CreditCardFragment fragment) {
            injectCreditCardFragment(fragment);
        }

        public final CreditCardFragment injectCreditCardFragment(CreditCardFragment instance) {
            // The members injector stores the presenter on the fragment, which is how the fragment
            // receives its payment presenter.
            CreditCardFragment_MembersInjector.injectPayPresenter(instance, creditCardPresenter());
            return instance;
        }

        public Application application() {
            // Fails with an exception if the app component returns a null Application, instead of
            // passing null on to the presenter.
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        public OrderPayRepository orderPayRepository() {
            // A new repository is created on each call, built on the app component's ApiClients.
            return new OrderPayRepository(serviceManager());
        }
    }
}
