package com.evratix.thinksnsplus.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.evratix.thinksnsplus.base.TestSupport.awaitNext;
import static com.evratix.thinksnsplus.base.TestSupport.idle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.request.MobThirdBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.register2.RegisterActivity;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in: a guest on the home screen who asks for something that needs an account gets the login
 * screen; a registered e-mail address with its password signs in against the user API and goes on
 * to the home screen, and the login screen offers the account the next time. A wrong password and
 * empty fields are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void emailAndPasswordSignIn() throws Exception {
        LoginActivityNew screen = logIn("bea@example.com", "b1234567", "b1234567");
        assertEquals(HomeActivity.class.getName(), awaitNext(screen).getComponent().getClassName());
        assertTrue(new AuthRepository().isLogin());
        assertEquals("bea@example.com", new AuthRepository().getAuthBean().getUser().getEmail());
    }

    @Test
    public void forgottenPasswordLinkReadsWithoutAPlaceholder() throws Exception {
        LoginActivityNew screen = TestSupport.loginScreenOf("ola@example.com", "o1234567");
        String link = ((TextView) screen.findViewById(R.id.tv_forget_password)).getText().toString();
        assertFalse(link, link.contains("%"));
    }

    @Test
    public void signedInAccountIsOfferedNextTime() throws Exception {
        awaitNext(logIn("rae@example.com", "r1234567", "r1234567"));

        LoginActivityNew again = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        again.findViewById(R.id.iv_arrow_bottom).performClick();
        AppCompatAutoCompleteTextView account = again.findViewById(R.id.et_complete_input);
        ListAdapter offered = account.getAdapter();
        assertEquals(1, offered.getCount());
        offered.getView(0, null, (ViewGroup) account.getParent()).performClick();
        assertEquals("rae@example.com", account.getText().toString());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        LoginActivityNew screen = logIn("wes@example.com", "w1234567", "wrong123");
        Dialog dialog = null;
        for (int i = 0; i < 500 && !(dialog instanceof ConfirmDialog); i++) {
            idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertEquals(screen.getString(com.evratix.common.R.string.account_psd_error),
                ((TextView) dialog.findViewById(com.renvenix.x431.diag.R.id.tv_content)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // "Input again" empties the password, and the login button stays off while a field is empty.
        dialog.findViewById(com.renvenix.x431.diag.R.id.btn_cancel).performClick();
        EditText password = screen.findViewById(R.id.et_login_password);
        assertEquals("", password.getText().toString());
        assertFalse(screen.findViewById(R.id.bt_login_login).isEnabled());
        password.setText("w1234567");
        ((EditText) screen.findViewById(R.id.et_complete_input)).setText("");
        assertFalse(screen.findViewById(R.id.bt_login_login).isEnabled());

        // The view model's own refusals name the empty field.
        LoginViewModel model = screen.mViewModel;
        model.login("", "w1234567", "");
        idle();
        assertEquals(screen.getString(com.us.thinkdiag.plus.R.string.email_address_is_empty),
                model.getLoadingChange().getSnackErrorMessageLiveData().getValue());
        model.login("wes@example.com", "", "");
        idle();
        assertEquals(screen.getString(com.evratix.common.R.string.email_psw_is_empty),
                model.getLoadingChange().getSnackErrorMessageLiveData().getValue());
    }

    /**
     * Third-party sign-in: the tree holds no sign-in SDK and no button for it; what the sign-in hands back
     * (MobThirdBean) goes to the view model, and a sign-in no account is bound to (the user API's 422)
     * opens the register screen in its third-party mode with it.
     */
    @Test
    public void unboundThirdPartySignInOpensRegister() throws Exception {
        LoginActivityNew screen = TestSupport.loginScreenOf("tia@example.com", "t1234567");
        MobThirdBean signIn = new MobThirdBean(Parcel.obtain());
        signIn.setThirdName("google");
        signIn.setUserID("g-77");
        screen.mViewModel.thirdLoginNew(signIn);
        Intent register = awaitNext(screen);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(1, register.getIntExtra("bundle_register_type", 0));
        assertEquals("g-77", register.<MobThirdBean>getParcelableExtra("mobThirdBean").getUserID());
    }

    /** Registers the account, opens the login screen from the home screen's prompt and logs in with the password given. */
    private static LoginActivityNew logIn(String email, String password, String typed) throws Exception {
        LoginActivityNew screen = TestSupport.loginScreenOf(email, password);
        ((EditText) screen.findViewById(R.id.et_complete_input)).setText(email);
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(typed);
        assertTrue(screen.findViewById(R.id.bt_login_login).isEnabled());
        screen.findViewById(R.id.bt_login_login).performClick();
        return screen;
    }
}
