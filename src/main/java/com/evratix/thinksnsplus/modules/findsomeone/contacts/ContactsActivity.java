package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

/**
 * Find people among the phone's contacts: hosts ContactsFragment, whose presenter it injects.
 */
public class ContactsActivity extends TSActivity<ContactsPresenter, ContactsFragment> {

    @Override
    public void componentInject() {
        DaggerContactsComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .contactsModule(new ContactsModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public ContactsFragment getFragment() {
        return new ContactsFragment();
    }
}
