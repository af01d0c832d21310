/*
 * Dagger members injector that fills CommentProvider's repository field. It holds a DataRepository
 * provider; each injectMembers call takes one instance from it and passes it to the static
 * injectRepository, which writes the public field.
 */
package app.core;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

@dagger.internal.DaggerGenerated
@QualifierMetadata
public final class CommentInjector implements MembersInjector<CommentProvider> {
    public final dagger.internal.Provider<DataRepository> repositoryProvider;

    public CommentInjector(dagger.internal.Provider<DataRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<CommentProvider> create(dagger.internal.Provider<DataRepository> repositoryProvider) {
        return new CommentInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(CommentProvider instance) {
        // showComment's oid 0 branch dereferences repository, so injection has to happen before
        // it.
        injectRepository(instance, repositoryProvider.get());
    }

    @dagger.internal.InjectedFieldSignature("com.renvenix.utils.IsNeedCommentImpl.mLaunchRepository")
    public static void injectRepository(CommentProvider instance, DataRepository repository) {
        instance.repository = repository;
    }
}
