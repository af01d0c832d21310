/*
 * Stores a login token through ServiceManager; the result code is ignored.
 */
package com.evtavo.minozo.core.im.manager

import android.text.TextUtils
import app.format.ServiceManager

/**
 * 登录成功 Token 处理器
 */
internal object LoginSuccessTokenHandler : (Int, String) -> Unit {

    override fun invoke(code: Int, token: String) {
        // An empty token leaves the stored token untouched.
        if (!TextUtils.isEmpty(token)) {
            ServiceManager.saveToken(token)
        }
    }
}
