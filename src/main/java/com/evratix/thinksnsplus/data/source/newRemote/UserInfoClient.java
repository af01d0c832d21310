/*
 * Declares profile, tag, block-list and third-party login endpoints as Retrofit suspend-style
 * calls, each taking a Continuation last. Results come in three shapes: wrapped in BaseResult,
 * mapped straight to a bean or list, or typed as Object. Paths mix relative ones resolved against
 * the base URL, absolute ones on another host, and two calls whose URL the caller passes with
 * @Url. The nested defaults class routes Kotlin default-argument calls for those two methods.
 */
package com.evratix.thinksnsplus.data.source.newRemote;

import com.renvenix.data.beans.BaseList;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.InviteExistsBean;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.BlockBean;
import com.evratix.thinksnsplus.data.beans.OpenRecordBean;
import com.evratix.thinksnsplus.data.beans.TagCategoryBean;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBeanNew;
import com.evratix.thinksnsplus.data.beans.UserTagBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rw.UserInfoClientDefaultArgs;

public interface UserInfoClient {

    @GET("api/v2/user")
    Object getCurrentLoginUserInfo(@NotNull Continuation<? super UserInfoBean> continuation);

    @GET
    Object getUserInfoNew(@Url @NotNull String url, @NotNull Continuation<? super BaseResult<UserInfoBeanNew>> continuation);

    /**
     * Null fields are dropped from the form body. For example, with only name "abc" and sex 1 set,
     * the body is name=abc&sex=1, so leaving the other arguments null sends a partial update.
     */
    @FormUrlEncoded
    @POST
    Object updateUserInfoNew(@Url @NotNull String url, @Field("name") @Nullable String name, @Field("sex") @Nullable Integer sex, @Field("bio") @Nullable String bio, @Field("avatar") @Nullable String avatar, @Field("bg") @Nullable String bg, @Field("password") @Nullable String password, @Field("birthday") @Nullable String birthday, @NotNull Continuation<? super BaseResult<Object>> continuation);

    /**
     * Both tag reads return a plain list with no BaseResult wrapper.
     */
    @GET("api/v2/tags")
    Object getAllTags(@NotNull Continuation<? super List<? extends TagCategoryBean>> continuation);

    @GET("api/v2/user/tags")
    Object getCurrentUserTags(@NotNull Continuation<? super List<UserTagBean>> continuation);

    /**
     * The configured converter serializes the whole params object as the PATCH body.
     */
    @PATCH("api/v2/user")
    Object changeUserInfo(@Body @NotNull UpdateUserInfoTaskParams updateUserInfoTaskParams, @NotNull Continuation<Object> continuation);

    /**
     * tagId fills {tag_id}; addTag and deleteTag share this path and differ only by PUT or DELETE.
     */
    @PUT("api/v2/user/tags/{tag_id}")
    Object addTag(@retrofit2.http.Path("tag_id") long tagId, @NotNull Continuation<Object> continuation);

    @DELETE("api/v2/user/tags/{tag_id}")
    Object deleteTag(@retrofit2.http.Path("tag_id") long tagId, @NotNull Continuation<Object> continuation);

    /**
     * userId fills the path while following and follower go as query values; all are primitives,
     * so each is always sent.
     */
    @GET("api/v2/users/{user_id}")
    Object getUserInfoById(@retrofit2.http.Path("user_id") long userId, @Query("following") long following, @Query("follower") long follower, @NotNull Continuation<? super UserInfoBean> continuation);

    @GET("https://user.vendor-api.example/api/getUserById")
    Object getUserInfoByIdNew(@Query("user_id") int userId, @NotNull Continuation<? super BaseResult<UserInfoBeanNew>> continuation);

    /**
     * A null userName drops the query parameter from the URL instead of sending it empty.
     */
    @GET("api/v2/userNameCheck")
    Object getCheckUserName(@Query("user_name") @Nullable String userName, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @GET("https://user.vendor-api.example/api/verify/inviteCode")
    Object getCheckInvite(@Query("invite_code") @Nullable String inviteCode, @NotNull Continuation<? super BaseResult<InviteExistsBean>> continuation);

    @GET("https://user.vendor-api.example/api/member/getOrderRecord")
    Object getOrderRecord(@Query("device_sn") @NotNull String deviceSn, @NotNull Continuation<? super BaseResult<BaseList<OpenRecordBean>>> continuation);

    @GET("api/user/shields")
    Object getUserBlackList(@Query("last_id") int lastId, @Query("size") int size, @NotNull Continuation<? super BaseResult<BaseList<BlockBean>>> continuation);

    /**
     * This call shares its path with removeUserFromBlackList, and POST or DELETE decides whether
     * the user is added or removed.
     */
    @POST("api/v2/user/black/{user_id}")
    Object addUserToBlackList(@retrofit2.http.Path("user_id") @Nullable Long userId, @NotNull Continuation<Object> continuation);

    @DELETE("api/v2/user/black/{user_id}")
    Object removeUserFromBlackList(@retrofit2.http.Path("user_id") @Nullable Long userId, @NotNull Continuation<Object> continuation);

    /**
     * Returns AuthBean directly rather than in BaseResult, and null fields are left out of the
     * form body.
     */
    @FormUrlEncoded
    @POST("api/v2/thirdLogin")
    Object thirdLoginNew(@Field("union_id") @Nullable String unionId, @Field("app_name") @Nullable String appName, @NotNull Continuation<? super AuthBean> continuation);

    // Default-argument bridges: the mask selects which arguments fall back to their defaults.
    final class UserInfoClientDefaults {
        /**
         * Passes every argument, the mask and the marker through unchanged;
         * UserInfoClientDefaultArgs applies the defaults.
         */
        public static Object getUserInfoNew(UserInfoClient userInfoClient, String url, Continuation continuation, int mask, Object marker) {
            return UserInfoClientDefaultArgs.getUserInfoNewWithDefaults(userInfoClient, url, continuation, mask, marker);
        }

        /**
         * Does the same pass-through for updateUserInfoNew.
         */
        public static Object updateUserInfoNew(UserInfoClient userInfoClient, String url, String name, Integer sex, String bio, String avatar, String bg, String password, String birthday, Continuation continuation, int mask, Object marker) {
            return UserInfoClientDefaultArgs.updateUserInfoNewWithDefaults(userInfoClient, url, name, sex, bio, avatar, bg, password, birthday, continuation, mask, marker);
        }
    }
}
