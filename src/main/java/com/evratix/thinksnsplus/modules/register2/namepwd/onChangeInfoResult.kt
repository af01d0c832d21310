/*
 * Hides loading, then posts 1 to changeInfoEvent when the code is 0, and -1 otherwise.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import com.renvenix.data.beans.BaseResult

fun RegisterViewModel.onChangeInfoResult(data: BaseResult<Any>) {
    this.hideLoading()
    if (data.code == 0)
        changeInfoEvent.setValue(Integer.valueOf(1))
    else
        changeInfoEvent.setValue(Integer.valueOf(-1))
}
