/*
 * Clears loading, marks the code request done, and starts a countdown only when a bean arrives.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import com.renvenix.data.beans.CodeExistsBean

/**
 * @Description: 处理邮件验证码请求结果
 */
internal fun ForgetPasswordTowViewModel.handleVerifyCodeResult(bean: CodeExistsBean?) {
    hideLoading()
    loadingState.value = false
    codeStatus.value = 1
    bean?.let {
        // Duration is the bean's interval times the view model's interval.
        countdownDuration = it.interval * interval
        startCountdown()
    }
}
