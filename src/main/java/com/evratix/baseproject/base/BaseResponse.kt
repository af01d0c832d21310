package com.evratix.baseproject.base

/**
 * Envelope of the user API's answers: a code (1 is success), a message to show, and the data.
 */
class BaseResponse<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}
