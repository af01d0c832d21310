/*
 * If the user exists, sets toggleEvent true and hides loading; otherwise sets it false, requests
 * an email code for the name and sets enabledEvent.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.UserExistsBean

fun RegisterViewModel.onUserNameChecked(result: BaseResult<UserExistsBean>, userName: String?) {
    if (result.data.user_exists) {
        toggleEvent.setValue(true)
        this.hideLoading()
    } else {
        toggleEvent.setValue(false)
        requestVerifyCodeByEmail(userName)
        enabledEvent.setValue(true)
    }
}
