/*
 * Dagger module that keeps the view passed in at construction and supplies it wherever
 * RegisterNamePwdContract.View is injected, such as the presenter's constructor.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterNamePwdModule {
    public final RegisterNamePwdContract.View view;

    public RegisterNamePwdModule(RegisterNamePwdContract.View view) {
        this.view = view;
    }

    @Provides
    public RegisterNamePwdContract.View provideView() {
        return view;
    }
}
