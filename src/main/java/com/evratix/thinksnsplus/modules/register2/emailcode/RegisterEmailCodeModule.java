/*
 * Dagger module that supplies the view instance given to its constructor wherever
 * RegisterEmailCodeContract.View is needed, such as the presenter's injected constructor.
 */
package com.evratix.thinksnsplus.modules.register2.emailcode;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterEmailCodeModule {
    public RegisterEmailCodeContract.View view;
    public RegisterEmailCodeModule(RegisterEmailCodeContract.View view) {
        this.view = view;
    }

    @Provides
    public RegisterEmailCodeContract.View provideView(){
        return view;
    }
}
