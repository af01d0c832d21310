package com.evtavo.minozo.core.im.listener

/**
 * Send result of one message: success with the server's log id, failure, or still in progress.
 */
interface ThinkCallBack {
    fun onSuccess(logId: Long)

    fun onFail()

    fun onProgress()
}
