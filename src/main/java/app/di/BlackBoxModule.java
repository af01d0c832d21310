/*
 * Dagger module that supplies the view passed to its constructor wherever a BlackBoxView is
 * injected.
 */
package app.di;

import dagger.Module;
import dagger.Provides;

@Module
public class BlackBoxModule {
    public BlackBoxContract.BlackBoxView view;

    public BlackBoxModule(BlackBoxContract.BlackBoxView view) {
        this.view = view;
    }

    @Provides
    public BlackBoxContract.BlackBoxView provideView() {
        return view;
    }
}
