/*
 * Logs each received broadcast and asks the chat manager to check host reachability when the date
 * or the system time changes; other actions are only logged.
 */
package com.evtavo.minozo.core.im.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtavo.minozo.core.im.ThinkClient
import logging.Logger

class TimeZoneReceiver  : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        try {
            Logger.log("TimeZoneReceiver 时区 时间 发生了变化" )
            if (Intent.ACTION_DATE_CHANGED == action) {
                ThinkClient.instance?.chatManager?.checkHostReachable()
            }
            if (Intent.ACTION_TIME_CHANGED == action) {
                ThinkClient.instance?.chatManager?.checkHostReachable()
            }

        }catch (e:Exception){
            // Exceptions from the check are logged here instead of propagating out of onReceive.
            Logger.log("TimeZoneReceiver 时区 时间 发生了变化 $e" )
        }

    }
}
