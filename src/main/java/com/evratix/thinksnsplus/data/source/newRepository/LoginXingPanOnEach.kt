/*
 * Logs the given CookieBean, then stores the first header token under the "token" preference key;
 * nothing is saved when data, headers or token is null.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.data.beans.CookieBean

internal class LoginXingPanOnEach constructor() {
    suspend operator fun invoke(bean: CookieBean) {
        MLog.e("loginXingPan", "loginXingPan" + bean)
        bean.data?.headers?.token?.let {
            SharePreferenceUtils.saveString(ApplicationConfig.context, "token", it.get(0))
        }
    }
}
