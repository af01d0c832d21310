/*
 * Hosts the email-code registration screen. getFragment builds RegisterEmailCodeFragment from the
 * launching intent's extras, and componentInject assembles the component from the app-wide
 * AppComponent and a module wrapping mContanierFragment, then injects this activity.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class RegisterEmailCodeActivity extends TSActivity<RegisterEmailCodePresenter,
        RegisterEmailCodeFragment> {

    @Override
    public RegisterEmailCodeFragment getFragment() {
        return RegisterEmailCodeFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void componentInject() {
        // The presenter's view comes from this module, so the presenter is bound to whatever
        // mContanierFragment holds when this runs.
        DaggerRegisterEmailCodeComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .registerEmailCodeModule(new RegisterEmailCodeModule(mContanierFragment))
                .build()
                .inject(this);
    }
}
