/*
 * Hosts RegisterOptionFragment and injects its presenter; getFragment passes the intent extras as
 * the fragment's arguments.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class RegisterOptionsActivity extends TSActivity<RegisterOptionPresenter, RegisterOptionFragment> {
    @Override
    public void componentInject() {
        // The module keeps mContanierFragment as it is at this call as the view; if that is null,
        // the first presenter build throws.
        DaggerRegisterOptionComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .registerOptionModule(new RegisterOptionModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public RegisterOptionFragment getFragment() {
        return RegisterOptionFragment.newInstance(getIntent().getExtras());
    }
}
