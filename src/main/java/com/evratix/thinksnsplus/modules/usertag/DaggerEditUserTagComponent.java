/*
 * Builds the presenter for the tag-editing screen and stores it on EditUserTagActivity. The
 * Builder collects an EditUserTagModule and an AppComponent, and build() returns an
 * EditUserTagComponentImpl. Its inject call creates the presenter from the module's view. It then
 * fills the presenter's fields from the AppComponent and from two tag DAOs built on the
 * application.
 */
package com.evratix.thinksnsplus.modules.usertag;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import cache.TagCategoryBeanGreenDao;
import cache.UserTagBeanGreenDao;

import app.usertag.injection.EditUserTagPresenterMembersInjector;

/**
 * Builds and injects the presenter for EditUserTagActivity. Nothing is cached here: every get
 * method returns a new object each time it is called (the repositories come from the AppComponent).
 */
@DaggerGenerated
public final class DaggerEditUserTagComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public EditUserTagModule module;

        public AppComponent appComponent;

        public Builder() {
        }

        public EditUserTagComponent build() {
            // Both builder setters must have been called, in either order, or build() throws
            // before any component exists.
            Preconditions.checkBuilderRequirement(module, EditUserTagModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new EditUserTagComponentImpl(module, appComponent);
        }

        public Builder editUserTagModule(EditUserTagModule module) {
            // A null argument is rejected here, at the setter, rather than later when build()
            // runs.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    public static final class EditUserTagComponentImpl implements EditUserTagComponent {
        public final AppComponent appComponent;

        public final EditUserTagModule module;

        public EditUserTagComponentImpl(EditUserTagModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(EditUserTagActivity editUserTagActivity) {
            // Each call builds a fresh presenter, so injecting twice leaves the activity with a
            // second, separate instance.
            injectEditUserTagActivity(editUserTagActivity);
        }

        @CanIgnoreReturnValue
        public final EditUserTagActivity injectEditUserTagActivity(EditUserTagActivity instance) {
            BaseActivity_MembersInjector.injectMPresenter(instance, createEditUserTagPresenter());
            return instance;
        }

        public EditUserTagPresenter createEditUserTagPresenter() {
            // The constructor only gets the view supplied by the module; every other dependency is
            // set as a field afterwards, so the constructor cannot rely on any of them.
            EditUserTagPresenter instance = EditUserTagPresenter_Factory.newInstance(EditUserTagModule_ProvideViewFactory.proxyProvideView(module));
            // Fails at once if the AppComponent yields a null Application, instead of passing null
            // into the presenter.
            BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
            // Runs after the context is set and before the repository and DAO fields are filled.
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            EditUserTagPresenterMembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
            EditUserTagPresenterMembersInjector.injectUserInfoRepository(instance, appComponent.getUserInfoRepository());
            // Both DAOs are built on the same Application the presenter receives as its context.
            EditUserTagPresenterMembersInjector.injectTagCategoryGreenDao(instance, getTagCategoryBeanGreenDao());
            EditUserTagPresenterMembersInjector.injectUserTagGreenDao(instance, getUserTagBeanGreenDao());
            return instance;
        }

        public UserTagBeanGreenDao getUserTagBeanGreenDao() {
            return new UserTagBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }

        public TagCategoryBeanGreenDao getTagCategoryBeanGreenDao() {
            return new TagCategoryBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
        }
    }
}
