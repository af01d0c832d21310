/*
 * Hosts the username-and-password registration screen. It builds a Dagger component from the
 * app-wide component plus a module that wraps the container fragment as the view, and creates that
 * fragment from the launching intent's extras.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class RegisterNamePwdActivity extends TSActivity<RegisterNamePwdPresenter, RegisterNamePwdFragment> {

    @Override
    public void componentInject() {
        DaggerRegisterNamePwdComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .module(new RegisterNamePwdModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public RegisterNamePwdFragment getFragment() {
        // Passes the launching intent's extras through unchanged as the fragment's arguments.
        return RegisterNamePwdFragment.newInstance(getIntent().getExtras());
    }


}
