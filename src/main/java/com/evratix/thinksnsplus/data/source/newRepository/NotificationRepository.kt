/*
 * Forwards notification requests to a NotificationClient: a paged notice list, plus reading and
 * writing the notice settings. The client is created from HttpClientModule's Retrofit on first
 * use. setNoticeConfigs sends the given bean as it is, without merging it with the current
 * settings.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.beans.notify.NoticeConfigsBean
import com.evratix.thinksnsplus.data.source.newRemote.NotificationClient

class NotificationRepository : BaseRepository() {


    companion object {
        private fun createNotificationClient(): NotificationClient {
            return HttpClientModule.getRetrofit().create(NotificationClient::class.java)
        }
    }

    val notificationClient: NotificationClient by lazy { createNotificationClient() }

    /**
     * page and size are passed in this order, unchanged.
     */
    suspend fun getNotifyList2(page: Int, size: Int) = notificationClient.getNotifyList(page, size)

    /**
     * 获取消息列表配置
     */
    suspend fun getNoticeConfigs() = notificationClient.getNotifyConfigs()


    /**
     * 设置消息列表配置
     * @param noticeConfigsBean 消息通知配置
     */
    suspend fun setNoticeConfigs(noticeConfigsBean: NoticeConfigsBean) = notificationClient.setNotifyConfigs(noticeConfigsBean)


}
