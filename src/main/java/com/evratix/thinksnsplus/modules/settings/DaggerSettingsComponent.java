/*
 * Builds the object graph for the settings screen. Builder collects a SettingsViewModule and an
 * AppComponent, requires both, and yields a SettingsComponentImpl. Injecting a SettingsActivity
 * creates a new SettingsPresenter around the module's view. It fills the presenter's base and
 * settings-level fields, mostly from AppComponent getters, and stores it in the activity's
 * presenter field. Nothing is cached, so each inject call builds a new presenter and a new
 * CommonRepository.
 */
package com.evratix.thinksnsplus.modules.settings;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.repository.CommonRepository;
import app.repository.CommonRepository_Factory;
import repository.CommonRepositoryMembersInjector;

@DaggerGenerated
public final class DaggerSettingsComponent {
    public static Builder builder() {
        // The marker passed here is null and never read, because that constructor only delegates
        // to the no-arg one.
        return new Builder(null);
    }

    public static final class Builder {
        public SettingsViewModule viewModule;

        public AppComponent appComponent;

        public Builder(ConstructorMarker marker) {
            this();
        }

        public SettingsComponent build() {
            // Throws IllegalStateException if either setter was never called; the order the
            // setters were called in does not matter.
            Preconditions.checkBuilderRequirement(viewModule, SettingsViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SettingsComponentImpl(viewModule, appComponent);
        }

        public Builder viewModule(SettingsViewModule viewModule) {
            // A null module fails here with NullPointerException, at the setter rather than at
            // build.
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder() {
        }
    }

    /**
     * The repositories come from appComponent (its own graph), read each time a presenter is
     * built; only CommonRepository, which AppComponent does not expose, is built here.
     */
    public static final class SettingsComponentImpl implements SettingsComponent {
        public final SettingsComponentImpl settingsComponentImpl = this;

        public final SettingsViewModule settingsViewModule;

        public final AppComponent appComponent;

        public SettingsComponentImpl(SettingsViewModule viewModuleParam, AppComponent appComponentParam) {
            this.settingsViewModule = viewModuleParam;
            this.appComponent = appComponentParam;
        }

        @CanIgnoreReturnValue
        private CommonRepository injectCommonRepository(CommonRepository instance) {
            CommonRepositoryMembersInjector.injectApplication(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            return instance;
        }

        public CommonRepository commonRepository() {
            // Each call makes a new CommonRepository from AppComponent's serviceManager and then
            // fills it, so every presenter gets its own instance.
            return injectCommonRepository(CommonRepository_Factory.newInstance(
                    Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        @CanIgnoreReturnValue
        public final SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            // Builds a fresh presenter for every inject call and writes it into the activity's
            // presenter field.
            BaseActivity_MembersInjector.injectMPresenter(instance, settingsPresenter());
            return instance;
        }

        @CanIgnoreReturnValue
        public final SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
            // Only Application and serviceManager pass through checkNotNullFromComponent; the
            // repository getters below are passed on unchecked, so a null from AppComponent is
            // stored as is.
            BasePresenter_MembersInjector.injectMContext(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
            BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
            BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
            BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
            BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
            // Auth and system repositories are fetched from AppComponent a second time for the
            // settings-level fields; whether both calls return the same instance depends on
            // AppComponent.
            SettingsPresenterMembersInjector.injectMIAuthRepository(instance, appComponent.getAuthRepository2());
            SettingsPresenterMembersInjector.injectMSystemRepository(instance, appComponent.getSystemRepository());
            SettingsPresenterMembersInjector.injectMCommonRepository(instance, commonRepository());
            SettingsPresenterMembersInjector.injectMLaunchRepository(instance, appComponent.getDataRepository());
            return instance;
        }

        public SettingsPresenter settingsPresenter() {
            // The view comes from the module through provideView, which throws if the module holds
            // a null view.
            return injectSettingsPresenter(SettingsPresenterFactory.newInstance(
                    SettingsViewProviderFactory.provideView(settingsViewModule)));
        }
    }
}
