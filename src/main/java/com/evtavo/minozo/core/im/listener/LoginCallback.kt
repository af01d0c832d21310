package com.evtavo.minozo.core.im.listener

interface LoginCallback {
    fun onSuccess()

    fun onFail(message: String, errorCode: Int)
}
