package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.chat.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
     * 从服务器获取历史消息
     * @param callback 成功回调
     * @param error 失败回调
     * @param toId 目标用户 ID
     * @param logId 消息 ID
     */
internal suspend fun getHistoriesFromServer(
    callback: (List<ChatMessage>) -> Unit,
    error: ((Exception) -> Unit)?,
    toId: String,
    logId: Long
) {
    try {
        // Only the fetch runs on the IO dispatcher; the callback runs in the caller's context.
        val messages = withContext(Dispatchers.IO) {
            fetchMessageList(toId, logId)
        }
        callback(messages)
    } catch (exception: Exception) {
        // Exceptions thrown by the callback also land here. With a null error handler, failures
        // are dropped.
        error?.invoke(exception)
    }
}
