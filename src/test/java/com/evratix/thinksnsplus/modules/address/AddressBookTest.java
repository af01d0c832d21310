package com.evratix.thinksnsplus.modules.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.baseproject.widget.dialog.NormalFixedBottomDialog;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Address book: from the address list a new address is filled in (country and state chosen from the
 * server's lists) and saved, the list shows it, and its edit page deletes it again. An address made the
 * default is the only default.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void addListAndDelete() throws Exception {
        String base = StandInServer.start();
        AuthBean auth = new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg", "email", "ada@example.com", "password", "a1234567"), AuthBean.class);
        assertTrue(new AuthRepository().saveAuthBean(auth));
        TestSupport.post(base + "api/country", "country", "Germany", "phone_code", "+49");
        TestSupport.post(base + "api/district", "id", "1", "name", "Bavaria");

        Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        list.get().findViewById(R.id.tv_add_address).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        idle(20);
        // A new address starts as the default: its switch shows, and a tap turns it off.
        tap(form.findViewById(R.id.iv_default));
        Thread.sleep(600);
        text(form, R.id.et_first_name, "Ada");
        text(form, R.id.et_last_name, "Lovelace");
        text(form, R.id.et_email_name, "ada@example.com");
        text(form, R.id.et_phone_name, "1512345");
        text(form, R.id.et_city_name, "Munich");
        text(form, R.id.et_address_name, "Main St 1");
        text(form, R.id.et_code_name, "80331");
        form.findViewById(R.id.ll_country).performClick();
        idle(5);
        BottomListDialog countries = (BottomListDialog) form.getSupportFragmentManager().findFragmentByTag("counties");
        countries.getOnSelectListener().invoke(form.getMViewModel().getCountries().get(0));
        BottomListDialog states = null;
        for (int i = 0; i < 100 && states == null; i++) {
            idle(1);
            states = (BottomListDialog) form.getSupportFragmentManager().findFragmentByTag("states");
        }
        states.getOnSelectListener().invoke("Bavaria");
        // The screen's clicks share one stream that lets one through per half second.
        Thread.sleep(600);
        form.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 100 && !form.isFinishing(); i++) idle(1);
        assertTrue(form.isFinishing());

        JsonArray kept = addresses(base, auth);
        assertEquals(1, kept.size());
        JsonObject address = kept.get(0).getAsJsonObject();
        assertEquals("Lovelace", address.get("lastName").getAsString());
        assertEquals("+49 1512345", address.get("phone").getAsString());
        assertEquals("Bavaria", address.get("province").getAsString());
        assertEquals("80331", address.get("zipCode").getAsString());
        assertEquals(0, address.get("state").getAsInt());

        list.start().resume();
        idle(20);
        RecyclerView rows = list.get().findViewById(R.id.rv_address);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        tap(rows.getChildAt(0).findViewById(R.id.iv_edit));
        Intent edit = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        AddAddressActivity editor = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        idle(20);
        editor.findViewById(R.id.ll_right_bar).performClick();
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_item2).performClick();
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) idle(1);
        assertEquals(0, addresses(base, auth).size());
    }

    @Test
    public void anAddressMadeDefaultIsTheOnlyDefault() throws Exception {
        String base = StandInServer.start();
        AuthBean auth = new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg", "email", "uma@example.com", "password", "u1234567"), AuthBean.class);
        assertTrue(new AuthRepository().saveAuthBean(auth));
        TestSupport.post(base + "api/country", "country", "Germany", "phone_code", "+49");
        // Two addresses kept in Uma's book, the first her default.
        keep(base, auth, "Uma", "1");
        keep(base, auth, "Ivy", "0");

        Robolectric.buildActivity(HomeActivity.class).setup();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        idle(20);
        RecyclerView rows = list.findViewById(R.id.rv_address);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        AddAddressActivity editor = Robolectric.buildActivity(AddAddressActivity.class, edit).setup().get();
        idle(20);
        editor.findViewById(R.id.iv_default).performClick();
        // The screen's clicks share one stream that lets one through per half second.
        Thread.sleep(600);
        editor.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) idle(1);
        assertTrue(editor.isFinishing());

        JsonArray kept = addresses(base, auth);
        assertEquals(0, kept.get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(1, kept.get(1).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void aFullBookTurnedKeepsItsTip() throws Exception {
        String base = StandInServer.start();
        AuthBean auth = new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg", "email", "max@example.com", "password", "m1234567"), AuthBean.class);
        assertTrue(new AuthRepository().saveAuthBean(auth));
        for (int i = 0; i < 100; i++) keep(base, auth, "Max" + i, "0");

        Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        idle(20);
        // A full book answers the add button with a tip.
        list.get().findViewById(R.id.tv_add_address).performClick();
        idle(5);
        // Turning the phone builds the screen and its tip again from their saved state.
        list.recreate();
        idle(5);
        NormalFixedBottomDialog tip = (NormalFixedBottomDialog) list.get().getSupportFragmentManager().findFragmentByTag("address_limit");
        TextView tips = tip.getDialog().findViewById(com.evratix.baseproject.R.id.tv_tips);
        assertEquals(list.get().getString(com.evratix.common.R.string.tip_add_addresses), tips.getText().toString());
        tip.getDialog().findViewById(com.evratix.baseproject.R.id.tv_confrim).performClick();
        idle(5);
        assertNull(list.get().getSupportFragmentManager().findFragmentByTag("address_limit"));
    }

    /** Keeps an address in Germany with that name for the user, as the address service takes it. */
    private static void keep(String base, AuthBean auth, String name, String isDefault) throws Exception {
        FormBody form = new FormBody.Builder().add("name", name).add("district", "Lovelace").add("town", "uma@example.com")
                .add("telephone", "+49 1512345").add("country", "Germany").add("province", "Bavaria").add("city", "Munich")
                .add("street", "Main St 2").add("postcode", "80331").add("is_default", isDefault).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/userAddress")
                .header("Authorization", "Bearer " + auth.getAccess_token()).post(form).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
    }

    /** A finger's tap on the middle of the view, given to the layout it sits in: a view of no size takes none. */
    private static void tap(View view) throws InterruptedException {
        ViewGroup in = (ViewGroup) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        in.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        in.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    private static void text(AddAddressActivity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static JsonArray addresses(String base, AuthBean auth) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/userAddress")
                .header("Authorization", "Bearer " + auth.getAccess_token()).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class).getAsJsonArray("data");
        }
    }
}
