package com.evratix.thinksnsplus.modules.address

import com.evratix.common.R
import kotlinx.coroutines.delay

suspend fun AddAddressActivity.finishAfterEditSuccess() {
    // No address being edited: close without a message.
    if (mViewModel.address == null) {
        finish()
        return
    }
    showSnackSuccessMessage(getString(R.string.edit_userinfo_success))
    // Suspend half a second so the success snackbar shows before the screen closes.
    delay(500)
    finish()
}
