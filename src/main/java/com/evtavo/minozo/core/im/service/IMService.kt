package com.evtavo.minozo.core.im.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.receiver.ScreenBroadcastReceiver
import logging.Logger

/**
 * Keeps the IM socket up: connects when started, reconnects when the screen comes on, and
 * reconnects with a growing delay after the socket drops while a user is logged in.
 */
class IMService : Service() {

    private val screenReceiver = ScreenBroadcastReceiver()

    override fun onBind(intent: Intent?): IBinder? = null

    /** Hears the screen come on, to reconnect then. */
    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenReceiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(screenReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ThinkClient.instance.start()
        return START_STICKY
    }

    companion object {
        private const val MAX_RECONNECT_ATTEMPTS = 10
        private const val BASE_DELAY_MS = 2_000L

        @JvmStatic
        var reconnectAttempts = 0
            private set

        private val handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun resetReconnectAttempts() {
            reconnectAttempts = 0
        }

        /**
         * The screen came on: a fresh round of reconnect attempts.
         */
        @JvmStatic
        fun onScreenOn() {
            resetReconnectAttempts()
        }

        /**
         * Called when the socket closed or failed; gives up after MAX_RECONNECT_ATTEMPTS.
         */
        @JvmStatic
        fun scheduleReconnect() {
            if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) return
            reconnectAttempts++
            val delay = BASE_DELAY_MS * reconnectAttempts
            Logger.log("IM reconnect $reconnectAttempts in $delay ms")
            handler.postDelayed({
                val client = ThinkClient.instance
                if (client.serviceHandler == ClosedState.closed && client.currentUser != null) {
                    client.start()
                }
            }, delay)
        }
    }
}
