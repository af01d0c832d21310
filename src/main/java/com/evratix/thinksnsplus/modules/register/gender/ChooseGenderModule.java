package com.evratix.thinksnsplus.modules.register.gender;

import l10.g_2;
import l10.h_2;

/**
 * Supplies the view that the presenter is constructed with.
 */
@g_2
public class ChooseGenderModule {
    public ChooseGenderContract.View view;

    /**
     * Holds the view until the component asks for it.
     */
    public ChooseGenderModule(ChooseGenderContract.View view) {
        this.view = view;
    }

    @h_2
    public ChooseGenderContract.View provideView() {
        return view;
    }
}
