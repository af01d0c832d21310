package com.evratix.thinksnsplus.modules.home.message.notifacationlist

import com.renvenix.data.beans.BaseResult

/** Handles the result of a FAQ like request; only the result code is read. */
suspend fun NotificationViewModel.likeFaqAction(baseResult: BaseResult<Any>) {
    baseResult.code
}
