/*
 * Receives Firebase Cloud Messaging callbacks: incoming messages only have their notification
 * title and notification object logged, and new tokens are passed to the base class unhandled.
 */
package com.evtavo.minozo.core.im.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger

class FirebaseService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)


        val notification = message.notification

        Logger.log("firebase onMessageReceived${notification?.title}")
        Logger.log("firebase onMessageReceived${message.notification}")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
