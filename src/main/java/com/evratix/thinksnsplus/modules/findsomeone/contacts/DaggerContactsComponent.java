/*
 * Wires up the contacts screen. A Builder collects a ContactsModule and an AppComponent, build
 * checks that both were set, and the resulting component injects a presenter into
 * ContactsActivity. The presenter is assembled inline rather than through
 * ContactsPresenter_Factory.get. It takes the view from the module and the context and
 * repositories from the AppComponent, in the same order the factory uses.
 */
package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import presenter.BasePresenter2_MembersInjector;

/**
 * Builds the contacts screen's presenter and hands it to ContactsActivity. Every get method makes
 * a new object (the repositories come from the AppComponent).
 */
@DaggerGenerated
public final class DaggerContactsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ContactsModule contactsModule;
    public AppComponent appComponent;

    public Builder() {
    }

    public Builder contactsModule(ContactsModule contactsModule) {
      // Rejects null immediately. A setter that is never called leaves its field null, and build
      // catches that case instead.
      this.contactsModule = Preconditions.checkNotNull(contactsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ContactsComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was skipped, so an
      // incomplete builder cannot produce a component.
      Preconditions.checkBuilderRequirement(contactsModule, ContactsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ContactsComponentImpl(contactsModule, appComponent);
    }
  }

  public static final class ContactsComponentImpl implements ContactsComponent {
    public final ContactsModule contactsModule;
    public final AppComponent appComponent;

    public ContactsComponentImpl(ContactsModule contactsModule, AppComponent appComponent) {
      this.contactsModule = contactsModule;
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ContactsActivity contactsActivity) {
      injectActivity(contactsActivity);
    }

    @CanIgnoreReturnValue
    public final ContactsActivity injectActivity(ContactsActivity instance) {
      // mPresenter is a BaseActivity member, and each inject call gives the activity a newly built
      // presenter.
      BaseActivity_MembersInjector.injectMPresenter(instance, contactsPresenter());
      return instance;
    }

    public ContactsPresenter contactsPresenter() {
      // The view passes through the null check in ContactsModule_ProvideViewFactory before the
      // constructor runs.
      ContactsPresenter instance = ContactsPresenter_Factory.newInstance(ContactsModule_ProvideViewFactory.provideView(contactsModule));
      // Only the Application is null-checked here; the repository getters' results below are
      // passed on exactly as returned.
      BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
      BasePresenter_MembersInjector.injectSetupListeners(instance);
      BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
      BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
      BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
      BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
      BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
      contacts.injection.ContactsPresenterMembersInjector.injectMUserInfoRepository(instance, appComponent.getUserInfoRepository());
      return instance;
    }
  }
}
