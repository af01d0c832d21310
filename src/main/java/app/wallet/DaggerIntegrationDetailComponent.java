package app.wallet;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailComponent;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailFragment;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Component for IntegrationDetailFragment. It takes an AppComponent but injects nothing, so
 * inject() leaves the fragment unchanged.
 */
@DaggerGenerated
public final class DaggerIntegrationDetailComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class IntegrationDetailComponentImpl implements IntegrationDetailComponent {
    public final IntegrationDetailComponentImpl integrationDetailComponentImpl = this;

    public IntegrationDetailComponentImpl(AppComponent appComponentParam) {
    }

    @Override
    public void inject(IntegrationDetailFragment integrationDetailFragment) {
    }
  }

  public static final class Builder {
    public AppComponent appComponent;

    public Builder() {
    }

    /**
     * The module is passed to Preconditions.b but never stored. It has no effect on the component
     * that build() returns.
     */
    @Deprecated
    public Builder setIntegrationDetailModule(IntegrationDetailModule integrationDetailModule) {
      Preconditions.checkNotNull(integrationDetailModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public IntegrationDetailComponent build() {
      // build() fails if setAppComponent was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new IntegrationDetailComponentImpl(appComponent);
    }
  }
}
