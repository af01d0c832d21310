/*
 * Supplies the cache directory File for injection by forwarding to
 * HttpClientModule.provideCacheFile with the current Application. Each get() pulls the Application
 * from its provider and calls the module again, so reuse of one File comes from the component's
 * Singleton scope, not from this class. Instances come only from create(), and the static
 * provideCacheFile makes the same call without a factory object.
 */
package com.evratix.baseproject.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import java.io.File;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class HttpClientModule_ProvideCacheFileFactory implements Factory<File> {
    private final HttpClientModule module;

    private final Provider<Application> applicationProvider;

    private HttpClientModule_ProvideCacheFileFactory(
            HttpClientModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public File get() {
        return provideCacheFile(module, applicationProvider.get());
    }

    public static HttpClientModule_ProvideCacheFileFactory create(
            HttpClientModule module, Provider<Application> applicationProvider) {
        return new HttpClientModule_ProvideCacheFileFactory(module, applicationProvider);
    }

    public static File provideCacheFile(HttpClientModule instance, Application application) {
        // checkNotNullFromProvides throws if the module returns null, so a null cache directory
        // fails here rather than downstream.
        return Preconditions.checkNotNullFromProvides(instance.provideCacheFile(application));
    }
}
