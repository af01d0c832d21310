package com.evratix.thinksnsplus.modules.settings.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.baseproject.widget.verificationcode.VerificationCodeView;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.evratix.thinksnsplus.modules.settings.account.fragment.DeleteAccountStepOneFragment;
import com.evratix.thinksnsplus.modules.settings.account.fragment.DeleteAccountStepThreeFragment;
import com.evratix.thinksnsplus.modules.settings.account.fragment.DeleteAccountStepTwoFragment;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import standin.ShopOrderApi;
import standin.StandInServer;

/**
 * Settings (from the home screen), account manager, delete account: with no device or TPMS gun bound, the
 * three steps (agree, reason, the code mailed to the address) delete the account on the stand-in and send
 * the user to log in; with a gun bound, the result page says it can't be deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DeleteAccountTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Runs the main looper until the supplier answers non-null (requests answer on other threads). */
    private <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T got = value.get();
        for (int i = 0; i < 200 && got == null; i++) {
            Thread.sleep(50);
            idle();
            got = value.get();
        }
        assertNotNull(got);
        return got;
    }

    /** Sends the request as the app does (with the signed-in user's token). */
    private static void call(Request request) throws Exception {
        try (Response r = TestSupport.standInForEveryHost().newCall(request).execute()) {
            assertTrue(r.isSuccessful());
        }
    }

    private View page(DeleteAccountActivity screen, Class<? extends Fragment> step) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (step.isInstance(f)) return f.getView();
        }
        throw new AssertionError(step.getSimpleName() + " not shown");
    }

    /** A finger's tap: only a shown, enabled view takes it. */
    private static void tap(View view) {
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /** Signs in with a new account for the address; answers the stand-in's address. */
    private static String signedInAs(String email) throws Exception {
        String base = StandInServer.start();
        AuthBean auth = new com.google.gson.Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg",
                "email", email, "password", "d1234567"), AuthBean.class);
        new AuthRepository().saveAuthBean(auth);
        return base;
    }

    /** Settings (from the home screen), account manager, delete account: answers the screen it opens. */
    private Intent deleteAccountFromSettings() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        settings.findViewById(R.id.bt_account_manager).performClick();
        idle();
        Activity manager = Robolectric.buildActivity(AccountManagerActivityNew.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.resetTapGuards();
        manager.findViewById(R.id.bt_delete_account).performClick();
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deletesTheAccountInThreeSteps() throws Exception {
        // Dan is signed in with the account he registers; he has bound no device and no TPMS gun.
        signedInAs("dan@example.com");
        Intent started = deleteAccountFromSettings();
        assertEquals(DeleteAccountActivity.class.getName(), started.getComponent().getClassName());
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class, started).setup().get();
        idle();

        View one = page(screen, DeleteAccountStepOneFragment.class);
        // Step one's button waits for the agreement box.
        assertFalse(one.findViewById(R.id.bt_delete_account).isEnabled());
        one.findViewById(R.id.cb_agree).performClick();
        tap(one.findViewById(R.id.bt_delete_account));
        idle();
        assertEquals(1, screen.mViewPager.getCurrentItem());
        // Step two takes one reason; the other box shows, and holds the button, for the last reason only.
        View two = page(screen, DeleteAccountStepTwoFragment.class), button = two.findViewById(R.id.bt_delete_account), other = two.findViewById(R.id.et_other);
        assertFalse(button.isEnabled() || other.isShown());
        two.findViewById(R.id.rb_7).performClick();
        assertTrue(other.isShown() && !button.isEnabled());
        two.findViewById(R.id.rb_1).performClick();
        assertFalse(((RadioButton) two.findViewById(R.id.rb_7)).isChecked() || other.isShown());
        tap(button);
        idle();
        assertEquals(2, screen.mViewPager.getCurrentItem());

        View three = page(screen, DeleteAccountStepThreeFragment.class);
        EditText email = three.findViewById(R.id.et_register_email);
        TextView send = three.findViewById(R.id.bt_delete_send_vertify_code);
        // No code is sent for an address without an account: the button offers to try again.
        email.setText("nobody@example.com");
        send.performClick();
        waitFor(() -> app.getString(com.us.thinkdiag.plus.R.string.retry).contentEquals(send.getText()) ? true : null);
        assertNull(StandInServer.mailedCode("nobody@example.com", 4));
        email.setText("dan@example.com");
        send.performClick();
        String code = waitFor(() -> StandInServer.mailedCode("dan@example.com", 4));
        VerificationCodeView codeView = three.findViewById(R.id.cvt_verification_code);
        ((EditText) codeView.getChildAt(1)).setText(code);
        idle();
        three.findViewById(R.id.bt_delete_account).performClick();
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Sells the TPMS gun and binds it to the signed-in user, as its register screen does. */
    private static void bindGun(String serial) throws Exception {
        ShopOrderApi.sell(serial, "34567890", "TPMS GUN");
        call(new Request.Builder().url(StandInServer.baseUrl() + "api/v2/user/bindingPressureDevice").post(new FormBody.Builder()
                .add("pressure_serial_number", serial).add("verify_code", "34567890").build()).build());
    }

    @Test
    public void anAccountWithABoundTpmsGunCantBeDeleted() throws Exception {
        signedInAs("sam@example.com");
        bindGun("900020007777");
        assertNotNull(ShopOrderApi.gunOwner("900020007777"));

        assertEquals(DeleteAccountResultActivity.class.getName(), deleteAccountFromSettings().getComponent().getClassName());
    }

    /** Types the address and password on the login screen and logs in, until it goes on. */
    private static void logIn(LoginActivityNew screen, String email) throws Exception {
        ((EditText) screen.findViewById(R.id.et_complete_input)).setText(email);
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("t1234567");
        screen.findViewById(R.id.bt_login_login).performClick();
        TestSupport.awaitNext(screen);
    }

    @Test
    public void aGunBoundInAnEarlierSignInStillBarsDeletingTheAccount() throws Exception {
        // Tess logs in, binds her TPMS gun, logs out in the settings and logs in again.
        logIn(TestSupport.loginScreenOf("tess5183@example.com", "t1234567"), "tess5183@example.com");
        bindGun("900020005183");
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        idle();
        TestSupport.resetTapGuards();
        settings.findViewById(R.id.bt_login_out).performClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_item2).performClick();
        logIn(Robolectric.buildActivity(LoginActivityNew.class, TestSupport.awaitNext(settings)).setup().get(), "tess5183@example.com");

        assertEquals(DeleteAccountResultActivity.class.getName(), deleteAccountFromSettings().getComponent().getClassName());
    }
}
