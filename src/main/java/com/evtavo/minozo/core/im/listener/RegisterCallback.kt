package com.evtavo.minozo.core.im.listener

interface RegisterCallback {
    fun onSuccess(userId: String)

    fun onFail(msg: String)
}
