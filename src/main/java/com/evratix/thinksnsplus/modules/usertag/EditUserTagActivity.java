/*
 * Screen for editing the user's tags. It builds the Dagger component, which injects the presenter,
 * and hands the launch extras and back presses to its container fragment.
 */
package com.evratix.thinksnsplus.modules.usertag;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

/**
 * @Describe 用户标签编辑
 */
public class EditUserTagActivity extends TSActivity<EditUserTagPresenter, EditUserTagFragment> {

    @Override
    public void componentInject() {
        // Needs mContanierFragment to exist already, because the module takes it as the
        // presenter's view.
        DaggerEditUserTagComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .editUserTagModule(new EditUserTagModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public EditUserTagFragment getFragment() {
        // Passes the launching Intent's extras to the fragment unchanged.
        return EditUserTagFragment.newInstance(getIntent().getExtras());
    }

    @Override
    public void onBackPressed(){
        // super is not called, so the fragment alone decides whether the screen closes.
        mContanierFragment.onBackPressed();
    }
}
