package com.evratix.thinksnsplus.modules.register2.option;

@l10.g_2
public class RegisterOptionModule{
    private final RegisterOptionContract.View view;

    /**
     * Keeps the view given here. Null is not rejected until ViewFactory asks for it.
     */
    public RegisterOptionModule(RegisterOptionContract.View view) {
        this.view = view;
    }

    @l10.h_2
    public RegisterOptionContract.View provideView() {
        return view;
    }

}
