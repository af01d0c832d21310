/*
 * Supplies the screen's view to Dagger: the instance passed to the constructor is returned on
 * every provideView call.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseGenderModule {
    public ChooseGenderContract.View view;

    public ChooseGenderModule(ChooseGenderContract.View view) {
        this.view = view;
    }

    @Provides
    public ChooseGenderContract.View provideView() {
        return view;
    }
}
