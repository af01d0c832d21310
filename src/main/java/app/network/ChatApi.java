/*
 * Retrofit service for the chat backend. It covers registration, fetching chat logs and private
 * chat logs, multipart file upload, and saving or deleting a Firebase push token. Each method has
 * the shape of a Kotlin suspend function: it takes a Continuation as its last parameter and
 * returns Object, and the parsed BaseResponse is delivered through that continuation. The nested
 * DefaultArgs holds static helpers that substitute default values for the parameters flagged in a
 * bitmask, then call the interface method.
 */
package app.network;

import com.evtavo.minozo.core.im.bean.RegisterBean;
import com.evtavo.minozo.core.im.net.bean.BaseResponse;
import com.evtavo.minozo.core.im.net.bean.FileUpload;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ChatApi {
    /**
     * Sends user_name, nick_name and user_type as form-encoded fields.
     */
    @FormUrlEncoded
    @POST("index/User/register")
    @Nullable
    Object register(@NotNull @Field("user_name") String username,
                    @NotNull @Field("nick_name") String nickname,
                    @Field("user_type") int type,
                    @NotNull Continuation<? super BaseResponse<RegisterBean>> cont);

    @GET("Index/index/getChatLog")
    @Nullable
    Object getChatLog(@Nullable @Query("uid") String uid,
                      @Query("log_id") long id,
                      @Query("is_new_version") int version,
                      @NotNull Continuation<? super BaseResponse<List<HashMap<String, String>>>> cont);

    /**
     * Both user ids may be null and are then left out of the query; log_id is always sent.
     */
    @GET("Index/index/getPrivateChatLog")
    @Nullable
    Object getPrivateChatLog(@Nullable @Query("uid") String id,
                             @Nullable @Query("to_id") String toUserId,
                             @Query("log_id") long logId,
                             @NotNull Continuation<? super BaseResponse<List<HashMap<String, String>>>> cont);

    /**
     * 上传文件
     * @param file 上传的文件
     * @param type 文件类型
     */
    @Multipart
    @POST("api/publicUpload")
    @Nullable
    Object uploadFile(@NotNull @Part MultipartBody.Part file,
                      @Part("type") int type,
                      @NotNull Continuation<? super BaseResponse<FileUpload>> cont);

    /**
     * The leading slash makes Retrofit resolve these two paths from the base URL's host root,
     * while the other paths are resolved relative to the base URL.
     */
    @FormUrlEncoded
    @POST("/api/user-firebase-tokens")
    @Nullable
    Object saveFirebaseToken(@Field("user_id") int userId,
                             @NotNull @Field("token") String token,
                             @NotNull @Field("os") String os,
                             @Field("channel") int channel,
                             @NotNull Continuation<? super BaseResponse<String>> cont);

    /**
     * Fields are user_id, channel and os; their order differs from saveFirebaseToken, and
     * DefaultArgs relies on this order.
     */
    @FormUrlEncoded
    @POST("/api/user-firebase-tokens/delete")
    @Nullable
    Object clearFirebaseToken(@Field("user_id") int userId,
                              @Field("channel") int channel,
                              @NotNull @Field("os") String os,
                              @NotNull Continuation<? super BaseResponse<String>> cont);

    /**
     * Each helper checks bits of defaultMask that follow parameter position: 1 is the first
     * declared parameter, 2 the second, 4 the third.
     */
    final class DefaultArgs {

        /**
         * A non-null superMarker always throws. A mask with bit 4 set replaces type with 1; for
         * example, mask 4 with type 0 registers as type 1.
         */
        public static Object register(ChatApi chatApi, String username, String nickname, int type, Continuation cont, int defaultMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
            } else {
                if ((defaultMask & 4) != 0) {
                    type = 1;
                }

                return chatApi.register(username, nickname, type, cont);
            }
        }

        public static Object uploadFile(ChatApi chatApi, MultipartBody.Part file, int type, Continuation cont, int defaultMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
            } else {
                // Bit 2 marks the second parameter, type, which then defaults to 3.
                if ((defaultMask & 2) != 0) {
                    type = 3;
                }
                return chatApi.uploadFile(file, type, cont);
            }
        }

        public static Object clearFirebaseToken(ChatApi chatApi, int userId, int channel, String os, Continuation cont, int defaultMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearFirebaseToken");
            } else {
                // Bit 4 marks the third parameter, os, which is then replaced with "android"
                // whatever was passed.
                if ((defaultMask & 4) != 0) {
                    os = "android";
                }

                return chatApi.clearFirebaseToken(userId, channel, os, cont);
            }
        }
    }

}
