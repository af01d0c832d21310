/*
 * Dagger members injector that fills AutoSoftProvider's repository field. It keeps a provider of
 * DataRepository; injectMembers asks that provider for one instance on each call and hands it to
 * the static injectRepository, which assigns the public field directly.
 */
package app.core;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class AutoSoftInjector implements MembersInjector<AutoSoftProvider> {
    public final dagger.internal.Provider<DataRepository> repositoryProvider;

    public AutoSoftInjector(dagger.internal.Provider<DataRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<AutoSoftProvider> create(dagger.internal.Provider<DataRepository> repositoryProvider) {
        return new AutoSoftInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(AutoSoftProvider instance) {
        // A fresh get() per injection, so whether targets share one repository depends on how the
        // provider is scoped.
        injectRepository(instance, repositoryProvider.get());
    }

    @dagger.internal.InjectedFieldSignature("com.renvenix.utils.IsNeedAutoSoftImpl.mLaunchRepository")
    public static void injectRepository(AutoSoftProvider instance, DataRepository repository) {
        instance.repository = repository;
    }
}
