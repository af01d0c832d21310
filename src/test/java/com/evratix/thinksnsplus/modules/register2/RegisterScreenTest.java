package com.evratix.thinksnsplus.modules.register2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.widget.ImageView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordActivity;
import com.evratix.thinksnsplus.modules.register.gender.ChooseGenderActivity;
import com.evratix.thinksnsplus.modules.register.gender.ChooseGenderFragment;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdActivity;
import com.evratix.thinksnsplus.modules.usertag.EditUserTagActivity;
import com.evratix.thinksnsplus.modules.usertag.EditUserTagFragment;
import com.evratix.thinksnsplus.modules.usertag.TagFrom;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment;
import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodeActivity;
import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodeFragment;
import com.evratix.thinksnsplus.modules.register2.option.RegisterOptionFragment;
import com.evratix.thinksnsplus.modules.register2.option.RegisterOptionsActivity;
import com.evratix.thinksnsplus.widget.popwindow.RegisterAgreementDialog;
import com.google.gson.Gson;
import com.renvenix.diagnose.widget.dialog.ConfirmDialog;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.cache2.CacheRepository;
import app.repository.SystemRepository;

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

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void threePagesOpenTheAccount() throws Exception {
        String base = StandInServer.start();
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

    /**
     * The older flow: RegisterNamePwdActivity (nothing in the app starts it; it opens by name, here after the program's
     * start has kept the launch configuration) hosts the same page, whose presenter checks a user name and password:
     * one that starts with a digit or is reserved is refused, a free one opens the register options with both, and
     * those go on to the e-mail code page with the options chosen, which has a code mailed to the address; a code that
     * was not mailed is refused, the mailed one opens the account with the sex chosen.
     */
    @Test
    public void olderFlowChecksTheNameThenOpensTheOptions() throws Exception {
        StandInServer.start();
        TestSupport.graphOnStandInForEveryHost(RuntimeEnvironment.getApplication());
        TestSupport.launched(RuntimeEnvironment.getApplication());
        SystemRepository settings = AppApplication.AppComponentHolder.getAppComponent().getSystemRepository();
        TestSupport.await(() -> settings.getBootstrappersInfoFromLocal().getCurrency() != null);
        RegisterNamePwdActivity screen = Robolectric.buildActivity(RegisterNamePwdActivity.class).setup().get();
        idle(5);
        RegisterNamePwdFragment page = screen.getContanierFragment();
        EditText name = page.requireView().findViewById(R.id.et_regist_username);
        name.setText("9kai_r1");
        ((EditText) page.requireView().findViewById(R.id.et_regist_sure_password)).setText("k1234567");
        page.registButton.performClick();
        idle(1);
        assertEquals(screen.getString(com.evratix.common.R.string.username_toast_not_number_start_hint),
                page.mViewModel.getLoadingChange().getSnackErrorMessageLiveData().getValue());
        assertNull(shadowOf(screen).getNextStartedActivity());

        name.setText("administrator");
        Thread.sleep(1000); // the button takes one tap a second
        page.registButton.performClick();
        idle(1);
        assertEquals(screen.getString(com.evratix.common.R.string.can_not_use_protected_name),
                page.mViewModel.getLoadingChange().getSnackErrorMessageLiveData().getValue());
        assertNull(shadowOf(screen).getNextStartedActivity());

        name.setText("kai_r1");
        Thread.sleep(1000); // the button takes one tap a second
        page.registButton.performClick();
        Intent options = null;
        for (int i = 0; i < 100 && options == null; i++) {
            idle(1);
            options = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(RegisterOptionsActivity.class.getName(), options.getComponent().getClassName());
        assertEquals("kai_r1", options.getStringExtra("userName"));
        assertEquals("k1234567", options.getStringExtra("passWord"));

        // The options page (owner and male chosen first) goes on to the e-mail code page with them.
        RegisterOptionsActivity optionsPage = Robolectric.buildActivity(RegisterOptionsActivity.class, options).setup().get();
        optionsPage.findViewById(R.id.bt_regist_regist).performClick();
        Intent code = TestSupport.awaitNext(optionsPage);
        assertEquals(RegisterEmailCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("kai_r1", code.getStringExtra("userName"));
        assertEquals(RegisterOptionFragment.TYPE_OWNER, code.getIntExtra("userType", -1));
        assertEquals(RegisterOptionFragment.SEX_MALE, code.getIntExtra("sex", -1));
        // There the address gets a code mailed, and the send button counts down.
        RegisterEmailCodeFragment codePage = Robolectric.buildActivity(RegisterEmailCodeActivity.class, code).setup().get().getContanierFragment();
        codePage.emailEditText.setText("kai@example.com");
        codePage.sendCodeButton.performClick();
        // The tap waits a quiet second (real time) before the request goes out: wait on the countdown itself.
        TestSupport.await(() -> codePage.sendCodeButton.getText().toString().matches("\\d+s"));
        String mailed = StandInServer.mailedCode("kai@example.com", 2);
        EditText codeInput = (EditText) codePage.verificationCodeView.getChildAt(1);
        codeInput.setText((mailed.charAt(0) == '1' ? "2" : "1") + mailed.substring(1));
        TestSupport.await(() -> snackText(codePage.requireActivity()) != null);
        assertFalse(new AuthRepository().isLogin());
        codeInput.setText("");
        codeInput.setText(mailed);
        TestSupport.await(() -> new AuthRepository().isLogin() && new CacheRepository(RuntimeEnvironment.getApplication())
                .getSingleDataFromCache(AppApplication.getCurrentUserId()) != null);
        assertEquals(RegisterOptionFragment.SEX_MALE, new CacheRepository(RuntimeEnvironment.getApplication())
                .getSingleDataFromCache(AppApplication.getCurrentUserId()).getSex());
    }

    /** The text of the message bar the screen shows, or null while none shows. */
    private static String snackText(android.app.Activity screen) {
        View text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((android.widget.TextView) text).getText().toString();
    }

    /**
     * The options page, opened with the name and password as the name page opens it, lays out both sexes and both
     * user types; a tapped row's toggle shows it chosen, and female and technician tapped go on to the e-mail code page.
     */
    @Test
    public void optionsPageShowsBothOfEachListAndTakesTheSecond() throws Exception {
        RegisterOptionsActivity optionsPage = Robolectric.buildActivity(RegisterOptionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterOptionsActivity.class)
                        .putExtra("userName", "lou_r1").putExtra("passWord", "l1234567")).setup().get();
        idle(5);
        for (int list : new int[]{R.id.rv_sex, R.id.rv_type}) {
            ViewGroup rows = optionsPage.findViewById(list);
            assertEquals(2, rows.getChildCount());
            View second = rows.getChildAt(1);
            assertTrue(second.getHeight() > 0 && second.getBottom() <= rows.getHeight());
            Object unchosen = toggleLook(rows);
            second.performClick();
            idle(5);
            assertNotEquals(unchosen, toggleLook(rows));
        }
        optionsPage.findViewById(R.id.bt_regist_regist).performClick();
        Intent code = TestSupport.awaitNext(optionsPage);
        assertEquals(RegisterOptionFragment.TYPE_TECHNICIAN, code.getIntExtra("userType", -1));
        assertEquals(RegisterOptionFragment.SEX_FEMALE, code.getIntExtra("sex", -1));
    }

    /** Technician tapped twice stays chosen on the options page, and the e-mail code page gets it as the user type. */
    @Test
    public void optionsPageKeepsTheTypeTappedTwice() throws Exception {
        RegisterOptionsActivity optionsPage = Robolectric.buildActivity(RegisterOptionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterOptionsActivity.class)
                        .putExtra("userName", "lou_r2").putExtra("passWord", "l1234567")).setup().get();
        idle(5);
        View technician = ((ViewGroup) optionsPage.findViewById(R.id.rv_type)).getChildAt(1);
        technician.performClick();
        idle(5);
        technician.performClick();
        idle(5);
        optionsPage.findViewById(R.id.bt_regist_regist).performClick();
        Intent code = TestSupport.awaitNext(optionsPage);
        assertEquals(RegisterOptionFragment.TYPE_TECHNICIAN, code.getIntExtra("userType", -1));
    }

    /**
     * The gender page (ChooseGenderActivity: nothing in the app starts it; it opens by name) sends the sex chosen
     * for the signed-in user, keeps it with the cached user and goes on to the tag editor of a new account.
     */
    @Test
    public void genderPageSavesTheChoiceThenOpensTheTags() throws Exception {
        LoginActivityNew login = TestSupport.loginScreenOf("lea@example.com", "l1234567");
        ((EditText) login.findViewById(R.id.et_complete_input)).setText("lea@example.com");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("l1234567");
        login.findViewById(R.id.bt_login_login).performClick();
        TestSupport.awaitNext(login);

        ChooseGenderActivity screen = Robolectric.buildActivity(ChooseGenderActivity.class).setup().get();
        ChooseGenderFragment page = screen.getContanierFragment();
        page.maleIcon.performClick();
        page.nextButton.performClick();
        Intent tags = TestSupport.awaitNext(screen);
        assertEquals(EditUserTagActivity.class.getName(), tags.getComponent().getClassName());
        assertEquals(TagFrom.REGISTER, tags.getSerializableExtra(EditUserTagFragment.BUNDLE_TAG_FROM));
        assertEquals(ChooseGenderFragment.SEX_MALE, new CacheRepository(RuntimeEnvironment.getApplication())
                .getSingleDataFromCache(AppApplication.getCurrentUserId()).getSex());
    }

    /** What the second row's toggle draws now. */
    private static Object toggleLook(ViewGroup rows) {
        return ((ImageView) rows.getChildAt(1).findViewById(R.id.toggle)).getDrawable().getCurrent().getConstantState();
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
