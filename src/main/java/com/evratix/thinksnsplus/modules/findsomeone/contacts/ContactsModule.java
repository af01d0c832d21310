package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import l10.g_2;
import l10.h_2;

@g_2
public class ContactsModule {

    public final ContactsContract.View mView;

    public ContactsModule(ContactsContract.View mView) {
        this.mView = mView;
    }

    /**
     * Always returns the view passed to the constructor, the same instance on every call.
     */
    @h_2
    public ContactsContract.View provideView() {
        return mView;
    }

}
