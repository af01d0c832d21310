package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.FindPeopleApi;
import standin.StandInServer;

/**
 * Find people among the contacts (started by its name; nothing in the program opens it): with the
 * contacts permission the screen lists the phone's contacts and asks the user API which numbers
 * are users of the app; those rows name the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInAppApplication.class)
public class ContactsScreenTest {

    /** The phone's contacts: a device stand-in for the contacts provider. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            cursor.addRow(new Object[]{"Ann", "555-0101"});
            cursor.addRow(new Object[]{"Bob", "555 0199"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void contactsOnTheAppAreNamed() throws Exception {
        String base = StandInServer.start();
        Robolectric.buildActivity(HomeActivity.class).setup();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/users/newReg")
                .post(new FormBody.Builder().add("phone", "5550101").add("name", "ann_fixes").add("password", "a1234567").build()).build()).execute()) {
            assertEquals(201, r.code());
        }
        Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_contacts);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        LinearLayout ann = (LinearLayout) list.getLayoutManager().findViewByPosition(0);
        assertEquals("5550101", ((TextView) ann.getChildAt(1)).getText().toString());
        assertTrue(((TextView) ann.getChildAt(2)).getText().toString().contains("ann_fixes"));
        LinearLayout bob = (LinearLayout) list.getLayoutManager().findViewByPosition(1);
        assertEquals("", ((TextView) bob.getChildAt(2)).getText().toString());
        assertTrue(FindPeopleApi.askedPhones().contains("5550199"));
    }
}
