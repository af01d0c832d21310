/*
 * Wraps ContactsModule.provideView as a Dagger Factory. Both get and the static provideView
 * delegate to the module, and the component calls the static form directly.
 */
package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactsModule_ProvideViewFactory implements Factory<ContactsContract.View> {
  public final ContactsModule module;

  public ContactsModule_ProvideViewFactory(ContactsModule module) {
    this.module = module;
  }

  @Override
  public ContactsContract.View get() {
    return provideView(module);
  }

  public static ContactsModule_ProvideViewFactory create(ContactsModule module) {
    return new ContactsModule_ProvideViewFactory(module);
  }

  public static ContactsContract.View provideView(ContactsModule instance) {
    // Throws a NullPointerException if the module returns null, so a null view given to
    // ContactsModule fails here rather than inside the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
