/*
 * Dagger members injector that assigns a DataRepository from its provider to the mLaunchRepository
 * field of a SendCommentFragment.
 */
package app.shop.injector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.network3.DataRepository;

/**
 * Holds one provider. The static create method returns a new injector around it, exactly as the
 * constructor would.
 */
@DaggerGenerated
@QualifierMetadata
public final class SendCommentFragmentInjector implements MembersInjector<SendCommentFragment> {
  public final Provider<DataRepository> launchRepositoryProvider;

  public SendCommentFragmentInjector(Provider<DataRepository> launchRepositoryProvider) {
    this.launchRepositoryProvider = launchRepositoryProvider;
  }

  public static MembersInjector<SendCommentFragment> create(
      Provider<DataRepository> launchRepositoryProvider) {
    return new SendCommentFragmentInjector(launchRepositoryProvider);
  }

  @Override
  public void injectMembers(SendCommentFragment instance) {
    // Fetches a repository from the provider on each call, so whether calls get the same object
    // depends on how DataRepository is scoped.
    injectLaunchRepository(instance, launchRepositoryProvider.get());
  }

  /**
   * Static, letting code set the field directly with a repository it already has, without a
   * provider.
   */
  @InjectedFieldSignature("com.renvenix.diagnose.activity.shop.SendCommentFragment.mLaunchRepository")
  public static void injectLaunchRepository(SendCommentFragment instance,
      DataRepository launchRepository) {
    instance.mLaunchRepository = launchRepository;
  }
}
