/*
 * Requests an email verification code; when the response carries data, it moves to the code page
 * and restarts the countdown before returning the result.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.CodeExistsBean
import pager.RegisterPagerAdapter

suspend fun RegisterViewModel.fetchVerifyCodeByEmail(email: String?): BaseResult<CodeExistsBean> {
    // A null email throws here, before any request.
    val pureResult = accountRepository.getVerifyCode(email!!, 2)
    // Restart the resend countdown using the interval returned by the server
    pureResult.data?.let {
        finishWithResult(RegisterPagerAdapter.PAGE_CODE)
        // This must run before startCountDown, e.g. interval 60 times tickInterval 1000 gives
        // 60000.
        totalDuration = it.interval * tickInterval
        startCountDown()
    }
    return pureResult
}
