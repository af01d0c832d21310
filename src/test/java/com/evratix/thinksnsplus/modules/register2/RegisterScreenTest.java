package com.evratix.thinksnsplus.modules.register2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordActivity;
import com.evratix.thinksnsplus.widget.popwindow.RegisterAgreementDialog;
import com.google.gson.Gson;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Register from the login screen: the first page takes the e-mail address and has a code mailed,
 * the second takes the code and opens the account, the third gives it a user name and password and
 * goes home; the new name and password then log in. An unticked agreement is asked for first; an
 * address that has an account is offered the forgotten-password screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest {

    /** Opens the register screen from the login screen's register link. */
    private static RegisterActivity open() throws Exception {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        idle(5);
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        idle(5);
        return screen;
    }

    @Test
    public void threePagesOpenTheAccount() throws Exception {
        String base = StandInServer.start();
        TestSupport.standInForEveryHost();
        RegisterActivity screen = open();

        View first = page(screen, 0);
        ((EditText) first.findViewById(R.id.et_regist_user)).setText("gil@example.com");
        ((CheckBox) first.findViewById(R.id.cb)).setChecked(true);
        first.findViewById(R.id.bt_regist_regist).performClick();
        for (int i = 0; i < 100 && screen.mViewPager.getCurrentItem() != 1; i++) idle(1);
        assertEquals(1, screen.mViewPager.getCurrentItem());

        String code = StandInServer.mailedCode("gil@example.com", 2);
        ViewGroup codeView = page(screen, 1).findViewById(R.id.cvt_verification_code);
        ((EditText) codeView.getChildAt(1)).setText(code);
        for (int i = 0; i < 100 && screen.mViewPager.getCurrentItem() != 2; i++) idle(1);
        assertEquals(2, screen.mViewPager.getCurrentItem());
        assertTrue(new AuthRepository().isLogin());

        View last = page(screen, 2);
        ((EditText) last.findViewById(R.id.et_username)).setText("gil_r1");
        ((EditText) last.findViewById(R.id.et_password)).setText("g1234567");
        last.findViewById(R.id.bt_continue).performClick();
        Intent home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            idle(1);
            home = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/auth/login_new")
                .post(new FormBody.Builder().add("login", "gil@example.com").add("password", "g1234567").build())
                .build()).execute()) {
            JsonObject answer = new Gson().fromJson(r.body().string(), JsonObject.class);
            assertEquals("gil_r1", answer.getAsJsonObject("data").getAsJsonObject("user").get("name").getAsString());
        }
    }

    @Test
    public void untickedAgreementIsAskedForBeforeTheCodeIsMailed() throws Exception {
        StandInServer.start();
        TestSupport.standInForEveryHost();
        RegisterActivity screen = open();
        View first = page(screen, 0);
        ((EditText) first.findViewById(R.id.et_regist_user)).setText("hal@example.com");
        first.findViewById(R.id.bt_regist_regist).performClick();
        idle(5);
        assertNull(StandInServer.mailedCode("hal@example.com", 2));

        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        View agreement = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(agreement instanceof RegisterAgreementDialog);
        agreement.findViewById(R.id.btn_agree).performClick();
        for (int i = 0; i < 100 && screen.mViewPager.getCurrentItem() != 1; i++) idle(1);
        assertTrue(((CheckBox) first.findViewById(R.id.cb)).isChecked());
        assertEquals(1, screen.mViewPager.getCurrentItem());
        assertNotNull(StandInServer.mailedCode("hal@example.com", 2));
    }

    @Test
    public void anAddressWithAnAccountIsOfferedForgotPassword() throws Exception {
        String base = StandInServer.start();
        TestSupport.standInForEveryHost();
        TestSupport.post(base + "api/v2/users/newReg", "email", "ivy@example.com", "password", "i1234567");
        RegisterActivity screen = open();
        View first = page(screen, 0);
        ((EditText) first.findViewById(R.id.et_regist_user)).setText("ivy@example.com");
        ((CheckBox) first.findViewById(R.id.cb)).setChecked(true);
        first.findViewById(R.id.bt_regist_regist).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 100 && !(dialog instanceof ConfirmDialog); i++) {
            idle(1);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertEquals(0, screen.mViewPager.getCurrentItem());
        dialog.findViewById(com.renvenix.x431.diag.R.id.btn_allow).performClick();
        Intent forgot = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals(1, forgot.getIntExtra("start_type", 0));
        assertTrue(screen.isFinishing());
    }

    private static View page(RegisterActivity screen, int position) {
        return screen.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
