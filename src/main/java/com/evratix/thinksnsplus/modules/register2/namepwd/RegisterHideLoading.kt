package com.evratix.thinksnsplus.modules.register2.namepwd

/**
 * Hides the loading dialog once the registration request has finished.
 * */
fun RegisterViewModel.hideLoadingAfterRegister() {
    // Called at the end of register, after registerEvent has been posted.
    hideLoading()
}
