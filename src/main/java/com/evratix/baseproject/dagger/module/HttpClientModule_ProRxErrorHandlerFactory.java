package com.evratix.baseproject.dagger.module;

import android.app.Application;

import com.evratix.rxerrorhandler.RxErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HttpClientModule_ProRxErrorHandlerFactory implements Factory<RxErrorHandler> {
    private final HttpClientModule module;

    private final Provider<Application> applicationProvider;

    private HttpClientModule_ProRxErrorHandlerFactory(HttpClientModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public RxErrorHandler get() {
        return proRxErrorHandler(module, applicationProvider.get());
    }

    public static HttpClientModule_ProRxErrorHandlerFactory create(HttpClientModule module, Provider<Application> applicationProvider) {
        return new HttpClientModule_ProRxErrorHandlerFactory(module, applicationProvider);
    }

    public static RxErrorHandler proRxErrorHandler(HttpClientModule instance, Application application) {
        return Preconditions.checkNotNullFromProvides(instance.proRxErrorHandler(application));
    }
}
