/*
 * Counts started activities to tell when the app is in the foreground or the background. When the
 * count falls to zero it sets the shared isBackground flag and starts a Timer that calls
 * checkStatus every 3000 ms. When an activity starts again after that, it resets the reconnect
 * attempts and calls disconnect if the client is closed or not running.
 */
package com.evtavo.minozo.core.im.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.service.ClosedState
import com.evtavo.minozo.core.im.service.IMService

import java.util.Timer
import java.util.TimerTask

import logging.Logger

class ActivityLifeCallback : Application.ActivityLifecycleCallbacks {

    companion object {
        var isBackground = false
    }

    /**
     * Number of activities started but not yet stopped.
     */
    private var count = 0

    /**
     * Milliseconds since going to the background, raised by PeriedTime on each tick.
     */
    private var time: Long = 0

    //和服务器连接的周期检测
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private val PeriedTime: Long = 3000

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log("app onActivityDestroyed ${activity.javaClass.simpleName} - $count")
        // Only tears down the poll when no activity is started.
        if (count == 0) {
            timer?.cancel()
            timerTask?.cancel()

            timer = null
            timerTask = null

            time = 0
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Stops the background poll as soon as any activity is back in front.
        timer?.cancel()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (isBackground) {
            // Runs before isBackground is cleared, so only the first start after going to the
            // background checks the client.
            if (ThinkClient.instance.serviceHandler == ClosedState.closed || !ThinkClient.instance.isRunning) {
                IMService.resetReconnectAttempts()
                ThinkClient.instance.disconnect() //重连
                Logger.log("app onActivityStarted 重连 ${IMService.reconnectAttempts}")
            }
        }

        count++
        isBackground = false
        Logger.log("app onActivityStarted ${activity.javaClass.simpleName} - $count")

    }

    override fun onActivityStopped(activity: Activity) {
        count--
        if (count == 0) {
            isBackground = true
            Logger.log("app 在后台${activity.javaClass.simpleName} - $count")
            time = 0
            timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    time += PeriedTime
                    checkStatus()
                }
            }
            timerTask = task
            // A delay of 0 runs the first check at once, then every 3000 ms on the Timer's own
            // thread.
            timer?.schedule(task, 0, PeriedTime)
        }
    }

    private fun checkStatus() {
        // Needs both a closed client and a current user before calling disconnect.
        if (ThinkClient.instance.serviceHandler == ClosedState.closed && ThinkClient.instance.currentUser != null) {
            ThinkClient.instance.disconnect()
        }
    }

}
