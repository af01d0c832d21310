/*
 * Builds FindPersonalPresenter with all of its dependencies. The factory holds one Provider per
 * dependency; get constructs the presenter from the view alone and then injects members in three
 * layers: the BasePresenter layer (context and listener setup), the BasePresenter2 layer (five
 * repositories) and the presenter's own eleven @Inject fields through
 * PersonalPresenterMembersInjector. Nothing is cached here: each get asks every provider again and
 * returns a new presenter, so any reuse depends on how the component wraps this factory.
 */
package com.evratix.thinksnsplus.modules.home.find;

import android.app.Application;

import com.evratix.baseproject.share.SharePolicy;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import cache.DynamicBeanGreenDao;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import cache.FeedCache;
import cache.GroupCache;
import cache.DynamicCommentBeanGreenDao;
import app.cache2.QASearchHistoryCache;
import app.cache2.ConfigBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDao;
import app.repository.AuthRepository2;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

import presenter.BasePresenter2_MembersInjector;

import personal.PersonalPresenterMembersInjector;

/**
 * Injection order inside get matters: the instance exists before any member is set, so nothing in
 * the presenter's constructor may use injected members.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FindPersonalPresenter_Factory implements Factory<FindPersonalPresenter> {
  // The only dependency handed to the constructor; all the others are injected after construction.
  public final Provider<MyFindPersonalPagerContract.View> viewProvider;

  // Supplies the Application passed to injectMContext.
  public final Provider<Application> applicationProvider;

  // Despite its name, this supplies the AuthRepository2 given to injectAuthRepository.
  public final Provider<AuthRepository2> aPresenterProvider;

  // Supplies the UserRepository given to injectUserRepository.
  public final Provider<UserRepository> userInfoDaoProvider;

  // Supplies the CacheRepository that becomes the presenter's cacheRepository, which the presenter
  // writes fetched users into.
  public final Provider<CacheRepository> userInfoCacheProvider;

  // Supplies the ConfigBeanGreenDao given to injectConfigBeanGreenDao.
  public final Provider<ConfigBeanGreenDao> sessionProvider;

  // Supplies the SystemRepository given to injectSystemRepository.
  public final Provider<SystemRepository> communicationProvider;

  // From here on the providers feed PersonalPresenterMembersInjector; each is matched to an
  // injector call by its position in get, not by its name.
  public final Provider<DynamicBeanGreenDao> dynamicRepositoryProvider;

  public final Provider<DynamicCommentBeanGreenDao> userRepositoryProvider;

  public final Provider<SettingsRepository> followRepositoryProvider;

  public final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public final Provider<InfoTypeCatesBeanGreenDao> tagRepositoryProvider;

  // Used for injectCommentRepository, so the presenter's comment-repository slot receives a
  // CirclePostCommentCache.
  public final Provider<CirclePostCommentCache> messageRepositoryProvider;

  public final Provider<GroupCache> groupRepositoryProvider;

  // Used for injectFeedRepository, so a FeedCache fills the feed-repository slot.
  public final Provider<FeedCache> commentRepositoryProvider;

  // Used for injectSearchRepository, so a QASearchHistoryCache fills the search-repository slot.
  public final Provider<QASearchHistoryCache> feedRepositoryProvider;

  public final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public final Provider<SharePolicy> sharePolicyProvider;

  // Only stores the providers; none is called until get, so a provider that fails only fails when
  // a presenter is requested.
  public FindPersonalPresenter_Factory(Provider<MyFindPersonalPagerContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> aPresenterProvider,
      Provider<UserRepository> userInfoDaoProvider,
      Provider<CacheRepository> userInfoCacheProvider,
      Provider<ConfigBeanGreenDao> sessionProvider,
      Provider<SystemRepository> communicationProvider,
      Provider<DynamicBeanGreenDao> dynamicRepositoryProvider,
      Provider<DynamicCommentBeanGreenDao> userRepositoryProvider,
      Provider<SettingsRepository> followRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<InfoTypeCatesBeanGreenDao> tagRepositoryProvider,
      Provider<CirclePostCommentCache> messageRepositoryProvider,
      Provider<GroupCache> groupRepositoryProvider,
      Provider<FeedCache> commentRepositoryProvider,
      Provider<QASearchHistoryCache> feedRepositoryProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<SharePolicy> sharePolicyProvider) {
    this.viewProvider = viewProvider;
    this.applicationProvider = applicationProvider;
    this.aPresenterProvider = aPresenterProvider;
    this.userInfoDaoProvider = userInfoDaoProvider;
    this.userInfoCacheProvider = userInfoCacheProvider;
    this.sessionProvider = sessionProvider;
    this.communicationProvider = communicationProvider;
    this.dynamicRepositoryProvider = dynamicRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.baseDynamicRepositoryProvider = baseDynamicRepositoryProvider;
    this.sharePolicyProvider = sharePolicyProvider;
  }

  // Runs in a fixed order: newInstance, then the BasePresenter, BasePresenter2 and
  // presenter-specific injectors. Each provider's get is called once per presenter built.
  @Override
  public FindPersonalPresenter get() {
    FindPersonalPresenter instance = newInstance(viewProvider.get());
    // The Application is injected as the presenter's context.
    BasePresenter_MembersInjector.injectMContext(instance, applicationProvider.get());
    // This step takes no provided value; it is only called on the instance, after the context is
    // set.
    BasePresenter_MembersInjector.injectSetupListeners(instance);
    // The next five calls fill the members declared by the BasePresenter2_MembersInjector layer.
    BasePresenter2_MembersInjector.injectAuthRepository(instance, aPresenterProvider.get());
    BasePresenter2_MembersInjector.injectUserRepository(instance, userInfoDaoProvider.get());
    BasePresenter2_MembersInjector.injectCacheRepository(instance, userInfoCacheProvider.get());
    BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, sessionProvider.get());
    BasePresenter2_MembersInjector.injectSystemRepository(instance, communicationProvider.get());
    // These eleven calls fill the @Inject fields declared in FindPersonalPresenter.
    PersonalPresenterMembersInjector.injectDynamicBeanGreenDao(instance, dynamicRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectDynamicCommentBeanGreenDao(instance, userRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectSettingsRepository(instance, followRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectInfoTypeCatesBeanGreenDao(instance, tagRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectCommentRepository(instance, messageRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectGroupRepository(instance, groupRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectFeedRepository(instance, commentRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectSearchRepository(instance, feedRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    PersonalPresenterMembersInjector.injectSharePolicy(instance, sharePolicyProvider.get());
    // By this point every injected member has been set.
    return instance;
  }

  // A static shortcut to the constructor that takes the same eighteen providers in the same order,
  // which must match the constructor's parameters one for one.
  public static FindPersonalPresenter_Factory create(
      Provider<MyFindPersonalPagerContract.View> viewProvider,
      Provider<Application> applicationProvider,
      Provider<AuthRepository2> aPresenterProvider,
      Provider<UserRepository> userInfoDaoProvider,
      Provider<CacheRepository> userInfoCacheProvider,
      Provider<ConfigBeanGreenDao> sessionProvider,
      Provider<SystemRepository> communicationProvider,
      Provider<DynamicBeanGreenDao> dynamicRepositoryProvider,
      Provider<DynamicCommentBeanGreenDao> userRepositoryProvider,
      Provider<SettingsRepository> followRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<InfoTypeCatesBeanGreenDao> tagRepositoryProvider,
      Provider<CirclePostCommentCache> messageRepositoryProvider,
      Provider<GroupCache> groupRepositoryProvider,
      Provider<FeedCache> commentRepositoryProvider,
      Provider<QASearchHistoryCache> feedRepositoryProvider,
      Provider<BaseDynamicRepository> baseDynamicRepositoryProvider,
      Provider<SharePolicy> sharePolicyProvider) {
    return new FindPersonalPresenter_Factory(viewProvider, applicationProvider, aPresenterProvider, userInfoDaoProvider, userInfoCacheProvider, sessionProvider, communicationProvider, dynamicRepositoryProvider, userRepositoryProvider, followRepositoryProvider, userInfoRepositoryProvider, tagRepositoryProvider, messageRepositoryProvider, groupRepositoryProvider, commentRepositoryProvider, feedRepositoryProvider, baseDynamicRepositoryProvider, sharePolicyProvider);
  }

  // Calls the constructor with only the view and injects nothing; get is what completes the
  // object.
  public static FindPersonalPresenter newInstance(
      MyFindPersonalPagerContract.View rootView) {
    return new FindPersonalPresenter(rootView);
  }
}
