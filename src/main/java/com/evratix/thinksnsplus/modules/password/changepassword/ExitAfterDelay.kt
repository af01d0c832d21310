/*
 * Waits briefly, then logs the user out and replaces the password-change screen with the login
 * screen.
 */
package com.evratix.thinksnsplus.modules.password.changepassword

import android.content.Intent
import com.evratix.common.base.BaseApplication
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.login.LoginActivityNew
import kotlinx.coroutines.delay

suspend fun exitAfterDelay(changePasswordActivity: ChangePasswordActivityNew) {

    // A suspending delay, so the caller must be a coroutine; nothing below runs until 1500 ms
    // pass.
    delay(timeMillis = 1500)
    // 清除登录信息, 跳转到登录页
       (BaseApplication.getContext() as AppApplication).clearLoginState()

    val intent = Intent(changePasswordActivity, LoginActivityNew::class.java)
    changePasswordActivity.startActivity(intent)
    // Finishing after the launch keeps Back from returning to this screen.
    changePasswordActivity.finish()
}
