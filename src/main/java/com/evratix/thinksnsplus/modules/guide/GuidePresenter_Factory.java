/*
 * Creates GuidePresenter objects from providers. get() constructs the presenter with the view,
 * assigns the context, runs listener setup, and then sets the six repository and manager fields,
 * asking each provider exactly once per call. This follows the same injection order as the
 * component's injectPresenter, so both routes set up presenters identically. create() only stores
 * the providers, and nothing is fetched until get() is called.
 */
package com.evratix.thinksnsplus.modules.guide;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import presenter.AppPresenter_MembersInjector;

import cache.ConfigManager;
import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.repository.BillRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class GuidePresenter_Factory implements Factory<GuidePresenter> {
  /**
   * Each provider is asked once per get(), so whether two presenters share a dependency depends
   * only on what the provider returns.
   */
  public final Provider<GuideContract.View> viewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AuthRepository2> userRepositoryProvider;

  public final Provider<SystemRepository> systemRepositoryProvider;

  public final Provider<BillRepository> advertRepositoryProvider;

  public final Provider<ConfigManager> configManagerProvider;

  public final Provider<UserInfoRepository> serviceRepositoryProvider;

  public final Provider<DataRepository> serviceManagerProvider;

  public GuidePresenter_Factory(Provider<GuideContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> userRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<BillRepository> advertRepositoryProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoRepository> serviceRepositoryProvider,
      Provider<DataRepository> serviceManagerProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.systemRepositoryProvider = systemRepositoryProvider;
    this.advertRepositoryProvider = advertRepositoryProvider;
    this.configManagerProvider = configManagerProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public GuidePresenter get() {
    // The constructor receives only the view, and the remaining fields stay null until the lines
    // below assign them.
    GuidePresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // Listener setup runs after mContext is set but before any repository field is assigned.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    AppPresenter_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    AppPresenter_MembersInjector.injectSystemRepository(instance, systemRepositoryProvider.get());
    AppPresenter_MembersInjector.injectAdvertRepository(instance, advertRepositoryProvider.get());
    AppPresenter_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    AppPresenter_MembersInjector.injectServiceRepository(instance, serviceRepositoryProvider.get());
    AppPresenter_MembersInjector.injectServiceManager(instance, serviceManagerProvider.get());
    return instance;
  }

  public static GuidePresenter_Factory create(Provider<GuideContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> userRepositoryProvider,
      Provider<SystemRepository> systemRepositoryProvider,
      Provider<BillRepository> advertRepositoryProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoRepository> serviceRepositoryProvider,
      Provider<DataRepository> serviceManagerProvider) {
    return new GuidePresenter_Factory(viewProvider, applicationProvider, userRepositoryProvider, systemRepositoryProvider, advertRepositoryProvider, configManagerProvider, serviceRepositoryProvider, serviceManagerProvider);
  }

  /**
   * Calls only the constructor, with no member injection, so the caller must inject the fields
   * itself, as the component's injectPresenter does; otherwise the presenter's repositories stay
   * null.
   */
  public static GuidePresenter newInstance(GuideContract.View rootView) {
    return new GuidePresenter(rootView);
  }
}
