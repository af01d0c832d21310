package app.diag.common.di.component;

import com.evratix.thinksnsplus.base.AppComponent;
import com.renvenix.diagnose.activity.shop.PayFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import payment.OrderPayRepository;

/**
 * Builds PayComponent instances on top of an AppComponent, in the form Dagger generates.
 */
@DaggerGenerated
public final class DaggerPayComponent {

    private DaggerPayComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PayComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new PayComponentImpl(appComponent);
        }
    }

    private static final class PayComponentImpl implements PayComponent {
        private final AppComponent appComponent;

        private PayComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(PayFragment fragment) {
            fragment.shopRepository = Preconditions.checkNotNullFromComponent(appComponent.getDataRepository());
            fragment.payRepository = new OrderPayRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
        }
    }
}
