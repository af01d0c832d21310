package com.evratix.thinksnsplus.data.source.newRepository

import app.core.RequestSigner
import com.evratix.baseproject.config.ApiConfig
import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.source.newRemote.PasswordClient

/**
 * Extends AccountRepository rather than BaseRepository, so its account members come along.
 */
class PasswordRepository : AccountRepository() {

    companion object {
        private fun createPasswordClient(): PasswordClient {
            return HttpClientModule.getRetrofit().create(PasswordClient::class.java)
        }
    }

    val passwordClient: PasswordClient by lazy { createPasswordClient() }

    suspend fun changePassword(oldPassword: String, password: String) = passwordClient.changePasswordV2(oldPassword, password)

    /**
     * Argument order is password, phone, verifycode. All are Strings, so a swap compiles silently.
     */
    suspend fun findPassword(password: String, phone: String, verifycode: String) = passwordClient.findPasswordV2(password, phone, verifycode)

    /**
     * Sets the first password of an account that has none (a third-party sign-in). Sent like
     * DataRepository.resetPassword: pass and confirm_pass both carry it, signed with the user's
     * token under the set_password action.
     */
    suspend fun setPassword(password: String) = passwordClient.setPassword(
        RequestSigner.addUserParams(
            ApiConfig.LAUNCH_RESET_PASSWORD,
            hashMapOf("pass" to password, "confirm_pass" to password)
        )
    )

    /** Whether the e-mailed code is the one sent for this address and purpose (type). */
    suspend fun checkVerifyCode(email: String, code: String, type: Int) = passwordClient.checkVerifyCode(email, code, type)
}
