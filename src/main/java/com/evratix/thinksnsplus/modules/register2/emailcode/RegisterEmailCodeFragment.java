/*
 * Second registration step for an email account: it takes name, password, user type and sex from
 * the fragment arguments, collects an email address and a verification code, and drives
 * RegisterEmailCodeContract.Presenter. Taps on the send button ask the presenter for a code. The
 * presenter then calls setCodeLoadingStatus, setCodeCountDownStatus, setCodeCountDownTime and
 * setCodeLoadEnable to move the send button between spinner, countdown and retry. Submitting,
 * either with the confirm button or by filling the code view, checks the email through the
 * presenter and calls register. registerING and registerResult bracket that call with a centre
 * loading dialog, and on success a snackbar appears whose dismissal leads to the home screen.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;

import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.verificationcode.VerificationCodeView;
import com.evratix.common.R;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.mysnackbar.TSnackbar;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.EaseDeviceUtils;
import com.evratix.common.utils.SoftKeyboardUtils;
import com.evratix.thinksnsplus.modules.home.HomeActivity;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class RegisterEmailCodeFragment extends TSFragment<RegisterEmailCodeContract.Presenter>
        implements RegisterEmailCodeContract.View, View.OnClickListener {
    /**
     * Bundle keys read in onCreate; whoever calls newInstance must put values under these names,
     * and an int key that is missing reads as 0.
     */
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_PASS_WORD = "passWord";
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_SEX = "sex";

    public DeleteEditText emailEditText;

    public TextView sendCodeButton;
    public ImageView loadingImage;
    public View sendCodeContainer;
    public View confirmButton;
    public VerificationCodeView verificationCodeView;
    /**
     * Registration details carried over from the arguments; they are passed unchanged to every
     * register call.
     */
    public String userName;
    public String passWord;
    public int userType;
    public int sex;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        emailEditText = rootView.findViewById(com.us.evtavo.R.id.et_register_email);
        sendCodeButton = rootView.findViewById(com.us.evtavo.R.id.bt_regist_send_vertify_code);
        loadingImage = rootView.findViewById(com.us.evtavo.R.id.iv_vertify_loading);
        sendCodeContainer = rootView.findViewById(com.us.evtavo.R.id.rl_send_vertify_code_container);
        confirmButton = rootView.findViewById(com.us.evtavo.R.id.bt_sure);
        verificationCodeView = rootView.findViewById(com.us.evtavo.R.id.cvt_verification_code);
        rootView.findViewById(com.us.evtavo.R.id.iv_top_close).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.tv_have_account).setOnClickListener(this);
        // Auto-submit: once the code view reports completion and holds at least six characters,
        // the same email check and register call as the confirm button run, so a full code submits
        // without pressing confirm.
        verificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Fewer than six characters does nothing here, while the confirm button path
                // accepts any non-empty code.
                if (verificationCodeView.getInputContent().length() >= 6) {
                    String email = emailEditText.getText().toString().trim();
                    if (mPresenter.checkEmail(email)) {
                        mPresenter.register(userName, passWord, email, verificationCodeView.getInputContent(), userType, sex);
                        SoftKeyboardUtils.hide(getActivity());
                    }
                }
            }

            @Override
            public void deleteContent() {

            }

            @Override
            public void inputContent() {

            }
        });
        // throttleWithTimeout drops a click when another follows within 300 ms and forwards only
        // the last one of a burst, so rapid taps give one submit; bindToLifecycle ends the
        // subscription with the fragment's lifecycle.
        RxView.clicks(confirmButton)
                .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    submitRegister(aVoid);
                });
        // Same debounce for the send button with a one second window; for example, three taps 0.5
        // s apart send one request, one second after the last tap.
        RxView.clicks(sendCodeButton)
                .throttleWithTimeout(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    requestEmailCode(aVoid);
                });
    }

    /**
     * An empty code shows a prompt without checking the email; otherwise checkEmail runs, shows
     * its own error, and register is called only if it passes.
     */
    private void submitRegister(Unit unit) throws Throwable {
        SoftKeyboardUtils.hide(getActivity());
        String email = emailEditText.getText().toString().trim();
        if (verificationCodeView.getInputContent().length() == 0) {
            showMessage(R.string.register_phone_code);
        } else if (mPresenter.checkEmail(email)) {
            mPresenter.register(userName, passWord, email, verificationCodeView.getInputContent(), userType, sex);
        }
    }

    /**
     * Arguments must be set here, before the fragment is created, because onCreate reads them.
     */
    public static RegisterEmailCodeFragment newInstance(Bundle bundle) {
        RegisterEmailCodeFragment fragment = new RegisterEmailCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_register_emailcode;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.color_fff8f8f8;
    }

    @Override
    public boolean setStatusBarView() {
        return true;
    }

    @Override
    public boolean setStatusbarGrey() {
        return true;
    }

    @Override
    public boolean needCenterLoadingDialog() {
        return true;
    }

    /**
     * Loading state: the button is disabled and hidden and the container takes the countdown
     * background; the spinner calls are guarded, so an exception there is only printed and the
     * button stays disabled.
     */
    @Override
    public void setCodeLoadingStatus() {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setVisibility(View.INVISIBLE);
        sendCodeContainer.setBackgroundResource(com.us.evtavo.R.drawable.shape_button_countdown_bg);
        try {
            loadingImage.setVisibility(View.VISIBLE);
            startLoadingAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry state, reached when the timer finishes or a code request fails: the button is enabled
     * again with retry text and the spinner stops.
     */
    @Override
    public void setCodeLoadEnable() {
        sendCodeButton.setEnabled(true);
        sendCodeButton.setText(com.us.thinkdiag.plus.R.string.retry);
        sendCodeButton.setVisibility(View.VISIBLE);
        sendCodeContainer.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_button_log_in_bg);
        loadingImage.setVisibility(View.INVISIBLE);
        stopLoadingAnimation();
    }

    /**
     * Countdown state after a code is sent: the button shows again but stays disabled while
     * setCodeCountDownTime rewrites its text on each tick.
     */
    @Override
    public void setCodeCountDownStatus() {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setVisibility(View.VISIBLE);
        sendCodeContainer.setBackgroundResource(com.us.evtavo.R.drawable.shape_button_countdown_bg);
        loadingImage.setVisibility(View.INVISIBLE);
        stopLoadingAnimation();
    }

    @Override
    public void setCodeCountDownTime(int second) {
        // second is the whole seconds left from the timer, so 42 becomes "42s".
        sendCodeButton.setText(second + "s");
    }

    /**
     * Counts characters after trimming, so a field holding only spaces gives 0.
     */
    public final int getTextLength(TextView textView) {
        return textView.getText().toString().trim().length();
    }

    /**
     * Nothing is requested when checkEmail fails; it shows the reason itself.
     */
    public final void requestEmailCode(Unit unit) throws Throwable {
        String email = emailEditText.getText().toString().trim();
        if (mPresenter.checkEmail(email)) {
            mPresenter.getCode(email);
        }
    }

    /**
     * The close icon only finishes the host activity; the have-account link finishes every other
     * tracked activity, opens the login screen and then finishes this one as well.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.us.evtavo.R.id.iv_top_close) {
            Objects.requireNonNull(getActivity()).finish();
        } else if (id == com.us.evtavo.R.id.tv_have_account) {
            ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
            startActivity(new Intent(getActivity(), LoginActivityNew.class));
            getActivity().finish();
        }
    }

    /**
     * Arguments are read and the system config is taken from the presenter before super.onCreate
     * runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            userName = getArguments().getString(KEY_USER_NAME);
            passWord = getArguments().getString(KEY_PASS_WORD);
            userType = getArguments().getInt(KEY_USER_TYPE);
            sex = getArguments().getInt(KEY_SEX);
        }
        mSystemConfigBean = mPresenter.getSystemConfigBean();
        super.onCreate(savedInstanceState);
    }

    /**
     * release cancels the countdown so timer ticks stop reaching the view after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }

    /**
     * Expects the image's drawable to be an AnimationDrawable; start is skipped while it is
     * already running, so repeated loading calls do not restart it.
     */
    public final void startLoadingAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        if (!animationDrawable.isRunning())
            animationDrawable.start();
    }

    public final void stopLoadingAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        if (animationDrawable.isRunning())
            animationDrawable.stop();
    }

    /**
     * An empty string makes the centre dialog show no text.
     */
    @Override
    public void registerING() {
        showCenterLoading("");
    }

    /**
     * The presenter shows any error before calling this, so a failure only hides the dialog here.
     */
    @Override
    public void registerResult(boolean isDone) {
        hideCenterLoading();
        if (isDone) {
            showRegisterSuccessSnackbar();
        }
    }

    /**
     * Any snackbar still on screen is dismissed and dropped first, so only this one holds the
     * dismissal callback that leads home.
     */
    public final void showRegisterSuccessSnackbar() {
        if (mSnackBar != null) {
            mSnackBar.dismiss();
            mSnackBar = null;
        }
        mSnackBar = TSnackbar.make(mSnackRootView, getString(R.string.congratulations_you_have_registered_successfully), 0)
                .setTextColor(getColor(com.zenmeno.core.R.color.important_for_content))
                .setPromptThemBackground(Prompt.SUCCESS).setCallback(new TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // any dismissal goes on to the home page while the fragment is attached
                        if (getActivity() == null) {
                            return;
                        }
                        goHome();
                    }
                });
        mSnackBar.show();
    }

    /**
     * The keyboard is hidden through the code view, every tracked activity is finished, and then
     * the home activity is started.
     */
    @Override
    public void goHome() {
        EaseDeviceUtils.hideSoftKeyboard(getContext(), verificationCodeView);
        ActivityHandler.getInstance().finishAllActivity();
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Empty or null messages are ignored so that no blank error snackbar appears.
     */
    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showSnackErrorMessage(message);
        }
    }

    /**
     * Resolves the resource id and goes through the string overload, so empty texts are skipped
     * here too.
     */
    @Override
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

}
