/*
 * Dagger members injector that sets the mUserInfoRepository field on an already constructed
 * CommentRepository. injectMembers takes a value from the provider on each call and hands it to
 * the static setter, which assigns the field directly, so that field has to be accessible from
 * this class.
 */
package app.repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CommentRepository_MembersInjector implements MembersInjector<CommentRepository> {
    public final Provider<UserInfoRepository> userInfoProvider;

    public CommentRepository_MembersInjector(Provider<UserInfoRepository> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public static MembersInjector<CommentRepository> create(Provider<UserInfoRepository> userInfoProvider) {
        return new CommentRepository_MembersInjector(userInfoProvider);
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.CommentRepository.mUserInfoRepository")
    public static void injectMUserInfoRepository(CommentRepository instance, UserInfoRepository mUserInfoRepository) {
        instance.mUserInfoRepository = mUserInfoRepository;
    }

    @Override
    public void injectMembers(CommentRepository instance) {
        // Works on an existing instance, so it must be called after construction and before the
        // repository relies on mUserInfoRepository.
        injectMUserInfoRepository(instance, userInfoProvider.get());
    }
}
