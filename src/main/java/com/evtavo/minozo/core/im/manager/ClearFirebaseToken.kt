/*
 * Asks the server to clear the push token of the user id parsed from the string; any failure,
 * parsing included, is only logged.
 */
package com.evtavo.minozo.core.im.manager

import logging.Logger
import app.network.ApiClient
import com.evtavo.minozo.core.im.ThinkClient

internal suspend fun clearFirebaseToken(firebaseToken: String, chatManager: ThinkChatManager) {
        try {
            // A non-numeric string throws NumberFormatException here, so no request is sent.
            val userId = firebaseToken.toInt()
            ApiClient.getApi().clearFirebaseToken(userId, ThinkClient.instance.config.connectType, "android")
        } catch (error: Exception) {
            Logger.log("Firebase token \u6e05\u9664\u9519\u8bef $error")
        }
    }
