package app.diagnose.common.di.component;

import com.evratix.thinksnsplus.base.AppComponent;
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterFragment;

import dagger.internal.Preconditions;

/**
 * Injector of the pages that take the app's DataRepository (the TPMS serial register page), in
 * Dagger's generated form: the repository comes from the app component.
 */
public final class DaggerRepositoryComponent {
    private final AppComponent appComponent;

    private DaggerRepositoryComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(SnTpmsRegisterFragment fragment) {
        fragment.registerPresenter = appComponent.getDataRepository();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerRepositoryComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRepositoryComponent(appComponent);
        }
    }
}
