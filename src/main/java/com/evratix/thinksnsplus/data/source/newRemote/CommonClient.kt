package com.evratix.thinksnsplus.data.source.newRemote

import com.evratix.baseproject.config.ApiConfig
import com.evratix.thinksnsplus.data.beans.AuthBean
import com.evratix.thinksnsplus.data.beans.CookieBean
import com.renvenix.data.beans.BaseResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Common calls of the user API made by BaseRepository.commonClient (coroutine form of the older
 * remote.CommonClient): the token refresh, and the shop's log-in cookie for the signed-in email.
 */
interface CommonClient {

    /** A new session for the one whose token the request carries. */
    @GET(ApiConfig.APP_PATH_REFRESH_TOKEN)
    suspend fun refreshTokenSyn(): BaseResult<AuthBean>

    /** The same refresh as an unexecuted call, for callers outside a coroutine. */
    @GET(ApiConfig.APP_PATH_REFRESH_TOKEN)
    fun refreshTokenSynFromCall(): Call<BaseResult<AuthBean>>

    @FormUrlEncoded
    @POST(ApiConfig.GET_XINGPAN_TOKEN)
    suspend fun loginXingPan(@Field("email") email: String): CookieBean

    @FormUrlEncoded
    @POST(ApiConfig.GET_XINGPAN_TOKEN)
    suspend fun getTokenForXingPan(@Field("email") email: String): CookieBean
}
