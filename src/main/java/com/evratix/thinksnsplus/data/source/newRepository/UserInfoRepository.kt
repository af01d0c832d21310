/*
 * Exposes the user-profile, tag, blacklist, invite-code, order and login endpoints of a Retrofit
 * UserInfoClient as suspend functions. The client is built lazily from HttpClientModule's shared
 * Retrofit instance on first use, and every call goes through the userInfoClient getter, except
 * register, which goes through loginClient. Most methods forward their arguments unchanged, while
 * a few fix extra ones such as page size, default ids or endpoint URLs from
 * UserInfoClientDefaultArgs.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.baseproject.dagger.module.HttpClientModule
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams
import com.evratix.thinksnsplus.data.source.newRemote.UserInfoClient
import rw.UserInfoClientDefaultArgs

class UserInfoRepository : BaseRepository() {

    /**
     * Created on first access, so Retrofit's create runs only once a request is made, and the same
     * instance is reused afterwards.
     */
    private val client by lazy {
        createUserInfoClient()
    }

    private fun createUserInfoClient(): UserInfoClient {
        return HttpClientModule.getRetrofit().create(UserInfoClient::class.java)
    }

    val userInfoClient get() = client

    suspend fun addUserTag(tagId: Long) = userInfoClient.addTag(tagId)

    suspend fun addUserToBlackList2(userId: Long) = userInfoClient.addUserToBlackList(userId)

    suspend fun updateUserInfo(updateUserInfoTaskParams: UpdateUserInfoTaskParams) = userInfoClient.changeUserInfo(updateUserInfoTaskParams)

    suspend fun deleteUserTag(userId: Long) = userInfoClient.deleteTag(userId)

    suspend fun fetchAllTags() = userInfoClient.getAllTags()

    suspend fun checkInviteCode(invateCode: String?) = userInfoClient.getCheckInvite(invateCode)

    suspend fun checkUserName(userName: String?) = userInfoClient.getCheckUserName(userName)

    suspend fun fetchCurrentUserInfo() = userInfoClient.getCurrentLoginUserInfo()

    suspend fun fetchCurrentUserTags() = userInfoClient.getCurrentUserTags()

    suspend fun fetchOrderRecords(orderId: String) = userInfoClient.getOrderRecord(orderId)

    /**
     * The page size is fixed at 20, so callers only choose which page to load.
     */
    suspend fun fetchBlackList(page: Int) = userInfoClient.getUserBlackList(page, 20)

    /**
     * Both trailing arguments are always sent as 0L.
     */
    suspend fun fetchUserInfoById(userId: Long) = userInfoClient.getUserInfoById(userId, 0L, 0L)

    suspend fun fetchUserInfoByIdNew(userId: Int) = userInfoClient.getUserInfoByIdNew(userId)

    /** Gives the signed-in user the name. */
    suspend fun changeInfo(name: String) = queryUsers(name = name)

    /**
     * The endpoint URL is passed explicitly from UserInfoClientDefaultArgs rather than fixed in
     * the client interface.
     */
    suspend fun fetchNewUserInfo() = userInfoClient.getUserInfoNew(UserInfoClientDefaultArgs.USER_INFO_URL)

    /**
     * The device id is upper-cased before it is sent, so "ab12" goes out as "AB12"; Kotlin's
     * uppercase() does not depend on the device locale.
     */
    suspend fun register(name: String, password: String, deviceId: String) = loginClient.register(
        name,
        password,
        deviceId.uppercase()
    )

    suspend fun removeUserFromBlackList2(userId: Long) =
        userInfoClient.removeUserFromBlackList(userId)

    /**
     * A fixed client string is sent alongside the code from the third-party sign-in.
     */
    suspend fun thirdPartyLogin(code: String) = userInfoClient.thirdLoginNew(
        code,
        "EvtaVo_Pro"
    )

    /**
     * Changes the signed-in user's profile; each field defaults to null and is then not sent. They
     * go out in order as name, sex, bio, avatar, background, password and birthday.
     */
    suspend fun queryUsers(
        name: String? = null,
        sex: Int? = null,
        intro: String? = null,
        avatar: String? = null,
        bg: String? = null,
        password: String? = null,
        birthday: String? = null,
    ) = userInfoClient.updateUserInfoNew(
        UserInfoClientDefaultArgs.UPDATE_USER_INFO_URL,
        name,
        sex,
        intro,
        avatar,
        bg,
        password,
        birthday
    )

}
