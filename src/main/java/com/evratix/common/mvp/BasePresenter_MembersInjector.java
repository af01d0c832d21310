package com.evratix.common.mvp;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector of BasePresenter: the application context, then setupListeners.
 */
@QualifierMetadata
@DaggerGenerated
public final class BasePresenter_MembersInjector<V> implements MembersInjector<BasePresenter<V>> {
  private final Provider<Application> mContextProvider;

  public BasePresenter_MembersInjector(Provider<Application> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static <V> MembersInjector<BasePresenter<V>> create(Provider<Application> mContextProvider) {
    return new BasePresenter_MembersInjector<V>(mContextProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    injectMContext(instance, mContextProvider.get());
    injectSetupListeners(instance);
  }

  @InjectedFieldSignature("com.evratix.common.mvp.BasePresenter.mContext")
  public static <V> void injectMContext(BasePresenter<V> instance, Application mContext) {
    instance.mContext = mContext;
  }

  public static <V> void injectSetupListeners(BasePresenter<V> instance) {
    instance.setupListeners();
  }
}
