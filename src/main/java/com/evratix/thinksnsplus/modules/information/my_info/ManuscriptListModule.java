/*
 * Holds the view given at construction and returns that same reference from provideView; a null
 * view is accepted here but rejected when ConfirmDialogBase is built.
 */
package com.evratix.thinksnsplus.modules.information.my_info;

import dagger.Module;
import dagger.Provides;

/**
 * 我的稿件module
 */
@Module
public class ManuscriptListModule {
    public ManuscriptListContract.View view;

    public ManuscriptListModule(ManuscriptListContract.View view) {
        this.view = view;
    }

    @Provides
    public ManuscriptListContract.View provideView(){
        return view;
    }
}
