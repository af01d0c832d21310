/*
 * Makes the same call as requestUserNameExists, forwarding the name to userExists and returning
 * that result.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.UserExistsBean

suspend fun RegisterViewModel.requestUserNameExistsRetry(userName: String?): BaseResult<UserExistsBean> {
    return accountRepository.userExists(userName)
}
