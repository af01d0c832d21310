package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.repository.UserInfoRepository;
import presenter.BasePresenter2;

/**
 * Reads the phone's contacts (name and number) and asks the user API which numbers belong to
 * users of the app; without an answer the contacts are shown on their own.
 */
@FragmentScoped
public class ContactsPresenter extends BasePresenter2<ContactsContract.View> implements ContactsContract.Presenter {
    @Inject
    public UserInfoRepository mUserInfoRepository;

    @Inject
    public ContactsPresenter(ContactsContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getContacts() {
        List<ContactsContract.Contact> contacts = new ArrayList<>();
        List<String> phones = new ArrayList<>();
        try (Cursor cursor = mContext.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                String phone = cursor.getString(1).replaceAll("[^0-9+]", "");
                contacts.add(new ContactsContract.Contact(cursor.getString(0), phone));
                phones.add(phone);
            }
        }
        if (phones.isEmpty()) {
            mRootView.showContacts(contacts);
            return;
        }
        addSubscrebe(mUserInfoRepository.getUsersByPhone(phones)
                .subscribe(users -> {
                    for (ContactsContract.Contact contact : contacts) {
                        for (UserInfoBean user : users) {
                            if (contact.phone.equals(user.getPhone())) {
                                contact.user = user;
                            }
                        }
                    }
                    mRootView.showContacts(contacts);
                }, throwable -> mRootView.showContacts(contacts)));
    }
}
