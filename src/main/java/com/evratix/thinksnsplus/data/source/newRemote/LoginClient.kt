package com.evratix.thinksnsplus.data.source.newRemote

import com.evratix.baseproject.config.ApiConfig
import com.evratix.thinksnsplus.data.beans.AuthBean
import com.renvenix.data.beans.CodeExistsBean
import com.renvenix.data.beans.UserExistsBean
import com.renvenix.data.beans.BaseResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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

    /** A new account with its name, password and the device it signs up from. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_REGISTER)
    suspend fun register(
        @Field("name") name: String,
        @Field("password") password: String,
        @Field("device_id") deviceId: String
    ): BaseResult<AuthBean>

    /** Sends a verification code to the e-mail address; type says what it is for. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_GET_MEMBER_VERTIFYCODE)
    suspend fun getVerifyCode(
        @Field("email") email: String,
        @Field("type") type: Int
    ): BaseResult<CodeExistsBean>

    /** Deletes the signed-in account, confirmed by the code e-mailed for it (type 4). */
    @FormUrlEncoded
    @POST("api/v2/user/delete")
    suspend fun deleteAccount(
        @Field("email") email: String,
        @Field("verifiable_code") verifiableCode: String
    ): BaseResult<Any>

    /** A new account for the e-mail address, confirmed by the code sent to it. */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_REGISTER)
    suspend fun registerByEmail(
        @Field("email") email: String,
        @Field("verifiable_code") verifiableCode: String,
        @Field("invite_code") inviteCode: String
    ): BaseResult<AuthBean>

    /** Whether an account exists for the e-mail address or user name. */
    @GET("api/v2/users/exists")
    suspend fun userExists(@Query("login") login: String?): BaseResult<UserExistsBean>
}
