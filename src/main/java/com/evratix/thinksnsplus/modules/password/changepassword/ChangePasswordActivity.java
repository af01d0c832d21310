/*
 * Hosts the change-password screen: the activity creates its fragment and wires the presenter
 * through a Dagger component.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class ChangePasswordActivity extends TSActivity<ChangePasswordPresenter, ChangePasswordFragment> {

    @Override
    public void componentInject() {
        // Uses the container fragment as the contract's View, so the fragment must already exist
        // when injection runs.
        DaggerChangePasswordComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .changePasswordModule(new ChangePasswordModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public ChangePasswordFragment getFragment() {
        return ChangePasswordFragment.newInstance();
    }

}
