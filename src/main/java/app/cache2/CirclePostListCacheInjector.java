package app.cache2;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for CirclePostListCache: the comment cache loadWithComments fills posts from.
 */
@DaggerGenerated
@QualifierMetadata
public final class CirclePostListCacheInjector implements MembersInjector<CirclePostListCache> {
  public final Provider<CirclePostCommentCache> commentRepositoryProvider;

  public CirclePostListCacheInjector(Provider<CirclePostCommentCache> commentRepositoryProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  public static MembersInjector<CirclePostListCache> create(Provider<CirclePostCommentCache> commentRepositoryProvider) {
    return new CirclePostListCacheInjector(commentRepositoryProvider);
  }

  @Override
  public void injectMembers(CirclePostListCache instance) {
    injectCirclePostCommentCache(instance, commentRepositoryProvider.get());
  }

  @InjectedFieldSignature("app.cache2.CirclePostListCache.commentRepository")
  public static void injectCirclePostCommentCache(CirclePostListCache instance, CirclePostCommentCache commentRepository) {
    instance.commentRepository = commentRepository;
  }

}
