/*
 * Shows the registration step where a user enters a username and password, limiting which
 * characters each field accepts. On a throttled register tap it checks the network, has the
 * presenter validate both values, then asks the server whether the username is free. A free name
 * opens RegisterOptionsActivity carrying both values; a taken name or a failed request shows a
 * snackbar instead. mUserInfoRepository is set by the fragment's own injection inside initView, so
 * the register handler relies on initView having run first.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import com.renvenix.data.beans.BaseResult;
import com.jakewharton.rxbinding4.view.RxView;
import com.evtavo.minozo.ui.activity.LoginActivity;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.widget.edittext.DeleteEditText;
import com.evratix.baseproject.widget.edittext.PasswordEditText;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.StatusBarUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.register2.option.RegisterOptionsActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import base.ApiObserver;
import app.device.DaggerFragmentComponent;
import app.diagnose.config.NetworkUtils3;
import app.repository.UserInfoRepository;

import kotlin.Unit;

/**
 * 输入用户名和密码界面
 **/
public class RegisterNamePwdFragment extends TSFragment<RegisterNamePwdContract.Presenter>
        implements RegisterNamePwdContract.View, View .OnClickListener {


    public DeleteEditText usernameEdit;
    public PasswordEditText passwordEdit;
    public View registerButton;
    public View loginLink;

    /**
     * Filled by DaggerFragmentComponent in initView rather than by the activity's component, and
     * used only by checkUsernameAvailable.
     */
    @Inject
    public UserInfoRepository mUserInfoRepository;

    public RegisterNamePwdFragment() {
    }

    public static RegisterNamePwdFragment newInstance(Bundle bundle) {
            RegisterNamePwdFragment fragment = new RegisterNamePwdFragment();

            fragment.setArguments(bundle);

            return fragment;
        }


    @Override
    public int getBodyLayoutId() {
        return com.us.evtavo.R.layout.fragment_register_namepwd;
    }



    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        usernameEdit = rootView.findViewById(com.us.evtavo.R.id.et_regist_username);
        passwordEdit = rootView.findViewById(com.us.evtavo.R.id.et_regist_sure_password);
        registerButton = rootView.findViewById(com.us.evtavo.R.id.bt_regist_regist);
        loginLink = rootView.findViewById(com.us.evtavo.R.id.tv_have_account);
        rootView.findViewById(com.us.evtavo.R.id.iv_top_close).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.tv_have_account).setOnClickListener(this);
        rootView.findViewById(com.us.evtavo.R.id.tv_privacy_policy).setOnClickListener(this);
        StatusBarUtils.fontColor(mActivity.getWindow(), true);
        // This injection must happen before any register tap is handled, since
        // checkUsernameAvailable dereferences mUserInfoRepository.
        DaggerFragmentComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .build()
                .inject(RegisterNamePwdFragment.this);
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap starts only one server check. bindToLifecycle ends the subscription with the
        // fragment's lifecycle.
        RxView.clicks(registerButton).
                throttleFirst(1, TimeUnit.SECONDS).
                compose(RegisterNamePwdFragment.this.bindToLifecycle()).
                subscribe(unit -> RegisterNamePwdFragment.this.handleRegisterClick(unit));
        // Username typing is limited to ASCII letters, digits, underscore and hyphen; other
        // characters are dropped as they are entered.
        usernameEdit.setKeyListener(new DigitsKeyListener() {
            @Override
            public char[] getAcceptedChars() {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_-".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        // Password typing is limited to letters, digits and the listed symbols, and the input type
        // marks the field as a password. The presenter's pattern check still runs on whatever the
        // field holds.
        passwordEdit.setKeyListener(new DigitsKeyListener() {
            @Override
            public char[] getAcceptedChars() {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*.()_-".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

    }

    /**
     * Order matters: with no network it stops before validation. If the presenter rejects the
     * input, it has already shown the reason, so nothing more is done here.
     */
    private void handleRegisterClick(Unit unit) throws Throwable {
        if(!NetworkUtils3.isNetworkAvailable(mActivity)) {
            showSnackErrorMessage(getString(R.string.Network_error));
            return;
        }
        // Both values are trimmed, so for example " abc " is validated and sent as "abc".
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (mPresenter.checkNamePwdAllow(usernameEdit.getText().toString().trim(),
                passwordEdit.getText().toString().trim())) {
            // 检查用户名是否存在
            checkUsernameAvailable(username, password);
        }
    }

    /**
     * A result code of 10001 is treated as "name taken"; any other code returned to onSuccess
     * counts as free and moves on. The values travel under the keys "userName" and "passWord".
     */
    public final void checkUsernameAvailable(String username, String password) {
        mUserInfoRepository.getCheckUserName(username).subscribe(new ApiObserver<BaseResult<Object>>() {

            @Override
            public void onSuccess(BaseResult<Object> objectBaseResult) {
                if(objectBaseResult.getCode().intValue() == 10001) {
                    showSnackErrorMessage(getResources().getString(com.evratix.common.R.string.username_already_exists));
                }else {
                    Intent intent = new Intent(getContext(), RegisterOptionsActivity.class);
                    intent.putExtra("userName", username);
                    intent.putExtra("passWord", password);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(String message, int code){
                // Uses the server's message when there is one, otherwise the generic network error
                // text.
                showSnackErrorMessage(TextUtils.isEmpty(message) ? getString(R.string.Network_error) : message);
            }

            @Override
            public void onException(Throwable throwable) {
                showSnackErrorMessage(getString(R.string.Network_error));
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                super.onSubscribe(disposable);
                // Hands the request's disposable to addSubscrebe so it is tracked with the
                // fragment's other subscriptions.
                addSubscrebe(disposable);
            }
        });

    }
    @Override
    public boolean isImmersion(){
        return true;
    }


    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    /**
     * Close just finishes the host activity. "Have account" first finishes every other activity,
     * then opens LoginActivity and finishes this one, so the registration screens are no longer on
     * the back stack. The privacy link opens the policy URL with a localized title.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.us.evtavo.R.id.iv_top_close) {
            getActivity().finish();
        } else if (id == com.us.evtavo.R.id.tv_have_account) {
            ActivityHandler.getInstance().finishAllActivityEcepteCurrent();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            mActivity.finish();
        } else if (id == com.us.evtavo.R.id.tv_privacy_policy) {
            CustomWEBActivity.openWebUrl(getActivity(), ApiConfig.H5ApiConfig.PRIVACY_POLICY, getString(com.evratix.common.R.string.privacy_clause));
        }
    }

    @Override
    public boolean setStatusbarGrey() {
        return true;
    }

    @Override
    public boolean setStatusBarView() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return com.evratix.common.R.color.color_fff8f8f8;
    }

    /**
     * Null or empty messages are ignored, so no blank snackbar appears.
     */
    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showSnackErrorMessage(message);
        }
    }

    /**
     * Resolves the resource and routes it through the String overload so the same empty check
     * applies.
     */
    @Override
    public void showMessage(int messageRes) {
        showMessage(getString(messageRes));
    }
}
