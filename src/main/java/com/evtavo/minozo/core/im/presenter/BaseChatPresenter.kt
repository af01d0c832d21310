/*
 * Defines the contract a chat screen presenter fulfils for one ChatSession: sending several kinds
 * of message, loading pages of messages, marking messages read and recalling them. The presenter
 * is itself a CoroutineScope whose coroutines run on the main dispatcher under one SupervisorJob,
 * so cancel() stops every coroutine launched from it. Subclasses bind the view, which stays
 * nullable so callbacks can be dropped after teardown. Runnables go to the shared AppExecutors,
 * either on a background thread or on the main thread.
 */
package com.evtavo.minozo.core.im.presenter

import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import executor.AppExecutors
import chatview.ChatView
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

abstract class BaseChatPresenter(val conversation: ChatSession) : CoroutineScope {

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope;
     * only cancel() ends them all.
     */
    private val job: CompletableJob = SupervisorJob()

    var view: ChatView? = null

    /**
     * A new context is built on each read, but it always wraps the same job, so all launched
     * coroutines share one lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    abstract fun onMessageReceived(message: ChatMessage)

    abstract fun loadMessagesAfter(locMsgId: Long)

    /**
     *文字消息
     */
    abstract fun sendText(text: String)

    /**
     *图片消息
     */
    abstract fun sendImage(file: File)

    /**
     *语音消息
     */
    abstract fun sendVoice(file: File, duration: Int)

    /**
     *视频消息 duration视频时长
     */
    abstract fun sendVideo(file:File,duration:Int)

    /**
     *文件消息
     */
    abstract fun sendFile(file:File)

    /**
     *自定义消息
     */
    abstract fun sendCustomMessage(title:String,body:Map<String, Any>)

    abstract fun sendNotification(content: String, body: Map<String, Any>)

    /**
     *自定义
     */
    abstract fun sendCustom(content: String, body: Map<String, Any>)

    abstract fun loadMessages()

    abstract fun loadMessagesAndScroll()

    open fun cancel() {
        job.cancel()
    }

    abstract fun attachView(view: ChatView)

    abstract fun loadMessagesBefore(msgId: Long)

    abstract fun markRead(msgId: Long)

    abstract fun loadHistory(lastMsgId: Long)

    abstract fun recallMessage(msgId: Long)

    fun isServiceConversation(): Boolean {
        // True only when the session id equals this fixed string.
        return conversation?.conversationId == "10086"
    }

    /**
     * Open so that subclasses can route work elsewhere; the runnable runs on AppExecutors'
     * background thread.
     */
    open fun postTask(runnable: Runnable?) {
        AppExecutors.instance.executeOnBackground(runnable)
    }

    /**
     * Use this when the runnable touches the view, because it is posted to the main thread.
     */
    open fun postTaskUrgent(runnable: Runnable?) {
        AppExecutors.instance.postToMainThread(runnable)
    }

}
