package com.evratix.thinksnsplus.modules.draftbox;

import di.InjectorModule;
import di.ProvidesInstance;

@InjectorModule
public class DraftBoxModule {

    /**
     * Kept exactly as passed in. A null view makes DraftBoxModule_ProvideViewFactory throw when
     * the presenter is built.
     */
    public DraftBoxContract.View view;

    public DraftBoxModule(DraftBoxContract.View view) {
        this.view = view;
    }

    @ProvidesInstance
    public DraftBoxContract.View provideView() {
        return view;
    }
}
