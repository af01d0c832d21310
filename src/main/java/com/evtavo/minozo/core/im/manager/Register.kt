/*
 * Registers a user on the server, prefixing the username with tc_ and passing 1 as the third
 * argument.
 */
package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.bean.RegisterBean
import com.evtavo.minozo.core.im.net.bean.BaseResponse
import app.network.ApiClient

internal suspend fun register(username: String, nickname: String): BaseResponse<RegisterBean> {
        // The !! turns a null response into a NullPointerException for the caller.
        return ApiClient.getUnsafeApi().register("tc_$username", nickname, 1)!!
    }
