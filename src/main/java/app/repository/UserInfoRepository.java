package app.repository;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.GoloTokenBean;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;
import com.renvenix.data.beans.BaseResult;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.cache2.CacheRepository;
import app.di.remote.ApiClients;
import cache.DynamicBeanGreenDao;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Users for the Java screens: fetched from the user API and kept in the users table
 * (CacheRepository), so a user seen once shows at once next time, also after a restart.
 */
public class UserInfoRepository {
    public UserInfoClient mUserInfoClient;
    public ApiClients mServiceManager;

    @Inject
    public CacheRepository mCacheRepository;
    @Inject
    public DynamicBeanGreenDao mDynamicBeanGreenDao;
    @Inject
    public AuthRepository2 mAuthRepository;
    @Inject
    public Application mContext;
    @Inject
    public SettingsRepository mSettingsRepository;

    @Inject
    public UserInfoRepository(ApiClients serviceManager) {
        this.mServiceManager = serviceManager;
        this.mUserInfoClient = serviceManager.getUserInfoClient();
    }

    /** The signed-in user from the server, saved to the users table. */
    public Observable<UserInfoBean> getCurrentLoginUserInfo() {
        return mUserInfoClient.getCurrentLoginUserInfo()
                .doOnNext(userInfoBean -> mCacheRepository.insertOrReplace(userInfoBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The names of what the signed-in user may do. */
    public Observable<List<String>> getCurrentLoginUserPermissions() {
        return mUserInfoClient.getCurrentLoginUserPermissions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Signs up an account for the e-mail address with the code sent to it; answers its auth. */
    public Observable<AuthBean> registerByEmail(String email, String name, String code, String password,
                                                int userRole, int sex) {
        return mServiceManager.getRegisterClient().registerByEmail(email, name, code, password, userRole, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The users with these ids from the server, saved to the users table. */
    public Observable<List<UserInfoBean>> getUserInfo(List<Object> userIds) {
        StringBuilder ids = new StringBuilder();
        for (Object id : userIds) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id);
        }
        return mUserInfoClient.getBatchSpecifiedUserInfo(ids.toString())
                .doOnNext(userInfoBeans -> mCacheRepository.saveMultiData(userInfoBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One user: the stored row when there is one, else fetched and stored. The two other ids are
     * the feed and comment the user was reached from; they don't change the answer.
     */
    public Observable<UserInfoBean> getSpecifiedUserInfo(long userId, long feedId, long commentId) {
        UserInfoBean cached = mCacheRepository.getSingleDataFromCache(userId);
        if (cached != null) {
            return Observable.just(cached);
        }
        return mUserInfoClient.getSpecifiedUserInfo(userId)
                .doOnNext(userInfoBean -> mCacheRepository.insertOrReplace(userInfoBean));
    }

    /** Sends the changed profile fields. */
    public Observable<Object> changeUserInfo(UpdateUserInfoTaskParams params) {
        return mUserInfoClient.changeUserInfo(params);
    }

    /**
     * Follows the user, or unfollows one already followed, and stores the new state: "follower" is
     * "I follow them" (the personal page reads it so), "following" that they follow me.
     */
    public void handleFollow(UserInfoBean userInfoBean) {
        boolean following = userInfoBean.isFollower();
        Observable<Object> request = following ? mUserInfoClient.cancelFollowUser(userInfoBean.getUser_id())
                : mUserInfoClient.followUser(userInfoBean.getUser_id());
        userInfoBean.setFollower(!following);
        mCacheRepository.insertOrReplace(userInfoBean);
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
        }, throwable -> {
            userInfoBean.setFollower(following);
            mCacheRepository.insertOrReplace(userInfoBean);
        });
    }

    public Observable<List<UserTagBean>> getUserTags(long userId) {
        return mUserInfoClient.getUserTags(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Whether the name is still free, for the sign-up. */
    public Observable<BaseResult<Object>> getCheckUserName(String name) {
        return mUserInfoClient.getCheckUserName(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** A renewed golo token and cc for the signed-in user. */
    public Observable<BaseResult<GoloTokenBean>> refreshGoloToken() {
        return mServiceManager.getCommonClient().refreshGoloToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the collected click statistics. No scheduler is set: the caller's thread (the
     * statistics service's worker) makes the request, so it ends before the service stops.
     */
    public Observable<BaseResult<Object>> setNewAppStatistical(Map<String, String> map) {
        return mUserInfoClient.setNewAppStatistical(map);
    }

    // User tags (the user-tag editor)
    public Observable<List<com.evratix.thinksnsplus.data.beans.TagCategoryBean>> getAllTags() {
        return mUserInfoClient.getAllTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<UserTagBean>> getCurrentUserTags() {
        return mUserInfoClient.getCurrentUserTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> addTag(long tagId) {
        return mUserInfoClient.addTag(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> deleteTag(long tagId) {
        return mUserInfoClient.deleteTag(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Find people among the contacts
    public Observable<List<UserInfoBean>> getUsersByPhone(List<String> phones) {
        Map<String, Object> body = new java.util.HashMap<>();
        body.put("phones", phones);
        return mUserInfoClient.getUsersByPhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
