/*
 * Builds the object graph for the bill screen. A Builder collects a BillModule and an
 * AppComponent, and build() checks both before returning ComponentImpl. inject(BillActivity) then
 * creates a presenter and stores it in the activity. The presenter is built from the module's view
 * and given its base-class fields by injectBase, then receives a RechargeSuccessCache and a
 * BillRepository. The application and the API clients come from the AppComponent.
 */
package com.evratix.thinksnsplus.modules.wallet.bill;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import app.cache2.RechargeSuccessCache;
import app.di.remote.ApiClients;
import app.repository.BillRepository;
import presenter.BasePresenter2;
import presenter.BasePresenter2_MembersInjector;

/**
 * Wires BillPresenter into BillActivity.
 * No binding is scoped: every inject builds a new presenter; the app component builds its repositories anew.
 */
@DaggerGenerated
public final class DaggerBillComponent {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public BillModule module;

        public AppComponent appComponent;

        public Builder() {
        }

        public Builder setBillModule(BillModule module) {
            // Preconditions.checkNotNull throws at once on null, so a null module fails here and
            // not later in build().
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Both the module and the AppComponent are required; build() throws if either was never set. */
        public BillComponent build() {
            Preconditions.checkBuilderRequirement(module, BillModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    public static final class ComponentImpl implements BillComponent {
        public final BillModule module;

        public final AppComponent appComponent;

        public ComponentImpl(BillModule module, AppComponent appComponent) {
            this.module = module;
            this.appComponent = appComponent;
        }

        @Override
        public void inject(BillActivity instance) {
            // presenter() builds a fresh presenter on each call, so injecting the same activity
            // twice replaces its presenter with a new one.
            BaseActivity_MembersInjector.injectMPresenter(instance, presenter());
        }

        /** The bills presenter with the local bills table and the wallet repository. */
        public BillPresenter presenter() {
            // injectBase runs before the cache and repository are assigned, so setupListeners runs
            // while mRechargeSuccessCache and mBillRepository are still unset.
            BillPresenter instance = injectBase(new BillPresenter(module.provideView()));
            // Each presenter gets its own cache object, built on the application taken from the
            // AppComponent.
            instance.mRechargeSuccessCache = new RechargeSuccessCache(application());
            instance.mBillRepository = billRepository();
            return instance;
        }

        public Application application() {
            // checkNotNullFromComponent throws a NullPointerException if the AppComponent returns
            // null here.
            return Preconditions.checkNotNullFromComponent(appComponent.Application());
        }

        public ApiClients serviceManager() {
            return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
        }

        public BillRepository billRepository() {
            // Each call creates a new repository over the AppComponent's API clients.
            return new BillRepository(serviceManager());
        }

        /** The context, then setupListeners (the view learns its presenter), then BasePresenter2's fields. */
        public <V, P extends BasePresenter2<V>> P injectBase(P instance) {
            // application() is called again here, so the presenter's context is the same
            // application object that the cache received.
            BasePresenter_MembersInjector.injectMContext(instance, application());
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            BasePresenter2_MembersInjector.injectAuthRepository(instance, appComponent.getAuthRepository2());
            BasePresenter2_MembersInjector.injectUserRepository(instance, appComponent.getUserRepository());
            BasePresenter2_MembersInjector.injectCacheRepository(instance, appComponent.getCacheRepository());
            BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, appComponent.getConfigBeanGreenDao());
            BasePresenter2_MembersInjector.injectSystemRepository(instance, appComponent.getSystemRepository());
            return instance;
        }
    }
}
