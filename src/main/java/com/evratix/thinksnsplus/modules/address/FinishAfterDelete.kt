/*
 * Shows the delete-success snackbar, waits 1.5 seconds so it can be read, then closes the screen.
 */
package com.evratix.thinksnsplus.modules.address

import com.evratix.common.R
import kotlinx.coroutines.delay

suspend fun AddAddressActivity.finishAfterDelete() {
    showSnackSuccessMessage(getString(R.string.delete_sucess))
    delay(1500)
    finish()
}
