/*
 * Keeps the view passed to its constructor and returns that same object from provideView for
 * Dagger to inject.
 */
package com.evratix.thinksnsplus.modules.report;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportModule {
    public ReportContract.View view;

    public ReportModule(ReportContract.View view) {
        this.view = view;
    }

    @Provides
    public ReportContract.View provideView() {
        return view;
    }

}
