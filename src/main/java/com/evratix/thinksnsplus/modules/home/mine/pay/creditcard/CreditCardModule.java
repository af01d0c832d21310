/*
 * Hands the fragment, as the contract's view, to the component so it can build the presenter.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import dagger.Module;
import dagger.Provides;

@Module
public class CreditCardModule {
    public final CreditCardContract.View view;
    public CreditCardModule(CreditCardContract.View view){
        this.view = view;
    }

    @Provides
    public CreditCardContract.View provideView(){
        return this.view;
    }
}
