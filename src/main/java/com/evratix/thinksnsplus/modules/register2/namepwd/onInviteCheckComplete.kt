/*
 * Only hides the loading indicator; it posts no event.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

fun RegisterViewModel.onInviteCheckComplete() {
    this.hideLoading()
}
