/*
 * Hides loading, then sets loginStatus to 1 only for a non-null auth bean.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import com.evratix.thinksnsplus.data.beans.AuthBean

/**
 * @Description: 处理登录结果
 */
internal fun ForgetPasswordTowViewModel.handleLoginResult(bean: AuthBean?) {
    hideLoading()

    bean?.let {
        loginStatus.value = 1 // 登录成功
    }
}
