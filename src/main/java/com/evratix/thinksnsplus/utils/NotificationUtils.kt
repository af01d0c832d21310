/*
 * Builds and posts system notifications for incoming IM messages and picks the screen a tap opens
 * from the message type. The constructor gets the notification, audio and vibrator services and
 * reads the stored messageNotice flag once. On Android O and later it also registers the push
 * channel that every builder targets, so it must finish before any message is handled.
 * handleMessage starts from generateBaseBuilder's defaults (app label, launch intent), overrides
 * title, text and tap intent per message, then posts through both NotifyHelper and the
 * NotificationManager under one id and tells ThinkClient's notifier.
 */
package com.evratix.thinksnsplus.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.os.Build
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import com.evtavo.minozo.ImInitializer
import com.evtavo.minozo.core.im.ThinkClient
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationActivityNew
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationDetailActivityNew
import com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.baseproject.utils.LanguageUtils
import notification.NotifyHelper
import prefs.PreferenceHelper

class NotificationUtils(private val context: Context) {
    /**
     * Used when a caller passes no id, so all such messages share id 5555 and each replaces the
     * one shown before it.
     */
    private val defaultNotifyId = 5555
    private var lastNotifyTime: Long = 0
    private val TAG = "NotificationUtils"
    private val PUSH_CHANNEL_ID = "think_push_notification"
    /**
     * Vibration pattern in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120. It is applied
     * only to the channel, so it has no effect below Android O.
     */
    private val VIBRATION_PATTERN = longArrayOf(0, 180, 80, 120)
    /**
     * Read once in init, so a later change to the stored preference is not seen by an existing
     * instance.
     */
    private var messageNotice = true
    private var notificationManager: NotificationManager? = null
    private var packageName: String? = null
    private val audioManager: AudioManager
    private val vibrator: Vibrator
    private var ringtone: Ringtone? = null
    var alertVoice: Boolean

    /**
     * The title defaults to the app label and the tap opens the launcher activity. The request
     * code is notifyId, so different ids get separate PendingIntents. The shown time is shifted by
     * ThinkClient.offsetTime.
     */
    private fun generateBaseBuilder(notifyId: Int, content: String?): NotificationCompat.Builder {
        val applicationName = context.packageManager.getApplicationLabel(
                context.applicationInfo).toString()
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName!!)
        val pendingIntent = PendingIntent.getActivity(context,
                notifyId, launchIntent, PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(applicationName)
                .setTicker(content)
                .setContentText(content)
                .setWhen(System.currentTimeMillis() + ThinkClient.offsetTime)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
    }

    /**
     * Does nothing when the manager was never obtained.
     */
    fun clearAllNotification() {
        if (notificationManager != null) {
            notificationManager!!.cancelAll()
        }
    }

    fun clearNotification(id: Int) {
        if (notificationManager != null) {
            notificationManager!!.cancel(id)
        }
    }

    /**
     * 处理im消息
     *
     * @param type 0 跳转系统通知 4 跳转购买或者兑换成功页面 其他跳转通知详情
     */
    fun handleMessage(id: Int?, title: String?, content: String?, url: String?, type: Int) {
        // With action null, type 4 resolves to no intent, so nothing is shown for it through this
        // overload.
        handleMessage(id, title, content, url, type, null, null)
    }

    /**
     * 处理im消息
     *
     * @param type   0 跳转系统通知 4 跳转购买或者兑换成功页面 其他跳转通知详情
     * @param action type 为 4 时的跳转目标
     */
    fun handleMessage(id: Int?, title: String?, content: String?, url: String?, type: Int, action: String?, extra: String?) {
        try {
            // A null id falls back to 5555.
            val notifyId = if (id != null) id else defaultNotifyId
            val builder = generateBaseBuilder(notifyId, content)
            // An empty or null title keeps the app label set by generateBaseBuilder.
            if (title != null && title.isNotEmpty()) {
                builder.setContentTitle(title) //消息标题
            }
            if (content != null && content.isNotEmpty()) {
                builder.setTicker(content)
                builder.setContentText(content) //消息内容
            }
            val intent: Intent?
            when (type) {
                //type为0时 跳转系统通知中
                0 -> intent = Intent(context, NotificationActivityNew::class.java)
                // Only the three known actions give an intent; any other action, or null, leaves
                // intent null and suppresses the notification.
                4 -> {
                    intent = when (action) {
                        "order_software" -> {
                            MLog.e("weq", "软件购买成功，跳转软件购买订单详情")
                            Intent(context, NotificationActivityNew::class.java)
                        }
                        "order_member" -> {
                            MLog.e("weq", "会员购买成功，跳转会员购买记录的记录列表中")
                            Intent(context, NewOrderListActivity::class.java)
                        }
                        "exchange" -> {
                            MLog.e("weq", "兑换成功，跳转H5兑换记录列表中")
                            val pushUrl = PreferenceHelper.getInstance(ApplicationConfig.context).getString("DIAG_MEMBER_RECORD_URL", "")
                            // The stored base URL is concatenated as is, so it must already end
                            // where a query parameter can begin.
                            Intent(context, CustomWEBActivity::class.java).putExtra("web_url", pushUrl + "lang=" + LanguageUtils.getLanguage() + "&token=" + AppApplication.getToken())
                        }
                        else -> null
                    }
                }
                // Type 1 opens the detail screen without a URL, while every other unlisted type,
                // for example 2, passes url along.
                1 -> intent = NotificationDetailActivityNew.createIntent(context, notifyId, false)
                else -> //其他类型跳转通知详情
                    intent = NotificationDetailActivityNew.createIntentWithUrl(context, notifyId, false, url)
            }
            // Both checks must pass: with notices turned off, nothing is posted and the notifier
            // is not called.
            if (intent != null && messageNotice) {
                // Replaces the launch intent from generateBaseBuilder, reusing notifyId as the
                // request code.
                builder.setContentIntent(PendingIntent.getActivity(context,
                        notifyId, intent, PendingIntent.FLAG_IMMUTABLE))
                val notification = builder.build()
                NotifyHelper.showNotification(1,
                        ImInitializer.appContext, notification)
                // Posting with the same notifyId replaces any notification already shown under
                // that id.
                notificationManager!!.notify(notifyId, notification)
                ThinkClient.instanceLazy.notifier.notifyNewMessage(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
        messageNotice = PreferenceHelper.getInstance(context).getBoolean("messageNotice", true)
        // Notification channels exist only from Android O on; below that NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    PUSH_CHANNEL_ID, "think im channel.",
                    NotificationManager.IMPORTANCE_DEFAULT)
            channel.vibrationPattern = VIBRATION_PATTERN
            channel.setShowBadge(true)
            notificationManager!!.createNotificationChannel(channel)
        }
        // generateBaseBuilder dereferences this value with !! when it builds the launch intent.
        packageName = context.applicationInfo?.packageName
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        alertVoice = ThinkClient.instanceLazy.config.showNotice
    }
}
