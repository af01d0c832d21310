/*
 * Coordinates sending a login over the IM connection. postLogin records the login action, and only
 * while ThinkClient reports ConnectedState does it run it on a dedicated HandlerThread and arm a
 * timeout that reports a login failure. cancelTimeout stops that report. checkTask, run after a
 * connection comes up, either re-posts a login that was never sent or replays the saved user
 * through the given block, using the user kept by setUser and clearUser.
 */
package com.evtavo.minozo.core.im.chat

import android.os.Handler
import android.os.HandlerThread
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import com.evtavo.minozo.core.im.service.ConnectedState
import logging.Logger
import app.format.ServiceManager

class LoginDispatcher {
    /**
     * Latest login action not yet sent; it stays here when postLogin runs while disconnected so
     * that checkTask can send it later.
     */
    private var pendingPost: (() -> Unit)? = null
    private var pendingTimeout: Runnable? = null
    private var userId: String? = null
    private var userName: String? = null

    private val threadName = "dispatcher-worker"
    private val defaultDelay = 5_000L
    /**
     * Started at construction so that the handler below has a looper to bind to.
     */
    private val workerThread = HandlerThread(threadName).apply { start() }
    private val handler = Handler(workerThread.looper)

    /** 有未发出的登录任务时重新投递，否则用已保存的用户回调 block */
    internal fun checkTask(block: (uid: String, userName: String) -> Unit) {
        val post = pendingPost
        if (post == null) {
            Logger.log("checkTask2 userId:${userId}")
            userId?.let {
                Logger.log("连接上websocket但是由于网络原因登录不成功 uid: $userId  username: $userName")
                block.invoke(it, userName ?: "")
            }
        } else {
            // The wrapper becomes the new pendingPost, so the identity check in sendLogin still
            // clears it once it runs.
            postLogin(post = {
                post.invoke()
                Logger.log("防止未链接就登录")
            })
        }
    }

    fun timeoutRunnable(): Runnable = Runnable {
        Logger.log("发送登录消息超时 ")
        // Listeners receive this message and the code -10000 when no cancelTimeout arrives in
        // time.
        ThinkListenerManager.instance.notifyLoginFail("登录超时", -10000)
    }

    fun setUser(
        userId: String, userName: String, extra: String? = ""
    ) {
        this.userId = userId
        this.userName = userName
        // Besides the in-memory copy used by checkTask, the user is also handed to
        // ServiceManager.saveUser.
        ServiceManager.saveUser(
            MinoZoUser(userId, userName, extra)
        )
    }

    fun clearUser() {
        userId = null
        userName = null
    }

    fun cancelTimeout() {
        val timeout = pendingTimeout ?: return
        handler.removeCallbacks(timeout)
        // Clears every queued runnable on the worker handler, including a sendLogin that was
        // posted but has not run yet.
        handler.removeCallbacksAndMessages(null)
    }

    /** 保存登录任务，已连接时才在工作线程发送，并在 timeoutMs 后触发超时 */
    fun postLogin(timeoutMs: Long = defaultDelay, post: () -> Unit) {
        pendingPost = post
        // While disconnected, the action waits in pendingPost and no timeout is armed.
        if (ThinkClient.instance.serviceHandler != ConnectedState) return
        handler.post { sendLogin(post, timeoutMs) }
    }

    private fun sendLogin(post: () -> Unit, timeoutMs: Long) {
        // Cleared before sending so a later checkTask does not resend the same login; a newer
        // pending login stays.
        if (pendingPost === post) pendingPost = null
        Logger.log("开始发送登录消息 ${ThinkClient.instance.serviceHandler}")
        post.invoke()
        // Each send arms a fresh timeout, and pendingTimeout keeps only the most recent one.
        pendingTimeout = timeoutRunnable().also { handler.postDelayed(it, timeoutMs) }
    }
}
