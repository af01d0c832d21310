/*
 * Builds the object graph for ChannelActivity: the Builder collects an InfoChannelModule and an
 * AppComponent, build checks that both are present, and the resulting component injects one newly
 * made InfoChannelPresenter into the activity. Presenter creation follows a fixed order: construct
 * with the module's view, then set the base context and listeners, then the BasePresenter2
 * repositories, then the channel's service repository and share cache. Nothing is held between
 * calls, so every inject yields a new presenter with its own ServiceRepository and ShareCache.
 */
package com.evratix.thinksnsplus.modules.information.infochannel;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import channel.InfoChannelPresenter_MembersInjector;
import presenter.BasePresenter2_MembersInjector;

import cache.ShareCache;
import repository.ServiceRepository;

/**
 * Component for ChannelActivity. The session and repositories come from the AppComponent; the
 * channel repository and category cache are built new for each presenter.
 */
@DaggerGenerated
public final class DaggerInfoChannelComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public InfoChannelModule infoChannelModule;
        public AppComponent appComponent;

        public Builder() {
        }

        public InfoChannelComponent build() {
            // Throws IllegalStateException if infoChannelModule(...) was never called; the next
            // line does the same for appComponent.
            Preconditions.checkBuilderRequirement(this.infoChannelModule, InfoChannelModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new InfoChannelComponentImpl(this.infoChannelModule,
                    this.appComponent);
        }

        public Builder infoChannelModule(InfoChannelModule infoChannelModule) {
            // Rejects null at once with a NullPointerException rather than failing later in build.
            this.infoChannelModule = Preconditions.checkNotNull(infoChannelModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    public static final class InfoChannelComponentImpl implements InfoChannelComponent {
        public final InfoChannelModule infoChannelModule;
        public final AppComponent appComponent;
        public final InfoChannelComponentImpl infoChannelComponentImpl = this;

        public InfoChannelComponentImpl(InfoChannelModule infoChannelModule,
                                           AppComponent appComponent) {
            this.infoChannelModule = infoChannelModule;
            this.appComponent = appComponent;
        }

        /**
         * checkNotNullFromComponent throws NullPointerException if AppComponent yields a null
         * Application; serviceManager below is checked the same way.
         */
        public ShareCache shareCache() {
            return new ShareCache(Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
        }

        ;

        public ServiceRepository serviceRepository() {
            return new ServiceRepository(Preconditions.checkNotNullFromComponent(this.appComponent.serviceManager()));
        }

        @CanIgnoreReturnValue
        public final InfoChannelPresenter injectInfoChannelPresenter(InfoChannelPresenter instance) {
            // Base presenter fields go first, then injectSetupListeners, then the BasePresenter2
            // repositories; this matches InfoChannelPresenter_Factory.get, and the repositories
            // taken from AppComponent are passed on without a null check.
            BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(this.appComponent.Application()));
            BasePresenter_MembersInjector.injectSetupListeners(instance);
            BasePresenter2_MembersInjector.injectAuthRepository(instance, this.appComponent.getAuthRepository2());
            BasePresenter2_MembersInjector.injectUserRepository(instance, this.appComponent.getUserRepository());
            BasePresenter2_MembersInjector.injectCacheRepository(instance, this.appComponent.getCacheRepository());
            BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, this.appComponent.getConfigBeanGreenDao());
            BasePresenter2_MembersInjector.injectSystemRepository(instance, this.appComponent.getSystemRepository());
            InfoChannelPresenter_MembersInjector.injectServiceRepository(instance, this.serviceRepository());
            InfoChannelPresenter_MembersInjector.injectShareCache(instance, this.shareCache());
            return instance;
        }

        @Override
        public void inject(ChannelActivity activity) {
            injectChannelActivity(activity);
        }

        @CanIgnoreReturnValue
        public final ChannelActivity injectChannelActivity(ChannelActivity instance) {
            // The activity's mPresenter receives a brand-new presenter on every inject, so
            // injecting twice replaces the first one.
            BaseActivity_MembersInjector.injectMPresenter(instance, this.infoChannelPresenter());
            return instance;
        }

        public InfoChannelPresenter infoChannelPresenter() {
            // Trace: provideView reads the module's view (the fragment), the InfoChannelPresenter
            // constructor takes it, then injectInfoChannelPresenter fills the remaining fields and
            // returns that same instance.
            return injectInfoChannelPresenter(InfoChannelPresenter_Factory.newInstance(InfoChannelModule_ProvideViewFactory.provideView(this.infoChannelModule)));

        }

    }

}
