package com.evratix.thinksnsplus.data.source.newRepository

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

}
