package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.source.newRemote.OrderClient
import com.evratix.thinksnsplus.data.source.newRemote.UserInfoClient

/**
 * Account checks made before and around signing in: whether a user name is free, whether an
 * invitation code is valid, and the e-mailed verification codes.
 */
open class AccountRepository : BaseRepository() {

    val accountClient: UserInfoClient by lazy {
        HttpClientModule.getRetrofit().create(UserInfoClient::class.java)
    }

    val orderClient: OrderClient by lazy {
        HttpClientModule.getRetrofit().create(OrderClient::class.java)
    }

    suspend fun checkInvite(code: String?) = accountClient.getCheckInvite(code)

    suspend fun checkUserName(userName: String?) = accountClient.getCheckUserName(userName)

    suspend fun getVerifyCode(email: String, type: Int) = loginClient.getVerifyCode(email, type)

    /** Deletes the signed-in account with the code e-mailed to the address. */
    suspend fun deleteAccount(email: String, code: String) = loginClient.deleteAccount(email, code)

    /** Whether an account exists for the e-mail address or user name. */
    suspend fun userExists(login: String?) = loginClient.userExists(login)

    /** The devices bound to the user; an answer without a list counts as none. */
    suspend fun getDeviceList() = orderClient.getSnList().data?.list.orEmpty()

    /** The TPMS devices bound to the user, as the server answers. */
    suspend fun getTpmsCheck() = orderClient.getTpmsSnList()
}
