package repository;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BaseDynamicRepository: the application.
 */
@DaggerGenerated
@QualifierMetadata
public final class BaseDynamicRepositoryMembersInjector implements MembersInjector<BaseDynamicRepository> {
  public final Provider<Application> mContextProvider;

  public BaseDynamicRepositoryMembersInjector(Provider<Application> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<BaseDynamicRepository> create(Provider<Application> mContextProvider) {
    return new BaseDynamicRepositoryMembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(BaseDynamicRepository instance) {
    injectApplication(instance, mContextProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository.mContext")
  public static void injectApplication(BaseDynamicRepository instance, Application mContext) {
    instance.mContext = mContext;
  }
}
