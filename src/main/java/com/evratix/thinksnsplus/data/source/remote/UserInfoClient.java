package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.renvenix.data.beans.BaseResult;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user API: the signed-in user and other users, editing one's profile, following, tags and
 * the user-name check of the sign-up.
 */
public interface UserInfoClient {

    @GET(ApiConfig.APP_PATH_GET_CURRENT_USER_INFO)
    Observable<UserInfoBean> getCurrentLoginUserInfo();

    /** The names of what the signed-in user may do. */
    @GET(ApiConfig.APP_PATH_GET_CURRENT_USER_PERMISSION)
    Observable<List<String>> getCurrentLoginUserPermissions();

    @GET(ApiConfig.APP_PATH_GET_SPECIFIED_USER_INFO)
    Observable<UserInfoBean> getSpecifiedUserInfo(@Path("user_id") long userId);

    /** The users whose ids are listed, comma separated. */
    @GET(ApiConfig.APP_PATH_GET_BATCH_SPECIFIED_USER_INFO)
    Observable<List<UserInfoBean>> getBatchSpecifiedUserInfo(@Query("id") String userIds);

    @PATCH(ApiConfig.APP_PATH_CHANGE_USER_INFO)
    Observable<Object> changeUserInfo(@Body UpdateUserInfoTaskParams params);

    @PUT(ApiConfig.APP_PATH_FOLLOW_USER)
    Observable<Object> followUser(@Path("user_id") long userId);

    @DELETE(ApiConfig.APP_PATH_CANCEL_FOLLOW_USER)
    Observable<Object> cancelFollowUser(@Path("user_id") long userId);

    @GET(ApiConfig.APP_PATH_GET_USER_TAGS)
    Observable<List<UserTagBean>> getUserTags(@Path("user_id") long userId);

    @GET(ApiConfig.APP_PATH_GET_CHECK_USER_NAME)
    Observable<BaseResult<Object>> getCheckUserName(@Query("name") String name);

    /** The collected click statistics (buried points), as the form field content_json. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_NEW_PATH_STATISTICAL)
    Observable<BaseResult<Object>> setNewAppStatistical(@FieldMap Map<String, String> map);

    /** The users the current user has blocked, from offset on (the report dialog's block check). */
    @GET("api/v2/user/blacks")
    Observable<List<UserInfoBean>> getUserBlackList(@Query("offset") Long offset);

    @POST("api/v2/user/black/{user_id}")
    Observable<Object> addUserToBlackList(@Path("user_id") Long userId);

    @DELETE("api/v2/user/black/{user_id}")
    Observable<Object> removeUserFromBlackList(@Path("user_id") Long userId);

    // User tags (the user-tag editor, usertag.EditUserTagPresenter)
    /** Every tag, grouped in categories. */
    @GET(ApiConfig.APP_PATH_GET_ALL_TAGS)
    Observable<List<com.evratix.thinksnsplus.data.beans.TagCategoryBean>> getAllTags();

    /** The tags of the user logged in. */
    @GET(ApiConfig.APP_PATH_GET_CURRENT_USER_TAGS)
    Observable<List<UserTagBean>> getCurrentUserTags();

    @PUT(ApiConfig.APP_PATH_CURRENT_USER_ADD_TAGS)
    Observable<Object> addTag(@Path("tag_id") long tagId);

    @DELETE(ApiConfig.APP_PATH_CURRENT_USER_DELETE_TAGS)
    Observable<Object> deleteTag(@Path("tag_id") long tagId);

    /** The users whose phone numbers are among body.phones (find people among the contacts). */
    @POST(ApiConfig.APP_PATH_GET_BY_PHONE_USER_INFO)
    Observable<List<UserInfoBean>> getUsersByPhone(@Body Map<String, Object> body);
}
