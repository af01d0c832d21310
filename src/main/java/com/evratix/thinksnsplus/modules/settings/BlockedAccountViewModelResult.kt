/*
 * Finishes a blacklist removal by hiding the loading indicator; the result itself is never read.
 */
package com.evratix.thinksnsplus.modules.settings

import com.renvenix.data.beans.BaseResult

suspend fun BlockedAccountViewModel.onRemoveUserFromBlackListResult(result: BaseResult<Any>) {
    hideLoading()
}
