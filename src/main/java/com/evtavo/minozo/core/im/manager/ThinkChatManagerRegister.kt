/*
 * Registers a user on the IO dispatcher and reports to an optional callback: the returned user id
 * on success, the exception text on failure.
 */
package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.listener.RegisterCallback
import com.evtavo.minozo.core.im.net.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun registerUser(
    username: String,
    nickname: String,
    registerCallback: RegisterCallback?
) {
    try {
        withContext(Dispatchers.IO) {
            register(username, nickname)
        }?.let {
            registerCallback?.let { callback ->
                val userData = it.data
                // Missing data or userId gives the string "null" rather than a failure.
                callback.onSuccess(userData?.userId.toString())
            }
        }

    } catch (e: Exception) {
        registerCallback?.onFail(e.toString())
    }
}
