package com.evtavo.minozo.core.im.net.bean

/**
 * Envelope of the IM server's HTTP answers: code 0 means success.
 */
class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
