package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import inject.ModuleSpec;
import inject.ProvidesSpec;

/**
 * Hands the fragment to Dagger as the contract View that the presenter is built with.
 */
@ModuleSpec
public class CreditCardModule {
    public final CreditCardContract.View view;
    public CreditCardModule(CreditCardContract.View view){
        this.view = view;
    }

    @ProvidesSpec
    public CreditCardContract.View provideView(){
        return this.view;
    }
}
