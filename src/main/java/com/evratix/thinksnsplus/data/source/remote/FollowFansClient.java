package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Observable;

/**
 * @describe 关注、粉丝的接口
 */

public interface FollowFansClient {

    /**
     * 获取用户关注列表。
     *
     * @param user_id 用户id
     * @param after   偏移量
     * @param limit   一次请求的Item数量
     */
    @GET("api/v2/users/{user_id}/followings")
    Observable<List<UserInfoBean>> getUserFollowsList(@Path("user_id") long user_id,
                                                        @Query("offset") long after,
                                                        @Query("limit") Integer limit);

    /**
     * 获取用户粉丝列表。
     *
     * @param user_id 用户id
     * @param after   偏移量
     * @param limit   一次请求的Item数量
     */
    @GET("api/v2/users/{user_id}/followers")
    Observable<List<UserInfoBean>> getUserFansList(@Path("user_id") long user_id,
                                                     @Query("offset") long after,
                                                     @Query("limit") Integer limit);

    /**
     * 获取用户好友列表。
     *
     * @param after   偏移量
     * @param limit   一次请求的Item数量
     * @param keyword     查询关键字
     */
    @GET("api/v2/user/follow-mutual")
    Observable<List<UserInfoBean>> getUserFriendsList(@Query("offset") long after,
                                                     @Query("limit") Integer limit,
                                                     @Query("keyword") String keyword);

}
