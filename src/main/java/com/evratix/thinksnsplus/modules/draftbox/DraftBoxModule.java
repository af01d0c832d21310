/*
 * Supplies the component with the draft box view it was constructed with. A null view passes here
 * but fails when it is provided.
 */
package com.evratix.thinksnsplus.modules.draftbox;

import dagger.Module;
import dagger.Provides;

@Module
public class DraftBoxModule {

    public DraftBoxContract.View view;

    public DraftBoxModule(DraftBoxContract.View view) {
        this.view = view;
    }

    @Provides
    public DraftBoxContract.View provideView() {
        return view;
    }
}
