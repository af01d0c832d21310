package app.di;

import inject.InjectModule;
import inject.InjectProvides;

@InjectModule
public class BlackBoxModule {
    public BlackBoxContract.BlackBoxView view;

    public BlackBoxModule(BlackBoxContract.BlackBoxView view) {
        this.view = view;
    }

    @InjectProvides
    public BlackBoxContract.BlackBoxView provideView() {
        return view;
    }
}
