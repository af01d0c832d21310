/*
 * Validates the username and password typed on the registration screen, checking the username
 * first, then the password. Each rule that fails sends one message resource to the view and makes
 * the result false. Length limits come from integer resources and the reserved names from the
 * cached system config. The base class supplies mContext and mRootView.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.common.R;
import com.evratix.common.utils.RegexUtils;
import com.evratix.common.utils.StringUtils;

import presenter.BasePresenter2;

import java.util.List;

import javax.inject.Inject;

@FragmentScoped
public class RegisterNamePwdPresenter extends BasePresenter2<RegisterNamePwdContract.View>
        implements RegisterNamePwdContract.Presenter {

    @Inject
    public RegisterNamePwdPresenter(RegisterNamePwdContract.View rootView) {
        super(rootView);
    }

    @Override
    public void onStart() {

    }

    /**
     * Returns false at the first failed rule, so a bad username hides any password problem. All
     * three password failures show the same password_hint message.
     */
    @Override
    public boolean checkNamePwdAllow(String username, String password) {
        if (checkUsernameValid(username)) {
            if (StringUtils.isEmpty(password)) {
                mRootView.showMessage(R.string.password_hint);
                return false;
            }
            // The pattern below also demands 8 to 21 characters, so the effective minimum is the
            // larger of this resource value and 8.
            if (password.length() < mContext.getResources().getInteger(R.integer.password_min_length)) {
                mRootView.showMessage(R.string.password_hint);
                return false;
            }
            if (!checkPasswordValid(password)) {
                mRootView.showMessage(R.string.password_hint);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Rejects names outside the byte-length range from resources, names failing
     * isUsernameNoNumberStart, names starting with '-' or '_', and exact, case-sensitive matches
     * in the reserved list.
     */
    public final boolean checkUsernameValid(String username) {
        if (!RegexUtils.isUsernameLength(username, mContext.getResources().getInteger(R.integer.username_min_byte_length), mContext.getResources().getInteger(R.integer.username_max_byte_length))) {
            mRootView.showMessage(R.string.username_toast_hint);
            return false;
        }
        if (!RegexUtils.isUsernameNoNumberStart(username) || username.startsWith("-") || username.startsWith("_")) {
            mRootView.showMessage(R.string.username_toast_not_number_start_hint);
            return false;
        }
        // The reserved names come from the site section of the system config, and are matched by
        // exact string.
        List<String> usernameList = getSystemConfigBean().getSite().getReserved_nickname();

        if (usernameList.contains(username)) {
            this.mRootView.showMessage(R.string.can_not_use_protected_name);
            return false;
        }
        return true;
    }

    /**
     * The value must start with a letter, be 8 to 21 characters long and not be all letters. For
     * example "abc12345" passes, "abcdefgh" fails (letters only), and "1abc2345" fails (starts
     * with a digit).
     */
    public final boolean checkPasswordValid(String password) {
        String regEs = "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z][A-Za-z0-9*/+.~!@#$%^&*()_-]{7,20}$";
        return password.matches(regEs);
    }

    @Override
    public void onDestroy() {

    }
}
