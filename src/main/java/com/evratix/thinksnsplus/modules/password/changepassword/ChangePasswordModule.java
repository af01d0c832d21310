/*
 * Hands the view passed at construction to Dagger as the contract's View binding.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangePasswordModule {
    public final ChangePasswordContract.View mView;

    public ChangePasswordModule(ChangePasswordContract.View view) {
        mView = view;
    }

    @Provides
    public ChangePasswordContract.View provideView() {
        return mView;
    }
}
