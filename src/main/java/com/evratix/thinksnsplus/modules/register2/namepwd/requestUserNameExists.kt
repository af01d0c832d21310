/*
 * Asks accountRepository whether the name exists and returns its result unchanged to the caller.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.UserExistsBean

suspend fun RegisterViewModel.requestUserNameExists(userName: String?): BaseResult<UserExistsBean> {
    return accountRepository.userExists(userName)
}
