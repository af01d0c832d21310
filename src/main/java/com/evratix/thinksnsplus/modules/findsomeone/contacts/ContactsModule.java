/*
 * Hands Dagger the contacts view passed to the constructor; provideView returns that same object
 * on every call.
 */
package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import dagger.Module;
import dagger.Provides;

@Module
public class ContactsModule {

    public final ContactsContract.View mView;

    public ContactsModule(ContactsContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public ContactsContract.View provideView() {
        return mView;
    }

}
