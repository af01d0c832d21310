package com.evtavo.minozo.core.im

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.format.ServiceManager
import com.evtavo.minozo.core.im.bean.MinoZoService
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ImConfig
import com.evtavo.minozo.core.im.helper.ChatStore
import com.evtavo.minozo.core.im.listener.ActivityLifeCallback
import com.evtavo.minozo.core.im.listener.LoginCallback
import com.evtavo.minozo.core.im.listener.ThinkMessageListener
import com.evtavo.minozo.core.im.manager.ThinkChatManager
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import com.evtavo.minozo.core.im.service.ClosedState
import com.evtavo.minozo.core.im.service.ConnectedState
import com.evtavo.minozo.core.im.service.ConnectingState
import com.evtavo.minozo.core.im.service.IMService
import com.evtavo.minozo.core.im.service.ServiceState
import logging.Logger
import minozo.chat.actions.ChatIntentFactory
import minozo.chat.actions.ChatMessageActions
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * The IM client: holds the configuration, the logged-in IM user and the OkHttp WebSocket to the IM
 * server, and hands every socket event to its ThinkChatManager, which logs in, sends and receives.
 *
 * Login: loginWithCallback stores the user and (re)connects; once the socket is open the chat
 * manager sends "userInit", and the server's "init_success" marks the client running.
 */
class ThinkClient private constructor() {

    companion object {
        @JvmStatic
        val instance: ThinkClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThinkClient() }

        @JvmStatic
        val instanceLazy: ThinkClient
            get() = instance

        /**
         * Server clock minus device clock, in ms; set by ThinkChatManager.checkHostReachable.
         */
        @JvmStatic
        var offsetTime: Long = 0

        @JvmStatic
        fun getServerTimeOffset(): Long = offsetTime
    }

    lateinit var context: Application
        private set
    var config: ImConfig = ImConfig()
        private set
    val chatManager: ThinkChatManager by lazy { ThinkChatManager(this) }
    val notifier = Notifier()

    /** Logged in: the server accepted "userInit". */
    @Volatile
    var running = false
    val isRunning: Boolean
        get() = running

    @Volatile
    var serviceHandler: ServiceState = ClosedState.closed
        private set

    private var settingsProvider: ChatMessageActions? = null
    private var notificationListener: ChatIntentFactory? = null
    private val messageListeners = mutableListOf<ThinkMessageListener>()

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    }
    private var webSocket: WebSocket? = null

    /** The IM user: the one stored at the last login. */
    val currentUser: MinoZoUser?
        get() = if (::context.isInitialized) ServiceManager.getUser() else null

    /** The user's key on the IM server: "tc_" and the app's user id. */
    val tcUserKey: String
        get() = "tc_" + (currentUser?.uid ?: "")

    val totalUnreadCount: Int
        get() = ChatStore.listConversations()?.sumOf { it.unreadCount } ?: 0

    fun getCurrentService(): MinoZoService? = ServiceManager.getCurrentService()

    @JvmOverloads
    fun init(app: Application, config: ImConfig = ImConfig()) {
        this.context = app
        this.config = config
        // Reconnects when the app comes back to the front.
        app.registerActivityLifecycleCallbacks(ActivityLifeCallback())
    }

    fun getSettingsProvider(): ChatMessageActions? = settingsProvider

    fun setSettingsProvider(provider: ChatMessageActions) {
        settingsProvider = provider
    }

    fun setNotificationListener(listener: ChatIntentFactory) {
        notificationListener = listener
    }

    fun addMessageListener(listener: ThinkMessageListener) {
        if (!chatManager.listeners.contains(listener)) chatManager.listeners.add(listener)
    }

    fun removeMessageListener(listener: ThinkMessageListener) {
        chatManager.listeners.remove(listener)
    }

    /**
     * Logs the app's user into IM; the callback hears the server's answer.
     */
    fun loginWithCallback(uid: String, name: String?, avatar: String?, callback: LoginCallback) {
        ThinkListenerManager.instance.registerLoginCallback(callback)
        chatManager.prepareLogin(uid, name ?: "", avatar, "loginWithCallback")
        // The service keeps the socket up while the user stays logged in.
        context.startService(Intent(context, IMService::class.java))
    }

    /** Opens the socket unless it is open or opening. */
    @Synchronized
    fun start() {
        if (serviceHandler != ClosedState.closed) return
        serviceHandler = ConnectingState
        val request = Request.Builder().url(config.getImWsUrl()).build()
        webSocket = httpClient.newWebSocket(request, SocketListener())
    }

    /** Closes the socket and stays offline (logout). */
    @Synchronized
    fun pause() {
        running = false
        webSocket?.close(1000, "pause")
        webSocket = null
        chatManager.loggingIn = false
        serviceHandler = ClosedState.closed
    }

    /** Drops the socket and connects again; the chat manager logs in once it is open. */
    @Synchronized
    fun restart() {
        pause()
        start()
    }

    /** Drops the connection and reconnects (after a network change or coming back to front). */
    fun disconnect() {
        restart()
    }

    /** Logout: leaves IM and forgets the user. */
    fun reset() {
        chatManager.logout()
        notifier.clear()
    }

    private inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@ThinkClient) {
                if (webSocket !== this@ThinkClient.webSocket) return
                serviceHandler = ConnectedState
                IMService.resetReconnectAttempts()
                chatManager.onConnected(webSocket, response)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(this@ThinkClient) {
                if (webSocket !== this@ThinkClient.webSocket) return
                Logger.log("im receive $text")
                val message = ChatMessage("message_type", "").openSession(text)
                chatManager.onMessageReceived(message)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, reason)
            if (webSocket !== this@ThinkClient.webSocket) return
            chatManager.onClosing(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@ThinkClient) {
                if (webSocket !== this@ThinkClient.webSocket) return
                closed()
                chatManager.onDisconnected(code, reason)
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(this@ThinkClient) {
                if (webSocket !== this@ThinkClient.webSocket) return
                closed()
                chatManager.onError(t, response)
            }
        }

        private fun closed() {
            running = false
            serviceHandler = ClosedState.closed
            this@ThinkClient.webSocket = null
            if (currentUser != null) IMService.scheduleReconnect()
        }
    }

    /**
     * System notifications of new chat messages, shown when the configuration allows notices.
     */
    inner class Notifier {
        private val channelId = "im_message"
        private val notificationId = 10086

        private fun manager(): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        fun onNewMessage(message: ChatMessage) {
            notifyNewMessage(message)
        }

        fun notifyNewMessage(message: ChatMessage?) {
            if (message == null || !config.showNotice || !::context.isInitialized) return
            val intent = notificationListener?.createIntent(message) ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager().createNotificationChannel(
                    NotificationChannel(channelId, "IM", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            val pending = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(message.peerId)
                .setContentText(ChatMessage.previewContent(message.content, message.messageKind))
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build()
            manager().notify(notificationId, notification)
        }

        /** Drops the notice once nothing is unread any more. */
        fun update(message: ChatMessage?) {
            if (message == null && ::context.isInitialized && totalUnreadCount == 0) clear()
        }

        fun clear() {
            if (::context.isInitialized) manager().cancel(notificationId)
        }
    }
}
