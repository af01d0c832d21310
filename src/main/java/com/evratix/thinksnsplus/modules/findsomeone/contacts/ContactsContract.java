package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;

/**
 * The phone's contacts, each with the user of the app its number belongs to, if any.
 */
public interface ContactsContract {
    interface View extends IBaseView<Presenter> {
        void showContacts(List<Contact> contacts);
    }

    interface Presenter extends IBasePresenter {
        void getContacts();
    }

    /** One contact of the phone: name, number, and the app user with that number (or null). */
    class Contact {
        public final String name;
        public final String phone;
        public UserInfoBean user;

        public Contact(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }
}
