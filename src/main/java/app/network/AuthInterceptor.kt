package app.network

import com.evtavo.minozo.core.im.ThinkClient
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks each IM HTTP request with the signed-in IM user's key (the same "tc_" key the socket
 * logs in with), in the Authorization header; requests go out unchanged when no one is logged in.
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val user = ThinkClient.instance.currentUser ?: return chain.proceed(chain.request())
        val request = chain.request().newBuilder()
            .header("Authorization", "tc_" + user.uid)
            .build()
        return chain.proceed(request)
    }
}
