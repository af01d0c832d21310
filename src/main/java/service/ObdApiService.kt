package service

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Bodies of the API's JSON posts: a JSON text sent as it is.
 */
object ObdApiService {

    @JvmStatic
    fun getRequestBody(json: String): RequestBody =
        json.toRequestBody("application/json; charset=utf-8".toMediaType())
}
