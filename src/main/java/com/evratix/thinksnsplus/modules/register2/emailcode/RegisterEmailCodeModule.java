package com.evratix.thinksnsplus.modules.register2.emailcode;

import l10.g_2;
import l10.h_2;

/**
 * Puts the fragment into the dependency graph as the contract view.
 */
@g_2
public class RegisterEmailCodeModule {
    public RegisterEmailCodeContract.View view;
    public RegisterEmailCodeModule(RegisterEmailCodeContract.View view) {
        this.view = view;
    }

    @h_2
    public RegisterEmailCodeContract.View provideView(){
        return view;
    }
}
