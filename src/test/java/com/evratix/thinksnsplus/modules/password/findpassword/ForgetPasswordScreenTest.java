package com.evratix.thinksnsplus.modules.password.findpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.evratix.thinksnsplus.base.TestSupport.awaitNext;
import static com.evratix.thinksnsplus.base.TestSupport.idle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.baseproject.widget.verificationcode.VerificationCodeView;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Forgot password in three steps: an address no account uses is refused; a known one gets a code
 * mailed, the code is checked, the new password is set and the login screen opens; the user API
 * then takes the new password. The code page's "no code" link opens the help page, whose back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordScreenTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void resetsThePasswordWithTheMailedCode() throws Exception {
        ForgetPasswordActivity one = forgotPasswordOf("ann@example.com", "a1234567");
        EditText account = one.findViewById(R.id.et_emial);
        account.setText("nobody@example.com");
        one.findViewById(R.id.bt_continue).performClick();
        TextView error = one.findViewById(R.id.tv_psd_error);
        for (int i = 0; i < 500 && error.getVisibility() != View.VISIBLE; i++) idle();
        assertEquals(one.getString(com.evratix.common.R.string.account_not_exist), error.getText().toString());

        account.setText("ann@example.com");
        Thread.sleep(1000); // the screen takes one tap a second
        one.findViewById(R.id.bt_continue).performClick();
        ForgetPasswordTowActivity two = Robolectric.buildActivity(ForgetPasswordTowActivity.class,
                awaitNext(one)).setup().get();
        String code = StandInServer.mailedCode("ann@example.com", 3);
        assertNotNull(code);
        VerificationCodeView codeView = two.findViewById(R.id.cvt_verification_code);
        ((EditText) codeView.getChildAt(1)).setText(code);

        ForgetPasswordThreeActivity three = Robolectric.buildActivity(ForgetPasswordThreeActivity.class,
                awaitNext(two)).setup().get();
        ((EditText) three.findViewById(R.id.et_password)).setText("n1234567");
        ((EditText) three.findViewById(R.id.et_confirm_password)).setText("n1234567");
        three.findViewById(R.id.bt_continue).performClick();
        assertEquals(LoginActivityNew.class.getName(), awaitNext(three).getComponent().getClassName());

        JsonObject answer = new Gson().fromJson(TestSupport.post(StandInServer.start() + "api/v2/auth/login_new",
                "login", "ann@example.com", "password", "n1234567"), JsonObject.class);
        assertEquals(0, answer.get("code").getAsInt());
    }

    @Test
    public void codePageOpensTheNoCodeHelp() throws Exception {
        ForgetPasswordActivity one = forgotPasswordOf("nia@example.com", "n1234567");
        ((EditText) one.findViewById(R.id.et_emial)).setText("nia@example.com");
        one.findViewById(R.id.bt_continue).performClick();
        ForgetPasswordTowActivity two = Robolectric.buildActivity(ForgetPasswordTowActivity.class,
                awaitNext(one)).setup().get();

        two.findViewById(R.id.tv_get_code_error).performClick();
        Intent help = awaitNext(two);
        assertEquals(NoCodeActivity.class.getName(), help.getComponent().getClassName());
        NoCodeActivity page = Robolectric.buildActivity(NoCodeActivity.class, help).setup().get();
        page.findViewById(R.id.iv_back).performClick();
        idle();
        assertTrue(page.isFinishing());
    }

    /** Registers the account and opens the first page from the login screen's "forgot password". */
    private static ForgetPasswordActivity forgotPasswordOf(String email, String password) throws Exception {
        LoginActivityNew login = TestSupport.loginScreenOf(email, password);
        login.findViewById(R.id.tv_forget_password).performClick();
        return Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }
}
