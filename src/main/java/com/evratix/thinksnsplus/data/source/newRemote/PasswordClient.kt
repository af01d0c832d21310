package com.evratix.thinksnsplus.data.source.newRemote

import com.evratix.baseproject.config.ApiConfig
import com.renvenix.data.beans.BaseResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Password calls of the user API, made by newRepository.PasswordRepository (coroutine form of the
 * older remote.PasswordClient).
 */
interface PasswordClient {

    @FormUrlEncoded
    @PUT(ApiConfig.APP_PATH_CHANGE_PASSWORD_V2)
    suspend fun changePasswordV2(
        @Field("old_password") oldPassword: String,
        @Field("password") password: String
    ): BaseResult<Any>

    @FormUrlEncoded
    @PUT(ApiConfig.APP_PATH_FIND_PASSWORD_V2)
    suspend fun findPasswordV2(
        @Field("password") password: String,
        @Field("email") phone: String,
        @Field("verifiable_code") verifycode: String
    ): BaseResult<Any>

    /** Sets the password of an account that has none, on the launch service's signed form. */
    @FormUrlEncoded
    @POST(ApiConfig.LAUNCH_ACTION + ApiConfig.LAUNCH_RESET_PASSWORD)
    @Headers("Domain-Name: " + ApiConfig.LAUNCH_DOMAIN_NAME)
    suspend fun setPassword(@FieldMap params: Map<String, String>): BaseResult<Any>

    /**
     * Checks an e-mailed code before the new password is asked for (forgot password, step two):
     * code 0 when it matches, 10001 when it does not.
     */
    @FormUrlEncoded
    @POST(ApiConfig.APP_PATH_GET_MEMBER_VERTIFYCODE + "/check")
    suspend fun checkVerifyCode(
        @Field("email") email: String,
        @Field("verifiable_code") code: String,
        @Field("type") type: Int
    ): BaseResult<Any>
}
