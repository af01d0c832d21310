/*
 * Builds the dependency graph for the report screen. A Builder collects a DiagnoseReportModule and
 * an AppComponent, and build() checks that both were set before it creates
 * DaggerDiagnoseReportComponent. That component's initialize() wires one DoubleCheck-cached
 * presenter provider from the module's view and the app component's repositories. Injecting a
 * DiagnoseReportForNetFragment gives it the presenter from that provider, so every fragment
 * injected through one component instance gets the same presenter.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import repository.BaseDynamicRepositoryFactory;
import repository.BaseDynamicRepositoryMembersInjector;

import app.di.remote.ApiClients;

import injection.ReportFragmentMembersInjector;

@DaggerGenerated
public final class DiagnoseReportComponent2 {

    /**
     * Each call returns a new, empty Builder, so builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public DiagnoseReportModule module;
        public AppComponent appComponent;

        /**
         * Rejects null at once with a NullPointerException, so a missing module fails at this call
         * and not later in build().
         */
        public Builder diagnoseReportModule(DiagnoseReportModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same rule as the module setter: a null app component throws here, at the call site.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both setters must have been called first; checkBuilderRequirement throws
         * IllegalStateException naming whichever class is still missing. The declared return type
         * is the component interface, while the object returned is the generated implementation.
         */
        public DiagnoseReportComponent build() {
            Preconditions.checkBuilderRequirement(this.module, DiagnoseReportModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerDiagnoseReportComponent(this.module, this.appComponent);
        }

        public Builder() {
        }
    }

    /**
     * Only the presenter provider is wrapped in DoubleCheck; the repositories it takes are built
     * when the presenter is, each a new instance from the app component.
     */
    public static final class DaggerDiagnoseReportComponent implements DiagnoseReportComponent {
        public final AppComponent appComponent;

        public final DiagnoseReportModule module;

        public Provider<DiagnoseReportPresenter> diagnoseReportPresenterProvider;

        public DaggerDiagnoseReportComponent(DiagnoseReportModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
            // initialize() has to run after both fields are assigned, because the method
            // references in it bind appComponent when they are created.
            initialize();
        }

        public final void initialize() {
            // The view lambda is evaluated only when the presenter is first requested, but
            // appComponent::get... binds the appComponent reference right away. The argument order
            // must match DiagnoseReportPresenter_Factory: view, application, the five app-level
            // repositories and DAO, then the dynamic repository.
            diagnoseReportPresenterProvider = DoubleCheck.provider(DiagnoseReportPresenter_Factory.create(
                    () -> DiagnoseReportModule_ProvideViewFactory.provideView(module),
                    this::application,
                    appComponent::getAuthRepository2,
                    appComponent::getUserRepository,
                    appComponent::getCacheRepository,
                    appComponent::getConfigBeanGreenDao,
                    appComponent::getSystemRepository,
                    this::baseDynamicRepository));
        }

        @Override
        public void inject(DiagnoseReportForNetFragment fragment) {
            injectDiagnoseReportForNetFragment(fragment);
        }

        public final DiagnoseReportForNetFragment injectDiagnoseReportForNetFragment(
                DiagnoseReportForNetFragment fragment) {
            // The first get() runs the factory and builds the presenter; later calls on this
            // component return that same instance.
            ReportFragmentMembersInjector.injectPresenter(fragment, diagnoseReportPresenterProvider.get());
            return fragment;
        }

        /** A null Application from the app component throws NullPointerException. */
        public Application application() {
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        /**
         * As with application(), a null from the app component throws instead of being passed on.
         */
        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        /**
         * Each call constructs the repository from the service manager first and only then sets
         * its application field, so every caller receives its own instance.
         */
        public BaseDynamicRepository baseDynamicRepository() {
            BaseDynamicRepository instance = BaseDynamicRepositoryFactory.newInstance(serviceManager());
            BaseDynamicRepositoryMembersInjector.injectApplication(instance, application());
            return instance;
        }
    }
}
