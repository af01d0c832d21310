/*
 * Wraps Firebase Cloud Messaging for the IM client: it fetches the device token, subscribes to
 * topics, and routes a notification bundle to a conversation. fetchToken completes asynchronously.
 * On success it hands the token to the caller and then subscribes to every topic in ThinkClient's
 * config, so topic subscription follows token retrieval. Subscription results are only logged.
 */
package com.evtavo.minozo.core.im.helper

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.evtavo.minozo.core.im.ThinkClient
import logging.Logger
import com.google.android.gms.tasks.Task

/**
 * FCM 消息处理
 */
internal object FirebaseMessageHelper {


    fun subscribeTheme(theme: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(theme).addOnCompleteListener {
            onSubscribeResult(it)
        }
    }

    private fun onSubscribeResult(task: Task<*>) {
        if (task.isSuccessful) {
            Logger.log("注册firebase消息主题成功")
        } else {
            Logger.log("注册firebase消息主题失败${task.exception}")
        }
    }

    fun fetchToken(callback: (result:Int, token:String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            onTokenResult(callback,it)
        }
    }

    /**
     * The callback gets 1 and the token on success, or -1 and an empty string on failure. If the
     * task succeeds but its result is null, there is no callback and no subscription.
     */
    private fun onTokenResult(callback: (result:Int, token:String) -> Unit,task: Task<*>) {
        if (task.isSuccessful) {
            Logger.log("firebase gettoken success ${task.result}")
            val token = task.result as String?
            if (token != null) {
                callback(1, token)
                // 拿到 token 后订阅配置中的全部主题
                ThinkClient.instance.config.themes.forEach {
                    Logger.log("firebase theme = $it")
                    subscribeTheme(it)
                }
            }
        } else {
            callback(-1, "")
            Logger.log("firebase gettoken error")
        }
    }

    /**
     * A missing "type" does nothing. A service message opens a fixed conversation id. A private
     * message opens the id parsed from the JSON "id" field of "data". Any other type calls
     * otherCallback.
     */
    fun handleNotification(bundle: Bundle, callback: (conversationId: String) -> Unit, otherCallback: () -> Unit) {
        val type = bundle.getString("type")
        val data = bundle.getString("data")
        if (type == null) {
            return
        } else {
            if (type == "im-service-message"){
                callback("10086")
            } else if (type == "im-private-message"){
                val map = Gson().fromJson(data,Map::class.java)
                val userId = "${map["id"]}"
                val userNickName = "${map["nick_name"]}"
                val message = "${map["content"]}"
                callback(userId)
            }else {
                otherCallback()
            }
        }
    }



}
