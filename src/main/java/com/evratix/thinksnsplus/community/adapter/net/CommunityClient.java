/*
 * Declares the community HTTP endpoints as Retrofit methods: post and topic lists, post creation,
 * post and case details, labels, likes, comments, follows, user info and search, shielding and
 * deletion. Retrofit generates the implementation. GET methods put their arguments in the query
 * string, the form-encoded POSTs send them as fields, and createPost sends a ready-made
 * RequestBody. Each reply is decoded into a BaseResult or BaseArrayResult wrapper and handed to
 * the continuation. The interface keeps no state, so calls are independent and need no particular
 * order.
 */
package com.evratix.thinksnsplus.community.adapter.net;

import com.renvenix.data.beans.BaseArrayResult;
import com.renvenix.data.beans.BaseList;
import com.renvenix.data.beans.BaseResult;
import com.evratix.thinksnsplus.data.beans.CommentTypeInfo;
import com.evratix.thinksnsplus.data.beans.FollowBean;
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean;
import com.evratix.thinksnsplus.data.beans.community.CommunityUserBean;
import com.evratix.thinksnsplus.data.beans.community.LikeBean;
import com.evratix.thinksnsplus.data.beans.community.Post;
import com.evratix.thinksnsplus.data.beans.community.PostsBean;
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for the community screens. Every method is a Kotlin suspend function seen from
 * Java: the trailing Continuation receives the decoded result and the Object return value stands
 * in for suspension. Each path is relative to the Retrofit base URL (ApiConfig.APP_DOMAIN).
 */
public interface CommunityClient {
    /**
     * Primitive int query values are always appended, so topic_id, last_id and user_id are sent
     * even when they are 0. Retrofit drops only a null query value, and the annotations rule out
     * null for search and type.
     */
    @GET("api/v2/topics/list")
    Object getCommunityList(@Query("search") @NotNull String search, @Query("type") @NotNull String type, @Query("topic_id") int topicId, @Query("last_id") int lastId, @Query("user_id") int userId, @NotNull Continuation<? super BaseResult<Post>> continuation);

    /**
     * Retrofit sends the body exactly as given and takes the Content-Type from the RequestBody
     * itself, so the caller decides whether it is JSON, multipart or something else.
     */
    @POST("api/v2/posts/create")
    Object createPost(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseResult<Boolean>> continuation);

    @FormUrlEncoded
    @POST("api/v2/topics/create")
    Object createTopics(@Field("topic_name") @NotNull String topicName, @NotNull Continuation<? super BaseResult<TopLabelBean>> continuation);

    @GET("api/v2/posts/info")
    Object communityInfo(@Query("id") int id, @NotNull Continuation<? super BaseResult<PostsBean>> continuation);

    @GET("api/v2/case/info")
    Object caseInfo(@Query("id") int id, @NotNull Continuation<? super BaseResult<PostsBean>> continuation);

    /**
     * Label and topic lists come back as a BaseArrayResult holding a List, not the BaseResult used
     * by most other calls here.
     */
    @GET("api/v2/labels")
    Object getLabel(@Query("type") int type, @NotNull Continuation<? super BaseArrayResult<List<TopLabelBean>>> continuation);

    @GET("api/v2/topics")
    Object getTopics(@Query("name") @NotNull String name, @Query("last_id") int lastId, @NotNull Continuation<? super BaseArrayResult<List<TopLabelBean>>> continuation);

    /**
     * All four int parameters are sent on every call, including zeros, because primitive query
     * values cannot be omitted.
     */
    @GET("api/common/thumb")
    Object likeInfo(@Query("data_id") int dataId, @Query("type") int type, @Query("category") int category, @Query("category_id") int categoryId, @NotNull Continuation<? super BaseResult<LikeBean>> continuation);


    @GET("api/common/comment/list")
    Object commentList(@Query("last_id") int lastId, @Query("type") int type, @Query("data_id") int dataId, @NotNull Continuation<? super BaseResult<BaseList<CommunityCommentsBean>>> continuation);

    @GET("api/v2/comment/log")
    Object commentType(@Query("last_id") int lastId, @Query("type") int type, @NotNull Continuation<? super BaseResult<CommentTypeInfo>> continuation);

    /**
     * Retrofit leaves out a form field whose value is null. Passing a null replyId or image
     * therefore omits reply_id or img from the request, while the int fields and content are
     * always sent.
     */
    @FormUrlEncoded
    @POST("api/common/comment")
    Object sendComment(@Field("p_id") int parentId, @Nullable @Field("reply_id") Integer replyId, @Field("data_id") int dataId, @Field("content") @NotNull String content, @Nullable @Field("img") String image, @Field("type") int type, @Field("category") int category, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @FormUrlEncoded
    @POST("api/v2/follow/user")
    Object followUser(@Field("target_user_id") int targetUserId, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @GET("api/v2/community/info")
    Object getUserInfo(@Query("user_id") int userId, @NotNull Continuation<? super BaseResult<CommunityUserBean>> continuation);

    /**
     * last_id and size are sent together on every call; neither has a default on this side.
     */
    @GET("api/v2/follow/list")
    Object followList(@Query("user_id") int userId, @Query("type") int type, @Query("last_id") int lastId, @Query("size") int size, @NotNull Continuation<? super BaseResult<FollowBean>> continuation);

    /**
     * shield and delete are plain GETs keyed by type and data_id, so they carry no body and their
     * arguments appear in the URL.
     */
    @GET("api/posts/shield")
    Object shield(@Query("type") int type, @Query("data_id") int dataId, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @GET("api/common/delete")
    Object delete(@Query("type") int type, @Query("data_id") int dataId, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @GET("api/v2/user/list")
    Object searchUser(@Query("search") @NotNull String search, @Query("last_id") int lastId, @NotNull Continuation<? super BaseResult<FollowBean>> continuation);
}
