package com.renvenix.diagnose.activity.remote.start;

import android.app.Application;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import app.di.remote.ApiClients;
import app.repository.AuthRepository2;
import app.repository.AuthRepository2_Factory;
import app.repository.ContactsPresenterInjector;
import app.repository.SystemRepository;
import app.repository.SystemRepository_Factory;
import app.repository.SystemRepository_MembersInjector;
import app.repository.UserRepository;
import app.repository.UserRepository_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import repository.BaseDynamicRepositoryFactory;
import repository.BaseDynamicRepositoryMembersInjector;

/**
 * Component of the remote start screen (RemoteStartActivity): builds the screen's presenter on the
 * view of RemoteStartViewModule and the app component's Application and API clients. The repositories
 * are made here only with what this screen's presenter uses (its session and cache, no sign-out caches).
 */
@DaggerGenerated
public final class DaggerRemoteStartComponent {
    public final RemoteStartViewModule module;
    public final AppComponent appComponent;

    private DaggerRemoteStartComponent(RemoteStartViewModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public RemoteStartViewModule module;
        public AppComponent appComponent;

        public Builder module(RemoteStartViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerRemoteStartComponent build() {
            Preconditions.checkBuilderRequirement(module, RemoteStartViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRemoteStartComponent(module, appComponent);
        }
    }

    public void inject(RemoteStartActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, RemoteStartPresenter_Factory.create(
                () -> RemoteStartViewFactory.provideView(module),
                this::application,
                this::authRepository2,
                this::userRepository,
                this::cacheRepository,
                this::configBeanGreenDao,
                this::systemRepository,
                this::baseDynamicRepository).get());
    }

    public Application application() {
        return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }

    public ApiClients serviceManager() {
        return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }

    public AuthRepository2 authRepository2() {
        AuthRepository2 instance = AuthRepository2_Factory.newInstance(serviceManager());
        ContactsPresenterInjector.injectApplication(instance, application());
        ContactsPresenterInjector.injectCacheRepository(instance, cacheRepository());
        return instance;
    }

    public UserRepository userRepository() {
        return UserRepository_Factory.newInstance(serviceManager());
    }

    public CacheRepository cacheRepository() {
        return new CacheRepository(application());
    }

    public ConfigBeanGreenDao configBeanGreenDao() {
        return new ConfigBeanGreenDao(application());
    }

    public SystemRepository systemRepository() {
        SystemRepository instance = SystemRepository_Factory.newInstance(serviceManager(), application());
        SystemRepository_MembersInjector.injectCacheRepository(instance, cacheRepository());
        return instance;
    }

    public BaseDynamicRepository baseDynamicRepository() {
        BaseDynamicRepository instance = BaseDynamicRepositoryFactory.newInstance(serviceManager());
        BaseDynamicRepositoryMembersInjector.injectApplication(instance, application());
        return instance;
    }
}
