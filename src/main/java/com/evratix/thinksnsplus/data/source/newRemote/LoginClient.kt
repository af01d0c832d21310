package com.evratix.thinksnsplus.data.source.newRemote

import com.evratix.thinksnsplus.data.beans.AuthBean
import com.renvenix.data.beans.BaseResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Log-in calls of the user API, made by BaseRepository.loginClient (coroutine form of the older
 * remote.LoginClient). The password and the emailed code share login_new; whichever is not used
 * goes out empty.
 */
interface LoginClient {

    @FormUrlEncoded
    @POST("api/v2/auth/login_new")
    suspend fun login(
        @Field("login") login: String,
        @Field("password") password: String,
        @Field("verifiable_code") verifiableCode: String,
        @Field("app_from") appFrom: String,
        @Field("app_name") appName: String
    ): BaseResult<AuthBean>

    @FormUrlEncoded
    @POST("api/v2/thirdLogin")
    suspend fun thirdLogin(
        @Field("union_id") unionId: String?,
        @Field("app_name") appName: String
    ): BaseResult<AuthBean>
}
