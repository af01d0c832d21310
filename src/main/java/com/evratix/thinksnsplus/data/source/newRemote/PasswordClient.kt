package com.evratix.thinksnsplus.data.source.newRemote

import com.evratix.baseproject.config.ApiConfig
import com.renvenix.data.beans.BaseResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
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
}
