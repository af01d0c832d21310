package backgroundtask;

import android.app.Application;

import com.evratix.thinksnsplus.service.backgroundtask.BackgroundTaskHandler;

import app.di.remote.ApiClients;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for BackgroundTaskHandler: the application and the remote clients.
 */
@DaggerGenerated
@QualifierMetadata
public final class BackgroundTaskHandlerMembersInjector implements MembersInjector<BackgroundTaskHandler> {
  public final Provider<Application> mContextProvider;
  public final Provider<ApiClients> mServiceManagerProvider;

  public BackgroundTaskHandlerMembersInjector(Provider<Application> mContextProvider,
      Provider<ApiClients> mServiceManagerProvider) {
    this.mContextProvider = mContextProvider;
    this.mServiceManagerProvider = mServiceManagerProvider;
  }

  public static MembersInjector<BackgroundTaskHandler> create(Provider<Application> mContextProvider,
      Provider<ApiClients> mServiceManagerProvider) {
    return new BackgroundTaskHandlerMembersInjector(mContextProvider, mServiceManagerProvider);
  }

  @Override
  public void injectMembers(BackgroundTaskHandler instance) {
    injectApplication(instance, mContextProvider.get());
    injectServiceManager(instance, mServiceManagerProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.service.backgroundtask.BackgroundTaskHandler.mContext")
  public static void injectApplication(BackgroundTaskHandler instance, Application mContext) {
    instance.mContext = mContext;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.service.backgroundtask.BackgroundTaskHandler.mServiceManager")
  public static void injectServiceManager(BackgroundTaskHandler instance, ApiClients mServiceManager) {
    instance.mServiceManager = mServiceManager;
  }
}
