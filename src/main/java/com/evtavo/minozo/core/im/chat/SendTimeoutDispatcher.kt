/*
 * Runs each message send on a dedicated looper thread, then arms a timeout keyed by message id,
 * 120 seconds by default. When a timeout fires, it passes that id and conversation to
 * ThinkListenerManager.notifyCallbackById. cancelTimeout(messageId) unschedules only that
 * message's task, so confirmations may arrive in any order. postWithTimeout queues the work onto
 * the thread, where the send runs first and only then is its timeout registered and scheduled.
 */
package com.evtavo.minozo.core.im.chat

import android.os.Handler
import android.os.HandlerThread
import app.function.ActionCallback
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import logging.Logger

/**
 * 消息超时调度器
 */
class SendTimeoutDispatcher {

    private val threadName="dispatcher-worker"

    /**
     * 120 * 1000 = 120000 ms, two minutes.
     */
    private val timeoutMillis=120*1000L

    private val pendingTasks = mutableMapOf<Long, Runnable>()


    private val handlerThread=HandlerThread(threadName)

    private val handler:Handler
    init {
        handlerThread.start()
        handler= Handler(handlerThread.looper)
    }


    companion object {
        /**
         * 触发回调
         */
        private fun onSendTimeout(messageId: Long,conversationId: String) {
            // 处理发送失败的逻辑
            Logger.log("发送消息超时 $messageId $conversationId")
            ThinkListenerManager.instance.notifyCallbackById(messageId,conversationId)
            // 执行发送失败后的回调函数等
        }


        /**
         * 覆盖发送
         */
        @JvmStatic
        private fun executePost(messageId: Long,post: ActionCallback<Unit>,dispatcher:SendTimeoutDispatcher,conversationId: String,timeoutMillis:Long) {
            Logger.log("开始发送消息 $messageId")
            post.invoke()
            val timeoutTask = dispatcher.createTimeoutTask(messageId,conversationId)
            // A second post with the same messageId replaces this entry, so cancelTimeout can then
            // reach only the newer task.
            dispatcher.pendingTasks[messageId] = timeoutTask
            dispatcher.handler.postDelayed(timeoutTask, timeoutMillis)
        }

    }

    fun createTimeoutTask(messageId:Long,conversationId: String): Runnable {
        // Unlike the revoke dispatcher, this task leaves its map entry in place after it fires; a
        // later cancelTimeout still removes the entry, and removeCallbacks then does nothing.
        return Runnable {
            onSendTimeout(messageId,conversationId)
        }
    }

    fun cancelTimeout(messageId: Long) {
        val timeoutTask = pendingTasks.remove(messageId)
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask)
        }
    }




    /**
     * 带超时的发送
     */
    fun postWithTimeout(messageId: Long,conversationId: String, timeoutMillis: Long = this.timeoutMillis,post: ActionCallback<Unit>) {
        handler.post{
            executePost(messageId,post,this,conversationId,timeoutMillis)
        }

    }

}
