/*
 * Reacts to screen broadcasts: on screen-on it notifies the IM service, then pings and reconnects
 * the chat manager; screen-off and unlock are only logged.
 */
package com.evtavo.minozo.core.im.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.service.IMService
import logging.Logger

class ScreenBroadcastReceiver : BroadcastReceiver() {
    /**
     * Keeps the last received action, exposed as a plain Java field.
     */
    @JvmField
    var action: String? = null
    override fun onReceive(context: Context?, intent: Intent) {
        action = intent.action
        // Actions other than these three are ignored.
        when {
            Intent.ACTION_SCREEN_ON == action -> {  //开屏,锁屏后屏幕亮起，和用户解锁不会回调
                Logger.log("屏幕打开" )
                IMService.onScreenOn()
                ThinkClient.instance.chatManager.sendPing()
                ThinkClient.instance.chatManager.connect()

            }

            Intent.ACTION_SCREEN_OFF == action -> { //锁屏,主动锁屏和超时锁屏都算
                Logger.log("屏幕锁屏" )
            }

            Intent.ACTION_USER_PRESENT == action -> { //解锁,比如密码锁屏或者滑动解锁
                Logger.log("屏幕解锁" )
            }
        }
    }
}
