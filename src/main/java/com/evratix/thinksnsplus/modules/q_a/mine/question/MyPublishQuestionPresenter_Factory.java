/*
 * Creates MyPublishQuestionPresenter instances from nine providers: three feed the constructor and
 * six are written into inherited members afterwards. The component wraps this factory in
 * DoubleCheck, so get() is reached once per component. create() builds the factory without the
 * component, and newInstance() constructs a presenter without member injection.
 */
package com.evratix.thinksnsplus.modules.q_a.mine.question;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;

import base.BasePresenter2_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import local.QuestionListCache;
import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;

import app.repository.SystemRepository;
import repository.QuestionRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.evratix.baseproject.dagger.scope.FragmentScoped")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyPublishQuestionPresenter_Factory implements Factory<MyPublishQuestionPresenter> {
  public final Provider<MyPublishQuestionContract.View> viewProvider;

  public final Provider<QuestionListCache> cacheRepositoryProvider;

  public final Provider<QuestionRepository> remoteRepositoryProvider;

  // Supplies the Application that is written into the BasePresenter mContext member.
  public final Provider<Application> contextProvider;

  // Each of the five providers from here on is matched to the BasePresenter2 injector named in
  // get(). For example, this UserInfoRepository goes to injectEventBus and the SystemRepository
  // goes to injectImageLoader.
  public final Provider<UserInfoRepository> eventBusProvider;

  public final Provider<UserRepository> memberCacheProvider;

  public final Provider<ConfigBeanGreenDao> errorHandlerProvider;

  public final Provider<CacheRepository> interactionCacheProvider;

  public final Provider<SystemRepository> imageLoaderProvider;

  public MyPublishQuestionPresenter_Factory(Provider<MyPublishQuestionContract.View> viewProvider,
      Provider<QuestionListCache> cacheRepositoryProvider,
      Provider<QuestionRepository> remoteRepositoryProvider, Provider<Application> contextProvider,
      Provider<UserInfoRepository> eventBusProvider,
      Provider<UserRepository> memberCacheProvider,
      Provider<ConfigBeanGreenDao> errorHandlerProvider,
      Provider<CacheRepository> interactionCacheProvider,
      Provider<SystemRepository> imageLoaderProvider) {
    this.viewProvider = viewProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.memberCacheProvider = memberCacheProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.interactionCacheProvider = interactionCacheProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public MyPublishQuestionPresenter get() {
    // The constructor dependencies are fetched first; if any of these providers throws, no member
    // injection happens.
    MyPublishQuestionPresenter instance = newInstance(viewProvider.get(), cacheRepositoryProvider.get(), remoteRepositoryProvider.get());
    // BasePresenter members are set before BasePresenter2 members, superclass first.
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    // injectSetupListeners takes no dependency. It runs after mContext is set and before any
    // BasePresenter2 member is written.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // Each injection below pulls its value from its provider at this moment, in the order shown.
    BasePresenter2_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BasePresenter2_MembersInjector.injectMemberRepository(instance, memberCacheProvider.get());
    BasePresenter2_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BasePresenter2_MembersInjector.injectNotifier(instance, interactionCacheProvider.get());
    BasePresenter2_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    // The presenter is returned only after all six member injections have run.
    return instance;
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static MyPublishQuestionPresenter_Factory create(
      Provider<MyPublishQuestionContract.View> viewProvider,
      Provider<QuestionListCache> cacheRepositoryProvider,
      Provider<QuestionRepository> remoteRepositoryProvider, Provider<Application> contextProvider,
      Provider<UserInfoRepository> eventBusProvider,
      Provider<UserRepository> memberCacheProvider,
      Provider<ConfigBeanGreenDao> errorHandlerProvider,
      Provider<CacheRepository> interactionCacheProvider,
      Provider<SystemRepository> imageLoaderProvider) {
    return new MyPublishQuestionPresenter_Factory(viewProvider, cacheRepositoryProvider, remoteRepositoryProvider, contextProvider, eventBusProvider, memberCacheProvider, errorHandlerProvider, interactionCacheProvider, imageLoaderProvider);
  }

  // Builds a presenter from the constructor arguments alone, leaving the six inherited members
  // unset.
  public static MyPublishQuestionPresenter newInstance(MyPublishQuestionContract.View view,
      QuestionListCache cacheRepository, QuestionRepository remoteRepository) {
    return new MyPublishQuestionPresenter(view, cacheRepository, remoteRepository);
  }
}
