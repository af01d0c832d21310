/*
 * Posts the user-exists flag to enableButtonEvent, then hides the loading indicator.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.UserExistsBean

fun RegisterViewModel.onUserNameCheckedForEnable(result: BaseResult<UserExistsBean>) {
    enableButtonEvent.setValue(result.data.user_exists)
    this.hideLoading()
}
