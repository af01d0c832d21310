/*
 * Hides loading, and posts 1 to verifyCodeEvent only when the code is 0; other codes post nothing.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.CodeExistsBean

fun RegisterViewModel.onVerifyCodeResult(data: BaseResult<CodeExistsBean>) {
    this.hideLoading()
    if (data.code == 0)
        verifyCodeEvent.setValue(Integer.valueOf(1))
}
