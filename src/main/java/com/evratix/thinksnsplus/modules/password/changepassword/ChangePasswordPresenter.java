/*
 * Validates a password-change request on the client and, if it passes, sends it through
 * PasswordRepository, reporting each outcome to the view. changePassword runs the checks in order
 * and stops at the first failure, showing one message. Only after every check passes does it
 * disable the view, and every network callback re-enables it. The subscription is registered with
 * addSubscrebe so the base presenter can track it.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.common.utils.StringUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

import repository.PasswordRepository;

import observer.ApiObserver;

@FragmentScoped
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {
    @Inject
    public PasswordRepository passwordRepository;

    @Inject
    public ChangePasswordPresenter(ChangePasswordContract.View rootView) {
        super(rootView);
    }

    /**
     * Shows the given message and returns true when the password is shorter than the minimum length.
     */
    private boolean checkPasswordLength(String password, String errorMsg) {
        // The password must be non-null. The minimum length comes from an integer resource, so it
        // can change without touching this code.
        if (password.length() < mContext.getResources().getInteger(com.evratix.common.R.integer.password_min_length)) {
            mRootView.showMessage(errorMsg);
            return true;
        }
        return false;
    }

    private boolean isValidPassword(String password) {
        // A letter comes first, then 7 to 20 characters from the class, so 8 to 21 in all, and the
        // whole value may not be all letters. For example, "abc12345" passes, "abcdefgh" fails as
        // all letters, and "1abc2345" fails because it starts with a digit.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z][A-Za-z0-9*+.~!@#$%^&*()_-]{7,20}$";
        return password.matches(regex);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void changePassword(String oldpaspassword, String password, String repassword) {
        if (StringUtils.isEmpty(oldpaspassword)) {
            mRootView.showMessage(mContext.getString(com.us.thinkdiag.plus.R.string.login_input_password));
            return;
        }
        // The || stops at the first short value, so only one message shows even when both are
        // short.
        if (checkPasswordLength(password, mContext.getString(com.evratix.common.R.string.password_hint)) ||
                checkPasswordLength(repassword, mContext.getString(com.evratix.common.R.string.password_hint))) {
            return;
        }
        if (!isValidPassword(password)) {
            mRootView.showMessage(mContext.getString(com.evratix.common.R.string.password_hint));
            return;
        }
        if (!password.equals(repassword)) {
            mRootView.showMessage(mContext.getString(com.evratix.common.R.string.password_diffrent));
            return;
        }
        // The view is disabled only after every local check passes, so a rejected form never
        // leaves it locked.
        mRootView.setEnabled(false);

        passwordRepository.changePasswordV2(oldpaspassword, password).subscribe(new ApiObserver<Object>() {
            @Override
            public void onException(Throwable e) {
                e.printStackTrace();
                mRootView.showMessage(mContext.getString(com.us.thinkdiag.plus.R.string.err_net_not_work));
                mRootView.setEnabled(true);
            }

            @Override
            public void onFailure(String message, int code) {
                mRootView.showMessage(message);
                mRootView.setEnabled(true);
            }

            @Override
            public void onSuccess(Object data) {
                mRootView.showSnackSuccessMessage(mContext.getString(com.evratix.common.R.string.change_success));
                mRootView.setEnabled(true);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }
        });
    }
}
