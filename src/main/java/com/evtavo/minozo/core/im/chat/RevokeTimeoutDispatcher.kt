/*
 * Runs each revoke send on a dedicated looper thread, then arms a 15-second timeout behind it; a
 * timeout that fires removes itself and reports a recall failure to ThinkListenerManager.
 * Confirmations are not matched by message id: cancelTimeout cancels whichever pending timeout is
 * oldest, and messageId is only logged.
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
class RevokeTimeoutDispatcher {

    private val threadName="dispatcher-worker"

    /**
     * The timeouts of the revokes sent and not yet confirmed, oldest first: a confirmation
     * cancels the oldest one.
     */
    private val pendingTasks=java.util.concurrent.ConcurrentLinkedQueue<Runnable>()

    /**
     * 15 * 1000 = 15000 ms, used when postWithTimeout gets no timeoutMillis.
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
            dispatcher.pendingTasks.add(timeoutTask)
            dispatcher.handler.postDelayed(timeoutTask, timeoutMillis)
        }

    }

    fun createTimeoutTask(): Runnable {
        return object : Runnable {
            override fun run() {
                // Removing itself keeps a later cancelTimeout from popping this expired task
                // instead of a live one.
                pendingTasks.remove(this)
                onRevokeTimeout()
            }
        }
    }

    fun cancelTimeout() {
        // Takes the oldest pending timeout; it is null on an empty queue, including when cancel
        // runs before the posted send has executed.
        val timeoutTask = pendingTasks.poll()
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask)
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
