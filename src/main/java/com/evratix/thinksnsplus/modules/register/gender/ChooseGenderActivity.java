/*
 * Hosts the gender-choice fragment, wires its presenter through Dagger, and gives key presses to
 * the fragment before the default handling.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import android.view.KeyEvent;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class ChooseGenderActivity extends TSActivity<ChooseGenderPresenter, ChooseGenderFragment> {

    @Override
    public void componentInject() {
        // The module wraps mContanierFragment as the view, so it must already be set here; a null
        // view makes provideView throw while the presenter is built.
        DaggerChooseGenderComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .chooseGenderModule(new ChooseGenderModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public ChooseGenderFragment getFragment() {
        return ChooseGenderFragment.newInstance(getIntent().getBooleanExtra("bundle_tourist_login", false));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mContanierFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
