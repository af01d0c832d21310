package app.repository;

import android.app.Application;

import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;

import javax.inject.Inject;

import app.cache2.CacheRepository;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.InfoDraftBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import app.config4.ServerUrls;
import app.di.remote.ApiClients;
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
import prefs.PreferenceHelper;

/**
 * The signed-in session for the Java screens: the AuthBean kept in memory by AppApplication and
 * saved under the "authBean" preference (the same key AuthRepository.kt uses), so a sign-in
 * outlives a restart. Signing out empties every community table the caches below hold.
 */
public class AuthRepository2 {
    public static final String SHAREPREFERENCE_AUTH_BEAN = "authBean";
    public static final String SHAREPREFERENCE_THIRD_AUTH = "third_auth";

    public ApiClients mServiceManager;

    @Inject
    public Application mContext;
    @Inject
    public DynamicBeanGreenDao mDynamicBeanGreenDao;
    @Inject
    public DynamicCommentBeanGreenDao mDynamicCommentBeanGreenDao;
    @Inject
    public TopicCache mTopicCache;
    @Inject
    public DynamicDigListBeanGreenDao mDynamicDigListBeanGreenDao;
    @Inject
    public DraftCache mDraftCache;
    @Inject
    public ChatGroupCache mChatGroupCache;
    @Inject
    public CommentedBeanGreenDao mCommentedBeanGreenDao;
    @Inject
    public DigedBeanGreenDao mDigedBeanGreenDao;
    @Inject
    public RankIndexBeanGreenDao mRankIndexBeanGreenDao;
    @Inject
    public FeedCache mFeedCache;
    @Inject
    public RechargeSuccessCache mRechargeSuccessCache;
    @Inject
    public InfoListDataStore mInfoListDataStore;
    @Inject
    public CacheRepository mCacheRepository;
    @Inject
    public DynamicDetailBeanGreenDao mDynamicDetailBeanGreenDao;
    @Inject
    public BackgroundRequestTaskBeanGreenDao mBackgroundRequestTaskBeanGreenDao;
    @Inject
    public UserTagBeanGreenDao mUserTagBeanGreenDao;
    @Inject
    public CirclePostListCache mCirclePostListCache;
    @Inject
    public CirclePostCommentCache mCirclePostCommentCache;
    @Inject
    public CircleCache mCircleCache;
    @Inject
    public NoticeCache mNoticeCache;
    @Inject
    public MessageCache mMessageCache;
    @Inject
    public InfoDraftBeanGreenDao mInfoDraftBeanGreenDao;
    @Inject
    public GroupDynamicListBeanGreenDao mGroupDynamicListBeanGreenDao;
    @Inject
    public InfoTypeCatesBeanGreenDao mInfoTypeCatesBeanGreenDao;

    @Inject
    public AuthRepository2(ApiClients serviceManager) {
        this.mServiceManager = serviceManager;
    }

    /** The signed-in session, read back from the preferences after a restart; null for a guest. */
    public AuthBean getAuthBean() {
        if (AppApplication.getAuthBean() == null) {
            AppApplication.setAuthBean((AuthBean) SharePreferenceUtils.getObject(mContext, SHAREPREFERENCE_AUTH_BEAN));
        }
        return AppApplication.getAuthBean();
    }

    /** Keeps the session in memory and in the preferences, with the tokens signed requests use. */
    public boolean saveAuthBean(AuthBean authBean) {
        authBean.setToken_request_time(System.currentTimeMillis());
        AppApplication.setAuthBean(authBean);
        PreferenceHelper.getInstance(mContext).put("user_id", authBean.getCc());
        PreferenceHelper.getInstance(mContext).put("login_cc", authBean.getCc());
        ServerUrls.sessionToken = authBean.getCc();
        if (authBean.getGoloToken() != null) {
            ServerUrls.SIGN_SECRET = authBean.getGoloToken();
            PreferenceHelper.getInstance(mContext).put("token", authBean.getGoloToken());
            PreferenceHelper.getInstance(mContext).put("login_token", authBean.getGoloToken());
        }
        if (authBean.getUser() != null) {
            mCacheRepository.insertOrReplace(authBean.getUser());
        }
        SharePreferenceUtils.saveObject(mContext, SHAREPREFERENCE_AUTH_BEAN, authBean);
        return true;
    }

    public boolean isLogin() {
        return getAuthBean() != null;
    }

    /** Signs out: forgets the session and empties the community tables. */
    public boolean clearAuthBean() {
        mDynamicBeanGreenDao.clearTable();
        mDynamicCommentBeanGreenDao.clearTable();
        mTopicCache.clearTable();
        mDynamicDigListBeanGreenDao.clearTable();
        mDraftCache.clearTable();
        mChatGroupCache.clearTable();
        mCommentedBeanGreenDao.clearTable();
        mDigedBeanGreenDao.clearTable();
        mRankIndexBeanGreenDao.clearTable();
        mFeedCache.clearTable();
        mRechargeSuccessCache.clearTable();
        mInfoListDataStore.clearTable();
        mDynamicDetailBeanGreenDao.clearTable();
        mBackgroundRequestTaskBeanGreenDao.clearTable();
        mUserTagBeanGreenDao.clearTable();
        mCacheRepository.clearTable();
        mCirclePostListCache.clearTable();
        mCirclePostCommentCache.clearTable();
        mCircleCache.clearTable();
        mNoticeCache.clearTable();
        mMessageCache.clearTable();
        mInfoDraftBeanGreenDao.clearTable();
        mGroupDynamicListBeanGreenDao.clearTable();
        mInfoTypeCatesBeanGreenDao.clearTable();
        AppApplication.setAuthBean(null);
        ServerUrls.sessionToken = "";
        ServerUrls.SIGN_SECRET = "";
        PreferenceHelper.getInstance(mContext).remove("serialNo");
        SystemRepository.clear(mContext);
        return SharePreferenceUtils.remove(mContext, SHAREPREFERENCE_AUTH_BEAN);
    }

    /** Forgets the third-party account the user signed in with. */
    public boolean clearThridAuth() {
        return SharePreferenceUtils.remove(mContext, SHAREPREFERENCE_THIRD_AUTH);
    }

    /**
     * Trades the session's token for a new one and saves the new session; the user stays the
     * stored one when the answer carries none. A refused refresh keeps the old session.
     */
    public void refreshToken() {
        AuthBean authBean = getAuthBean();
        if (authBean == null) {
            return;
        }
        mServiceManager.getCommonClient().refreshToken()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(renewed -> {
                    if (renewed.getUser() == null) {
                        renewed.setUser(authBean.getUser());
                    }
                    saveAuthBean(renewed);
                }, throwable -> {
                });
    }
}
