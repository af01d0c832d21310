/*
 * Process-wide registry of IM callbacks and listeners. Send callbacks are held as weak references
 * keyed by message id, so a holder that nothing else retains can be collected, and later lookups
 * then find nothing. Receiver and read listeners are keyed by conversation id, one per
 * conversation. The login, recall and last-status slots hold one listener each. Notify methods
 * look up their target and do nothing when it is absent, and clearAllListeners empties every map
 * and slot.
 */
package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatTypeCode
import com.evtavo.minozo.core.im.listener.LastMessageStatusListener
import com.evtavo.minozo.core.im.listener.LoginCallback
import com.evtavo.minozo.core.im.listener.ThinkMessageReadListener
import com.evtavo.minozo.core.im.listener.ThinkRecallListener
import com.evtavo.minozo.core.im.listener.ThinkReceiverListener
import logging.Logger
import java.lang.ref.WeakReference
import java.util.TreeMap

internal class ThinkListenerManager private constructor() {
    companion object{
        /**
         * SYNCHRONIZED lazy initialisation means concurrent first access still builds only one
         * manager.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            ThinkListenerManager()
        }
    }
    /**
     * An entry is dropped only by onSendSuccess, removeCallback or clearAllListeners. Otherwise it
     * stays in the map even after its referent is collected.
     */
    var callbackMap = TreeMap<Long, WeakReference<ChatMessage.CallbackHolder>>()
    val receiverListeners = HashMap<String, ThinkReceiverListener>()
    var loginCallback: LoginCallback? = null
    var lastMessageStatusListener: LastMessageStatusListener? = null
    var recallListener: ThinkRecallListener? = null
    val messageReadListeners = mutableMapOf<String,ThinkMessageReadListener>()
    fun registerRecallListener(thinkRecallListener: ThinkRecallListener){
        recallListener = thinkRecallListener
    }

    fun registerReceiverListener(conversationId: String,listener: ThinkReceiverListener){
        receiverListeners[conversationId] = listener
    }

    /**
     * Routing uses the message's toId, so a listener registered under "abc" only receives messages
     * whose toId is "abc".
     */
    fun notifyReceiverMessage(message: ChatMessage){

        val listener = receiverListeners[message.toId]
        if (listener != null){
            listener.onMessageReceived(message)
        }
    }


    fun addCallback(id:Long,callback: ChatMessage.CallbackHolder){
        callbackMap[id] = WeakReference(callback)
    }

    fun registerLoginCallback(loginCallback: LoginCallback){
        this.loginCallback = loginCallback
    }

    fun clearAllListeners(){
        loginCallback = null
        lastMessageStatusListener = null
        callbackMap.clear()
        receiverListeners.clear()
        recallListener = null
        messageReadListeners.clear()
    }

    /**
     * Fails every send callback that is still reachable, without removing any entries. Collected
     * references are skipped.
     */
    fun notifyAllCallbacks(){
        callbackMap.values.forEach{
            val callbackHolder = it.get() ?: return@forEach
            callbackHolder.dispatchFail()
        }
    }

    fun notifyCallbackById(id:Long,conversationId:String){
        callbackMap[id]?.get()?.dispatchFail()
    }

    fun notifyLastMessageStatus(status: ChatTypeCode, conversationId: String){
        lastMessageStatusListener?.onStatusChanged(status.code, conversationId)
    }

    fun notifyLoginFail(msg: String, errCode: Int){
        Logger.logWithTag("TDev","loginCallback $loginCallback")
        loginCallback?.onFail(msg, errCode)
    }

    fun notifyLoginSuccess(){
        Logger.logWithTag("TDev","loginCallback $loginCallback")
        loginCallback?.onSuccess()
    }

    fun notifyCallbackFail(id:Long){
        callbackMap[id]?.get()?.dispatchProgress()
    }


    fun notifyRecallFail(){
        recallListener?.recallFail()
    }

    fun notifyRecallReceived(messageId: Long,conversationId: String){
        recallListener?.recallReceived(messageId,conversationId)
    }

    fun notifyRecallSuccess(messageId: Long){
        ThinkClient.instance.chatManager.rawQueue.cancelTimeout()
        recallListener?.recallSuccess(messageId)
    }

    /**
     * Only when the holder is still reachable does it cancel that message's timeout in the message
     * queue, dispatch success with sendTime, and then drop the entry. A missing or collected
     * holder leaves both the map and the timeout untouched.
     */
    fun onSendSuccess(id: Long, sendTime: Long) {
        val callbackHolder = callbackMap[id]?.get()
        if (callbackHolder == null){
            Logger.log("发送成功 但是回调为空 $id $callbackHolder")
        }
        if (callbackHolder == null) return
        Logger.log("发送成功 $callbackHolder")
        ThinkClient.instance.chatManager.messageQueue.cancelTimeout(id)
        callbackHolder.dispatchSuccess(sendTime)
        removeCallback(id)
    }

    fun notifyMessageRead(conversationId:String){
        val listener = messageReadListeners[conversationId]
        if (listener != null){
            listener.messageRead(conversationId)
        }
    }

    /**
     * Replaces any earlier listener for the conversation, so only the latest one is notified.
     */
    fun registerMessageReadListener(conversationId:String,listener: ThinkMessageReadListener){
        removeMessageReadListener(conversationId)
        messageReadListeners[conversationId] = listener
    }

    fun removeMessageReadListener(conversationId: String){
        if (messageReadListeners.containsKey(conversationId)){
            messageReadListeners.remove(conversationId)
        }
    }


    fun clearRecallListener() {
        recallListener = null
    }



    /**
     * 移除指定conversationId的消息接收器
     */
    fun removeReceiverListener(conversationId: String) {
        if (receiverListeners.containsKey(conversationId)) {
            receiverListeners.remove(conversationId)
        }
    }

    fun removeCallback(id:Long) {
        if (callbackMap[id] != null) {
            callbackMap.remove(id)
        }
    }


}
