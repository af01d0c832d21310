package com.evratix.thinksnsplus.data.source.newRemote

import com.evratix.common.bean.NotificationMsgBean
import com.evratix.thinksnsplus.data.beans.notify.NoticeConfigsBean
import com.renvenix.data.beans.BaseResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Notices of the user API, made by newRepository.NotificationRepository: one page of the user's
 * notices, and which notices the user receives.
 */
interface NotificationClient {

    @GET("api/notice/list")
    suspend fun getNotifyList(@Query("page") page: Int, @Query("size") size: Int): BaseResult<NotificationMsgBean>

    @GET("api/notice/config")
    suspend fun getNotifyConfigs(): BaseResult<NoticeConfigsBean>

    @POST("api/notice/config")
    suspend fun setNotifyConfigs(@Body noticeConfigsBean: NoticeConfigsBean): BaseResult<Any>
}
