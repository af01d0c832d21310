package com.evtavo.minozo.model.viewmodel

import com.evratix.baseproject.base.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The user API's chat calls: the score a user gives the customer service after a dialog.
 */
interface ChatApi {
    @FormUrlEncoded
    @POST("api/v2/customer-service/score")
    suspend fun postScore(
        @Field("sn") sn: String,
        @Field("score") score: Int,
        @Field("dialog_id") dialogId: String,
        @Field("log_id") logId: String,
        @Field("content") content: String
    ): BaseResponse<Any>
}
