package com.evtavo.minozo.core.im.chat

import android.os.Handler
import android.os.HandlerThread
import app.function.ActionCallback
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import logging.Logger

/**
 * 消息超时调度器
 */
class RevokeTimeoutDispatcher {

    private val threadName="dispatcher-worker"

    /**
     * Only one revoke is tracked at a time. A new send overwrites this field, so cancelTimeout
     * targets the latest one.
     */
    private var pendingTask:Runnable?=null

    /**
     * 15 * 1000 = 15000 ms.
     */
    private val timeoutMillis=15*1000L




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
        private fun onRevokeTimeout() {
            // 处理发送失败的逻辑
            Logger.log("发送撤回消息超时 ")
            ThinkListenerManager.instance.notifyRecallFail()
            // 执行发送失败后的回调函数等
        }


        /**
         * 覆盖发送
         */
        @JvmStatic
        private fun executePost(messageId: Long,post: ActionCallback<Unit>,dispatcher:RevokeTimeoutDispatcher,timeoutMillis:Long) {
            Logger.log("开始发送撤回消息 $messageId")
            post.invoke()
            val timeoutTask = dispatcher.createTimeoutTask()
            // messageId is only logged. The timeout task carries no id, so its failure callback is
            // not tied to a message.
            dispatcher.pendingTask = timeoutTask
            dispatcher.handler.postDelayed(timeoutTask, timeoutMillis)
        }

    }

    fun createTimeoutTask(): Runnable {
        return Runnable {
            onRevokeTimeout()
        }
    }

    fun cancelTimeout() {
        val timeoutTask = pendingTask
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask)
            // This clears everything queued on the handler, including sends from postWithTimeout
            // that have not run yet.
            handler.removeCallbacksAndMessages(null)
        }

    }



    /**
     * 带超时的发送
     */
    fun postWithTimeout(messageId: Long,timeoutMillis: Long = this.timeoutMillis,post: ActionCallback<Unit>) {
        handler.post{
            executePost(messageId,post,this,timeoutMillis)
        }

    }

}
