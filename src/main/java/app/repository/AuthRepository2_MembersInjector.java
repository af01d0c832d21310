package app.repository;

import android.app.Application;
import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.InfoDraftBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import cache.ChatGroupCache;
import cache.CircleCache;
import cache.GroupDynamicListBeanGreenDao;
import cache.DraftCache;
import cache.FeedCache;
import cache.InfoListDataStore;
import cache.DynamicCommentBeanGreenDao;
import cache.MessageCache;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.NoticeCache;
import cache.DigedBeanGreenDao;
import cache.CommentedBeanGreenDao;
import cache.RankIndexBeanGreenDao;
import cache.DynamicDigListBeanGreenDao;
import cache.TopicCache;
import cache.UserTagBeanGreenDao;
import cache.InfoTypeCatesBeanGreenDao;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for AuthRepository2: the application and the caches whose tables signing out empties.
 */
@DaggerGenerated
@QualifierMetadata
public final class AuthRepository2_MembersInjector implements MembersInjector<AuthRepository2> {
  public final Provider<Application> mContextProvider;
  public final Provider<DynamicBeanGreenDao> mDynamicBeanGreenDaoProvider;
  public final Provider<DynamicCommentBeanGreenDao> mDynamicCommentBeanGreenDaoProvider;
  public final Provider<TopicCache> mTopicCacheProvider;
  public final Provider<DynamicDigListBeanGreenDao> mDynamicDigListBeanGreenDaoProvider;
  public final Provider<DraftCache> mDraftCacheProvider;
  public final Provider<ChatGroupCache> mChatGroupCacheProvider;
  public final Provider<CommentedBeanGreenDao> mCommentedBeanGreenDaoProvider;
  public final Provider<DigedBeanGreenDao> mDigedBeanGreenDaoProvider;
  public final Provider<RankIndexBeanGreenDao> mRankIndexBeanGreenDaoProvider;
  public final Provider<FeedCache> mFeedCacheProvider;
  public final Provider<RechargeSuccessCache> mRechargeSuccessCacheProvider;
  public final Provider<InfoListDataStore> mInfoListDataStoreProvider;
  public final Provider<CacheRepository> mCacheRepositoryProvider;
  public final Provider<DynamicDetailBeanGreenDao> mDynamicDetailBeanGreenDaoProvider;
  public final Provider<BackgroundRequestTaskBeanGreenDao> mBackgroundRequestTaskBeanGreenDaoProvider;
  public final Provider<UserTagBeanGreenDao> mUserTagBeanGreenDaoProvider;
  public final Provider<CirclePostListCache> mCirclePostListCacheProvider;
  public final Provider<CirclePostCommentCache> mCirclePostCommentCacheProvider;
  public final Provider<CircleCache> mCircleCacheProvider;
  public final Provider<NoticeCache> mNoticeCacheProvider;
  public final Provider<MessageCache> mMessageCacheProvider;
  public final Provider<InfoDraftBeanGreenDao> mInfoDraftBeanGreenDaoProvider;
  public final Provider<GroupDynamicListBeanGreenDao> mGroupDynamicListBeanGreenDaoProvider;
  public final Provider<InfoTypeCatesBeanGreenDao> mInfoTypeCatesBeanGreenDaoProvider;

  public AuthRepository2_MembersInjector(Provider<Application> mContextProvider, Provider<DynamicBeanGreenDao> mDynamicBeanGreenDaoProvider, Provider<DynamicCommentBeanGreenDao> mDynamicCommentBeanGreenDaoProvider, Provider<TopicCache> mTopicCacheProvider, Provider<DynamicDigListBeanGreenDao> mDynamicDigListBeanGreenDaoProvider, Provider<DraftCache> mDraftCacheProvider, Provider<ChatGroupCache> mChatGroupCacheProvider, Provider<CommentedBeanGreenDao> mCommentedBeanGreenDaoProvider, Provider<DigedBeanGreenDao> mDigedBeanGreenDaoProvider, Provider<RankIndexBeanGreenDao> mRankIndexBeanGreenDaoProvider, Provider<FeedCache> mFeedCacheProvider, Provider<RechargeSuccessCache> mRechargeSuccessCacheProvider, Provider<InfoListDataStore> mInfoListDataStoreProvider, Provider<CacheRepository> mCacheRepositoryProvider, Provider<DynamicDetailBeanGreenDao> mDynamicDetailBeanGreenDaoProvider, Provider<BackgroundRequestTaskBeanGreenDao> mBackgroundRequestTaskBeanGreenDaoProvider, Provider<UserTagBeanGreenDao> mUserTagBeanGreenDaoProvider, Provider<CirclePostListCache> mCirclePostListCacheProvider, Provider<CirclePostCommentCache> mCirclePostCommentCacheProvider, Provider<CircleCache> mCircleCacheProvider, Provider<NoticeCache> mNoticeCacheProvider, Provider<MessageCache> mMessageCacheProvider, Provider<InfoDraftBeanGreenDao> mInfoDraftBeanGreenDaoProvider, Provider<GroupDynamicListBeanGreenDao> mGroupDynamicListBeanGreenDaoProvider, Provider<InfoTypeCatesBeanGreenDao> mInfoTypeCatesBeanGreenDaoProvider) {
    this.mContextProvider = mContextProvider;
    this.mDynamicBeanGreenDaoProvider = mDynamicBeanGreenDaoProvider;
    this.mDynamicCommentBeanGreenDaoProvider = mDynamicCommentBeanGreenDaoProvider;
    this.mTopicCacheProvider = mTopicCacheProvider;
    this.mDynamicDigListBeanGreenDaoProvider = mDynamicDigListBeanGreenDaoProvider;
    this.mDraftCacheProvider = mDraftCacheProvider;
    this.mChatGroupCacheProvider = mChatGroupCacheProvider;
    this.mCommentedBeanGreenDaoProvider = mCommentedBeanGreenDaoProvider;
    this.mDigedBeanGreenDaoProvider = mDigedBeanGreenDaoProvider;
    this.mRankIndexBeanGreenDaoProvider = mRankIndexBeanGreenDaoProvider;
    this.mFeedCacheProvider = mFeedCacheProvider;
    this.mRechargeSuccessCacheProvider = mRechargeSuccessCacheProvider;
    this.mInfoListDataStoreProvider = mInfoListDataStoreProvider;
    this.mCacheRepositoryProvider = mCacheRepositoryProvider;
    this.mDynamicDetailBeanGreenDaoProvider = mDynamicDetailBeanGreenDaoProvider;
    this.mBackgroundRequestTaskBeanGreenDaoProvider = mBackgroundRequestTaskBeanGreenDaoProvider;
    this.mUserTagBeanGreenDaoProvider = mUserTagBeanGreenDaoProvider;
    this.mCirclePostListCacheProvider = mCirclePostListCacheProvider;
    this.mCirclePostCommentCacheProvider = mCirclePostCommentCacheProvider;
    this.mCircleCacheProvider = mCircleCacheProvider;
    this.mNoticeCacheProvider = mNoticeCacheProvider;
    this.mMessageCacheProvider = mMessageCacheProvider;
    this.mInfoDraftBeanGreenDaoProvider = mInfoDraftBeanGreenDaoProvider;
    this.mGroupDynamicListBeanGreenDaoProvider = mGroupDynamicListBeanGreenDaoProvider;
    this.mInfoTypeCatesBeanGreenDaoProvider = mInfoTypeCatesBeanGreenDaoProvider;
  }

  public static MembersInjector<AuthRepository2> create(Provider<Application> mContextProvider, Provider<DynamicBeanGreenDao> mDynamicBeanGreenDaoProvider, Provider<DynamicCommentBeanGreenDao> mDynamicCommentBeanGreenDaoProvider, Provider<TopicCache> mTopicCacheProvider, Provider<DynamicDigListBeanGreenDao> mDynamicDigListBeanGreenDaoProvider, Provider<DraftCache> mDraftCacheProvider, Provider<ChatGroupCache> mChatGroupCacheProvider, Provider<CommentedBeanGreenDao> mCommentedBeanGreenDaoProvider, Provider<DigedBeanGreenDao> mDigedBeanGreenDaoProvider, Provider<RankIndexBeanGreenDao> mRankIndexBeanGreenDaoProvider, Provider<FeedCache> mFeedCacheProvider, Provider<RechargeSuccessCache> mRechargeSuccessCacheProvider, Provider<InfoListDataStore> mInfoListDataStoreProvider, Provider<CacheRepository> mCacheRepositoryProvider, Provider<DynamicDetailBeanGreenDao> mDynamicDetailBeanGreenDaoProvider, Provider<BackgroundRequestTaskBeanGreenDao> mBackgroundRequestTaskBeanGreenDaoProvider, Provider<UserTagBeanGreenDao> mUserTagBeanGreenDaoProvider, Provider<CirclePostListCache> mCirclePostListCacheProvider, Provider<CirclePostCommentCache> mCirclePostCommentCacheProvider, Provider<CircleCache> mCircleCacheProvider, Provider<NoticeCache> mNoticeCacheProvider, Provider<MessageCache> mMessageCacheProvider, Provider<InfoDraftBeanGreenDao> mInfoDraftBeanGreenDaoProvider, Provider<GroupDynamicListBeanGreenDao> mGroupDynamicListBeanGreenDaoProvider, Provider<InfoTypeCatesBeanGreenDao> mInfoTypeCatesBeanGreenDaoProvider) {
    return new AuthRepository2_MembersInjector(mContextProvider, mDynamicBeanGreenDaoProvider, mDynamicCommentBeanGreenDaoProvider, mTopicCacheProvider, mDynamicDigListBeanGreenDaoProvider, mDraftCacheProvider, mChatGroupCacheProvider, mCommentedBeanGreenDaoProvider, mDigedBeanGreenDaoProvider, mRankIndexBeanGreenDaoProvider, mFeedCacheProvider, mRechargeSuccessCacheProvider, mInfoListDataStoreProvider, mCacheRepositoryProvider, mDynamicDetailBeanGreenDaoProvider, mBackgroundRequestTaskBeanGreenDaoProvider, mUserTagBeanGreenDaoProvider, mCirclePostListCacheProvider, mCirclePostCommentCacheProvider, mCircleCacheProvider, mNoticeCacheProvider, mMessageCacheProvider, mInfoDraftBeanGreenDaoProvider, mGroupDynamicListBeanGreenDaoProvider, mInfoTypeCatesBeanGreenDaoProvider);
  }

  @Override
  public void injectMembers(AuthRepository2 instance) {
    injectApplication(instance, mContextProvider.get());
    injectDynamicBeanGreenDao(instance, mDynamicBeanGreenDaoProvider.get());
    injectDynamicCommentBeanGreenDao(instance, mDynamicCommentBeanGreenDaoProvider.get());
    injectTopicCache(instance, mTopicCacheProvider.get());
    injectDynamicDigListBeanGreenDao(instance, mDynamicDigListBeanGreenDaoProvider.get());
    injectDraftCache(instance, mDraftCacheProvider.get());
    injectChatGroupCache(instance, mChatGroupCacheProvider.get());
    injectCommentedBeanGreenDao(instance, mCommentedBeanGreenDaoProvider.get());
    injectDigedBeanGreenDao(instance, mDigedBeanGreenDaoProvider.get());
    injectRankIndexBeanGreenDao(instance, mRankIndexBeanGreenDaoProvider.get());
    injectFeedCache(instance, mFeedCacheProvider.get());
    injectRechargeSuccessCache(instance, mRechargeSuccessCacheProvider.get());
    injectInfoListDataStore(instance, mInfoListDataStoreProvider.get());
    injectCacheRepository(instance, mCacheRepositoryProvider.get());
    injectDynamicDetailBeanGreenDao(instance, mDynamicDetailBeanGreenDaoProvider.get());
    injectBackgroundRequestTaskBeanGreenDao(instance, mBackgroundRequestTaskBeanGreenDaoProvider.get());
    injectUserTagBeanGreenDao(instance, mUserTagBeanGreenDaoProvider.get());
    injectCirclePostListCache(instance, mCirclePostListCacheProvider.get());
    injectCirclePostCommentCache(instance, mCirclePostCommentCacheProvider.get());
    injectCircleCache(instance, mCircleCacheProvider.get());
    injectNoticeCache(instance, mNoticeCacheProvider.get());
    injectMessageCache(instance, mMessageCacheProvider.get());
    injectInfoDraftBeanGreenDao(instance, mInfoDraftBeanGreenDaoProvider.get());
    injectGroupDynamicListBeanGreenDao(instance, mGroupDynamicListBeanGreenDaoProvider.get());
    injectInfoTypeCatesBeanGreenDao(instance, mInfoTypeCatesBeanGreenDaoProvider.get());
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mContext")
  public static void injectApplication(AuthRepository2 instance, Application mContext) {
    instance.mContext = mContext;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mDynamicBeanGreenDao")
  public static void injectDynamicBeanGreenDao(AuthRepository2 instance, DynamicBeanGreenDao mDynamicBeanGreenDao) {
    instance.mDynamicBeanGreenDao = mDynamicBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mDynamicCommentBeanGreenDao")
  public static void injectDynamicCommentBeanGreenDao(AuthRepository2 instance, DynamicCommentBeanGreenDao mDynamicCommentBeanGreenDao) {
    instance.mDynamicCommentBeanGreenDao = mDynamicCommentBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mTopicCache")
  public static void injectTopicCache(AuthRepository2 instance, TopicCache mTopicCache) {
    instance.mTopicCache = mTopicCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mDynamicDigListBeanGreenDao")
  public static void injectDynamicDigListBeanGreenDao(AuthRepository2 instance, DynamicDigListBeanGreenDao mDynamicDigListBeanGreenDao) {
    instance.mDynamicDigListBeanGreenDao = mDynamicDigListBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mDraftCache")
  public static void injectDraftCache(AuthRepository2 instance, DraftCache mDraftCache) {
    instance.mDraftCache = mDraftCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mChatGroupCache")
  public static void injectChatGroupCache(AuthRepository2 instance, ChatGroupCache mChatGroupCache) {
    instance.mChatGroupCache = mChatGroupCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mCommentedBeanGreenDao")
  public static void injectCommentedBeanGreenDao(AuthRepository2 instance, CommentedBeanGreenDao mCommentedBeanGreenDao) {
    instance.mCommentedBeanGreenDao = mCommentedBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mDigedBeanGreenDao")
  public static void injectDigedBeanGreenDao(AuthRepository2 instance, DigedBeanGreenDao mDigedBeanGreenDao) {
    instance.mDigedBeanGreenDao = mDigedBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mRankIndexBeanGreenDao")
  public static void injectRankIndexBeanGreenDao(AuthRepository2 instance, RankIndexBeanGreenDao mRankIndexBeanGreenDao) {
    instance.mRankIndexBeanGreenDao = mRankIndexBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mFeedCache")
  public static void injectFeedCache(AuthRepository2 instance, FeedCache mFeedCache) {
    instance.mFeedCache = mFeedCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mRechargeSuccessCache")
  public static void injectRechargeSuccessCache(AuthRepository2 instance, RechargeSuccessCache mRechargeSuccessCache) {
    instance.mRechargeSuccessCache = mRechargeSuccessCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mInfoListDataStore")
  public static void injectInfoListDataStore(AuthRepository2 instance, InfoListDataStore mInfoListDataStore) {
    instance.mInfoListDataStore = mInfoListDataStore;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mCacheRepository")
  public static void injectCacheRepository(AuthRepository2 instance, CacheRepository mCacheRepository) {
    instance.mCacheRepository = mCacheRepository;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mDynamicDetailBeanGreenDao")
  public static void injectDynamicDetailBeanGreenDao(AuthRepository2 instance, DynamicDetailBeanGreenDao mDynamicDetailBeanGreenDao) {
    instance.mDynamicDetailBeanGreenDao = mDynamicDetailBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mBackgroundRequestTaskBeanGreenDao")
  public static void injectBackgroundRequestTaskBeanGreenDao(AuthRepository2 instance, BackgroundRequestTaskBeanGreenDao mBackgroundRequestTaskBeanGreenDao) {
    instance.mBackgroundRequestTaskBeanGreenDao = mBackgroundRequestTaskBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mUserTagBeanGreenDao")
  public static void injectUserTagBeanGreenDao(AuthRepository2 instance, UserTagBeanGreenDao mUserTagBeanGreenDao) {
    instance.mUserTagBeanGreenDao = mUserTagBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mCirclePostListCache")
  public static void injectCirclePostListCache(AuthRepository2 instance, CirclePostListCache mCirclePostListCache) {
    instance.mCirclePostListCache = mCirclePostListCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mCirclePostCommentCache")
  public static void injectCirclePostCommentCache(AuthRepository2 instance, CirclePostCommentCache mCirclePostCommentCache) {
    instance.mCirclePostCommentCache = mCirclePostCommentCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mCircleCache")
  public static void injectCircleCache(AuthRepository2 instance, CircleCache mCircleCache) {
    instance.mCircleCache = mCircleCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mNoticeCache")
  public static void injectNoticeCache(AuthRepository2 instance, NoticeCache mNoticeCache) {
    instance.mNoticeCache = mNoticeCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mMessageCache")
  public static void injectMessageCache(AuthRepository2 instance, MessageCache mMessageCache) {
    instance.mMessageCache = mMessageCache;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mInfoDraftBeanGreenDao")
  public static void injectInfoDraftBeanGreenDao(AuthRepository2 instance, InfoDraftBeanGreenDao mInfoDraftBeanGreenDao) {
    instance.mInfoDraftBeanGreenDao = mInfoDraftBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mGroupDynamicListBeanGreenDao")
  public static void injectGroupDynamicListBeanGreenDao(AuthRepository2 instance, GroupDynamicListBeanGreenDao mGroupDynamicListBeanGreenDao) {
    instance.mGroupDynamicListBeanGreenDao = mGroupDynamicListBeanGreenDao;
  }

  @InjectedFieldSignature("app.repository.AuthRepository2.mInfoTypeCatesBeanGreenDao")
  public static void injectInfoTypeCatesBeanGreenDao(AuthRepository2 instance, InfoTypeCatesBeanGreenDao mInfoTypeCatesBeanGreenDao) {
    instance.mInfoTypeCatesBeanGreenDao = mInfoTypeCatesBeanGreenDao;
  }

}
