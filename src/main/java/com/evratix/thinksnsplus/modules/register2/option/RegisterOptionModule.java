/*
 * Hands the view given at construction to Dagger; ViewFactory calls provideView and rejects a null
 * result.
 */
package com.evratix.thinksnsplus.modules.register2.option;

@dagger.Module
public class RegisterOptionModule{
    private final RegisterOptionContract.View view;

    public RegisterOptionModule(RegisterOptionContract.View view) {
        this.view = view;
    }

    @dagger.Provides
    public RegisterOptionContract.View provideView() {
        return view;
    }

}
