package com.evratix.thinksnsplus.data.source.newRemote;

import com.renvenix.data.beans.BaseResult;
import com.evratix.common.bean.FcaBean;
import com.evratix.thinksnsplus.data.beans.FeedbackHistoryBean;
import com.evratix.thinksnsplus.data.beans.ReportBean;
import com.evratix.thinksnsplus.data.beans.question.QuestionBean;
import com.evratix.thinksnsplus.data.beans.question.QuestionDetail;
import com.evratix.thinksnsplus.data.beans.question.QuestionExpandBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rw.HelpClientDefaultArgs;

/**
 * Each call takes its Continuation last and returns either the result or a suspension marker, so
 * Kotlin callers use it as a suspend function. Paths are relative to the base URL setting
 * (ApiConfig.APP_DOMAIN), except the FCA validity time on its own host.
 */
public interface HelpClient {

    /**
     * type and faq_id are primitives, so both are always sent.
     */
    @FormUrlEncoded
    @POST("api/user/faqAction")
    Object faqLikeAction(@Field("type") int type, @Field("faq_id") int faqId, @Field("from") @NotNull String from, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @POST("api/add/feedback")
    Object submitFeedback(@Body @NotNull FeedbackHistoryBean bean, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @POST("api/common/report")
    Object submitReport(@Body @NotNull ReportBean bean, @NotNull Continuation<? super BaseResult<Object>> continuation);

    @GET("api/get/feedback")
    Object feedbackHistories(@NotNull Continuation<? super BaseResult<List<FeedbackHistoryBean>>> continuation);


    /**
     * The body maps straight to FcaBean with no BaseResult wrapper.
     */
    @GET("api/api/fcaBuyInfo/getFcaValidityTime")
    Object getFcaTime(@Query("sn") @NotNull String sn, @NotNull Continuation<? super FcaBean> continuation);

    @GET("api/get/commonList")
    Object getCommonList(@Query("lang") @NotNull String lang, @NotNull Continuation<? super BaseResult<List<QuestionBean>>> continuation);

    /**
     * A null limit or page leaves that query parameter out, so the server's paging defaults apply.
     */
    @GET("api/get/moreData")
    Object getMoreCommonList(@Query("lang") @NotNull String lang, @Query("limit") @Nullable Integer limit, @Query("page") @Nullable Integer page, @NotNull Continuation<? super BaseResult<List<QuestionExpandBean>>> continuation);

    @GET("api/get/faqDetail")
    Object getFaqDetail(@Query("id") int id, @Query("from") @NotNull String from, @NotNull Continuation<? super BaseResult<QuestionDetail>> continuation);

    /**
     * A null title, limit or page is omitted from the query string rather than sent empty.
     */
    @GET("api/search/faq")
    Object searchFaqList(@Query("lang") @NotNull String lang, @Query("title") @Nullable String title, @Query("limit") @Nullable Integer limit, @Query("page") @Nullable Integer page, @NotNull Continuation<? super BaseResult<List<QuestionBean>>> continuation);

    // Default-argument bridge: the mask selects which arguments fall back to their defaults.
    final class HelpClientDefaults {
        /**
         * Passes every argument through unchanged; the delegate decides what replaces the masked
         * arguments.
         */
        public static Object searchFaqList(HelpClient helpClient, String lang, String title, Integer limit, Integer page, Continuation continuation, int mask, Object marker) {
            return HelpClientDefaultArgs.searchFaqListWithDefaults(helpClient, lang, title, limit, page, continuation, mask, marker);
        }
    }
}
