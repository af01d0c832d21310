package com.evratix.thinksnsplus.data.beans

/**
 * Answer of the shop's log-in cookie request: the cookie headers it sets, of which the token is
 * kept.
 */
class CookieBean {
    var code: Int = 0
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var headers: HeadersBean? = null
    }

    class HeadersBean {
        var token: List<String>? = null
    }

    override fun toString(): String {
        return "CookieBean(code=$code, message=$message, token=${data?.headers?.token})"
    }
}
