/*
 * Supplies the Interceptor for injection by calling HttpClientModule.provideIntercept, which takes
 * no arguments, so this factory holds only the module. The instance get() and the static
 * provideIntercept make the same null-checked call.
 */
package com.evratix.baseproject.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import okhttp3.Interceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HttpClientModule_ProvideInterceptFactory implements Factory<Interceptor> {
    private final HttpClientModule module;

    private HttpClientModule_ProvideInterceptFactory(HttpClientModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        // A null interceptor throws here, so it never reaches a client built from it.
        return Preconditions.checkNotNullFromProvides(
                module.provideIntercept());
    }

    public static HttpClientModule_ProvideInterceptFactory create(HttpClientModule module) {
        return new HttpClientModule_ProvideInterceptFactory(module);
    }

    /** Proxies {@link HttpClientModule#provideIntercept()}. */
    public static Interceptor provideIntercept(HttpClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideIntercept());
    }
}
