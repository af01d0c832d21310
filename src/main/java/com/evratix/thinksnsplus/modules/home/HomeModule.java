package com.evratix.thinksnsplus.modules.home;

import di.BindingModule;
import di.ProvidesBinding;

/**
 * Supplies the HomeContract.View given at construction to the home graph.
 */
@BindingModule
public class HomeModule {

    public final HomeContract.View view;

    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @ProvidesBinding
    public HomeContract.View provideView() {
        return view;
    }
}
