/*
 * Reacts to an existing code for the email: starts the view model's timer if one is set, sets the
 * send state to 2 and shows a tip containing the email.
 */
package com.evratix.thinksnsplus.modules.settings.account

import com.evratix.common.R
import com.evratix.common.config.ApplicationConfig

internal fun DeleteAccountViewModel.onCodeExists(email: String) {
    timer?.start()
    // 2: code sent, counting down
    sendCodeState.value = 2
    showErrorTips(
        ApplicationConfig.context.getString(
            R.string.mine_set_verify_phone_tips,
            email
        )
    )
}
