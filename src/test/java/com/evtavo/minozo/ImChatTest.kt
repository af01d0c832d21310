package com.evtavo.minozo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.format.ServiceManager
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ImConfig
import com.evtavo.minozo.core.im.listener.LoginCallback
import com.evtavo.minozo.core.im.listener.ThinkMessageListener
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import im.ImServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** Chat with a user: the app's IM client logs in to the IM server and trades messages with a peer. */
@RunWith(RobolectricTestRunner::class)
class ImChatTest {

    private fun waitFor(what: String, cond: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun logsInAndTradesMessagesWithAPeer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(
            app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build()
        )
        val base = ImServer.start()
        ServiceManager.saveToken("push-token")
        val client = ThinkClient.instance
        client.init(app, ImConfig().setServer(base, ImServer.wsUrl()).setShowNotice(false))

        val received = CopyOnWriteArrayList<ChatMessage>()
        client.addMessageListener(object : ThinkMessageListener {
            override fun onConnected(webSocket: WebSocket, response: Response) {}
            override fun onMessageReceived(message: ChatMessage) { received.add(message) }
            override fun onCmdReceived(chatMessage: ChatMessage) {}
            override fun onConversationUpdate() {}
            override fun onLoginConflict() {}
            override fun onTryLoginSuccess() {}
            override fun onImAppNotify(json: String) {}
            override fun onClosing(code: Int, reason: String) {}
            override fun onDisconnected(code: Int, reason: String) {}
            override fun onError(t: Throwable, response: Response?) {}
        })
        var loggedIn = false
        client.loginWithCallback("42", "Ann", null, object : LoginCallback {
            override fun onSuccess() { loggedIn = true }
            override fun onFail(msg: String, code: Int) {}
        })
        waitFor("login") { loggedIn }
        assertTrue(client.isRunning)
        assertTrue(ImServer.get().onlineUsers().contains("tc_42"))

        // A peer logs in with its own socket.
        val peerFrames = CopyOnWriteArrayList<String>()
        val peer = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
            .newWebSocket(Request.Builder().url(ImServer.wsUrl()).build(), object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { peerFrames.add(text) }
            })
        peer.send("{\"type\":\"userInit\",\"uid\":\"7\",\"user_name\":\"Bob\"}")
        waitFor("peer login") { ImServer.get().onlineUsers().contains("tc_7") }

        // Peer to app.
        peer.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"hello Ann\"}}")
        waitFor("message at the app") { received.isNotEmpty() }
        assertEquals("hello Ann", received[0].content)

        // App to peer.
        client.chatManager.createPlainMessage("hi Bob", "7")
        waitFor("message at the peer") { peerFrames.any { it.contains("chatMessagePrivate") && it.contains("hi Bob") } }
        peer.close(1000, "done")
    }
}
